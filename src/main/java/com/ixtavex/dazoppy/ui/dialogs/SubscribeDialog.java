/*
 * Presents a subscription offer for one productId. The price is fetched from BillingManager2 when
 * the dialog is created and shown in two text views, and the subscribe button starts a purchase
 * with AppConfig's channel. A tap before a price has arrived triggers another fetch and a toast
 * instead of a purchase. Each completed show stores the current time under
 * PrefKeys.subscribeDialogShowTime and reports an event, and closing reports its own event.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import com.ixtavex.dazoppy.billing.BillingManager2;
import com.ixtavex.dazoppy.util.UiUtils;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.billing.PurchaseCallback;
import com.ixtavex.dazoppy.data.bean.PlanInfo;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.StringDecoder;

public class SubscribeDialog extends BaseDialog {
    @BindView(R.id.doqQ)
    IconImageView iv_close;
    @BindView(R.id.dGbu)
    TextView tv_title;
    @BindView(R.id.dhBi)
    TextView tv0;
    @BindView(R.id.doSF)
    TextView tv_re_sub;
    @BindView(R.id.doxG)
    TextView tv_price;
    @BindView(R.id.dNhm)
    TextView tv_price_des;

    @BindView(R.id.dOOs)
    IconImageView iv_logo;

    /**
     * priceLabel changes only when cntNew is non-empty, and priceDescription only when cntNew also
     * contains "##". Otherwise each keeps its previous value.
     */
    String priceLabel;
    String priceDescription;


    /**
     * Null until a price query succeeds, and onSub uses it as the purchase gate.
     */
    private PlanInfo.PriceData priceData;
    private String productId;

    public SubscribeDialog(Context context, String productId) {
        super(context, R.style.NoBackGroundDialog);
        this.productId = productId;

    }

    private void loadPrice() {
        BillingManager2.getInstance().queryPriceById(productId, new PurchaseCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    // Assigned before the text checks, so even a response with an empty cntNew
                    // enables purchasing.
                    priceData = (PlanInfo.PriceData) object;
                    // cntNew holds the price and its description separated by "##"
                    if (!TextUtils.isEmpty(priceData.getCntNew())) {
                        // For "4.99##per month" the label is "4.99" and the description is "per
                        // month". Any text after a second "##" is ignored.
                        priceLabel = priceData.getCntNew().split("##")[0];
                        if (priceData.getCntNew().contains("##")) priceDescription = priceData.getCntNew().split("##")[1];
                    }

                    tv_price.setText(priceLabel);
                    tv_price_des.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + priceDescription);
                }
            }

            // Failures are ignored and leave priceData as it was, so onSub keeps retrying the
            // query.
            @Override
            public void onError(Object object) {

            }
        });
    }


    @Override
    public void initViews() {
        iv_close.setMyImageDrawable(247);
        iv_logo.setMyImageDrawable(323);
        tv0.setText(StringDecoder.getInstance().get(1186));
        tv_title.setText(StringDecoder.getInstance().get(1183));
    }

    @OnClick(R.id.doqQ)
    public void onClose() {
        EventReporter.reportTripleIntEvent(2, 20, 2);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPrice();
    }

    @OnClick(R.id.doSF)
    public void onSub() {

        // Each tap without price data starts a fresh query, and the user must tap again once that
        // query has succeeded.
        if (priceData == null) {
            loadPrice();
            ToastUtil.show(StringDecoder.getInstance().get(1018));
            return;
        }

        EventReporter.reportTripleIntEvent(5, 20, 2);
        BillingManager2.getInstance().purchaseProduct((Activity) context, AppConfig.getInstance().purchaseChannel, priceData, new PurchaseCallback() {
            @Override
            public void onSuccess(Object object) {
                // Only a successful purchase closes the dialog; on error it stays open.
                dismiss();

            }

            @Override
            public void onError(Object object) {
            }

        });

    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }

        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is four fifths of the landscape or portrait width, chosen from the current
        // orientation, with the division done first.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = UiUtils.getLandscapeWidth(context) / 5 * 4;
        } else {
            lp.width = UiUtils.getPortraitWidth(context) / 5 * 4;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        // Stored only after the finishing check passes, so the timestamp and the event reflect an
        // actual display, and they are written on every show.
        PreferenceUtil.setLong(App.getInstance(),PrefKeys.subscribeDialogShowTime, System.currentTimeMillis());

        EventReporter.reportIntValueAlt(20);

    }


    @Override
    public int getLayoutId() {
        return R.layout.a24callback_right;
    }
}
