package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the children of the form row views (EditTextFieldView, DateItemView, HashView...), which
 * carry no layout file: each child gets the id that the form screens look it up by.
 */
final class RowViews {

    private RowViews() {
    }

    /**
     * Gives the view the id and adds it to the row; weight 0 keeps its own width, weight above 0
     * shares the row's width.
     */
    static <T extends View> T add(ViewGroup row, T child, int id, float weight) {
        child.setId(id);
        LinearLayout.LayoutParams params = weight > 0
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.addView(child, params);
        return child;
    }

    /**
     * A text view with the id, sharing the row's width by the weight.
     */
    static TextView text(ViewGroup row, int id, float weight) {
        return add(row, new TextView(row.getContext()), id, weight);
    }

    /**
     * A full width row of the given orientation.
     */
    static void asRow(LinearLayout row, int orientation) {
        row.setOrientation(orientation);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Converts dp to pixels with the screen's density.
     */
    static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
