/*
 * Serializable description of one prefilled form value: the value and its type as strings, the
 * target widget id and a disable flag. JFRequest holds a list of these, while JFWebRequest carries
 * prefill values as a single string.
 */
package com.eltevan.jflib.objects;

import java.io.Serializable;

public class PrefillData implements Serializable {

    String value;
    String type;
    String widgetId;
    /**
     * False unless setDisable(true) is called.
     */
    boolean disable = false;

    /**
     * Getter
     */


    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public boolean isDisable() {
        return disable;
    }

    /**
     * Setter
     */


    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

}
