package reliance.jiobeatplannerx.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.FormList;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.DeviceInfo;
import reliance.jiobeatplannerx.util.FeedbackFormController;
import reliance.jiobeatplannerx.views.DateTimeItemView;

/**
 * Multi-page lead form built at runtime from a form template. On page 1 a product spinner decides
 * which follow-on fields are visible and mandatory, and it sets isPositive. Every later page reads
 * isPositive to choose between the product detail widgets and a plain hint asking for submission.
 */
public class JioPOBLeadFormActivity extends BaseActivity {
	LinearLayout containerLLView;
	/**
	 * Page number counted from 1. Page 1 hides the previous button. The page whose number equals
	 * formObj.getFormPages() hides next and shows save, plus submit unless isFormsOnly is set.
	 */
	int formIndex;
	FormList.FormData formObj;
	/**
	 * Key passed to formUtil.getFormTemplateData on every showForm. The template is fetched again
	 * each time a page is built, not kept between builds in this class.
	 */
	String feedbackFormType;
	private Button prevButton,nextButton,submitButton,saveButton;
	FeedbackFormController formUtil;
	/**
	 * Gets a new click listener on every showForm that finds a template. The new one replaces the
	 * old instead of adding to it.
	 */
	TextView info = null;
	/**
	 * Replaced on every showForm. The info listener reads this field at click time, so it always
	 * shows the form info of the template loaded last.
	 */
	private FormTemplateResponse.FormTemplate mTemplateBean = null;
	/**
	 * Sorted widget list of the page being shown. The page logic addresses its mandatory flags by
	 * position, so its order must match the tag numbers used in the lookups below.
	 */
	private ArrayList<FormWidget> mFormWidgetList = null;
	/**
	 * Holds containerLLView as its single child. showForm detaches and re-attaches it at the end
	 * of each build.
	 */
	ScrollView scrollView;


	/**
	 * Rebuilds the page at formIndex. It clears the container, sets the navigation buttons, loads
	 * the template, creates its widgets, then applies the show and hide and mandatory rules for
	 * page 1 or for the later pages. It runs again whenever the page changes. Each local view
	 * reference and listener set up here belongs to one build of the page and is dropped with it
	 * on the next call.
	 */
	private void showForm() {
		// Removes the previous page's widgets without requesting a layout pass, and invalidate
		// asks for a redraw. Re-attaching the container to scrollView at the end brings the new
		// widgets into layout.
		containerLLView.removeAllViewsInLayout();
		containerLLView.invalidate();
		// Each page starts at the top. Without this the scroll offset of the previous page would
		// carry over to the new one.
		scrollView.fullScroll(ScrollView.FOCUS_UP);

		// There is no page before page 1, so previous is hidden only there.
		if (formIndex == 1) {
			prevButton.setVisibility(View.GONE);
		} else
			prevButton.setVisibility(View.VISIBLE);
		// Exact equality: the last-page buttons appear only on the page whose number equals the
		// page count.
		if (formIndex == this.formObj.getFormPages()) {
			nextButton.setVisibility(View.GONE);
			// With isFormsOnly set, the last page offers save but no submit.
			if(!isFormsOnly){
				submitButton.setVisibility(View.VISIBLE);
			}else{
				submitButton.setVisibility(View.GONE);
			}
			// Save is offered on the last page whether or not submit is.
			saveButton.setVisibility(View.VISIBLE);
		} else {
			// Before the last page only next is offered; submit and save stay hidden.
			nextButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			saveButton.setVisibility(View.GONE);
		}
		// Returns null when no template exists for feedbackFormType. In that case only the toast
		// in the else branch runs, and the container emptied above stays empty.
		mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);
		if (null != mTemplateBean ) {
			mFormWidgetList = mTemplateBean.getWidgets();
			// The anonymous listener reads mTemplateBean when clicked, not the value present now.
			info.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					AppUtil.infoAlertDialog(JioPOBLeadFormActivity.this, mTemplateBean.getFormInfo());
				}
			});
			// Option values are filled in before sorting and building, so they are already in
			// place when createDynamicWidget builds the views.
			formUtil.setOptionValuesInArrayList(mFormWidgetList);
			((TextView) findViewById(R.id.form_template_name_tv)).setText(mTemplateBean.getTemplateName());
			// Requires FormWidget to be Comparable. Sorting must come before createDynamicWidget
			// and before every get(n).setMandatory call in this method. The page logic treats list
			// position n as the widget tagged n + 1. For example, the BBcir input tagged 12 is
			// position 11, and the spinner tagged 27 is position 26. Changing the template's
			// widget order or numbering shifts every one of these positions.
			Collections.sort(mFormWidgetList);
			// Creates the page's views inside containerLLView with the tags looked up below. Every
			// lookup after this line depends on those tags.
			formUtil.createDynamicWidget(containerLLView, mFormWidgetList);
			/* Start Of Logic For Page 1 */
			if(formIndex == 1){

				// Inputs and spinners carry an Integer tag equal to their number. Labels carry
				// "tv_" plus the number. Each option of a check box group carries its option text
				// plus "_" plus the group number, e.g. "BB_11". findViewWithTag compares with
				// equals, so the Integer 10 and the String "10" are different tags. Every tag
				// looked up here must exist in the page built from the template. A missing one
				// gives null, and the first setVisibility on it throws.
				final Spinner productSpinner = (Spinner)containerLLView.findViewWithTag(10);
				final TextView productLbl  = (TextView)containerLLView.findViewWithTag("tv_11");
				final CheckBox productILL  = (CheckBox)containerLLView.findViewWithTag("ILL_11");
				final CheckBox productBB  = (CheckBox)containerLLView.findViewWithTag("BB_11");
				final CheckBox productSIPBox  = (CheckBox)containerLLView.findViewWithTag("SIP_11");
				final CheckBox productMPLSBox  = (CheckBox)containerLLView.findViewWithTag("MPLS_11");
				final CheckBox productTollFreeBox  = (CheckBox)containerLLView.findViewWithTag("Toll Free_11");
				// Each product has three inputs tagged in sequence: BB 12 to 14, ILL 15 to 17,
				// MPLS 18 to 20, SIP 21 to 23, Toll Free 24 to 26. Their mandatory flags sit one
				// position lower. For example, the ILL flags are positions 14 to 16.
				final TextView BBcirTxt  = (TextView)containerLLView.findViewWithTag("tv_12");
				final EditText BBcir  = (EditText)containerLLView.findViewWithTag(12);
				final TextView BBmbpsLbl  = (TextView)containerLLView.findViewWithTag("tv_13");
				final EditText BBmbps  = (EditText)containerLLView.findViewWithTag(13);
				final TextView BBarcLbl  = (TextView)containerLLView.findViewWithTag("tv_14");
				final EditText BBarcSrc  = (EditText)containerLLView.findViewWithTag(14);
				final TextView ILLcirLbl  = (TextView)containerLLView.findViewWithTag("tv_15");
				final EditText ILLcirSrc  = (EditText)containerLLView.findViewWithTag(15);
				final TextView ILLmbpsLbl  = (TextView)containerLLView.findViewWithTag("tv_16");
				final EditText ILLmbpsSrc  = (EditText)containerLLView.findViewWithTag(16);
				final TextView ILLarcLbl  = (TextView)containerLLView.findViewWithTag("tv_17");
				final EditText ILLarcSrc  = (EditText)containerLLView.findViewWithTag(17);
				final TextView MPLScirTxt  = (TextView)containerLLView.findViewWithTag("tv_18");
				final EditText MPLScir  = (EditText)containerLLView.findViewWithTag(18);
				final TextView MPLSmbpsTxt  = (TextView)containerLLView.findViewWithTag("tv_19");
				final EditText MPLSmbps  = (EditText)containerLLView.findViewWithTag(19);
				final TextView MPLSarcTxt  = (TextView)containerLLView.findViewWithTag("tv_20");
				final EditText MPLSarc  = (EditText)containerLLView.findViewWithTag(20);
				final TextView SIPcirTxt  = (TextView)containerLLView.findViewWithTag("tv_21");
				final EditText SIPcir  = (EditText)containerLLView.findViewWithTag(21);
				final TextView SIPmbpsTxt  = (TextView)containerLLView.findViewWithTag("tv_22");
				final EditText SIPmbps  = (EditText)containerLLView.findViewWithTag(22);
				final TextView SIParcTxt  = (TextView)containerLLView.findViewWithTag("tv_23");
				final EditText SIParc  = (EditText)containerLLView.findViewWithTag(23);
				final TextView TollFreecirTxt  = (TextView)containerLLView.findViewWithTag("tv_24");
				final EditText TollFreecir  = (EditText)containerLLView.findViewWithTag(24);
				final TextView TollFreembpsTxt  = (TextView)containerLLView.findViewWithTag("tv_25");
				final EditText TollFreembps  = (EditText)containerLLView.findViewWithTag(25);
				final TextView TollFreearcLbl  = (TextView)containerLLView.findViewWithTag("tv_26");
				final EditText TollFreearc  = (EditText)containerLLView.findViewWithTag(26);
				// Tags 27 to 32 belong to single spinner positions. Tag 27 shows for position 7
				// and tag 28 for position 8. Tags 29 and 32 show for position 5, and tags 30, 31
				// and 32 for position 6.
				final TextView notIntLbl  = (TextView)containerLLView.findViewWithTag("tv_27");
				final Spinner notIntSrc  = (Spinner)containerLLView.findViewWithTag(27);
				final TextView followUpLbl  = (TextView)containerLLView.findViewWithTag("tv_28");
				// The tag 28 widget is a DateTimeItemView, not a text input, so the branches below
				// never empty it with setText.
				final DateTimeItemView followUpSrc  = (DateTimeItemView)containerLLView.findViewWithTag(28);
				final TextView safSrcLbl = (TextView)containerLLView.findViewWithTag("tv_29");
				final EditText safSrc = (EditText)containerLLView.findViewWithTag(29);

				final TextView l2oSrcLbl = (TextView)containerLLView.findViewWithTag("tv_30");
				final EditText l2oSrc = (EditText)containerLLView.findViewWithTag(30);

				final TextView ornSrcLbl = (TextView)containerLLView.findViewWithTag("tv_31");
				final EditText ornSrc = (EditText)containerLLView.findViewWithTag(31);

				final TextView eidSrcLbl = (TextView)containerLLView.findViewWithTag("tv_32");
				final EditText eidSrc = (EditText)containerLLView.findViewWithTag(32);

				// Applies the rules for the position already selected when the page is built, so
				// the page matches the current selection before any change event. The listener set
				// further down repeats the same branches for later changes.
				int product = productSpinner.getSelectedItemPosition();
				// Position 7: only the tag 27 spinner and its label stay visible. Its flag,
				// position 26, is the only mandatory one among positions 10 to 31. The lead counts
				// as negative.
				if(product==7){
					productLbl.setVisibility(View.GONE);
					productILL.setVisibility(View.GONE);
					productBB.setVisibility(View.GONE);
					productSIPBox.setVisibility(View.GONE);
					productMPLSBox.setVisibility(View.GONE);
					productTollFreeBox.setVisibility(View.GONE);
					BBcirTxt.setVisibility(View.GONE);
					BBcir.setVisibility(View.GONE);
					BBmbpsLbl.setVisibility(View.GONE);
					BBmbps.setVisibility(View.GONE);
					BBarcLbl.setVisibility(View.GONE);
					BBarcSrc.setVisibility(View.GONE);
					ILLcirLbl.setVisibility(View.GONE);
					ILLcirSrc.setVisibility(View.GONE);
					ILLmbpsLbl.setVisibility(View.GONE);
					ILLmbpsSrc.setVisibility(View.GONE);
					ILLarcLbl.setVisibility(View.GONE);
					ILLarcSrc.setVisibility(View.GONE);
					SIPcirTxt.setVisibility(View.GONE);
					SIPcir.setVisibility(View.GONE);
					SIPmbpsTxt.setVisibility(View.GONE);
					SIPmbps.setVisibility(View.GONE);
					SIParcTxt.setVisibility(View.GONE);
					SIParc.setVisibility(View.GONE);
					MPLScirTxt.setVisibility(View.GONE);
					MPLScir.setVisibility(View.GONE);
					MPLSmbpsTxt.setVisibility(View.GONE);
					MPLSmbps.setVisibility(View.GONE);
					MPLSarcTxt.setVisibility(View.GONE);
					MPLSarc.setVisibility(View.GONE);
					TollFreecirTxt.setVisibility(View.GONE);
					TollFreecir.setVisibility(View.GONE);
					TollFreembpsTxt.setVisibility(View.GONE);
					TollFreembps.setVisibility(View.GONE);
					TollFreearcLbl.setVisibility(View.GONE);
					TollFreearc.setVisibility(View.GONE);

					notIntLbl.setVisibility(View.VISIBLE);
					notIntSrc.setVisibility(View.VISIBLE);
					followUpLbl.setVisibility(View.GONE);
					followUpSrc.setVisibility(View.GONE);
					safSrcLbl.setVisibility(View.GONE);
					safSrc.setVisibility(View.GONE);
					l2oSrcLbl.setVisibility(View.GONE);
					l2oSrc.setVisibility(View.GONE);
					ornSrcLbl.setVisibility(View.GONE);
					ornSrc.setVisibility(View.GONE);
					eidSrcLbl.setVisibility(View.GONE);
					eidSrc.setVisibility(View.GONE);
					mFormWidgetList.get(10).setMandatory(false);
					mFormWidgetList.get(11).setMandatory(false);
					mFormWidgetList.get(12).setMandatory(false);
					mFormWidgetList.get(13).setMandatory(false);
					mFormWidgetList.get(14).setMandatory(false);
					mFormWidgetList.get(15).setMandatory(false);
					mFormWidgetList.get(16).setMandatory(false);
					mFormWidgetList.get(17).setMandatory(false);
					mFormWidgetList.get(18).setMandatory(false);
					mFormWidgetList.get(19).setMandatory(false);
					mFormWidgetList.get(20).setMandatory(false);
					mFormWidgetList.get(21).setMandatory(false);
					mFormWidgetList.get(22).setMandatory(false);
					mFormWidgetList.get(23).setMandatory(false);
					mFormWidgetList.get(24).setMandatory(false);
					mFormWidgetList.get(25).setMandatory(false);
					// Position 26 is the spinner tagged 27, the one field left visible.
					mFormWidgetList.get(26).setMandatory(true);
					mFormWidgetList.get(27).setMandatory(false);
					mFormWidgetList.get(28).setMandatory(false);
					mFormWidgetList.get(29).setMandatory(false);
					mFormWidgetList.get(30).setMandatory(false);
					mFormWidgetList.get(31).setMandatory(false);
					// Read by every later page; false makes them show the submit hint instead of
					// the product widgets.
					isPositive=false;
				}else if(product==8){
					// Position 8: only the tag 28 date and time field is shown and required,
					// through position 27. This is also a negative lead.
					productLbl.setVisibility(View.GONE);
					productILL.setVisibility(View.GONE);
					productBB.setVisibility(View.GONE);
					productSIPBox.setVisibility(View.GONE);
					productMPLSBox.setVisibility(View.GONE);
					productTollFreeBox.setVisibility(View.GONE);
					BBcirTxt.setVisibility(View.GONE);
					BBcir.setVisibility(View.GONE);
					BBmbpsLbl.setVisibility(View.GONE);
					BBmbps.setVisibility(View.GONE);
					BBarcLbl.setVisibility(View.GONE);
					BBarcSrc.setVisibility(View.GONE);
					ILLcirLbl.setVisibility(View.GONE);
					ILLcirSrc.setVisibility(View.GONE);
					ILLmbpsLbl.setVisibility(View.GONE);
					ILLmbpsSrc.setVisibility(View.GONE);
					ILLarcLbl.setVisibility(View.GONE);
					ILLarcSrc.setVisibility(View.GONE);
					SIPcirTxt.setVisibility(View.GONE);
					SIPcir.setVisibility(View.GONE);
					SIPmbpsTxt.setVisibility(View.GONE);
					SIPmbps.setVisibility(View.GONE);
					SIParcTxt.setVisibility(View.GONE);
					SIParc.setVisibility(View.GONE);
					MPLScirTxt.setVisibility(View.GONE);
					MPLScir.setVisibility(View.GONE);
					MPLSmbpsTxt.setVisibility(View.GONE);
					MPLSmbps.setVisibility(View.GONE);
					MPLSarcTxt.setVisibility(View.GONE);
					MPLSarc.setVisibility(View.GONE);
					TollFreecirTxt.setVisibility(View.GONE);
					TollFreecir.setVisibility(View.GONE);
					TollFreembpsTxt.setVisibility(View.GONE);
					TollFreembps.setVisibility(View.GONE);
					TollFreearcLbl.setVisibility(View.GONE);
					TollFreearc.setVisibility(View.GONE);

					notIntLbl.setVisibility(View.GONE);
					notIntSrc.setVisibility(View.GONE);
					followUpLbl.setVisibility(View.VISIBLE);
					followUpSrc.setVisibility(View.VISIBLE);
					safSrcLbl.setVisibility(View.GONE);
					safSrc.setVisibility(View.GONE);
					l2oSrcLbl.setVisibility(View.GONE);
					l2oSrc.setVisibility(View.GONE);
					ornSrcLbl.setVisibility(View.GONE);
					ornSrc.setVisibility(View.GONE);
					eidSrcLbl.setVisibility(View.GONE);
					eidSrc.setVisibility(View.GONE);
					mFormWidgetList.get(10).setMandatory(false);
					mFormWidgetList.get(11).setMandatory(false);
					mFormWidgetList.get(12).setMandatory(false);
					mFormWidgetList.get(13).setMandatory(false);
					mFormWidgetList.get(14).setMandatory(false);
					mFormWidgetList.get(15).setMandatory(false);
					mFormWidgetList.get(16).setMandatory(false);
					mFormWidgetList.get(17).setMandatory(false);
					mFormWidgetList.get(18).setMandatory(false);
					mFormWidgetList.get(19).setMandatory(false);
					mFormWidgetList.get(20).setMandatory(false);
					mFormWidgetList.get(21).setMandatory(false);
					mFormWidgetList.get(22).setMandatory(false);
					mFormWidgetList.get(23).setMandatory(false);
					mFormWidgetList.get(24).setMandatory(false);
					mFormWidgetList.get(25).setMandatory(false);
					mFormWidgetList.get(26).setMandatory(false);
					// Position 27 is the DateTimeItemView tagged 28.
					mFormWidgetList.get(27).setMandatory(true);
					mFormWidgetList.get(28).setMandatory(false);
					mFormWidgetList.get(29).setMandatory(false);
					mFormWidgetList.get(30).setMandatory(false);
					mFormWidgetList.get(31).setMandatory(false);
					isPositive=false;
				}else if(product==4){
					// Position 4: the product check boxes appear, and their group (tag 11,
					// position 10) becomes mandatory. Each ticked box then reveals its three
					// inputs and makes them mandatory.
					productLbl.setVisibility(View.VISIBLE);
					productILL.setVisibility(View.VISIBLE);
					productBB.setVisibility(View.VISIBLE);
					productSIPBox.setVisibility(View.VISIBLE);
					productMPLSBox.setVisibility(View.VISIBLE);
					productTollFreeBox.setVisibility(View.VISIBLE);
					// Detail rows start hidden here. The checks below re-show only those whose box
					// is already ticked, so a page rebuilt with boxes ticked shows their rows
					// again.
					BBcirTxt.setVisibility(View.GONE);
					BBcir.setVisibility(View.GONE);
					BBmbpsLbl.setVisibility(View.GONE);
					BBmbps.setVisibility(View.GONE);
					BBarcLbl.setVisibility(View.GONE);
					BBarcSrc.setVisibility(View.GONE);
					ILLcirLbl.setVisibility(View.GONE);
					ILLcirSrc.setVisibility(View.GONE);
					ILLmbpsLbl.setVisibility(View.GONE);
					ILLmbpsSrc.setVisibility(View.GONE);
					ILLarcLbl.setVisibility(View.GONE);
					ILLarcSrc.setVisibility(View.GONE);
					SIPcirTxt.setVisibility(View.GONE);
					SIPcir.setVisibility(View.GONE);
					SIPmbpsTxt.setVisibility(View.GONE);
					SIPmbps.setVisibility(View.GONE);
					SIParcTxt.setVisibility(View.GONE);
					SIParc.setVisibility(View.GONE);
					MPLScirTxt.setVisibility(View.GONE);
					MPLScir.setVisibility(View.GONE);
					MPLSmbpsTxt.setVisibility(View.GONE);
					MPLSmbps.setVisibility(View.GONE);
					MPLSarcTxt.setVisibility(View.GONE);
					MPLSarc.setVisibility(View.GONE);
					TollFreecirTxt.setVisibility(View.GONE);
					TollFreecir.setVisibility(View.GONE);
					TollFreembpsTxt.setVisibility(View.GONE);
					TollFreembps.setVisibility(View.GONE);
					TollFreearcLbl.setVisibility(View.GONE);
					TollFreearc.setVisibility(View.GONE);
					// Positions 11 to 25 are not reset here. Only the checks below set them, and
					// only for ticked boxes.
					mFormWidgetList.get(10).setMandatory(true);
					mFormWidgetList.get(26).setMandatory(false);
					mFormWidgetList.get(27).setMandatory(false);
					mFormWidgetList.get(28).setMandatory(false);
					mFormWidgetList.get(29).setMandatory(false);
					mFormWidgetList.get(30).setMandatory(false);
					mFormWidgetList.get(31).setMandatory(false);

					// BB inputs are positions 11 to 13 (tags 12 to 14).
					if(productBB.isChecked()){
						BBcirTxt.setVisibility(View.VISIBLE);
						BBcir.setVisibility(View.VISIBLE);
						BBmbpsLbl.setVisibility(View.VISIBLE);
						BBmbps.setVisibility(View.VISIBLE);
						BBarcLbl.setVisibility(View.VISIBLE);
						BBarcSrc.setVisibility(View.VISIBLE);
						mFormWidgetList.get(11).setMandatory(true);
						mFormWidgetList.get(12).setMandatory(true);
						mFormWidgetList.get(13).setMandatory(true);
					}

					// ILL inputs are positions 14 to 16 (tags 15 to 17).
					if(productILL.isChecked()){
						ILLcirLbl.setVisibility(View.VISIBLE);
						ILLcirSrc.setVisibility(View.VISIBLE);
						ILLmbpsLbl.setVisibility(View.VISIBLE);
						ILLmbpsSrc.setVisibility(View.VISIBLE);
						ILLarcLbl.setVisibility(View.VISIBLE);
						ILLarcSrc.setVisibility(View.VISIBLE);
						mFormWidgetList.get(14).setMandatory(true);
						mFormWidgetList.get(15).setMandatory(true);
						mFormWidgetList.get(16).setMandatory(true);
					}

					// MPLS inputs are positions 17 to 19 (tags 18 to 20).
					if(productMPLSBox.isChecked()){
						MPLScirTxt.setVisibility(View.VISIBLE);
						MPLScir.setVisibility(View.VISIBLE);
						MPLSmbpsTxt.setVisibility(View.VISIBLE);
						MPLSmbps.setVisibility(View.VISIBLE);
						MPLSarcTxt.setVisibility(View.VISIBLE);
						MPLSarc.setVisibility(View.VISIBLE);
						mFormWidgetList.get(17).setMandatory(true);
						mFormWidgetList.get(18).setMandatory(true);
						mFormWidgetList.get(19).setMandatory(true);
					}

					// SIP inputs are positions 20 to 22 (tags 21 to 23).
					if(productSIPBox.isChecked()){
						SIPcirTxt.setVisibility(View.VISIBLE);
						SIPcir.setVisibility(View.VISIBLE);
						SIPmbpsTxt.setVisibility(View.VISIBLE);
						SIPmbps.setVisibility(View.VISIBLE);
						SIParcTxt.setVisibility(View.VISIBLE);
						SIParc.setVisibility(View.VISIBLE);
						mFormWidgetList.get(20).setMandatory(true);
						mFormWidgetList.get(21).setMandatory(true);
						mFormWidgetList.get(22).setMandatory(true);
					}

					// Toll Free inputs are positions 23 to 25 (tags 24 to 26).
					if(productTollFreeBox.isChecked()){
						TollFreecirTxt.setVisibility(View.VISIBLE);
						TollFreecir.setVisibility(View.VISIBLE);
						TollFreembpsTxt.setVisibility(View.VISIBLE);
						TollFreembps.setVisibility(View.VISIBLE);
						TollFreearcLbl.setVisibility(View.VISIBLE);
						TollFreearc.setVisibility(View.VISIBLE);
						mFormWidgetList.get(23).setMandatory(true);
						mFormWidgetList.get(24).setMandatory(true);
						mFormWidgetList.get(25).setMandatory(true);
					}

					// A CheckBox toggles its state before its click listener runs, so isChecked
					// here is already the new state. Unticking hides the three BB inputs and drops
					// their mandatory flags, but keeps any text typed in them. Ticking again shows
					// that text unchanged.
					productBB.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if(productBB.isChecked()){
								BBcirTxt.setVisibility(View.VISIBLE);
								BBcir.setVisibility(View.VISIBLE);
								BBmbpsLbl.setVisibility(View.VISIBLE);
								BBmbps.setVisibility(View.VISIBLE);
								BBarcLbl.setVisibility(View.VISIBLE);
								BBarcSrc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(11).setMandatory(true);
								mFormWidgetList.get(12).setMandatory(true);
								mFormWidgetList.get(13).setMandatory(true);
							}
							else{
								BBcirTxt.setVisibility(View.GONE);
								BBcir.setVisibility(View.GONE);
								BBmbpsLbl.setVisibility(View.GONE);
								BBmbps.setVisibility(View.GONE);
								BBarcLbl.setVisibility(View.GONE);
								BBarcSrc.setVisibility(View.GONE);
								mFormWidgetList.get(11).setMandatory(false);
								mFormWidgetList.get(12).setMandatory(false);
								mFormWidgetList.get(13).setMandatory(false);
							}
						}
					});

					// Same rule for ILL: positions 14 to 16 follow the tick.
					productILL.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if(productILL.isChecked()){
								ILLcirLbl.setVisibility(View.VISIBLE);
								ILLcirSrc.setVisibility(View.VISIBLE);
								ILLmbpsLbl.setVisibility(View.VISIBLE);
								ILLmbpsSrc.setVisibility(View.VISIBLE);
								ILLarcLbl.setVisibility(View.VISIBLE);
								ILLarcSrc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(14).setMandatory(true);
								mFormWidgetList.get(15).setMandatory(true);
								mFormWidgetList.get(16).setMandatory(true);
							}
							else{
								ILLcirLbl.setVisibility(View.GONE);
								ILLcirSrc.setVisibility(View.GONE);
								ILLmbpsLbl.setVisibility(View.GONE);
								ILLmbpsSrc.setVisibility(View.GONE);
								ILLarcLbl.setVisibility(View.GONE);
								ILLarcSrc.setVisibility(View.GONE);
								mFormWidgetList.get(14).setMandatory(false);
								mFormWidgetList.get(15).setMandatory(false);
								mFormWidgetList.get(16).setMandatory(false);
							}
						}
					});

					// Same rule for MPLS: positions 17 to 19 follow the tick.
					productMPLSBox.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if(productMPLSBox.isChecked()){
								MPLScirTxt.setVisibility(View.VISIBLE);
								MPLScir.setVisibility(View.VISIBLE);
								MPLSmbpsTxt.setVisibility(View.VISIBLE);
								MPLSmbps.setVisibility(View.VISIBLE);
								MPLSarcTxt.setVisibility(View.VISIBLE);
								MPLSarc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(17).setMandatory(true);
								mFormWidgetList.get(18).setMandatory(true);
								mFormWidgetList.get(19).setMandatory(true);
							}
							else{
								MPLScirTxt.setVisibility(View.GONE);
								MPLScir.setVisibility(View.GONE);
								MPLSmbpsTxt.setVisibility(View.GONE);
								MPLSmbps.setVisibility(View.GONE);
								MPLSarcTxt.setVisibility(View.GONE);
								MPLSarc.setVisibility(View.GONE);
								mFormWidgetList.get(17).setMandatory(false);
								mFormWidgetList.get(18).setMandatory(false);
								mFormWidgetList.get(19).setMandatory(false);
							}
						}
					});

					// Same rule for Toll Free: positions 23 to 25 follow the tick.
					productTollFreeBox.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if(productTollFreeBox.isChecked()){
								TollFreecirTxt.setVisibility(View.VISIBLE);
								TollFreecir.setVisibility(View.VISIBLE);
								TollFreembpsTxt.setVisibility(View.VISIBLE);
								TollFreembps.setVisibility(View.VISIBLE);
								TollFreearcLbl.setVisibility(View.VISIBLE);
								TollFreearc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(23).setMandatory(true);
								mFormWidgetList.get(24).setMandatory(true);
								mFormWidgetList.get(25).setMandatory(true);
							}
							else{
								TollFreecirTxt.setVisibility(View.GONE);
								TollFreecir.setVisibility(View.GONE);
								TollFreembpsTxt.setVisibility(View.GONE);
								TollFreembps.setVisibility(View.GONE);
								TollFreearcLbl.setVisibility(View.GONE);
								TollFreearc.setVisibility(View.GONE);
								mFormWidgetList.get(23).setMandatory(false);
								mFormWidgetList.get(24).setMandatory(false);
								mFormWidgetList.get(25).setMandatory(false);
							}
						}
					});

					// Same rule for SIP: positions 20 to 22 follow the tick.
					productSIPBox.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if(productSIPBox.isChecked()){
								SIPcirTxt.setVisibility(View.VISIBLE);
								SIPcir.setVisibility(View.VISIBLE);
								SIPmbpsTxt.setVisibility(View.VISIBLE);
								SIPmbps.setVisibility(View.VISIBLE);
								SIParcTxt.setVisibility(View.VISIBLE);
								SIParc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(20).setMandatory(true);
								mFormWidgetList.get(21).setMandatory(true);
								mFormWidgetList.get(22).setMandatory(true);
							}
							else{
								SIPcirTxt.setVisibility(View.GONE);
								SIPcir.setVisibility(View.GONE);
								SIPmbpsTxt.setVisibility(View.GONE);
								SIPmbps.setVisibility(View.GONE);
								SIParcTxt.setVisibility(View.GONE);
								SIParc.setVisibility(View.GONE);
								mFormWidgetList.get(20).setMandatory(false);
								mFormWidgetList.get(21).setMandatory(false);
								mFormWidgetList.get(22).setMandatory(false);
							}
						}
					});

					// The fields of the other spinner positions stay hidden for position 4, and
					// their text is left as it is on this first pass.
					notIntSrc.setVisibility(View.GONE);
					notIntLbl.setVisibility(View.GONE);
					followUpSrc.setVisibility(View.GONE);
					followUpLbl.setVisibility(View.GONE);
					safSrc.setVisibility(View.GONE);
					safSrcLbl.setVisibility(View.GONE);
					ornSrc.setVisibility(View.GONE);
					ornSrcLbl.setVisibility(View.GONE);
					l2oSrc.setVisibility(View.GONE);
					l2oSrcLbl.setVisibility(View.GONE);
					eidSrc.setVisibility(View.GONE);
					eidSrcLbl.setVisibility(View.GONE);
					// Position 4 is a positive lead, so later pages show the product widgets.
					isPositive=true;
				}else if(product==5){
					// Position 5: the tag 29 and tag 32 inputs are shown and required. Everything
					// else at tags 11 to 31 is hidden and optional.
					productLbl.setVisibility(View.GONE);
					productILL.setVisibility(View.GONE);
					productBB.setVisibility(View.GONE);
					productSIPBox.setVisibility(View.GONE);
					productMPLSBox.setVisibility(View.GONE);
					productTollFreeBox.setVisibility(View.GONE);
					BBcirTxt.setVisibility(View.GONE);
					BBcir.setVisibility(View.GONE);
					BBmbpsLbl.setVisibility(View.GONE);
					BBmbps.setVisibility(View.GONE);
					BBarcLbl.setVisibility(View.GONE);
					BBarcSrc.setVisibility(View.GONE);
					ILLcirLbl.setVisibility(View.GONE);
					ILLcirSrc.setVisibility(View.GONE);
					ILLmbpsLbl.setVisibility(View.GONE);
					ILLmbpsSrc.setVisibility(View.GONE);
					ILLarcLbl.setVisibility(View.GONE);
					ILLarcSrc.setVisibility(View.GONE);
					SIPcirTxt.setVisibility(View.GONE);
					SIPcir.setVisibility(View.GONE);
					SIPmbpsTxt.setVisibility(View.GONE);
					SIPmbps.setVisibility(View.GONE);
					SIParcTxt.setVisibility(View.GONE);
					SIParc.setVisibility(View.GONE);
					MPLScirTxt.setVisibility(View.GONE);
					MPLScir.setVisibility(View.GONE);
					MPLSmbpsTxt.setVisibility(View.GONE);
					MPLSmbps.setVisibility(View.GONE);
					MPLSarcTxt.setVisibility(View.GONE);
					MPLSarc.setVisibility(View.GONE);
					TollFreecirTxt.setVisibility(View.GONE);
					TollFreecir.setVisibility(View.GONE);
					TollFreembpsTxt.setVisibility(View.GONE);
					TollFreembps.setVisibility(View.GONE);
					TollFreearcLbl.setVisibility(View.GONE);
					TollFreearc.setVisibility(View.GONE);

					notIntSrc.setVisibility(View.GONE);
					notIntLbl.setVisibility(View.GONE);
					followUpSrc.setVisibility(View.GONE);
					followUpLbl.setVisibility(View.GONE);
					safSrc.setVisibility(View.VISIBLE);
					safSrcLbl.setVisibility(View.VISIBLE);
					ornSrc.setVisibility(View.GONE);
					ornSrcLbl.setVisibility(View.GONE);
					l2oSrc.setVisibility(View.GONE);
					l2oSrcLbl.setVisibility(View.GONE);
					eidSrc.setVisibility(View.VISIBLE);
					eidSrcLbl.setVisibility(View.VISIBLE);
					mFormWidgetList.get(10).setMandatory(false);
					mFormWidgetList.get(11).setMandatory(false);
					mFormWidgetList.get(12).setMandatory(false);
					mFormWidgetList.get(13).setMandatory(false);
					mFormWidgetList.get(14).setMandatory(false);
					mFormWidgetList.get(15).setMandatory(false);
					mFormWidgetList.get(16).setMandatory(false);
					mFormWidgetList.get(17).setMandatory(false);
					mFormWidgetList.get(18).setMandatory(false);
					mFormWidgetList.get(19).setMandatory(false);
					mFormWidgetList.get(20).setMandatory(false);
					mFormWidgetList.get(21).setMandatory(false);
					mFormWidgetList.get(22).setMandatory(false);
					mFormWidgetList.get(23).setMandatory(false);
					mFormWidgetList.get(24).setMandatory(false);
					mFormWidgetList.get(25).setMandatory(false);
					mFormWidgetList.get(26).setMandatory(false);
					mFormWidgetList.get(27).setMandatory(false);
					// Position 28 is safSrc (tag 29), and position 31 below is eidSrc (tag 32).
					mFormWidgetList.get(28).setMandatory(true);
					mFormWidgetList.get(29).setMandatory(false);
					mFormWidgetList.get(30).setMandatory(false);
					mFormWidgetList.get(31).setMandatory(true);
					// Position 5 is a positive lead.
					isPositive=true;
				}else if(product==6){
					// Position 6: the tag 30, 31 and 32 inputs are shown and required. Everything
					// else at tags 11 to 29 is hidden and optional.
					productLbl.setVisibility(View.GONE);
					productILL.setVisibility(View.GONE);
					productBB.setVisibility(View.GONE);
					productSIPBox.setVisibility(View.GONE);
					productMPLSBox.setVisibility(View.GONE);
					productTollFreeBox.setVisibility(View.GONE);
					BBcirTxt.setVisibility(View.GONE);
					BBcir.setVisibility(View.GONE);
					BBmbpsLbl.setVisibility(View.GONE);
					BBmbps.setVisibility(View.GONE);
					BBarcLbl.setVisibility(View.GONE);
					BBarcSrc.setVisibility(View.GONE);
					ILLcirLbl.setVisibility(View.GONE);
					ILLcirSrc.setVisibility(View.GONE);
					ILLmbpsLbl.setVisibility(View.GONE);
					ILLmbpsSrc.setVisibility(View.GONE);
					ILLarcLbl.setVisibility(View.GONE);
					ILLarcSrc.setVisibility(View.GONE);
					SIPcirTxt.setVisibility(View.GONE);
					SIPcir.setVisibility(View.GONE);
					SIPmbpsTxt.setVisibility(View.GONE);
					SIPmbps.setVisibility(View.GONE);
					SIParcTxt.setVisibility(View.GONE);
					SIParc.setVisibility(View.GONE);
					MPLScirTxt.setVisibility(View.GONE);
					MPLScir.setVisibility(View.GONE);
					MPLSmbpsTxt.setVisibility(View.GONE);
					MPLSmbps.setVisibility(View.GONE);
					MPLSarcTxt.setVisibility(View.GONE);
					MPLSarc.setVisibility(View.GONE);
					TollFreecirTxt.setVisibility(View.GONE);
					TollFreecir.setVisibility(View.GONE);
					TollFreembpsTxt.setVisibility(View.GONE);
					TollFreembps.setVisibility(View.GONE);
					TollFreearcLbl.setVisibility(View.GONE);
					TollFreearc.setVisibility(View.GONE);

					notIntSrc.setVisibility(View.GONE);
					notIntLbl.setVisibility(View.GONE);
					followUpSrc.setVisibility(View.GONE);
					followUpLbl.setVisibility(View.GONE);
					safSrc.setVisibility(View.GONE);
					safSrcLbl.setVisibility(View.GONE);
					ornSrc.setVisibility(View.VISIBLE);
					ornSrcLbl.setVisibility(View.VISIBLE);
					l2oSrc.setVisibility(View.VISIBLE);
					l2oSrcLbl.setVisibility(View.VISIBLE);
					eidSrc.setVisibility(View.VISIBLE);
					eidSrcLbl.setVisibility(View.VISIBLE);
					mFormWidgetList.get(10).setMandatory(false);
					mFormWidgetList.get(11).setMandatory(false);
					mFormWidgetList.get(12).setMandatory(false);
					mFormWidgetList.get(13).setMandatory(false);
					mFormWidgetList.get(14).setMandatory(false);
					mFormWidgetList.get(15).setMandatory(false);
					mFormWidgetList.get(16).setMandatory(false);
					mFormWidgetList.get(17).setMandatory(false);
					mFormWidgetList.get(18).setMandatory(false);
					mFormWidgetList.get(19).setMandatory(false);
					mFormWidgetList.get(20).setMandatory(false);
					mFormWidgetList.get(21).setMandatory(false);
					mFormWidgetList.get(22).setMandatory(false);
					mFormWidgetList.get(23).setMandatory(false);
					mFormWidgetList.get(24).setMandatory(false);
					mFormWidgetList.get(25).setMandatory(false);
					mFormWidgetList.get(26).setMandatory(false);
					mFormWidgetList.get(27).setMandatory(false);
					mFormWidgetList.get(28).setMandatory(false);
					// Positions 29, 30 and 31 are l2oSrc (tag 30), ornSrc (tag 31) and eidSrc (tag
					// 32).
					mFormWidgetList.get(29).setMandatory(true);
					mFormWidgetList.get(30).setMandatory(true);
					mFormWidgetList.get(31).setMandatory(true);
					// Position 6 is a positive lead.
					isPositive=true;
				}else{
					// Any other position, including 0 to 3 and anything past 8. Every dependent
					// field is hidden and optional, so only the spinner itself is left to fill on
					// this page.
					productLbl.setVisibility(View.GONE);
					productILL.setVisibility(View.GONE);
					productBB.setVisibility(View.GONE);
					productSIPBox.setVisibility(View.GONE);
					productMPLSBox.setVisibility(View.GONE);
					productTollFreeBox.setVisibility(View.GONE);
					BBcirTxt.setVisibility(View.GONE);
					BBcir.setVisibility(View.GONE);
					BBmbpsLbl.setVisibility(View.GONE);
					BBmbps.setVisibility(View.GONE);
					BBarcLbl.setVisibility(View.GONE);
					BBarcSrc.setVisibility(View.GONE);
					ILLcirLbl.setVisibility(View.GONE);
					ILLcirSrc.setVisibility(View.GONE);
					ILLmbpsLbl.setVisibility(View.GONE);
					ILLmbpsSrc.setVisibility(View.GONE);
					ILLarcLbl.setVisibility(View.GONE);
					ILLarcSrc.setVisibility(View.GONE);
					SIPcirTxt.setVisibility(View.GONE);
					SIPcir.setVisibility(View.GONE);
					SIPmbpsTxt.setVisibility(View.GONE);
					SIPmbps.setVisibility(View.GONE);
					SIParcTxt.setVisibility(View.GONE);
					SIParc.setVisibility(View.GONE);
					MPLScirTxt.setVisibility(View.GONE);
					MPLScir.setVisibility(View.GONE);
					MPLSmbpsTxt.setVisibility(View.GONE);
					MPLSmbps.setVisibility(View.GONE);
					MPLSarcTxt.setVisibility(View.GONE);
					MPLSarc.setVisibility(View.GONE);
					TollFreecirTxt.setVisibility(View.GONE);
					TollFreecir.setVisibility(View.GONE);
					TollFreembpsTxt.setVisibility(View.GONE);
					TollFreembps.setVisibility(View.GONE);
					TollFreearcLbl.setVisibility(View.GONE);
					TollFreearc.setVisibility(View.GONE);

					notIntSrc.setVisibility(View.GONE);
					notIntLbl.setVisibility(View.GONE);
					followUpSrc.setVisibility(View.GONE);
					followUpLbl.setVisibility(View.GONE);
					safSrc.setVisibility(View.GONE);
					safSrcLbl.setVisibility(View.GONE);
					ornSrc.setVisibility(View.GONE);
					ornSrcLbl.setVisibility(View.GONE);
					l2oSrc.setVisibility(View.GONE);
					l2oSrcLbl.setVisibility(View.GONE);
					eidSrc.setVisibility(View.GONE);
					eidSrcLbl.setVisibility(View.GONE);
					mFormWidgetList.get(10).setMandatory(false);
					mFormWidgetList.get(11).setMandatory(false);
					mFormWidgetList.get(12).setMandatory(false);
					mFormWidgetList.get(13).setMandatory(false);
					mFormWidgetList.get(14).setMandatory(false);
					mFormWidgetList.get(15).setMandatory(false);
					mFormWidgetList.get(16).setMandatory(false);
					mFormWidgetList.get(17).setMandatory(false);
					mFormWidgetList.get(18).setMandatory(false);
					mFormWidgetList.get(19).setMandatory(false);
					mFormWidgetList.get(20).setMandatory(false);
					mFormWidgetList.get(21).setMandatory(false);
					mFormWidgetList.get(22).setMandatory(false);
					mFormWidgetList.get(23).setMandatory(false);
					mFormWidgetList.get(24).setMandatory(false);
					mFormWidgetList.get(25).setMandatory(false);
					mFormWidgetList.get(26).setMandatory(false);
					mFormWidgetList.get(27).setMandatory(false);
					mFormWidgetList.get(28).setMandatory(false);
					mFormWidgetList.get(29).setMandatory(false);
					mFormWidgetList.get(30).setMandatory(false);
					mFormWidgetList.get(31).setMandatory(false);
					// On this first pass the hidden text inputs are emptied only for positions 0
					// to 3. For every other position here their text is kept.
					if(product!=0 && product!=1 && product!=2 && product!=3){
						isPositive=false;
					}else{
						isPositive=true;
						BBcir.setText("");
						BBmbps.setText("");
						BBarcSrc.setText("");
						ILLcirSrc.setText("");
						ILLmbpsSrc.setText("");
						ILLarcSrc.setText("");
						SIPcir.setText("");
						SIPmbps.setText("");
						SIParc.setText("");
						MPLScir.setText("");
						MPLSmbps.setText("");
						MPLSarc.setText("");
						TollFreecir.setText("");
						TollFreembps.setText("");
						TollFreearc.setText("");
						safSrc.setText("");
						ornSrc.setText("");
						l2oSrc.setText("");
						eidSrc.setText("");
					}
				}

				// Spinner calls onItemSelected for every change of position. Android normally also
				// calls it once for the initial selection after the listener is set and the
				// spinner is laid out, so these branches also run when the page is first shown.
				// Unlike the first pass above, most branches here also empty the text inputs they
				// hide.
				productSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						// Same value as the position argument.
						int product = parent.getSelectedItemPosition();
						// Position 7: same visibility and flags as the first pass. In addition,
						// every text input on the page is emptied.
						if(product==7){
							productLbl.setVisibility(View.GONE);
							productILL.setVisibility(View.GONE);
							productBB.setVisibility(View.GONE);
							productSIPBox.setVisibility(View.GONE);
							productMPLSBox.setVisibility(View.GONE);
							productTollFreeBox.setVisibility(View.GONE);
							BBcirTxt.setVisibility(View.GONE);
							BBcir.setVisibility(View.GONE);
							BBmbpsLbl.setVisibility(View.GONE);
							BBmbps.setVisibility(View.GONE);
							BBarcLbl.setVisibility(View.GONE);
							BBarcSrc.setVisibility(View.GONE);
							ILLcirLbl.setVisibility(View.GONE);
							ILLcirSrc.setVisibility(View.GONE);
							ILLmbpsLbl.setVisibility(View.GONE);
							ILLmbpsSrc.setVisibility(View.GONE);
							ILLarcLbl.setVisibility(View.GONE);
							ILLarcSrc.setVisibility(View.GONE);
							SIPcirTxt.setVisibility(View.GONE);
							SIPcir.setVisibility(View.GONE);
							SIPmbpsTxt.setVisibility(View.GONE);
							SIPmbps.setVisibility(View.GONE);
							SIParcTxt.setVisibility(View.GONE);
							SIParc.setVisibility(View.GONE);
							MPLScirTxt.setVisibility(View.GONE);
							MPLScir.setVisibility(View.GONE);
							MPLSmbpsTxt.setVisibility(View.GONE);
							MPLSmbps.setVisibility(View.GONE);
							MPLSarcTxt.setVisibility(View.GONE);
							MPLSarc.setVisibility(View.GONE);
							TollFreecirTxt.setVisibility(View.GONE);
							TollFreecir.setVisibility(View.GONE);
							TollFreembpsTxt.setVisibility(View.GONE);
							TollFreembps.setVisibility(View.GONE);
							TollFreearcLbl.setVisibility(View.GONE);
							TollFreearc.setVisibility(View.GONE);

							notIntSrc.setVisibility(View.VISIBLE);
							notIntLbl.setVisibility(View.VISIBLE);
							followUpSrc.setVisibility(View.GONE);
							followUpLbl.setVisibility(View.GONE);
							safSrc.setVisibility(View.GONE);
							safSrcLbl.setVisibility(View.GONE);
							ornSrc.setVisibility(View.GONE);
							ornSrcLbl.setVisibility(View.GONE);
							l2oSrc.setVisibility(View.GONE);
							l2oSrcLbl.setVisibility(View.GONE);
							eidSrc.setVisibility(View.GONE);
							eidSrcLbl.setVisibility(View.GONE);

							mFormWidgetList.get(10).setMandatory(false);
							mFormWidgetList.get(11).setMandatory(false);
							mFormWidgetList.get(12).setMandatory(false);
							mFormWidgetList.get(13).setMandatory(false);
							mFormWidgetList.get(14).setMandatory(false);
							mFormWidgetList.get(15).setMandatory(false);
							mFormWidgetList.get(16).setMandatory(false);
							mFormWidgetList.get(17).setMandatory(false);
							mFormWidgetList.get(18).setMandatory(false);
							mFormWidgetList.get(19).setMandatory(false);
							mFormWidgetList.get(20).setMandatory(false);
							mFormWidgetList.get(21).setMandatory(false);
							mFormWidgetList.get(22).setMandatory(false);
							mFormWidgetList.get(23).setMandatory(false);
							mFormWidgetList.get(24).setMandatory(false);
							mFormWidgetList.get(25).setMandatory(false);
							mFormWidgetList.get(26).setMandatory(true);
							mFormWidgetList.get(27).setMandatory(false);
							mFormWidgetList.get(28).setMandatory(false);
							mFormWidgetList.get(29).setMandatory(false);
							mFormWidgetList.get(30).setMandatory(false);
							mFormWidgetList.get(31).setMandatory(false);
							isPositive=false;
							// Emptied so that values typed under another position do not stay in
							// inputs that are now hidden and optional.
							BBcir.setText("");
							BBmbps.setText("");
							BBarcSrc.setText("");
							ILLcirSrc.setText("");
							ILLmbpsSrc.setText("");
							ILLarcSrc.setText("");
							SIPcir.setText("");
							SIPmbps.setText("");
							SIParc.setText("");
							MPLScir.setText("");
							MPLSmbps.setText("");
							MPLSarc.setText("");
							TollFreecir.setText("");
							TollFreembps.setText("");
							TollFreearc.setText("");
							safSrc.setText("");
							ornSrc.setText("");
							l2oSrc.setText("");
							eidSrc.setText("");
						}else if(product==8){
							// Position 8: same visibility and flags as the first pass, and every
							// text input is emptied.
							productLbl.setVisibility(View.GONE);
							productILL.setVisibility(View.GONE);
							productBB.setVisibility(View.GONE);
							productSIPBox.setVisibility(View.GONE);
							productMPLSBox.setVisibility(View.GONE);
							productTollFreeBox.setVisibility(View.GONE);
							BBcirTxt.setVisibility(View.GONE);
							BBcir.setVisibility(View.GONE);
							BBmbpsLbl.setVisibility(View.GONE);
							BBmbps.setVisibility(View.GONE);
							BBarcLbl.setVisibility(View.GONE);
							BBarcSrc.setVisibility(View.GONE);
							ILLcirLbl.setVisibility(View.GONE);
							ILLcirSrc.setVisibility(View.GONE);
							ILLmbpsLbl.setVisibility(View.GONE);
							ILLmbpsSrc.setVisibility(View.GONE);
							ILLarcLbl.setVisibility(View.GONE);
							ILLarcSrc.setVisibility(View.GONE);
							SIPcirTxt.setVisibility(View.GONE);
							SIPcir.setVisibility(View.GONE);
							SIPmbpsTxt.setVisibility(View.GONE);
							SIPmbps.setVisibility(View.GONE);
							SIParcTxt.setVisibility(View.GONE);
							SIParc.setVisibility(View.GONE);
							MPLScirTxt.setVisibility(View.GONE);
							MPLScir.setVisibility(View.GONE);
							MPLSmbpsTxt.setVisibility(View.GONE);
							MPLSmbps.setVisibility(View.GONE);
							MPLSarcTxt.setVisibility(View.GONE);
							MPLSarc.setVisibility(View.GONE);
							TollFreecirTxt.setVisibility(View.GONE);
							TollFreecir.setVisibility(View.GONE);
							TollFreembpsTxt.setVisibility(View.GONE);
							TollFreembps.setVisibility(View.GONE);
							TollFreearcLbl.setVisibility(View.GONE);
							TollFreearc.setVisibility(View.GONE);

							notIntSrc.setVisibility(View.GONE);
							notIntLbl.setVisibility(View.GONE);
							followUpSrc.setVisibility(View.VISIBLE);
							followUpLbl.setVisibility(View.VISIBLE);
							safSrc.setVisibility(View.GONE);
							safSrcLbl.setVisibility(View.GONE);
							ornSrc.setVisibility(View.GONE);
							ornSrcLbl.setVisibility(View.GONE);
							l2oSrc.setVisibility(View.GONE);
							l2oSrcLbl.setVisibility(View.GONE);
							eidSrc.setVisibility(View.GONE);
							eidSrcLbl.setVisibility(View.GONE);

							mFormWidgetList.get(10).setMandatory(false);
							mFormWidgetList.get(11).setMandatory(false);
							mFormWidgetList.get(12).setMandatory(false);
							mFormWidgetList.get(13).setMandatory(false);
							mFormWidgetList.get(14).setMandatory(false);
							mFormWidgetList.get(15).setMandatory(false);
							mFormWidgetList.get(16).setMandatory(false);
							mFormWidgetList.get(17).setMandatory(false);
							mFormWidgetList.get(18).setMandatory(false);
							mFormWidgetList.get(19).setMandatory(false);
							mFormWidgetList.get(20).setMandatory(false);
							mFormWidgetList.get(21).setMandatory(false);
							mFormWidgetList.get(22).setMandatory(false);
							mFormWidgetList.get(23).setMandatory(false);
							mFormWidgetList.get(24).setMandatory(false);
							mFormWidgetList.get(25).setMandatory(false);
							mFormWidgetList.get(26).setMandatory(false);
							mFormWidgetList.get(27).setMandatory(true);
							mFormWidgetList.get(28).setMandatory(false);
							mFormWidgetList.get(29).setMandatory(false);
							mFormWidgetList.get(30).setMandatory(false);
							mFormWidgetList.get(31).setMandatory(false);
							isPositive=false;
							BBcir.setText("");
							BBmbps.setText("");
							BBarcSrc.setText("");
							ILLcirSrc.setText("");
							ILLmbpsSrc.setText("");
							ILLarcSrc.setText("");
							SIPcir.setText("");
							SIPmbps.setText("");
							SIParc.setText("");
							MPLScir.setText("");
							MPLSmbps.setText("");
							MPLSarc.setText("");
							TollFreecir.setText("");
							TollFreembps.setText("");
							TollFreearc.setText("");
							safSrc.setText("");
							ornSrc.setText("");
							l2oSrc.setText("");
							eidSrc.setText("");
						}else if(product==4){
							// Position 4: detail rows are not hidden first, because every other
							// branch already hid them. The checks below show the rows for ticked
							// boxes.
							productLbl.setVisibility(View.VISIBLE);
							productILL.setVisibility(View.VISIBLE);
							productBB.setVisibility(View.VISIBLE);
							productSIPBox.setVisibility(View.VISIBLE);
							productMPLSBox.setVisibility(View.VISIBLE);
							productTollFreeBox.setVisibility(View.VISIBLE);
							// Same flags as the first pass: the group is required, and positions
							// 26 to 31 are optional. Positions 11 to 25 follow the ticks below.
							mFormWidgetList.get(10).setMandatory(true);
							mFormWidgetList.get(26).setMandatory(false);
							mFormWidgetList.get(27).setMandatory(false);
							mFormWidgetList.get(28).setMandatory(false);
							mFormWidgetList.get(29).setMandatory(false);
							mFormWidgetList.get(30).setMandatory(false);
							mFormWidgetList.get(31).setMandatory(false);

							if(productBB.isChecked()){
								BBcirTxt.setVisibility(View.VISIBLE);
								BBcir.setVisibility(View.VISIBLE);
								BBmbpsLbl.setVisibility(View.VISIBLE);
								BBmbps.setVisibility(View.VISIBLE);
								BBarcLbl.setVisibility(View.VISIBLE);
								BBarcSrc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(11).setMandatory(true);
								mFormWidgetList.get(12).setMandatory(true);
								mFormWidgetList.get(13).setMandatory(true);
							}

							if(productILL.isChecked()){
								ILLcirLbl.setVisibility(View.VISIBLE);
								ILLcirSrc.setVisibility(View.VISIBLE);
								ILLmbpsLbl.setVisibility(View.VISIBLE);
								ILLmbpsSrc.setVisibility(View.VISIBLE);
								ILLarcLbl.setVisibility(View.VISIBLE);
								ILLarcSrc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(14).setMandatory(true);
								mFormWidgetList.get(15).setMandatory(true);
								mFormWidgetList.get(16).setMandatory(true);
							}

							if(productMPLSBox.isChecked()){
								MPLScirTxt.setVisibility(View.VISIBLE);
								MPLScir.setVisibility(View.VISIBLE);
								MPLSmbpsTxt.setVisibility(View.VISIBLE);
								MPLSmbps.setVisibility(View.VISIBLE);
								MPLSarcTxt.setVisibility(View.VISIBLE);
								MPLSarc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(17).setMandatory(true);
								mFormWidgetList.get(18).setMandatory(true);
								mFormWidgetList.get(19).setMandatory(true);
							}

							if(productSIPBox.isChecked()){
								SIPcirTxt.setVisibility(View.VISIBLE);
								SIPcir.setVisibility(View.VISIBLE);
								SIPmbpsTxt.setVisibility(View.VISIBLE);
								SIPmbps.setVisibility(View.VISIBLE);
								SIParcTxt.setVisibility(View.VISIBLE);
								SIParc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(20).setMandatory(true);
								mFormWidgetList.get(21).setMandatory(true);
								mFormWidgetList.get(22).setMandatory(true);
							}

							if(productTollFreeBox.isChecked()){
								TollFreecirTxt.setVisibility(View.VISIBLE);
								TollFreecir.setVisibility(View.VISIBLE);
								TollFreembpsTxt.setVisibility(View.VISIBLE);
								TollFreembps.setVisibility(View.VISIBLE);
								TollFreearcLbl.setVisibility(View.VISIBLE);
								TollFreearc.setVisibility(View.VISIBLE);
								mFormWidgetList.get(23).setMandatory(true);
								mFormWidgetList.get(24).setMandatory(true);
								mFormWidgetList.get(25).setMandatory(true);
							}

							// setOnClickListener replaces the listener set earlier on the same
							// box, because a View holds a single OnClickListener. Selecting
							// position 4 again and again therefore does not pile up listeners.
							// Each box keeps exactly one, and it drives the same three inputs and
							// positions as before.
							productBB.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if(productBB.isChecked()){
										BBcirTxt.setVisibility(View.VISIBLE);
										BBcir.setVisibility(View.VISIBLE);
										BBmbpsLbl.setVisibility(View.VISIBLE);
										BBmbps.setVisibility(View.VISIBLE);
										BBarcLbl.setVisibility(View.VISIBLE);
										BBarcSrc.setVisibility(View.VISIBLE);
										mFormWidgetList.get(11).setMandatory(true);
										mFormWidgetList.get(12).setMandatory(true);
										mFormWidgetList.get(13).setMandatory(true);
									}
									else{
										BBcirTxt.setVisibility(View.GONE);
										BBcir.setVisibility(View.GONE);
										BBmbpsLbl.setVisibility(View.GONE);
										BBmbps.setVisibility(View.GONE);
										BBarcLbl.setVisibility(View.GONE);
										BBarcSrc.setVisibility(View.GONE);
										mFormWidgetList.get(11).setMandatory(false);
										mFormWidgetList.get(12).setMandatory(false);
										mFormWidgetList.get(13).setMandatory(false);
									}
								}
							});

							productILL.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if(productILL.isChecked()){
										ILLcirLbl.setVisibility(View.VISIBLE);
										ILLcirSrc.setVisibility(View.VISIBLE);
										ILLmbpsLbl.setVisibility(View.VISIBLE);
										ILLmbpsSrc.setVisibility(View.VISIBLE);
										ILLarcLbl.setVisibility(View.VISIBLE);
										ILLarcSrc.setVisibility(View.VISIBLE);
										mFormWidgetList.get(14).setMandatory(true);
										mFormWidgetList.get(15).setMandatory(true);
										mFormWidgetList.get(16).setMandatory(true);
									}
									else{
										ILLcirLbl.setVisibility(View.GONE);
										ILLcirSrc.setVisibility(View.GONE);
										ILLmbpsLbl.setVisibility(View.GONE);
										ILLmbpsSrc.setVisibility(View.GONE);
										ILLarcLbl.setVisibility(View.GONE);
										ILLarcSrc.setVisibility(View.GONE);
										mFormWidgetList.get(14).setMandatory(false);
										mFormWidgetList.get(15).setMandatory(false);
										mFormWidgetList.get(16).setMandatory(false);
									}
								}
							});

							productMPLSBox.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if(productMPLSBox.isChecked()){
										MPLScirTxt.setVisibility(View.VISIBLE);
										MPLScir.setVisibility(View.VISIBLE);
										MPLSmbpsTxt.setVisibility(View.VISIBLE);
										MPLSmbps.setVisibility(View.VISIBLE);
										MPLSarcTxt.setVisibility(View.VISIBLE);
										MPLSarc.setVisibility(View.VISIBLE);
										mFormWidgetList.get(17).setMandatory(true);
										mFormWidgetList.get(18).setMandatory(true);
										mFormWidgetList.get(19).setMandatory(true);
									}
									else{
										MPLScirTxt.setVisibility(View.GONE);
										MPLScir.setVisibility(View.GONE);
										MPLSmbpsTxt.setVisibility(View.GONE);
										MPLSmbps.setVisibility(View.GONE);
										MPLSarcTxt.setVisibility(View.GONE);
										MPLSarc.setVisibility(View.GONE);
										mFormWidgetList.get(17).setMandatory(false);
										mFormWidgetList.get(18).setMandatory(false);
										mFormWidgetList.get(19).setMandatory(false);
									}
								}
							});

							productTollFreeBox.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if(productTollFreeBox.isChecked()){
										TollFreecirTxt.setVisibility(View.VISIBLE);
										TollFreecir.setVisibility(View.VISIBLE);
										TollFreembpsTxt.setVisibility(View.VISIBLE);
										TollFreembps.setVisibility(View.VISIBLE);
										TollFreearcLbl.setVisibility(View.VISIBLE);
										TollFreearc.setVisibility(View.VISIBLE);
										mFormWidgetList.get(23).setMandatory(true);
										mFormWidgetList.get(24).setMandatory(true);
										mFormWidgetList.get(25).setMandatory(true);
									}
									else{
										TollFreecirTxt.setVisibility(View.GONE);
										TollFreecir.setVisibility(View.GONE);
										TollFreembpsTxt.setVisibility(View.GONE);
										TollFreembps.setVisibility(View.GONE);
										TollFreearcLbl.setVisibility(View.GONE);
										TollFreearc.setVisibility(View.GONE);
										mFormWidgetList.get(23).setMandatory(false);
										mFormWidgetList.get(24).setMandatory(false);
										mFormWidgetList.get(25).setMandatory(false);
									}
								}
							});

							productSIPBox.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if(productSIPBox.isChecked()){
										SIPcirTxt.setVisibility(View.VISIBLE);
										SIPcir.setVisibility(View.VISIBLE);
										SIPmbpsTxt.setVisibility(View.VISIBLE);
										SIPmbps.setVisibility(View.VISIBLE);
										SIParcTxt.setVisibility(View.VISIBLE);
										SIParc.setVisibility(View.VISIBLE);
										mFormWidgetList.get(20).setMandatory(true);
										mFormWidgetList.get(21).setMandatory(true);
										mFormWidgetList.get(22).setMandatory(true);
									}
									else{
										SIPcirTxt.setVisibility(View.GONE);
										SIPcir.setVisibility(View.GONE);
										SIPmbpsTxt.setVisibility(View.GONE);
										SIPmbps.setVisibility(View.GONE);
										SIParcTxt.setVisibility(View.GONE);
										SIParc.setVisibility(View.GONE);
										mFormWidgetList.get(20).setMandatory(false);
										mFormWidgetList.get(21).setMandatory(false);
										mFormWidgetList.get(22).setMandatory(false);
									}
								}
							});

							notIntSrc.setVisibility(View.GONE);
							notIntLbl.setVisibility(View.GONE);
							followUpSrc.setVisibility(View.GONE);
							followUpLbl.setVisibility(View.GONE);
							safSrc.setVisibility(View.GONE);
							safSrcLbl.setVisibility(View.GONE);
							ornSrc.setVisibility(View.GONE);
							ornSrcLbl.setVisibility(View.GONE);
							l2oSrc.setVisibility(View.GONE);
							l2oSrcLbl.setVisibility(View.GONE);
							eidSrc.setVisibility(View.GONE);
							eidSrcLbl.setVisibility(View.GONE);
							// Position 4 empties only the inputs that belong to other positions.
							// Product detail text typed earlier is kept for the ticked boxes.
							isPositive=true;
							safSrc.setText("");
							ornSrc.setText("");
							l2oSrc.setText("");
							eidSrc.setText("");
						}else if(product==5){
							// Position 5: shows and requires tags 29 and 32, and empties every
							// other text input.
							productLbl.setVisibility(View.GONE);
							productILL.setVisibility(View.GONE);
							productBB.setVisibility(View.GONE);
							productSIPBox.setVisibility(View.GONE);
							productMPLSBox.setVisibility(View.GONE);
							productTollFreeBox.setVisibility(View.GONE);
							BBcirTxt.setVisibility(View.GONE);
							BBcir.setVisibility(View.GONE);
							BBmbpsLbl.setVisibility(View.GONE);
							BBmbps.setVisibility(View.GONE);
							BBarcLbl.setVisibility(View.GONE);
							BBarcSrc.setVisibility(View.GONE);
							ILLcirLbl.setVisibility(View.GONE);
							ILLcirSrc.setVisibility(View.GONE);
							ILLmbpsLbl.setVisibility(View.GONE);
							ILLmbpsSrc.setVisibility(View.GONE);
							ILLarcLbl.setVisibility(View.GONE);
							ILLarcSrc.setVisibility(View.GONE);
							SIPcirTxt.setVisibility(View.GONE);
							SIPcir.setVisibility(View.GONE);
							SIPmbpsTxt.setVisibility(View.GONE);
							SIPmbps.setVisibility(View.GONE);
							SIParcTxt.setVisibility(View.GONE);
							SIParc.setVisibility(View.GONE);
							MPLScirTxt.setVisibility(View.GONE);
							MPLScir.setVisibility(View.GONE);
							MPLSmbpsTxt.setVisibility(View.GONE);
							MPLSmbps.setVisibility(View.GONE);
							MPLSarcTxt.setVisibility(View.GONE);
							MPLSarc.setVisibility(View.GONE);
							TollFreecirTxt.setVisibility(View.GONE);
							TollFreecir.setVisibility(View.GONE);
							TollFreembpsTxt.setVisibility(View.GONE);
							TollFreembps.setVisibility(View.GONE);
							TollFreearcLbl.setVisibility(View.GONE);
							TollFreearc.setVisibility(View.GONE);

							notIntSrc.setVisibility(View.GONE);
							notIntLbl.setVisibility(View.GONE);
							followUpSrc.setVisibility(View.GONE);
							followUpLbl.setVisibility(View.GONE);
							safSrc.setVisibility(View.VISIBLE);
							safSrcLbl.setVisibility(View.VISIBLE);
							ornSrc.setVisibility(View.GONE);
							ornSrcLbl.setVisibility(View.GONE);
							l2oSrc.setVisibility(View.GONE);
							l2oSrcLbl.setVisibility(View.GONE);
							eidSrc.setVisibility(View.VISIBLE);
							eidSrcLbl.setVisibility(View.VISIBLE);

							mFormWidgetList.get(10).setMandatory(false);
							mFormWidgetList.get(11).setMandatory(false);
							mFormWidgetList.get(12).setMandatory(false);
							mFormWidgetList.get(13).setMandatory(false);
							mFormWidgetList.get(14).setMandatory(false);
							mFormWidgetList.get(15).setMandatory(false);
							mFormWidgetList.get(16).setMandatory(false);
							mFormWidgetList.get(17).setMandatory(false);
							mFormWidgetList.get(18).setMandatory(false);
							mFormWidgetList.get(19).setMandatory(false);
							mFormWidgetList.get(20).setMandatory(false);
							mFormWidgetList.get(21).setMandatory(false);
							mFormWidgetList.get(22).setMandatory(false);
							mFormWidgetList.get(23).setMandatory(false);
							mFormWidgetList.get(24).setMandatory(false);
							mFormWidgetList.get(25).setMandatory(false);
							mFormWidgetList.get(26).setMandatory(false);
							mFormWidgetList.get(27).setMandatory(false);
							mFormWidgetList.get(28).setMandatory(true);
							mFormWidgetList.get(29).setMandatory(false);
							mFormWidgetList.get(30).setMandatory(false);
							mFormWidgetList.get(31).setMandatory(true);
							isPositive=true;
							BBcir.setText("");
							BBmbps.setText("");
							BBarcSrc.setText("");
							ILLcirSrc.setText("");
							ILLmbpsSrc.setText("");
							ILLarcSrc.setText("");
							SIPcir.setText("");
							SIPmbps.setText("");
							SIParc.setText("");
							MPLScir.setText("");
							MPLSmbps.setText("");
							MPLSarc.setText("");
							TollFreecir.setText("");
							TollFreembps.setText("");
							TollFreearc.setText("");
							// safSrc and eidSrc are not emptied because they stay visible for this
							// position.
							ornSrc.setText("");
							l2oSrc.setText("");
						}else if(product==6){
							// Position 6: shows and requires tags 30 to 32, and empties the
							// product details and safSrc.
							productLbl.setVisibility(View.GONE);
							productILL.setVisibility(View.GONE);
							productBB.setVisibility(View.GONE);
							productSIPBox.setVisibility(View.GONE);
							productMPLSBox.setVisibility(View.GONE);
							productTollFreeBox.setVisibility(View.GONE);
							BBcirTxt.setVisibility(View.GONE);
							BBcir.setVisibility(View.GONE);
							BBmbpsLbl.setVisibility(View.GONE);
							BBmbps.setVisibility(View.GONE);
							BBarcLbl.setVisibility(View.GONE);
							BBarcSrc.setVisibility(View.GONE);
							ILLcirLbl.setVisibility(View.GONE);
							ILLcirSrc.setVisibility(View.GONE);
							ILLmbpsLbl.setVisibility(View.GONE);
							ILLmbpsSrc.setVisibility(View.GONE);
							ILLarcLbl.setVisibility(View.GONE);
							ILLarcSrc.setVisibility(View.GONE);
							SIPcirTxt.setVisibility(View.GONE);
							SIPcir.setVisibility(View.GONE);
							SIPmbpsTxt.setVisibility(View.GONE);
							SIPmbps.setVisibility(View.GONE);
							SIParcTxt.setVisibility(View.GONE);
							SIParc.setVisibility(View.GONE);
							MPLScirTxt.setVisibility(View.GONE);
							MPLScir.setVisibility(View.GONE);
							MPLSmbpsTxt.setVisibility(View.GONE);
							MPLSmbps.setVisibility(View.GONE);
							MPLSarcTxt.setVisibility(View.GONE);
							MPLSarc.setVisibility(View.GONE);
							TollFreecirTxt.setVisibility(View.GONE);
							TollFreecir.setVisibility(View.GONE);
							TollFreembpsTxt.setVisibility(View.GONE);
							TollFreembps.setVisibility(View.GONE);
							TollFreearcLbl.setVisibility(View.GONE);
							TollFreearc.setVisibility(View.GONE);

							notIntSrc.setVisibility(View.GONE);
							notIntLbl.setVisibility(View.GONE);
							followUpSrc.setVisibility(View.GONE);
							followUpLbl.setVisibility(View.GONE);
							safSrc.setVisibility(View.GONE);
							safSrcLbl.setVisibility(View.GONE);
							ornSrc.setVisibility(View.VISIBLE);
							ornSrcLbl.setVisibility(View.VISIBLE);
							l2oSrc.setVisibility(View.VISIBLE);
							l2oSrcLbl.setVisibility(View.VISIBLE);
							eidSrc.setVisibility(View.VISIBLE);
							eidSrcLbl.setVisibility(View.VISIBLE);

							mFormWidgetList.get(10).setMandatory(false);
							mFormWidgetList.get(11).setMandatory(false);
							mFormWidgetList.get(12).setMandatory(false);
							mFormWidgetList.get(13).setMandatory(false);
							mFormWidgetList.get(14).setMandatory(false);
							mFormWidgetList.get(15).setMandatory(false);
							mFormWidgetList.get(16).setMandatory(false);
							mFormWidgetList.get(17).setMandatory(false);
							mFormWidgetList.get(18).setMandatory(false);
							mFormWidgetList.get(19).setMandatory(false);
							mFormWidgetList.get(20).setMandatory(false);
							mFormWidgetList.get(21).setMandatory(false);
							mFormWidgetList.get(22).setMandatory(false);
							mFormWidgetList.get(23).setMandatory(false);
							mFormWidgetList.get(24).setMandatory(false);
							mFormWidgetList.get(25).setMandatory(false);
							mFormWidgetList.get(26).setMandatory(false);
							mFormWidgetList.get(27).setMandatory(false);
							mFormWidgetList.get(28).setMandatory(false);
							mFormWidgetList.get(29).setMandatory(true);
							mFormWidgetList.get(30).setMandatory(true);
							mFormWidgetList.get(31).setMandatory(true);
							isPositive=true;
							BBcir.setText("");
							BBmbps.setText("");
							BBarcSrc.setText("");
							ILLcirSrc.setText("");
							ILLmbpsSrc.setText("");
							ILLarcSrc.setText("");
							SIPcir.setText("");
							SIPmbps.setText("");
							SIParc.setText("");
							MPLScir.setText("");
							MPLSmbps.setText("");
							MPLSarc.setText("");
							TollFreecir.setText("");
							TollFreembps.setText("");
							TollFreearc.setText("");
							// ornSrc, l2oSrc and eidSrc keep their text because they stay visible.
							safSrc.setText("");
						}else{
							// Any other position: everything is hidden and optional. Unlike the
							// first pass, all text inputs are emptied whether the lead ends up
							// positive or not.
							productLbl.setVisibility(View.GONE);
							productILL.setVisibility(View.GONE);
							productBB.setVisibility(View.GONE);
							productSIPBox.setVisibility(View.GONE);
							productMPLSBox.setVisibility(View.GONE);
							productTollFreeBox.setVisibility(View.GONE);
							BBcirTxt.setVisibility(View.GONE);
							BBcir.setVisibility(View.GONE);
							BBmbpsLbl.setVisibility(View.GONE);
							BBmbps.setVisibility(View.GONE);
							BBarcLbl.setVisibility(View.GONE);
							BBarcSrc.setVisibility(View.GONE);
							ILLcirLbl.setVisibility(View.GONE);
							ILLcirSrc.setVisibility(View.GONE);
							ILLmbpsLbl.setVisibility(View.GONE);
							ILLmbpsSrc.setVisibility(View.GONE);
							ILLarcLbl.setVisibility(View.GONE);
							ILLarcSrc.setVisibility(View.GONE);
							SIPcirTxt.setVisibility(View.GONE);
							SIPcir.setVisibility(View.GONE);
							SIPmbpsTxt.setVisibility(View.GONE);
							SIPmbps.setVisibility(View.GONE);
							SIParcTxt.setVisibility(View.GONE);
							SIParc.setVisibility(View.GONE);
							MPLScirTxt.setVisibility(View.GONE);
							MPLScir.setVisibility(View.GONE);
							MPLSmbpsTxt.setVisibility(View.GONE);
							MPLSmbps.setVisibility(View.GONE);
							MPLSarcTxt.setVisibility(View.GONE);
							MPLSarc.setVisibility(View.GONE);
							TollFreecirTxt.setVisibility(View.GONE);
							TollFreecir.setVisibility(View.GONE);
							TollFreembpsTxt.setVisibility(View.GONE);
							TollFreembps.setVisibility(View.GONE);
							TollFreearcLbl.setVisibility(View.GONE);
							TollFreearc.setVisibility(View.GONE);

							notIntSrc.setVisibility(View.GONE);
							notIntLbl.setVisibility(View.GONE);
							followUpSrc.setVisibility(View.GONE);
							followUpLbl.setVisibility(View.GONE);
							safSrc.setVisibility(View.GONE);
							safSrcLbl.setVisibility(View.GONE);
							ornSrc.setVisibility(View.GONE);
							ornSrcLbl.setVisibility(View.GONE);
							l2oSrc.setVisibility(View.GONE);
							l2oSrcLbl.setVisibility(View.GONE);
							eidSrc.setVisibility(View.GONE);
							eidSrcLbl.setVisibility(View.GONE);

							mFormWidgetList.get(10).setMandatory(false);
							mFormWidgetList.get(11).setMandatory(false);
							mFormWidgetList.get(12).setMandatory(false);
							mFormWidgetList.get(13).setMandatory(false);
							mFormWidgetList.get(14).setMandatory(false);
							mFormWidgetList.get(15).setMandatory(false);
							mFormWidgetList.get(16).setMandatory(false);
							mFormWidgetList.get(17).setMandatory(false);
							mFormWidgetList.get(18).setMandatory(false);
							mFormWidgetList.get(19).setMandatory(false);
							mFormWidgetList.get(20).setMandatory(false);
							mFormWidgetList.get(21).setMandatory(false);
							mFormWidgetList.get(22).setMandatory(false);
							mFormWidgetList.get(23).setMandatory(false);
							mFormWidgetList.get(24).setMandatory(false);
							mFormWidgetList.get(25).setMandatory(false);
							mFormWidgetList.get(26).setMandatory(false);
							mFormWidgetList.get(27).setMandatory(false);
							mFormWidgetList.get(28).setMandatory(false);
							mFormWidgetList.get(29).setMandatory(false);
							mFormWidgetList.get(30).setMandatory(false);
							mFormWidgetList.get(31).setMandatory(false);
							// Positions 0 to 3 keep the lead positive; any other position does not
							if(product!=0 && product!=1 && product!=2 && product!=3){
								isPositive=false;
							}else{
								isPositive=true;
							}
							BBcir.setText("");
							BBmbps.setText("");
							BBarcSrc.setText("");
							ILLcirSrc.setText("");
							ILLmbpsSrc.setText("");
							ILLarcSrc.setText("");
							SIPcir.setText("");
							SIPmbps.setText("");
							SIParc.setText("");
							MPLScir.setText("");
							MPLSmbps.setText("");
							MPLSarc.setText("");
							TollFreecir.setText("");
							TollFreembps.setText("");
							TollFreearc.setText("");
							safSrc.setText("");
							ornSrc.setText("");
							l2oSrc.setText("");
							eidSrc.setText("");
						}
					}

					// Nothing selected: the page keeps its current state.
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

				/* End Of Logic For Page 1 */
				/* Start Of Logic For The Following Pages */

			}else{
				// Later pages use the same tag scheme, starting again at 1. Tag 1 is the
				// connection type check box group, and tags 2 and 18 are the two product groups.
				// Tags 3 to 17 are the Count spinners and inputs per product, 19 to 26 the inputs
				// for group 18, and 27 to 38 twelve LinearLayout tables. Every page after page 1
				// runs this same branch, so each one needs all these tags and at least 38 widgets
				// in its list.
				final TextView connectionTypeTxt = (TextView)containerLLView.findViewWithTag("tv_1");
				final CheckBox cbWireless = (CheckBox)containerLLView.findViewWithTag("Wireless_1");
				final CheckBox cbWireline = (CheckBox)containerLLView.findViewWithTag("Wireline_1");
				final CheckBox cbWirelessCB = (CheckBox)containerLLView.findViewWithTag("Wireless Current Business_1");
				final CheckBox cbWirelineCB = (CheckBox)containerLLView.findViewWithTag("Wireline Current Business_1");
				final TextView wlProductTxt = (TextView)containerLLView.findViewWithTag("tv_2");
				final CheckBox wlProductILL = (CheckBox)containerLLView.findViewWithTag("ILL_2");
				final CheckBox wlProductBB = (CheckBox)containerLLView.findViewWithTag("BB_2");
				final CheckBox wlProductSIPtrunk = (CheckBox)containerLLView.findViewWithTag("SIP trunk_2");
				final CheckBox wlProductMPLS = (CheckBox)containerLLView.findViewWithTag("MPLS_2");
				final CheckBox wlProductTollFree = (CheckBox)containerLLView.findViewWithTag("Toll Free_2");
				// Each product on this page has a Count spinner, a Val input and a Bwidth input
				// tagged in sequence: ILL 3 to 5, BB 6 to 8, SIP 9 to 11, MPLS 12 to 14, Toll Free
				// 15 to 17.
				final Spinner wlILLCount = (Spinner)containerLLView.findViewWithTag(3);
				final TextView wlILLCountTxt = (TextView)containerLLView.findViewWithTag("tv_3");
				final EditText wlILLVal = (EditText)containerLLView.findViewWithTag(4);
				final TextView wlILLValTxt = (TextView)containerLLView.findViewWithTag("tv_4");
				final EditText wlILLBwidth = (EditText)containerLLView.findViewWithTag(5);
				final TextView wlILLBwidthTxt = (TextView)containerLLView.findViewWithTag("tv_5");
				final Spinner wlBBCount = (Spinner)containerLLView.findViewWithTag(6);
				final TextView wlBBCountTxt = (TextView)containerLLView.findViewWithTag("tv_6");
				final EditText wlBBVal = (EditText)containerLLView.findViewWithTag(7);
				final TextView wlBBValTxt = (TextView)containerLLView.findViewWithTag("tv_7");
				final EditText wlBBBwidth = (EditText)containerLLView.findViewWithTag(8);
				final TextView wlBBBwidthTxt = (TextView)containerLLView.findViewWithTag("tv_8");
				final Spinner wlSIPCount = (Spinner)containerLLView.findViewWithTag(9);
				final TextView wlSIPCountTxt = (TextView)containerLLView.findViewWithTag("tv_9");
				final EditText wlSIPVal = (EditText)containerLLView.findViewWithTag(10);
				final TextView wlSIPValTxt = (TextView)containerLLView.findViewWithTag("tv_10");
				final EditText wlSIPBwidth = (EditText)containerLLView.findViewWithTag(11);
				final TextView wlSIPBwidthTxt = (TextView)containerLLView.findViewWithTag("tv_11");
				final Spinner wlMPLSCount = (Spinner)containerLLView.findViewWithTag(12);
				final TextView wlMPLSCountTxt = (TextView)containerLLView.findViewWithTag("tv_12");
				final EditText wlMPLSVal = (EditText)containerLLView.findViewWithTag(13);
				final TextView wlMPLSValTxt = (TextView)containerLLView.findViewWithTag("tv_13");
				final EditText wlMPLSBwidth = (EditText)containerLLView.findViewWithTag(14);
				final TextView wlMPLSBwidthTxt = (TextView)containerLLView.findViewWithTag("tv_14");
				final Spinner wlTollCount = (Spinner)containerLLView.findViewWithTag(15);
				final TextView wlTollCountTxt = (TextView)containerLLView.findViewWithTag("tv_15");
				final EditText wlTollVal = (EditText)containerLLView.findViewWithTag(16);
				final TextView wlTollValTxt = (TextView)containerLLView.findViewWithTag("tv_16");
				final EditText wlTollBwidth = (EditText)containerLLView.findViewWithTag(17);
				final TextView wlTollBwidthTxt = (TextView)containerLLView.findViewWithTag("tv_17");
				final TextView wlsProductTxt = (TextView)containerLLView.findViewWithTag("tv_18");
				final CheckBox wlsProductMNPCOCP = (CheckBox)containerLLView.findViewWithTag("MNP-COCP_18");
				final CheckBox wlsProductNewSIMCOCP = (CheckBox)containerLLView.findViewWithTag("New Sim-COCP_18");
				final CheckBox wlsProductJioPhone = (CheckBox)containerLLView.findViewWithTag("Jio Phone_18");
				final CheckBox wlsProductJioFi = (CheckBox)containerLLView.findViewWithTag("Jio Fi_18");
				// Each of the four products of group 18 has a Con and a Val input: tags 19 and 20,
				// 21 and 22, 23 and 24, 25 and 26, in the order of the four boxes above.
				final EditText wlsMNPCon = (EditText)containerLLView.findViewWithTag(19);
				final TextView wlsMNPConTxt = (TextView)containerLLView.findViewWithTag("tv_19");
				final EditText wlMNPVal = (EditText)containerLLView.findViewWithTag(20);
				final TextView wlMNPValTxt = (TextView)containerLLView.findViewWithTag("tv_20");
				final EditText wlNSCon = (EditText)containerLLView.findViewWithTag(21);
				final TextView wlNSConTxt = (TextView)containerLLView.findViewWithTag("tv_21");
				final EditText wlNSVal = (EditText)containerLLView.findViewWithTag(22);
				final TextView wlNSValTxt = (TextView)containerLLView.findViewWithTag("tv_22");
				final EditText wlJPCon = (EditText)containerLLView.findViewWithTag(23);
				final TextView wlJPConTxt = (TextView)containerLLView.findViewWithTag("tv_23");
				final EditText wlJPVal = (EditText)containerLLView.findViewWithTag(24);
				final TextView wlJPValTxt = (TextView)containerLLView.findViewWithTag("tv_24");
				final EditText wlJFCon = (EditText)containerLLView.findViewWithTag(25);
				final TextView wlJFConTxt = (TextView)containerLLView.findViewWithTag("tv_25");
				final EditText wlJFVal = (EditText)containerLLView.findViewWithTag(26);
				final TextView wlJFValTxt = (TextView)containerLLView.findViewWithTag("tv_26");
				// Tags 27 to 32 are shown by cbWirelessCB, and tags 33 to 38 by cbWirelineCB.
				final LinearLayout miniTable1 = (LinearLayout)containerLLView.findViewWithTag(27);
				final TextView miniTable1Txt = (TextView)containerLLView.findViewWithTag("tv_27");
				final LinearLayout miniTable2 = (LinearLayout)containerLLView.findViewWithTag(28);
				final TextView miniTable2Txt = (TextView)containerLLView.findViewWithTag("tv_28");
				final LinearLayout miniTable3 = (LinearLayout)containerLLView.findViewWithTag(29);
				final TextView miniTable3Txt = (TextView)containerLLView.findViewWithTag("tv_29");
				final LinearLayout miniTable4 = (LinearLayout)containerLLView.findViewWithTag(30);
				final TextView miniTable4Txt = (TextView)containerLLView.findViewWithTag("tv_30");
				final LinearLayout miniTable5 = (LinearLayout)containerLLView.findViewWithTag(31);
				final TextView miniTable5Txt = (TextView)containerLLView.findViewWithTag("tv_31");
				final LinearLayout miniTable6 = (LinearLayout)containerLLView.findViewWithTag(32);
				final TextView miniTable6Txt = (TextView)containerLLView.findViewWithTag("tv_32");
				final LinearLayout miniTable7 = (LinearLayout)containerLLView.findViewWithTag(33);
				final TextView miniTable7Txt = (TextView)containerLLView.findViewWithTag("tv_33");
				final LinearLayout miniTable8 = (LinearLayout)containerLLView.findViewWithTag(34);
				final TextView miniTable8Txt = (TextView)containerLLView.findViewWithTag("tv_34");
				final LinearLayout miniTable9 = (LinearLayout)containerLLView.findViewWithTag(35);
				final TextView miniTable9Txt = (TextView)containerLLView.findViewWithTag("tv_35");
				final LinearLayout miniTable10 = (LinearLayout)containerLLView.findViewWithTag(36);
				final TextView miniTable10Txt = (TextView)containerLLView.findViewWithTag("tv_36");
				final LinearLayout miniTable11 = (LinearLayout)containerLLView.findViewWithTag(37);
				final TextView miniTable11Txt = (TextView)containerLLView.findViewWithTag("tv_37");
				final LinearLayout miniTable12 = (LinearLayout)containerLLView.findViewWithTag(38);
				final TextView miniTable12Txt = (TextView)containerLLView.findViewWithTag("tv_38");

				// Everything on this page starts hidden and optional. The isPositive block below
				// re-shows only what the current ticks call for. Without this reset the widgets
				// would keep whatever visibility createDynamicWidget gave them, and their template
				// flags would still apply.
				connectionTypeTxt.setVisibility(View.GONE);
				cbWireless.setVisibility(View.GONE);
				cbWireline.setVisibility(View.GONE);
				cbWirelessCB.setVisibility(View.GONE);
				cbWirelineCB.setVisibility(View.GONE);
				// Position 0 is the group tagged 1.
				mFormWidgetList.get(0).setMandatory(false);
				wlProductILL.setVisibility(View.GONE);
				wlProductBB.setVisibility(View.GONE);
				wlProductSIPtrunk.setVisibility(View.GONE);
				wlProductMPLS.setVisibility(View.GONE);
				wlProductTollFree.setVisibility(View.GONE);
				wlProductTxt.setVisibility(View.GONE);
				wlILLCount.setVisibility(View.GONE);
				wlILLCountTxt.setVisibility(View.GONE);
				wlBBCount.setVisibility(View.GONE);
				wlBBCountTxt.setVisibility(View.GONE);
				wlSIPCount.setVisibility(View.GONE);
				wlSIPCountTxt.setVisibility(View.GONE);
				wlMPLSCount.setVisibility(View.GONE);
				wlMPLSCountTxt.setVisibility(View.GONE);
				wlTollCount.setVisibility(View.GONE);
				wlTollCountTxt.setVisibility(View.GONE);
				wlILLVal.setVisibility(View.GONE);
				wlILLValTxt.setVisibility(View.GONE);
				wlBBVal.setVisibility(View.GONE);
				wlBBValTxt.setVisibility(View.GONE);
				wlSIPVal.setVisibility(View.GONE);
				wlSIPValTxt.setVisibility(View.GONE);
				wlMPLSVal.setVisibility(View.GONE);
				wlMPLSValTxt.setVisibility(View.GONE);
				wlTollVal.setVisibility(View.GONE);
				wlTollValTxt.setVisibility(View.GONE);
				wlILLBwidth.setVisibility(View.GONE);
				wlILLBwidthTxt.setVisibility(View.GONE);
				wlBBBwidth.setVisibility(View.GONE);
				wlBBBwidthTxt.setVisibility(View.GONE);
				wlSIPBwidth.setVisibility(View.GONE);
				wlSIPBwidthTxt.setVisibility(View.GONE);
				wlMPLSBwidth.setVisibility(View.GONE);
				wlMPLSBwidthTxt.setVisibility(View.GONE);
				wlTollBwidth.setVisibility(View.GONE);
				wlTollBwidthTxt.setVisibility(View.GONE);
				// Positions 1 to 16 are tags 2 to 17.
				mFormWidgetList.get(1).setMandatory(false);
				mFormWidgetList.get(2).setMandatory(false);
				mFormWidgetList.get(3).setMandatory(false);
				mFormWidgetList.get(4).setMandatory(false);
				mFormWidgetList.get(5).setMandatory(false);
				mFormWidgetList.get(6).setMandatory(false);
				mFormWidgetList.get(7).setMandatory(false);
				mFormWidgetList.get(8).setMandatory(false);
				mFormWidgetList.get(9).setMandatory(false);
				mFormWidgetList.get(10).setMandatory(false);
				mFormWidgetList.get(11).setMandatory(false);
				mFormWidgetList.get(12).setMandatory(false);
				mFormWidgetList.get(13).setMandatory(false);
				mFormWidgetList.get(14).setMandatory(false);
				mFormWidgetList.get(15).setMandatory(false);
				mFormWidgetList.get(16).setMandatory(false);
				wlsProductMNPCOCP.setVisibility(View.GONE);
				wlsProductNewSIMCOCP.setVisibility(View.GONE);
				wlsProductJioPhone.setVisibility(View.GONE);
				wlsProductJioFi.setVisibility(View.GONE);
				wlsProductTxt.setVisibility(View.GONE);
				wlsMNPCon.setVisibility(View.GONE);
				wlsMNPConTxt.setVisibility(View.GONE);
				wlNSCon.setVisibility(View.GONE);
				wlNSConTxt.setVisibility(View.GONE);
				wlJPCon.setVisibility(View.GONE);
				wlJPConTxt.setVisibility(View.GONE);
				wlJFCon.setVisibility(View.GONE);
				wlJFConTxt.setVisibility(View.GONE);
				wlMNPVal.setVisibility(View.GONE);
				wlMNPValTxt.setVisibility(View.GONE);
				wlNSVal.setVisibility(View.GONE);
				wlNSValTxt.setVisibility(View.GONE);
				wlJPVal.setVisibility(View.GONE);
				wlJPValTxt.setVisibility(View.GONE);
				wlJFVal.setVisibility(View.GONE);
				wlJFValTxt.setVisibility(View.GONE);
				// Positions 17 to 25 are tags 18 to 26.
				mFormWidgetList.get(17).setMandatory(false);
				mFormWidgetList.get(18).setMandatory(false);
				mFormWidgetList.get(19).setMandatory(false);
				mFormWidgetList.get(20).setMandatory(false);
				mFormWidgetList.get(21).setMandatory(false);
				mFormWidgetList.get(22).setMandatory(false);
				mFormWidgetList.get(23).setMandatory(false);
				mFormWidgetList.get(24).setMandatory(false);
				mFormWidgetList.get(25).setMandatory(false);
				miniTable1.setVisibility(View.GONE);
				miniTable1Txt.setVisibility(View.GONE);
				miniTable2.setVisibility(View.GONE);
				miniTable2Txt.setVisibility(View.GONE);
				miniTable3.setVisibility(View.GONE);
				miniTable3Txt.setVisibility(View.GONE);
				miniTable4.setVisibility(View.GONE);
				miniTable4Txt.setVisibility(View.GONE);
				miniTable5.setVisibility(View.GONE);
				miniTable5Txt.setVisibility(View.GONE);
				miniTable6.setVisibility(View.GONE);
				miniTable6Txt.setVisibility(View.GONE);
				// Positions 26 to 31 are the tables tagged 27 to 32.
				mFormWidgetList.get(26).setMandatory(false);
				mFormWidgetList.get(27).setMandatory(false);
				mFormWidgetList.get(28).setMandatory(false);
				mFormWidgetList.get(29).setMandatory(false);
				mFormWidgetList.get(30).setMandatory(false);
				mFormWidgetList.get(31).setMandatory(false);
				miniTable7.setVisibility(View.GONE);
				miniTable7Txt.setVisibility(View.GONE);
				miniTable8.setVisibility(View.GONE);
				miniTable8Txt.setVisibility(View.GONE);
				miniTable9.setVisibility(View.GONE);
				miniTable9Txt.setVisibility(View.GONE);
				miniTable10.setVisibility(View.GONE);
				miniTable10Txt.setVisibility(View.GONE);
				miniTable11.setVisibility(View.GONE);
				miniTable11Txt.setVisibility(View.GONE);
				miniTable12.setVisibility(View.GONE);
				miniTable12Txt.setVisibility(View.GONE);
				// Positions 32 to 37 are the tables tagged 33 to 38, so get(37) needs at least 38
				// entries.
				mFormWidgetList.get(32).setMandatory(false);
				mFormWidgetList.get(33).setMandatory(false);
				mFormWidgetList.get(34).setMandatory(false);
				mFormWidgetList.get(35).setMandatory(false);
				mFormWidgetList.get(36).setMandatory(false);
				mFormWidgetList.get(37).setMandatory(false);

				// isPositive reflects the spinner position last applied by the page 1 logic,
				// either on the first pass or in its listener. Positions 0 to 6 set it true.
				// Positions 7, 8 and anything past 8 set it false.
				if(isPositive){
					connectionTypeTxt.setVisibility(View.VISIBLE);
					cbWireless.setVisibility(View.VISIBLE);
					cbWireline.setVisibility(View.VISIBLE);
					cbWirelessCB.setVisibility(View.VISIBLE);
					cbWirelineCB.setVisibility(View.VISIBLE);
					// Only the connection type group, position 0, becomes mandatory. The product
					// boxes, Count spinners, inputs and tables below change visibility only and
					// keep the flags cleared above.
					mFormWidgetList.get(0).setMandatory(true);

					// When the page is rebuilt with cbWireline already ticked, this restores the
					// product boxes and the rows of products already ticked.
					if(cbWireline.isChecked()){
						wlProductILL.setVisibility(View.VISIBLE);
						wlProductBB.setVisibility(View.VISIBLE);
						wlProductSIPtrunk.setVisibility(View.VISIBLE);
						wlProductMPLS.setVisibility(View.VISIBLE);
						wlProductTollFree.setVisibility(View.VISIBLE);
						wlProductTxt.setVisibility(View.VISIBLE);
						if(wlProductILL.isChecked()){
							wlILLCount.setVisibility(View.VISIBLE);
							wlILLCountTxt.setVisibility(View.VISIBLE);
							wlILLVal.setVisibility(View.VISIBLE);
							wlILLValTxt.setVisibility(View.VISIBLE);
							wlILLBwidth.setVisibility(View.VISIBLE);
							wlILLBwidthTxt.setVisibility(View.VISIBLE);
						}
						if(wlProductBB.isChecked()){
							wlBBCount.setVisibility(View.VISIBLE);
							wlBBCountTxt.setVisibility(View.VISIBLE);
							wlBBVal.setVisibility(View.VISIBLE);
							wlBBValTxt.setVisibility(View.VISIBLE);
							wlBBBwidth.setVisibility(View.VISIBLE);
							wlBBBwidthTxt.setVisibility(View.VISIBLE);
						}
						if(wlProductSIPtrunk.isChecked()){
							wlSIPCount.setVisibility(View.VISIBLE);
							wlSIPCountTxt.setVisibility(View.VISIBLE);
							wlSIPVal.setVisibility(View.VISIBLE);
							wlSIPValTxt.setVisibility(View.VISIBLE);
							wlSIPBwidth.setVisibility(View.VISIBLE);
							wlSIPBwidthTxt.setVisibility(View.VISIBLE);
						}
						if(wlProductMPLS.isChecked()){
							wlMPLSCount.setVisibility(View.VISIBLE);
							wlMPLSCountTxt.setVisibility(View.VISIBLE);
							wlMPLSVal.setVisibility(View.VISIBLE);
							wlMPLSValTxt.setVisibility(View.VISIBLE);
							wlMPLSBwidth.setVisibility(View.VISIBLE);
							wlMPLSBwidthTxt.setVisibility(View.VISIBLE);
						}
						if(wlProductTollFree.isChecked()){
							wlTollCount.setVisibility(View.VISIBLE);
							wlTollCountTxt.setVisibility(View.VISIBLE);
							wlTollVal.setVisibility(View.VISIBLE);
							wlTollValTxt.setVisibility(View.VISIBLE);
							wlTollBwidth.setVisibility(View.VISIBLE);
							wlTollBwidthTxt.setVisibility(View.VISIBLE);
						}
						// These listeners are attached here only if cbWireline was ticked at build
						// time. Otherwise cbWireline's own listener attaches them when it is
						// ticked.
						wlProductILL.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(wlProductILL.isChecked()){
									wlILLCount.setVisibility(View.VISIBLE);
									wlILLCountTxt.setVisibility(View.VISIBLE);
									wlILLVal.setVisibility(View.VISIBLE);
									wlILLValTxt.setVisibility(View.VISIBLE);
									wlILLBwidth.setVisibility(View.VISIBLE);
									wlILLBwidthTxt.setVisibility(View.VISIBLE);
								}else{
									wlILLCount.setVisibility(View.GONE);
									wlILLCountTxt.setVisibility(View.GONE);
									wlILLVal.setVisibility(View.GONE);
									wlILLValTxt.setVisibility(View.GONE);
									wlILLBwidth.setVisibility(View.GONE);
									wlILLBwidthTxt.setVisibility(View.GONE);
								}
							}
						});
						wlProductBB.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(wlProductBB.isChecked()){
									wlBBCount.setVisibility(View.VISIBLE);
									wlBBCountTxt.setVisibility(View.VISIBLE);
									wlBBVal.setVisibility(View.VISIBLE);
									wlBBValTxt.setVisibility(View.VISIBLE);
									wlBBBwidth.setVisibility(View.VISIBLE);
									wlBBBwidthTxt.setVisibility(View.VISIBLE);
								}else{
									wlBBCount.setVisibility(View.GONE);
									wlBBCountTxt.setVisibility(View.GONE);
									wlBBVal.setVisibility(View.GONE);
									wlBBValTxt.setVisibility(View.GONE);
									wlBBBwidth.setVisibility(View.GONE);
									wlBBBwidthTxt.setVisibility(View.GONE);
								}
							}
						});
						wlProductSIPtrunk.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(wlProductSIPtrunk.isChecked()){
									wlSIPCount.setVisibility(View.VISIBLE);
									wlSIPCountTxt.setVisibility(View.VISIBLE);
									wlSIPVal.setVisibility(View.VISIBLE);
									wlSIPValTxt.setVisibility(View.VISIBLE);
									wlSIPBwidth.setVisibility(View.VISIBLE);
									wlSIPBwidthTxt.setVisibility(View.VISIBLE);
								}else{
									wlSIPCount.setVisibility(View.GONE);
									wlSIPCountTxt.setVisibility(View.GONE);
									wlSIPVal.setVisibility(View.GONE);
									wlSIPValTxt.setVisibility(View.GONE);
									wlSIPBwidth.setVisibility(View.GONE);
									wlSIPBwidthTxt.setVisibility(View.GONE);
								}
							}
						});
						wlProductMPLS.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(wlProductMPLS.isChecked()){
									wlMPLSCount.setVisibility(View.VISIBLE);
									wlMPLSCountTxt.setVisibility(View.VISIBLE);
									wlMPLSVal.setVisibility(View.VISIBLE);
									wlMPLSValTxt.setVisibility(View.VISIBLE);
									wlMPLSBwidth.setVisibility(View.VISIBLE);
									wlMPLSBwidthTxt.setVisibility(View.VISIBLE);
								}else{
									wlMPLSCount.setVisibility(View.GONE);
									wlMPLSCountTxt.setVisibility(View.GONE);
									wlMPLSVal.setVisibility(View.GONE);
									wlMPLSValTxt.setVisibility(View.GONE);
									wlMPLSBwidth.setVisibility(View.GONE);
									wlMPLSBwidthTxt.setVisibility(View.GONE);
								}
							}
						});
						wlProductTollFree.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(wlProductTollFree.isChecked()){
									wlTollCount.setVisibility(View.VISIBLE);
									wlTollCountTxt.setVisibility(View.VISIBLE);
									wlTollVal.setVisibility(View.VISIBLE);
									wlTollValTxt.setVisibility(View.VISIBLE);
									wlTollBwidth.setVisibility(View.VISIBLE);
									wlTollBwidthTxt.setVisibility(View.VISIBLE);
								}else{
									wlTollCount.setVisibility(View.GONE);
									wlTollCountTxt.setVisibility(View.GONE);
									wlTollVal.setVisibility(View.GONE);
									wlTollValTxt.setVisibility(View.GONE);
									wlTollBwidth.setVisibility(View.GONE);
									wlTollBwidthTxt.setVisibility(View.GONE);
								}
							}
						});
					}

					// Same rules for the four boxes of group 18 and their Con and Val inputs.
					if(cbWireless.isChecked()){
						wlsProductMNPCOCP.setVisibility(View.VISIBLE);
						wlsProductNewSIMCOCP.setVisibility(View.VISIBLE);
						wlsProductJioPhone.setVisibility(View.VISIBLE);
						wlsProductJioFi.setVisibility(View.VISIBLE);
						wlsProductTxt.setVisibility(View.VISIBLE);
						if(wlsProductMNPCOCP.isChecked()){
							wlsMNPCon.setVisibility(View.VISIBLE);
							wlsMNPConTxt.setVisibility(View.VISIBLE);
							wlMNPVal.setVisibility(View.VISIBLE);
							wlMNPValTxt.setVisibility(View.VISIBLE);
						}
						if(wlsProductNewSIMCOCP.isChecked()){
							wlNSCon.setVisibility(View.VISIBLE);
							wlNSConTxt.setVisibility(View.VISIBLE);
							wlNSVal.setVisibility(View.VISIBLE);
							wlNSValTxt.setVisibility(View.VISIBLE);
						}
						if(wlsProductJioPhone.isChecked()){
							wlJPCon.setVisibility(View.VISIBLE);
							wlJPConTxt.setVisibility(View.VISIBLE);
							wlJPVal.setVisibility(View.VISIBLE);
							wlJPValTxt.setVisibility(View.VISIBLE);
						}
						if(wlsProductJioFi.isChecked()){
							wlJFCon.setVisibility(View.VISIBLE);
							wlJFConTxt.setVisibility(View.VISIBLE);
							wlJFVal.setVisibility(View.VISIBLE);
							wlJFValTxt.setVisibility(View.VISIBLE);
						}
						// Attached here only when cbWireless was ticked at build time;
						// cbWireless's listener attaches them otherwise.
						wlsProductMNPCOCP.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(wlsProductMNPCOCP.isChecked()){
									wlsMNPCon.setVisibility(View.VISIBLE);
									wlsMNPConTxt.setVisibility(View.VISIBLE);
									wlMNPVal.setVisibility(View.VISIBLE);
									wlMNPValTxt.setVisibility(View.VISIBLE);
								}else{
									wlsMNPCon.setVisibility(View.GONE);
									wlsMNPConTxt.setVisibility(View.GONE);
									wlMNPVal.setVisibility(View.GONE);
									wlMNPValTxt.setVisibility(View.GONE);
								}
							}
						});
						wlsProductNewSIMCOCP.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(wlsProductNewSIMCOCP.isChecked()){
									wlNSCon.setVisibility(View.VISIBLE);
									wlNSConTxt.setVisibility(View.VISIBLE);
									wlNSVal.setVisibility(View.VISIBLE);
									wlNSValTxt.setVisibility(View.VISIBLE);
								}else{
									wlNSCon.setVisibility(View.GONE);
									wlNSConTxt.setVisibility(View.GONE);
									wlNSVal.setVisibility(View.GONE);
									wlNSValTxt.setVisibility(View.GONE);
								}
							}
						});
						wlsProductJioPhone.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(wlsProductJioPhone.isChecked()){
									wlJPCon.setVisibility(View.VISIBLE);
									wlJPConTxt.setVisibility(View.VISIBLE);
									wlJPVal.setVisibility(View.VISIBLE);
									wlJPValTxt.setVisibility(View.VISIBLE);
								}else{
									wlJPCon.setVisibility(View.GONE);
									wlJPConTxt.setVisibility(View.GONE);
									wlJPVal.setVisibility(View.GONE);
									wlJPValTxt.setVisibility(View.GONE);
								}
							}
						});
						wlsProductJioFi.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(wlsProductJioFi.isChecked()){
									wlJFCon.setVisibility(View.VISIBLE);
									wlJFConTxt.setVisibility(View.VISIBLE);
									wlJFVal.setVisibility(View.VISIBLE);
									wlJFValTxt.setVisibility(View.VISIBLE);
								}else{
									wlJFCon.setVisibility(View.GONE);
									wlJFConTxt.setVisibility(View.GONE);
									wlJFVal.setVisibility(View.GONE);
									wlJFValTxt.setVisibility(View.GONE);
								}
							}
						});
					}

					// The tables tagged 27 to 32 follow cbWirelessCB.
					if(cbWirelessCB.isChecked()){
						miniTable1.setVisibility(View.VISIBLE);
						miniTable1Txt.setVisibility(View.VISIBLE);
						miniTable2.setVisibility(View.VISIBLE);
						miniTable2Txt.setVisibility(View.VISIBLE);
						miniTable3.setVisibility(View.VISIBLE);
						miniTable3Txt.setVisibility(View.VISIBLE);
						miniTable4.setVisibility(View.VISIBLE);
						miniTable4Txt.setVisibility(View.VISIBLE);
						miniTable5.setVisibility(View.VISIBLE);
						miniTable5Txt.setVisibility(View.VISIBLE);
						miniTable6.setVisibility(View.VISIBLE);
						miniTable6Txt.setVisibility(View.VISIBLE);
					}

					// The tables tagged 33 to 38 follow cbWirelineCB.
					if(cbWirelineCB.isChecked()){
						miniTable7.setVisibility(View.VISIBLE);
						miniTable7Txt.setVisibility(View.VISIBLE);
						miniTable8.setVisibility(View.VISIBLE);
						miniTable8Txt.setVisibility(View.VISIBLE);
						miniTable9.setVisibility(View.VISIBLE);
						miniTable9Txt.setVisibility(View.VISIBLE);
						miniTable10.setVisibility(View.VISIBLE);
						miniTable10Txt.setVisibility(View.VISIBLE);
						miniTable11.setVisibility(View.VISIBLE);
						miniTable11Txt.setVisibility(View.VISIBLE);
						miniTable12.setVisibility(View.VISIBLE);
						miniTable12Txt.setVisibility(View.VISIBLE);
					}

					// Ticking shows the product boxes and re-shows the rows of products still
					// ticked. Unticking hides them all but leaves the product ticks and typed text
					// as they are, so ticking again brings the same rows back.
					cbWireline.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(cbWireline.isChecked()){
								wlProductILL.setVisibility(View.VISIBLE);
								wlProductBB.setVisibility(View.VISIBLE);
								wlProductSIPtrunk.setVisibility(View.VISIBLE);
								wlProductMPLS.setVisibility(View.VISIBLE);
								wlProductTollFree.setVisibility(View.VISIBLE);
								wlProductTxt.setVisibility(View.VISIBLE);
								if(wlProductILL.isChecked()){
									wlILLCount.setVisibility(View.VISIBLE);
									wlILLCountTxt.setVisibility(View.VISIBLE);
									wlILLVal.setVisibility(View.VISIBLE);
									wlILLValTxt.setVisibility(View.VISIBLE);
									wlILLBwidth.setVisibility(View.VISIBLE);
									wlILLBwidthTxt.setVisibility(View.VISIBLE);
								}
								if(wlProductBB.isChecked()){
									wlBBCount.setVisibility(View.VISIBLE);
									wlBBCountTxt.setVisibility(View.VISIBLE);
									wlBBVal.setVisibility(View.VISIBLE);
									wlBBValTxt.setVisibility(View.VISIBLE);
									wlBBBwidth.setVisibility(View.VISIBLE);
									wlBBBwidthTxt.setVisibility(View.VISIBLE);
								}
								if(wlProductSIPtrunk.isChecked()){
									wlSIPCount.setVisibility(View.VISIBLE);
									wlSIPCountTxt.setVisibility(View.VISIBLE);
									wlSIPVal.setVisibility(View.VISIBLE);
									wlSIPValTxt.setVisibility(View.VISIBLE);
									wlSIPBwidth.setVisibility(View.VISIBLE);
									wlSIPBwidthTxt.setVisibility(View.VISIBLE);
								}
								if(wlProductMPLS.isChecked()){
									wlMPLSCount.setVisibility(View.VISIBLE);
									wlMPLSCountTxt.setVisibility(View.VISIBLE);
									wlMPLSVal.setVisibility(View.VISIBLE);
									wlMPLSValTxt.setVisibility(View.VISIBLE);
									wlMPLSBwidth.setVisibility(View.VISIBLE);
									wlMPLSBwidthTxt.setVisibility(View.VISIBLE);
								}
								if(wlProductTollFree.isChecked()){
									wlTollCount.setVisibility(View.VISIBLE);
									wlTollCountTxt.setVisibility(View.VISIBLE);
									wlTollVal.setVisibility(View.VISIBLE);
									wlTollValTxt.setVisibility(View.VISIBLE);
									wlTollBwidth.setVisibility(View.VISIBLE);
									wlTollBwidthTxt.setVisibility(View.VISIBLE);
								}
								// Replaces any listener set at build time on the same box, so each
								// box keeps one listener however often cbWireline is ticked.
								wlProductILL.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(wlProductILL.isChecked()){
											wlILLCount.setVisibility(View.VISIBLE);
											wlILLCountTxt.setVisibility(View.VISIBLE);
											wlILLVal.setVisibility(View.VISIBLE);
											wlILLValTxt.setVisibility(View.VISIBLE);
											wlILLBwidth.setVisibility(View.VISIBLE);
											wlILLBwidthTxt.setVisibility(View.VISIBLE);
										}else{
											wlILLCount.setVisibility(View.GONE);
											wlILLCountTxt.setVisibility(View.GONE);
											wlILLVal.setVisibility(View.GONE);
											wlILLValTxt.setVisibility(View.GONE);
											wlILLBwidth.setVisibility(View.GONE);
											wlILLBwidthTxt.setVisibility(View.GONE);
										}
									}
								});
								wlProductBB.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(wlProductBB.isChecked()){
											wlBBCount.setVisibility(View.VISIBLE);
											wlBBCountTxt.setVisibility(View.VISIBLE);
											wlBBVal.setVisibility(View.VISIBLE);
											wlBBValTxt.setVisibility(View.VISIBLE);
											wlBBBwidth.setVisibility(View.VISIBLE);
											wlBBBwidthTxt.setVisibility(View.VISIBLE);
										}else{
											wlBBCount.setVisibility(View.GONE);
											wlBBCountTxt.setVisibility(View.GONE);
											wlBBVal.setVisibility(View.GONE);
											wlBBValTxt.setVisibility(View.GONE);
											wlBBBwidth.setVisibility(View.GONE);
											wlBBBwidthTxt.setVisibility(View.GONE);
										}
									}
								});
								wlProductSIPtrunk.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(wlProductSIPtrunk.isChecked()){
											wlSIPCount.setVisibility(View.VISIBLE);
											wlSIPCountTxt.setVisibility(View.VISIBLE);
											wlSIPVal.setVisibility(View.VISIBLE);
											wlSIPValTxt.setVisibility(View.VISIBLE);
											wlSIPBwidth.setVisibility(View.VISIBLE);
											wlSIPBwidthTxt.setVisibility(View.VISIBLE);
										}else{
											wlSIPCount.setVisibility(View.GONE);
											wlSIPCountTxt.setVisibility(View.GONE);
											wlSIPVal.setVisibility(View.GONE);
											wlSIPValTxt.setVisibility(View.GONE);
											wlSIPBwidth.setVisibility(View.GONE);
											wlSIPBwidthTxt.setVisibility(View.GONE);
										}
									}
								});
								wlProductMPLS.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(wlProductMPLS.isChecked()){
											wlMPLSCount.setVisibility(View.VISIBLE);
											wlMPLSCountTxt.setVisibility(View.VISIBLE);
											wlMPLSVal.setVisibility(View.VISIBLE);
											wlMPLSValTxt.setVisibility(View.VISIBLE);
											wlMPLSBwidth.setVisibility(View.VISIBLE);
											wlMPLSBwidthTxt.setVisibility(View.VISIBLE);
										}else{
											wlMPLSCount.setVisibility(View.GONE);
											wlMPLSCountTxt.setVisibility(View.GONE);
											wlMPLSVal.setVisibility(View.GONE);
											wlMPLSValTxt.setVisibility(View.GONE);
											wlMPLSBwidth.setVisibility(View.GONE);
											wlMPLSBwidthTxt.setVisibility(View.GONE);
										}
									}
								});
								wlProductTollFree.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(wlProductTollFree.isChecked()){
											wlTollCount.setVisibility(View.VISIBLE);
											wlTollCountTxt.setVisibility(View.VISIBLE);
											wlTollVal.setVisibility(View.VISIBLE);
											wlTollValTxt.setVisibility(View.VISIBLE);
											wlTollBwidth.setVisibility(View.VISIBLE);
											wlTollBwidthTxt.setVisibility(View.VISIBLE);
										}else{
											wlTollCount.setVisibility(View.GONE);
											wlTollCountTxt.setVisibility(View.GONE);
											wlTollVal.setVisibility(View.GONE);
											wlTollValTxt.setVisibility(View.GONE);
											wlTollBwidth.setVisibility(View.GONE);
											wlTollBwidthTxt.setVisibility(View.GONE);
										}
									}
								});
							}else{
								// Hides only. The product boxes keep their ticks, and the inputs
								// keep their text.
								wlProductILL.setVisibility(View.GONE);
								wlProductBB.setVisibility(View.GONE);
								wlProductSIPtrunk.setVisibility(View.GONE);
								wlProductMPLS.setVisibility(View.GONE);
								wlProductTollFree.setVisibility(View.GONE);
								wlProductTxt.setVisibility(View.GONE);
								wlILLCount.setVisibility(View.GONE);
								wlILLCountTxt.setVisibility(View.GONE);
								wlBBCount.setVisibility(View.GONE);
								wlBBCountTxt.setVisibility(View.GONE);
								wlSIPCount.setVisibility(View.GONE);
								wlSIPCountTxt.setVisibility(View.GONE);
								wlMPLSCount.setVisibility(View.GONE);
								wlMPLSCountTxt.setVisibility(View.GONE);
								wlTollCount.setVisibility(View.GONE);
								wlTollCountTxt.setVisibility(View.GONE);
								wlILLVal.setVisibility(View.GONE);
								wlILLValTxt.setVisibility(View.GONE);
								wlBBVal.setVisibility(View.GONE);
								wlBBValTxt.setVisibility(View.GONE);
								wlSIPVal.setVisibility(View.GONE);
								wlSIPValTxt.setVisibility(View.GONE);
								wlMPLSVal.setVisibility(View.GONE);
								wlMPLSValTxt.setVisibility(View.GONE);
								wlTollVal.setVisibility(View.GONE);
								wlTollValTxt.setVisibility(View.GONE);
								wlILLBwidth.setVisibility(View.GONE);
								wlILLBwidthTxt.setVisibility(View.GONE);
								wlBBBwidth.setVisibility(View.GONE);
								wlBBBwidthTxt.setVisibility(View.GONE);
								wlSIPBwidth.setVisibility(View.GONE);
								wlSIPBwidthTxt.setVisibility(View.GONE);
								wlMPLSBwidth.setVisibility(View.GONE);
								wlMPLSBwidthTxt.setVisibility(View.GONE);
								wlTollBwidth.setVisibility(View.GONE);
								wlTollBwidthTxt.setVisibility(View.GONE);
							}
						}
					});

					// Same pattern as cbWireline for the four boxes of group 18.
					cbWireless.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(cbWireless.isChecked()){
								wlsProductMNPCOCP.setVisibility(View.VISIBLE);
								wlsProductNewSIMCOCP.setVisibility(View.VISIBLE);
								wlsProductJioPhone.setVisibility(View.VISIBLE);
								wlsProductJioFi.setVisibility(View.VISIBLE);
								wlsProductTxt.setVisibility(View.VISIBLE);
								if(wlsProductMNPCOCP.isChecked()){
									wlsMNPCon.setVisibility(View.VISIBLE);
									wlsMNPConTxt.setVisibility(View.VISIBLE);
									wlMNPVal.setVisibility(View.VISIBLE);
									wlMNPValTxt.setVisibility(View.VISIBLE);
								}
								if(wlsProductNewSIMCOCP.isChecked()){
									wlNSCon.setVisibility(View.VISIBLE);
									wlNSConTxt.setVisibility(View.VISIBLE);
									wlNSVal.setVisibility(View.VISIBLE);
									wlNSValTxt.setVisibility(View.VISIBLE);
								}
								if(wlsProductJioPhone.isChecked()){
									wlJPCon.setVisibility(View.VISIBLE);
									wlJPConTxt.setVisibility(View.VISIBLE);
									wlJPVal.setVisibility(View.VISIBLE);
									wlJPValTxt.setVisibility(View.VISIBLE);
								}
								if(wlsProductJioFi.isChecked()){
									wlJFCon.setVisibility(View.VISIBLE);
									wlJFConTxt.setVisibility(View.VISIBLE);
									wlJFVal.setVisibility(View.VISIBLE);
									wlJFValTxt.setVisibility(View.VISIBLE);
								}
								// Replaces the listener set at build time, as for the wireline
								// boxes.
								wlsProductMNPCOCP.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(wlsProductMNPCOCP.isChecked()){
											wlsMNPCon.setVisibility(View.VISIBLE);
											wlsMNPConTxt.setVisibility(View.VISIBLE);
											wlMNPVal.setVisibility(View.VISIBLE);
											wlMNPValTxt.setVisibility(View.VISIBLE);
										}else{
											wlsMNPCon.setVisibility(View.GONE);
											wlsMNPConTxt.setVisibility(View.GONE);
											wlMNPVal.setVisibility(View.GONE);
											wlMNPValTxt.setVisibility(View.GONE);
										}
									}
								});
								wlsProductNewSIMCOCP.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(wlsProductNewSIMCOCP.isChecked()){
											wlNSCon.setVisibility(View.VISIBLE);
											wlNSConTxt.setVisibility(View.VISIBLE);
											wlNSVal.setVisibility(View.VISIBLE);
											wlNSValTxt.setVisibility(View.VISIBLE);
										}else{
											wlNSCon.setVisibility(View.GONE);
											wlNSConTxt.setVisibility(View.GONE);
											wlNSVal.setVisibility(View.GONE);
											wlNSValTxt.setVisibility(View.GONE);
										}
									}
								});
								wlsProductJioPhone.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(wlsProductJioPhone.isChecked()){
											wlJPCon.setVisibility(View.VISIBLE);
											wlJPConTxt.setVisibility(View.VISIBLE);
											wlJPVal.setVisibility(View.VISIBLE);
											wlJPValTxt.setVisibility(View.VISIBLE);
										}else{
											wlJPCon.setVisibility(View.GONE);
											wlJPConTxt.setVisibility(View.GONE);
											wlJPVal.setVisibility(View.GONE);
											wlJPValTxt.setVisibility(View.GONE);
										}
									}
								});
								wlsProductJioFi.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(wlsProductJioFi.isChecked()){
											wlJFCon.setVisibility(View.VISIBLE);
											wlJFConTxt.setVisibility(View.VISIBLE);
											wlJFVal.setVisibility(View.VISIBLE);
											wlJFValTxt.setVisibility(View.VISIBLE);
										}else{
											wlJFCon.setVisibility(View.GONE);
											wlJFConTxt.setVisibility(View.GONE);
											wlJFVal.setVisibility(View.GONE);
											wlJFValTxt.setVisibility(View.GONE);
										}
									}
								});
							}else{
								// Hides only. The four boxes keep their ticks, and the inputs keep
								// their text.
								wlsProductMNPCOCP.setVisibility(View.GONE);
								wlsProductNewSIMCOCP.setVisibility(View.GONE);
								wlsProductJioPhone.setVisibility(View.GONE);
								wlsProductJioFi.setVisibility(View.GONE);
								wlsProductTxt.setVisibility(View.GONE);
								wlsMNPCon.setVisibility(View.GONE);
								wlsMNPConTxt.setVisibility(View.GONE);
								wlNSCon.setVisibility(View.GONE);
								wlNSConTxt.setVisibility(View.GONE);
								wlJPCon.setVisibility(View.GONE);
								wlJPConTxt.setVisibility(View.GONE);
								wlJFCon.setVisibility(View.GONE);
								wlJFConTxt.setVisibility(View.GONE);
								wlMNPVal.setVisibility(View.GONE);
								wlMNPValTxt.setVisibility(View.GONE);
								wlNSVal.setVisibility(View.GONE);
								wlNSValTxt.setVisibility(View.GONE);
								wlJPVal.setVisibility(View.GONE);
								wlJPValTxt.setVisibility(View.GONE);
								wlJFVal.setVisibility(View.GONE);
								wlJFValTxt.setVisibility(View.GONE);
							}
						}
					});

					// Shows or hides the six tables tagged 27 to 32. Their contents and mandatory
					// flags are left unchanged.
					cbWirelessCB.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(cbWirelessCB.isChecked()){
								miniTable1.setVisibility(View.VISIBLE);
								miniTable1Txt.setVisibility(View.VISIBLE);
								miniTable2.setVisibility(View.VISIBLE);
								miniTable2Txt.setVisibility(View.VISIBLE);
								miniTable3.setVisibility(View.VISIBLE);
								miniTable3Txt.setVisibility(View.VISIBLE);
								miniTable4.setVisibility(View.VISIBLE);
								miniTable4Txt.setVisibility(View.VISIBLE);
								miniTable5.setVisibility(View.VISIBLE);
								miniTable5Txt.setVisibility(View.VISIBLE);
								miniTable6.setVisibility(View.VISIBLE);
								miniTable6Txt.setVisibility(View.VISIBLE);
							}else{
								miniTable1.setVisibility(View.GONE);
								miniTable1Txt.setVisibility(View.GONE);
								miniTable2.setVisibility(View.GONE);
								miniTable2Txt.setVisibility(View.GONE);
								miniTable3.setVisibility(View.GONE);
								miniTable3Txt.setVisibility(View.GONE);
								miniTable4.setVisibility(View.GONE);
								miniTable4Txt.setVisibility(View.GONE);
								miniTable5.setVisibility(View.GONE);
								miniTable5Txt.setVisibility(View.GONE);
								miniTable6.setVisibility(View.GONE);
								miniTable6Txt.setVisibility(View.GONE);
							}
						}
					});

					// Same for the tables tagged 33 to 38.
					cbWirelineCB.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(cbWirelineCB.isChecked()){
								miniTable7.setVisibility(View.VISIBLE);
								miniTable7Txt.setVisibility(View.VISIBLE);
								miniTable8.setVisibility(View.VISIBLE);
								miniTable8Txt.setVisibility(View.VISIBLE);
								miniTable9.setVisibility(View.VISIBLE);
								miniTable9Txt.setVisibility(View.VISIBLE);
								miniTable10.setVisibility(View.VISIBLE);
								miniTable10Txt.setVisibility(View.VISIBLE);
								miniTable11.setVisibility(View.VISIBLE);
								miniTable11Txt.setVisibility(View.VISIBLE);
								miniTable12.setVisibility(View.VISIBLE);
								miniTable12Txt.setVisibility(View.VISIBLE);
							}else{
								miniTable7.setVisibility(View.GONE);
								miniTable7Txt.setVisibility(View.GONE);
								miniTable8.setVisibility(View.GONE);
								miniTable8Txt.setVisibility(View.GONE);
								miniTable9.setVisibility(View.GONE);
								miniTable9Txt.setVisibility(View.GONE);
								miniTable10.setVisibility(View.GONE);
								miniTable10Txt.setVisibility(View.GONE);
								miniTable11.setVisibility(View.GONE);
								miniTable11Txt.setVisibility(View.GONE);
								miniTable12.setVisibility(View.GONE);
								miniTable12Txt.setVisibility(View.GONE);
							}
						}
					});
				}else{
					// A negative lead skips the product details and only asks for submission
					TextView submitHintTxt = new TextView(this);
					// The container is a LinearLayout, so LinearLayout.LayoutParams are used. They
					// extend MarginLayoutParams, which provides setMargins.
					ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
					// Margins are given in dp and converted to pixels: 40 dp from the left and 300
					// dp from the top, so the hint lands at the same place on any screen density.
					params.setMargins(DeviceInfo.dp2px(this, 40.0F), DeviceInfo.dp2px(this, 300.0F), 0, 0);
					submitHintTxt.setLayoutParams(params);
					submitHintTxt.setText("Kindly press the submit button to continue");
					submitHintTxt.setGravity(Gravity.CENTER_HORIZONTAL);
					submitHintTxt.setTextColor(Color.BLACK);
					submitHintTxt.setBackgroundColor(Color.WHITE);
					// setTextSize without a unit takes scaled pixels, so this is 15 sp.
					submitHintTxt.setTextSize(15.0F);
					submitHintTxt.setTypeface(AppUtil.getOpenSansBoldTypeface(this), Typeface.BOLD);
					// Padding is in raw pixels, not dp.
					submitHintTxt.setPadding(5, 0, 0, 0);
					// Added after the widgets built from the template. The ones looked up above
					// stay in the container but hidden, so the hint is the visible content.
					containerLLView.addView(submitHintTxt);
				}
			}
			// Detaches containerLLView before re-adding it. A ScrollView accepts only one direct
			// child, and adding a view that still has a parent throws. Removing first keeps this
			// valid on every call, including the first.
			scrollView.removeAllViews();
			scrollView.addView(containerLLView);

		}else {
			// Reached when no template exists for feedbackFormType. Nothing is rebuilt, and
			// scrollView keeps the container emptied at the start.
			formUtil.showToastMessage(getString(R.string.template_not_available),false);
		}
	}

	/**
	 * Shows an error dialog. When its button is pressed, it jumps to the page numbered
	 * incompleteFormNumber and rebuilds it.
	 */
	private void showIncompleteFormErrorMessage(String message, final int incompleteFormNumber){
		AppUtil.errorDialog(JioPOBLeadFormActivity.this, mResources.getString(R.string.alert_title), message, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog's button carries the Dialog as its tag. If the tag is absent or not a
				// Dialog, the click does nothing.
				if(view.getTag()!=null && view.getTag() instanceof Dialog){
					((Dialog)view.getTag()).dismiss();
					// formIndex is updated before changeFormData and showForm, so both work on the
					// incomplete page. showForm reads formIndex for the buttons and for the page
					// branch.
					formIndex = incompleteFormNumber;
					formUtil.changeFormData(formIndex);
					showForm();
				}
			}
		}, null, true);
	}

	/**
	 * When true, the last page hides submit and offers only save.
	 */
	boolean isFormsOnly = false;
	/**
	 * Set by the page 1 logic and read by every later page. It starts false, so a later page built
	 * before page 1 has applied a spinner position shows the submit hint instead of the product
	 * widgets.
	 */
	boolean isPositive = false;
}
