/*
 * Models a navigation layout as two lists: sections that each hold rows of entries, and a flat
 * list of main items. The constructors create empty lists, so a fresh config or a fresh section
 * can be read and appended to without null checks. The setters replace a list outright with the
 * caller's instance. MainNavigationItem and NavigationEntry carry the same eleven fields but share
 * no type besides Serializable, so moving data between them means copying each field. All three
 * inner types are non-static, so instances need an enclosing NavigationConfig to be built.
 */
package reliance.jiobeatplannerx.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class NavigationConfig
{

	/**
	 * Sections of the sectioned layout; starts empty, not null.
	 */
	ArrayList<NavigationSection>	newNavigationItems;
	/**
	 * Flat list of top-level items, which also starts empty.
	 */
	ArrayList<MainNavigationItem>	mainItems;

	/**
	 * Both lists are created here, so getMainItems and getNewNavigationItems return a list from
	 * the start; passing null to a setter undoes that.
	 */
	public NavigationConfig() {

		newNavigationItems = new ArrayList<>();
		mainItems = new ArrayList<>();
	}

	/**
	 * Returns the live list, not a copy, so adding to it changes this config.
	 */
	public ArrayList<MainNavigationItem> getMainItems() {
		return mainItems;
	}

	public ArrayList<NavigationSection> getNewNavigationItems() {
		return newNavigationItems;
	}

	/**
	 * Stores the given list by reference, so later changes the caller makes to it show through
	 * here.
	 */
	public void setMainItems(ArrayList<MainNavigationItem> mainItems) {
		this.mainItems = mainItems;
	}

	public void setNewNavigationItems(ArrayList<NavigationSection> newNavigationItems) {
		this.newNavigationItems = newNavigationItems;
	}

	/**
	 * A non-static inner class, so a new instance needs an enclosing NavigationConfig, as in
	 * config.new MainNavigationItem().
	 */
	public class MainNavigationItem implements Serializable
	{
		private String	featureContent;
		/**
		 * featureId and orderId are plain ints that read as 0 when never set, and the three flags
		 * read as false.
		 */
		private int		featureId;
		private String	iconFGColor;
		private String	iconSource;
		private String	iconType;
		private boolean	isActive;
		private boolean	isCheckable;
		private boolean	isHome;
		private String	itemDisplayName;
		private String	itemName;
		/**
		 * Held as an int, while a section's sectionOrder is a String.
		 */
		private int		orderId;

		public String getFeatureContent() {
			return featureContent;
		}

		public int getFeatureId() {
			return featureId;
		}

		public String getIconFGColor() {
			return iconFGColor;
		}

		public String getIconSource() {
			return iconSource;
		}

		public String getIconType() {
			return iconType;
		}

		public String getItemDisplayName() {
			return itemDisplayName;
		}

		public String getItemName() {
			return itemName;
		}

		public int getOrderId() {
			return orderId;
		}

		public boolean isActive() {
			return isActive;
		}

		public boolean isCheckable() {
			return isCheckable;
		}

		public boolean isHome() {
			return isHome;
		}

		public void setActive(boolean isActive) {
			this.isActive = isActive;
		}

		public void setCheckable(boolean isCheckable) {
			this.isCheckable = isCheckable;
		}

		public void setFeatureContent(String featureContent) {
			this.featureContent = featureContent;
		}

		public void setFeatureId(int featureId) {
			this.featureId = featureId;
		}

		public void setHome(boolean isHome) {
			this.isHome = isHome;
		}

		public void setIconFGColor(String iconFGColor) {
			this.iconFGColor = iconFGColor;
		}

		public void setIconSource(String iconSource) {
			this.iconSource = iconSource;
		}

		public void setIconType(String iconType) {
			this.iconType = iconType;
		}

		public void setItemDisplayName(String itemDisplayName) {
			this.itemDisplayName = itemDisplayName;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public void setOrderId(int orderId) {
			this.orderId = orderId;
		}

	}

	/**
	 * Field for field the same as MainNavigationItem, but a separate type, so one cannot be passed
	 * where the other is expected.
	 */
	public class NavigationEntry implements Serializable
	{
		private String	featureContent;
		private int		featureId;
		private String	iconFGColor;
		private String	iconSource;
		private String	iconType;
		private boolean	isActive;
		private boolean	isCheckable;
		private boolean	isHome;
		private String	itemDisplayName;
		private String	itemName;
		private int		orderId;

		public String getFeatureContent() {
			return featureContent;
		}

		public int getFeatureId() {
			return featureId;
		}

		public String getIconFGColor() {
			return iconFGColor;
		}

		public String getIconSource() {
			return iconSource;
		}

		public String getIconType() {
			return iconType;
		}

		public String getItemDisplayName() {
			return itemDisplayName;
		}

		public String getItemName() {
			return itemName;
		}

		public int getOrderId() {
			return orderId;
		}

		public boolean isActive() {
			return isActive;
		}

		public boolean isCheckable() {
			return isCheckable;
		}

		public boolean isHome() {
			return isHome;
		}

		public void setActive(boolean isActive) {
			this.isActive = isActive;
		}

		public void setCheckable(boolean isCheckable) {
			this.isCheckable = isCheckable;
		}

		public void setFeatureContent(String featureContent) {
			this.featureContent = featureContent;
		}

		public void setFeatureId(int featureId) {
			this.featureId = featureId;
		}

		public void setHome(boolean isHome) {
			this.isHome = isHome;
		}

		public void setIconFGColor(String iconFGColor) {
			this.iconFGColor = iconFGColor;
		}

		public void setIconSource(String iconSource) {
			this.iconSource = iconSource;
		}

		public void setIconType(String iconType) {
			this.iconType = iconType;
		}

		public void setItemDisplayName(String itemDisplayName) {
			this.itemDisplayName = itemDisplayName;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public void setOrderId(int orderId) {
			this.orderId = orderId;
		}

	}

	public class NavigationSection implements Serializable
	{
		/**
		 * Held as a String, unlike the int orderId of the rows.
		 */
		String						sectionOrder;
		String						sectionTitle;
		/**
		 * Rows of this section; the constructor below creates this list empty.
		 */
		ArrayList<NavigationEntry>	sectionRows;

		public NavigationSection() {

			sectionRows = new ArrayList<>();
		}

		public String getSectionOrder() {
			return sectionOrder;
		}

		public ArrayList<NavigationEntry> getSectionRows() {
			return sectionRows;
		}

		public String getSectionTitle() {
			return sectionTitle;
		}

		public void setSectionOrder(String sectionOrder) {
			this.sectionOrder = sectionOrder;
		}

		/**
		 * Replaces the row list by reference; passing null leaves getSectionRows returning null.
		 */
		public void setSectionRows(ArrayList<NavigationEntry> sectionRows) {
			this.sectionRows = sectionRows;
		}

		public void setSectionTitle(String sectionTitle) {
			this.sectionTitle = sectionTitle;
		}
	}
}
