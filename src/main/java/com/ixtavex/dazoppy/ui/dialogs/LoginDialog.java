/*
 * Shows a bottom-anchored prompt whose action button routes the user by session state: signed-out
 * users are sent to a content page, signed-in users whose user info has ubt false get a
 * confirmation dialog that runs a subscription check, and other users only get the click reported.
 * The companion binding class fills the annotated view fields and wires the button to onYes. Every
 * dismissal reports action 4 through reportAction, and opening with entryType 1 reports a separate
 * event once per creation.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import com.ixtavex.dazoppy.billing.BillingManager2;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.billing.BillingManager;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.MyAnimationUtils;
import com.ixtavex.dazoppy.util.StringDecoder;

public class LoginDialog extends BaseDialog {

    @BindView(R.id.dAIC)
    TextView tv_Login;

    @BindView(R.id.dNCI)
    TextView tv_desc;

    @BindView(R.id.dkZG)
    IconImageView iv_login_header;
    @BindView(R.id.dMsG)
    IconImageView iv_s_icon_login_link;
    @BindView(R.id.dETP)
    IconImageView iv_login_music;

    /**
     * Read only in onCreate, where the value 1 triggers an extra report and any other value does
     * not.
     */
    private final int entryType;

    public LoginDialog(Context context, int entryType) {
        super(context, R.style.NoBackGroundDialog);
        this.entryType = entryType;
    }

    private void reportAction(int action) {
        EventReporter.reportIntPairTwo(8, action);
    }

    private void showConfirm(String caller, String purpose) {
        // The confirm button starts BillingManager2.checkSubscription and toasts one of two
        // messages depending on which callback fires, while cancel does nothing. The caller text
        // becomes the message, and the purpose string is passed straight through.
        ConfirmDialog dialog=new ConfirmDialog(context, purpose, StringDecoder.getInstance().get(948),
                StringDecoder.getInstance().get(941),  StringDecoder.getInstance().get(589),
                new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                BillingManager2.getInstance().checkSubscription(new BillingManager2.ResultCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.show(StringDecoder.getInstance().get(970));

                    }

                    @Override
                    public void onSuccess() {
                        ToastUtil.show(StringDecoder.getInstance().get(972));
                    }
                });

            }

            @Override
            public void onCancel() {

            }
        });
        // Dialog.show() runs onCreate on first display, so with this order setMessage acts on a
        // dialog that has already been created.
        dialog.show();
        dialog.setMessage(caller);

    }


    @Override
    public void dismiss() {

        // The report is sent after the base dismissal. Since onYes dismisses before its own
        // report, a click that closes the dialog produces action 4 followed by action 3.
        super.dismiss();
        reportAction(4);

    }

    @Override
    public void initViews() {
        iv_login_header.setMyImageDrawable(219);
        iv_s_icon_login_link.setMyImageDrawable(250);
        iv_login_music.setMyImageDrawable(17);
        tv_desc.setText(StringDecoder.getInstance().get(1251));
        tv_Login.setText(StringDecoder.getInstance().get(421));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAnimationUtils.startAnimation(iv_login_header, iv_login_music, 0, 2);

        if (entryType == 1) {
            EventReporter.reportIntOnly(9);
        }
    }

    @OnClick(R.id.dAIC)
    public void onYes() {

        // When the user is signed in and ubt is true, neither branch runs, so the dialog stays
        // open and only action 3 is reported.
        if (!UserSession.isLoggedIn()) {
            ContentLauncher.openSearchPage(context, "2");
            this.dismiss();
        } else if (UserSession.isLoggedIn() && !UserSession.getUserInfo().ubt) {

            showConfirm(StringDecoder.getInstance().get(958), "1");
            this.dismiss();
        }
    reportAction(3);
    }

    @Override
    public void show() {
        // context must be an Activity or the cast fails, and nothing is shown while that activity
        // is finishing.
        if (( (Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    @Override
    public int getLayoutId() {
        return R.layout.r24left_estimable;
    }


}
