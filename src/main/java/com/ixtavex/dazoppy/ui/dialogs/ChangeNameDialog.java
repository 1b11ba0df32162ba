/*
 * Pre-fills an edit field with the name given to setUserName and reports the user's choice through
 * ChangeNameListener after dismissing. setUserName must be called before the first show(), because
 * initViews reads userName once during onCreate. The listener is read only at tap time, so it may
 * be set later.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;

/** Offered after sign-up: the user name, to keep (Cancel) or change (OK with the text typed). */
public class ChangeNameDialog extends BaseDialog {
    private EditText et_name;

    private String userName;
    private ChangeNameListener listener;

    public ChangeNameDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setListener(ChangeNameListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_change_name;
    }

    @Override
    public void initViews() {
        et_name = findViewById(R.id.et_name);
        // A null userName leaves the field empty.
        et_name.setText(userName);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The typed text is trimmed, so "  abc " is reported as "abc" and an input of only
                // spaces as "". Closing with back calls neither listener method.
                if (listener != null) listener.onConfirm(et_name.getText().toString().trim());
            }
        });
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onCancel();
            }
        });
    }

    public interface ChangeNameListener {
        void onCancel();

        void onConfirm(String userName);
    }
}
