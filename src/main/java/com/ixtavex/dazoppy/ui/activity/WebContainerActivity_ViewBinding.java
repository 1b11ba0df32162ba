/*
 * Binds WebContainerActivity's six header view fields by resource id, looking them up under either
 * the window's decor view or a given root, and nulls those fields again on unbind.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;

public class WebContainerActivity_ViewBinding implements Unbinder {
  private WebContainerActivity target;

  @UiThread
  public WebContainerActivity_ViewBinding(WebContainerActivity target) {
    // With only the activity given, lookups start from the window's decor view, which covers the
    // whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebContainerActivity_ViewBinding(WebContainerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field if the id is missing or the view has
    // another type, so layout ids and field types must match.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.djvi, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.deVY, "field 'iv_back'", ImageView.class);
    target.iv_icon_play = Utils.findRequiredViewAsType(source, R.id.dJpn, "field 'iv_icon_play'", ImageView.class);
    target.my_music = Utils.findRequiredViewAsType(source, R.id.dBsi, "field 'my_music'", ImageView.class);
    target.ly_header_all = Utils.findRequiredViewAsType(source, R.id.dFSC, "field 'ly_header_all'", LinearLayout.class);
    target.red_point = Utils.findRequiredViewAsType(source, R.id.desd, "field 'red_point'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebContainerActivity target = this.target;
    // Unbind works only once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.iv_icon_play = null;
    target.my_music = null;
    target.ly_header_all = null;
    target.red_point = null;
  }
}
