/*
 * Shows web pages in a WebView with a bottom bar of back, forward, home and refresh buttons and a
 * retry button. The start URL comes from the host activity's intent, or from the first link in
 * shared text when the intent type matches. ButterKnife binds the views in onCreateView, and init
 * then runs from onActivityCreated. init sets up the WebView, a chrome client and a view client.
 * The chrome client tracks progress and the page title and moves the WebView aside for full-screen
 * video. The view client records matching load errors in isError, which onPageFinished reads to
 * show or hide the retry button. setUI updates the back and forward icons from the WebView history
 * whenever progress changes or a page finishes.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.ui.activity.WebContainerActivity;
import com.ixtavex.dazoppy.ui.widget.SearchEditText;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class BrowserFragment extends BaseFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView. After that every
     * bound view field is null, which is why several callbacks check a view for null before using
     * it.
     */
    Unbinder unbinder;

    @BindView(R.id.dKLg)
    WebView webview;
    @BindView(R.id.dDtO)
    ProgressBar seek_bar;
    @BindView(R.id.dhuM)
    IconImageView browserBack;
    @BindView(R.id.dIWe)
    IconImageView browserForward;
    @BindView(R.id.dDlP)
    IconImageView browserHome;
    @BindView(R.id.dCSB)
    ImageView browserHelp;
    @BindView(R.id.dfJu)
    Button btn_retry;
    @BindView(R.id.dFAO)
    IconImageView browserRefresh;
    @BindView(R.id.dlXe)
    LinearLayout ly_progress;
    @BindView(R.id.dHiR)
    FrameLayout fl_full_video;
    @BindView(R.id.dBkk)
    RelativeLayout fl_webview;
    @BindView(R.id.djWQ)
    SearchEditText et_search;
    @BindView(R.id.dbtQ)
    LinearLayout ll_search2;
    @BindView(R.id.dmrR)
    LinearLayout ly_botton_control_view;

    /**
     * Static, so all instances share it. init overwrites it only with a non-empty URL, so a launch
     * that supplies no URL loads whatever the last instance stored, or "" at first.
     */
    public static String mBaseurl = "";
    private String mSource;


    private List<String> urlList = new ArrayList<>();
    /**
     * Set by either onReceivedError overload and cleared before the first load and before each
     * reload. onPageFinished reads it to decide whether the retry button is shown.
     */
    private boolean isError = false;
    /**
     * Read from the fragment arguments and 0 when there are none. The value 1 makes
     * shouldOverrideUrlLoading restrict in-page navigation.
     */
    private int url_type;
    private String mtitle;
    /**
     * Assigned in onActivityCreated after init returns. onReceivedTitle ignores titles while this
     * is null or the activity is finishing.
     */
    private Activity mativity;

    /**
     * Stores url_type under a decoded key; init reads it back with the same decoding call.
     */
    public static BrowserFragment newInstance(int url_type) {
        Bundle beanBundle = new Bundle();
        beanBundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), url_type);
        BrowserFragment browserFragment = new BrowserFragment();
        browserFragment.setArguments(beanBundle);
        return browserFragment;
    }

    /**
     * Sets no arguments, so getArguments returns null in init and url_type stays 0, which means no
     * navigation filtering.
     */
    public static BrowserFragment newInstance() {
        return new BrowserFragment();
    }

    /**
     * Needs the bound views and the host activity, so it may only run after onCreateView has bound
     * the views and the fragment is attached. The URL is chosen in order: first the intent extra
     * under a decoded key, then the first link in EXTRA_TEXT when the intent type matches.
     */
    private void init() {

        browserHome.setMyImageDrawable(393);
        browserRefresh.setMyImageDrawable(102);
        String base_url = getActivity().getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSource = getActivity().getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String get_URL = getActivity().getIntent().getStringExtra(Intent.EXTRA_TEXT);
        getActivity().getIntent().getStringExtra(Intent.EXTRA_TITLE);
        String type = getActivity().getIntent().getType();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            //取分享文本中的第一个链接
            List<String> urlList = UiUtils.findUrls(get_URL);
            // If the shared text holds no link, base_url keeps the value from the extra.
            if (urlList != null && urlList.size() > 0) {
                base_url = urlList.get(0);
            }
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            url_type = bundle.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // A null or empty result leaves the static mBaseurl untouched rather than clearing it.
        if (base_url != null && base_url.length() > 0) {
            mBaseurl = base_url;
        }
        WebSettings webSettings = webview.getSettings();

        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);   //将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        //other settings
        webSettings.setAllowFileAccess(false);    //设置不可以访问文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        //设置缩放
        webSettings.setSupportZoom(true);
        // Every load goes to the network instead of the cache, so refresh and home always fetch
        // fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webview.setWebChromeClient(new WebChromeClient() {


            // Holds the full-screen view while it is shown. Being non-null is the only sign that
            // the WebView is detached and needs restoring.
            private View customView = null;

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Undoes onShowCustomView in reverse: it empties the video container, puts the
                // WebView back into fl_webview, hides the container and restores portrait mode and
                // the bars. The WebView must have been removed earlier, or addView would fail
                // because it still has a parent.
                if (customView != null) {
                    fl_full_video.removeAllViews();
                    fl_webview.addView(webview);
                    fl_full_video.setVisibility(View.GONE);
                    customView = null;
                    quitFullScreen();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only at exactly 100 and shown otherwise. At 40 it is visible
                // and set to 40; at 100 it is hidden with progress 100, which setWebviewonResume
                // later checks. The null check skips all UI work after the views are unbound.
                mtitle = view.getTitle();
                if (seek_bar != null) {
                    if (newProgress == 100) {
                        seek_bar.setVisibility(View.GONE);
                    } else {
                        seek_bar.setVisibility(View.VISIBLE);
                    }
                    seek_bar.setProgress(newProgress);
                    // Called on every progress step, so the back and forward icons follow the
                    // history while a page loads and not only when it finishes.
                    setUI();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Leaves early unless the fragment is attached, the activity is set and not
                // finishing, and ly_progress is still bound. The first title that gets past these
                // checks hides the loading layout.
                if (!isAdded()) {
                    return;
                }
                if (mativity != null && !mativity.isFinishing()) {
                    if (ly_progress != null) {
                        ly_progress.setVisibility(View.GONE);
                    } else {
                        return;
                    }
                } else {
                    return;
                }

                // Removes every occurrence of a decoded substring before the title is stored and
                // shown.
                if (title.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    title = title.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                }
                mtitle = title;
                Activity activity = getActivity();
                if (activity instanceof WebContainerActivity) {
                    WebContainerActivity containerActivity = (WebContainerActivity) activity;
                    // The host header shows the page title only when the start URL contains a
                    // decoded marker. Otherwise the header keeps its own text.
                    if (mBaseurl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        containerActivity.tv_title.setText(mtitle);
                    }
                }
                if (!isAdded()) {
                    return;
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                ((ViewGroup) (webview.getParent())).removeView(webview);
                fl_full_video.addView(view);
                fl_full_video.setVisibility(View.VISIBLE);
                customView = view;
                setFullScreen();
            }
        });
        webview.setWebViewClient(new BrowserWebViewClient());
        isError = false;
        // Loading starts here, inside init. The title and progress callbacks run later on the main
        // thread.
        webview.loadUrl(mBaseurl);
        urlList.add(0, mBaseurl);

        // Only a back-key press with history is consumed, turning it into a WebView back step. Key
        // releases, other keys and an empty history return false, so the activity still handles
        // them.
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webview.goBack();   //后退
                            }
                        });
                        return true;    //已处理
                    }
                }
                return false;
            }
        });
        // Clears the flag before reloading so the button reappears only if the new load also
        // reports a matching error.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webview != null) {
                    isError = false;
                    webview.reload();//重新加载即可
                    btn_retry.setVisibility(View.GONE);
                }
            }
        });
        // The search row is always hidden in this fragment.
        ll_search2.setVisibility(View.GONE);
    }

    /**
     * The reverse of setFullScreen: it forces portrait and shows the bottom bar again. The header
     * is shown again only when the host is a WebContainerActivity.
     */
    private void quitFullScreen() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ly_botton_control_view.setVisibility(View.VISIBLE);
        Activity activity = getActivity();
        if (activity instanceof WebContainerActivity) {
            WebContainerActivity containerActivity = (WebContainerActivity) activity;
            containerActivity.ly_header_all.setVisibility(View.VISIBLE);
        }
    }

    private void setFullScreen() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ly_botton_control_view.setVisibility(View.GONE);
        Activity activity = getActivity();
        if (activity instanceof WebContainerActivity) {
            WebContainerActivity containerActivity = (WebContainerActivity) activity;
            containerActivity.ly_header_all.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r22play_scale;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * ButterKnife.bind creates BrowserFragment_ViewBinding, which fills every annotated field and
     * wires the four toolbar click handlers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before mativity is set, so anything in init that needs the activity must use
        // getActivity.
        init();
        mativity = getActivity();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field. WebView callbacks that arrive later must therefore not rely on
        // the views.
        unbinder.unbind();
    }

    /**
     * Picks one icon number for each history state: one for "can go back", another for "cannot",
     * and likewise for forward.
     */
    private void setUI() {
        if (webview == null) {
            return;
        }
        if (webview.canGoBack()) {
            browserBack.setMyImageDrawable(67);
        } else {
            browserBack.setMyImageDrawable(383);
        }
        if (webview.canGoForward()) {
            browserForward.setMyImageDrawable(25);
        } else {
            browserForward.setMyImageDrawable(357);
        }
    }

    /**
     * Gives priority to page history. When there is no history, or the view is already gone, it
     * finishes the host activity instead.
     */
    public void getCanGoBack() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unlike getCanGoBack, this does nothing when there is no history and never closes the
     * activity.
     */
    @OnClick(R.id.dhuM)
    public void setClick_browser_back() {
        if (webview == null) {
            return;
        }
        if (webview.canGoBack()) {
            webview.goBack();
        }
    }

    @OnClick(R.id.dIWe)
    public void setClick_browser_forward() {
        if (webview == null) {
            return;
        }
        if (webview.canGoForward()) {
            webview.goForward();
        }
    }

    @OnClick(R.id.dDlP)
    public void setClick_browser_home() {
        // Always goes to the shared static start URL, not the current page's origin.
        if (webview != null) {
            webview.loadUrl(mBaseurl);
        }
    }

    @OnClick(R.id.dFAO)
    public void setClick_browser_refresh() {
        if (webview != null) {
            // Clears the flag first so that only errors from this reload decide whether the retry
            // button shows.
            isError = false;
            webview.reload();
        }
    }

    @Override
    protected void setViewText() {
        et_search.setHint(StringDecoder.getInstance().getString(720));
    }

    /**
     * Resumes the WebView only when the progress bar reads 100, that is when the last load
     * completed. During a load, or before any load, it does nothing.
     */
    public void setWebviewonResume() {
        if (webview == null) {
            return;
        }
        if (seek_bar != null && seek_bar.getProgress() == 100) {
            webview.onResume();
        }
    }

    public class BrowserWebViewClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            // Ignores resource events once the fragment is detached from its activity.
            if (!isAdded()) {
                return;
            }
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isAdded()) {
                return;
            }
            super.onPageFinished(view, url);
            // The flag set during this load decides the retry button, then the history icons are
            // refreshed.
            if (isError) {
                btn_retry.setVisibility(View.VISIBLE);
            } else {
                btn_retry.setVisibility(View.GONE);
            }
            setUI();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            String erorr_des = error.getDescription().toString();
            // The WebView is flagged only if the error description contains one of three decoded
            // substrings. Any other error leaves the retry button hidden after the page finishes.
            if (erorr_des.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || erorr_des.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || erorr_des.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                isError = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            String erorr_des = description;
            // The older signature, used before API 23, applies the same three-substring test to
            // the plain description string.
            if (erorr_des.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || erorr_des.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || erorr_des.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                isError = true;
            }
        }


        //url_type为1时，当前页面不符合条件则拦截并后退；否则在本WebView中打开
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, WebResourceRequest request) {
            // With url_type 1, navigation goes ahead only while the current page URL contains a
            // decoded marker. Otherwise the request is cancelled by returning true, and a back
            // step is posted so it runs after this callback returns. Every other type returns
            // false and loads in this WebView.
            if (url_type == 1) {
                if (webView.getUrl().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return super.shouldOverrideUrlLoading(webView, request);
                }
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null && webView.canGoBack()) {
                            webView.goBack();
                        }
                    }
                });
                return true;
            }
            return false;
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Returns the default, so every request is loaded normally.
            return super.shouldInterceptRequest(view, request);
        }
    }


}
