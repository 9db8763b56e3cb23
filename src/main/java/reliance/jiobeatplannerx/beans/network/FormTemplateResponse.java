/*
 * Holds one FormTemplate, an inner BaseBean with a template id and name, an index and a total
 * count, some info text, a list of FormWidget entries and a FormStatus. getTemplateBean builds a
 * fresh FormTemplate but does not store it; getTemplate returns it only after setTemplate is
 * called with it. Each template starts with isSavedOnce false and status FormStatus.INVALID, and
 * stays that way until setSavedOnce and setStatus change them.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import app.config.FormStatus;
import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.FormWidget;

public class FormTemplateResponse extends ApiResponse {
    private FormTemplate template;

    public FormTemplate getTemplate() {
        return template;
    }
    /**
     * FormTemplate is a non-static inner class, so constructing one needs an enclosing
     * FormTemplateResponse. This method uses the current one and returns a distinct new object on
     * every call.
     */
    public FormTemplate getTemplateBean(){
        return new FormTemplate();
    }

    public void setTemplate(FormTemplate template) {
        this.template = template;
    }

    public class FormTemplate extends BaseBean
    {
        private int formIndex;
        private String formInfo;
        private int formTotalCount;
        private int templateId;
        private String templateName;

        private ArrayList<FormWidget> widgets;
        private boolean isSavedOnce = false;
        private FormStatus status = FormStatus.INVALID;

        public int getFormIndex() {
            return formIndex;
        }

        public String getFormInfo() {
            return formInfo;
        }

        public int getFormTotalCount() {
            return formTotalCount;
        }

        public FormStatus getStatus() {
            return status;
        }

        public int getTemplateId() {
            return templateId;
        }

        public String getTemplateName() {
            return templateName;
        }

        public ArrayList<FormWidget> getWidgets() {
            return widgets;
        }

        public boolean isSavedOnce() {
            return isSavedOnce;
        }

        public void setFormIndex(int formIndex) {
            this.formIndex = formIndex;
        }

        public void setFormInfo(String formInfo) {
            this.formInfo = formInfo;
        }

        public void setFormTotalCount(int formTotalCount) {
            this.formTotalCount = formTotalCount;
        }

        public void setSavedOnce(boolean savedOnce) {
            isSavedOnce = savedOnce;
        }

        public void setStatus(FormStatus status) {
            this.status = status;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public void setWidgets(ArrayList<FormWidget> widgets) {
            this.widgets = widgets;
        }
    }
}
