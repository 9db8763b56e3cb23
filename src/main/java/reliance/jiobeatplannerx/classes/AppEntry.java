package reliance.jiobeatplannerx.classes;

import android.content.Intent;
import android.graphics.drawable.Drawable;

// a single application item to display and launch
public class AppEntry {

    /**
     * Plain public fields with no constructor; each stays null until assigned.
     */
    public Intent appIntent; // used to launch activity for this application
    public CharSequence title; // title of the application to display
    public Drawable icon; // icon of the application to display

}
