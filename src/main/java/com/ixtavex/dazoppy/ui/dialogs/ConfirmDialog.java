/*
 * Lays out R.layout.z15close_user and lets ButterKnife bind four text views and two click
 * handlers. initViews then fills the title and button labels from the constructor values. Both
 * buttons dismiss the dialog before notifying the listener. setMessage and hideCancelButton use
 * bound views, which exist only after onCreate runs during the first show(); called earlier, those
 * fields are null and throw NullPointerException.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;

/**
 * A question with a confirm and a cancel button; the message is set after {@link #show()}.
 * It lays out as {@link ConfirmDialog2} does (the same layout and views).
 */
public class ConfirmDialog extends BaseDialog {
    /**
     * Filled by ButterKnife.bind in BaseDialog.onCreate and null until then.
     */
    @BindView(R.id.dGbu)
    TextView tv_title;
    @BindView(R.id.dNCI)
    TextView tv_desc;
    @BindView(R.id.djBc)
    TextView tv_cancel;
    @BindView(R.id.djAH)
    TextView tv_confirm;

    private ConfirmListener listener;
    private String titleText;
    private String confirmText;
    private String cancelText;

    public ConfirmDialog(Context context, String title, String confirmText, String cancelText, ConfirmListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.titleText = title;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.listener = listener;
    }

    /** type: "1"/"2" from the account-binding prompts; nothing in the code shows what it changed. */
    public ConfirmDialog(Context context, String type, String title, String confirmText, String cancelText, ConfirmListener listener) {
        // type is not stored, so this constructor builds the same dialog as the five-argument one.
        this(context, title, confirmText, cancelText, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z15close_user;
    }

    @Override
    public void initViews() {
        // A null title or label shows as empty text.
        tv_title.setText(titleText);
        tv_confirm.setText(confirmText);
        tv_cancel.setText(cancelText);
    }

    @Override
    public void show() {
        // The cast requires the context to be an Activity, and any other Context throws
        // ClassCastException here.
        if (((Activity) activityContext).isFinishing()) return;
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Integer math: a 1080 px wide screen gives 864 px.
        wl.width = activityContext.getResources().getDisplayMetrics().widthPixels / 5 * 4;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.CENTER);
    }

    public void setMessage(CharSequence message) {
        tv_desc.setText(message);
    }

    public void hideCancelButton() {
        tv_cancel.setVisibility(View.GONE);
    }

    /**
     * The ids match tv_confirm and tv_cancel, so ButterKnife wires these handlers to the two
     * buttons.
     */
    @OnClick(R.id.djAH)
    public void onConfirmClick() {
        dismiss();
        if (listener != null) listener.onConfirm();
    }

    @OnClick(R.id.djBc)
    public void onCancelClick() {
        dismiss();
        if (listener != null) listener.onCancel();
    }

    /**
     * Closing with back calls neither method, because no cancel listener is set.
     */
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
