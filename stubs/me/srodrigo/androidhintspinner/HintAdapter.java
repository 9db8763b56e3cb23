// Stand-in for me.srodrigo.androidhintspinner.HintAdapter (me.srodrigo:androidhintspinner), which is not
// served here; the release build spells it kb.a_2.
package me.srodrigo.androidhintspinner;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a spinner plus a hint shown while nothing is chosen. The hint sits one past the last
 * item, so it is shown in the closed spinner but never offered in the drop-down.
 */
public class HintAdapter<T> extends ArrayAdapter<T> {

    private static final int DEFAULT_LAYOUT_RESOURCE = android.R.layout.simple_spinner_dropdown_item;

    private final String hint;

    public HintAdapter(Context context, int hintResource, List<T> data) {
        super(context, DEFAULT_LAYOUT_RESOURCE, new ArrayList<T>(data));
        this.hint = context.getString(hintResource);
    }

    /** The position the spinner selects to show the hint. */
    public int getHintPosition() {
        return getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == getHintPosition()) {
            TextView hintView = (TextView) LayoutInflater.from(getContext()).inflate(DEFAULT_LAYOUT_RESOURCE, parent, false);
            hintView.setText(hint);
            hintView.setTextColor(Color.GRAY);
            return hintView;
        }
        return super.getView(position, convertView, parent);
    }
}
