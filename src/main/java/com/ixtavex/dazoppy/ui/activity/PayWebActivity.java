/*
 * Opens a full-screen WebView on a URL passed in the intent. Because it is started for a result,
 * the caller's onActivityResult runs with its request code once this screen closes.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// shows the pay page the server links to; the caller checks the user's state again in onActivityResult
public class PayWebActivity extends Activity {

    private static final String KEY_URL = "url";

    public static void startActivity(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, PayWebActivity.class);
        intent.putExtra(KEY_URL, url);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // JavaScript is enabled, and a plain WebViewClient keeps link navigation inside this
        // WebView instead of handing it to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(KEY_URL);
        // With no url extra, the page simply stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
