/*
 * Shows a fixed-size, centered dialog offering premium, with two text views: one reports an event
 * and opens PurchaseActivity, the other reports an event and dismisses. Outside touches and every
 * key are ignored, so within this class the cancel view's dismiss() is the only way the dialog
 * closes. show() does nothing for a finishing activity; otherwise it sizes the window from the
 * screen width, hides the system bars and reports that the dialog was shown.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import com.ixtavex.dazoppy.util.UiUtils;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.activity.PurchaseActivity;
import com.ixtavex.dazoppy.util.EventReporter;

public class GetPremiumDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.dkva)
    TextView tv_getprem;
    @BindView(R.id.dNrS)
    TextView tv_cancel;
    /**
     * Kept apart from the base class context and used only to launch PurchaseActivity; show()
     * reads the base class context instead.
     */
    private Context context;

    public GetPremiumDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
    }

    @Override
    public void initViews() {

    }

    // Hides the status and navigation bars while the dialog is shown.
    public void hideSystemUi() {
        // Below API 12 nothing is changed, API 12 to 18 gets a single visibility value, and API 19
        // and later use sticky immersive mode so bars swiped into view hide again by themselves.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the key listener set next, this keeps the dialog open until something
        // calls dismiss().
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }


    @OnClick({R.id.dkva, R.id.dNrS})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dkva:
                // The purchase branch does not dismiss, so the dialog is still showing when the
                // user comes back from PurchaseActivity.
                EventReporter.reportNoopPair(1, 7);
                PurchaseActivity.startActivity(context, 18);
                break;
            case R.id.dNrS:
                EventReporter.reportNoopPair(2, 7);
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // The cast assumes the dialog was built with an Activity; for a finishing activity nothing
        // is shown, so no window is attached to it.
        if (((Activity) super.context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example with a 1080 px wide screen: width = 540 + 50 - 100 = 490, height = 590 * 3 / 5 -
        // 100 = 254, all in integer arithmetic.
        lp.width = UiUtils.getScreenWidth(super.context) / 2 + 50 - 100;
        lp.height = (UiUtils.getScreenWidth(super.context) / 2 + 50) * 3 / 5 - 100;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        hideSystemUi();
        // The 7 here is the same value passed as the second argument of both click reports above.
        EventReporter.reportIntValueAlt(7);
    }

    @Override
    public int getLayoutId() {
        return R.layout.t17nicholas_invalid;
    }

    // Consumes every key so the dialog cannot be closed with the back key.
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return true;
    }

}
