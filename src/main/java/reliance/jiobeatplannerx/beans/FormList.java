/*
 * Wraps a list of form descriptions. Each entry is a FormData2 holding a display name, id, name,
 * page count, type, minimum app version and a mandatory flag. The list is null until setForms
 * stores one. getForms returns that same list, so changes made through it show in this object.
 */
package reliance.jiobeatplannerx.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class FormList extends BaseBean {
    
    ArrayList<FormData2> forms;

    /**
     * FormData2 is a non-static inner class, so it needs an enclosing FormList. This builds one
     * bound to this list but does not add it to forms.
     */
    public FormData2 getFormDataObj(){
        return new FormData2();
    }

    public ArrayList<FormData2> getForms() {
        return forms;
    }

    public void setForms(ArrayList<FormData2> forms) {
        this.forms = forms;
    }

    public class FormData2 implements Serializable{
        String displayName,formID,formName;
        int formPages;
        String formType;
        /**
         * Defaults to an empty string rather than null, unlike the other strings here.
         */
        String minAppVersion = "";
        boolean isMandatory;

        public String getDisplayName() {
            return displayName;
        }

        public String getFormID() {
            return formID;
        }

        public String getFormName() {
            return formName;
        }

        public int getFormPages() {
            return formPages;
        }

        public String getFormType() {
            return formType;
        }

        public String getMinAppVersion() {
            return minAppVersion;
        }

        public boolean isMandatory() {
            return isMandatory;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setFormID(String formID) {
            this.formID = formID;
        }

        public void setFormName(String formName) {
            this.formName = formName;
        }

        public void setFormPages(int formPages) {
            this.formPages = formPages;
        }

        public void setFormType(String formType) {
            this.formType = formType;
        }

        public void setMandatory(boolean mandatory) {
            isMandatory = mandatory;
        }

        public void setMinAppVersion(String minAppVersion) {
            this.minAppVersion = minAppVersion;
        }
    }
}
