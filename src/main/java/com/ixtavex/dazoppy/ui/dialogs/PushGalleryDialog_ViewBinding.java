/*
 * Connects PushGalleryDialog to its layout. Nine views are looked up into the dialog's fields.
 * Four of them also get debounced click listeners that pass the clicked view to onViewClicked,
 * where the dialog switches on its id. Those four views are also kept in this binding's own
 * fields, so unbind() can detach their listeners after clearing all nine dialog fields. unbind()
 * may run only once.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

public class PushGalleryDialog_ViewBinding implements Unbinder {
  private PushGalleryDialog target;

  private View view2131363586;

  private View view2131362168;

  private View view2131363368;

  private View view2131363018;

  @UiThread
  public PushGalleryDialog_ViewBinding(PushGalleryDialog target) {
    // Views are searched from the window's decor view, so the dialog's content view must be in
    // place before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushGalleryDialog_ViewBinding(final PushGalleryDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then throws if the view is not an
    // IconImageView, so a layout change is caught at bind time.
    view = Utils.findRequiredView(source, R.id.doqQ, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.doqQ, "field 'ivClose'", IconImageView.class);
    view2131363586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClicked tell by id which of the four views was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dDQF, "field 'lay_root' and method 'onViewClicked'");
    target.lay_root = Utils.castView(view, R.id.dDQF, "field 'lay_root'", RelativeLayout.class);
    view2131362168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dkdi, "field 'tv_watch' and method 'onViewClicked'");
    target.tv_watch = Utils.castView(view, R.id.dkdi, "field 'tv_watch'", TextView.class);
    view2131363368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddym, "field 'ly_watch_list' and method 'onViewClicked'");
    target.ly_watch_list = Utils.castView(view, R.id.ddym, "field 'ly_watch_list'", LinearLayout.class);
    view2131363018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views are fields only and get no click listener of their own.
    target.iv_watch_list = Utils.findRequiredViewAsType(source, R.id.dJIB, "field 'iv_watch_list'", IconImageView.class);
    target.tv_watch_list = Utils.findRequiredViewAsType(source, R.id.diWy, "field 'tv_watch_list'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGbu, "field 'tv_title'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.dIxA, "field 'recy'", RecyclerView.class);
    target.iv_s_icon_m_big_push_bg = Utils.findRequiredViewAsType(source, R.id.dNOw, "", IconImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushGalleryDialog target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.lay_root = null;
    target.tv_watch = null;
    target.ly_watch_list = null;
    target.iv_watch_list = null;
    target.tv_watch_list = null;
    target.tv_title = null;
    target.recy = null;
    target.iv_s_icon_m_big_push_bg = null;

    // Clearing the four listeners after the fields removes the views' references back to the
    // dialog through the debounced handlers.
    view2131363586.setOnClickListener(null);
    view2131363586 = null;
    view2131362168.setOnClickListener(null);
    view2131362168 = null;
    view2131363368.setOnClickListener(null);
    view2131363368 = null;
    view2131363018.setOnClickListener(null);
    view2131363018 = null;
  }
}
