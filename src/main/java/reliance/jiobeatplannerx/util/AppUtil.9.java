package reliance.jiobeatplannerx.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.io.File;
import java.util.ArrayList;
import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.beans.BeatStore;
import reliance.jiobeatplannerx.control.EngineController;
import reliance.jiobeatplannerx.database.DbTable;
import reliance.jiobeatplannerx.database.PlannerDatabaseManager;
import reliance.jiobeatplannerx.database.bean.BeatImage;
import reliance.jiobeatplannerx.threads.ImageLoader;
import reliance.jiobeatplannerx.views.CustomToast;

/**
 * Static helpers that build and show the app's dialogs and the store-info slide animations; every
 * method needs a live Context.
 */
public class AppUtil {

	public static void showCheckInOutCommentDetailsDialog(Context context, final BeatStore store) {
		final Dialog dialog = new Dialog(context);
		// The no-title feature must be requested before setContentView, or Android throws when
		// content is already set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background lets the layout's own background and corners show, not
		// the default dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.checkinout_comment_dialog);
		dialog.setCanceledOnTouchOutside(true);

		Button button = (Button) dialog.findViewById(R.id.btn_done);
		TextView iconTextView = (TextView) dialog.findViewById(R.id.title_icon);
		iconTextView.setTypeface(getIcomoonTypeface(context));
		TextView closeTextView = (TextView) dialog.findViewById(R.id.tv_close);
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both branches dismiss, so any click on a wired view closes the dialog; the done
				// and close ids are kept only as named cases.
				switch (v.getId()) {
				case R.id.btn_done:
				case R.id.tv_close:
					dialog.dismiss();
					break;
				default:
					dialog.dismiss();
					break;
				}
			}
		};

		button.setOnClickListener(clickListener);
		closeTextView.setOnClickListener(clickListener);
		dialog.show();
	}

	public static void showCheckInOutTimeDetailsDialog(Context context, final BeatStore store) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.checkinout_time_dialog);
		dialog.setCanceledOnTouchOutside(true);

		Button button = (Button) dialog.findViewById(R.id.btn_done);
		TextView iconTextView = (TextView) dialog.findViewById(R.id.title_icon);
		iconTextView.setTypeface(getIcomoonTypeface(context));
		TextView closeTextView = (TextView) dialog.findViewById(R.id.tv_close);
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_done:
				case R.id.tv_close:
					dialog.dismiss();
					break;
				default:
					dialog.dismiss();
					break;
				}
			}
		};

		button.setOnClickListener(clickListener);
		closeTextView.setOnClickListener(clickListener);
		dialog.show();
	}

	/**
	 * Confirmation with only Continue and Cancel; Add More is hidden. Not cancelable by back or
	 * outside touch, so the dialog closes only if a listener dismisses it.
	 */
	public static void showEnterpriseLeadFormSubmitConfirmAlert(Context context, View.OnClickListener continueClickListener, View.OnClickListener cancelClickListener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.form_confirmation_alert);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle(context.getResources().getString(R.string.form_submit_confirm_title));
		dialog.setCancelable(false);

		Button addMoreButton = (Button) dialog.findViewById(R.id.btn_more);
		// The dialog is stored as the tag of each button so the caller's listener can get it with
		// v.getTag() and dismiss it.
		addMoreButton.setTag(dialog);
		addMoreButton.setText("Add More");
		addMoreButton.setVisibility(View.GONE);

		Button continueButton = (Button) dialog.findViewById(R.id.btn_continue);
		continueButton.setTag(dialog);
		continueButton.setText("Continue");

		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setTag(dialog);
		cancelButton.setText("Cancel");

		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
		tvTitle.setText(context.getResources().getString(R.string.form_submit_confirm_title));
		tvMsg.setText(context.getResources().getString(R.string.form_submit_confirm_msg_fttxlead));

		Typeface faceThin = AppUtil.getCnnSansThinTypeface(context);
		Typeface faceBold = AppUtil.getOpenSansBoldTypeface(context);

		tvTitle.setTypeface(faceBold);
		tvMsg.setTypeface(faceThin);
		addMoreButton.setTypeface(faceBold);
		cancelButton.setTypeface(faceBold);
		continueButton.setTypeface(faceBold);
		// Cancel and Continue get only the caller's listeners, so a null listener leaves that
		// button without effect and the dialog stays open.
		cancelButton.setOnClickListener(cancelClickListener);
		continueButton.setOnClickListener(continueClickListener);
		dialog.show();
	}

	/**
	 * Three-button confirmation: Add More, Continue and Cancel each run the caller's listener,
	 * which must dismiss the dialog through the view's tag.
	 */
	public static void showFormSubmitConfirmAlert(Context context,
			View.OnClickListener addMoreClickListene,
			View.OnClickListener nextClickListener, View.OnClickListener cancelClickListener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.form_confirmation_alert);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle(context.getResources().getString(R.string.form_submit_confirm_title));
		dialog.setCancelable(false);

		Button addMoreButton = (Button) dialog.findViewById(R.id.btn_more);
		addMoreButton.setTag(dialog);
		addMoreButton.setText("Add More");

		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setTag(dialog);
		cancelButton.setText("Cancel");

		Button nextButton = (Button) dialog.findViewById(R.id.btn_continue);
		nextButton.setTag(dialog);
		nextButton.setText("Continue");

		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
		tvTitle.setText(context.getResources().getString(
				R.string.form_submit_confirm_title));
		tvMsg.setText(context.getResources().getString(
				R.string.form_submit_confirm_msg));

		Typeface faceThin = AppUtil.getCnnSansThinTypeface(context);
		Typeface faceBold = AppUtil.getOpenSansBoldTypeface(context);

		tvTitle.setTypeface(faceBold);
		tvMsg.setTypeface(faceThin);
		addMoreButton.setTypeface(faceBold);
		cancelButton.setTypeface(faceBold);
		nextButton.setTypeface(faceBold);
		addMoreButton.setOnClickListener(addMoreClickListene);
		cancelButton.setOnClickListener(cancelClickListener);
		nextButton.setOnClickListener(nextClickListener);
		dialog.show();
	}
	
	
	/**
	 * Same as showFormSubmitConfirmAlert but Cancel is hidden and gets no listener, so only Add
	 * More and Continue can close it.
	 */
	public static void showFormSubmitConfirmAlertForJioForms(Context context,
			View.OnClickListener addMoreClickListene,
			View.OnClickListener nextClickListener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.form_confirmation_alert);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle(context.getResources().getString(R.string.form_submit_confirm_title));
		dialog.setCancelable(false);

		Button addMoreButton = (Button) dialog.findViewById(R.id.btn_more);
		addMoreButton.setTag(dialog);
		addMoreButton.setText("Add More");

		Button nextButton = (Button) dialog.findViewById(R.id.btn_continue);
		nextButton.setTag(dialog);
		nextButton.setText("Continue");

		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setTag(dialog);
		cancelButton.setText("Cancel");
		cancelButton.setVisibility(View.GONE);

		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
		tvTitle.setText(context.getResources().getString(R.string.form_submit_confirm_title));
		tvMsg.setText(context.getResources().getString(R.string.form_submit_confirm_msg));

		Typeface faceThin = AppUtil.getCnnSansThinTypeface(context);
		Typeface faceBold = AppUtil.getOpenSansBoldTypeface(context);

		tvTitle.setTypeface(faceBold);
		tvMsg.setTypeface(faceThin);
		addMoreButton.setTypeface(faceBold);
		cancelButton.setTypeface(faceBold);
		nextButton.setTypeface(faceBold);
		addMoreButton.setOnClickListener(addMoreClickListene);
		nextButton.setOnClickListener(nextClickListener);
		dialog.show();
	}
	
	
	/**
	 * Shows one image through ImageLoader. The cast below needs an Activity as context, otherwise
	 * it throws ClassCastException.
	 */
	public static void showImageDialog(Context context,String imagePath) {
		context.getResources();
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.image_alert_dialog);
		dialog.setCanceledOnTouchOutside(true);

		TextView closeText = (TextView) dialog.findViewById(R.id.tv_close);
		ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.pb_loading);
		progressBar.setVisibility(View.VISIBLE);
		ImageView image=(ImageView)dialog.findViewById(R.id.iv_diaplay_storeimage);
		ImageLoader loader=new ImageLoader(context);
		loader.DisplayImage((Activity)context, imagePath, image, null);

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_done:
				case R.id.tv_close:
					dialog.dismiss();
					break;
				default:
					dialog.dismiss();
					break;
				}
			}
		};

		closeText.setOnClickListener(clickListener);
		dialog.show();
	}
	
	
	
	/**
	 * Picks the image from up to three sources, each later one drawing over the last: the given
	 * path, then the store's remote path, otherwise the stored local files. The dialog opens only
	 * if one of them was used; otherwise a toast is shown.
	 */
	public static void showImagePathDialog(Context context,String imagePath,BeatStore beatstore) {
		context.getResources();
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.image_alert_dialog);
		dialog.setCanceledOnTouchOutside(true);
		// Set by any source that was used; it decides between showing the dialog and the toast.
		boolean ImageFlag=false;
		TextView closeText = (TextView) dialog.findViewById(R.id.tv_close);
		ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.pb_loading);
		progressBar.setVisibility(View.VISIBLE);
		ImageView image=(ImageView)dialog.findViewById(R.id.iv_diaplay_storeimage);
		ImageLoader loader=new ImageLoader(context);
		// A non-null path counts as available without a check that the file exists; the image may
		// still be replaced by the sources below.
		if (imagePath!=null) {
			displayImageFile(imagePath,image);
			ImageFlag=true;
		}
		// The store's own path takes precedence over the local rows below, which are read only
		// when this path is null or empty.
		if(!TextUtils.isEmpty(beatstore.getImageFilePath())){
			loader.DisplayImage((Activity)context, beatstore.getImageFilePath(), image, null);
			// a remote image path always opens the dialog
			ImageFlag=true;
		}else{
			// Rows are matched on beat plan id and partner id, both passed as text; the int
			// becomes its decimal form and a null partner id becomes the text "null".
			int callplanId = beatstore.getBeatPlanId();
			String prmId = beatstore.getPartnerPrmId();
			PlannerDatabaseManager databaseManager = EngineController.getInstance().dbObj;
			ArrayList<BeatImage> imageBeansList = databaseManager.getStoreImageBeanList(DbTable.STORE_IMAGE_DETAIL, "beatId=? and prmId=?", new String[]{callplanId+"",prmId+""});
			// Each listed file that exists on disk is drawn in turn, so the last existing one
			// stays visible; rows with an empty path or a missing file are skipped.
			if (imageBeansList.size()>0) {
				for(BeatImage beatImage : imageBeansList){
					String absolutePath=beatImage.getImagePath();
					if (!TextUtils.isEmpty(absolutePath)) {
						File imgFile = new  File(absolutePath);
						if(imgFile.exists()){
							displayImageFile(absolutePath,image);
							ImageFlag=true;
						}
					}
				}
			}
		}

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_done:
				case R.id.tv_close:
					dialog.dismiss();
					break;
				default:
					dialog.dismiss();
					break;
				}
			}
		};

		closeText.setOnClickListener(clickListener);
		// When no source was used, the built dialog is dropped without being shown.
		if (ImageFlag) {
			dialog.show();
		}else{
			CustomToast.showToast(context, "Image not available");
		}
	}
	
	
	
	/**
	 * Same two-button layout and message as the enterprise lead confirmation; the caller's
	 * listeners must dismiss the dialog through the view's tag.
	 */
	public static void showJioLinkLeadFormSubmitConfirmAlert(Context context, View.OnClickListener continueClickListener, View.OnClickListener cancelClickListener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.form_confirmation_alert);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle(context.getResources().getString(R.string.form_submit_confirm_title));
		dialog.setCancelable(false);

		Button addMoreButton = (Button) dialog.findViewById(R.id.btn_more);
		addMoreButton.setTag(dialog);
		addMoreButton.setText("Add More");
		addMoreButton.setVisibility(View.GONE);

		Button continueButton = (Button) dialog.findViewById(R.id.btn_continue);
		continueButton.setTag(dialog);
		continueButton.setText("Continue");

		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setTag(dialog);
		cancelButton.setText("Cancel");

		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
		tvTitle.setText(context.getResources().getString(R.string.form_submit_confirm_title));
		tvMsg.setText(context.getResources().getString(R.string.form_submit_confirm_msg_fttxlead));

		Typeface faceThin = AppUtil.getCnnSansThinTypeface(context);
		Typeface faceBold = AppUtil.getOpenSansBoldTypeface(context);

		tvTitle.setTypeface(faceBold);
		tvMsg.setTypeface(faceThin);
		addMoreButton.setTypeface(faceBold);
		cancelButton.setTypeface(faceBold);
		continueButton.setTypeface(faceBold);
		cancelButton.setOnClickListener(cancelClickListener);
		continueButton.setOnClickListener(continueClickListener);
		dialog.show();
	}
	
	
	/**
	 * Two-button confirmation with Add More hidden, the same message as the lead forms.
	 */
	public static void showNoMoreFormSubmitConfirmAlert(Context context, View.OnClickListener continueClickListener, View.OnClickListener cancelClickListener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.form_confirmation_alert);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle(context.getResources().getString(R.string.form_submit_confirm_title));
		dialog.setCancelable(false);

		Button addMoreButton = (Button) dialog.findViewById(R.id.btn_more);
		addMoreButton.setTag(dialog);
		addMoreButton.setText("Add More");
		addMoreButton.setVisibility(View.GONE);

		Button continueButton = (Button) dialog.findViewById(R.id.btn_continue);
		continueButton.setTag(dialog);
		continueButton.setText("Continue");

		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setTag(dialog);
		cancelButton.setText("Cancel");

		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
		tvTitle.setText(context.getResources().getString(R.string.form_submit_confirm_title));
		tvMsg.setText(context.getResources().getString(R.string.form_submit_confirm_msg_fttxlead));

		Typeface faceThin = AppUtil.getCnnSansThinTypeface(context);
		Typeface faceBold = AppUtil.getOpenSansBoldTypeface(context);

		tvTitle.setTypeface(faceBold);
		tvMsg.setTypeface(faceThin);
		addMoreButton.setTypeface(faceBold);
		cancelButton.setTypeface(faceBold);
		continueButton.setTypeface(faceBold);
		cancelButton.setOnClickListener(cancelClickListener);
		continueButton.setOnClickListener(continueClickListener);
		dialog.show();
	}
	
	/**
	 * Same as showNoMoreFormSubmitConfirmAlert except for the message text.
	 */
	public static void showNoMoreFormSubmitConfirmAlert2(Context context, View.OnClickListener continueClickListener, View.OnClickListener cancelClickListener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.form_confirmation_alert);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setTitle(context.getResources().getString(R.string.form_submit_confirm_title));
		dialog.setCancelable(false);

		Button addMoreButton = (Button) dialog.findViewById(R.id.btn_more);
		addMoreButton.setTag(dialog);
		addMoreButton.setText("Add More");
		addMoreButton.setVisibility(View.GONE);

		Button continueButton = (Button) dialog.findViewById(R.id.btn_continue);
		continueButton.setTag(dialog);
		continueButton.setText("Continue");

		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setTag(dialog);
		cancelButton.setText("Cancel");

		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
		tvTitle.setText(context.getResources().getString(R.string.form_submit_confirm_title));
		tvMsg.setText(context.getResources().getString(R.string.form_submit_confirm_msg_jsvfollowup));

		Typeface faceThin = AppUtil.getCnnSansThinTypeface(context);
		Typeface faceBold = AppUtil.getOpenSansBoldTypeface(context);

		tvTitle.setTypeface(faceBold);
		tvMsg.setTypeface(faceThin);
		addMoreButton.setTypeface(faceBold);
		cancelButton.setTypeface(faceBold);
		continueButton.setTypeface(faceBold);
		cancelButton.setOnClickListener(cancelClickListener);
		continueButton.setOnClickListener(continueClickListener);
		dialog.show();
	}
	
	

	/**
	 * Shows a given bitmap; Done, Close and a touch outside all close the dialog.
	 */
	public static void showStoreImageDialog(Context context,Bitmap bitmap) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.store_image_dialog);
		dialog.setCanceledOnTouchOutside(true);

		Button button = (Button) dialog.findViewById(R.id.btn_done);
		TextView iconTextView = (TextView) dialog.findViewById(R.id.title_icon);
		iconTextView.setTypeface(getIcomoonTypeface(context));
		TextView closeText = (TextView) dialog.findViewById(R.id.tv_close);
		ImageView imageView = (ImageView) dialog.findViewById(R.id.store_imageview);
		imageView.setImageBitmap(bitmap);
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_done:
				case R.id.tv_close:
					dialog.dismiss();
					break;
				default:
					dialog.dismiss();
					break;
				}
			}
		};

		button.setOnClickListener(clickListener);
		closeText.setOnClickListener(clickListener);
		dialog.show();
	}


	/**
	 * Makes the view visible and slides it down over 500 ms.
	 */
	public static void slideDownStoreInfo(Context context, View view) {
		Animation slideDown = AnimationUtils.loadAnimation(context,
				R.anim.slidedown);
		@SuppressWarnings("unused")
		Animation slideUp = AnimationUtils.loadAnimation(context,
				R.anim.slideup);


		// The view has to be visible before the animation starts, or the slide is not drawn.
		view.setVisibility(View.VISIBLE);

		// This duration overrides any duration in the slidedown resource.
		slideDown.setDuration(500);
		view.startAnimation(slideDown);

	}

	/**
	 * Attaches the slide-up animation and hides the view; GONE also frees its layout space.
	 */
	public static void slideUpStoreInfo(Context context, View view) {
		Animation slideUp = AnimationUtils.loadAnimation(context, R.anim.slideup);
		view.setAnimation(slideUp);
		view.setVisibility(View.GONE);
	}

	/**
	 * Generic two-button confirmation. A null context or a finishing Activity shows nothing; the
	 * context must be an Activity or the cast throws.
	 */
	public static void startBeatConfirmAlert(Context context, String title, String message,
											 View.OnClickListener doneClickListene, View.OnClickListener cancelClickListene, boolean hideCancelButton) {
		if(context != null) {
			// Adding a dialog window to a finishing Activity fails, so it is skipped.
			if (!((Activity) context).isFinishing()) {
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.beat_confirmation_alert);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setTitle(title);
				// With cancel and outside touch both off, the dialog closes only when a listener
				// dismisses it, using the dialog stored as each button's tag.
				dialog.setCancelable(false);

				Button doneButton = (Button) dialog.findViewById(R.id.btn_done);
				doneButton.setTag(dialog);

				Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
				cancelButton.setTag(dialog);

	        	/*
                    title
                 */
				TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
				tvTitle.setText(title);

	        	/*
                    message
                 */

				TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
				tvMsg.setText(message);

				Typeface faceThin = AppUtil.getCnnSansThinTypeface(context);
				Typeface faceBold = AppUtil.getOpenSansBoldTypeface(context);

				tvTitle.setTypeface(faceBold);
				tvMsg.setTypeface(faceThin);
				doneButton.setTypeface(faceBold);
				cancelButton.setTypeface(faceBold);

				// When hidden, Cancel is gone from the layout but a listener is still attached if
				// one is given.
				if (hideCancelButton) {
					cancelButton.setVisibility(View.GONE);
				}

				doneButton.setOnClickListener(doneClickListene);

				// Without a cancel listener the Cancel button, if visible, does nothing when
				// clicked.
				if (cancelClickListene != null) {
					cancelButton.setOnClickListener(cancelClickListene);
				}

				dialog.show();

			}
		}
	}

}
