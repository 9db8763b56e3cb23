/*
 * Holds the web library URL and the form template, form submission and multipart upload endpoint
 * strings, plus one boolean flag, as plain get/set pairs with no checks. The four strings stay
 * null until their setters run.
 */
package reliance.jiobeatplannerx.beans;

public class ApiConfig {

   String WebLibraryURL;
   String FormTemplateAPI;
   String FormSubmissionAPI;
   String FileUploadMultiPartAPI;
   /**
    * Starts true, so a newly built config reports isJioFormsEnables() as true until
    * setJioFormsEnables(false) is called.
    */
   boolean isJioFormsEnables = true;

	public String getFileUploadMultiPartAPI() {
		return FileUploadMultiPartAPI;
	}
	public String getFormSubmissionAPI() {
		return FormSubmissionAPI;
	}
	public String getFormTemplateAPI() {
		return FormTemplateAPI;
	}
	public String getWebLibraryURL() {
		return WebLibraryURL;
	}
	public boolean isJioFormsEnables() {
		return isJioFormsEnables;
	}
	public void setFileUploadMultiPartAPI(String fileUploadMultiPartAPI) {
		FileUploadMultiPartAPI = fileUploadMultiPartAPI;
	}
	public void setFormSubmissionAPI(String formSubmissionAPI) {
		FormSubmissionAPI = formSubmissionAPI;
	}
	public void setFormTemplateAPI(String formTemplateAPI) {
		FormTemplateAPI = formTemplateAPI;
	}
	public void setJioFormsEnables(boolean isJioFormsEnables) {
		this.isJioFormsEnables = isJioFormsEnables;
	}
	public void setWebLibraryURL(String webLibraryURL) {
		WebLibraryURL = webLibraryURL;
	}


	
}
