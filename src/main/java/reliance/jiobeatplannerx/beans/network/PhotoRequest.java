/*
 * Request carrying one image with its details: a report id, a comment, an image type code, the
 * image content as a string, an identifier and a local file path. reportId and photocomment are
 * public fields and the rest are private; every accessor reads or overwrites one field without
 * checks.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class PhotoRequest extends DataCollector {

    public int reportId;
    public String photocomment;
    private int imageType;
    /**
     * The image content is held as one String, so the whole image stays in memory for as long as
     * this object lives.
     */
    private String imageByte;
    private String prospectId;
    /**
     * A path on the device kept beside the image string; nothing here reads that file or keeps the
     * two in step.
     */
    private String localImagePath;

    public int getReportId() {
        return reportId;
    }

    public String getImageByte() {
        return imageByte;
    }

    public int getImageType() {
        return imageType;
    }

    public String getPhotocomment() {
        return photocomment;
    }

    public String getProspectId() {
        return prospectId;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setImageByte(String imageByte) {
        this.imageByte = imageByte;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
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

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }
}
