/*
 * Request body pairing an employee id and a date with an integer status; the constructor sets all
 * three at once, and the setters can still change each one later.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.BaseBean;

public class ApprovalRequest extends BaseBean{

	private String empId;
	private String date;
	private int status;
	/**
	 * Status codes meant for the third constructor argument; neither the constructor nor setStatus
	 * checks the value against them.
	 */
	public static final int APPROVAL=2;
	public static final int REJECTION=3;
	/**
	 * The only constructor, so every instance starts with all three values; a null empId or date
	 * is stored as given.
	 */
	public ApprovalRequest (String empId, String date, int status){
		this.empId=empId;
		this.date=date;
		this.status=status;
	}
	
	public String getDate() {
		return date;
	}
	public String getEmpId() {
		return empId;
	}
	public int getStatus() {
		return status;
	}

	
	public void setDate(String date) {
		this.date = date;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
