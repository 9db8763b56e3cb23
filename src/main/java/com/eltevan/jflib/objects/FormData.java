package com.eltevan.jflib.objects;

/**
 * One answered field of a form as the web library reports it (JFResponse result data, Gson-filled).
 * A checkbox value comes as the text of a JSON array, e.g. "[\"A\",\"B\"]".
 */
public class FormData {

    String label;
    String widgetId;
    String type;
    String value;

    /**
     * Getter
     */
    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getWidgetId() {
        return widgetId;
    }
}
