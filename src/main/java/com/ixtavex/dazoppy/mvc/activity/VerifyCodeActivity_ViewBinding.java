/*
 * Links VerifyCodeActivity's ten @BindView fields to views found by id under a given root, or
 * under the window's decor view, and checks each one against its expected type. unbind reverses
 * this by clearing the target and nulling every field.
 */
package com.ixtavex.dazoppy.mvc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
    private VerifyCodeActivity target;

    /**
     * Looks views up under the decor view, so the activity's content view must already be set.
     */
    @UiThread
    public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.deVY, "field 'iv_back'", ImageView.class);
        target.tv_finish = Utils.findRequiredViewAsType(source, R.id.ddDF, "field 'tv_finish'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.dNCI, "field 'tv_desc'", TextView.class);
        target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.dgJb, "field 'tv_phone_num'", TextView.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.dlll, "field 'et_code'", EditText.class);
        target.tv_recent = Utils.findRequiredViewAsType(source, R.id.daCI, "field 'tv_recent'", TextView.class);
        target.tv_error = Utils.findRequiredViewAsType(source, R.id.dEvW, "field 'tv_error'", TextView.class);
        target.tv_change = Utils.findRequiredViewAsType(source, R.id.djNt, "field 'tv_change'", TextView.class);
        target.tv_bottom_desc = Utils.findRequiredViewAsType(source, R.id.dHdi, "field 'tv_bottom_desc'", TextView.class);
        target.tv_bottom_login = Utils.findRequiredViewAsType(source, R.id.dMKk, "field 'tv_bottom_login'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyCodeActivity target = this.target;
        // A second unbind throws here, because the first call clears target before it nulls the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_finish = null;
        target.tv_desc = null;
        target.tv_phone_num = null;
        target.et_code = null;
        target.tv_recent = null;
        target.tv_error = null;
        target.tv_change = null;
        target.tv_bottom_desc = null;
        target.tv_bottom_login = null;
    }
}
