/*
 * Sends the trimmed text of the code field through ApiRequests.submitCode when the confirm button
 * is tapped. On success the dialog closes; on failure it stays open and shows the server's message
 * as a toast, so the user can correct the code and try again. show() does nothing for a finishing
 * Activity and sizes the window to four fifths of the screen width.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.util.ToastUtil;

/** Redeems a gift code (home's gift button): sends the code (/1/) and shows the server's answer. */
public class CodeGiftDialog extends BaseDialog {

    private EditText et_gift_code;
    private TextView tv_gift_confirm;

    public CodeGiftDialog(Activity activity) {
        super(activity, R.style.NoBackGroundDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_code_gift;
    }

    @Override
    public void initViews() {
        et_gift_code = findViewById(R.id.et_gift_code);
        tv_gift_confirm = findViewById(R.id.tv_gift_confirm);
        // Replaces the layout's label with the platform's OK string.
        tv_gift_confirm.setText(android.R.string.ok);
        // Each tap starts its own request, and nothing here disables the button while one is
        // pending. An empty field sends an empty string.
        tv_gift_confirm.setOnClickListener(v -> ApiRequests.submitCode(et_gift_code.getText().toString().trim(), new ResponseCallback() {
            @Override
            public void onSuccess(int code, String data) {
                dismiss();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.showToast(context, msg);
            }
        }));
    }

    @Override
    public void show() {
        // The constructor accepts only an Activity, so this cast holds.
        if (((Activity) activityContext).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Integer math: a 1080 px wide screen gives 864 px.
        wl.width = activityContext.getResources().getDisplayMetrics().widthPixels / 5 * 4;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.CENTER);
    }
}
