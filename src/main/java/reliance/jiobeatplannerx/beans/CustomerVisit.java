/*
 * Holds the details of one customer visit: who was visited, at which flat, the purpose and
 * sub-purpose, reasons, remarks, a status and a follow-up date. Getters and setters pass values
 * through unchanged, with no checks or conversions.
 */
package reliance.jiobeatplannerx.beans;

public class CustomerVisit
{
	  /**
	   * The fields have package access, so other classes in this package can read or write them
	   * directly without going through the accessors.
	   */
	  String customerName;
	  String customerNumber;
	  String flatnumber;
	  /**
	   * The follow-up date is held as free text, and no format is enforced here.
	   */
	  String followUpDate;
	  /**
	   * An int defaults to 0, so a visit whose ID was never set reports 0 rather than null.
	   */
	  int id;
	  String ornNo;
	  String purpose;
	  String reasonBuilding;
	  String reasonCustomer;
	  String remarks;
	  String statusx;
	  /**
	   * Sub-purpose and reason are split into building, customer and other variants, and each has
	   * its own setter. Filling one does not clear the others, so a visit can carry values in
	   * several of them at once.
	   */
	  String subpurposeBuilding;
	  String subpurposeCustomer;
	  String subpurposeOthers;


	public String getCustomerName() {
		return customerName;
	}
	public String getCustomerNumber() {
		return customerNumber;
	}
	public String getFlatnumber() {
		return flatnumber;
	}
	public String getFollowUpDate() {
		return followUpDate;
	}
	public int getId() {
		return id;
	}
	public String getOrnNo() {
		return ornNo;
	}
	public String getPurpose() {
		return purpose;
	}
	public String getReasonBuilding() {
		return reasonBuilding;
	}
	public String getReasonCustomer() {
		return reasonCustomer;
	}
	public String getRemarks() {
		return remarks;
	}
	public String getStatusx() {
		return statusx;
	}
	public String getSubpurposeBuilding() {
		return subpurposeBuilding;
	}
	public String getSubpurposeCustomer() {
		return subpurposeCustomer;
	}
	public String getSubpurposeOthers() {
		return subpurposeOthers;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}
	public void setFlatnumber(String flatnumber) {
		this.flatnumber = flatnumber;
	}
	public void setFollowUpDate(String followUpDate) {
		this.followUpDate = followUpDate;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setOrnNo(String ornNo) {
		this.ornNo = ornNo;
	}
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}
	public void setReasonBuilding(String reasonBuilding) {
		this.reasonBuilding = reasonBuilding;
	}
	public void setReasonCustomer(String reasonCustomer) {
		this.reasonCustomer = reasonCustomer;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public void setStatusx(String statusx) {
		this.statusx = statusx;
	}
	public void setSubpurposeBuilding(String subpurposeBuilding) {
		this.subpurposeBuilding = subpurposeBuilding;
	}
	public void setSubpurposeCustomer(String subpurposeCustomer) {
		this.subpurposeCustomer = subpurposeCustomer;
	}
	public void setSubpurposeOthers(String subpurposeOthers) {
		this.subpurposeOthers = subpurposeOthers;
	}




	

}
