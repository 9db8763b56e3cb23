/*
 * Holds face recognition settings: a key, a reference-upload status string, a temporary access
 * token, and int switches for login, check-in and check-out, plus forced registration. By default
 * each of the three steps is enabled at 1 and not mandatory at 0, and forced registration is 0. A
 * fresh object reads this way until setters store other values. Every member is a private field
 * with a plain getter and setter.
 */
package reliance.jiobeatplannerx.beans;

public class FaceRecognitionSettings {
    /**
     * These three strings start as null. isFRReferenceUploaded is a String, not an int like the
     * switches below, so it is read as text.
     */
    private String frSecretKey, isFRReferenceUploaded, tempAccessToken;
    /**
     * The switches are ints, not booleans. Setters store any int, so code that reads them should
     * compare against the values it expects rather than assume only 0 or 1.
     */
    private int isFRForceRegistration = 0;
    private int isFRLoginEnabled = 1;
    private int isFRLoginMandatory = 0;
    private int isFRCheckInEnabled = 1;
    private int isFRCheckInMandatory = 0;
    private int isFRCheckOutEnabled = 1;
    private int isFRCheckOutMandatory = 0;

    public String getFrSecretKey() {
        return frSecretKey;
    }

    public int getIsFRCheckInEnabled() {
        return isFRCheckInEnabled;
    }

    public int getIsFRCheckInMandatory() {
        return isFRCheckInMandatory;
    }

    public int getIsFRCheckOutEnabled() {
        return isFRCheckOutEnabled;
    }

    public int getIsFRCheckOutMandatory() {
        return isFRCheckOutMandatory;
    }

    public int getIsFRForceRegistration() {
        return isFRForceRegistration;
    }

    public int getIsFRLoginEnabled() {
        return isFRLoginEnabled;
    }

    public int getIsFRLoginMandatory() {
        return isFRLoginMandatory;
    }

    public String getIsFRReferenceUploaded() {
        return isFRReferenceUploaded;
    }

    public String getTempAccessToken() {
        return tempAccessToken;
    }

    public void setFrSecretKey(String mfRSecretKey) {
        this.frSecretKey = mfRSecretKey;
    }

    public void setIsFRCheckInEnabled(int mFRCheckInEnabled) {
        this.isFRCheckInEnabled = mFRCheckInEnabled;
    }

    public void setIsFRCheckInMandatory(int mFRCheckInMandatory) {
        this.isFRCheckInMandatory = mFRCheckInMandatory;
    }

    public void setIsFRCheckOutEnabled(int mFRCheckOutEnabled) {
        this.isFRCheckOutEnabled = mFRCheckOutEnabled;
    }

    public void setIsFRCheckOutMandatory(int mFRCheckOutMandatory) {
        this.isFRCheckOutMandatory = mFRCheckOutMandatory;
    }

    public void setIsFRForceRegistration(int mFRForceRegistration) {
        this.isFRForceRegistration = mFRForceRegistration;
    }

    public void setIsFRLoginEnabled(int mFRLoginEnabled) {
        this.isFRLoginEnabled = mFRLoginEnabled;
    }

    public void setIsFRLoginMandatory(int mFRLoginMandatory) {
        this.isFRLoginMandatory = mFRLoginMandatory;
    }

    public void setIsFRReferenceUploaded(String mIsFRReferenceUploaded) {
        this.isFRReferenceUploaded = mIsFRReferenceUploaded;
    }

    public void setTempAccessToken(String tempAccessToken) {
        this.tempAccessToken = tempAccessToken;
    }
}
