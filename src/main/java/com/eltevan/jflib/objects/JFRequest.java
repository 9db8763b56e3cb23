/*
 * Serializable holder for the settings of one form request: identity and token strings, an app
 * version, a list of prefill values, a location-capture flag and options for the save and submit
 * buttons. Every field is reached through plain getters and setters with no checks. The button
 * types are inner, non-static classes, so each button holds a hidden reference to its enclosing
 * JFRequest. Serializing a button therefore also writes out the whole request, which works because
 * JFRequest is itself Serializable.
 */
package com.eltevan.jflib.objects;

import java.io.Serializable;
import java.util.ArrayList;

public class JFRequest implements Serializable {

    String formId;
    String userId;
    String accessToken;
    /**
     * Stays null until setPreFillValues is called. The list is stored as given, so later changes
     * the caller makes to it show through here.
     */
    ArrayList<PrefillData> preFillValues;
    String appVersion;

    /**
     * Stays false unless setLocationCapture(true) is called.
     */
    boolean isLocationCapture = false;

    /**
     * Both buttons are built at construction, so the getters return a usable object unless a
     * setter later stores null.
     */
    public SaveButton saveButton =  new SaveButton();
    public SubmitButton submitButton =  new SubmitButton();

    /**
     * Getter
     */

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getFormId() {
        return formId;
    }

    public ArrayList<PrefillData> getPreFillValues() {
        return preFillValues;
    }

    public String getUserId() {
        return userId;
    }

    public SaveButton getSaveButton() {
        return saveButton;
    }

    public SubmitButton getSubmitButton() {
        return submitButton;
    }

    public boolean isLocationCapture() {
        return isLocationCapture;
    }

    /**
     * Setter
     */

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Stores the argument as formId, whatever the parameter is called.
     */
    public void setFormId(String orgUnitId) {
        this.formId = orgUnitId;
    }

    public void setPreFillValues(ArrayList<PrefillData> preFillValues) {
        this.preFillValues = preFillValues;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSaveButton(SaveButton saveButton) {
        this.saveButton = saveButton;
    }

    public void setSubmitButton(SubmitButton submitButton) {
        this.submitButton = submitButton;
    }

    public void setLocationCapture(boolean locationCapture) {
        isLocationCapture = locationCapture;
    }

    /*
       Inner Classes
     */

    public class SaveButton implements Serializable {

        /**
         * Starts as an empty string rather than null, and show starts false, so the save button
         * begins hidden.
         */
        String label = "";
        boolean show = false;

        /**
         * Getter
         */

        public String getLabel() {
            return label;
        }

        public boolean isShow() {
            return show;
        }

        /**
        * Setter
        */

        public void setLabel(String label) {
            this.label = label;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

    }

    public class SubmitButton implements Serializable {

        String label = "";
        /**
         * Unlike the save button, shown by default.
         */
        boolean show = true;

        /**
         * Getter
         */

        public String getLabel() {
            return label;
        }

        public boolean isShow() {
            return show;
        }

        /**
         * Setter
         */

        public void setLabel(String label) {
            this.label = label;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

    }

}
