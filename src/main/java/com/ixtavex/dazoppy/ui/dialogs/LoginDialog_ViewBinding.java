/*
 * Connects LoginDialog's annotated fields to views found under the dialog's decor view and routes
 * clicks on the login button to onYes. unbind reverses both, so the dialog stops referencing its
 * views.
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

public class LoginDialog_ViewBinding implements Unbinder {

    private LoginDialog target;

    private View loginView;

    @UiThread
    public LoginDialog_ViewBinding(LoginDialog target) {
        // Requires the dialog's window to exist, because its decor view is the root searched for
        // every id below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginDialog_ViewBinding(LoginDialog target, View source) {
        this.target = target;

       // findRequiredView throws if the id is absent, so a layout without this view fails at bind
       // time rather than later in onYes.
       View view = Utils.findRequiredView(source, R.id.dAIC, "field 'tv_Login' and method 'onYes'");
       target.tv_Login = Utils.castView(view, R.id.dAIC, "field 'tv_Login'", TextView.class);
        loginView = view;
        // The debouncing listener ignores clicks that arrive before the main thread re-enables it,
        // so a double tap runs onYes once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.onYes();
            }
      });
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.dNCI, "field 'tv_desc'", TextView.class);

    target.iv_login_header = Utils.findRequiredViewAsType(source, R.id.dkZG, "field 'iv_login_header'", IconImageView.class);
    target.iv_s_icon_login_link = Utils.findRequiredViewAsType(source, R.id.dMsG, "field 'iv_s_icon_login_link'", IconImageView.class);
    target.iv_login_music = Utils.findRequiredViewAsType(source, R.id.dETP, "field 'iv_login_music'", IconImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        LoginDialog target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_Login = null;
        target.tv_desc = null;
        target.iv_login_header = null;
        target.iv_s_icon_login_link = null;
        target.iv_login_music = null;

        loginView.setOnClickListener(null);
        loginView = null;
        }
}
