/*
 * Response wrapper whose Result holds a single ComplianceStats record of employee details and day
 * counters. Every accessor only stores or returns its field, with no derivation, validation or
 * cross-field checks. Any counter left unset reads as 0, and any unset String reads as null. The
 * record is a non-static inner class, so a caller building one needs an existing
 * ComplianceStatsResponse, as in response.new ComplianceStats(), and then passes it to setResult.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class ComplianceStatsResponse extends ApiResponse {
    /**
     * Package-private and capitalised like the inner fields, so other classes in this package can
     * read or assign it directly without going through the accessors. It stays null until set.
     */
    ComplianceStats Result;

    /**
     * A non-static inner class, so each instance keeps a reference to the enclosing response that
     * created it and can't be constructed from a static context without one.
     */
    public class ComplianceStats {
        /**
         * Kept as a String and never parsed here, so any text, including an empty or malformed
         * date, passes through unchanged.
         */
        String DateOfUpdate;
        String EmpId;
        /**
         * An int rather than a boolean, so any integer is accepted; callers decide which values
         * count as applicable.
         */
        int isApplicable;
        String Job_Role;
        /**
         * The MTD counters form two families with the suffixes Nil, OneFour, FiveNine and TenPlus.
         * The code doesn't require them to sum to MTDWorkDays or to any other field.
         */
        int MTDCompliantDays;
        int MTDOthersFiveNine;
        int MTDOthersNil;
        int MTDOthersOneFour;
        int MTDOthersTenPlus;
        int MTDThirtyFortyFiveNine;
        int MTDThirtyFortyNil;
        int MTDThirtyFortyOneFour;
        int MTDThirtyFortyTenPlus;
        /**
         * No check ties MTDCompliantDays to this value, so compliant days can exceed work days if
         * the data says so.
         */
        int MTDWorkDays;
        int MappedRetailers;
        String Name;
        /**
         * The weekly counters use the suffixes Nil, One, TwoThree and FourPlus, unlike the MTD
         * families, so the two groups can't be compared bucket by bucket by name.
         */
        int WeeklyCompliantDays;
        int WeeklyOthersFourPlus;
        int WeeklyOthersNil;
        int WeeklyOthersOne;
        int WeeklyOthersTwoThree;
        int WeeklyThirtyFortyFourPlus;
        int WeeklyThirtyFortyNil;
        int WeeklyThirtyFortyOne;
        int WeeklyThirtyFortyTwoThree;

        /**
         * Each getter returns its field as stored, with no defaulting beyond Java's own: null for
         * Strings and 0 for ints.
         */
        public String getDateOfUpdate() {
            return this.DateOfUpdate;
        }

        public String getEmpId() {
            return this.EmpId;
        }

        public int getIsApplicable() {
            return this.isApplicable;
        }

        public String getJob_Role() {
            return this.Job_Role;
        }

        public int getMTDCompliantDays() {
            return this.MTDCompliantDays;
        }

        public int getMTDOthersFiveNine() {
            return this.MTDOthersFiveNine;
        }

        public int getMTDOthersNil() {
            return this.MTDOthersNil;
        }

        public int getMTDOthersOneFour() {
            return this.MTDOthersOneFour;
        }

        public int getMTDOthersTenPlus() {
            return this.MTDOthersTenPlus;
        }

        public int getMTDThirtyFortyFiveNine() {
            return this.MTDThirtyFortyFiveNine;
        }

        public int getMTDThirtyFortyNil() {
            return this.MTDThirtyFortyNil;
        }

        public int getMTDThirtyFortyOneFour() {
            return this.MTDThirtyFortyOneFour;
        }

        public int getMTDThirtyFortyTenPlus() {
            return this.MTDThirtyFortyTenPlus;
        }

        public int getMTDWorkDays() {
            return this.MTDWorkDays;
        }

        public int getMappedRetailers() {
            return this.MappedRetailers;
        }

        public String getName() {
            return this.Name;
        }

        public int getWeeklyCompliantDays() {
            return this.WeeklyCompliantDays;
        }

        public int getWeeklyOthersFourPlus() {
            return this.WeeklyOthersFourPlus;
        }

        public int getWeeklyOthersNil() {
            return this.WeeklyOthersNil;
        }

        public int getWeeklyOthersOne() {
            return this.WeeklyOthersOne;
        }

        public int getWeeklyOthersTwoThree() {
            return this.WeeklyOthersTwoThree;
        }

        public int getWeeklyThirtyFortyFourPlus() {
            return this.WeeklyThirtyFortyFourPlus;
        }

        public int getWeeklyThirtyFortyNil() {
            return this.WeeklyThirtyFortyNil;
        }

        public int getWeeklyThirtyFortyOne() {
            return this.WeeklyThirtyFortyOne;
        }

        public int getWeeklyThirtyFortyTwoThree() {
            return this.WeeklyThirtyFortyTwoThree;
        }

        /**
         * Setters overwrite without null or range checks, so a null date or a negative counter is
         * stored as given.
         */
        public void setDateOfUpdate(String dateOfUpdate) {
            this.DateOfUpdate = dateOfUpdate;
        }

        public void setEmpId(String empId) {
            this.EmpId = empId;
        }

        public void setIsApplicable(int isApplicable) {
            this.isApplicable = isApplicable;
        }

        public void setJob_Role(String job_Role) {
            this.Job_Role = job_Role;
        }

        public void setMTDCompliantDays(int mTDCompliantDays) {
            this.MTDCompliantDays = mTDCompliantDays;
        }

        public void setMTDOthersFiveNine(int mTDOthersFiveNine) {
            this.MTDOthersFiveNine = mTDOthersFiveNine;
        }

        public void setMTDOthersNil(int mTDOthersNil) {
            this.MTDOthersNil = mTDOthersNil;
        }

        public void setMTDOthersOneFour(int mTDOthersOneFour) {
            this.MTDOthersOneFour = mTDOthersOneFour;
        }

        public void setMTDOthersTenPlus(int mTDOthersTenPlus) {
            this.MTDOthersTenPlus = mTDOthersTenPlus;
        }

        public void setMTDThirtyFortyFiveNine(int mTDThirtyFortyFiveNine) {
            this.MTDThirtyFortyFiveNine = mTDThirtyFortyFiveNine;
        }

        public void setMTDThirtyFortyNil(int mTDThirtyFortyNil) {
            this.MTDThirtyFortyNil = mTDThirtyFortyNil;
        }

        public void setMTDThirtyFortyOneFour(int mTDThirtyFortyOneFour) {
            this.MTDThirtyFortyOneFour = mTDThirtyFortyOneFour;
        }

        public void setMTDThirtyFortyTenPlus(int mTDThirtyFortyTenPlus) {
            this.MTDThirtyFortyTenPlus = mTDThirtyFortyTenPlus;
        }

        public void setMTDWorkDays(int mTDWorkDays) {
            this.MTDWorkDays = mTDWorkDays;
        }

        public void setMappedRetailers(int mappedRetailers) {
            this.MappedRetailers = mappedRetailers;
        }

        public void setName(String name) {
            this.Name = name;
        }

        public void setWeeklyCompliantDays(int weeklyCompliantDays) {
            this.WeeklyCompliantDays = weeklyCompliantDays;
        }

        public void setWeeklyOthersFourPlus(int weeklyOthersFourPlus) {
            this.WeeklyOthersFourPlus = weeklyOthersFourPlus;
        }

        public void setWeeklyOthersNil(int weeklyOthersNil) {
            this.WeeklyOthersNil = weeklyOthersNil;
        }

        public void setWeeklyOthersOne(int weeklyOthersOne) {
            this.WeeklyOthersOne = weeklyOthersOne;
        }

        public void setWeeklyOthersTwoThree(int weeklyOthersTwoThree) {
            this.WeeklyOthersTwoThree = weeklyOthersTwoThree;
        }

        public void setWeeklyThirtyFortyFourPlus(int weeklyThirtyFortyFourPlus) {
            this.WeeklyThirtyFortyFourPlus = weeklyThirtyFortyFourPlus;
        }

        public void setWeeklyThirtyFortyNil(int weeklyThirtyFortyNil) {
            this.WeeklyThirtyFortyNil = weeklyThirtyFortyNil;
        }

        public void setWeeklyThirtyFortyOne(int weeklyThirtyFortyOne) {
            this.WeeklyThirtyFortyOne = weeklyThirtyFortyOne;
        }

        public void setWeeklyThirtyFortyTwoThree(int weeklyThirtyFortyTwoThree) {
            this.WeeklyThirtyFortyTwoThree = weeklyThirtyFortyTwoThree;
        }
    }

    /**
     * Returns null when the response has no record, so callers must check before calling the inner
     * getters.
     */
    public ComplianceStats getResult() {
        return this.Result;
    }

    /**
     * Stores the given reference without copying it, so later changes to the passed record show
     * through this response.
     */
    public void setResult(ComplianceStats result) {
        this.Result = result;
    }
}
