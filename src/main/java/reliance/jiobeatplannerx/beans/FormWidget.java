/*
 * Describes one input field of a form: name and label, type, validation kind, allowed values as a
 * string and as a list, length, default, hint, mandatory and active flags, and a display order.
 * Widgets can nest through childWidgetList and carry current input in tempValue or tempValues.
 * Widgets sort in ascending widgetOrder because compareTo(Object) casts and delegates to
 * compareTo(FormWidget). The class only stores values: it does not parse widgetValues into
 * widgetValuesArray or validate input against validationType.
 */
package reliance.jiobeatplannerx.beans;

import java.util.ArrayList;

public class FormWidget extends BaseBean implements Comparable{
    /**
     * Validation kind strings. validationType is a plain String, so a match depends on the exact
     * literal text of each value, not on the constant name.
     */
    public final static String ALPHANUMERIC = "alphanumeric";
    public final static String ALPHANUMERICCAPS = "alphanumericcaps";
    public final static String CHARACTER = "charater";
    public final static String EMAIL = "email";
    public final static String NUMERIC = "numeric";
    public final static String PHONE = "phone";
    /**
     * Widget type strings, prefixed WT_. Their case varies, for example "otp" against "TextView",
     * so a case-sensitive comparison must use each literal exactly as written.
     */
    public final static String WT_TEXTVIEW = "TextView";
    public final static String WT_TIME = "TimeInput";
    public final static String WT_DROPDOWN = "DropDown";// Single Select
    public final static String WT_EDITTEXTBOX = "TextBox";
    public final static String WT_EDITTEXTBOXBIG = "TextAreaBig";
    public final static String WT_EDITTEXTBOXWITHEDIT = "EditTextBox";
    public final static String WT_MINITABLE = "MiniHashTable";
    public final static String WT_MINITABLE2 = "MiniHashTable2";
    public final static String WT_DATETIME = "Date";// Datepicker
    public final static String WT_DATE = "DateInput";
    public final static String WT_MINITAGTABLE = "MiniTagTable";
    public final static String WT_ADDLIST = "AddList";
    public final static String WT_CHECKBOXTABLE = "CheckBoxTable";
    public final static String WT_CAMERA = "Camera";
    public final static String WT_RADIOOPTIONS = "Radio";// Radio Options
    public final static String WT_CHECKBOXOPTIONS = "Checkbox";// Checkbox list
    public final static String WT_CHECKBOXROW = "CheckBoxRow";
    public final static String WT_VIDEOPICKER = "VideoPicker";
    public final static String WT_OTP = "otp";
    private String fieldName;
    private String fieldDisplayName;
    private String widgetValues;
    private String DefaultValue;// Default value
    private String hint;// Hint to show when input is blank
    private int widgetLength;
    private boolean isMandatory;
    private String validationType;
    private String widgetType;
    private ArrayList<String> widgetValuesArray;// When widget has multiple values this holds the array of values
    private int widgetOrder;
    /**
     * Nested widgets of the same class, so a form can form a tree. Null until setChildWidgetList
     * is called.
     */
    private ArrayList<FormWidget> childWidgetList;
    private ArrayList tempValues; // Stores current values
    /**
     * Like tempValues, a raw ArrayList: elements come back as Object and the reader must cast
     * them. Its getter and setter are named columnsValuesArray, while the field is
     * columsValuesArray.
     */
    private ArrayList columsValuesArray;
    private String tempValue;
    /**
     * Starts false, as isMandatory does. The private fields change only through their setters.
     */
    private boolean isActive;

    @Override
    public int compareTo(Object another) {
        // Casts to FormWidget and delegates. Any other argument throws ClassCastException.
        return compareTo((FormWidget) another);
    }

    public ArrayList<FormWidget> getChildWidgetList() {
        return childWidgetList;
    }

    public ArrayList getColumnsValuesArray() {
        return columsValuesArray;
    }

    public String getDefaultValue() {
        return DefaultValue;
    }

    public String getFieldDisplayName() {
        return fieldDisplayName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getHint() {
        return hint;
    }

    public String getTempValue() {
        return tempValue;
    }

    public ArrayList getTempValues() {
        return tempValues;
    }

    public String getValidationType() {
        return validationType;
    }

    public int getWidgetLength() {
        return widgetLength;
    }

    public int getWidgetOrder() {
        return widgetOrder;
    }

    public String getWidgetType() {
        return widgetType;
    }

    public String getWidgetValues() {
        return widgetValues;
    }

    public ArrayList<String> getWidgetValuesArray() {
        return widgetValuesArray;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setChildWidgetList(ArrayList<FormWidget> childWidgetList) {
        this.childWidgetList = childWidgetList;
    }

    public void setColumnsValuesArray(ArrayList columnsValuesArray) {
        columsValuesArray = columnsValuesArray;
    }

    public void setDefaultValue(String defaultValue) {
        DefaultValue = defaultValue;
    }

    public void setFieldDisplayName(String fieldDisplayName) {
        this.fieldDisplayName = fieldDisplayName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setMandatory(boolean isMandatory) {
        this.isMandatory = isMandatory;
    }

    public void setTempValue(String tempValue) {
        this.tempValue = tempValue;
    }

    public void setTempValues(ArrayList tempValues) {
        this.tempValues = tempValues;
    }

    public void setValidationType(String validationType) {
        this.validationType = validationType;
    }

    public void setWidgetLength(int widgetLength) {
        this.widgetLength = widgetLength;
    }

    public void setWidgetOrder(int widgetOrder) {
        this.widgetOrder = widgetOrder;
    }

    public void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }

    public void setWidgetValues(String widgetValues) {
        this.widgetValues = widgetValues;
    }

    public void setWidgetValuesArray(ArrayList<String> widgetValuesArray) {
        this.widgetValuesArray = widgetValuesArray;
    }

    public int compareTo(FormWidget formWidget) {
        // Compares order values: this at 1 against 3 gives -2, so order 1 comes before 3, which
        // gives ascending widgetOrder. Equal orders give 0.
        int compareQuantity = formWidget.getWidgetOrder();

        // ascending order
        return this.widgetOrder - compareQuantity;
    }
}
