// Part of the stand-in for the dc.* compound form views (app-specific views of no known library): builds
// their children, each with the id that the form code looks it up by.
package dc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Adds id'd children to the dc form rows.
 */
final class Rows {

    private Rows() {
    }

    /**
     * Makes the row full width with the given orientation.
     */
    static void asRow(LinearLayout row, int orientation) {
        row.setOrientation(orientation);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Gives the child the id and adds it; weight 0 keeps its own width (or the full width in a vertical
     * row), weight above 0 shares the row's width.
     */
    static <T extends View> T add(LinearLayout row, T child, int id, float weight) {
        child.setId(id);
        LinearLayout.LayoutParams params;
        if (weight > 0) {
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        } else if (row.getOrientation() == LinearLayout.VERTICAL) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        row.addView(child, params);
        return child;
    }
}
