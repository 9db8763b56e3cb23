/*
 * Serializable bundle of request settings in one object: versions, user and domain details,
 * credentials and token, form id, prefill values as a string, three API endpoints, the source OS,
 * button options and device metadata. Prefill data here is one String, not a list of PrefillData
 * as in JFRequest. The buttons are this class's own inner types, distinct from JFRequest's, so
 * values move between the two field by field. All three nested types are inner, non-static
 * classes, so each holds a reference to its enclosing JFWebRequest and serializes it too.
 */
package com.eltevan.jflib.objects;

import java.io.Serializable;

public class JFWebRequest implements Serializable {

    String androidVersion;
    String appVersion;
    String userId;
    String domain;
    String credentials;
    String token;
    String formId;
    /**
     * A single string, unlike JFRequest's list of PrefillData. Its encoding is whatever the code
     * that sets it chooses.
     */
    String preFillValues;

    /**
     * The same three endpoint fields as JFUrls, without the web library address.
     */
    String formTemplateAPI;
    String formSubmissionAPI;
    String fileUploadMultiPartAPI;

    String sourceOS;

    /**
     * The nested objects are built at construction with their own defaults, so the getters return
     * usable objects until a setter replaces them.
     */
    public SaveButton saveButton = new SaveButton();
    public SubmitButton submitButton = new SubmitButton();
    /**
     * MetaData is an inner class, so code outside this class must create a replacement as
     * request.new MetaData() before passing it to setMetaData.
     */
    public MetaData metaData = new MetaData();

    /**
     * Getter
     */

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCredentials() {
        return credentials;
    }

    public String getDomain() {
        return domain;
    }

    public String getFileUploadMultiPartAPI() {
        return fileUploadMultiPartAPI;
    }

    public String getFormSubmissionAPI() {
        return formSubmissionAPI;
    }

    public String getFormTemplateAPI() {
        return formTemplateAPI;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public String getPreFillValues() {
        return preFillValues;
    }

    public String getSourceOS() {
        return sourceOS;
    }

    public String getFormId() {
        return formId;
    }

    public SaveButton getSaveButton() {
        return saveButton;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public SubmitButton getSubmitButton() {
        return submitButton;
    }

    /**
     * Setter
     */

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setFileUploadMultiPartAPI(String fileUploadMultiPartAPI) {
        this.fileUploadMultiPartAPI = fileUploadMultiPartAPI;
    }

    public void setFormSubmissionAPI(String formSubmissionAPI) {
        this.formSubmissionAPI = formSubmissionAPI;
    }

    public void setFormTemplateAPI(String formTemplateAPI) {
        this.formTemplateAPI = formTemplateAPI;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    public void setPreFillValues(String preFillValues) {
        this.preFillValues = preFillValues;
    }

    public void setSourceOS(String sourceOS) {
        this.sourceOS = sourceOS;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    /**
     * Replaces the object built at construction. Passing null makes getSaveButton return null.
     */
    public void setSaveButton(SaveButton saveButton) {
        this.saveButton = saveButton;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSubmitButton(SubmitButton submitButton) {
        this.submitButton = submitButton;
    }

    /*
    Inner Classes
     */

    public class MetaData implements Serializable {

        /**
         * Latitude and longitude default to empty strings, while the device fields start null.
         */
        String lat = "";
        String lng = "";

        String deviceName;
        String deviceModel;
        String osVersion;
        String sdkVersion;

        /**
         * Getter
         */

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }

        /**
         * Setter
         */

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
        }

    }

    public class SaveButton implements Serializable {

        /**
         * Unlike JFRequest's SaveButton, the label starts null rather than empty. The button
         * starts hidden.
         */
        String label;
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

        /**
         * The label starts null, and the submit button is shown by default, the opposite of the
         * save button.
         */
        String label;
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
