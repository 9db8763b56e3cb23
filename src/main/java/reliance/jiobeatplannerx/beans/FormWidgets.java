/*
 * Wraps a list of form widgets, each pairing a field name with a values string and a values-id
 * string.
 */
package reliance.jiobeatplannerx.beans;

import java.util.ArrayList;

public class FormWidgets
{

	/**
	 * Null until setWidgets is called; the getter returns the stored list itself, not a copy.
	 */
	ArrayList<FormWidget>	widgets;

	public ArrayList<FormWidget> getWidgets() {
		return widgets;
	}

	public void setWidgets(ArrayList<FormWidget> widgets) {
		this.widgets = widgets;
	}

	// Inner form widget entity class
	public class FormWidget
	{
		/**
		 * FormWidget is a non-static inner class, so each instance needs an enclosing FormWidgets.
		 */
		String	fieldName;

		String	widgetValues;
		String	widgetValuesId;

		public String getFieldName() {
			return fieldName;
		}

		public String getWidgetValues() {
			return widgetValues;
		}

		public String getWidgetValuesId() {
			return widgetValuesId;
		}

		public void setFieldName(String fieldName) {
			this.fieldName = fieldName;
		}

		public void setWidgetValues(String widgetValues) {
			this.widgetValues = widgetValues;
		}

		public void setWidgetValuesId(String widgetValuesId) {
			this.widgetValuesId = widgetValuesId;
		}

	}

}
