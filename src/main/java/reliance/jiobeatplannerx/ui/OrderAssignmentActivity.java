package reliance.jiobeatplannerx.ui;

/**
 * The order assignment screen that starts OrderPlacesSearchActivity for a place; only its result
 * code for a picked place is used.
 */
public class OrderAssignmentActivity extends BaseActivity {

    /** Result code OrderPlacesSearchActivity returns with the picked place. */
    public static final int PLACES_SUCCESS_RESPONSE = 101;
}
