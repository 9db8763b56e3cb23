/*
 * Describes one photo for a request: an image type code, the image content as a string, a report
 * id, a prospect id, a comment and a local file path.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class PhotoUploadRequest extends DataCollector {
    private int imageType;
    private String imageByte;
    /**
     * reportId and photocomment are public while the other fields are private, so these two can be
     * changed directly without their setters.
     */
    public int reportId;
    private String prospectId;
    public String photocomment;

    /**
     * Stored alongside imageByte, and nothing here keeps the path and the content consistent.
     */
    private String localImagePath;

    public String getImageByte() {
        return imageByte;
    }

    public int getImageType() {
        return imageType;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public String getPhotocomment() {
        return photocomment;
    }

    public String getProspectId() {
        return prospectId;
    }

    public int getReportId() {
        return reportId;
    }

    public void setImageByte(String imageByte) {
        this.imageByte = imageByte;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public void setPhotocomment(String photocomment) {
        this.photocomment = photocomment;
    }

    public void setProspectId(String prospectId) {
        this.prospectId = prospectId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }
}
