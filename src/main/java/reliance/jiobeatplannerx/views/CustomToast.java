package reliance.jiobeatplannerx.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import reliance.jiobeatplannerx.R;

/**
 * The app's toasts: a plain message (showToast), and a titled message drawn on a coloured card at
 * a given gravity (displayCustomToast, displayCustomErrorToast) after init(context).
 */
public class CustomToast {

    private Context context;

    /**
     * Shows the message as a long toast.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the message on a green (success) or red (error) card at the top of the screen.
     */
    public static void showCustomErrorToast(Context context, String message, boolean isGreen) {
        CustomToast ct = new CustomToast();
        ct.init(context);
        ct.displayCustomErrorToast("", message, Gravity.TOP, false, 3000, isGreen);
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Shows the title and message on a dark card at the gravity; a duration above 2 s (or
     * indefinite) shows it long.
     */
    public void displayCustomToast(String title, String message, int gravity, boolean indefinite, int duration) {
        show(title, message, gravity, indefinite || duration > 2000, context.getResources().getColor(R.color.dark_text_color));
    }

    /**
     * Shows the title and message on a green card when isGreen, else on a red one.
     */
    public void displayCustomErrorToast(String title, String message, int gravity, boolean indefinite, int duration, boolean isGreen) {
        int color = context.getResources().getColor(isGreen ? R.color.green_btn_color : R.color.red_btn_color);
        show(title, message, gravity, indefinite || duration > 2000, color);
    }

    private void show(String title, String message, int gravity, boolean isLong, int color) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(color);
        int pad = RowViews.dp(context, 12);
        card.setPadding(pad, pad, pad, pad);
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(context.getResources().getColor(R.color.white));
            card.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(context.getResources().getColor(R.color.white));
        card.addView(messageView);
        Toast toast = new Toast(context);
        toast.setView(card);
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
