/*
 * Collects a mail address, prefilled from setEmail, and on OK sends the trimmed text to
 * ApiRequests.sendVerifyCode. Only a success closes the dialog and moves on. A failure shows a
 * toast and leaves the dialog open for another try. setEmail must be called before initViews runs
 * for the prefill to appear.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ExtendedCallback;
import com.ixtavex.dazoppy.mvc.activity.ResetPasswordActivity;
import com.ixtavex.dazoppy.util.ToastUtil;

/**
 * "Forgot password" from the login page: the mail address (filled with the one typed there);
 * OK asks the server for a code to it (the request ForgotPasswordActivity repeats for "send again")
 * and opens ResetPasswordActivity, which takes the code and the new password.
 */
public class ForgetPasswordDialog extends BaseDialog {
    private EditText et_email;

    private String email;

    public ForgetPasswordDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_forget_password;
    }

    @Override
    public void initViews() {
        et_email = findViewById(R.id.et_email);
        et_email.setText(email);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is trimmed but not checked here, so an empty or malformed address
                // still goes to the server, and the server's answer decides what happens.
                sendCode(et_email.getText().toString().trim());
            }
        });
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void sendCode(final String mail) {
        ApiRequests.sendVerifyCode(mail, 1, new ExtendedCallback() {
            @Override
            public void onSuccess(int code, String data) {
                // The dialog is dismissed before the activity starts, so going back from
                // ResetPasswordActivity does not show this dialog again.
                dismiss();
                ResetPasswordActivity.startActivity(context, mail);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The dialog stays open, so the user can correct the address and tap OK again.
                ToastUtil.show(msg);
            }

            @Override
            public void onResult(int code, String data, String msg) {
                ToastUtil.show(data);
            }
        });
    }
}
