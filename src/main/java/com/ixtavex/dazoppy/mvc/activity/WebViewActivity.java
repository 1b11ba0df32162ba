/*
 * Shows a web page inside the app. The URL comes from the BUNDLE_URL extra, the title is set to
 * the app name, and the back button closes the screen. onCreate binds the views before setViewText
 * and loadData, which both use them.
 */
package com.ixtavex.dazoppy.mvc.activity;

import com.ixtavex.dazoppy.base.BaseActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key read in onCreate for the page to load.
     */
    public static final String BUNDLE_URL = StringDecoder.decode(new byte[]{}, new byte[]{});

    private ImageView iv_back;
    private WebView webView;
    private TextView tv_tltle;

    private String url;

    @Override
    protected void setViewText() {
        if (tv_tltle == null) return; // before initView
        tv_tltle.setText(UiUtils.getString3(R.string.app_name));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.q10mine_counter);
        url = getIntent().getStringExtra(BUNDLE_URL);

        initView();
        setViewText();
        loadData();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.deVY);
        webView = (WebView) findViewById(R.id.dnEE);
        tv_tltle = (TextView) findViewById(R.id.dMnD);

        iv_back.setOnClickListener(this);
    }

    /**
     * A null or empty URL leaves the WebView without a page.
     */
    private void loadData() {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.deVY:
                finish();
                break;
            default:
                break;
        }
    }
}
