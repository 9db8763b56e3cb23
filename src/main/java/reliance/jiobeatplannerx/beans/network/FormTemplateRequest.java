package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

/**
 * One page of a form's template (request 141): the form's name as the form lists give it and the
 * 1-based page number. The answer is a FormTemplateResponse.
 */
public class FormTemplateRequest extends DataCollector {
    private String formName;
    private int formIndex;

    public FormTemplateRequest(String formName, int formIndex) {
        this.formName = formName;
        this.formIndex = formIndex;
    }

    public String getFormName() {
        return formName;
    }

    public int getFormIndex() {
        return formIndex;
    }
}
