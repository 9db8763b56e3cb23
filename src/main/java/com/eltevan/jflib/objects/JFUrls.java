/*
 * Holds four endpoint strings: the web library address and the template, submission and multipart
 * upload APIs. All start null and pass through plain accessors with no checks. JFWebRequest has
 * matching fields for the three API strings but none for the web library address.
 */
package com.eltevan.jflib.objects;

public class JFUrls {

    String webLibraryURL;
    String formTemplateAPI;
    String formSubmissionAPI;
    String fileUploadMultiPartAPI;

    public String getFileUploadMultiPartAPI() {
        return fileUploadMultiPartAPI;
    }

    public String getFormSubmissionAPI() {
        return formSubmissionAPI;
    }

    public String getFormTemplateAPI() {
        return formTemplateAPI;
    }

    public String getWebLibraryURL() {
        return webLibraryURL;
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

    public void setWebLibraryURL(String webLibraryURL) {
        this.webLibraryURL = webLibraryURL;
    }

}
