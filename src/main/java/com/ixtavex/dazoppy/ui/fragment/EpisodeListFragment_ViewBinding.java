/*
 * ButterKnife binding for EpisodeListFragment: the constructor looks up each bound view in source
 * by id and assigns it to the fragment's field, with ly_all kept as a plain View. A view that is
 * missing or of the wrong type throws during binding. unbind nulls every field and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;

public class EpisodeListFragment_ViewBinding implements Unbinder {
  private EpisodeListFragment target;

  /**
   * Must run on the UI thread with the inflated fragment view as source.
   */
  @UiThread
  public EpisodeListFragment_ViewBinding(EpisodeListFragment target, View source) {
    this.target = target;

    target.ly_season_select = Utils.findRequiredViewAsType(source, R.id.derN, "field 'ly_season_select'", LinearLayout.class);
    target.tv_Season_now = Utils.findRequiredViewAsType(source, R.id.dAbT, "field 'tv_Season_now'", TextView.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIpr, "", RecyclerView.class);
    target.h_rcyv = Utils.findRequiredViewAsType(source, R.id.dnEp, "", RecyclerView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.djvi, "field 'toolbar_title'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGbu, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.deVY, "field 'iv_back'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.doqQ, "field 'iv_close'", ImageView.class);
    // ly_all is bound without a type check because its field is declared as View.
    target.ly_all = Utils.findRequiredView(source, R.id.dKBZ, "field 'ly_all'");
    target.tv_download_all = Utils.findRequiredViewAsType(source, R.id.djIG, "field 'tv_download_all'", TextView.class);
    target.tv_manage_task = Utils.findRequiredViewAsType(source, R.id.dhMs, "field 'tv_manage_task'", TextView.class);
    target.control_progress_bar = Utils.findRequiredViewAsType(source, R.id.dEUd, "field 'control_progress_bar'", LinearLayout.class);
    target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dfJu, "field 'btn_retry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisodeListFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding keeps no reference to the fragment.
    this.target = null;

    target.ly_season_select = null;
    target.tv_Season_now = null;
    target.rcyv = null;
    target.h_rcyv = null;
    target.toolbar_title = null;
    target.tv_title = null;
    target.iv_back = null;
    target.iv_close = null;
    target.ly_all = null;
    target.tv_download_all = null;
    target.tv_manage_task = null;
    target.control_progress_bar = null;
    target.btn_retry = null;
  }
}
