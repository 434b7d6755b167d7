package com.tech.mangotab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.tech.mangotab.util.MangoIdentityManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @After
    public void clearServer() {
        // The server setting is a JVM-wide system property, so clearing it after each test keeps
        // the address set below out of other tests.
        System.clearProperty(MangoIdentityManager.SERVER_PROPERTY);
    }

    @Test
    public void aboutShowsTheVersionAndThisYearsCopyright() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("当前版本号：1.0", ((TextView) activity.findViewById(R.id.versionText)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.textCopyRight)).getText().toString()
                .startsWith("Copyright©" + Calendar.getInstance().get(Calendar.YEAR)));
    }

    @Test
    public void privacyShowsTheBundledPageAndTheProductPageGoesThroughTheServerSetting() {
        PrivacyActivity privacy = Robolectric.setupActivity(PrivacyActivity.class);
        assertEquals("file:///android_asset/privacy.html",
                shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());

        // The property is set before the product screen is created, and the loaded URL is that
        // value with /product/detail.aspx appended.
        System.setProperty(MangoIdentityManager.SERVER_PROPERTY, "http://127.0.0.1:8080");
        ProductDetailActivity detail = Robolectric.setupActivity(ProductDetailActivity.class);
        assertEquals("http://127.0.0.1:8080/product/detail.aspx",
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
