/*
 * Shows a purchase page: a background image that starts a trial purchase when tapped, a close
 * button, and an underlined link to the full purchase screen. onViewCreated reads the source and
 * image from the arguments, starts an asynchronous price load and reports a page show. The loaded
 * trial price is kept in g_p_trial_id, and a background tap buys it. A tap that comes before
 * prices arrive shows a message and restarts the price load instead of buying.
 */
package com.ixtavex.dazoppy.ui.fragment;

import com.ixtavex.dazoppy.util.ImageLoader;
import com.ixtavex.dazoppy.util.UiUtils;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.billing.PurchaseCallback;
import com.ixtavex.dazoppy.billing.BillingManager2;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.data.bean.PlanInfo;
import com.ixtavex.dazoppy.ui.activity.PurchaseActivity;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.EventReporter;

public class PurchaseFragment extends BaseFragment {
    @BindView(R.id.dntM)
    ImageView iv_bg;
    @BindView(R.id.doqQ)
    ImageView iv_close;
    @BindView(R.id.dePL)
    TextView tv_choose;

    /**
     * Stays 1 until the arguments are read; it is passed to every report and to PurchaseActivity.
     */
    private int mSource = 1;
    /**
     * Null until getPriceData succeeds with a PlanInfo.Data; buyTopicProduct treats null as
     * "prices not loaded yet".
     */
    private PlanInfo.PriceData g_p_trial_id;
    private String mBgImg;

    @Override
    protected int getLayoutId() {
        return R.layout.n19callback_images;
    }

    @Override
    public void setViewText() {

    }

    @Override
    protected void lazyLoad() {

    }
    /**
     * With null data it reloads prices and shows the not-logged-in toast, so a later tap can
     * succeed once the prices arrive; otherwise it starts the purchase through the configured
     * purchaseChannel.
     */
    private void buyTopicProduct(Object data) {
        if (data == null) {
            getPriceData();
            ToastUtil.show(UiUtils.getString3(R.string.no_login_google_text));
            return;
        }
        BillingManager2.getInstance().purchaseProduct(getActivity(), AppConfig.getInstance().purchaseChannel, data,
                new PurchaseCallback() {
                    @Override
                    public void onSuccess(Object info) {

                    }

                    @Override
                    public void onError(Object errinfo) {

                    }
                });
    }
    /**
     * Only a PlanInfo.Data result updates the price; other result types and errors leave
     * g_p_trial_id as it was.
     */
    private void getPriceData() {
        BillingManager2.getInstance().loadProductPrices(new PurchaseCallback() {
            @Override
            public void onSuccess(Object info) {
                if (info instanceof PlanInfo.Data) {
                    PlanInfo.Data d = (PlanInfo.Data) info;
                    setPriceShow(d);
                }
            }

            @Override
            public void onError(Object errinfo) {

            }
        });
    }

    private void initView() {
        getPriceData();
        ImageLoader.loadImage(getActivity(), iv_bg, mBgImg, 0);
        // setFlags replaces all paint flags with the underline flag alone.
        tv_choose.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_choose.setText(StringDecoder.getInstance().getText(924));
    }

    /**
     * Both values go in under decoded keys, and onViewCreated reads them back with the same decode
     * calls.
     */
    public static PurchaseFragment newInstance(int source, String bgImg) {
        Bundle args = new Bundle();
        args.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), bgImg);
        PurchaseFragment fragment = new PurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setPriceShow(PlanInfo.Data data) {

        g_p_trial_id = data.getTrail();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mSource = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mBgImg = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        initView();
        // A page show is reported here and again in setUserVisibleHint each time the fragment
        // becomes visible, so one display can produce more than one report.
        EventReporter.reportPageShow(mSource,2);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            EventReporter.reportPageShow(mSource,2);
        }
    }

    /**
     * Background tap: reports the buy click, then buys the trial. Close: finishes the host
     * activity. Link: opens PurchaseActivity with the same source and then finishes the current
     * activity. The getActivity() checks cover clicks that arrive after the fragment has detached.
     */
    @OnClick({R.id.dntM, R.id.doqQ,R.id.dePL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dntM:
                EventReporter.reportBuyClick(9,mSource,2);
                buyTopicProduct(g_p_trial_id);
                break;
            case R.id.doqQ:
                if (getActivity()!=null)
                getActivity().finish();
                break;
            case R.id.dePL:
                if (getActivity()!=null){
                    PurchaseActivity.startActivity(getActivity(),mSource);
                    getActivity().finish();
                }
                break;
        }
    }

}
