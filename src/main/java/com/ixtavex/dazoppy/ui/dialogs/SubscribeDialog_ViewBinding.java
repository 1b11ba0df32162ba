/*
 * Binds SubscribeDialog's seven annotated view fields from the dialog's decor view. Debouncing
 * listeners route the close icon to onClose and the subscribe text to onSub. unbind, which may be
 * called once, clears every field and detaches both listeners so the dialog releases its views.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;

public class SubscribeDialog_ViewBinding implements Unbinder {
    private SubscribeDialog target;

    /**
     * Held only so that unbind can remove the click listeners from the close and subscribe views.
     */
    private View closeView;
    private View subView;

    @UiThread
    public SubscribeDialog_ViewBinding(SubscribeDialog target) {
        // Searches under the decor view, so the dialog's window must exist when binding runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubscribeDialog_ViewBinding(SubscribeDialog target, View source) {
        this.target = target;

       // findRequiredView throws when the id is missing, and its message names the field and
       // method.
       View view = Utils.findRequiredView(source, R.id.doqQ, "field 'iv_close' and method 'onClose'");
       target.iv_close = Utils.castView(view, R.id.doqQ, "field 'iv_close'", IconImageView.class);
       closeView = view;
       // Quick repeated taps are collapsed, so onClose and its event report run once per burst.
       view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClose();
          }
        });

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGbu, "field 'tv_title'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.dhBi, "field 'tv0'", TextView.class);

      View view2 = Utils.findRequiredView(source, R.id.doSF, "field 'tv_re_sub' and method 'onSub'");
      target.tv_re_sub = Utils.castView(view2, R.id.doSF, "field 'tv_re_sub'", TextView.class);
        subView = view2;
        // The same debouncing stops a double tap from starting two purchase flows or two price
        // queries in onSub.
        view2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onSub();
        }
      });

    target.tv_price = Utils.findRequiredViewAsType(source, R.id.doxG, "field 'tv_price'", TextView.class);
    target.tv_price_des = Utils.findRequiredViewAsType(source, R.id.dNhm, "field 'tv_price_des'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.dOOs, "field 'iv_logo'", IconImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_close = null;
        target.tv_title = null;
        target.tv0 = null;
        target.tv_re_sub = null;

        target.tv_price = null;
        target.tv_price_des = null;
        target.iv_logo = null;

        closeView.setOnClickListener(null);
        closeView = null;

        subView.setOnClickListener(null);
        subView = null;
        }
}
