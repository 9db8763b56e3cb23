// Stand-in for me.srodrigo.androidhintspinner.HintSpinner (me.srodrigo:androidhintspinner), which is not
// served here; the release build spells it kb.b_2 (Callback: kb.b_2.b_3).
package me.srodrigo.androidhintspinner;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Binds a HintAdapter to a spinner, shows the hint and reports the items the user chooses.
 */
public class HintSpinner<T> {

    private final Spinner spinner;
    private final HintAdapter<T> adapter;
    private final Callback<T> callback;

    public HintSpinner(Spinner spinner, HintAdapter<T> adapter, Callback<T> callback) {
        this.spinner = spinner;
        this.adapter = adapter;
        this.callback = callback;
    }

    /** Sets the adapter and listener and selects the hint. */
    public void init() {
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != adapter.getHintPosition() && callback != null) {
                    callback.onItemSelected(position, adapter.getItem(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        selectHint();
    }

    public void selectHint() {
        spinner.setSelection(adapter.getHintPosition());
    }

    /**
     * Told the position and item the user chose.
     */
    public interface Callback<T> {

        void onItemSelected(int position, T itemAtPosition);
    }
}
