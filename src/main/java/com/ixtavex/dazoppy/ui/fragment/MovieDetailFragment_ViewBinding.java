/*
 * Wires MovieDetailFragment's view fields to views found in the inflated layout, and clears them
 * again later. The constructor looks up each view by id and casts it to the declared type. unbind
 * drops the references and may run only once per binding.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

public class MovieDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind, and unbind uses null here to detect a second call.
   */
  private MovieDetailFragment target;

  @UiThread
  public MovieDetailFragment_ViewBinding(MovieDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text only feeds that error message.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.dcQk, "field 'scroll_view'", ScrollView.class);
    target.rv_data = Utils.findRequiredViewAsType(source, R.id.djVp, "field 'rv_data'", RecyclerView.class);
    target.tv_movie_country = Utils.findRequiredViewAsType(source, R.id.dCqo, "field 'tv_movie_country'", TextView.class);
    target.tv_movie_tags = Utils.findRequiredViewAsType(source, R.id.ddxJ, "field 'tv_movie_tags'", TextView.class);
    target.tv_movie_info_des = Utils.findRequiredViewAsType(source, R.id.dLnn, "field 'tv_movie_info_des'", TextView.class);
    target.tv_stars_num = Utils.findRequiredViewAsType(source, R.id.dcZd, "field 'tv_stars_num'", TextView.class);
    target.tv_m_name = Utils.findRequiredViewAsType(source, R.id.dLbl, "field 'tv_m_name'", TextView.class);
    target.ll_s_n = Utils.findRequiredViewAsType(source, R.id.ddmd, "", LinearLayout.class);
    target.iv_detail_close = Utils.findRequiredViewAsType(source, R.id.dfjw, "field 'iv_detail_close'", ImageView.class);
    target.iv_s_icon_movie_stars = Utils.findRequiredViewAsType(source, R.id.dhvD, "field 'iv_s_icon_movie_stars'", IconImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above and throws.
    this.target = null;

    // Nulling every view field stops the fragment from holding on to the old view tree after its
    // views are gone.
    target.scroll_view = null;
    target.rv_data = null;
    target.tv_movie_country = null;
    target.tv_movie_tags = null;
    target.tv_movie_info_des = null;
    target.tv_stars_num = null;
    target.tv_m_name = null;
    target.ll_s_n = null;
    target.iv_detail_close = null;
    target.iv_s_icon_movie_stars = null;
  }
}
