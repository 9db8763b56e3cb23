package reliance.jiobeatplannerx.ui;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.ServiceEntry;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.control.DynamicServiceForm;
import reliance.jiobeatplannerx.util.FeedbackFormController;

public class NDCFormActivity extends BaseActivity {
    /**
     * Static, so all instances of this activity share one set of totals, and the values outlive
     * any single activity while the process lives. total and grand_Total start at 0 like the
     * explicit ones.
     */
    public static double total, grand_Total, value1 = 0, value2 = 0, value3 = 0, value4 = 0, value5 = 0;

    private int Fpage1 = 1;
    private int Fpage2 = 2;
    private int Fpage3 = 3;
    private int Fpage4 = 4;
    private int Fpage5 = 5;
    private int Fpage6 = 6;

    /**
     * Starts at 1, matching Fpage1, the first of the six page numbers.
     */
    int currentForm = 1;
    int returedRequestCode;

    StoreVisitRecord locationX;
    PlannerStore poB;
    BeatStore storeInfo;
    FormList.FormData2 formObj;
    PlaceResult placeX;

    ScrollView form_service_container_sv;
    LinearLayout form_template_back_next_ll;
    LinearLayout heading_ll;
    LinearLayout recycler_ll;
    TextView heading_name_tv;
    RecyclerView form_recycler_view;
    TextView form_service_name_tv;
    Button back, next;
    ImageButton upload_ll;
    LinearLayout containerLLView;
    TextView close_ll;
    Button add_ll;
    SeekBar sl;
    final Activity activity = this;
    boolean isFromEdit = false;
    FeedbackFormController formUtil;
    DynamicServiceForm dynamicUI_serviceform = new DynamicServiceForm();
    ArrayList<ServiceEntry> serviceData = new ArrayList<>();

    ArrayList<String> pendingStockDefectiveData = new ArrayList<>();
    ArrayList<String> pendingCustomerComplaintData = new ArrayList<>();

    /**
     * Empty strings rather than null, so string calls on them do not throw before they are filled.
     */
    String PendingCustomerComplaint = "", PendingStockDefective = "";
    String current_date, current_month, todays_date, feedbackFormType;
    ImageButton im1, im2, im3, im4, ib1, ib2;
    EditText et11, et12_1, et9_1;
    public int pendingstockdefectiveCount = 0;
    public int pendingcustomercomplaintCount = 0;

    /**
     * LinkedHashMap keeps insertion order, so iterating returns keys in the order they were put.
     */
    LinkedHashMap<String, String> map = new LinkedHashMap<>();
    String cityName = "";
    boolean isRequestSent = false;

}
