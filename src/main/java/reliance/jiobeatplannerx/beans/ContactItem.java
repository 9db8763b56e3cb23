/*
 * Holds a title, an icon string and an integer tag for one contact row, with tag values 1 to 7
 * named by the static constants.
 */
package reliance.jiobeatplannerx.beans;

public class ContactItem {
	
	
	public String getIcon() {
		return icon;
	}
	public int getTag() {
		return tag;
	}
	public String getTitle() {
		return title;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	private String title;
	private String icon;
	private int tag;
	/**
	 * These tag constants are public static but not final, so any code can reassign them, and the
	 * tag comparisons compare plain int values.
	 */
	public static int PHONE = 1;
	public static int EMAIL = 2;
	public static int LOCATION= 3;
	public static int WATCH= 4;
	public static int NAME= 5;
	public static int NEARBYBUILDING= 6;
	public static int INFO= 7;
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * The only place tag is set; there is no setTag, so the tag stays fixed after construction.
	 */
	public ContactItem(String _title, String _icon, int _tag) {
		this.title = _title;
		this.icon=_icon;
		this.tag = _tag;
	}
		

}
