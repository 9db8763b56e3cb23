package reliance.jiobeatplannerx.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import reliance.jiobeatplannerx.R;
import reliance.jiobeatplannerx.adapter.CropOptionListAdapter;
import reliance.jiobeatplannerx.beans.FormWidget;
import reliance.jiobeatplannerx.beans.network.FormTemplateResponse.FormTemplate;
import reliance.jiobeatplannerx.classes.AppEntry;
import reliance.jiobeatplannerx.control.DynamicUiFactory;
import reliance.jiobeatplannerx.util.AppUtil;
import reliance.jiobeatplannerx.util.FeedbackFormController;

public class EnterpriseFeedbackFormActivity extends BaseActivity implements DynamicUiFactory.QrTagCallback {

    private Button prevButton;
    private Button nextButton;
    private Button saveButton;
    private Button submitButton;
    String feedbackFormType;
    LinearLayout containerLLView;
    TextView info;
    ScrollView scrollView;
    private FormTemplate mTemplateBean;
    private ArrayList<FormWidget> mFormWidgetList;
    private Uri mImageCaptureUri;
    FeedbackFormController formUtil;
    int currentForm;

    private void showForm5() {

        // Form 5 is the last form, so Next is hidden. Submit is offered only when the activity is
        // not in forms-only mode.
        this.currentForm = 5;
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        prevButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        if (!isFormsOnly) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            submitButton.setVisibility(View.GONE);
        }
        nextButton.setVisibility(View.GONE);
        mTemplateBean = formUtil.getFormTemplateData(feedbackFormType);

        if (mTemplateBean != null) {
            mFormWidgetList =   mTemplateBean.getWidgets();

            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads mTemplateBean when clicked, not when the listener is set, so a later
                    // template load changes the info shown.
                    AppUtil.infoAlertDialog(EnterpriseFeedbackFormActivity.this, mTemplateBean.getFormInfo());
                }
            });

            formUtil.setOptionValuesInArrayList(mFormWidgetList);
            // setting header title
            ((TextView) findViewById(R.id.form_template_name_tv))
                    .setText(mTemplateBean.getTemplateName());
            // sort first
            Collections.sort(mFormWidgetList);
            // build the dynamic widgets
            createDynamicWidget(containerLLView, mFormWidgetList);
            // A ScrollView holds only one child, so the previous container is removed before the
            // new one is added.
            scrollView.removeAllViews();
            scrollView.addView(containerLLView);
        } else {
            // With no template the button states set above remain, and no widgets are built.
            formUtil.showToastMessage(getString(R.string.template_not_available), false);
        }
    }

    private void showIncompleteFormErrorMessage(String messageString, final int incompleteFormNumber) {
        AppUtil.errorDialog(this,
                mResources.getString(R.string.alert_title), messageString, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a view whose tag holds a Dialog dismisses it and navigates. Any
                        // other click leaves the dialog open.
                        if (view.getTag() != null && view.getTag() instanceof Dialog) {
                            ((Dialog) view.getTag()).dismiss();
                            // Only form numbers 1 to 4 navigate. Any other value just closes the
                            // dialog.
                            switch (incompleteFormNumber) {
                                case 1:
                                    // currentForm is set before changeFormData, and the container
                                    // is rebuilt before the form is shown, so the form is drawn
                                    // into a fresh layout with that form's data.
                                    currentForm = 1;
                                    formUtil.changeFormData(currentForm);
                                    reCreateContainerLL();
                                    showForm1();
                                    handleFormValidation(true, true);
                                    break;
                                case 2:
                                    currentForm = 2;
                                    formUtil.changeFormData(currentForm);
                                    reCreateContainerLL();
                                    showForm2();
                                    handleFormValidation(true, true);
                                    break;
                                case 3:
                                    currentForm = 3;
                                    formUtil.changeFormData(currentForm);
                                    reCreateContainerLL();
                                    showForm3();
                                    handleFormValidation(true, true);
                                    break;
                                case 4:
                                    currentForm = 4;
                                    formUtil.changeFormData(currentForm);
                                    reCreateContainerLL();
                                    showForm4();
                                    handleFormValidation(true, true);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                },
                null, true);
    }

    boolean isFormsOnly;

    public void doCrop(String imagePath) {
        final ArrayList<AppEntry> cropOptions = new ArrayList<>();

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");
        List<ResolveInfo> resolveInfos = getPackageManager()
                .queryIntentActivities(intent, 0);
        int size = resolveInfos.size();
        // With no app able to handle the crop action, the method returns without any prompt, and
        // mImageCaptureUri keeps its earlier value.
        if (size == 0) {
            return;
        }

        mImageCaptureUri = Uri.fromFile(new File(imagePath));
        intent.setData(mImageCaptureUri);

        // Asks the cropper for a square 200x200 result. With "return-data" set, the cropped bitmap
        // comes back in the result extras rather than as a file.
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);

        // A single handler is launched directly without a chooser. Both paths use request code 20,
        // so the result handler sees the same code either way.
        if (size == 1) {
            Intent i = new Intent(intent);
            ResolveInfo res = resolveInfos.get(0);
            ActivityInfo activityInfo = res.activityInfo;
            i.setComponent(new ComponentName(activityInfo.packageName,
                    activityInfo.name));
            startActivityForResult(i, 20);
        } else {
            for (ResolveInfo res : resolveInfos) {
                final AppEntry appEntry = new AppEntry();

                appEntry.title = getPackageManager().getApplicationLabel(
                        res.activityInfo.applicationInfo);
                appEntry.icon = getPackageManager().getApplicationIcon(
                        res.activityInfo.applicationInfo);
                appEntry.appIntent = new Intent(intent);
                appEntry.appIntent.setComponent(new ComponentName(
                        res.activityInfo.packageName,
                        res.activityInfo.name));
                cropOptions.add(appEntry);
            }

            CropOptionListAdapter cropAdapter = new CropOptionListAdapter(
                    getApplicationContext(), cropOptions);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.choose_crop_app_title));
            builder.setAdapter(cropAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // The item index matches cropOptions because the adapter is built from that
                    // same list.
                    startActivityForResult(cropOptions.get(item).appIntent, 20);
                }
            });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void getQRCodeTagId(String tagIdString) {
        // Splits the tag on "_" and keeps the first and third parts, dropping the second, so
        // "a_b_c" becomes "a_c". Parts after the third are ignored, and a tag with fewer than
        // three parts throws ArrayIndexOutOfBoundsException.
        String array[] = tagIdString.split("_");
        this.customViewTagId = array[0] + "_" + array[2];
    }

    String customViewTagId;
}
