/*
 * Template for layout-based dialogs: subclasses supply the layout id and the setup.
 * ButterKnife.bind has to follow setContentView so the annotated views exist, and initViews runs
 * last so subclasses can rely on the bound views.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/** Base of the app's dialogs: lays out {@link #getLayoutId()}, binds its views, then {@link #initViews()}. */
public abstract class BaseDialog extends Dialog {

    protected Context context;
    /**
     * Holds the same object as context, since both come from the constructor argument.
     */
    protected Context activityContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.activityContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
