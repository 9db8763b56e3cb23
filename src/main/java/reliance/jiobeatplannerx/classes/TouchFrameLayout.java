/*
 * Frame layout that reports the start and end of a touch to an optional listener while still
 * dispatching every event normally, so children receive touches unchanged.
 */
package reliance.jiobeatplannerx.classes;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchFrameLayout extends FrameLayout {

    private TouchListener onTouchListener;

    public TouchFrameLayout(Context context) {
        super(context);
    }

    public interface TouchListener {
        void onTouch();

        void onRelease();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Only ACTION_DOWN and ACTION_UP are reported; a gesture that ends in ACTION_CANCEL
        // triggers neither callback.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (onTouchListener != null)
                    onTouchListener.onTouch();
                break;
            case MotionEvent.ACTION_UP:
                if (onTouchListener != null) {
                    onTouchListener.onRelease();
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setTouchListener(TouchListener listener) {
        onTouchListener = listener;
    }

}
