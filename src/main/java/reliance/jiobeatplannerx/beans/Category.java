/*
 * Holds a category's internal name, display name and icon string, set through the constructor and
 * changeable later through setters.
 */
package reliance.jiobeatplannerx.beans;

public class Category extends BaseBean {
	
	private String categoryName;
	private String categoryDisplayName;
	private String categoryIcon;
	
	
	/**
	 * The argument order is display name, then name, then icon, which differs from the field
	 * order; passing the first two the other way round silently swaps the two names.
	 */
	public Category(String _displayName, String _name, String _icon) {
		this.categoryDisplayName = _displayName;
		this.categoryName = _name;
		this.categoryIcon=_icon;
	}
		
	public String getCategoryDisplayName() {
		return categoryDisplayName;
	}
	
	public String getCategoryIcon() {
		return categoryIcon;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryDisplayName(String categoryDisplayName) {
		this.categoryDisplayName = categoryDisplayName;
	}

	public void setCategoryIcon(String categoryIcon) {
		this.categoryIcon = categoryIcon;
	}
	
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}	
	
}
