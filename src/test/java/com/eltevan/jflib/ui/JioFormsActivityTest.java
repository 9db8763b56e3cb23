package com.eltevan.jflib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltevan.jflib.objects.ActionCallback;
import com.eltevan.jflib.objects.FormsCallback;
import com.eltevan.jflib.objects.FormsInitCallback;
import com.eltevan.jflib.objects.JFRequest;
import com.eltevan.jflib.objects.JFResponse;
import com.eltevan.jflib.objects.JFUrls;
import com.eltevan.jflib.objects.Theme;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import formsdk.FormEvents;
import helpers.StatusCodes;
import reliance.jiobeatplannerx.R;

/**
 * The forms screen opened the way JioFormsWebActivity opens it (initForms, then showForm) loads the
 * form library when the request is complete, and reports a load failure for a bad button label;
 * the back key asks before it leaves the form.
 */
@RunWith(RobolectricTestRunner.class)
public class JioFormsActivityTest {

    private static final String LIBRARY = "https://forms.example:7500/lib/index.html";

    private Activity host;
    private JFResponse failure;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        JFUrls urls = new JFUrls();
        urls.setWebLibraryURL(LIBRARY);
        urls.setFormTemplateAPI("https://forms.example:6501/formTemplate/");
        urls.setFormSubmissionAPI("https://forms.example:6051/formSubmission/");
        urls.setFileUploadMultiPartAPI("https://forms.example:6051/fileUpload/");
        Theme theme = new Theme();
        theme.setThemeColor("#2B5797");
        theme.setTextColor("#FFFFFFFF");
        final boolean[] ready = new boolean[1];
        FormEvents.initForms(host, urls, true, theme, new FormsInitCallback() {
            @Override
            public void onInitSuccess() {
                ready[0] = true;
            }

            @Override
            public void onInitFailed() {
            }
        });
        assertTrue(ready[0]);
    }

    private JioFormsActivity open(String submitLabel) {
        JFRequest request = new JFRequest();
        request.setFormId("F-17");
        request.setUserId("EMP001");
        request.setAppVersion("5.1.5");
        request.setAccessToken("token-1");
        request.submitButton.setShow(true);
        request.submitButton.setLabel(submitLabel);
        FormEvents.showForm(host, request, new FormsCallback() {
            @Override
            public void onLoadSuccess(JFResponse response) {
            }

            @Override
            public void onLoadFailed(JFResponse response) {
                failure = response;
            }

            @Override
            public void onSubmitSuccess(JFResponse response) {
            }

            @Override
            public void onSubmitFailed(JFResponse response) {
            }

            @Override
            public void onSaveData(String parsedData) {
            }
        }, new ActionCallback() {
            @Override
            public void onReload() {
            }

            @Override
            public void onTrouble() {
            }

            @Override
            public void onBackPressed() {
            }
        });
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(JioFormsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(JioFormsActivity.class, started).setup().get();
    }

    @Test
    public void completeRequestLoadsTheFormLibrary() {
        JioFormsActivity screen = open("Submit");
        assertNull(failure);
        WebView webView = screen.findViewById(R.id.jf_web_view);
        assertEquals(LIBRARY, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void submitLabelOverTwelveCharactersFailsTheLoad() {
        JioFormsActivity screen = open("Submit report");
        assertEquals(new StatusCodes().labelTooLong, failure.getStatus());
        assertEquals(screen.getString(R.string.jf_label_too_long), failure.getMessage());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backKeyAsksBeforeLeavingTheForm() {
        JioFormsActivity screen = open("Submit");
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.isFinishing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != null && confirm.isShowing());
        assertEquals("You are exiting the form without saving your data",
                ((TextView) confirm.findViewById(R.id.jf_dialog_message)).getText().toString());
    }
}
