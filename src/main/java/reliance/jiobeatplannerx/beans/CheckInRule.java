/*
 * Groups the inputs of one check-in decision: an attached BaseBean, check-in and check-out type
 * codes, a distance, a latitude and longitude pair and three flags, each set and read on its own
 * with no checks between them.
 */
package reliance.jiobeatplannerx.beans;

public class CheckInRule {

	/**
	 * Any BaseBean subtype can be attached here; it stays null until setBaseBean is called.
	 */
	private BaseBean	baseBean;
	private int			checkInType;

	private int			checkOutType;

	/**
	 * Kept as a whole int, while the coordinates below are doubles.
	 */
	private int			distance;

	/**
	 * The boolean fields keep an "is" prefix, but their accessors are isFormsOnly/setFormsOnly and
	 * isInsideRadius/setInsideRadius.
	 */
	private boolean		isFormsOnly;

	private boolean		isInsideRadius;

	private double		lat;

	private double		lng;

	private boolean		showDialog;

	private int			type;

	public BaseBean getBaseBean() {
		return baseBean;
	}

	public int getCheckInType() {
		return checkInType;
	}

	public int getCheckOutType() {
		return checkOutType;
	}

	public int getDistance() {
		return distance;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public int getType() {
		return type;
	}

	public boolean isFormsOnly() {
		return isFormsOnly;
	}

	public boolean isInsideRadius() {
		return isInsideRadius;
	}

	public boolean isShowDialog() {
		return showDialog;
	}

	public void setBaseBean(BaseBean baseBean) {
		this.baseBean = baseBean;
	}

	public void setCheckInType(int checkInType) {
		this.checkInType = checkInType;
	}

	public void setCheckOutType(int checkOutType) {
		this.checkOutType = checkOutType;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setFormsOnly(boolean isFormsOnly) {
		this.isFormsOnly = isFormsOnly;
	}

	public void setInsideRadius(boolean isInsideRadius) {
		this.isInsideRadius = isInsideRadius;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	public void setType(int type) {
		this.type = type;
	}
}
