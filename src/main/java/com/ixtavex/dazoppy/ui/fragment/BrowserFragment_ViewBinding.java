/*
 * Performs ButterKnife's view binding for BrowserFragment. The constructor looks up each view by
 * id in the given root and assigns it to the matching fragment field. It also connects four
 * toolbar views to their click methods through debouncing listeners. unbind reverses all of this
 * and may succeed only once, because it clears target and throws if target is already null.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.SearchEditText;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

public class BrowserFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound or unbound flag: non-null until unbind runs.
   */
  private BrowserFragment target;

  /**
   * The four clickable views are kept here so that unbind can detach their listeners after the
   * fragment fields have been nulled.
   */
  private View viewBrowserBack;

  private View viewBrowserHome;

  private View viewBrowserForward;

  private View viewBrowserRefresh;

  @UiThread
  public BrowserFragment_ViewBinding(final BrowserFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type. The description
    // string becomes part of that error message.
    target.webview = Utils.findRequiredViewAsType(source, R.id.dKLg, "", WebView.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.dDtO, "field 'seek_bar'", ProgressBar.class);
    // The lookup and the cast are separate steps so the same view reference can be kept for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.dhuM, "field 'browserBack' and method 'setClick_browser_back'");
    target.browserBack = Utils.castView(view, R.id.dhuM, "field 'browserBack'", IconImageView.class);
    viewBrowserBack = view;
    // The debouncing listener filters quick repeat clicks before it calls the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick_browser_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.dIWe, "field 'browserForward' and method 'setClick_browser_forward'");
    target.browserForward = Utils.castView(view, R.id.dIWe, "field 'browserForward'", IconImageView.class);
    viewBrowserForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick_browser_forward();
      }
    });
    view = Utils.findRequiredView(source, R.id.dDlP, "field 'browserHome' and method 'setClick_browser_home'");
    target.browserHome = Utils.castView(view, R.id.dDlP, "field 'browserHome'", IconImageView.class);
    viewBrowserHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick_browser_home();
      }
    });
    target.browserHelp = Utils.findRequiredViewAsType(source, R.id.dCSB, "field 'browserHelp'", ImageView.class);
    target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dfJu, "field 'btn_retry'", Button.class);
    view = Utils.findRequiredView(source, R.id.dFAO, "field 'browserRefresh' and method 'setClick_browser_refresh'");
    target.browserRefresh = Utils.castView(view, R.id.dFAO, "field 'browserRefresh'", IconImageView.class);
    viewBrowserRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick_browser_refresh();
      }
    });
    target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dlXe, "field 'ly_progress'", LinearLayout.class);
    target.fl_full_video = Utils.findRequiredViewAsType(source, R.id.dHiR, "field 'fl_full_video'", FrameLayout.class);
    target.fl_webview = Utils.findRequiredViewAsType(source, R.id.dBkk, "", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.djWQ, "field 'et_search'", SearchEditText.class);
    target.ll_search2 = Utils.findRequiredViewAsType(source, R.id.dbtQ, "field 'll_search2'", LinearLayout.class);
    target.ly_botton_control_view = Utils.findRequiredViewAsType(source, R.id.dmrR, "field 'ly_botton_control_view'", LinearLayout.class);
  }

  /**
   * Nulls every fragment view field and removes the four click listeners, so the fragment no
   * longer holds the views and the views no longer hold the fragment. A second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    BrowserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.seek_bar = null;
    target.browserBack = null;
    target.browserForward = null;
    target.browserHome = null;
    target.browserHelp = null;
    target.btn_retry = null;
    target.browserRefresh = null;
    target.ly_progress = null;
    target.fl_full_video = null;
    target.fl_webview = null;
    target.et_search = null;
    target.ll_search2 = null;
    target.ly_botton_control_view = null;

    viewBrowserBack.setOnClickListener(null);
    viewBrowserBack = null;
    viewBrowserForward.setOnClickListener(null);
    viewBrowserForward = null;
    viewBrowserHome.setOnClickListener(null);
    viewBrowserHome = null;
    viewBrowserRefresh.setOnClickListener(null);
    viewBrowserRefresh = null;
  }
}
