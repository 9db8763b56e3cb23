/*
 * Describes one row of a list that can be either a section header or an item. Each constructor
 * fills the fields for its own kind and leaves the other kind's fields null. An untyped data
 * object can be attached through setData.
 */
package reliance.jiobeatplannerx.beans;

import android.graphics.Bitmap;
import android.view.View;

public class ListItem {
	
	private String itemName;
	private String itemID;
	private Bitmap bitmap;
	private boolean isSection;
	private boolean isActive;
	private String sectionName = null;
	private String sectionOrder = null;
	/**
	 * Set only by the section constructor or by setViewReference; the item constructor stores null
	 * here.
	 */
	private View viewReference = null;
	/**
	 * Untyped payload, null until setData is called; readers must cast it to whatever type was
	 * stored.
	 */
	private Object data;

	/**
	 * Builds a header-style row: the item name, ID and bitmap are null and isActive is false, and
	 * isSection is taken as given rather than forced to true.
	 */
	public ListItem(String sectionName, String sectionOrder, boolean isSection, View viewReference){
		this.sectionName = sectionName;
		this.sectionOrder = sectionOrder;
		this.isSection = isSection;
		itemName = null;
		itemID = null;
		bitmap = null;
		isActive = false;
		this.viewReference = viewReference;
	}


	/**
	 * Builds an item-style row: sectionName and sectionOrder keep their null initial values, and
	 * the view reference is null.
	 */
	public ListItem(String itemName, String itemID, Bitmap bitmap, boolean isSection, boolean isActive){
		this.isSection = isSection;
		this.itemName = itemName;
		this.itemID = itemID;
		this.bitmap = bitmap;
		this.isActive = isActive;
		this.viewReference = null;
	}


	public Bitmap getBitmap() {
		return bitmap;
	}


	public Object getData() {
		return data;
	}


	public String getItemID() {
		return itemID;
	}


	public String getItemName() {
		return itemName;
	}


	public String getSectionName() {
		return sectionName;
	}


	public String getSectionOrder() {
		return sectionOrder;
	}


	public View getViewReference() {
		return viewReference;
	}


	public boolean isActive() {
		return isActive;
	}


	public boolean isSection() {
		return isSection;
	}


	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}


	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}


	public void setData(Object data) {
		this.data = data;
	}


	public void setItemID(String itemID) {
		this.itemID = itemID;
	}


	public void setItemName(String itemName) {
		this.itemName = itemName;
	}


	public void setSection(boolean isSection) {
		this.isSection = isSection;
	}


	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}


	public void setSectionOrder(String sectionOrder) {
		this.sectionOrder = sectionOrder;
	}


	public void setViewReference(View viewReference) {
		this.viewReference = viewReference;
	}
}
