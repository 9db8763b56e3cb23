/*
 * Holds one association report as seventeen text fields, added to whatever DataCollector supplies.
 * There is no constructor and no field defaults, so every field is null until its setter runs, and
 * each getter returns the stored reference unchanged. The fields are package-private, so classes
 * in this package can read or write them without using the accessors. Counts, sales and the
 * date-time are all kept as strings, so any parsing or validation falls to the caller.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class AssociationReport extends DataCollector {

    /**
     * Merchant count stored as text; a non-numeric value is accepted here and only fails where a
     * caller parses it.
     */
    String countOfMerchants;
    String buildingId;
    String associationOffice;
    String associationHeadName;
    String associationHeadMobileNo;
    String remark;
    String evSlotId;
    /**
     * A second count kept apart from countOfMerchants; nothing here checks that one is not larger
     * than the other.
     */
    String countOfRfsMerchants;
    String employeeName;
    String associationType;
    String evLocationId;
    /**
     * A String rather than a boolean, so callers compare text; null means it was never set.
     */
    String isMerchantsCluster;
    /**
     * Date and time held as plain text; this class enforces no format.
     */
    String evDateTime;
    String merchantsDailySales;
    /**
     * Sales figure kept as text, so its numeric formatting is whatever the caller supplied.
     */
    String associationName;
    String evLanguageId;
    /**
     * Identifier of the report itself, kept separate from buildingId and evLocationId.
     */
    String reportId;

    public String getAssociationHeadMobileNo() {
        return associationHeadMobileNo;
    }

    public String getAssociationHeadName() {
        return associationHeadName;
    }

    public String getAssociationName() {
        return associationName;
    }

    public String getAssociationOffice() {
        return associationOffice;
    }

    public String getAssociationType() {
        return associationType;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getCountOfMerchants() {
        return countOfMerchants;
    }

    public String getCountOfRfsMerchants() {
        return countOfRfsMerchants;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEvDateTime() {
        return evDateTime;
    }

    public String getEvLanguageId() {
        return evLanguageId;
    }

    public String getEvLocationId() {
        return evLocationId;
    }

    public String getEvSlotId() {
        return evSlotId;
    }

    public String getIsMerchantsCluster() {
        return isMerchantsCluster;
    }

    public String getMerchantsDailySales() {
        return merchantsDailySales;
    }

    public String getRemark() {
        return remark;
    }

    public String getReportId() {
        return reportId;
    }

    public void setAssociationHeadMobileNo(String associationHeadMobileNo) {
        this.associationHeadMobileNo = associationHeadMobileNo;
    }

    public void setAssociationHeadName(String associationHeadName) {
        this.associationHeadName = associationHeadName;
    }

    public void setAssociationName(String associationName) {
        this.associationName = associationName;
    }

    public void setAssociationOffice(String associationOffice) {
        this.associationOffice = associationOffice;
    }

    public void setAssociationType(String associationType) {
        this.associationType = associationType;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setCountOfMerchants(String countOfMerchants) {
        this.countOfMerchants = countOfMerchants;
    }

    public void setCountOfRfsMerchants(String countOfRfsMerchants) {
        this.countOfRfsMerchants = countOfRfsMerchants;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEvDateTime(String evDateTime) {
        this.evDateTime = evDateTime;
    }

    public void setEvLanguageId(String evLanguageId) {
        this.evLanguageId = evLanguageId;
    }

    public void setEvLocationId(String evLocationId) {
        this.evLocationId = evLocationId;
    }

    public void setEvSlotId(String evSlotId) {
        this.evSlotId = evSlotId;
    }

    public void setIsMerchantsCluster(String isMerchantsCluster) {
        this.isMerchantsCluster = isMerchantsCluster;
    }

    public void setMerchantsDailySales(String merchantsDailySales) {
        this.merchantsDailySales = merchantsDailySales;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }


}
