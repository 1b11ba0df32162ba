/*
 * Displays a subscription price dialog for one product id and starts the purchase when the
 * subscribe view is tapped. onCreate starts an asynchronous price query through BillingManager2;
 * its success callback stores the PriceData that onSub later hands to purchaseProduct, so a tap
 * before the query has succeeded only retries the query and shows a toast. initViews fills the
 * icons and texts from StringDecoder indexes. show() sizes the window to four fifths of the screen
 * height in landscape and of the width otherwise, records when it was shown and reports the event.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import com.ixtavex.dazoppy.billing.BillingManager2;
import com.ixtavex.dazoppy.util.UiUtils;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.billing.PurchaseCallback;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.PlanInfo;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.ToastUtil;

public class PriceDialog extends BaseDialog {
    @BindView(R.id.doqQ)
    IconImageView iv_close;
    @BindView(R.id.dOOs)
    IconImageView iv_logo;
    @BindView(R.id.dGbu)
    TextView tv_title;
    @BindView(R.id.dhBF)
    TextView tv1;
    @BindView(R.id.dhcg)
    TextView tv2;
    @BindView(R.id.dhcb)
    TextView tv3;
    @BindView(R.id.dhaV)
    TextView tv4;
    @BindView(R.id.dGZi)
    TextView tv5;
    @BindView(R.id.dhBi)
    TextView tv0;
    @BindView(R.id.doSF)
    TextView tv_re_sub;
    /**
     * Null until a price query succeeds; null results and errors leave it as it was.
     */
    private PlanInfo.PriceData priceData;
    private String productId;

    public PriceDialog(Context context, String productId) {
        super(context, R.style.NoBackGroundDialog);
        this.productId = productId;
    }

    private void loadPrices() {
        BillingManager2.getInstance().queryPriceById(productId, new PurchaseCallback(){

            @Override
            public void onSuccess(Object data) {
                if(data != null) {
                    // The cast assumes the callback delivers a PlanInfo.PriceData for this query.
                    priceData = (PlanInfo.PriceData)data;
                }

            }

            @Override
            public void onError(Object data) {
            }
        });
    }

    @Override
    public void initViews() {
        iv_close.setMyImageDrawable(247);
        iv_logo.setMyImageDrawable(323);
        tv0.setText(StringDecoder.getInstance().getString(1168));
        tv_title.setText(StringDecoder.getInstance().getString(1183));
        tv1.setText(StringDecoder.getInstance().getString(923));
        tv2.setText(StringDecoder.getInstance().getString(982));
        tv3.setText(StringDecoder.getInstance().getString(918));
        tv4.setText(StringDecoder.getInstance().getString(933));
        tv5.setText(StringDecoder.getInstance().getString(1265));
    }

    @OnClick({R.id.doqQ})
    public void onClose() {
        EventReporter.reportTripleIntEvent(2, 19, 2);
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the query as soon as the dialog is created so the price can be ready before the
        // first subscribe tap.
        this.loadPrices();
    }

    @OnClick({R.id.doSF})
    public void onSub() {
        // Without a price the purchase cannot start: the query is issued again, the user is told
        // by a toast, and must tap again once it has succeeded.
        if (this.priceData == null) {
            this.loadPrices();
            ToastUtil.show(StringDecoder.getInstance().getString(1018));
        } else {
            EventReporter.reportTripleIntEvent(5, 19, 2);
            // Only a successful purchase closes the dialog; errors leave it open for another try.
            // The context must be an Activity for the cast.
            BillingManager2.getInstance().purchaseProduct((Activity)this.context, AppConfig.getInstance().purchaseChannel, this.priceData, new PurchaseCallback() {
                @Override
                public void onSuccess(Object data) {
                    PriceDialog.this.dismiss();
                }

                @Override
                public void onError(Object data) {
                }
            });
        }

    }

    @Override
    public void show() {
        if (!((Activity)this.context).isFinishing()) {
            super.show();
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE, where the height is
            // used. Example: 1080 px gives 1080 / 5 * 4 = 864 px of width.
            if (this.context.getResources().getConfiguration().orientation == 2) {
                lp.width = UiUtils.getScreenHeight(this.context) / 5 * 4;
            } else {
                lp.width = UiUtils.getScreenWidth(this.context) / 5 * 4;
            }

            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            // 17 is Gravity.CENTER.
            dialogWindow.setGravity(17);
            // Stores the current time in milliseconds under PRICE_DIALOG_TIME, and only when the
            // dialog actually shows.
            PreferenceUtil.setLong(App.getContext(), PrefKeys.PRICE_DIALOG_TIME, System.currentTimeMillis());
            EventReporter.reportIntValueAlt(19);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.s10solemnly_container;
    }
}
