package com.eltevan.jflib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import formsdk.FormEvents;
import reliance.jiobeatplannerx.R;

/**
 * A form that captures the location opens only once the device has a fix (from the platform's
 * location manager); without one it shows "Unable to get the location" and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class JioFormsLocationTest {

    private static final String LIBRARY = "https://forms.example:7500/lib/index.html";

    private Activity host;
    private JFResponse failure;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        JFUrls urls = new JFUrls();
        urls.setWebLibraryURL(LIBRARY);
        urls.setFormTemplateAPI("https://forms.example:6501/formTemplate/");
        urls.setFormSubmissionAPI("https://forms.example:6051/formSubmission/");
        urls.setFileUploadMultiPartAPI("https://forms.example:6051/fileUpload/");
        Theme theme = new Theme();
        theme.setThemeColor("#2B5797");
        theme.setTextColor("#FFFFFFFF");
        FormEvents.initForms(host, urls, true, theme, new FormsInitCallback() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailed() {
            }
        });
    }

    private JioFormsActivity openLocationForm() {
        JFRequest request = new JFRequest();
        request.setFormId("F-17");
        request.setUserId("EMP001");
        request.setAppVersion("5.1.5");
        request.setAccessToken("token-1");
        request.setLocationCapture(true);
        request.submitButton.setShow(true);
        request.submitButton.setLabel("Submit");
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
        JioFormsActivity screen = Robolectric.buildActivity(JioFormsActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aDeviceFixOpensTheForm() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.1224);
        fix.setLongitude(73.0052);
        fix.setAccuracy(12f);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(fix);

        JioFormsActivity screen = openLocationForm();

        assertNull(failure);
        assertFalse(screen.isFinishing());
        WebView webView = screen.findViewById(R.id.jf_web_view);
        assertEquals(LIBRARY, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void noFixClosesTheForm() {
        JioFormsActivity screen = openLocationForm();

        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.jf_location_failed), ShadowToast.getTextOfLatestToast());
        WebView webView = screen.findViewById(R.id.jf_web_view);
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }
}
