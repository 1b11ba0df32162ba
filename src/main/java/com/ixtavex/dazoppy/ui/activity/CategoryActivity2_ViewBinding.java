/*
 * Binds the views of a CategoryActivity2 layout into the activity's fields and routes clicks on
 * ten of them to its onClick method, then undoes both in unbind. The constructor finds each view
 * by resource id under a root view and casts it to the field's type. For each clickable view it
 * also keeps the view in a private field here, so unbind can later remove the listener. The
 * binding works once only: after unbind, target is null and a second call throws.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Holds the target activity plus the clickable views whose listeners must be detached on unbind.
 */
public class CategoryActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings were already cleared.
   */
  private CategoryActivity2 target;

  /**
   * These view fields hold only views that received a click listener; views bound without click
   * handling are not kept here.
   */
  private View backView;

  private View playerContainerView;

  private View playButtonView;

  private View giveUpView;

  private View insNowView;

  private View tvButtonView;

  private View firstExtraClickView;

  private View secondExtraClickView;

  private View thirdExtraClickView;

  private View fourthExtraClickView;

  @UiThread
  public CategoryActivity2_ViewBinding(CategoryActivity2 target) {
    // The window's decor view is used as the root, so a view with any of these ids anywhere in the
    // activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity2_ViewBinding(final CategoryActivity2 target, View source) {
    this.target = target;

    // Reused to hold each clickable view between its lookup, its cast into a field and its
    // listener setup.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if no view
    // with that id exists under source, so a layout missing any of these ids stops setup here.
    target.player_view = Utils.findRequiredViewAsType(source, R.id.dCiD, "field 'player_view'", StyledPlayerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGbu, "field 'tv_title'", TextView.class);
    target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dfJu, "field 'btn_retry'", Button.class);
    // Clickable fields are looked up untyped first, so the same instance can be cast into the
    // field and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.deVY, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.deVY, "field 'iv_back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a fast
    // double tap reaches onClick once; onClick gets the clicked view and tells the buttons apart
    // by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.diLW, "field 'rl_playerview_container' and method 'onClick'");
    target.rl_playerview_container = Utils.castView(view, R.id.diLW, "field 'rl_playerview_container'", RelativeLayout.class);
    playerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rv_data = Utils.findRequiredViewAsType(source, R.id.djVp, "field 'rv_data'", RecyclerView.class);
    target.tv_bar_down = Utils.findRequiredViewAsType(source, R.id.dDFg, "field 'tv_bar_down'", TextView.class);
    target.tv_bar_fav = Utils.findRequiredViewAsType(source, R.id.dbmn, "field 'tv_bar_fav'", TextView.class);
    target.tv_bar_palyall = Utils.findRequiredViewAsType(source, R.id.dMbl, "field 'tv_bar_palyall'", TextView.class);
    target.m_poster_cover = Utils.findRequiredViewAsType(source, R.id.dEiV, "field 'm_poster_cover'", ImageView.class);
    target.m_poster_cover_two = Utils.findRequiredViewAsType(source, R.id.dAJK, "field 'm_poster_cover_two'", ImageView.class);
    target.progressSeekBar = Utils.findRequiredViewAsType(source, R.id.dDtO, "field 'progressSeekBar'", SeekBar.class);
    target.tv_m_start_time = Utils.findRequiredViewAsType(source, R.id.diBu, "field 'tv_m_start_time'", TextView.class);
    target.tv_m_end_time = Utils.findRequiredViewAsType(source, R.id.dNmM, "field 'tv_m_end_time'", TextView.class);
    // play_status_flag is bound for display only, with no listener, unlike iv_play_btn just below.
    target.play_status_flag = Utils.findRequiredViewAsType(source, R.id.dfPs, "field 'play_status_flag'", IconImageView.class);
    view = Utils.findRequiredView(source, R.id.dNvj, "field 'iv_play_btn' and method 'onClick'");
    target.iv_play_btn = Utils.castView(view, R.id.dNvj, "field 'iv_play_btn'", IconImageView.class);
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Of the guide-related views, only tv_give_up and tv_ins_now get click listeners.
    target.rl_playerview_guide = Utils.findRequiredViewAsType(source, R.id.dcDU, "field 'rl_playerview_guide'", RelativeLayout.class);
    target.iv_app_icon = Utils.findRequiredViewAsType(source, R.id.diuh, "field 'iv_app_icon'", ImageView.class);
    target.tv_guide_tips = Utils.findRequiredViewAsType(source, R.id.dbXN, "field 'tv_guide_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dDPx, "field 'tv_give_up' and method 'onClick'");
    target.tv_give_up = Utils.castView(view, R.id.dDPx, "field 'tv_give_up'", TextView.class);
    giveUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dKqQ, "field 'tv_ins_now' and method 'onClick'");
    target.tv_ins_now = Utils.castView(view, R.id.dKqQ, "field 'tv_ins_now'", TextView.class);
    insNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These three icon views are bound for display only.
    target.iv_s_icon_m_l_playall = Utils.findRequiredViewAsType(source, R.id.dJZh, "field 'iv_s_icon_m_l_playall'", IconImageView.class);
    target.iv_s_icon_m_l_fav = Utils.findRequiredViewAsType(source, R.id.dNuI, "", IconImageView.class);
    target.iv_s_icon_m_l_down = Utils.findRequiredViewAsType(source, R.id.dAqO, "field 'iv_s_icon_m_l_down'", IconImageView.class);
    view = Utils.findRequiredView(source, R.id.dmCk, "field 'iv_tv_btn' and method 'onClick'");
    target.iv_tv_btn = Utils.castView(view, R.id.dmCk, "field 'iv_tv_btn'", IconImageView.class);
    tvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These four views have no field on the activity and exist here only to forward clicks to
    // onClick, so the reference kept in this class is the only one.
    view = Utils.findRequiredView(source, R.id.dKQW, "method 'onClick'");
    firstExtraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dcBM, "method 'onClick'");
    secondExtraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dBlU, "method 'onClick'");
    thirdExtraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCMR, "method 'onClick'");
    fourthExtraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the activity's fields be cleared after this.target is nulled, and nulling
    // it first makes any later unbind call throw.
    CategoryActivity2 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the activity's fields drops its references to the views of the released layout.
    target.player_view = null;
    target.tv_title = null;
    target.btn_retry = null;
    target.iv_back = null;
    target.rl_playerview_container = null;
    target.rv_data = null;
    target.tv_bar_down = null;
    target.tv_bar_fav = null;
    target.tv_bar_palyall = null;
    target.m_poster_cover = null;
    target.m_poster_cover_two = null;
    target.progressSeekBar = null;
    target.tv_m_start_time = null;
    target.tv_m_end_time = null;
    target.play_status_flag = null;
    target.iv_play_btn = null;
    target.rl_playerview_guide = null;
    target.iv_app_icon = null;
    target.tv_guide_tips = null;
    target.tv_give_up = null;
    target.tv_ins_now = null;
    target.iv_s_icon_m_l_playall = null;
    target.iv_s_icon_m_l_fav = null;
    target.iv_s_icon_m_l_down = null;
    target.iv_tv_btn = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listener holds the activity and the view would otherwise keep it reachable.
    backView.setOnClickListener(null);
    backView = null;
    playerContainerView.setOnClickListener(null);
    playerContainerView = null;
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    giveUpView.setOnClickListener(null);
    giveUpView = null;
    insNowView.setOnClickListener(null);
    insNowView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
    firstExtraClickView.setOnClickListener(null);
    firstExtraClickView = null;
    secondExtraClickView.setOnClickListener(null);
    secondExtraClickView = null;
    thirdExtraClickView.setOnClickListener(null);
    thirdExtraClickView = null;
    fourthExtraClickView.setOnClickListener(null);
    fourthExtraClickView = null;
  }
}
