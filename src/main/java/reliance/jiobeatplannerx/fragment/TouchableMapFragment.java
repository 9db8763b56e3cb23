/*
 * Wraps the map fragment's view in a TouchFrameLayout so that a listener can be told about touches
 * on the map. onCreateView returns the wrapper as the fragment's root, while getView returns the
 * inner map view.
 */
package reliance.jiobeatplannerx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;
import reliance.jiobeatplannerx.classes.TouchFrameLayout;

public class TouchableMapFragment extends SupportMapFragment {

    private View mOriginalContentView;
    private TouchFrameLayout mTouchView;

    @Override
    public View getView() {
        return mOriginalContentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        mOriginalContentView = super.onCreateView(inflater, parent, savedInstanceState);
        mTouchView = new TouchFrameLayout(getActivity());
        mTouchView.addView(mOriginalContentView);
        return mTouchView;
    }

    /**
     * Valid only after onCreateView has built the wrapper; before that, mTouchView is null.
     */
    public void setTouchListener(TouchFrameLayout.TouchListener touchListener) {
        mTouchView.setTouchListener(touchListener);
    }


}
