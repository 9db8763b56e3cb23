/*
 * Holds one service order: order ID, customer and contact data, address, time slot, an assigned
 * technician, a status and type code, and two coordinate pairs. The static constants name the
 * status and type codes, and the class has no logic beyond accessors.
 */
package reliance.jiobeatplannerx.beans;

public class ServiceOrder extends BaseBean {

	public String getAddress() {
		return address;
	}
	public String getCustomerName() {
		return customerName;
	}	
	public Technician getFieldEngineer() {
		return fieldEngineer;
	}
	/**
	 * Coordinates are boxed Doubles that start null, so assigning getLat() to a double before a
	 * value is set throws NullPointerException.
	 */
	public Double getLat() {		
		return lat;
	}
	public Double getLon() {		
		return lon;
	}
	public String getMobileNo() {
		return mobileNo;
	}
	public String getOrderID() {
		return orderID;
	}
	public Double getOriginalLat() {		
		return originalLat;
	}
	public Double getOriginalLon() {		
		return originalLon;
	}
	public int getStatusx() {
		return statusx;
	}	
	public String getTimeSlot() {
		return timeSlot;
	}
	public int getType() {
		return type;
	}
	public void setAddress(String address) {
		this.address = address;
	}	
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public void setFieldEngineer(Technician fieldEngineer) {
		this.fieldEngineer = fieldEngineer;
	}
	public void setLat(Double lat) {
		this.lat = lat;
	}
	public void setLon(Double lon) {
		this.lon = lon;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	public void setOriginalLat(Double originalLat) {
		this.originalLat = originalLat;
	}
	public void setOriginalLon(Double originalLon) {
		this.originalLon = originalLon;
	}
	public void setStatusx(int statusx) {
		this.statusx = statusx;
	}
	public void setTimeSlot(String timeSlot) {
		this.timeSlot = timeSlot;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	
	/**
	 * Package-private, so same-package code can set these without the setters.
	 */
	String orderID;
	String customerName;
	String mobileNo;
	String address;
	int statusx;
	int type;
	String timeSlot;
	Technician fieldEngineer;
	/**
	 * ASSIGNED is 0, the int default, so a new ServiceOrder reports statusx == ASSIGNED until
	 * setStatusx runs. Type starts at 0, which matches neither TYPE_NEW (8) nor TYPE_REPAIR (9).
	 */
	public static int UNASSIGNED = 1;
	public static int ASSIGNED = 0;
	public static int ONHOLD = 2;
	public static int TYPE_NEW = 8;
	public static int TYPE_REPAIR = 9;
	
	/**
	 * Kept apart from lat and lon so both the first position and a later one can be held; no code
	 * here copies one pair into the other.
	 */
	Double originalLat;
	Double originalLon;
	
	Double lat;
	Double lon;
}
