/*
 * Holds one visit report as seventeen string fields, each read and written through its own getter
 * and setter with no checks. Every field starts as an empty string, so a report that is built and
 * never filled reads back "" rather than null. The follow-up date, the follow-up time and the
 * mobile-provided value are plain text, not parsed values.
 */
package reliance.jiobeatplannerx.beans;

public class VisitReport2
{
/**
 * These fields are package-private, so other classes in this package can read or change them
 * directly without going through the setters.
 */
String buildingid="";
String buildingname="";
String purpose="";
String jsvdemo ="";
String jsvplan ="";
String status="";
String orn="";
String reasonlost="";
String followupdate="";
String followuptime="";
String name="";
String mobileprovided="";
String mobile="";
String flat="";
String remarks="";
/**
 * These two fields start with a capital letter, unlike the rest, which lets their setters assign
 * them without "this." because the lowercase parameter names do not shadow them.
 */
String Designation = "";
String FollowupReason = "";

public String getBuildingid() {
	return buildingid;
}
public String getBuildingname() {
	return buildingname;
}
public String getDesignation() {
	return Designation;
}
public String getFlat() {
	return flat;
}
public String getFollowupReason() {
	return FollowupReason;
}
public String getFollowupdate() {
	return followupdate;
}
public String getFollowuptime() {
	return followuptime;
}
public String getJsvdemo() {
	return jsvdemo;
}
public String getJsvplan() {
	return jsvplan;
}
public String getMobile() {
	return mobile;
}
public String getMobileprovided() {
	return mobileprovided;
}
public String getName() {
	return name;
}
public String getOrn() {
	return orn;
}
public String getPurpose() {
	return purpose;
}
public String getReasonlost() {
	return reasonlost;
}
public String getRemarks() {
	return remarks;
}
public String getStatus() {
	return status;
}
public void setBuildingid(String buildingid) {
	this.buildingid = buildingid;
}
public void setBuildingname(String buildingname) {
	this.buildingname = buildingname;
}
/**
 * If this parameter were renamed to Designation, the line would assign the parameter to itself and
 * leave the field unchanged.
 */
public void setDesignation(String designation) {
	Designation = designation;
}
public void setFlat(String flat) {
	this.flat = flat;
}
public void setFollowupReason(String followupReason) {
	FollowupReason = followupReason;
}
public void setFollowupdate(String followupdate) {
	this.followupdate = followupdate;
}
public void setFollowuptime(String followuptime) {
	this.followuptime = followuptime;
}
public void setJsvdemo(String jsvdemo) {
	this.jsvdemo = jsvdemo;
}
public void setJsvplan(String jsvplan) {
	this.jsvplan = jsvplan;
}
public void setMobile(String mobile) {
	this.mobile = mobile;
}
public void setMobileprovided(String mobileprovided) {
	this.mobileprovided = mobileprovided;
}
public void setName(String name) {
	this.name = name;
}
public void setOrn(String orn) {
	this.orn = orn;
}
public void setPurpose(String purpose) {
	this.purpose = purpose;
}
public void setReasonlost(String reasonlost) {
	this.reasonlost = reasonlost;
}
public void setRemarks(String remarks) {
	this.remarks = remarks;
}
public void setStatus(String status) {
	this.status = status;
}

}
