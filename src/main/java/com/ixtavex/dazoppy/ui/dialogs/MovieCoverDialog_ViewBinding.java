/*
 * Looks up MovieCoverDialog's views by id in the dialog's view tree and assigns them to its
 * fields. Five views get debouncing click listeners, and all of them call the single onViewClicked
 * handler, which tells them apart by id. The views that carry listeners are also held here, so
 * that unbind can detach them. unbind clears the fields and listeners and may be called only once;
 * a second call throws IllegalStateException.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

public class MovieCoverDialog_ViewBinding implements Unbinder {
    private MovieCoverDialog target;

    private View viewCover;
    private View viewClose;
    private View viewRoot;
    private View viewSave;
    private View viewCoverAction;

    @UiThread
    public MovieCoverDialog_ViewBinding(MovieCoverDialog target) {
        // Binds against the decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MovieCoverDialog_ViewBinding(final MovieCoverDialog target, View source) {
        this.target = target;

        View view;
        // A missing id throws with this description in the message, so layout ids and these
        // lookups must change together.
        view = Utils.findRequiredView(source, R.id.djhA, "field 'ivCover' and method 'onViewClicked'");
        target.ivCover = Utils.castView(view, R.id.djhA, "field 'ivCover'", ImageView.class);
        viewCover = view;
        // Each listener passes on the tapped view, so the switch in onViewClicked sees djhA for
        // this one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.doqQ, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.doqQ, "field 'ivClose'", IconImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound with no listener; only saveMovie and refreshSaveButton change it.
        target.iv_save = Utils.findRequiredViewAsType(source, R.id.dbsV, "field 'iv_save'", IconImageView.class);
        // Bound with no listener; initViews sets its icon once.
        target.iv_ps = Utils.findRequiredViewAsType(source, R.id.dnYP, "", IconImageView.class);
        view = Utils.findRequiredView(source, R.id.dDQF, "field 'lay_root' and method 'onViewClicked'");
        target.lay_root = Utils.castView(view, R.id.dDQF, "field 'lay_root'", RelativeLayout.class);
        viewRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_item_remove_ad_dev = Utils.findRequiredViewAsType(source, R.id.daDl, "field 'tv_item_remove_ad_dev'", TextView.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.dDFn, "field 'tv_save'", TextView.class);
        // ll_s is both a field and the save click target. When onCreate hides it, no save tap can
        // arrive.
        view = Utils.findRequiredView(source, R.id.dHQZ, "field 'll_s' and method 'onViewClicked'");
        target.ll_s = Utils.castView(view, R.id.dHQZ, "field 'll_s'", LinearLayout.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // dHRT has no field. It is looked up only to attach the listener, and onViewClicked treats
        // it the same as the cover image.
        view = Utils.findRequiredView(source, R.id.dHRT, "method 'onViewClicked'");
        viewCoverAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieCoverDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated call throws instead of running the cleanup twice.
        this.target = null;

        target.ivCover = null;
        target.ivClose = null;
        target.iv_save = null;
        target.iv_ps = null;
        target.lay_root = null;
        target.tv_item_remove_ad_dev = null;
        target.tv_save = null;
        target.ll_s = null;

        // Detaching the listeners stops these views from reaching the dialog through their click
        // handlers.
        viewCover.setOnClickListener(null);
        viewCover = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewRoot.setOnClickListener(null);
        viewRoot = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewCoverAction.setOnClickListener(null);
        viewCoverAction = null;
    }
}
