/*
 * Shows a full-screen notice that cannot be cancelled by touch or key; its title, texts and button
 * labels come from a GdNstllBean, and it offers update, sign and cancel actions. The constructor
 * stamps the given status and product onto the bean and stores it in the static detailBean, which
 * initViews and onViewClicked read; updateStatus changes both later. Each action reports an event
 * with the current status and product: update opens a link built from the bean, sign opens an
 * account-binding dialog or a page depending on login state, and cancel dismisses.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.data.bean.ShareResponse;
import com.ixtavex.dazoppy.ui.fragment.PlanFragment;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.AppUtils;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StorageDirs;
import com.ixtavex.dazoppy.util.StringDecoder;

public class SignDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    /**
     * Both defaults are replaced by the constructor arguments and later by updateStatus().
     */
    private String status = "0";
    private String product = "";
    @BindView(R.id.ddUv)
    IconImageView iv_l;
    @BindView(R.id.ddYM)
    IconImageView iv_r;
    @BindView(R.id.dGbu)
    TextView tv_title;
    @BindView(R.id.doHV)
    TextView tv_txt2;
    @BindView(R.id.doIK)
    TextView tv_txt1;
    @BindView(R.id.dFml)
    TextView tv_update;
    @BindView(R.id.dDqK)
    TextView tv_sign;
    @BindView(R.id.dNrS)
    TextView tv_cancel;
    private Context context;
    @BindView(R.id.diFa)
    FrameLayout root_view;
    /**
     * Static, so it is shared by every SignDialog and replaced by each new one; a dialog that is
     * still showing reads the latest bean.
     */
    public static ShareResponse.DataBean.GdNstllBean detailBean;

    public SignDialog(Context context, String status, String product, ShareResponse.DataBean.GdNstllBean infoBean) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.status = status;
        this.product = product;
        // infoBean must not be null; it is changed in place before being stored.
        infoBean.setU_product(product);
        infoBean.setU_status(status);
        detailBean = infoBean;
    }

    @Override
    public void initViews() {
        iv_l.setMyImageDrawable(556);
        iv_r.setMyImageDrawable(554);
        tv_title.setText(detailBean.getTitle());
        tv_txt1.setText(detailBean.getText());
        tv_txt2.setText(detailBean.getT3());
        // An empty third text removes its view from the layout rather than leaving a blank line.
        if (TextUtils.isEmpty(detailBean.getT3())) {
            tv_txt2.setVisibility(View.GONE);
        }
        // Empty labels from the bean fall back to StringDecoder strings for the update and cancel
        // views.
        if (TextUtils.isEmpty(detailBean.getUpdate())) {
            tv_update.setText(StringDecoder.getInstance().getString(679));
        } else {
            tv_update.setText(detailBean.getUpdate());
        }
        if (TextUtils.isEmpty(detailBean.getCancel())) {
            tv_cancel.setText(StringDecoder.getInstance().getString(589));
        } else {
            tv_cancel.setText(detailBean.getCancel());
        }
        // Cancel is shown only for bean status 2; for any other status no view in this dialog
        // dismisses it, since update and sign do not.
        if (detailBean.getStatus() == 2) {
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }

        // This block only ever sets the sign view to VISIBLE, so when its checks fail the view
        // keeps the visibility the layout gives it; when they pass it is shown to logged-out users
        // and to logged-in users with neither tbu nor ubt set.
        if (!TextUtils.isEmpty(product) && product.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (!product.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (UserSession.isLoggedIn()) {
                    if (!UserSession.getUserInfo().tbu && !UserSession.getUserInfo().ubt) {
                        tv_sign.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_sign.setVisibility(View.VISIBLE);
                }
            }
        }

        EventReporter.reportTripleSix(detailBean.getStatus() + "", status, product);

        // setFlags replaces every paint flag, anti-aliasing included, so anti-aliasing is switched
        // back on right after the underline is set.
        tv_cancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_cancel.getPaint().setAntiAlias(true);
    }

    /**
     * Changes the status and product sent with later events and links; the texts already on screen
     * are not rebuilt.
     */
    public void updateStatus(String status, String product) {
        if (detailBean != null) {
            detailBean.setU_product(product);
            detailBean.setU_status(status);
        }
        this.status = status;
        this.product = product;
    }

    /**
     * Works only while bound, since tv_sign is null before binding and after unbind().
     */
    public void hideSign() {
        tv_sign.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }


    @OnClick({R.id.dFml, R.id.dDqK, R.id.dNrS})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dFml:
                // The update action reports the bean's status as its first value, while sign and
                // cancel use fixed first values.
                EventReporter.reportQuadFour(detailBean.getStatus() + "", "1", status, product);
                StorageDirs.openUrl(context, AppUtils.buildDynamicLink(detailBean.getL1(), detailBean.getA1(), product, status));
                break;
            case R.id.dDqK:
                EventReporter.reportQuadFour("2", "3", status, product);
                // A logged-in user who already has tbu or ubt set gets only the event report.
                if (UserSession.isLoggedIn()) {
                    if (!UserSession.getUserInfo().tbu && !UserSession.getUserInfo().ubt) {
                        PlanFragment.showBindAccountDialog(super.context, StringDecoder.getInstance().getString(958), "1");
                    }
                } else {
                    ContentLauncher.openSearchPage(super.context, "29");
                }
                break;
            case R.id.dNrS:
                EventReporter.reportQuadFour("2", "2", status, product);
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // The cast requires the dialog to be built with an Activity context.
        if (((Activity) super.context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.f18comment_forecasts;
    }

    // Consumes every key so the dialog cannot be closed with the back key.
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return true;
    }

}
