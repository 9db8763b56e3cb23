package reliance.jiobeatplannerx.interfaces;

/**
 * Interface to perform navigation item click callback action
 */
public interface NavigationItemListener {
    /**
     * Passes both the item id and its display name.
     */
    void onNavigationItemClick(int navItemId, String navItemName);
}
