/*
 * Carries a response whose Result is one attendance record: an employee's identity and contact
 * details, shift start and end, day type, and punch-in and punch-out times with their positions
 * and addresses. AttendanceRecord is a non-static inner class, so each record belongs to an
 * enclosing AttendanceResponse instance. Every value is stored as given; times stay strings, and
 * nothing is parsed, converted or checked here.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class AttendanceResponse extends ApiResponse
{
    /**
     * As an inner class it can only be created through an enclosing instance, as in response.new
     * AttendanceRecord().
     */
    public class AttendanceRecord
    {
        public String getDayType() {
            return dayType;
        }

        public String getDomainId() {
            return domainId;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getEmpId() {
            return empId;
        }

        public String getEmpType() {
            return empType;
        }

        public String getEmployeeImageUrl() {
            return employeeImageUrl;
        }

        /**
         * A raw string like the other times here; no date format is applied or checked.
         */
        public String getLASTMODIFIEDON() {
            return LASTMODIFIEDON;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getName() {
            return name;
        }

        public String getPunchInAddress() {
            return punchInAddress;
        }

        /**
         * Boxed Double, so the result may be null; unboxing it into a double then throws
         * NullPointerException.
         */
        public Double getPunchInLat() {
            return punchInLat;
        }

        public Double getPunchInLon() {
            return punchInLon;
        }

        public String getPunchInTime() {
            return punchInTime;
        }

        public String getPunchOutAddress() {
            return punchOutAddress;
        }

        public Double getPunchOutLat() {
            return punchOutLat;
        }

        /**
         * Returns a String, while punchOutLat and both punch-in coordinates are Double, so this
         * one must be parsed before numeric use.
         */
        public String getPunchOutLon() {
            return punchOutLon;
        }

        public String getPunchOutTime() {
            return punchOutTime;
        }

        public String getShiftEndTime() {
            return shiftEndTime;
        }

        public String getShiftStartTime() {
            return shiftStartTime;
        }

        public String getWorkLocationId() {
            return workLocationId;
        }

        public void setDayType(String dayType) {
            this.dayType = dayType;
        }

        public void setDomainId(String domainId) {
            this.domainId = domainId;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public void setEmpType(String empType) {
            this.empType = empType;
        }

        public void setEmployeeImageUrl(String employeeImageUrl) {
            this.employeeImageUrl = employeeImageUrl;
        }

        public void setLASTMODIFIEDON(String LASTMODIFIEDON) {
            this.LASTMODIFIEDON = LASTMODIFIEDON;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPunchInAddress(String punchInAddress) {
            this.punchInAddress = punchInAddress;
        }

        /**
         * Setters accept null and store it as is.
         */
        public void setPunchInLat(Double punchInLat) {
            this.punchInLat = punchInLat;
        }

        public void setPunchInLon(Double punchInLon) {
            this.punchInLon = punchInLon;
        }

        public void setPunchInTime(String punchInTime) {
            this.punchInTime = punchInTime;
        }

        public void setPunchOutAddress(String punchOutAddress) {
            this.punchOutAddress = punchOutAddress;
        }

        public void setPunchOutLat(Double punchOutLat) {
            this.punchOutLat = punchOutLat;
        }

        public void setPunchOutLon(String punchOutLon) {
            this.punchOutLon = punchOutLon;
        }

        public void setPunchOutTime(String punchOutTime) {
            this.punchOutTime = punchOutTime;
        }

        public void setShiftEndTime(String shiftEndTime) {
            this.shiftEndTime = shiftEndTime;
        }

        public void setShiftStartTime(String shiftStartTime) {
            this.shiftStartTime = shiftStartTime;
        }

        public void setWorkLocationId(String workLocationId) {
            this.workLocationId = workLocationId;
        }

        /**
         * Every field starts null; no defaults are applied.
         */
        private String name;
        private String empId ;
        private String domainId ;
        private String emailId ;
        private String mobileNumber;
        private String workLocationId;
        private String shiftStartTime ;
        private String shiftEndTime ;
        private String LASTMODIFIEDON ;
        private String empType ;
        private String dayType ;
        private String punchInTime ;
        private String punchOutTime ;
        /**
         * The Double coordinates can each be null on their own, so one position may be present
         * while another is absent.
         */
        private Double punchInLat ;
        private Double punchInLon ;
        private String punchInAddress ;
        private Double punchOutLat ;
        private String punchOutLon ;
        private String punchOutAddress;
        private String employeeImageUrl;
    }

    /**
     * Returns null until setResult has stored a record.
     */
    public AttendanceRecord getResult() {
        return Result;
    }

    public void setResult(AttendanceRecord result) {
        Result = result;
    }

    private AttendanceRecord Result;
}
