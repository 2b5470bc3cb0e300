/*
 * Shows a full-screen WebView created in code and loads the address passed in the url extra, which
 * is the key CustomUrlSpan writes.
 */
package com.rallevia.group.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * describe:网页，加载 "url"
 */
public class H5Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
