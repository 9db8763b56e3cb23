/*
 * Carries one attendance submission as a DataCollector subclass: a beat id, an image held both as
 * encoded data and as a local file path, an image type, a note, a prm id and a verification id.
 * Each setter stores its argument as given with no checks, and each getter returns it unchanged.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class AttendanceRequest extends DataCollector {
    /**
     * The int codes are 1 for VERIFICATION, 2 for CHECKIN and 3 for CHECKOUT; nothing in this
     * class reads them or ties them to any field.
     */
    public static final int CHECKIN = 2;
    public static final int CHECKOUT = 3;
    public static final int VERIFICATION = 1;
    private int beatId;
    private String imageData;
    private int imageType;
    private String localImagePath;
    private String note;
    private String prmId;
    private int verificationId;

    public int getBeatId() {
        return this.beatId;
    }

    public String getImageData() {
        return this.imageData;
    }

    public int getImageType() {
        return this.imageType;
    }

    public String getLocalImagePath() {
        return this.localImagePath;
    }

    public String getNote() {
        return this.note;
    }

    public String getPrmId() {
        return this.prmId;
    }

    public int getVerificationId() {
        return this.verificationId;
    }

    public void setBeatId(int i) {
        this.beatId = i;
    }

    public void setImageData(String str) {
        this.imageData = str;
    }

    public void setImageType(int i) {
        this.imageType = i;
    }

    public void setLocalImagePath(String str) {
        this.localImagePath = str;
    }

    public void setNote(String str) {
        this.note = str;
    }

    public void setPrmId(String str) {
        this.prmId = str;
    }

    public void setVerificationId(int i) {
        this.verificationId = i;
    }
}
