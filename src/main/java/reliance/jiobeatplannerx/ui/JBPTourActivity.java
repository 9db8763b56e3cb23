/*
 * Shows a swipeable picture tour whose set of slides is chosen by the integer "TOURTYPE" intent
 * extra, with a row of dot characters marking the current page. onCreate maps the type to one of
 * the drawable arrays and keeps it in currentImages, which the pager adapter, the dot row and the
 * last-page check all read. Page-change callbacks redraw the dots and swap the Next and Finish
 * buttons on the last slide. Skip and Finish share one exit: when launched with
 * "IS_FIRST_TIME_LOGIN" true they open MainActivity2, otherwise they only close. Every resume asks
 * the engine for a reminder visit count, and handleEvent stores a non-null answer in preferences.
 */
package reliance.jiobeatplannerx.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.TourPagerAdapter;
import reliance.jiobeatplannerx.beans.network.ReminderCountResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.SqliteTableManager;
import reliance.jiobeatplannerx.util.SPref;

public class JBPTourActivity extends BaseActivity {
    /**
     * Tour type codes matched against the "TOURTYPE" extra in onCreate; ALL (0) and any value that
     * matches none of them both fall back to tourImages. These fields are not final, so
     * reassigning one at runtime changes which array onCreate picks.
     */
    public static int MYATTENDANCE = 1;
    public static int BEATS = 2;
    public static int CLAIMS = 3;
    public static int LMS = 4;
    public static int ENGINEERS = 5;
    public static int SELFREPORT = 6;
    public static int TEAMNPOB = 7;
    public static int LEAVEINSIGHT = 8;
    public static int MYCENTRAL = 9;
    public static int ALL = 0;
    public static int ATTENDANCEAPPROVAL = 10;
    public static int SELFREPORTINPLACES = 11;

    private ViewPager viewPager;
    private TourPagerAdapter myPager;
    /**
     * Read from the "IS_FIRST_TIME_LOGIN" extra with a default of false, so a launch without that
     * extra makes Skip and Finish simply close the tour.
     */
    boolean isFromLogin = false;
    int type = ALL;
    public static boolean isAppSettingsCalled = false;

    /**
     * Slides for the full tour, used for ALL and for unknown types; the order here is the page
     * order, and the array length sets both the number of dots and which page counts as last.
     */
    int[] tourImages = {
            R.drawable.t1,
            R.drawable.t2,
            R.drawable.t9,
            R.drawable.t10,
            R.drawable.t13,
            R.drawable.t25,
            R.drawable.t27,
            R.drawable.t17,
            R.drawable.t19,
            R.drawable.t24,
            R.drawable.t28,
            R.drawable.t29,
    };

    /**
     * One slide array per feature, each picked in onCreate by its matching type code; adding a
     * feature needs a new array, a new code and a new branch in the if-chain.
     */
    int[] myAttendanceImages = {
            R.drawable.t22,
            R.drawable.t23,
            R.drawable.t25};
    int[] attendanceApprovalImages = {
            R.drawable.t26,
            R.drawable.t27};

    int[] beatsImages = {
            R.drawable.t2,
            R.drawable.t3,
            R.drawable.t4,
            R.drawable.t5,
            R.drawable.t6,
            R.drawable.t8,
            R.drawable.t34,
            R.drawable.t35,
            };
    int[] claimImages = {
            R.drawable.t16,
            R.drawable.t17,
            R.drawable.t18,
    };
    int[] lmsImages = {
            R.drawable.t12,
            R.drawable.t13,
            R.drawable.t14,
            R.drawable.t15,
    };
    int[] engineersImages = {
            R.drawable.t24,
    };
    int[] selfReportImages = {
            R.drawable.t9,
            R.drawable.t10,
            R.drawable.t11,
            R.drawable.t30,
    };
    int[] teamNPobImages = {
            R.drawable.t19,
            R.drawable.t20,
            R.drawable.t21,
    };
    int[] leaveInsightImages = {
            R.drawable.t28,
    };
    int[] myCentralImages = {
            R.drawable.t29,
    };
    int[] selfreportinplaces = {
            R.drawable.t29,
    };

    /**
     * Holds the array chosen in onCreate; the adapter, addDots and onPageScrolled all read this
     * same reference, so it must be assigned before any of them runs.
     */
    int[] currentImages;
    /**
     * Container for the dot indicator; addDots empties and refills it on every call.
     */
    private LinearLayout springDotsIndicatorll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jbp_tour);

        // Apply the system bar insets as padding on the root view
        View rootView = findViewById(R.id.tour_root);
        // Padding the root by the system bar insets keeps content out from under the status and
        // navigation bars; returning the insets unconsumed still lets child views see them, and
        // requestApplyInsets asks for a first dispatch straight away.
        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
            ViewCompat.requestApplyInsets(rootView);
        }

        // On API 35 and above the root gets a white background, so the padded strips behind the
        // system bars show white.
        if (android.os.Build.VERSION.SDK_INT >= 35 && rootView != null) {
            rootView.setBackgroundColor(getColor(R.color.white));
        }

        // The same fixed value 9 is written to all three keys each time the activity is created,
        // overwriting whatever was stored before.
        SPref.setInt("KEY_IS_FR_LOGIN_ENABLED_BEFORE", 9);
        SPref.setInt("KEY_IS_FR_CHECKIN_ENABLED_BEFORE", 9);
        SPref.setInt("KEY_IS_FR_CHECKOUT_ENABLED_BEFORE", 9);

        Intent intent = getIntent();
        isFromLogin = intent.getBooleanExtra("IS_FIRST_TIME_LOGIN", false);
        type = intent.getIntExtra("TOURTYPE", ALL);
        // Example: TOURTYPE 3 matches CLAIMS, giving claimImages with three slides and three dots;
        // TOURTYPE 42 matches nothing and gives tourImages with twelve slides.
        if(type == ALL)
            currentImages = tourImages;
        else if(type == MYATTENDANCE)
            currentImages = myAttendanceImages;
        else if(type == BEATS)
            currentImages = beatsImages;
        else if(type == CLAIMS)
            currentImages = claimImages;
        else if(type == LMS)
            currentImages = lmsImages;
        else if(type == ENGINEERS)
            currentImages = engineersImages;
        else if(type == SELFREPORT)
            currentImages = selfReportImages;
        else if(type == TEAMNPOB)
            currentImages = teamNPobImages;
        else if(type == LEAVEINSIGHT)
            currentImages = leaveInsightImages;
        else if(type == MYCENTRAL)
            currentImages = myCentralImages;
        else if(type == ATTENDANCEAPPROVAL)
            currentImages = attendanceApprovalImages;
        else if(type == SELFREPORTINPLACES)
            currentImages = selfreportinplaces;
        else
            currentImages = tourImages;

        //To Change the display banner on loading
        myPager = new TourPagerAdapter(this, currentImages);
        // Locate the ViewPager
        viewPager = findViewById(R.id.view_pager);
        // Set the ViewPagerAdapter into ViewPager
        viewPager.setAdapter(myPager);

        // The first dot is drawn highlighted here because the pager starts on page 0, and
        // onPageSelected is only reached on later page changes.
        springDotsIndicatorll = (LinearLayout) findViewById(R.id.spring_dots_indicator);
        addDots(currentImages.length, 0);

        // Set SKIP button click listener
        findViewById(R.id.intro_btn_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first-login path opens MainActivity2 and sets FROM_NOTIFICATION (true, since
                // isFromLogin is true in this branch) only when NOTIFICATION_MSG_DETAIL has at
                // least one row; the cursor is closed before the new screen starts, and finish
                // drops the tour from the back stack.
                if(isFromLogin) {
                    Intent intent = new Intent(JBPTourActivity.this.getApplicationContext(), MainActivity2.class);
                    Cursor mCursor = SqliteTableManager.obj.queryTableForCursor(DbTable.NOTIFICATION_MSG_DETAIL, null, null, null, null, null, null);
                    if (mCursor != null && mCursor.getCount() > 0) {
                        intent.putExtra("FROM_NOTIFICATION", isFromLogin);
                    }
                    if (mCursor != null) {
                        mCursor.close();
                    }
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });

        // Set FINISH button click listener
        findViewById(R.id.intro_btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit logic as the Skip button; a change to one handler has to be copied to
                // the other to keep them alike.
                if(isFromLogin) {
                    Intent intent = new Intent(JBPTourActivity.this.getApplicationContext(), MainActivity2.class);
                    Cursor mCursor = SqliteTableManager.obj.queryTableForCursor(DbTable.NOTIFICATION_MSG_DETAIL, null, null, null, null, null, null);
                    if (mCursor != null && mCursor.getCount() > 0) {
                        intent.putExtra("FROM_NOTIFICATION", isFromLogin);
                    }
                    if (mCursor != null) {
                        mCursor.close();
                    }
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });

        // Set NEXT button click listener
        findViewById(R.id.intro_btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page forward; this button is hidden on the last page, where Finish
                // takes its place.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });

        // Set ViewPager.OnPageChangeListener to swap between NEXT & FINISH buttons
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // arg0 is the position of the leftmost visible page during a scroll, so for the
                // three claim slides Finish shows once arg0 reaches 2, and swiping back from the
                // last page brings Next back.
                if (arg0 == (currentImages.length-1)) {
                    findViewById(R.id.intro_btn_next).setVisibility(View.GONE);
                    findViewById(R.id.intro_btn_finish).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.intro_btn_next).setVisibility(View.VISIBLE);
                    findViewById(R.id.intro_btn_finish).setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int arg0) {
                // Rebuilds the whole dot row with the newly selected page highlighted.
                addDots(currentImages.length, arg0);

            }
        });

    }
    /**
     * Recreates sizeOfDots TextViews, each a filled-circle character, colouring the one at
     * currentDotIndex btn_blue_dark and the rest grey; for example, size 4 with index 1 makes the
     * second dot dark.
     */
    private void addDots(int sizeOfDots, int currentDotIndex) {
        springDotsIndicatorll.removeAllViews();
        TextView[] dotTextview = new TextView[sizeOfDots];
        for(int count = 0; count < dotTextview.length; count++) {
            dotTextview[count] = new TextView(this);
            dotTextview[count].setText("\u25CF");
            dotTextview[count].setTextSize(12);
            dotTextview[count].setPadding(8,0,8,0);
            dotTextview[count].setTextColor(this.getColor((currentDotIndex==count)?R.color.btn_blue_dark:R.color.grey_color_theme_jbp));
            springDotsIndicatorll.addView(dotTextview[count]);
        }

    }

    @Override
    public void handleEvent(int event, Object aEventObject) {
        super.handleEvent(event, aEventObject);

        // Event 229 only closes the progress dialog and reports the request time; event 254 also
        // saves the reminder count together with the current time in milliseconds, and leaves both
        // preferences as they were when the bean is null.
        if (event == 229) {
            dismissProgressDialogue();
            ApiPacket packet = (ApiPacket) aEventObject;
            showNetworkSlowMessage(packet.requestTime);
        } else if (event == 254) {
            // Reminder visit count response
            dismissProgressDialogue();
            ApiPacket packet = (ApiPacket) aEventObject;
            showNetworkSlowMessage(packet.requestTime);
            ReminderCountResponse bean = (ReminderCountResponse) packet.respBean;
            if (bean != null) {
                SPref.setInt("KEY_REMINDER_VISIT_COUNT", bean.getResult().getCurrentReminderCount());
                SPref.setLong("KEY_LAST_REMINDERCOUNT_UPDATE_DATETIME", System.currentTimeMillis());
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one; the progress dialog shown here is closed
        // in handleEvent when event 229 or 254 arrives.
        baseEngObj.getVisitCountReminder();
        showProgressDialogue("", false);
    }
}
