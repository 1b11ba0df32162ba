/*
 * Shows a web page chosen by the server. onCreate sends the source string from the intent to
 * ApiRequests.requestPayLink, and the callback loads the URL found in the parsed response. A
 * failed request, or a response without data or without a URL, closes the screen instead.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.data.bean.PayUrlResponse;

// the server's web page for the user's account (a subscription that needs fixing, adding family):
// asks the server for the link of this source and shows it
public class RedirectActivity extends Activity {

    /**
     * Intent extra key shared by startActivity, which writes it, and onCreate, which reads it.
     */
    private static final String KEY_SOURCE = "source";

    public static void startActivity(Context context, String source) {
        Intent intent = new Intent(context, RedirectActivity.class);
        intent.putExtra(KEY_SOURCE, source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declared final so the anonymous callback can load the link into it once the response
        // arrives.
        final WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        ApiRequests.requestPayLink(getIntent().getStringExtra(KEY_SOURCE), new ResponseCallback() {
            @Override
            public void onSuccess(int code, String data) {
                PayUrlResponse payLink = JsonParser.fromJson(data, PayUrlResponse.class);
                // Each level is checked because a null result from JsonParser, a missing data
                // object and a null URL all leave nothing to load; in any of those cases the
                // screen finishes instead of staying blank.
                if (payLink != null && payLink.getData() != null && payLink.getData().getUrl() != null) {
                    webView.loadUrl(payLink.getData().getUrl());
                } else {
                    finish();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed request also closes the screen, and the code and message go unused
                // here.
                finish();
            }
        });
    }
}
