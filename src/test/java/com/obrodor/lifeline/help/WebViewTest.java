package com.obrodor.lifeline.help;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    private static WebViewActivity open(Intent extras) {
        return Launch.open(WebViewActivity.class, extras.setClass(RuntimeEnvironment.getApplication(), WebViewActivity.class));
    }

    /** A page link opens in the viewer with its title; a PDF goes through the document viewer; close finishes. */
    @Test
    public void viewerShowsPagesAndPdfs() {
        String page = System.getProperty("lifeline.server") + "media/guide.html";
        WebViewActivity web = open(new Intent().putExtra("web_url", page).putExtra("web_url_title", "Guide"));
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webview_wv)).getLastLoadedUrl());
        assertEquals("Guide", ((TextView) web.findViewById(R.id.webview_title_tv)).getText().toString());
        web.findViewById(R.id.webview_dismiss_ib).performClick();
        assertTrue(web.isFinishing());

        String pdf = System.getProperty("lifeline.server") + "media/policy.pdf";
        WebViewActivity doc = open(new Intent().putExtra("UriDirectoryItems", pdf));
        assertEquals("http://docs.google.com/gview?embedded=true&url=" + pdf,
                shadowOf((WebView) doc.findViewById(R.id.webview_wv)).getLastLoadedUrl());
        assertEquals("PDF", ((TextView) doc.findViewById(R.id.webview_title_tv)).getText().toString());
    }
}
