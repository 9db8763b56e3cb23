/*
 * Holds the three strings of one category entry, all given at construction and each readable and
 * replaceable afterwards through plain accessors.
 */
package reliance.jiobeatplannerx.beans;

public class CategoryItem extends BaseBean
{

	private String categoryDisplayName;
	private String categoryName;
	private String categoryIcon;

	/**
	 * Takes the display name, then the name, then the icon; all three are Strings, so swapped
	 * arguments still compile and callers must keep this order.
	 */
	public CategoryItem(String categoryDisplayName, String categoryName,
			String categoryIcon) {
		super();
		this.categoryDisplayName = categoryDisplayName;
		this.categoryName = categoryName;
		this.categoryIcon = categoryIcon;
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
