/*
 * Carries one photo for upload: the image content as a String in imageByte, an int image type, a
 * local file path, a comment, the prospect id and a report id.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class PhotoUploadRequest2 extends DataCollector {
    private String imageByte;
    /**
     * imageType and reportId are ints that read 0 if never set.
     */
    private int imageType;
    private String localImagePath;
    /**
     * photocomment and reportId are public, so they can be written directly as well as through
     * their setters, and the accessors add no checks either way.
     */
    public String photocomment;
    private String prospectId;
    public int reportId;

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
