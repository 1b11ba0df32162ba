/*
 * Looks up MovieInfoPopup's thirteen view fields by id in its inflated layout, casting each to its
 * declared type, and clears every one of them in unbind.
 */
package com.ixtavex.dazoppy.ui.popwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

public class MovieInfoPopup_ViewBinding implements Unbinder {
  private MovieInfoPopup target;

  @UiThread
  public MovieInfoPopup_ViewBinding(MovieInfoPopup target, View source) {
    this.target = target;

    // These first five ids are the same ones MovieDetailPopup binds, but here they are looked up
    // in MovieInfoPopup's own layout. Each must exist there.
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dIpr, "", RecyclerView.class);
    target.controlProgress = Utils.findRequiredViewAsType(source, R.id.dfTw, "field 'controlProgress'", ProgressBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.dlOS, "field 'tvName'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.doqQ, "field 'ivClose'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.deVY, "field 'ivBack'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGbu, "field 'tv_title'", TextView.class);
    // The star view must really be an IconImageView; any other type makes the lookup throw.
    target.iv_stars = Utils.findRequiredViewAsType(source, R.id.dLTB, "field 'iv_stars'", IconImageView.class);
    target.tv_stars_num = Utils.findRequiredViewAsType(source, R.id.dcZd, "field 'tv_stars_num'", TextView.class);
    target.tv_movie_info1 = Utils.findRequiredViewAsType(source, R.id.dfmn, "field 'tv_movie_info1'", TextView.class);
    // Both info views are required, so the layout must contain them even though MovieInfoPopup
    // always hides them.
    target.tv_movie_info2 = Utils.findRequiredViewAsType(source, R.id.dfMt, "field 'tv_movie_info2'", TextView.class);
    target.tv_movie_info3 = Utils.findRequiredViewAsType(source, R.id.dfnt, "field 'tv_movie_info3'", TextView.class);
    target.tv_movie_info4 = Utils.findRequiredViewAsType(source, R.id.dfJY, "field 'tv_movie_info4'", TextView.class);
    target.tv_movie_info5 = Utils.findRequiredViewAsType(source, R.id.dfKf, "field 'tv_movie_info5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieInfoPopup target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is reset, so the popup does not keep views after unbinding.
    target.rcyv = null;
    target.controlProgress = null;
    target.tvName = null;
    target.ivClose = null;
    target.ivBack = null;
    target.tv_title = null;
    target.iv_stars = null;
    target.tv_stars_num = null;
    target.tv_movie_info1 = null;
    target.tv_movie_info2 = null;
    target.tv_movie_info3 = null;
    target.tv_movie_info4 = null;
    target.tv_movie_info5 = null;
  }
}
