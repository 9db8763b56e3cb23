/*
 * Renders a server-supplied form template for one visited entity, validates what the user entered,
 * and either saves the values or uses them to drive a self-beat or planned-beat checkout. onCreate
 * picks the form type from the first known intent extra that is present and builds a
 * FeedbackFormController. showForm then draws the sorted widgets and wires a three-way radio group
 * that shows or hides blocks of widgets. Submitting validates the form, stores a snapshot of the
 * template in SPref, flattens the values into one key-value string, and opens a dialog whose three
 * listeners return with a more flag, check out, or restore the snapshot. Checkout answers come
 * back through handleEvent, which restores the snapshot again, uploads a captured image when one
 * is found, and closes the form with a refresh flag.
 */
package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import app.config.AppConstants;
import app.config.FormStatus;
import reliance.jiobeatplannerx.JioBeatPlanner;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BaseBean;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.GeoLocation;
import reliance.jiobeatplannerx.beans.PlaceResult;
import reliance.jiobeatplannerx.beans.PlannerStore;
import reliance.jiobeatplannerx.beans.StoreVisitRecord;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.beans.network.ImageUploadRequest;
import reliance.jiobeatplannerx.beans.network.LocationStatusResponse;
import reliance.jiobeatplannerx.beans.network.ReminderResponse;
import reliance.jiobeatplannerx.beans.network.ReminderValidityResponse;
import reliance.jiobeatplannerx.beans.network.StringResponse;
import reliance.jiobeatplannerx.beans.network.StringResultResponse;
import reliance.jiobeatplannerx.classes.ApiPacket;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.control.UiStateMachine;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.fragment.SelfCounterHelper;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DateTimeHelper;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.util.FileLogger;
import reliance.jiobeatplannerx.util.LocationSyncUtil;
import reliance.jiobeatplannerx.util.SPref;
import reliance.jiobeatplannerx.views.CustomToast;
import reliance.jiobeatplannerx.views.DateTimeItemView;
import reliance.jiobeatplannerx.views.EditTextFieldView;

/**
 * Activity that renders the dynamic "Others" form template for a place,
 * location, channel, lead, office, planned beat or similar visit. The entered
 * values can be saved locally or submitted together with a checkout.
 */
public class OthersFormActivity extends BaseActivity  {

	/** This layout holds all dynamic views of the form */
	LinearLayout containerLLView = null;

	/** Feedback Form Controller class instance */
	FeedbackFormController formUtil = null;

	/** Determines which form type Place or Location or Channel etc. */
	String feedbackFormType = null;

	/** Dynamic UI factory instance */
	private DynamicUiFactory mGenerateDynUIObj = null;

	private Button mSelectedDateButton = null;

	/** The Save Form Button */
	private Button saveButton;

	/** The Submit Form Button */
	private Button submitButton;

	/** The Prev Form Button */
	private Button prevButton;

	/** The Next Form Button */
	private Button nextButton;

	LinearLayout form_template_save_submit_ll = null;

    /**
     * Form section chosen through the radio group: 1, 2 or 3. The radio listeners and showForm
     * update it. After a self-beat checkout, mSaveClick reads it to decide whether a section
     * snapshot is reloaded and which key that snapshot is read from.
     */
    int currentForm = 1;
	private final int OFORM1 = 1;
	private final int OFORM2 = 2;
	private final int OFORM3 = 3;
	
	/**
	 * Radio buttons with the view ids 101, 102 and 103 inside the group tagged 1. showForm looks
	 * them up after the widgets are built and ties each one to a section number.
	 */
	RadioButton item1;
	RadioButton item2;
	RadioButton item3;

	/**
	 * Template returned by formUtil for feedbackFormType in showForm. On submit its status and
	 * widgets are set before it is written to SPref as a snapshot. After a checkout answer or a
	 * back choice, its widgets are reset from that snapshot.
	 */
	private FormTemplateResponse.FormTemplate mTemplateBean = null;

	/**
	 * Icon-font view that opens the template's form info in an alert. Its click listener is set
	 * only when showForm loaded a template.
	 */
	TextView info=null;

	/**
	 * Icon-font close view. Its click runs the same check as the system back key.
	 */
	TextView close=null;

	private final String TAG = OthersFormActivity.class.getSimpleName();

	/**
	 * Widgets of the loaded template, sorted before rendering. Validation walks this list in that
	 * order and submission flattens it. The restore paths clear and refill it in place and then
	 * hand the same list back to mTemplateBean, so both see the restored values.
	 */
	private ArrayList<FormWidget> mFormWidgetList = null;

	/**
	 * Planned-beat store from the PLANNED_DETAILS extra. It is set only for that form type and is
	 * what checkOutPlannedBeat receives.
	 */
	BeatStore storeInfo;

	/**
	 * Place from the PLACE_DETAILS extra. It is the checkout bean when no poB is present, and its
	 * place id keys the completed flag and the image lookup after a self-beat checkout.
	 */
	PlaceResult placeX;

	/**
	 * Visit record from the LOCATION_DETAILS extra. It is used as the checkout bean and as the
	 * result object when neither poB nor placeX is set.
	 */
	StoreVisitRecord locationX;

	/**
	 * Entity for every form type whose extra is read as a PlannerStore. Its getType() code picks
	 * the result bundle key and the checkout bean, and its partner id keys the image lookup after
	 * checkout.
	 */
	PlannerStore poB;

	/**
	 * Form descriptor from the FORM_OBJECT extra. Its form name prefixes every template snapshot
	 * key and its display name keys saved form data, so the submit, save and restore paths need it
	 * to be present.
	 */
	FormList.FormData2 formObj;

	/**
	 * isFromEdit (IS_FORM_EDIT) stops the more path from appending this form to the filled-forms
	 * list and is passed on to saveFormData. isFormsOnly (IS_FORMS_ONLY) hides the submit button,
	 * which leaves Save as the only way out through the form.
	 */
	boolean isNew = false,isFromEdit=false,isFormsOnly=false;

	/**
	 * Scroll view that hosts containerLLView. showForm replaces its child and scrolls it to the
	 * top.
	 */
	ScrollView scrollView;

	/**
	 * Receives engine answers keyed by event type. Any non-null data is cast to ApiPacket, and the
	 * type of respBean depends on the event. super.handleEvent runs first for every event. The
	 * whole body sits in one try block, so a failed cast or a null anywhere dismisses the progress
	 * dialog and the exception is only printed.
	 */
	@Override
	public void handleEvent(int eventType, Object data) {
		super.handleEvent(eventType, data);
		try {
			// A null payload has no packet to inspect, so the wait ends with a no-data toast and
			// no event branch runs.
			if (data == null) {
				dismissProgressDialogue();
				CustomToast.showToast(this, getString(R.string.no_data_found));
			} else {
				// These two checks run for every non-null packet before its event type is looked
				// at.
				showNetworkSlowMessage(((ApiPacket) data).requestTime);
				checkAppUpdatedVersion(OthersFormActivity.this,
						((ApiPacket) data));
				switch (eventType) {

				// Planned beat checkout response
				case 9: {
					dismissProgressDialogue();
					ApiPacket packet = (ApiPacket) data;
					// Event 9 is read as a ReminderValidityResponse. A null bean skips the dialog
					// and falls into the completed branch below.
					ReminderValidityResponse stringResponse = (ReminderValidityResponse) packet.respBean;

					// Status 5050 asks the user to confirm a check-out outside the boundary named
					// in the message. The coordinates and employee id are read from SPref when the
					// dialog opens, not taken from the response.
					if (stringResponse != null && stringResponse.getStatus() == 5050) {
						final android.app.Dialog dialogView = new android.app.Dialog(
								this);
						dialogView
								.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialogView
								.getWindow()
								.setSoftInputMode(
										WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
						dialogView.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						dialogView.setContentView(R.layout.dialog_sndchck);
						dialogView.setCanceledOnTouchOutside(false);
						// Touching outside does not close the dialog, but the back key does.
						// Closing it without pressing a button sends nothing further.
						dialogView.setCancelable(true);
						String msg = "Check in/out from \""
								+ SPref.getLastLatitude()
								+ ","
								+ SPref.getLastLongitude()
								+ "\" "
								+ "\nby "
								+ SPref.getString("EMPLOYEE_ID")
								+ "  "
								+ "\nis from outside JC/JP boundary. "
								+ "\n\nFor this check in/out"
								+ "\n1. Attendance will not be captured"
								+ "\n2. Claim will not be allowed for travel done"
								+ "\n\nAre you sure you want to continue  ?";
						((TextView) dialogView.findViewById(R.id.msg))
								.setText(msg);
						dialogView.show();
						dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialogView.dismiss();
								// Yes resends the planned-beat checkout through formUtil. Its
								// answer comes back here as event 9 again.
								formUtil.checkOutPlannedBeatWithPreviousData();
							}
						});
						dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialogView.dismiss();
							}
						});

					} else {
						// Every outcome other than status 5050, including a null bean, is handled
						// as a completed checkout. Saved form data for this type is cleared and
						// the caller is told to refresh its list.
						AppUtil.clearFormData(feedbackFormType);
						Intent returnIntent = new Intent();
						returnIntent.putExtra(
								"KEY_REFERESH_DATA_LIST", true);
						Bundle bundle = new Bundle();
						ReminderValidityResponse bean = (ReminderValidityResponse) packet.respBean;
						if (bean != null && bean.getResult() != null) {
							// An isValidForReminder value of 1 adds one to the stored reminder
							// visit count, so 3 becomes 4. Any other value leaves the count as it
							// was.
							if (bean.getResult().getIsValidForReminder() == 1) {
								int visitCount = SPref
										.getInt("KEY_REMINDER_VISIT_COUNT");
								visitCount = visitCount + 1;
								SPref.setInt(
										"KEY_REMINDER_VISIT_COUNT",
										visitCount);
							}
						}
						// The whole packet is returned so the caller can read the checkout answer
						// itself.
						bundle.putSerializable(
								"KEY_CHECK_OUT_RESPONSE_FROM_FORM",
								packet);
						returnIntent.putExtras(bundle);
						setResult(RESULT_OK, returnIntent);
						formUtil.backButtonClick();
					}
				}
					break;

				// Self beat image upload response
				case 143: {
					dismissProgressDialogue();
					ApiPacket packet = (ApiPacket) data;
					// Any code other than 100 closes the activity with the refresh flag, since the
					// checkout itself already succeeded.
					if (packet.respcode == 100) {

						// The bean is read as a StringResultResponse only when respcode is 100.
						StringResultResponse reponse = (StringResultResponse) packet.respBean;

						if (reponse.getStatus() == 5001) {
							// The report id is taken from the request that was sent, not from the
							// response. It selects the local image detail that gets deleted.
							int reportId = ((ImageUploadRequest) packet.reqBean)
									.getReportId();

							formUtil.deleteSelfReportImageDetail(reportId);

							Intent returnIntent = new Intent();
							returnIntent.putExtra(
									"KEY_REFERESH_DATA_LIST", true);
							setResult(RESULT_OK, returnIntent);
							formUtil.backButtonClick();

						} else if (reponse.getStatus() == 5023
								|| reponse.getStatus() == 5022) {
							// Statuses 5022 and 5023 open the session-timeout dialog, whose OK
							// logs the user out. Any other status shows the server message and
							// keeps the form open.
							AppUtil.errorDialog(
									OthersFormActivity.this,
									mResources
											.getString(R.string.alert_title),
									mResources
											.getString(R.string.session_timedout),
									new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// The dialog reaches the button through its tag, so
											// logout and dismissal happen only when that tag is a
											// Dialog.
											if (v.getTag() != null
													&& v.getTag() instanceof Dialog) {
												Dialog dialog = (Dialog) v
														.getTag();
												AppUtil.logoutActivity(
														OthersFormActivity.this,
														false);
												dialog.dismiss();
											}
										}

									}, null, true);
						} else {
							CustomToast.showToast(OthersFormActivity.this,
									reponse.getMessage());
						}
					} else {
						Intent returnIntent = new Intent();
						returnIntent.putExtra(
								"KEY_REFERESH_DATA_LIST", true);
						setResult(RESULT_OK, returnIntent);
						formUtil.backButtonClick();
					}
				}
					break;

				// Self beat checkout response
				case 142: {
					// Self-beat checkout answer. Whatever the outcome, the widgets are first reset
					// from the section-1 snapshot stored by handleSubmitButtonClick, so the form
					// and mTemplateBean hold the values that were submitted.
					dismissProgressDialogue();
					ApiPacket packetfw1 = (ApiPacket) data;

					// Restore the widgets of the first form
					if (feedbackFormType == "CHANNEL_DETAILS") {
						FormTemplateResponse.FormTemplate template = SPref
								.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_CHANNEL_DATA");
						mFormWidgetList.clear();
						mFormWidgetList.addAll(template.getWidgets());
					} else if (feedbackFormType == "OFFICE_DETAILS") {
						FormTemplateResponse.FormTemplate template = SPref
								.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_OFFICE_DATA");
						mFormWidgetList.clear();
						mFormWidgetList.addAll(template.getWidgets());
					} else if (feedbackFormType == "LEAD_DETAILS") {
						FormTemplateResponse.FormTemplate template = SPref
								.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_LEAD_DATA");
						mFormWidgetList.clear();
						mFormWidgetList.addAll(template.getWidgets());
					} else if (feedbackFormType == "FTTXLEAD_DETAILS") {
						FormTemplateResponse.FormTemplate template = SPref
								.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_FTTXLEAD_DATA");
						mFormWidgetList.clear();
						mFormWidgetList.addAll(template.getWidgets());
					} else if (feedbackFormType == "ENTERPRISELEAD_DETAILS") {
						FormTemplateResponse.FormTemplate template = SPref
								.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_ENTERPRISELEAD_DATA");
						mFormWidgetList.clear();
						mFormWidgetList.addAll(template.getWidgets());
					} else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
						FormTemplateResponse.FormTemplate template = SPref
								.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
						mFormWidgetList.clear();
						mFormWidgetList.addAll(template.getWidgets());
					} else if (feedbackFormType == "PLACE_DETAILS") {
						FormTemplateResponse.FormTemplate template = SPref
								.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_PLACE_DATA");
						mFormWidgetList.clear();
						mFormWidgetList.addAll(template.getWidgets());
					} else if (feedbackFormType == "LOCATION_DETAILS") {
						FormTemplateResponse.FormTemplate template = SPref
								.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_LOCATION_DATA");
						mFormWidgetList.clear();
						mFormWidgetList.addAll(template.getWidgets());
					} else if (feedbackFormType == "BUILDING_DETAILS") {
						FormTemplateResponse.FormTemplate template = SPref
								.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_BUILDING_DATA");
						mFormWidgetList.clear();
						mFormWidgetList.addAll(template.getWidgets());
					} else if (feedbackFormType == "JIOPOI_DETAILS") {
						FormTemplateResponse.FormTemplate template = SPref
								.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_JIOPOI_DATA");
						mFormWidgetList.clear();
						mFormWidgetList.addAll(template.getWidgets());
					} else if (feedbackFormType == "JIOPRIME_DETAILS") {
						FormTemplateResponse.FormTemplate template = SPref
								.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_JIOPRIME_DATA");
						mFormWidgetList.clear();
						mFormWidgetList.addAll(template.getWidgets());
					} else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
						FormTemplateResponse.FormTemplate template = SPref
								.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
						mFormWidgetList.clear();
						mFormWidgetList.addAll(template.getWidgets());
					} else if (feedbackFormType == "AJIO_DETAILS") {
						FormTemplateResponse.FormTemplate template = SPref
								.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_AJIO_DATA");
						mFormWidgetList.clear();
						mFormWidgetList.addAll(template.getWidgets());
					} else if (feedbackFormType == "RVF_DETAILS") {
						FormTemplateResponse.FormTemplate template = SPref
								.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_RVF_DATA");
						mFormWidgetList.clear();
						mFormWidgetList.addAll(template.getWidgets());
					} else if (feedbackFormType == "TRENDS_DETAILS") {
						FormTemplateResponse.FormTemplate template = SPref
								.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_TRENDS_DATA");
						mFormWidgetList.clear();
						mFormWidgetList.addAll(template.getWidgets());
					} else if (feedbackFormType == "RESQ_DETAILS") {
						FormTemplateResponse.FormTemplate template = SPref
								.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_RESQ_DATA");
						mFormWidgetList.clear();
						mFormWidgetList.addAll(template.getWidgets());
					} else if (feedbackFormType == "FUEL_ADF_DETAILS") {
						FormTemplateResponse.FormTemplate template = SPref
								.getFormTemplateTempData(formObj.getFormName() + "1_TEMPLATE_TEMP_FUELADF_DATA");
						mFormWidgetList.clear();
						mFormWidgetList.addAll(template.getWidgets());
					}
					// mTemplateBean is set back to the refilled list so later reads of the
					// template see the restored widgets.
					mTemplateBean.setWidgets(mFormWidgetList);

					// A respcode other than 100 only ends the wait. The form stays open with its
					// restored values.
					if (packetfw1.respcode == 100) {
						ReminderResponse stringResponse = (ReminderResponse) packetfw1.respBean;

						if (stringResponse.getStatus() == 5001) {
							// SelfCounterHelper is told about this form type on every 5001,
							// whether or not an image upload follows.
							SelfCounterHelper.updateSelfCounterFormType(feedbackFormType);
							int reportId = stringResponse.getResult().getReportId();
							// An isValidForReminder value of 1 adds one to the stored reminder
							// visit count, as on the planned-beat path.
							if (stringResponse.getResult().getIsValidForReminder() == 1) {
								SPref.setInt("KEY_REMINDER_VISIT_COUNT",
										SPref.getInt("KEY_REMINDER_VISIT_COUNT") + 1);
							}
							// The upload request carries the report id from the checkout result.
							// The branches below fill in its image fields only when a stored image
							// is found.
							ImageUploadRequest reportImageData = new ImageUploadRequest();
							reportImageData.setReportId(reportId);
							String imagePath = null;

							// Mark the check in/out as completed and attach the captured image, if any
							if (feedbackFormType == "JIOPOI_DETAILS") {
								// Each form type passes its own fixed type code and its entity id
								// to both updateCheckInOutCompletedFlagImageTable and
								// getSelfReportInImageBean, and resets its stored pob object
								// details. A type with no branch here, such as PLANNED_DETAILS,
								// leaves imagePath null.
								formUtil.updateCheckInOutCompletedFlagImageTable(12, reportId, poB.getPartnerPrmId());
								SPref.setPobObjectDetails("JIOPOI_DETAILS", "");
								BeatImage imageBean = formUtil.getSelfReportInImageBean(reportId,
										poB.getPartnerPrmId(), 12);
								// The note, local path, image type and encoded stream are set only
								// when a stored image with a non-null path exists. Otherwise
								// imagePath stays null and no upload is queued.
								if (imageBean != null && imageBean.getImagePath() != null) {
									imagePath = imageBean.getImagePath();
									reportImageData.setImageNote(imageBean.getNote());
									reportImageData.setLocalImagePath(imageBean.getImagePath());
									reportImageData.setImageType(imageBean.getImageType());
									reportImageData.setImageStream(AppUtil.createBase64FromFile(imageBean.getImagePath()));
								}
							} else if (feedbackFormType == "PLACE_DETAILS") {
								// Place visits key the flag and the image by the place id instead
								// of a partner id.
								formUtil.updateCheckInOutCompletedFlagImageTable(2, reportId, placeX.getPlace_id());
								SPref.setPobObjectDetails("PLACE_DETAILS", "");
								BeatImage imageBean = formUtil.getSelfReportInImageBean(reportId,
										placeX.getPlace_id(), 2);
								if (imageBean != null && imageBean.getImagePath() != null) {
									imagePath = imageBean.getImagePath();
									reportImageData.setImageNote(imageBean.getNote());
									reportImageData.setLocalImagePath(imageBean.getImagePath());
									reportImageData.setImageType(imageBean.getImageType());
									reportImageData.setImageStream(AppUtil.createBase64FromFile(imageBean.getImagePath()));
								}
							} else if (feedbackFormType == "LOCATION_DETAILS") {
								// Location visits have no entity id, so an empty string is passed
								// to both calls.
								formUtil.updateCheckInOutCompletedFlagImageTable(8, reportId, "");
								SPref.setPobObjectDetails("LOCATION_DETAILS", "");
								BeatImage imageBean = formUtil.getSelfReportInImageBean(reportId, "", 8);
								if (imageBean != null && imageBean.getImagePath() != null) {
									imagePath = imageBean.getImagePath();
									reportImageData.setImageNote(imageBean.getNote());
									reportImageData.setLocalImagePath(imageBean.getImagePath());
									reportImageData.setImageType(imageBean.getImageType());
									reportImageData.setImageStream(AppUtil.createBase64FromFile(imageBean.getImagePath()));
								}
							} else if (feedbackFormType == "BUILDING_DETAILS") {
								formUtil.updateCheckInOutCompletedFlagImageTable(7, reportId, poB.getPartnerPrmId());
								SPref.setPobObjectDetails("BUILDING_DETAILS", "");
								BeatImage imageBean = formUtil.getSelfReportInImageBean(reportId,
										poB.getPartnerPrmId(), 7);
								if (imageBean != null && imageBean.getImagePath() != null) {
									imagePath = imageBean.getImagePath();
									reportImageData.setImageNote(imageBean.getNote());
									reportImageData.setLocalImagePath(imageBean.getImagePath());
									reportImageData.setImageType(imageBean.getImageType());
									reportImageData.setImageStream(AppUtil.createBase64FromFile(imageBean.getImagePath()));
								}
							} else if (feedbackFormType == "CHANNEL_DETAILS") {
								formUtil.updateCheckInOutCompletedFlagImageTable(3, reportId, poB.getPartnerPrmId());
								SPref.setPobObjectDetails("CHANNEL_DETAILS", "");
								BeatImage imageBean = formUtil.getSelfReportInImageBean(reportId,
										poB.getPartnerPrmId(), 3);
								if (imageBean != null && imageBean.getImagePath() != null) {
									imagePath = imageBean.getImagePath();
									reportImageData.setImageNote(imageBean.getNote());
									reportImageData.setLocalImagePath(imageBean.getImagePath());
									reportImageData.setImageType(imageBean.getImageType());
									reportImageData.setImageStream(AppUtil.createBase64FromFile(imageBean.getImagePath()));
								}
							} else if (feedbackFormType == "JIOPRIME_DETAILS") {
								formUtil.updateCheckInOutCompletedFlagImageTable(13, reportId, poB.getPartnerPrmId());
								SPref.setPobObjectDetails("JIOPRIME_DETAILS", "");
								BeatImage imageBean = formUtil.getSelfReportInImageBean(reportId,
										poB.getPartnerPrmId(), 13);
								if (imageBean != null && imageBean.getImagePath() != null) {
									imagePath = imageBean.getImagePath();
									reportImageData.setImageNote(imageBean.getNote());
									reportImageData.setLocalImagePath(imageBean.getImagePath());
									reportImageData.setImageType(imageBean.getImageType());
									reportImageData.setImageStream(AppUtil.createBase64FromFile(imageBean.getImagePath()));
								}
							} else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
								formUtil.updateCheckInOutCompletedFlagImageTable(16, reportId, poB.getPartnerPrmId());
								SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
								BeatImage imageBean = formUtil.getSelfReportInImageBean(reportId,
										poB.getPartnerPrmId(), 16);
								if (imageBean != null && imageBean.getImagePath() != null) {
									imagePath = imageBean.getImagePath();
									reportImageData.setImageNote(imageBean.getNote());
									reportImageData.setLocalImagePath(imageBean.getImagePath());
									reportImageData.setImageType(imageBean.getImageType());
									reportImageData.setImageStream(AppUtil.createBase64FromFile(imageBean.getImagePath()));
								}
							} else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
								formUtil.updateCheckInOutCompletedFlagImageTable(16, reportId, poB.getPartnerPrmId());
								SPref.setPobObjectDetails("ENTERPRISEBUILDING_DETAILS", "");
								BeatImage imageBean = formUtil.getSelfReportInImageBean(reportId,
										poB.getPartnerPrmId(), 16);
								if (imageBean != null && imageBean.getImagePath() != null) {
									imagePath = imageBean.getImagePath();
									reportImageData.setImageNote(imageBean.getNote());
									reportImageData.setLocalImagePath(imageBean.getImagePath());
									reportImageData.setImageType(imageBean.getImageType());
									reportImageData.setImageStream(AppUtil.createBase64FromFile(imageBean.getImagePath()));
								}
							} else if (feedbackFormType == "AJIO_DETAILS") {
								formUtil.updateCheckInOutCompletedFlagImageTable(14, reportId, poB.getPartnerPrmId());
								SPref.setPobObjectDetails("AJIO_DETAILS", "");
								BeatImage imageBean = formUtil.getSelfReportInImageBean(reportId,
										poB.getPartnerPrmId(), 14);
								if (imageBean != null && imageBean.getImagePath() != null) {
									imagePath = imageBean.getImagePath();
									reportImageData.setImageNote(imageBean.getNote());
									reportImageData.setLocalImagePath(imageBean.getImagePath());
									reportImageData.setImageType(imageBean.getImageType());
									reportImageData.setImageStream(AppUtil.createBase64FromFile(imageBean.getImagePath()));
								}
							} else if (feedbackFormType == "RVF_DETAILS") {
								formUtil.updateCheckInOutCompletedFlagImageTable(17, reportId, poB.getPartnerPrmId());
								SPref.setPobObjectDetails("RVF_DETAILS", "");
								BeatImage imageBean = formUtil.getSelfReportInImageBean(reportId,
										poB.getPartnerPrmId(), 17);
								if (imageBean != null && imageBean.getImagePath() != null) {
									imagePath = imageBean.getImagePath();
									reportImageData.setImageNote(imageBean.getNote());
									reportImageData.setLocalImagePath(imageBean.getImagePath());
									reportImageData.setImageType(imageBean.getImageType());
									reportImageData.setImageStream(AppUtil.createBase64FromFile(imageBean.getImagePath()));
								}
							} else if (feedbackFormType == "TRENDS_DETAILS") {
								formUtil.updateCheckInOutCompletedFlagImageTable(15, reportId, poB.getPartnerPrmId());
								SPref.setPobObjectDetails("TRENDS_DETAILS", "");
								BeatImage imageBean = formUtil.getSelfReportInImageBean(reportId,
										poB.getPartnerPrmId(), 15);
								if (imageBean != null && imageBean.getImagePath() != null) {
									imagePath = imageBean.getImagePath();
									reportImageData.setImageNote(imageBean.getNote());
									reportImageData.setLocalImagePath(imageBean.getImagePath());
									reportImageData.setImageType(imageBean.getImageType());
									reportImageData.setImageStream(AppUtil.createBase64FromFile(imageBean.getImagePath()));
								}
							} else if (feedbackFormType == "RESQ_DETAILS") {
								formUtil.updateCheckInOutCompletedFlagImageTable(18, reportId, poB.getPartnerPrmId());
								SPref.setPobObjectDetails("RESQ_DETAILS", "");
								BeatImage imageBean = formUtil.getSelfReportInImageBean(reportId,
										poB.getPartnerPrmId(), 18);
								if (imageBean != null && imageBean.getImagePath() != null) {
									imagePath = imageBean.getImagePath();
									reportImageData.setImageNote(imageBean.getNote());
									reportImageData.setLocalImagePath(imageBean.getImagePath());
									reportImageData.setImageType(imageBean.getImageType());
									reportImageData.setImageStream(AppUtil.createBase64FromFile(imageBean.getImagePath()));
								}
							} else if (feedbackFormType == "FUEL_ADF_DETAILS") {
								formUtil.updateCheckInOutCompletedFlagImageTable(19, reportId, poB.getPartnerPrmId());
								SPref.setPobObjectDetails("FUEL_ADF_DETAILS", "");
								BeatImage imageBean = formUtil.getSelfReportInImageBean(reportId,
										poB.getPartnerPrmId(), 19);
								if (imageBean != null && imageBean.getImagePath() != null) {
									imagePath = imageBean.getImagePath();
									reportImageData.setImageNote(imageBean.getNote());
									reportImageData.setLocalImagePath(imageBean.getImagePath());
									reportImageData.setImageType(imageBean.getImageType());
									reportImageData.setImageStream(AppUtil.createBase64FromFile(imageBean.getImagePath()));
								}
							} else if (feedbackFormType == "OFFICE_DETAILS") {
								formUtil.updateCheckInOutCompletedFlagImageTable(5, reportId, poB.getPartnerPrmId());
								SPref.setPobObjectDetails("OFFICE_DETAILS", "");
								BeatImage imageBean = formUtil.getSelfReportInImageBean(reportId,
										poB.getPartnerPrmId(), 5);
								if (imageBean != null && imageBean.getImagePath() != null) {
									imagePath = imageBean.getImagePath();
									reportImageData.setImageNote(imageBean.getNote());
									reportImageData.setLocalImagePath(imageBean.getImagePath());
									reportImageData.setImageType(imageBean.getImageType());
									reportImageData.setImageStream(AppUtil.createBase64FromFile(imageBean.getImagePath()));
								}
							} else if (feedbackFormType == "LEAD_DETAILS") {
								formUtil.updateCheckInOutCompletedFlagImageTable(6, reportId, poB.getPartnerPrmId());
								SPref.setPobObjectDetails("LEAD_DETAILS", "");
								BeatImage imageBean = formUtil.getSelfReportInImageBean(reportId,
										poB.getPartnerPrmId(), 6);
								if (imageBean != null && imageBean.getImagePath() != null) {
									imagePath = imageBean.getImagePath();
									reportImageData.setImageNote(imageBean.getNote());
									reportImageData.setLocalImagePath(imageBean.getImagePath());
									reportImageData.setImageType(imageBean.getImageType());
									reportImageData.setImageStream(AppUtil.createBase64FromFile(imageBean.getImagePath()));
								}
							} else if (feedbackFormType == "FTTXLEAD_DETAILS") {
								formUtil.updateCheckInOutCompletedFlagImageTable(9, reportId, poB.getPartnerPrmId());
								SPref.setPobObjectDetails("FTTXLEAD_DETAILS", "");
								BeatImage imageBean = formUtil.getSelfReportInImageBean(reportId,
										poB.getPartnerPrmId(), 9);
								if (imageBean != null && imageBean.getImagePath() != null) {
									imagePath = imageBean.getImagePath();
									reportImageData.setImageNote(imageBean.getNote());
									reportImageData.setLocalImagePath(imageBean.getImagePath());
									reportImageData.setImageType(imageBean.getImageType());
									reportImageData.setImageStream(AppUtil.createBase64FromFile(imageBean.getImagePath()));
								}
							} else if (feedbackFormType == "ENTERPRISELEAD_DETAILS") {
								formUtil.updateCheckInOutCompletedFlagImageTable(10, reportId, poB.getPartnerPrmId());
								SPref.setPobObjectDetails("ENTERPRISELEAD_DETAILS", "");
								BeatImage imageBean = formUtil.getSelfReportInImageBean(reportId,
										poB.getPartnerPrmId(), 10);
								if (imageBean != null && imageBean.getImagePath() != null) {
									imagePath = imageBean.getImagePath();
									reportImageData.setImageNote(imageBean.getNote());
									reportImageData.setLocalImagePath(imageBean.getImagePath());
									reportImageData.setImageType(imageBean.getImageType());
									reportImageData.setImageStream(AppUtil.createBase64FromFile(imageBean.getImagePath()));
								}
							} else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
								formUtil.updateCheckInOutCompletedFlagImageTable(11, reportId, poB.getPartnerPrmId());
								SPref.setPobObjectDetails("JIOLINKLEAD_DETAILS", "");
								BeatImage imageBean = formUtil.getSelfReportInImageBean(reportId,
										poB.getPartnerPrmId(), 11);
								if (imageBean != null && imageBean.getImagePath() != null) {
									imagePath = imageBean.getImagePath();
									reportImageData.setImageNote(imageBean.getNote());
									reportImageData.setLocalImagePath(imageBean.getImagePath());
									reportImageData.setImageType(imageBean.getImageType());
									reportImageData.setImageStream(AppUtil.createBase64FromFile(imageBean.getImagePath()));
								}
							}

							// With an image, the upload is queued as event 143 and the activity
							// stays open until that answer closes it. The progress dialog is
							// dismissed at once only when addEngineRequest returns something other
							// than 101. Without an image, the form closes here with the refresh
							// flag.
							if (!TextUtils.isEmpty(imagePath)) {
								if (baseEngObj.addEngineRequest(143, reportImageData) != 101) {
									dismissProgressDialogue();
								}
								CustomToast.showToast(this, getString(R.string.reporting_out_successful));
								AppUtil.clearFormData(feedbackFormType);
							} else {
								dismissProgressDialogue();
								AppUtil.clearFormData(feedbackFormType);
								Intent returnIntent = new Intent();
								returnIntent.putExtra("KEY_REFERESH_DATA_LIST", true);
								setResult(RESULT_OK, returnIntent);
								formUtil.backButtonClick();
							}
						} else if (stringResponse.getStatus() == 5050) {
							// Status 5050 shows the same out-of-boundary confirmation as event 9.
							// Here, yes resends through checkOutSelfBeatWithPreviousData, and the
							// answer comes back as event 142 again.
							final android.app.Dialog dialogView = new android.app.Dialog(
									this);
							dialogView
									.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialogView
									.getWindow()
									.setSoftInputMode(
											WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
							dialogView.getWindow().setBackgroundDrawable(
									new ColorDrawable(Color.TRANSPARENT));
							dialogView.setContentView(R.layout.dialog_sndchck);
							dialogView.setCanceledOnTouchOutside(false);
							dialogView.setCancelable(true);
							String msg = "Check in/out from \""
									+ SPref.getLastLatitude()
									+ ","
									+ SPref.getLastLongitude()
									+ "\" "
									+ "\nby "
									+ SPref.getString("EMPLOYEE_ID")
									+ "  "
									+ "\nis from outside JC/JP boundary. "
									+ "\n\nFor this check in/out"
									+ "\n1. Attendance will not be captured"
									+ "\n2. Claim will not be allowed for travel done"
									+ "\n\nAre you sure you want to continue  ?";
							((TextView) dialogView.findViewById(R.id.msg))
									.setText(msg);
							dialogView.show();
							dialogView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialogView.dismiss();
									formUtil.checkOutSelfBeatWithPreviousData();
								}
							});
							dialogView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialogView.dismiss();
								}
							});
						} else if (stringResponse.getStatus() != 5023
								&& stringResponse.getStatus() != 5022) {
							// Statuses other than 5001, 5050, 5022 and 5023 end the wait with a
							// toast. Status 5007 shows the fixed self-reporting failure text, and
							// any other status shows the server message.
							if (stringResponse.getStatus() == 5007) {
								dismissProgressDialogue();
								CustomToast.showToast(this,
										getString(R.string.self_reporting_checkout_failed));
							} else {
								dismissProgressDialogue();
								CustomToast.showToast(this, stringResponse.getMessage());
							}
						} else {
							// Statuses 5022 and 5023 open the session-timeout dialog, whose OK
							// logs the user out.
							dismissProgressDialogue();
							AppUtil.errorDialog(
									OthersFormActivity.this,
									mResources
											.getString(R.string.alert_title),
									mResources
											.getString(R.string.session_timedout),
									new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											if (v.getTag() != null
													&& v.getTag() instanceof Dialog) {
												Dialog dialog = (Dialog) v
														.getTag();
												AppUtil.logoutActivity(
														OthersFormActivity.this,
														false);
												dialog.dismiss();
											}
										}

									}, null, true);
						}
					} else {
						dismissProgressDialogue();
					}
				}
					break;

				// Unified location response
				case 283: {
					// Unified location lookup. The outcome is only shown as a toast; nothing is
					// stored.
					dismissProgressDialogue();

					ApiPacket packet1 = (ApiPacket) data;
					int responseCode = packet1.respcode;
					if (responseCode == 100) {
						LocationStatusResponse bean = (LocationStatusResponse) packet1.respBean;
						if (bean != null && bean.getResult() != null) {
							if (bean.getResult().getLocation() != null) {
								GeoLocation geoLocation = bean.getResult()
										.getLocation();

								double lat = geoLocation.getLat();
								double lng = geoLocation.getLng();

								// A coordinate of exactly 0,0 is reported as not found, the same
								// as a missing location or a missing result.
								if (lat == 0.0d && lng == 0.0d) {
									CustomToast.showToast(this,
											getString(R.string.unified_loc_notfound));
								} else {
									CustomToast.showToast(this,
											getString(R.string.unified_loc_found));
								}

							} else {
								CustomToast.showToast(this,
										getString(R.string.unified_loc_notfound));
							}
						} else {
							CustomToast.showToast(this,
									getString(R.string.unified_loc_notfound));
						}

					} else {
						// Codes other than 100 go to the shared checkResponse handling with an
						// empty message.
						checkResponse(responseCode, "", false);
					}
				}
					break;

				// Location log sync response
				case 22: {
					// Location log upload answer. It is only written to the file logger, and
					// unlike the other branches it does not dismiss the progress dialog.
					ApiPacket res = (ApiPacket) data;
					if (res.respcode == 100) {
						StringResponse response = (StringResponse) res.respBean;
						if (response.getStatus() == 5001) {
							FileLogger.info("LocationSyncCheck",
									"upload success", true);
							// The returned sync date is trimmed and recorded as the last manual
							// sync, tagged CheckOutSync, only when it equals DateTimeHelper's
							// today value. An empty or different date is ignored.
							String syncTime = response.getResult().trim();
							if (!(syncTime.isEmpty())) {
								if (syncTime
										.equals(DateTimeHelper.getTodaysDate())) {
									LocationSyncUtil.setLastManualSyncTime(
											syncTime, "CheckOutSync");
								}
							}
						} else {
							FileLogger.info("LocationSyncCheck",
									"upload not success " + response.getStatus(),
									true);
						}
					} else {
						FileLogger
								.info("LocationSyncCheck",
										"Server response not success for logsheet upload API"
												+ res.respcode, true);
					}

				}
					break;
				// Unlisted event types only end the wait.
				default:
					dismissProgressDialogue();
				break;
			}
		}
		} catch (Exception e) {
			dismissProgressDialogue();
			e.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {

		if (isCurrentPageSaved()) {

			formUtil.backButtonClick();

		} else {
			formUtil.showExitWarning();
		}
	}

	/**
	 * An Activity Callback Method onCreate State
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.form_template_fragment);

		// Init
		mGenerateDynUIObj = DynamicUiFactory.getInstance();
		// If the factory fails to initialise, onCreate returns with the layout set but with no
		// form type, controller or widgets. initCreate is called only from here, so the buttons
		// are never wired in that case.
		if (mGenerateDynUIObj.init(this) != true) {
			Log.e(TAG, "GenerateDynamicUI init failed");
			return;
		}

		// Determine the form type from the object passed in the intent
		if (getIntent().getSerializableExtra(
				"PLACE_DETAILS") != null) {
			// Extras are tested in a fixed order and the first non-null one wins, so PLACE_DETAILS
			// beats LOCATION_DETAILS, and so on down the chain. Only the field for the winning key
			// is set, and the type string becomes that key. With none present, feedbackFormType
			// stays null and is passed to the controller as null.
			placeX = (PlaceResult) getIntent().getSerializableExtra(
					"PLACE_DETAILS");
			feedbackFormType = "PLACE_DETAILS";
		} else if (getIntent().getSerializableExtra(
				"LOCATION_DETAILS") != null) {
			locationX = (StoreVisitRecord) getIntent().getSerializableExtra(
					"LOCATION_DETAILS");
			feedbackFormType = "LOCATION_DETAILS";
		} else if (getIntent().getSerializableExtra(
				"CHANNEL_DETAILS") != null) {
			poB = (PlannerStore) getIntent()
					.getSerializableExtra(
							"CHANNEL_DETAILS");
			feedbackFormType = "CHANNEL_DETAILS";
		} else if (getIntent().getSerializableExtra(
				"LEAD_DETAILS") != null) {
			poB = (PlannerStore) getIntent()
					.getSerializableExtra(
							"LEAD_DETAILS");
			feedbackFormType = "LEAD_DETAILS";
		} else if (getIntent().getSerializableExtra(
				"OFFICE_DETAILS") != null) {
			poB = (PlannerStore) getIntent()
					.getSerializableExtra(
							"OFFICE_DETAILS");
			feedbackFormType = "OFFICE_DETAILS";
		} else if (getIntent().getSerializableExtra(
				"PLANNED_DETAILS") != null) {
			// Planned beats arrive as a BeatStore. They are the one type whose checkout goes
			// through checkOutPlannedBeat and answers as event 9.
			storeInfo = (BeatStore) getIntent().getSerializableExtra(
					"PLANNED_DETAILS");
			feedbackFormType = "PLANNED_DETAILS";
		} else if (getIntent().getSerializableExtra(
				"BUILDING_DETAILS") != null) {
			poB = (PlannerStore) getIntent()
					.getSerializableExtra(
							"BUILDING_DETAILS");
			feedbackFormType = "BUILDING_DETAILS";
		}  else if (getIntent().getSerializableExtra(
                "FTTXLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent()
                    .getSerializableExtra(
                            "FTTXLEAD_DETAILS");
            feedbackFormType = "FTTXLEAD_DETAILS";
        } else if (getIntent().getSerializableExtra(
                "ENTERPRISELEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent()
                    .getSerializableExtra(
                            "ENTERPRISELEAD_DETAILS");
            feedbackFormType = "ENTERPRISELEAD_DETAILS";
        } else if (getIntent().getSerializableExtra(
                "JIOLINKLEAD_DETAILS") != null) {
            poB = (PlannerStore) getIntent()
                    .getSerializableExtra(
                            "JIOLINKLEAD_DETAILS");
            feedbackFormType = "JIOLINKLEAD_DETAILS";
        } else if (getIntent().getSerializableExtra(
                "JIOPOI_DETAILS") != null) {
            poB = (PlannerStore) getIntent()
                    .getSerializableExtra(
                            "JIOPOI_DETAILS");
            feedbackFormType = "JIOPOI_DETAILS";
        } else if (getIntent().getSerializableExtra(
                "JIOPRIME_DETAILS") != null) {
            poB = (PlannerStore) getIntent()
                    .getSerializableExtra(
                            "JIOPRIME_DETAILS");
            feedbackFormType = "JIOPRIME_DETAILS";
        } else if (getIntent().getSerializableExtra(
                "ENTERPRISEBUILDING_DETAILS") != null) {
            poB = (PlannerStore) getIntent()
                    .getSerializableExtra(
                            "ENTERPRISEBUILDING_DETAILS");
            feedbackFormType = "ENTERPRISEBUILDING_DETAILS";
        }  else if (getIntent().getSerializableExtra(
                "AJIO_DETAILS") != null) {
            poB = (PlannerStore) getIntent()
                    .getSerializableExtra(
                            "AJIO_DETAILS");
            feedbackFormType = "AJIO_DETAILS";
        } else if (getIntent().getSerializableExtra(
                "RVF_DETAILS") != null) {
            poB = (PlannerStore) getIntent()
                    .getSerializableExtra(
                            "RVF_DETAILS");
            feedbackFormType = "RVF_DETAILS";
        } else if (getIntent().getSerializableExtra(
                "TRENDS_DETAILS") != null) {
            poB = (PlannerStore) getIntent()
                    .getSerializableExtra(
                            "TRENDS_DETAILS");
            feedbackFormType = "TRENDS_DETAILS";
        } else if (getIntent().getSerializableExtra(
                "RESQ_DETAILS") != null) {
            poB = (PlannerStore) getIntent()
                    .getSerializableExtra(
                            "RESQ_DETAILS");
            feedbackFormType = "RESQ_DETAILS";
        } else if (getIntent().getSerializableExtra(
                "FUEL_ADF_DETAILS") != null) {
            poB = (PlannerStore) getIntent()
                    .getSerializableExtra(
                            "FUEL_ADF_DETAILS");
            feedbackFormType = "FUEL_ADF_DETAILS";
        }
		// FORM_OBJECT is read for every form type. Its names key the stored template snapshots and
		// the saved form data.
		formObj = (FormList.FormData2) getIntent().getSerializableExtra("FORM_OBJECT");


		isFromEdit = getIntent().getBooleanExtra("IS_FORM_EDIT", false);
		isFormsOnly = getIntent().getBooleanExtra("IS_FORMS_ONLY", false);

		// The controller receives the chosen type, the form descriptor, the starting section 1 and
		// the engine. If its constructor throws, the activity shows an error toast and finishes
		// before any view is built.
		try {
			formUtil = new FeedbackFormController(this, feedbackFormType,
					formObj,currentForm,baseEngObj);
		} catch (Exception e) {
			Toast.makeText(OthersFormActivity.this,
					getString(R.string.forms_error),
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}


		initCreate();

	}

	/**
	 * Builds the vertical container that the dynamic widgets are added to, looks up the fixed
	 * buttons and icon views, draws the form with showForm, and only then wires the buttons. Both
	 * Save and Submit go through handleSubmitButtonClick, so saving also needs a fully valid form.
	 */
	private void initCreate() {
		scrollView=(ScrollView) findViewById(R.id.form_template_container_sv);
		containerLLView = new LinearLayout(this);
		containerLLView.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		containerLLView.setLayoutParams(params);
		containerLLView.setBackgroundColor(JioBeatPlanner.getContext()
				.getResources().getColor(R.color.alert_white_bg));
		saveButton = (Button) findViewById(R.id.save_form_template_button);

		submitButton = (Button) findViewById(R.id.submit_form_template_button);

		prevButton = (Button) findViewById(R.id.prev_form_template_button);

		nextButton = (Button) findViewById(R.id.next_form_template_button);

		form_template_save_submit_ll = (LinearLayout) findViewById(R.id.form_template_save_submit_ll);

		info=(TextView) findViewById(R.id.info);
		// The info and close views show icon glyphs from the icomoon typeface at text size 20.
		info.setTypeface(AppUtil.getIcomoonTypeface(this));
		info.setText(R.string.icon_info);
		info.setTextSize(20);

		close=(TextView) findViewById(R.id.close);
		close.setTypeface(AppUtil.getIcomoonTypeface(this));
		close.setText(R.string.icon_close);
		close.setTextSize(20);

		showForm();

		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Save passes true. After the same validation, snapshot and location checks, the
				// flattened data is stored and handleSaveButtonClick saves the form and finishes
				// the activity.
				handleSubmitButtonClick(true);
			}
		});

		submitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OthersFormActivity.this
						.handleSubmitButtonClick(false);
			}
		});

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isCurrentPageSaved()) {
					formUtil.backButtonClick();
				} else {
					formUtil.showExitWarning();
				}
			}
		});

	}

	/**
	 * An Activity Callback Method onDestroy State
	 */
	@Override
	public void onDestroy() {
		// The list is cleared before the field is nulled, which also empties it for mTemplateBean
		// whenever that template holds the same list object.
		super.onDestroy();
		mGenerateDynUIObj = null;
		if (mFormWidgetList != null)
			mFormWidgetList.clear();
		mFormWidgetList = null;
	}

	/**
	 * An Activity Callback Method onPause State
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * An Activity Callback Method onResume State
	 */
	@Override
	public void onResume() {

		// When the base class has no state machine yet, the shared UiStateMachine instance is
		// taken and its curActivity is set to this activity. The soft keyboard is kept hidden on
		// every resume, both through the window mode and by an explicit hide.
		super.onResume();
		if (statMachineObj == null) {
			statMachineObj = UiStateMachine.getInstance();
			statMachineObj.curActivity = this;
		}

		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		hideKeyboardFromScreen(OthersFormActivity.this);
	}

	/**
	 * Rebuilds the form from scratch. It clears the container, resets the buttons, loads the
	 * template, sorts and renders the widgets, wires the section radio group and applies the
	 * section that is checked at first. With no template, only a toast is shown and the scroll
	 * view keeps its old content.
	 */
	private void showForm() {
		containerLLView.removeAllViewsInLayout();
		containerLLView.invalidate();
		scrollView.fullScroll(View.FOCUS_UP);
		// Prev and Next are hidden on every showForm, and nothing in this activity shows them;
		// sections are switched with the radio group.
		prevButton.setVisibility(View.GONE);
		saveButton.setVisibility(View.VISIBLE);
		if(!isFormsOnly)
			submitButton.setVisibility(View.VISIBLE);
		else
			submitButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
		mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
			if (mTemplateBean != null) {
			mFormWidgetList = mTemplateBean.getWidgets();
				// The listener reads mTemplateBean when it is clicked, so it shows the form info
				// of the template loaded most recently.
				info.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AppUtil.infoAlertDialog(OthersFormActivity.this,mTemplateBean.getFormInfo());

					}
				});
				formUtil.setOptionValuesInArrayList(mFormWidgetList);

			((TextView) findViewById(R.id.form_template_name_tv))
					.setText(mTemplateBean.getTemplateName());

			// Widgets are sorted before createDynamicWidget, so their views are added in that
			// order. Validation later walks the same sorted list.
			Collections.sort(mFormWidgetList);
			formUtil.createDynamicWidget(containerLLView, mFormWidgetList);

			// The first widget is the radio group that selects the form section
			RadioGroup rgp = (RadioGroup) containerLLView.findViewWithTag(1);

				// The section buttons are looked up by the fixed ids 101 to 103 inside the group
				// tagged 1. The template has to render them there, otherwise wiring the listeners
				// below throws out of showForm.
				item1=(RadioButton) rgp.findViewById(101);
				item2=(RadioButton) rgp.findViewById(102);
				item3=(RadioButton) rgp.findViewById(103);

			// Each section button stores its number in currentForm and re-applies visibility. The
			// views keep what was typed into them; only their visibility changes.
			item1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentForm = 1;
					setItems(containerLLView, 1,mFormWidgetList);

                }
            });

			item2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentForm = 2;
					setItems(containerLLView,2,mFormWidgetList);
                }
            });

			item3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentForm = 3;
					setItems(containerLLView,3,mFormWidgetList);
                }
            });


			// The section checked when the widgets are built is applied once here. If none of the
			// three is checked, every widget keeps the visibility it was rendered with.
			if(item1.isChecked()){
				currentForm = 1;
				setItems(containerLLView, 1,mFormWidgetList);
			}else if(item2.isChecked()){
				currentForm = 2;
				setItems(containerLLView,2,mFormWidgetList);
				}else if(item3.isChecked()){
				currentForm = 3;
				setItems(containerLLView,3,mFormWidgetList);
			}

			// The scroll view's old child is removed before the rebuilt container is added.
			scrollView.removeAllViews();
			scrollView.addView(containerLLView);

		} else {
			formUtil.showToastMessage(
					getString(R.string.template_not_available), false);
		}

	}

	/**
	 * Shows widgets 2-5 and/or 6-9 (and their labels) depending on the
	 * selected form section.
	 */
	private void setItems(LinearLayout containerLLView, int i,ArrayList<FormWidget> data) {
		// Walks ids from 1 up to data.size() but acts only on 2 to 9. With 6 widgets, only ids 2
		// to 6 are touched, and widget 1 and widgets 10 onward keep their visibility. Each touched
		// id needs both a view tagged with the Integer id and a label tagged tv_<id>, or the call
		// fails. Section 2 hides 2 to 5 and shows 6 to 9, section 3 shows 2 to 9, and any other
		// number changes nothing.
		int id=1;
		while(id<=data.size()){
			if(i==1) {
				if (id == 2 || id == 3 || id == 4 || id == 5) {
					(containerLLView.findViewWithTag(id)).setVisibility(View.VISIBLE);
					(containerLLView.findViewWithTag("tv_"+id)).setVisibility(View.VISIBLE);
				}
				if (id == 6 || id == 7 || id == 8 || id == 9) {
					(containerLLView.findViewWithTag(id)).setVisibility(View.GONE);
					(containerLLView.findViewWithTag("tv_"+id)).setVisibility(View.GONE);
				}
			}
			if(i==2) {
				if (id == 2 || id == 3 || id == 4 || id == 5) {
					(containerLLView.findViewWithTag(id)).setVisibility(View.GONE);
					(containerLLView.findViewWithTag("tv_"+id)).setVisibility(View.GONE);
				}
				if (id == 6 || id == 7 || id == 8 || id == 9) {
					(containerLLView.findViewWithTag(id)).setVisibility(View.VISIBLE);
					(containerLLView.findViewWithTag("tv_"+id)).setVisibility(View.VISIBLE);
				}
			}
			if(i==3) {
				if (id == 2 || id == 3 || id == 4 || id == 5) {
					(containerLLView.findViewWithTag(id)).setVisibility(View.VISIBLE);
					(containerLLView.findViewWithTag("tv_"+id)).setVisibility(View.VISIBLE);
				}
				if (id == 6 || id == 7 || id == 8 || id == 9) {
					(containerLLView.findViewWithTag(id)).setVisibility(View.VISIBLE);
					(containerLLView.findViewWithTag("tv_"+id)).setVisibility(View.VISIBLE);
				}
			}


			id++;
		}

			}

	/**
	 * Validates the form widgets and copies the entered values into the
	 * widgets' temp values.
	 *
	 * @param mIsFormSaved true when validating for a save
	 * @param isSubmit true to mark the invalid fields with an error
	 * @return FormStatus
	 */
	private FormStatus handleFormValidation(boolean mIsFormSaved,boolean isSubmit) {
		// The result starts as valid, and the two flags only ever change from false to true. After
		// each handled widget, save mode returns INVALID at once on a malformed value, while a
		// missing mandatory value downgrades the result to INCOMPLETE_AND_SAVED and the walk goes
		// on. Without save mode, either flag returns INVALID at once. Widgets after the stopping
		// point keep their old temp values.
		FormStatus mReturnMode = FormStatus.VALID_AND_SAVED;
		boolean mInvalidFlag = false;
		boolean mBackPressFlag = false;

		View v = null;
		EditText etText = null;
		EditTextFieldView edittextview = null;
		DateTimeItemView dateTimeItemView = null;
		TextView tvDate = null;
		TextView tvTime = null;

		for (FormWidget objWidget : mFormWidgetList) {
			switch (objWidget.getWidgetType()) {
			case "TextAreaBig":
			case "TextBox":

				// Text widgets are found by the tag equal to their widget order.
				v = containerLLView.findViewWithTag(objWidget.getWidgetOrder());
				etText = (EditText) v;
				// A mandatory field is reported missing only when it is also active. An inactive,
				// empty mandatory field falls through to the email and phone rules below. On
				// submit the error is set on the field itself; otherwise a toast naming the field
				// is shown.
				if (objWidget.isMandatory()
						&& etText.getText().toString().length() == 0
						&& objWidget.isActive()) {
					if (isSubmit) {
						etText.setFocusable(true);
						etText.setError(getString(R.string.field_cannot_empty));
					} else {
						formUtil.showToastMessage(
								objWidget.getFieldDisplayName()+" "+getString(R.string.cannot_be_empty),
								false, mIsFormSaved);
					}
					mBackPressFlag = true;

				} else if (objWidget.getValidationType().equals("email")) {
					if (!AppUtil.isValidMail(etText.getText().toString())) {

						if (etText.getText().toString().trim().equals("")
								&& !objWidget.isMandatory()) {
							objWidget.setTempValue(etText.getText()
									.toString());

						} else {
							if (isSubmit) {
								etText.setFocusable(true);
								etText.setError(getString(R.string.invalid_email));
							} else {
								formUtil.showToastMessage(getString(R.string.invalid_email),
										false, false);
							}
							mInvalidFlag = true;
						}

					} else {
						objWidget.setTempValue(etText.getText()
								.toString());
					}

				} else if (objWidget.getValidationType().equals("phone")) {

					// Length is counted after trimming and must be 10 to 20 inclusive.
					// "9876543210" (10) passes; "12345" (5) or a 21-character value fails. The
					// characters themselves are not checked. An empty optional phone field is
					// accepted and stored as typed.
					int phoneLength = etText.getText().toString().trim().length();

					if ((phoneLength > 20 || phoneLength < 10) && (phoneLength != 0 || objWidget.isMandatory())) {

						if (isSubmit) {
							etText.setFocusable(true);
							etText.setError("Invalid " + objWidget.getFieldDisplayName());
						} else {
							formUtil.showToastMessage("Invalid " + objWidget.getFieldDisplayName(),
									false, false);
						}
						mInvalidFlag = true;

					} else {
						objWidget.setTempValue(etText.getText()
								.toString());

					}
				} else {
					objWidget.setTempValue(etText.getText().toString());

				}
				break;

			case "EditTextBox":

				// For EditTextBox, only mandatory active widgets are checked. Any other
				// EditTextBox stores its text as typed.
				v = containerLLView.findViewWithTag(objWidget.getWidgetOrder());
				edittextview = (EditTextFieldView) v;
				etText = (EditText) edittextview
						.findViewById(R.id.cet);
				// A mandatory active field that is blank after trimming is missing. A non-blank
				// one with phone validation must be 10 to 20 characters after trimming, so 9
				// characters fail and 10 pass. Text is always stored as typed, without trimming.
				if (objWidget.isMandatory() && objWidget.isActive()) {
					if (etText.getText().toString().trim().length() == 0) {
						if (isSubmit) {
							etText.setFocusable(true);
							etText.setError(getString(R.string.field_cannot_empty));
						} else {
							formUtil.showToastMessage(
									objWidget.getFieldDisplayName()+" "+getString(R.string.cannot_be_empty),
									false, mIsFormSaved);
						}
						mBackPressFlag = true;

					} else if (objWidget.getValidationType().equals("phone")) {

						int phoneLength = etText.getText().toString().trim().length();

						if (phoneLength < 10 || phoneLength > 20) {

							if (isSubmit) {
								etText.setFocusable(true);
								etText.setError("Invalid " + objWidget.getFieldDisplayName());
							} else {
								formUtil.showToastMessage("Invalid " + objWidget.getFieldDisplayName(),
										false, false);
							}
							mInvalidFlag = true;

						} else {
							objWidget.setTempValue(etText.getText()
									.toString());
						}

					} else {
						objWidget.setTempValue(etText.getText()
								.toString());

					}
				} else {
					objWidget.setTempValue(etText.getText().toString());
				}
				break;

			case "DropDown":

				Spinner spinner = null;
				// A mandatory active dropdown whose selected item prints as empty text counts as
				// missing. The error is set on the selected row's TextView when that row exists,
				// and a toast is shown otherwise. The stored value is the selected item's
				// toString.
				v = containerLLView.findViewWithTag(objWidget.getWidgetOrder());
				spinner = (Spinner) v;

				if (objWidget.isMandatory()
						&& spinner.getSelectedItem().toString().length() == 0
						&& objWidget.isActive()) {

					if (spinner.getSelectedView() != null) {
                        ((TextView) spinner.getSelectedView())
                                .setError(getString(R.string.radio_option_cannot_be_empty)+" " +
                                        objWidget.getFieldDisplayName());
					} else {
                        formUtil.showToastMessage(
                                getString(R.string.radio_option_cannot_be_empty)+" " +
                                        objWidget.getFieldDisplayName(),
                                false, mIsFormSaved);
					}
					mBackPressFlag = true;

				} else {
					objWidget.setTempValue(spinner.getSelectedItem()
							.toString());
				}

				break;

            case "Radio":

				View vr = null;
				RadioGroup rg=null;

				// The checked button's text is the value, or null when nothing is checked. A
				// mandatory active group with no choice always toasts, and on submit also sets the
				// error on the button with id 101 inside that group. An optional group with no
				// choice stores null.
				vr = containerLLView.findViewWithTag(objWidget.getWidgetOrder());
				rg = (RadioGroup) vr;
				RadioButton radioButton = (RadioButton) rg.findViewById(rg.getCheckedRadioButtonId());

				String checkedRadioVal=null;
				if(radioButton!=null) {
					checkedRadioVal = radioButton.getText().toString();
				}

				if (objWidget.isMandatory()
						&& TextUtils.isEmpty(checkedRadioVal)
						&& objWidget.isActive()) {

                    formUtil.showToastMessage(
                            getString(R.string.radio_option_cannot_be_empty)+" " +
                                    objWidget.getFieldDisplayName(),
                            false, mIsFormSaved);

					if(isSubmit) {
                        ((RadioButton) rg.findViewById(101)).setError(getString(R.string.radio_option_cannot_be_empty)+" " +
                                objWidget.getFieldDisplayName());
                    }
					mBackPressFlag = true;

				} else {
					objWidget.setTempValue(checkedRadioVal);
				}

				break;

			case "Checkbox":
				// Each option's box is found by the tag <option>_<widget order>, so option Yes on
				// widget 4 is Yes_4. Options that have no matching box are skipped.
				boolean checkFlag = false;

				CheckBox mCheckBox = null;
				ArrayList<String> mStatusListAll = objWidget.getWidgetValuesArray();
				ArrayList<String> mStatusList = new ArrayList<String>();

				for (String mString : mStatusListAll) {

					mCheckBox = (CheckBox) containerLLView.findViewWithTag(mString+"_"+objWidget.getWidgetOrder());
					if (mCheckBox != null) {

						if (mCheckBox.isChecked()) {

							mStatusList.add(mCheckBox.getText().toString());
							checkFlag = true;

						}
					}
				}

				// Only the checked texts are stored, in option order. With nothing checked, the
				// temp values are cleared. Only a mandatory active widget on submit then counts as
				// malformed; it does not count as missing.
				objWidget.setTempValues(mStatusList);
				if (!checkFlag && isSubmit && objWidget.isMandatory()
						&& objWidget.isActive()) {
					Toast.makeText(this,
							getString(R.string.checkbox_error) + " : " + objWidget.getFieldDisplayName(),
							Toast.LENGTH_SHORT).show();
					mInvalidFlag = true;
				}

				break;

			case "Date":

				v = containerLLView.findViewWithTag(objWidget.getWidgetOrder());
				// Date widgets are found by their widget order, and the date and time texts are
				// read from the datetv and timetv views inside them.
				dateTimeItemView = (DateTimeItemView) v;
				tvDate = (TextView) dateTimeItemView
						.findViewById(R.id.datetv);
				tvTime = (TextView) dateTimeItemView
						.findViewById(R.id.timetv);

				String dateval = null, timeval = null;

				if (tvDate != null) {
					dateval = tvDate.getText().toString();
				}
				if (tvTime != null) {
					timeval = tvTime.getText().toString();
				}

				// A date text d and a time text t are stored as d, a space, then t. A missing view
				// contributes the text null to that string.
				String mStatus = dateval + " " + timeval;

				// A mandatory date counts as missing only when both texts are empty, and isActive
				// is not checked for this type. A date with only one of the two parts is accepted.
				if (objWidget.isMandatory() && TextUtils.isEmpty(dateval) && TextUtils.isEmpty(timeval)) {
                    formUtil.showToastMessage(objWidget.getFieldDisplayName()+" "+
                            getString(R.string.cannot_be_empty),
                            false, mIsFormSaved);
					mBackPressFlag = true;

				} else {
					objWidget.setTempValue(mStatus);
				}

				break;

			// Unknown widget types skip the status check below, so they can neither fail the form
			// nor stop the walk.
			default:
				continue;
			}
			if(mIsFormSaved && mInvalidFlag){
				mReturnMode = FormStatus.INVALID;
				break;
			}else if(!mIsFormSaved && (mBackPressFlag || mInvalidFlag)){
				mReturnMode = FormStatus.INVALID;
				break;
			}else if(mIsFormSaved && !mInvalidFlag && mBackPressFlag){
				mReturnMode = FormStatus.INCOMPLETE_AND_SAVED;
			}

		}
        return mReturnMode;

	}

	/**
	 * A Save Form Button Handler for SaveButton
	 */
	private void handleSaveButtonClick() {
		// Validates again in save mode, which toasts missing fields instead of marking them. Only
		// a result of VALID_AND_SAVED is written through saveFormData; any other result shows the
		// incomplete-form toast and the activity stays open.
		FormStatus mStatus = handleFormValidation(true, false);

		if (mStatus == FormStatus.VALID_AND_SAVED) {

			formUtil.saveFormData(mStatus, mFormWidgetList, isFromEdit);

				formUtil.showToastMessage(
						getString(R.string.form_data_saved_successfully), true);
				// Save is disabled so it cannot be pressed again during the one-second delay
				// before the activity finishes.
				saveButton.setEnabled(false);
				
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
				  @Override
				  public void run() {
				   finish();
				  }
				}, 1 * 1000);
				

		} else {
			formUtil.showToastMessage(
					getString(R.string.form_data_incomplete), false);
		}

	}

	/**
	 * Handler for the Save and Submit Buttons
	 *
	 * @param isSaveForm true to only save the form data
	 */
	private void handleSubmitButtonClick(boolean isSaveForm) {
		// Submit-mode validation marks invalid fields and stops at the first failing widget.
		// Nothing below runs unless the whole form is valid, which also applies to a save made
		// through this method.
		FormStatus mStatus = handleFormValidation(false, true);

		if (mStatus == FormStatus.VALID_AND_SAVED) {

			// The snapshot key is the form name plus 1_TEMPLATE_TEMP_<type>_DATA, so form name F
			// with CHANNEL_DETAILS gives F1_TEMPLATE_TEMP_CHANNEL_DATA. The restore paths in
			// handleEvent and mBackClick read the same keys.
			mTemplateBean.setStatus(mStatus);
			mTemplateBean.setWidgets(mFormWidgetList);

			// Determine the form type
			if (feedbackFormType == "CHANNEL_DETAILS") {
				SPref.setFormTemplateTempData(formObj.getFormName()+"1_TEMPLATE_TEMP_CHANNEL_DATA",
						mTemplateBean);
			} else if (feedbackFormType == "OFFICE_DETAILS") {
				SPref.setFormTemplateTempData(formObj.getFormName()+"1_TEMPLATE_TEMP_OFFICE_DATA",
						mTemplateBean);
			} else if (feedbackFormType == "LEAD_DETAILS") {
				SPref.setFormTemplateTempData(formObj.getFormName()+"1_TEMPLATE_TEMP_LEAD_DATA",
						mTemplateBean);
            } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()+"1_TEMPLATE_TEMP_FTTXLEAD_DATA",
                        mTemplateBean);
            } else if (feedbackFormType == "ENTERPRISELEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()+"1_TEMPLATE_TEMP_ENTERPRISELEAD_DATA",
                        mTemplateBean);
            } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()+"1_TEMPLATE_TEMP_JIOLINKLEAD_DATA",
                        mTemplateBean);
            } else if (feedbackFormType == "JIOPOI_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()+"1_TEMPLATE_TEMP_JIOPOI_DATA",
                        mTemplateBean);
            } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()+"1_TEMPLATE_TEMP_JIOPRIME_DATA",
                        mTemplateBean);
            } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()+"1_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA",
                        mTemplateBean);
            } else if (feedbackFormType == "AJIO_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()+"1_TEMPLATE_TEMP_AJIO_DATA",
                        mTemplateBean);
            } else if (feedbackFormType == "RVF_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()+"1_TEMPLATE_TEMP_RVF_DATA",
                        mTemplateBean);
            } else if (feedbackFormType == "TRENDS_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()+"1_TEMPLATE_TEMP_TRENDS_DATA",
                        mTemplateBean);
            } else if (feedbackFormType == "RESQ_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()+"1_TEMPLATE_TEMP_RESQ_DATA",
                        mTemplateBean);
            } else if (feedbackFormType == "FUEL_ADF_DETAILS") {
                SPref.setFormTemplateTempData(formObj.getFormName()+"1_TEMPLATE_TEMP_FUELADF_DATA",
                        mTemplateBean);
            } else if (feedbackFormType == "BUILDING_DETAILS") {
				SPref.setFormTemplateTempData(formObj.getFormName()+"1_TEMPLATE_TEMP_BUILDING_DATA",
						mTemplateBean);
			} else if (feedbackFormType == "PLANNED_DETAILS") {
				SPref.setFormTemplateTempData(formObj.getFormName()+"1_TEMPLATE_TEMP_PLANNED_DATA",
						mTemplateBean);
			} else if (feedbackFormType == "PLACE_DETAILS") {
				SPref.setFormTemplateTempData(
						formObj.getFormName()+"1_TEMPLATE_TEMP_PLACE_DATA",
						mTemplateBean);
			} else if (feedbackFormType == "LOCATION_DETAILS") {
				SPref.setFormTemplateTempData(
						formObj.getFormName()+"1_TEMPLATE_TEMP_LOCATION_DATA",
						mTemplateBean);
			}

			// The LinkedHashMap keeps insertion order, so the business-type entry comes first,
			// followed by one entry per widget in sorted order. Two widgets with the same display
			// name share one entry, which keeps the first position but the later value.
			AbstractMap<String, String> outputmap = new LinkedHashMap<>();
			outputmap.put(getString(R.string.key_business_type), getString(R.string.option_others));

			// Set the Temp Value
			for (FormWidget bean : mFormWidgetList) {
				outputmap.put(bean.getFieldDisplayName(),bean.getTempValue());
			}

			// Coordinates start at 0 and are replaced from SPref. If reading them fails, the
			// method stops with a no-location toast; if the last location is not valid, it stops
			// with its own message. Either way, nothing has been stored under the form keys yet.
			double lat = 0.0;
			double lng = 0.0;
			try {
				lat = SPref.getLastLatitude();
				lng = SPref.getLastLongitude();

			} catch (Exception e) {
				Toast.makeText(OthersFormActivity.this,
						getString(R.string.no_location),
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (AppUtil.checkLastLocationValidity() == false) {
				showLastLocationInvalidMessageToast(OthersFormActivity.this, true);
				return;
			}

			// The ordered map is flattened into one string by AppUtil. That string is what gets
			// saved and what checkout sends.
			final String outString = AppUtil
					.convertFormDataInKeyValuePair(outputmap);

			// The flattened text may not exceed the stored maximum checkout comment size. With a
			// limit of 500, 500 characters pass and 501 are refused with a toast.
			if (outString.length() > SPref
					.getInt("KEY_MAXIMUM_CHECKOUT_COMMENT_SIZE")) {
				CustomToast.showToast(this,
						getString(R.string.comment_size_exceed));
				return;
			}

			// Final copies let the dialog listeners below use the coordinates read now.
			final double mLastLatitude = lat;

			final double mLastLongitude = lng;



			// Save stores the flattened text under <type>-<display name> and then runs the save
			// flow, which finishes the activity after a valid save.
			if (isSaveForm) {
				SPref.setString(
						feedbackFormType
								+ "-"
								+ formObj.getDisplayName(),
						outString);

				handleSaveButtonClick();


			} else {
				// Listeners for the three-button confirmation dialog. mOkClick returns to the
				// caller with the more flag, mSaveClick checks out, and mBackClick restores the
				// snapshot. Each one dismisses the dialog only when the clicked view carries it as
				// its tag.
				final View.OnClickListener mOkClick = new View.OnClickListener() {

					@Override
					public void onClick(View inflatedView) {
						// The text is stored under <type>-<option_others text>, which is the key
						// the checkout join reads for this entry.
						SPref.setString(
								feedbackFormType
										+ "-"
										+ getString(R.string.option_others),
								outString);

						Intent returnIntent = new Intent();

						Bundle bundle = new Bundle();
						bundle.putBoolean(
								"KEY_MORE_FLAG",
								true);
						bundle.putString(
								"KEY_FEEDBACKFORM_TYPE",
								feedbackFormType);

						// Add this form to the list of filled forms
						if (!isFromEdit) {
							// The list is comma separated. The others text is appended with a
							// comma only when the list is not empty, so Retail becomes
							// Retail,<others> and an empty list becomes <others>. In edit mode
							// nothing is appended.
							String itemVal=SPref.getString(feedbackFormType
									+ "-val");
							StringBuilder itemTotal = new StringBuilder(itemVal);
							if (!itemTotal.toString().equals(""))
								itemTotal.append(",");
							itemTotal.append(getString(R.string.option_others));

							SPref.setString(
									feedbackFormType + "-val",
									itemTotal.toString());
						}
						
						
						// The entity is returned under a key chosen by poB's type code, so type 1
						// goes under CHANNEL_OBJ and type 8 under BUILDING_OBJ. An unlisted code
						// adds no entity. Without poB, the first non-null of place, location and
						// planned beat is returned.
						if (poB != null) {

							if (poB.getType() == 1) {
								bundle.putSerializable(
										"CHANNEL_OBJ",
										poB);
							} else if (poB
									.getType() == 3) {
								bundle.putSerializable(
										"OFFICE_OBJ",
										poB);
							} else if (poB
									.getType() == 8) {
								bundle.putSerializable(
										"BUILDING_OBJ",
										poB);
							} else if (poB
									.getType() == 4) {
								bundle.putSerializable(
										"LEAD_OBJ",
										poB);
                            } else if (poB
                                    .getType() == 9) {
                                bundle.putSerializable(
                                        "FTTXLEAD_OBJ",
                                        poB);
                            } else if (poB
                                    .getType() == 14) {
                                bundle.putSerializable(
                                        "ENTERPRISELEAD_OBJ",
                                        poB);
                            } else if (poB
                                    .getType() == 15) {
                                bundle.putSerializable(
                                        "JIOLINKLEAD_OBJ",
                                        poB);
                            } else if (poB
                                    .getType() == 10) {
                                bundle.putSerializable(
                                        "JIOPOI_OBJ",
                                        poB);
                            } else if (poB
                                    .getType() == 11) {
                                bundle.putSerializable(
                                        "JIOPRIME_OBJ",
                                        poB);
                            } else if (poB
                                    .getType() == 16) {
                                bundle.putSerializable(
                                        "ENTERPRISEBUILDING_OBJ",
                                        poB);
                            }else if (poB
                                    .getType() == 12) {
                                bundle.putSerializable(
                                        "AJIO_OBJ",
                                        poB);
                            } else if (poB
                                    .getType() == 17) {
                                bundle.putSerializable(
                                        "RVF_OBJ",
                                        poB);
                            }else if (poB
                                    .getType() == 13) {
                                bundle.putSerializable(
                                        "TRENDS_OBJ",
                                        poB);
                            }else if (poB
                                    .getType() == 18) {
                                bundle.putSerializable(
                                        "RESQ_OBJ",
                                        poB);
                            }else if (poB
                                    .getType() == 19) {
                                bundle.putSerializable(
                                        "FUEL_OBJ",
                                        poB);
                            }

						} else {

							if (placeX != null) {
								bundle.putSerializable(
										"PLACE_OBJ",
										placeX);
							} else if (locationX != null) {

								bundle.putSerializable(
										"LOCATION_OBJ",
										locationX);
							} else if (storeInfo != null) {
								bundle.putSerializable(
										"PLANNEDBEAT_OBJ",
										storeInfo);
							}

						}

						if (inflatedView.getTag() != null
								&& inflatedView.getTag() instanceof Dialog) {
							Dialog dialog = (Dialog) inflatedView.getTag();
							dialog.dismiss();
						}
						
						
						
						// The result code is FORM_MORE_RESPONSE_CODE, not RESULT_OK, and the
						// activity finishes right after setting it.
						returnIntent.putExtras(bundle);
						setResult(AppConstants.FORM_MORE_RESPONSE_CODE,
								returnIntent);
						finish();

					}

				};
				final View.OnClickListener mSaveClick = new View.OnClickListener() {

					@Override
					public void onClick(View inflatedView) {

						// Join this form's data with the data of the other filled forms
						String[] items=SPref.getString(feedbackFormType
								+ "-val").split(",");
						// The join starts with this form's text and adds each listed form's stored
						// text after a ~, skipping the entry equal to this form's display name. A
						// list A,B with display name B gives <this>~<data of A>. An empty stored
						// entry leaves a trailing ~.
						StringBuilder allForms = new StringBuilder(outString);
						for (int i = 0; i < items.length; i++) {
							if (items[i].equals(formObj.getDisplayName())) continue; // an edited form is in the list too; its data leads already
							if (allForms.toString().length() > 0) {
								allForms.append("~");
							}
							allForms.append(SPref.getString(feedbackFormType + "-" + items[i]));
						}
						// Only the last character is checked, so a single trailing ~ is dropped:
						// x~y~ becomes x~y, and x~~ becomes x~.
						String joined = allForms.toString();
						// Drop a trailing separator
						String checkoutData = joined.charAt(joined.length() - 1) == '~'
								? joined.substring(0, joined.length() - 1) : joined;

						// Determine the form type
						if (feedbackFormType == "PLANNED_DETAILS") {
							// Planned beats check out through checkOutPlannedBeat, whose answer
							// arrives as event 9. No section snapshot is reloaded on this path.
							formUtil.checkOutPlannedBeat(storeInfo, checkoutData,
									mLastLatitude, mLastLongitude);
						} else {

							// Every listed poB type is taken as it is; a type
							// not listed leaves barBean null. Without poB, the first non-null of
							// the place, location and planned beat objects is used.
							BaseBean barBean = null;
							if (poB != null) {

								if (poB.getType() == 1) {
									barBean = poB;
								} else if (poB.getType() == 3) {
									barBean = poB;
								} else if (poB.getType() == 4) {
									barBean = poB;
								} else if (poB.getType() == 8) {
									barBean = poB;
								} else if (poB.getType() == 9 || poB.getType() == 14 || poB.getType() == 15) {
									barBean = poB;
                                } else if (poB.getType() == 10) {
                                    barBean = poB;
                                } else if (poB.getType() == 11) {
                                    barBean = poB;
                                } else if (poB.getType() == 16) {
                                    barBean = poB;
                                }else if (poB.getType() == 12) {
                                    barBean = poB;
                                } else if (poB.getType() == 17) {
                                    barBean = poB;
                                }else if (poB.getType() == 13) {
                                    barBean = poB;
                                }else if (poB.getType() == 18) {
                                    barBean = poB;
                                }else if (poB.getType() == 19) {
                                    barBean = poB;
                                }
							} else {

								if (placeX != null) {
									barBean = placeX;
								} else if (locationX != null) {
									barBean = locationX;
								} else if (storeInfo != null) {
									barBean = storeInfo;
								}

							}

							// The self-beat checkout answer arrives as event 142. When the call
							// returns something other than 101 and the section is 2 or 3, the
							// widgets are reloaded from the form name plus the section number plus
							// _TEMPLATE_TEMP_<type>_DATA, so form F in section 2 of LEAD_DETAILS
							// reads F2_TEMPLATE_TEMP_LEAD_DATA.
							int lastEntityID = formUtil.checkOutSelfBeat(
									OthersFormActivity.this, checkoutData,
									mLastLatitude, mLastLongitude, barBean);

							if (lastEntityID != 101) {
								if (currentForm != 1){
								if (feedbackFormType == "CHANNEL_DETAILS") {
									FormTemplateResponse.FormTemplate data = SPref
											.getFormTemplateTempData(formObj.getFormName()+currentForm
													+ "_TEMPLATE_TEMP_CHANNEL_DATA");
									mFormWidgetList.clear();
									mFormWidgetList.addAll(data.getWidgets());
								} else if (feedbackFormType == "PLANNED_DETAILS") {
									FormTemplateResponse.FormTemplate data = SPref
											.getFormTemplateTempData(formObj.getFormName()+currentForm
													+ "_TEMPLATE_TEMP_PLANNED_DATA");
									mFormWidgetList.clear();
									mFormWidgetList.addAll(data.getWidgets());
								} else if (feedbackFormType == "OFFICE_DETAILS") {

									FormTemplateResponse.FormTemplate data = SPref
											.getFormTemplateTempData(formObj.getFormName()+currentForm
													+ "_TEMPLATE_TEMP_OFFICE_DATA");
									mFormWidgetList.clear();
									mFormWidgetList.addAll(data.getWidgets());

								} else if (feedbackFormType == "BUILDING_DETAILS") {
									FormTemplateResponse.FormTemplate data = SPref
											.getFormTemplateTempData(formObj.getFormName()+currentForm
													+ "_TEMPLATE_TEMP_BUILDING_DATA");
									mFormWidgetList.clear();
									mFormWidgetList.addAll(data.getWidgets());
								} else if (feedbackFormType == "PLACE_DETAILS") {
									FormTemplateResponse.FormTemplate data = SPref
											.getFormTemplateTempData(formObj.getFormName()+currentForm
													+ "_TEMPLATE_TEMP_PLACE_DATA");
									mFormWidgetList.clear();
									mFormWidgetList.addAll(data.getWidgets());
								} else if (feedbackFormType == "LOCATION_DETAILS") {
									FormTemplateResponse.FormTemplate data = SPref
											.getFormTemplateTempData(formObj.getFormName()+currentForm
													+ "_TEMPLATE_TEMP_LOCATION_DATA");
									mFormWidgetList.clear();
									mFormWidgetList.addAll(data.getWidgets());
								} else if (feedbackFormType == "LEAD_DETAILS") {
									FormTemplateResponse.FormTemplate data = SPref
											.getFormTemplateTempData(formObj.getFormName()+currentForm
													+ "_TEMPLATE_TEMP_LEAD_DATA");
									mFormWidgetList.clear();
									mFormWidgetList.addAll(data.getWidgets());
                                } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                                    FormTemplateResponse.FormTemplate data = SPref
                                            .getFormTemplateTempData(formObj.getFormName()+currentForm
                                                    + "_TEMPLATE_TEMP_FTTXLEAD_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(data.getWidgets());
                                } else if (feedbackFormType == "ENTERPRISELEAD_DETAILS") {
                                    FormTemplateResponse.FormTemplate data = SPref
                                            .getFormTemplateTempData(formObj.getFormName()+currentForm
                                                    + "_TEMPLATE_TEMP_ENTERPRISELEAD_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(data.getWidgets());
                                } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                                    FormTemplateResponse.FormTemplate data = SPref
                                            .getFormTemplateTempData(formObj.getFormName()+currentForm
                                                    + "_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                                    mFormWidgetList.clear();
                                    mFormWidgetList.addAll(data.getWidgets());
                                }else if (feedbackFormType == "JIOPOI_DETAILS") {
                                FormTemplateResponse.FormTemplate data = SPref
                                        .getFormTemplateTempData(formObj.getFormName()+currentForm
                                                + "_TEMPLATE_TEMP_JIOPOI_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(data.getWidgets());
                                } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                                FormTemplateResponse.FormTemplate data = SPref
                                        .getFormTemplateTempData(formObj.getFormName()+currentForm
                                                + "_TEMPLATE_TEMP_JIOPRIME_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(data.getWidgets());
                                } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                                FormTemplateResponse.FormTemplate data = SPref
                                        .getFormTemplateTempData(formObj.getFormName()+currentForm
                                                + "_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(data.getWidgets());
                                }else if (feedbackFormType == "AJIO_DETAILS") {
                                FormTemplateResponse.FormTemplate data = SPref
                                        .getFormTemplateTempData(formObj.getFormName()+currentForm
                                                + "_TEMPLATE_TEMP_AJIO_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(data.getWidgets());
                                } else if (feedbackFormType == "RVF_DETAILS") {
                                FormTemplateResponse.FormTemplate data = SPref
                                        .getFormTemplateTempData(formObj.getFormName()+currentForm
                                                + "_TEMPLATE_TEMP_RVF_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(data.getWidgets());
                                }else if (feedbackFormType == "TRENDS_DETAILS") {
                                FormTemplateResponse.FormTemplate data = SPref
                                        .getFormTemplateTempData(formObj.getFormName()+currentForm
                                                + "_TEMPLATE_TEMP_TRENDS_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(data.getWidgets());
                                }else if (feedbackFormType == "RESQ_DETAILS") {
                                FormTemplateResponse.FormTemplate data = SPref
                                        .getFormTemplateTempData(formObj.getFormName()+currentForm
                                                + "_TEMPLATE_TEMP_RESQ_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(data.getWidgets());
                                }else if (feedbackFormType == "FUEL_ADF_DETAILS") {
                                FormTemplateResponse.FormTemplate data = SPref
                                        .getFormTemplateTempData(formObj.getFormName()+currentForm
                                                + "_TEMPLATE_TEMP_FUELADF_DATA");
                                mFormWidgetList.clear();
                                mFormWidgetList.addAll(data.getWidgets());
                                }
								// mTemplateBean is set back to the reloaded list.
								mTemplateBean.setWidgets(mFormWidgetList);
								}
							}

						}

						if (inflatedView.getTag() != null
								&& inflatedView.getTag() instanceof Dialog) {
							Dialog dialog = (Dialog) inflatedView.getTag();
							dialog.dismiss();
						}

					}

				};
				// Refills the widgets from the section-1 snapshot stored on submit, which holds
				// the values that passed validation. The dialog is then dismissed and the activity
				// stays open with nothing stored or sent.
				final View.OnClickListener mBackClick = new View.OnClickListener() {

					@Override
					public void onClick(View inflatedView) {
						// Restore the widgets of the first form
						if (feedbackFormType == "CHANNEL_DETAILS") {
							FormTemplateResponse.FormTemplate data = SPref
									.getFormTemplateTempData(formObj.getFormName()
											+ "1_TEMPLATE_TEMP_CHANNEL_DATA");
							mFormWidgetList.clear();
							mFormWidgetList.addAll(data.getWidgets());

						} else if (feedbackFormType == "PLANNED_DETAILS") {
							FormTemplateResponse.FormTemplate data = SPref
									.getFormTemplateTempData(formObj.getFormName()
											+ "1_TEMPLATE_TEMP_PLANNED_DATA");
							mFormWidgetList.clear();
							mFormWidgetList.addAll(data.getWidgets());
						}else if (feedbackFormType == "OFFICE_DETAILS") {
							FormTemplateResponse.FormTemplate data = SPref
									.getFormTemplateTempData(formObj.getFormName()
											+ "1_TEMPLATE_TEMP_OFFICE_DATA");

							mFormWidgetList.clear();
							mFormWidgetList.addAll(data.getWidgets());

						} else if (feedbackFormType == "BUILDING_DETAILS") {
							FormTemplateResponse.FormTemplate data = SPref
									.getFormTemplateTempData(formObj.getFormName()
											+ "1_TEMPLATE_TEMP_BUILDING_DATA");
							mFormWidgetList.clear();
							mFormWidgetList.addAll(data.getWidgets());

						}else if (feedbackFormType == "PLACE_DETAILS") {
							FormTemplateResponse.FormTemplate data = SPref
									.getFormTemplateTempData(formObj.getFormName()+"1_TEMPLATE_TEMP_PLACE_DATA");
							mFormWidgetList.clear();
							mFormWidgetList.addAll(data.getWidgets());
						}else if (feedbackFormType == "LOCATION_DETAILS") {
							FormTemplateResponse.FormTemplate data = SPref
									.getFormTemplateTempData(formObj.getFormName()+"1_TEMPLATE_TEMP_LOCATION_DATA");
							mFormWidgetList.clear();
							mFormWidgetList.addAll(data.getWidgets());
						} else if (feedbackFormType == "LEAD_DETAILS") {
							FormTemplateResponse.FormTemplate data = SPref
									.getFormTemplateTempData(formObj.getFormName()
											+ "1_TEMPLATE_TEMP_LEAD_DATA");
							mFormWidgetList.clear();
							mFormWidgetList.addAll(data.getWidgets());
                        } else if (feedbackFormType == "FTTXLEAD_DETAILS") {
                            FormTemplateResponse.FormTemplate data = SPref
                                    .getFormTemplateTempData(formObj.getFormName()
                                            + "1_TEMPLATE_TEMP_FTTXLEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(data.getWidgets());
                        } else if (feedbackFormType == "ENTERPRISELEAD_DETAILS") {
                            FormTemplateResponse.FormTemplate data = SPref
                                    .getFormTemplateTempData(formObj.getFormName()
                                            + "1_TEMPLATE_TEMP_ENTERPRISELEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(data.getWidgets());
                        } else if (feedbackFormType == "JIOLINKLEAD_DETAILS") {
                            FormTemplateResponse.FormTemplate data = SPref
                                    .getFormTemplateTempData(formObj.getFormName()
                                            + "1_TEMPLATE_TEMP_JIOLINKLEAD_DATA");
                            mFormWidgetList.clear();
                            mFormWidgetList.addAll(data.getWidgets());
                        }else if (feedbackFormType == "JIOPOI_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref
                                .getFormTemplateTempData(formObj.getFormName()
                                        + "1_TEMPLATE_TEMP_JIOPOI_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                        } else if (feedbackFormType == "JIOPRIME_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref
                                .getFormTemplateTempData(formObj.getFormName()
                                        + "1_TEMPLATE_TEMP_JIOPRIME_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                        } else if (feedbackFormType == "ENTERPRISEBUILDING_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref
                                .getFormTemplateTempData(formObj.getFormName()
                                        + "1_TEMPLATE_TEMP_ENTERPRISEBUILDING_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                        }else if (feedbackFormType == "AJIO_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref
                                .getFormTemplateTempData(formObj.getFormName()
                                        + "1_TEMPLATE_TEMP_AJIO_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                        } else if (feedbackFormType == "RVF_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref
                                .getFormTemplateTempData(formObj.getFormName()
                                        + "1_TEMPLATE_TEMP_RVF_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                        }else if (feedbackFormType == "TRENDS_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref
                                .getFormTemplateTempData(formObj.getFormName()
                                        + "1_TEMPLATE_TEMP_TRENDS_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                        }else if (feedbackFormType == "RESQ_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref
                                .getFormTemplateTempData(formObj.getFormName()
                                        + "1_TEMPLATE_TEMP_RESQ_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                        }else if (feedbackFormType == "FUEL_ADF_DETAILS") {
                        FormTemplateResponse.FormTemplate data = SPref
                                .getFormTemplateTempData(formObj.getFormName()
                                        + "1_TEMPLATE_TEMP_FUELADF_DATA");
                        mFormWidgetList.clear();
                        mFormWidgetList.addAll(data.getWidgets());
                        }
						mTemplateBean.setWidgets(mFormWidgetList);

						if (inflatedView.getTag() != null
								&& inflatedView.getTag() instanceof Dialog) {
							Dialog dialog = (Dialog) inflatedView.getTag();
							dialog.dismiss();
						}

					}

				};

				// The confirmation dialog receives the three listeners. Nothing is stored under
				// the others key and no checkout is sent until one of them runs.
				AppUtil.showFormSubmitConfirmAlert(
						OthersFormActivity.this,
						mOkClick,mSaveClick,mBackClick);
				
				
			}

		}

	}

	private boolean isCurrentPageSaved() {
		return true;

	}

	private void showIncompleteFormErrorMessage(String message, final int backPage) {
		AppUtil.errorDialog(
				OthersFormActivity.this,
				mResources.getString(R.string.alert_title), message,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (v.getTag() != null
								&& v.getTag() instanceof Dialog) {
							Dialog dialog = (Dialog) v.getTag();

							dialog.dismiss();
							switch (backPage) {
								case OFORM1: {
									reCreateContainerLL();
									currentForm=1;
									setItems(containerLLView, 1,mFormWidgetList);
									handleFormValidation(true,true);
									break;
								}
								case OFORM2: {
									reCreateContainerLL();
									currentForm=2;
									setItems(containerLLView, 2,mFormWidgetList);
									handleFormValidation(true,true);
									break;
								}
								case OFORM3: {
									reCreateContainerLL();
									currentForm=3;
									setItems(containerLLView, 3,mFormWidgetList);
									handleFormValidation(true,true);
									break;
								}
								default: {
									break;
								}

							}
						}

					}
				}, null, true);
	}

	/**
	 * Empties the existing container, or creates one if none exists, and then reapplies the
	 * vertical orientation, full-size layout parameters and white background that initCreate gives
	 * it. It does not add the container back to the scroll view.
	 */
	private void reCreateContainerLL() {
		if (containerLLView == null) {
			containerLLView = new LinearLayout(OthersFormActivity.this);
		} else {
			containerLLView.removeAllViews();
		}
		containerLLView.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		containerLLView.setLayoutParams(params);
		containerLLView.setBackgroundColor(JioBeatPlanner.getContext()
				.getResources().getColor(R.color.alert_white_bg));
	}
}
