/*
 * Holds one stored image record, linked to a beat by beatId and prmId, with its type, status,
 * note, file path, verification id and int flags for sync and check-in/out completion. Room builds
 * it through the no-arg constructor, because the full constructor is marked @Ignore, and
 * copyObject moves one record's stored fields onto another instance.
 */
package reliance.jiobeatplannerx.database.roomdb.models;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import reliance.jiobeatplannerx.beans.BaseBean;

public class StoreImage  extends BaseBean {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int imageType;
    private int status;
    private int beatId;
    private String prmId;
    private String note;
    private String imagePath;
    private int verificationId;
    /**
     * Both flags are ints, so isSync() returns the raw int rather than a boolean, and callers
     * compare it against the values its writer used.
     */
    private int isSync;
    private int isCheckInOutCompleted;

    /**
     * Defaults to false and is the only field that copyObject skips, so a copy keeps its own
     * isDefault value.
     */
    boolean isDefault=false;


    /**
     * Room ignores this constructor and uses the no-arg one; hand-built images pass 0 as id so
     * that Room assigns a key on insert.
     */
    @Ignore
    public StoreImage(int id, int imageType, int status, int beatId, String prmId, String note, String imagePath, int verificationId, int isSync,int isCheckInOutCompleted) {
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

    public StoreImage() {
    }


    public int getId() {
        return id;
    }

    public int getImageType() {
        return imageType;
    }

    public int getStatus() {
        return status;
    }

    public int getBeatId() {
        return beatId;
    }

    public String getPrmId() {
        return prmId;
    }

    public String getNote() {
        return note;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getVerificationId() {
        return verificationId;
    }

    public int isSync() {
        return isSync;
    }

    public int getIsCheckInOutCompleted() {
        return isCheckInOutCompleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBeatId(int beatId) {
        this.beatId = beatId;
    }

    public void setPrmId(String prmId) {
        this.prmId = prmId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setVerificationId(int verificationId) {
        this.verificationId = verificationId;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public void setIsCheckInOutCompleted(int isCheckInOutCompleted) {
        this.isCheckInOutCompleted = isCheckInOutCompleted;
    }

    /**
     * Copies all ten other fields, id included, so afterwards this object carries the source's key
     * and a Room update with it would target the source's row; a null argument throws
     * NullPointerException on the first field read.
     */
    public void copyObject(StoreImage storeImage) {
        this.setId(storeImage.id);
        this.setImageType(storeImage.imageType);
        this.setStatus(storeImage.status);
        this.setBeatId(storeImage.beatId);
        this.setPrmId(storeImage.prmId);
        this.setNote(storeImage.note);
        this.setImagePath(storeImage.imagePath);
        this.setVerificationId(storeImage.verificationId);
        this.setIsSync(storeImage.isSync);
        this.setIsCheckInOutCompleted(storeImage.isCheckInOutCompleted);
    }
}
