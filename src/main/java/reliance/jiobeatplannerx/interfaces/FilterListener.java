/*
 * Callback with one method and no arguments, fired to apply a filter.
 */
package reliance.jiobeatplannerx.interfaces;

public interface FilterListener {
    void onFilter();
}
