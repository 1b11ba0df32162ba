/*
 * Connects a HomeActivity to the views of its layout in the ButterKnife manner. The constructor
 * looks up each view by id and stores it in the matching field of the activity. It also gives
 * nineteen clickable views debounced listeners that call back into the activity's handlers. Those
 * nineteen views are kept in this object's own fields as well, so that unbind can later clear
 * every activity field and detach every listener. Construct it once the layout is in place and
 * call unbind once; until then the binding holds the activity.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.CustomViewPager;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

/**
 * Implements Unbinder so that the owner can release the bindings through the library's interface.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private HomeActivity target;

  /**
   * Each view* field keeps a view that was given a click listener here, only so that unbind can
   * remove that listener; its name follows the id the view was found by.
   */
  private View viewdOwM;

  private View viewdNhb;

  private View viewdDEt;

  private View viewdIAt;

  private View viewdfJu;

  private View viewdgYD;

  private View viewdnSJ;

  private View viewdhIp;

  /**
   * Named after the id iv_view_task; like dBTb, this view is bound for its click only and has no
   * field on the activity.
   */
  private View viewiv_view_task;

  private View viewddXc;

  private View viewdKqT;

  private View viewdKWI;

  private View viewdkJo;

  private View viewdHHE;

  private View viewdIhJ;

  private View viewdBmK;

  private View viewdGKs;

  private View viewdGJN;

  private View viewdBTb;

  /**
   * Searches the activity's whole window, through its decor view, for every id, so it must run
   * after the activity's content view is set; a missing id fails at once.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: findRequiredView and findRequiredViewAsType throw
   * IllegalStateException when an id is absent from source, and the quoted text names the field or
   * method in that message. A view of the wrong class fails the cast in the same way.
   */
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is looked up once untyped,
    // cast into the field, kept in a view* field and given its listener.
    View view;
    // Views bound without a listener are found and cast in one step and need no view* field, since
    // unbind only has to null the activity field.
    target.ll_botton_view = Utils.findRequiredViewAsType(source, R.id.dLRG, "field 'll_botton_view'", View.class);
    target.ll_normal = Utils.findRequiredViewAsType(source, R.id.dbTN, "field 'll_normal'", LinearLayout.class);
    target.ll_examine = Utils.findRequiredViewAsType(source, R.id.djNs, "field 'll_examine'", LinearLayout.class);
    // onClickListener receives the clicked view, so one handler on the activity serves seven
    // views: dIAt, dNhb, dgYD, dDEt, dhIp, dfJu and dnSJ.
    view = Utils.findRequiredView(source, R.id.dIAt, "field 'iv_movie_screen' and method 'onClickListener'");
    // castView re-types the view already found; it stays separate from the lookup so that the
    // untyped view can also be kept in viewdIAt for unbind.
    target.iv_movie_screen = Utils.castView(view, R.id.dIAt, "field 'iv_movie_screen'", LinearLayout.class);
    viewdIAt = view;
    // DebouncingOnClickListener ignores a click while an earlier debounced click is waiting for
    // its re-enable post on the main thread. The flag it uses is shared by all of these listeners,
    // so two taps handled before that post runs fire only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.fl_record = Utils.findRequiredViewAsType(source, R.id.dbPp, "field 'fl_record'", RelativeLayout.class);
    // Bound by its exact class MediaRouteButton, so a layout with a different view type at dLgE
    // fails the cast during binding.
    target.mMediaRouteButton = Utils.findRequiredViewAsType(source, R.id.dLgE, "field 'mMediaRouteButton'", MediaRouteButton.class);
    // onAction also receives the clicked view; it serves eight views: dkJo, dIhJ, dBmK, dHHE,
    // dKWI, dGJN, dGKs and dBTb.
    view = Utils.findRequiredView(source, R.id.dkJo, "field 'mLlSetting' and method 'onAction'");
    target.mLlSetting = Utils.castView(view, R.id.dkJo, "field 'mLlSetting'", RelativeLayout.class);
    viewdkJo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    // Icon views are bound as IconImageView, so the layout has to use that widget at each of these
    // ids.
    target.action_remove = Utils.findRequiredViewAsType(source, R.id.dJVP, "field 'action_remove'", IconImageView.class);
    target.tv_remove = Utils.findRequiredViewAsType(source, R.id.dFSP, "field 'tv_remove'", TextView.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.dmjF, "field 'tv_filter'", TextView.class);
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.dhVR, "field 'tv_setting'", TextView.class);
    target.action_setting = Utils.findRequiredViewAsType(source, R.id.dakO, "field 'action_setting'", IconImageView.class);
    view = Utils.findRequiredView(source, R.id.dNhb, "field 'ivMine' and method 'onClickListener'");
    target.ivMine = Utils.castView(view, R.id.dNhb, "field 'ivMine'", ImageView.class);
    viewdNhb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dgYD, "field 'iv_icon_message' and method 'onClickListener'");
    target.iv_icon_message = Utils.castView(view, R.id.dgYD, "field 'iv_icon_message'", IconImageView.class);
    viewdgYD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.tvMeDownedNew = Utils.findRequiredViewAsType(source, R.id.dbrb, "field 'tvMeDownedNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dDEt, "field 'iv_icon_setting' and method 'onClickListener'");
    target.iv_icon_setting = Utils.castView(view, R.id.dDEt, "field 'iv_icon_setting'", IconImageView.class);
    viewdDEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.iv_edit_search = Utils.findRequiredViewAsType(source, R.id.ddbB, "field 'iv_edit_search'", IconImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.djvi, "field 'title'", TextView.class);
    target.tv_main_search = Utils.findRequiredViewAsType(source, R.id.diRH, "field 'tv_main_search'", TextView.class);
    target.iv_s_icon_movie_to_music_open = Utils.findRequiredViewAsType(source, R.id.dAmg, "field 'iv_s_icon_movie_to_music_open'", IconImageView.class);
    view = Utils.findRequiredView(source, R.id.dhIp, "field 'rl_movie_to_music_click' and method 'onClickListener'");
    target.rl_movie_to_music_click = Utils.castView(view, R.id.dhIp, "field 'rl_movie_to_music_click'", RelativeLayout.class);
    viewdhIp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.new_sub_point = Utils.findRequiredViewAsType(source, R.id.djwF, "field 'new_sub_point'", TextView.class);
    // onCodeGiftClick, goSearchMovie and onViewTask take no argument, so the clicked view is not
    // passed to them.
    view = Utils.findRequiredView(source, R.id.dKqT, "field 'iv_code_gift' and method 'onCodeGiftClick'");
    target.iv_code_gift = Utils.castView(view, R.id.dKqT, "field 'iv_code_gift'", IconImageView.class);
    viewdKqT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeGiftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ddXc, "field 'tv_movie_gosearch' and method 'goSearchMovie'");
    target.tv_movie_gosearch = Utils.castView(view, R.id.ddXc, "field 'tv_movie_gosearch'", LinearLayout.class);
    viewddXc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearchMovie();
      }
    });
    target.tv_m_to_m_redpoint = Utils.findRequiredViewAsType(source, R.id.dknw, "field 'tv_m_to_m_redpoint'", TextView.class);
    target.tv_m_to_m_text = Utils.findRequiredViewAsType(source, R.id.dipI, "field 'tv_m_to_m_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dIhJ, "field 'rl_home_movie' and method 'onAction'");
    target.rl_home_movie = Utils.castView(view, R.id.dIhJ, "field 'rl_home_movie'", RelativeLayout.class);
    viewdIhJ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    target.action_home_movie = Utils.findRequiredViewAsType(source, R.id.dCxY, "field 'action_home_movie'", IconImageView.class);
    // The label tv_home_movie gets its own onAction listener as well as its row rl_home_movie, so
    // a tap on either one reaches onAction.
    view = Utils.findRequiredView(source, R.id.dBmK, "field 'tv_home_movie' and method 'onAction'");
    target.tv_home_movie = Utils.castView(view, R.id.dBmK, "field 'tv_home_movie'", TextView.class);
    viewdBmK = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    target.rl_home_cast = Utils.findRequiredViewAsType(source, R.id.dLbw, "field 'rl_home_cast'", RelativeLayout.class);
    target.fl_notice = Utils.findRequiredViewAsType(source, R.id.dCvv, "field 'fl_notice'", FrameLayout.class);
    target.view_chromecast_cover = Utils.findRequiredViewAsType(source, R.id.dkTD, "field 'view_chromecast_cover'", View.class);
    target.mIvIconTask = Utils.findRequiredViewAsType(source, R.id.dmuq, "field 'mIvIconTask'", LinearLayout.class);
    target.tvReadPointMassageBox = Utils.findRequiredViewAsType(source, R.id.dkgk, "field 'tvReadPointMassageBox'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dHHE, "field 'll_short_video' and method 'onAction'");
    target.ll_short_video = Utils.castView(view, R.id.dHHE, "field 'll_short_video'", RelativeLayout.class);
    viewdHHE = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    target.action_short_video = Utils.findRequiredViewAsType(source, R.id.dMBC, "field 'action_short_video'", IconImageView.class);
    target.tv_short_video = Utils.findRequiredViewAsType(source, R.id.dmMx, "field 'tv_short_video'", TextView.class);
    target.action_tv = Utils.findRequiredViewAsType(source, R.id.dCQT, "field 'action_tv'", IconImageView.class);
    target.tv_tv = Utils.findRequiredViewAsType(source, R.id.ddET, "field 'tv_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dKWI, "field 'll_me' and method 'onAction'");
    target.ll_me = Utils.castView(view, R.id.dKWI, "field 'll_me'", RelativeLayout.class);
    viewdKWI = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    target.me_2 = Utils.findRequiredViewAsType(source, R.id.dgum, "field 'me_2'", IconImageView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.dOeV, "field 'mRlRight'", RelativeLayout.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.dGAU, "field 'tv_mine'", TextView.class);
    target.tv_message_size = Utils.findRequiredViewAsType(source, R.id.doBh, "field 'tv_message_size'", TextView.class);
    // The layout must hold a CustomViewPager at dJGH; a plain ViewPager there would fail the typed
    // lookup.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dJGH, "field 'mViewPager'", CustomViewPager.class);
    // iv_share is the only view routed to onMainClick.
    view = Utils.findRequiredView(source, R.id.dOwM, "field 'iv_share' and method 'onMainClick'");
    target.iv_share = Utils.castView(view, R.id.dOwM, "field 'iv_share'", IconImageView.class);
    viewdOwM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfJu, "field 'btn_retry' and method 'onClickListener'");
    target.btn_retry = Utils.castView(view, R.id.dfJu, "field 'btn_retry'", Button.class);
    viewdfJu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.tv_explore_flag = Utils.findRequiredViewAsType(source, R.id.dIpq, "field 'tv_explore_flag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dnSJ, "field 'iv_movie_tv_history' and method 'onClickListener'");
    target.iv_movie_tv_history = Utils.castView(view, R.id.dnSJ, "field 'iv_movie_tv_history'", IconImageView.class);
    viewdnSJ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.action_home_examine2 = Utils.findRequiredViewAsType(source, R.id.ddrj, "field 'action_home_examine2'", IconImageView.class);
    view = Utils.findRequiredView(source, R.id.dGJN, "field 'll_home_examine2' and method 'onAction'");
    target.ll_home_examine2 = Utils.castView(view, R.id.dGJN, "field 'll_home_examine2'", LinearLayout.class);
    viewdGJN = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    target.tv_home_examine2 = Utils.findRequiredViewAsType(source, R.id.dBzx, "field 'tv_home_examine2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dGKs, "field 'll_home_examine1' and method 'onAction'");
    target.ll_home_examine1 = Utils.castView(view, R.id.dGKs, "field 'll_home_examine1'", LinearLayout.class);
    viewdGKs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    target.tv_home_examine1 = Utils.findRequiredViewAsType(source, R.id.dBYH, "field 'tv_home_examine1'", TextView.class);
    target.tv_has_local_music_home2 = Utils.findRequiredViewAsType(source, R.id.dOuA, "field 'tv_has_local_music_home2'", TextView.class);
    target.action_home_examine1 = Utils.findRequiredViewAsType(source, R.id.dfDT, "field 'action_home_examine1'", IconImageView.class);
    target.tv_record_go = Utils.findRequiredViewAsType(source, R.id.dlws, "field 'tv_record_go'", TextView.class);
    target.tv_record_txt = Utils.findRequiredViewAsType(source, R.id.dBvM, "field 'tv_record_txt'", TextView.class);
    // Only a method is named for iv_view_task and dBTb, so these views are kept in this class
    // alone and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.iv_view_task, "method 'onViewTask'");
    viewiv_view_task = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.dBTb, "method 'onAction'");
    viewdBTb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second call finds target null and throws, so a double unbind shows up at once instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first releases the activity from this object, while the steps below
    // still work through the local copy.
    this.target = null;

    // Nulling the activity's fields lets the views be released along with the layout, and any
    // later use of one of these fields fails with a NullPointerException instead of touching a
    // stale view.
    target.ll_botton_view = null;
    target.ll_normal = null;
    target.ll_examine = null;
    target.iv_movie_screen = null;
    target.fl_record = null;
    target.mMediaRouteButton = null;
    target.mLlSetting = null;
    target.action_remove = null;
    target.tv_remove = null;
    target.tv_filter = null;
    target.tv_setting = null;
    target.action_setting = null;
    target.ivMine = null;
    target.iv_icon_message = null;
    target.tvMeDownedNew = null;
    target.iv_icon_setting = null;
    target.iv_edit_search = null;
    target.title = null;
    target.tv_main_search = null;
    target.iv_s_icon_movie_to_music_open = null;
    target.rl_movie_to_music_click = null;
    target.new_sub_point = null;
    target.iv_code_gift = null;
    target.tv_movie_gosearch = null;
    target.tv_m_to_m_redpoint = null;
    target.tv_m_to_m_text = null;
    target.rl_home_movie = null;
    target.action_home_movie = null;
    target.tv_home_movie = null;
    target.rl_home_cast = null;
    target.fl_notice = null;
    target.view_chromecast_cover = null;
    target.mIvIconTask = null;
    target.tvReadPointMassageBox = null;
    target.ll_short_video = null;
    target.action_short_video = null;
    target.tv_short_video = null;
    target.action_tv = null;
    target.tv_tv = null;
    target.ll_me = null;
    target.me_2 = null;
    target.mRlRight = null;
    target.tv_mine = null;
    target.tv_message_size = null;
    target.mViewPager = null;
    target.iv_share = null;
    target.btn_retry = null;
    target.tv_explore_flag = null;
    target.iv_movie_tv_history = null;
    target.action_home_examine2 = null;
    target.ll_home_examine2 = null;
    target.tv_home_examine2 = null;
    target.ll_home_examine1 = null;
    target.tv_home_examine1 = null;
    target.tv_has_local_music_home2 = null;
    target.action_home_examine1 = null;
    target.tv_record_go = null;
    target.tv_record_txt = null;

    // Each listener reaches the activity through its final target, so detaching all nineteen cuts
    // the link from the views back to the activity before the view* fields are cleared.
    viewdOwM.setOnClickListener(null);
    viewdOwM = null;
    viewdNhb.setOnClickListener(null);
    viewdNhb = null;
    viewdDEt.setOnClickListener(null);
    viewdDEt = null;
    viewdIAt.setOnClickListener(null);
    viewdIAt = null;
    viewdfJu.setOnClickListener(null);
    viewdfJu = null;
    viewdgYD.setOnClickListener(null);
    viewdgYD = null;
    viewdnSJ.setOnClickListener(null);
    viewdnSJ = null;
    viewdhIp.setOnClickListener(null);
    viewdhIp = null;
    // viewiv_view_task is detached with the rest even though no activity field was ever set for
    // it.
    viewiv_view_task.setOnClickListener(null);
    viewiv_view_task = null;
    viewddXc.setOnClickListener(null);
    viewddXc = null;
    viewdKqT.setOnClickListener(null);
    viewdKqT = null;
    viewdKWI.setOnClickListener(null);
    viewdKWI = null;
    viewdkJo.setOnClickListener(null);
    viewdkJo = null;
    viewdHHE.setOnClickListener(null);
    viewdHHE = null;
    viewdIhJ.setOnClickListener(null);
    viewdIhJ = null;
    viewdBmK.setOnClickListener(null);
    viewdBmK = null;
    viewdGKs.setOnClickListener(null);
    viewdGKs = null;
    viewdGJN.setOnClickListener(null);
    viewdGJN = null;
    // Once the last listener is removed, every view* field is null and this object holds no view
    // references.
    viewdBTb.setOnClickListener(null);
    viewdBTb = null;
  }
}
