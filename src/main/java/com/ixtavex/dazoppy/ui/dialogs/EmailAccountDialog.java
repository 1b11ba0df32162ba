package com.ixtavex.dazoppy.ui.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.util.ImageLoader;

/**
 * Told when the server answers that a mail address is taken or not usable here (sign-up 502,
 * login 502, verify 501): shows the address and, when the server names it, the app the
 * account belongs to. OK closes it.
 */
public class EmailAccountDialog extends BaseDialog {
    private TextView tv_email;
    private TextView tv_app_name;
    private ImageView iv_app_icon;

    private String email;
    private String appName;
    private String appIcon;

    public EmailAccountDialog(Context context, String source) {
        super(context, R.style.NoBackGroundDialog);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAppInfo(String appName, String appIcon) {
        this.appName = appName;
        this.appIcon = appIcon;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_email_account;
    }

    @Override
    public void initViews() {
        tv_email = findViewById(R.id.tv_email);
        tv_app_name = findViewById(R.id.tv_app_name);
        iv_app_icon = findViewById(R.id.iv_app_icon);
        tv_email.setText(email);
        if (TextUtils.isEmpty(appName)) {
            tv_app_name.setVisibility(View.GONE);
            iv_app_icon.setVisibility(View.GONE);
        } else {
            tv_app_name.setText(appName);
            ImageLoader.loadImage(context, iv_app_icon, appIcon, 0);
        }
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
