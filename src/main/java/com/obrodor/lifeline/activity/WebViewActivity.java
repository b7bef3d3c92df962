/*
 * Opens a page in a WebView under a toolbar title with a dismiss button. The URL and title come
 * from the "web_url" and "web_url_title" extras, or from "UriDirectoryItems", which serves as
 * both. With neither extra, both stay empty. Addresses ending in "pdf" are routed through an
 * embedded online document viewer.
 */
package com.obrodor.lifeline.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public class WebViewActivity extends BaseActivity {
    TextView mTitleTv;
    ImageButton mDismissIb;
    WebView mWebview;
    Toolbar webviewTb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mTitleTv = findViewById(R.id.webview_title_tv);
        mDismissIb = findViewById(R.id.webview_dismiss_ib);
        mWebview = findViewById(R.id.webview_wv);
        webviewTb = findViewById(R.id.webview_tb);
        //Set up action bar
        setSupportActionBar(webviewTb);
        getSupportActionBar().setTitle(null);
        String url = "";
        String title = "";

        // "web_url" takes priority when both extras are present.
        if (getIntent().hasExtra("web_url")) {
            Bundle bundle = getIntent().getExtras();
            url = bundle.getString("web_url");
            title = bundle.getString("web_url_title");
        } else if (getIntent().hasExtra("UriDirectoryItems")) {
            Bundle bundle = getIntent().getExtras();
            url = bundle.getString("UriDirectoryItems");
            title = bundle.getString("UriDirectoryItems");
        }

        // The check is case-sensitive: ".../a.pdf" is wrapped as the viewer's url parameter with
        // the title set to "PDF", while ".../a.PDF" loads directly.
        if (url != null && url.endsWith("pdf")) {
            url = "http://docs.google.com/gview?embedded=true&url=" + url;
            title = "PDF";
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebview.setWebViewClient(new WebViewClient());
        WebSettings mWebSettings = mWebview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebview.loadUrl(url);
        mTitleTv.setText(title);

        // Dismiss only finishes this screen.
        findViewById(R.id.webview_dismiss_ib).setOnClickListener(v -> finish());
    }
}
