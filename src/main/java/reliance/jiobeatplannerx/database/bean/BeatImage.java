/*
 * Describes one image taken for a beat: its type, status, note, file path, verification id, and
 * sync and check-in/out flags, all kept as ints or strings. An instance is built either through
 * the full constructor or empty and then filled through setters. copyObject lets an existing
 * instance take over another's values in place, so references to it stay valid. The isDefault flag
 * is set by neither constructor and is not copied.
 */
package reliance.jiobeatplannerx.database.bean;

import androidx.room.PrimaryKey;

import reliance.jiobeatplannerx.beans.BaseBean;

public class BeatImage extends BaseBean {

    /**
     * With autoGenerate, Room assigns a new key on insert when id is 0, so a new image should keep
     * the default 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int imageType;
    private int status;
    private int beatId;
    private String prmId;
    private String note;
    private String imagePath;
    private int verificationId;
    private int isSync;

    private int isCheckInOutCompleted;
    /**
     * Package-visible and false by default; no constructor sets it.
     */
    boolean isDefault = false;

    public BeatImage(int id, int imageType, int status, int beatId, String prmId, String note, String imagePath, int verificationId, int isSync, int isCheckInOutCompleted) {
        this.id = id;
        this.imageType = imageType;
        this.status = status;
        this.beatId = beatId;
        this.prmId = prmId;
        this.note = note;
        this.imagePath = imagePath;
        this.verificationId = verificationId;
        this.isSync = isSync;
        this.isCheckInOutCompleted = isCheckInOutCompleted;

    }

    /**
     * Builds an instance field by field: every int starts at 0 and every String at null.
     */
    public BeatImage(){

    }

    /**
     * Copies every field except isDefault from the argument into this object through the setters.
     * A null argument throws NullPointerException on the first field read.
     */
    public void copyObject(BeatImage beatImage) {

        this.setId(beatImage.id);
        this.setImageType(beatImage.imageType);
        this.setStatus(beatImage.status);
        this.setBeatId(beatImage.beatId);
        this.setPrmId(beatImage.prmId);
        this.setNote(beatImage.note);
        this.setImagePath(beatImage.imagePath);
        this.setVerificationId(beatImage.verificationId);
        this.setIsSync(beatImage.isSync);
        this.setIsCheckInOutCompleted(beatImage.isCheckInOutCompleted);

    }

    public int getBeatId() {
        return beatId;
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getImageType() {
        return imageType;
    }

    public int getIsCheckInOutCompleted() {
        return isCheckInOutCompleted;
    }

    public String getNote() {
        return note;
    }

    public String getPrmId() {
        return prmId;
    }

    public int getStatus() {
        return status;
    }

    public int getVerificationId() {
        return verificationId;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Returns the sync flag as an int, not a boolean, despite the "is" prefix.
     */
    public int isSync() {
        return isSync;
    }

    public void setBeatId(int beatId) {
        this.beatId = beatId;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setIsCheckInOutCompleted(int isCheckInOutCompleted) {
        this.isCheckInOutCompleted = isCheckInOutCompleted;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPrmId(String prmId) {
        this.prmId = prmId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVerificationId(int verificationId) {
        this.verificationId = verificationId;
    }
}
