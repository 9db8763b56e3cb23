/*
 * Holds a single flat list of navigation items, each with the same eleven fields as the item types
 * in NavigationConfig. Unlike NavigationConfig, no constructor creates the list here, so
 * getNavigationItems returns null until setNavigationItems is called.
 */
package reliance.jiobeatplannerx.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class NavigationMenu
{

	/**
	 * Null on a new instance, so callers must set it before iterating over it or adding to it.
	 */
	ArrayList<NavigationItem>	navigationItems;

	public ArrayList<NavigationItem> getNavigationItems() {
		return navigationItems;
	}

	/**
	 * Stores the caller's list by reference, so later edits to that list show through the getter.
	 */
	public void setNavigationItems(ArrayList<NavigationItem> navigationItems) {
		this.navigationItems = navigationItems;
	}

	/**
	 * A non-static inner class, so building one needs an enclosing NavigationMenu, as in menu.new
	 * NavigationItem().
	 */
	public class NavigationItem implements Serializable
	{
		private String	featureContent;
		/**
		 * Unset int fields read as 0 and unset flags as false, so a missing featureId and a
		 * featureId of 0 cannot be told apart.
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

}
