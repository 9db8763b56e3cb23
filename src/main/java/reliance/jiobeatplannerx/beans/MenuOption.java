/*
 * Describes one menu entry by title, icon and an int tag; the tag has no setter, so it is fixed at
 * construction.
 */
package reliance.jiobeatplannerx.beans;

public class MenuOption
{

	private String	title;

	private String	icon;

	private int		tag;

	/**
	 * Tag values numbered 1 to 8, against which a tag passed to the constructor can be checked.
	 */
	public static int	PHONE			= 1;

	public static int	EMAIL			= 2;

	public static int	LOCATION		= 3;

	public static int	WATCH			= 4;

	public static int	NAME			= 5;

	public static int	INFO			= 6;

	public static int	NEARBYBUILDING	= 7;

	public static int	LANDLINE		= 8;

	public MenuOption(String title, String icon, int tag) {
		super();
		this.title = title;
		this.icon = icon;
		this.tag = tag;
	}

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

	public void setTitle(String title) {
		this.title = title;
	}

}
