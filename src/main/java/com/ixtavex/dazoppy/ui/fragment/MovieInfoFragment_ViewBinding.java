/*
 * Looks up the twelve views of MovieInfoFragment's layout and assigns them to its fields. unbind
 * nulls all twelve and rejects a second call. This class installs no listeners, so unbind has
 * nothing else to remove; the close and cast listeners are set by the fragment itself.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

public class MovieInfoFragment_ViewBinding implements Unbinder {
    private MovieInfoFragment target;

    @UiThread
    public MovieInfoFragment_ViewBinding(MovieInfoFragment target, View source) {
        this.target = target;

        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.dcQk, "field 'scroll_view'", ScrollView.class);
        // Unlike the other lookups, this one passes an empty description, which is the text
        // ButterKnife puts in its not-found error.
        target.castRecyclerView = Utils.findRequiredViewAsType(source, R.id.dIpr, "", RecyclerView.class);
        target.controlProgress = Utils.findRequiredViewAsType(source, R.id.dfTw, "field 'controlProgress'", ProgressBar.class);
        // The rating icon is bound as IconImageView, so the layout must declare that type or the
        // cast check throws.
        target.iv_stars = Utils.findRequiredViewAsType(source, R.id.dLTB, "field 'iv_stars'", IconImageView.class);
        target.tv_stars_num = Utils.findRequiredViewAsType(source, R.id.dcZd, "field 'tv_stars_num'", TextView.class);
        target.tv_movie_info1 = Utils.findRequiredViewAsType(source, R.id.dfmn, "field 'tv_movie_info1'", TextView.class);
        target.tv_movie_info2 = Utils.findRequiredViewAsType(source, R.id.dfMt, "field 'tv_movie_info2'", TextView.class);
        target.tv_movie_info3 = Utils.findRequiredViewAsType(source, R.id.dfnt, "field 'tv_movie_info3'", TextView.class);
        target.tv_movie_info4 = Utils.findRequiredViewAsType(source, R.id.dfJY, "field 'tv_movie_info4'", TextView.class);
        target.tv_movie_info5 = Utils.findRequiredViewAsType(source, R.id.dfKf, "field 'tv_movie_info5'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGbu, "field 'tv_title'", TextView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.doqQ, "field 'iv_close'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieInfoFragment target = this.target;
        // Once target has been nulled, a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.scroll_view = null;
            target.castRecyclerView = null;
            target.controlProgress = null;
            target.iv_stars = null;
            target.tv_stars_num = null;
            target.tv_movie_info1 = null;
            target.tv_movie_info2 = null;
            target.tv_movie_info3 = null;
            target.tv_movie_info4 = null;
            target.tv_movie_info5 = null;
            target.tv_title = null;
            target.iv_close = null;
        }
    }
}
