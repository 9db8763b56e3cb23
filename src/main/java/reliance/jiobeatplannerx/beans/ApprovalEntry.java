/*
 * Carries one employee's row in an approval list: a name, an ID, a date held both as text and as a
 * Date, a count of pending items, a status code and a selection flag. The status starts as PENDING
 * and changes only through setStatus.
 */
package reliance.jiobeatplannerx.beans;

import java.util.Date;

public class ApprovalEntry extends BaseBean {

	public static final int APPROVED = 2;
	public static final int PENDING = 0;
	public static final int REJECTED = 3;
	String date;
	Date dateObject;
	String empId;
	String name;
	int pendingCount;
	/**
	 * The value is a plain int, and setStatus accepts any number, not only the three constants
	 * above.
	 */
	int status=PENDING;
	boolean isSelected=false;
	public String getDate() {
		return date;
	}

	/**
	 * This is kept apart from the date string, so setting one leaves the other as it was.
	 */
	public Date getDateObject() {
		return dateObject;
	}

	public String getEmpId() {
		return empId;
	}
	public String getName() {
		return name;
	}
	public int getPendingCount() {
		return pendingCount;
	}
	public int getStatus() {
		return status;
	}

	public boolean isSelected() {
		return isSelected;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setDateObject(Date dateObject) {
		this.dateObject = dateObject;
	}
	public void setEmpId(String empId) {
		this.empId = empId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPendingCount(int pendingCount) {
		this.pendingCount = pendingCount;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
