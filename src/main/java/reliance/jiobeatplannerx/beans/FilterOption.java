/*
 * Describes one choice in a filter list: a display name, one of four filter type codes and whether
 * the choice is currently selected.
 */
package reliance.jiobeatplannerx.beans;

public class FilterOption extends BaseBean {

	public static final int FILTER_SHOW_BUILDING = 3;
	public static final int FILTER_SHOW_CUSTOMER = 2;
	public static final int FILTER_SHOW_OTHERS = 4;
	public static final int FILTER_SHOWALL = 1;
	private String filterName;
	/**
	 * This defaults to 0, which matches none of the FILTER_ constants until setFilterType is
	 * called.
	 */
	private int filterType;
	private boolean isSelected=false;

	public String getFilterName() {
		return filterName;
	}
	public int getFilterType() {
		return filterType;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}
	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
