/*
 * Shows the terms page by loading ApiConstants.TERMS_URL into a WebView that fills the whole
 * activity.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtavex.dazoppy.api.ApiConstants;

// shows the subscription terms (the terms link under the plans)
public class TermsActivity extends Activity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TermsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // With a WebViewClient set, links tapped on the page load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(ApiConstants.TERMS_URL);
    }
}
