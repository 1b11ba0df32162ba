/*
 * Shows a two-button confirmation dialog that cannot be cancelled from outside or by keys. The
 * constructor stores the title, the description and both button labels, and show() writes them
 * into the bound views each time it runs. The first button calls onCancel and the second calls
 * onConfirm on the ConfirmListener. Neither handler calls dismiss, so closing the dialog is up to
 * the listener.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import com.ixtavex.dazoppy.util.UiUtils;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;

//2 个 按钮
public class ConfirmDialog2 extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.djBc)
    TextView tv_button_1;
    @BindView(R.id.djAH)
    TextView tv_button_2;
    @BindView(R.id.dGbu)
    TextView tv_title;
    @BindView(R.id.dNCI)
    TextView tv_desc;

    private ConfirmListener listener;
    private String button1Text;
    private String button2Text;
    private String titleText;
    private String descText;

    /**
     * The strings are only stored here and reach the views in show(), so the views need not exist
     * yet. The listener may be null because both click handlers check for it.
     */
    public ConfirmDialog2(Context context, String button1Text, String button2Text, String title, String desc, ConfirmListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.button1Text = button1Text;
        this.button2Text = button2Text;
        this.titleText = title;
        this.descText = desc;
    }


    @Override
    public void initViews() {

    }

    @OnClick(R.id.djBc)
    public void onCancel() {
        if(listener != null) listener.onCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }


    @OnClick(R.id.djAH)
    public void onSubmitClick() {
        if(listener != null) listener.onConfirm();
    }


    @Override
    public void show() {
        // activityContext must be an Activity or this cast throws. If that Activity is finishing,
        // nothing is shown.
        if(((Activity)activityContext).isFinishing())return;
        // Dialog.show() creates the dialog on its first call, so the window is ready for the
        // changes below.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The division runs before the multiplication: a value of 1920 gives 1920 / 5 = 384, then
        // 384 * 4 = 1536 pixels.
        wl.width = UiUtils.getScreenHeight(activityContext) / 5 * 4;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.CENTER);
        tv_title.setText(this.titleText);
        tv_desc.setText(this.descText);
        tv_button_1.setText(this.button1Text);
        tv_button_2.setText(this.button2Text);

    }

    @Override
    public int getLayoutId() {
        return R.layout.z15close_user;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int i, KeyEvent keyEvent) {
        // Returning true consumes every key, Back included, so the default cancel on Back never
        // runs.
        return true;
    }

    public interface ConfirmListener{
        void onConfirm();
        void onCancel();
    }
}
