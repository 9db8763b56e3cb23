package reliance.jiobeatplannerx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.BeatActionRequest;
import reliance.jiobeatplannerx.beans.network.BeatPlanRequest3;
import reliance.jiobeatplannerx.beans.network.CheckInRequest;
import reliance.jiobeatplannerx.beans.network.DeviceInfoRequest2;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.beans.network.VisitListResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.start.AppDriver;
import reliance.jiobeatplannerx.ui.*;
import reliance.jiobeatplannerx.util.SPref;
import server.Backend;

/**
 * Visit forms (jobs 61-91). The forms share one path: the check-out form picker opens the form's
 * screen with the form entry and the visit (beat store, self-reported place or lead) as extras, the
 * screen shows the form's server pages kept in SPref, Save keeps a draft and Submit checks the visit
 * out with the answers. That path runs end to end for two forms; every other form screen is opened
 * as the picker opens it, on a page laid out as it expects.
 */
@RunWith(RobolectricTestRunner.class)
public class FormJobsTest {

    /** A page of the Jio Phone form as the server's form configuration sends it. */
    static final String JPC_PAGE = "{\"formIndex\":1,\"formTotalCount\":1,\"templateId\":11,\"templateName\":\"Jio Phone\",\"formInfo\":\"\","
            + "\"widgets\":["
            + "{\"fieldName\":\"device\",\"fieldDisplayName\":\"Device\",\"widgetType\":\"DropDown\",\"widgetValues\":\"JioPhone,JioPhone Next\",\"widgetOrder\":2,\"isMandatory\":true,\"isActive\":true,\"DefaultValue\":\"\",\"tempValue\":\"\"},"
            + "{\"fieldName\":\"rating\",\"fieldDisplayName\":\"Satisfaction\",\"widgetType\":\"Radio\",\"widgetValues\":\"Excellent,Good,Average,Poor\",\"widgetOrder\":3,\"isMandatory\":true,\"isActive\":true,\"DefaultValue\":\"\",\"tempValue\":\"\"}]}";

    static final String TEXT_BOX = "{\"fieldName\":\"remarks\",\"fieldDisplayName\":\"Remarks\",\"widgetType\":\"TextBox\",\"widgetValues\":\"\","
            + "\"widgetOrder\":1,\"widgetLength\":50,\"isMandatory\":true,\"isActive\":true,\"DefaultValue\":\"\",\"tempValue\":\"\",\"validationType\":\"\"}";

    /** The current screen while the test talks to the server: keeps the answers the engine hands to handleEvent. */
    public static class AnswerScreen extends BaseActivity {
        final ArrayList<Object[]> events = new ArrayList<>();

        @Override
        public void handleEvent(int eventCode, Object eventData) {
            events.add(new Object[]{eventCode, eventData});
        }
    }

    private AnswerScreen screen;
    private EngineController engine;
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        AppDriver.prepareDevice();
        screen = Robolectric.buildActivity(AnswerScreen.class).get();
        engine = EngineController.getInstance();
        engine.init(RuntimeEnvironment.getApplication());
        UiStateMachine.getInstance().curActivity = screen;
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Sends a request through the engine and waits for the answer at the screen. */
    private Object send(int type, Object bean) throws InterruptedException {
        UiStateMachine.getInstance().curActivity = screen;
        int before = screenEvents();
        engine.addEngineRequest(type, bean);
        for (int i = 0; i < 400 && screenEvents() == before; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer to " + type, screenEvents() > before);
        return ((ApiPacket) lastEvent()[1]).respBean;
    }

    private int screenEvents() {
        return screen.events.size();
    }

    private Object[] lastEvent() {
        return screen.events.get(screen.events.size() - 1);
    }

    /** fse.two starts beat 601 and checks in at its first store; returns that store as the list shows it. */
    private BeatStore checkedInStore() throws Exception {
        send(0, new DeviceInfoRequest2("fse.two", "Field@456", "device-2", false, "0", "127.0.0.1"));
        BeatActionRequest start = new BeatActionRequest();
        start.setBeatId(601);
        start.setBeatAction(2);
        send(23, start);
        CheckInRequest in = new CheckInRequest();
        in.setBeatPlanId(601);
        in.setPrmId("PRM2001");
        in.setLatitude(19.1272);
        in.setLongitude(72.9050);
        in.setCheckInComment("Owner present");
        send(10, in);
        return storeOf601();
    }

    private BeatStore storeOf601() throws Exception {
        BeatPlanRequest3 stores = new BeatPlanRequest3();
        stores.setBeatPlanId(601);
        return ((VisitListResponse) send(2, stores)).getResult().get(0);
    }

    /** The form list entry and its stored page, as the form configuration download leaves them. */
    private static FormList.FormData2 form(String formName, String displayName, String page, String suffix) {
        FormList list = new Gson().fromJson("{\"forms\":[{\"displayName\":\"" + displayName + "\",\"formName\":\"" + formName
                + "\",\"formPages\":1,\"formType\":\"1\",\"isMandatory\":true}]}", FormList.class);
        SPref.setFormTemplateTempData(formName + "1_TEMPLATE_TEMP_" + suffix + "_DATA",
                new Gson().fromJson("{\"template\":" + page + "}", FormTemplateResponse.class).getTemplate());
        return list.getForms().get(0);
    }

    /** The intent the picker builds for a beat store's form. */
    private static Intent pickerIntent(Class<? extends Activity> cls, FormList.FormData2 f, BeatStore store) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("FORM_OBJECT", f);
        intent.putExtra("PLANNED_DETAILS", store);
        intent.putExtra("IS_FORMS_ONLY", false);
        return intent;
    }

    private static void freshLocation() {
        SPref.setLastLatitude(19.1272);
        SPref.setLastLongitude(72.9050);
        SPref.setLastLocationTimestamp(System.currentTimeMillis());
        // how long a fix stays valid: a server setting that the stand-in's config does not send as a long
        SPref.setLong("KEY_LAST_LOCATION_BUFFER_TIME", 180000L);
    }

    /** Job 61: the Jio Phone form, filled and submitted, checks the store out with the form's answers. */
    @Test
    public void jioPhoneFormSubmitChecksTheStoreOut() throws Exception {
        BeatStore store = checkedInStore();
        FormList.FormData2 f = form("JPC", "Jio Phone", JPC_PAGE, "PLANNED");
        Activity form = open(JPCFormActivity.class, f, store);

        ((Spinner) form.getWindow().getDecorView().findViewWithTag(2)).setSelection(1);
        ((RadioButton) form.getWindow().getDecorView().findViewWithTag(3).findViewById(101)).setChecked(true);
        submitAndCheckOut(form);
        BeatStore after = storeOf601();
        assertEquals(3, after.getStatus());
        assertTrue(after.getCheckedOutComment(), after.getCheckedOutComment().contains("Satisfaction=Excellent"));
    }

    /** The same form on a self-reported visit checks the report out (142); the server's answer counts the visit. */
    @Test
    public void dynamicFormOnASelfReportedVisitChecksTheReportOut() throws Exception {
        send(0, new DeviceInfoRequest2("fse.two", "Field@456", "device-2", false, "0", "127.0.0.1"));
        StoreVisitRecord visit = new StoreVisitRecord();
        visit.setReportId(7);
        visit.setLat(19.1272);
        visit.setLon(72.9050);
        FormList.FormData2 f = form("STOCK", "Stock check", "{\"formIndex\":1,\"formTotalCount\":1,\"templateId\":21,"
                + "\"templateName\":\"Stock check\",\"formInfo\":\"\",\"widgets\":[" + TEXT_BOX + "]}", "LOCATION");
        Intent intent = pickerIntent(DynamicFormActivity.class, f, null);
        intent.removeExtra("PLANNED_DETAILS");
        intent.putExtra("LOCATION_DETAILS", visit);
        freshLocation();
        Activity form = app.start(DynamicFormActivity.class, intent);
        UiStateMachine.getInstance().curActivity = (BaseActivity) form;
        android.view.View box = form.getWindow().getDecorView().findViewWithTag(1);
        ((EditText) (box instanceof EditText ? box : box.findViewById(R.id.cet))).setText("Nine units");
        form.findViewById(R.id.submit_form_template_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();

        assertTrue("visit counted", app.runUntil(() -> SPref.getInt("KEY_REMINDER_VISIT_COUNT") == 1, 10000));
    }

    /** Save keeps the filled page as the form's draft (no check-out) and closes the form. */
    @Test
    public void jioPhoneFormSaveKeepsTheDraft() throws Exception {
        send(0, new DeviceInfoRequest2("fse.two", "Field@456", "device-2", false, "0", "127.0.0.1"));
        FormList.FormData2 f = form("JPC", "Jio Phone", JPC_PAGE, "PLANNED");
        Activity form = open(JPCFormActivity.class, f, new BeatStore());
        ((Spinner) form.getWindow().getDecorView().findViewWithTag(2)).setSelection(1);
        ((RadioButton) form.getWindow().getDecorView().findViewWithTag(3).findViewById(102)).setChecked(true);
        form.findViewById(R.id.save_form_template_button).performClick();

        assertTrue("form closed", app.runUntil(form::isFinishing, 5000));
        String draft = SPref.getString("PLANNED_DETAILS-Jio Phone");
        assertTrue(draft, draft.contains("Good"));
        assertTrue(SPref.getFormTemplateTempData("JPC1_TEMPLATE_TEMP_PLANNED_DATA").isSavedOnce());
    }

    /** A required answer left empty stops Submit before the confirmation: nothing is checked out. */
    @Test
    public void emptyRequiredAnswerStopsSubmit() throws Exception {
        FormList.FormData2 f = form("JPC", "Jio Phone", JPC_PAGE, "PLANNED");
        Activity form = open(JPCFormActivity.class, f, new BeatStore());
        ((Spinner) form.getWindow().getDecorView().findViewWithTag(2)).setSelection(1);
        form.findViewById(R.id.submit_form_template_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || shown.findViewById(R.id.btn_continue) == null);
        assertTrue(!form.isFinishing());
        assertEquals("", SPref.getString("PLANNED_DETAILS-val"));
    }

    /** Taps Submit, then the confirmation's check-out choice, and waits for the form to close. */
    private void submitAndCheckOut(Activity form) {
        form.findViewById(R.id.submit_form_template_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.btn_continue).performClick();
        assertTrue("form closed", app.runUntil(form::isFinishing, 10000));
    }

    private Activity open(Class<? extends Activity> cls, FormList.FormData2 f, BeatStore store) {
        freshLocation();
        Activity form = app.start(cls, pickerIntent(cls, f, store));
        UiStateMachine.getInstance().curActivity = (BaseActivity) form;
        return form;
    }

    /**
     * Jobs 79 and 91: a form the app has no own screen for (the service-center visit form among them)
     * opens as a server-defined form and checks the store out.
     */
    @Test
    public void dynamicFormSubmitChecksTheStoreOut() throws Exception {
        BeatStore store = checkedInStore();
        FormList.FormData2 f = form("STOCK", "Stock check", "{\"formIndex\":1,\"formTotalCount\":1,\"templateId\":21,"
                + "\"templateName\":\"Stock check\",\"formInfo\":\"\",\"widgets\":[" + TEXT_BOX + "]}", "PLANNED");
        Activity form = open(DynamicFormActivity.class, f, store);
        android.view.View box = form.getWindow().getDecorView().findViewWithTag(1);
        ((EditText) (box instanceof EditText ? box : box.findViewById(R.id.cet))).setText("Twelve units");
        submitAndCheckOut(form);
        BeatStore after = storeOf601();
        assertEquals(3, after.getStatus());
        assertTrue(after.getCheckedOutComment(), after.getCheckedOutComment().contains("Twelve units"));
    }

    /**
     * A page from a short spec: "1T,2D,3R,4A,5E" gives a text box, a drop-down, a radio group, a
     * date and an editable text box at those widget orders ("1C=A|B": check boxes A and B; O: an OTP
     * box, V: a video picker) (the orders the screens look their widgets up by).
     */
    static String page(String name, String spec) {
        StringBuilder w = new StringBuilder();
        for (String entry : spec.split(",")) {
            String item = entry.split("=")[0];
            char kind = item.charAt(item.length() - 1);
            String order = item.substring(0, item.length() - 1);
            String type = kind == 'D' ? "DropDown" : kind == 'R' ? "Radio" : kind == 'A' ? "Date" : kind == 'E' ? "EditTextBox"
                    : kind == 'C' ? "Checkbox" : kind == 'O' ? "otp" : kind == 'V' ? "VideoPicker" : "TextBox";
            String values = entry.contains("=") ? entry.split("=")[1].replace('|', ',')
                    : kind == 'D' ? "Yes,No,O3,O4,O5,O6,O7,O8,O9,O10,O11,O12" : kind == 'R' ? "Yes,No,O3,O4,O5,O6" : "";
            if (w.length() > 0) w.append(',');
            w.append("{\"fieldName\":\"f").append(order).append("\",\"fieldDisplayName\":\"Field ").append(order)
                    .append("\",\"widgetType\":\"").append(type).append("\",\"widgetValues\":\"")
                    .append(values).append("\",\"widgetOrder\":").append(order)
                    .append(",\"hint\":\"Up to <size> MB, <duration> s\",\"widgetLength\":50,\"isMandatory\":false,\"isActive\":true,\"DefaultValue\":\"\",\"tempValue\":\"\",\"validationType\":\"\"}");
        }
        return "{\"formIndex\":1,\"formTotalCount\":1,\"templateId\":30,\"templateName\":\"" + name
                + "\",\"formInfo\":\"\",\"widgets\":[" + w + "]}";
    }

    /**
     * Jobs 62-77: every visit form screen opens from the picker's extras on its own server page,
     * laid out in the widget orders the screen wires up.
     */
    @Test
    public void eachVisitFormOpensOnItsServerPage() {
        Object[][] forms = {
                {AJIOFormActivity.class, "1D,2D,3D,4D,5D,6D,7D"},
                {HNIFeedbackFormActivity.class, "1R,2T"},
                {MobilityFormActivity.class, "1T,2T,3T,4T,5T,6T,7T,8T,9T,10T,11T,12T,13T,14T,15T,16D,17T,18D,19A"},
                {BuildingPermissionFormActivity.class, "1T,2T,3T,4T,5T,6T,7T,8T,9T,10D,11T,12D,13A,14D,15T,16T"},
                {CustomerAcquisitionFormActivity.class, "1T,2T,3T,4T,5D,6D,7A,8T"},
                {OthersFormActivity.class, "1R,2T"},
                {AddJioPOBFormActivity.class, "1T,2T,3T,4T,5T,6T,7T,8D,9D,10D,11D,12A,13T,14T,15T"},
                {AddJioPrimeFormActivity.class, "1T,2T,3T,4D,5T,6D,7T,8D,9D,10A", "LOCATION_DETAILS"},
                {JioPOBFormActivity.class, "1R,2E,3E,4E,5E,6D,7D,8D,9D,10E,11E,12E,13E,14E,15E,16E,17D"},
                {JioPOBILLFormActivity.class, "1T,2T,3T,4T,5T,6D,7D,8T"},
                {JioLinkIndividualFormActivity.class, "1T,2T,3T,4T,5T,6T,7R,8D"},
                {JioLinkBusinessFormActivity.class, "1T,2T,3T,4T,5T,6T,7R,8D"},
                {FTTXNFormActivity.class, "1T,2T,3T,4T,5T,6T,7D,8D,9D,10D,11D,12D,13T,14A,15D,16D,17T,18T"},
        };
        assertEquals("", openEach(forms));
    }

    /** Opens each form as the picker does; returns what went wrong, empty when every one shows its page. */
    private String openEach(Object[][] forms) {
        StringBuilder failed = new StringBuilder();
        for (Object[] entry : forms) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) entry[0];
            String name = cls.getSimpleName();
            try {
                String kind = entry.length > 2 ? ((String) entry[2]).replace("_DETAILS", "") : "PLANNED";
                FormList.FormData2 f = form(name, name, page(name + " page", (String) entry[1]), kind);
                Intent intent = pickerIntent(cls, f, new BeatStore());
                if (entry.length > 2) {
                    // a self-reported visit or a lead: the picker hands over the visit's place or the lead instead of a beat store
                    intent.removeExtra("PLANNED_DETAILS");
                    String key = (String) entry[2];
                    intent.putExtra(key, key.equals("LOCATION_DETAILS") ? new StoreVisitRecord() : new PlannerStore());
                }
                freshLocation();
                Activity a = app.start(cls, intent);
                TextView title = a.findViewById(R.id.form_template_name_tv);
                CharSequence shown = title == null ? name + " page" : title.getText();
                if (!(name + " page").contentEquals(shown)) failed.append(name).append(" shows '").append(shown).append("'; ");
            } catch (Throwable t) {
                t.printStackTrace();
                failed.append(name).append(": ").append(t).append("; ");
            }
        }
        return failed.toString();
    }

    /** Jobs 68, 70, 75, 81-90: the lead (with the lead under its extra) and self-report forms open on their own server page too. */
    @Test
    public void leadAndSelfReportFormsOpenOnTheirServerPage() {
        // the OTP resend limit of the SMB (and JSV) forms, as the log-in's mobile configuration leaves it
        SPref.setString("JSV_OTPRESEND_ATTEMPTS", "3");
        // the JSV form's lists of values, as the forms download leaves them
        SPref.setString("JSV_LOVS1", "{\"widgets\":["
                + "{\"fieldName\":\"Purpose\",\"widgetValues\":\"Customer Acquisition,Customer Winback\"},"
                + "{\"fieldName\":\"Status\",\"widgetValues\":\"Interested,Lost\"},"
                + "{\"fieldName\":\"Follow Up Reason\",\"widgetValues\":\"Call back\"},"
                + "{\"fieldName\":\"Reason Lost CA\",\"widgetValues\":\"Price,Coverage\"}]}");
        Object[][] forms = {
                {EnterpriseFeedbackFormActivity.class, "1T,2T,3T,4T,5R,6R,7D,8T"},
                {MarcommFeedbackFormActivity.class, "1C=Jio Digital Life|LYF+Jio,2C=Jio|LYF,3C=Jio Digital Life|Other,4C=Yes|No"},
                {JioPOBLeadFormActivity.class, "1T,2T,3T,4T,5T,6T,7T,8T,9T,10D,11C=ILL|BB|SIP|MPLS|Toll Free,12T,13T,14T,15T,16T,17T,18T,"
                        + "19T,20T,21T,22T,23T,24T,25T,26T,27D,28A,29T,30T,31T,32T"},
                {SMBFormActivity.class, "1T,2T,3T,4O,5D,6D,7D,8D,9D,10R,11T,12R,13D,14A,15D"},
                {ERAuditFormActivity.class, "1T"},
                {FTTXBuildingAcquisitionFormActivity.class, "1T,2T,3T,4T,5T,6T,7T,8T,9T,10D,11T,12D,13A,14D,15T,16T", "FTTXLEAD_DETAILS"},
                {FTTXCustomerAcquisitionFormActivity.class, "1T,2T,3T,4T,5D,6D,7A,8T", "FTTXLEAD_DETAILS"},
                {FTTXOthersFeedbackFormActivity.class, "1T,2T,3T,4T,5T,6T,7T,8T,9T,10T,11D,12A,13D,14T,15T", "FTTXLEAD_DETAILS"},
                {FormTemplateActivity.class, "1T,2T,3T,4T,5T,6T,7T,8T,9T,10D,11D,12A,13D,14T,15T", "JIOLINKLEAD_DETAILS"},
                {FormTemplateActivity2.class, "1T,2T,3T,4D,5D,6A,7T", "JIOLINKLEAD_DETAILS"},
                {FormTemplateActivity3.class, "1T,2T,3T,4T,5T,6T,7T,8T,9T,10D,11D,12A,13D,14T,15T", "ENTERPRISELEAD_DETAILS"},
                {FormTemplateActivity4.class, "1T,2T,3T,4D,5D,6A,7T", "ENTERPRISELEAD_DETAILS"},
                {JioBharatForm.class, "1T,2T,3T,4T,5V=size:50|duration:30|compress:1"},
                {JHDLeadFormActivity.class, "1T,2T,3T,4T,5D,6D,7D,8D,9T,10T,11T,12A"},
                {NDCFormActivity.class, "1T"},
                {JSVFormActivity.class, "1T", "CHANNEL_DETAILS"},
        };
        assertEquals("", openEach(forms));
    }
}
