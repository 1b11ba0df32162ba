package com.ixtavex.dazoppy.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.common.billing.config.BillingConfig;
import com.ixtavex.dazoppy.common.billing.client.BillingCallback;
import com.ixtavex.dazoppy.common.billing.client.BillingManager;
import com.ixtavex.dazoppy.common.util.ToastUtil;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.data.bean.PlanInfo;
import com.ixtavex.dazoppy.ui.activity.PlanChooseActivity;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.StatsReporter;
import com.ixtavex.dazoppy.util.ImageUtils;
import com.ixtavex.dazoppy.util.UiUtils;

public class PurchaseFragment extends BaseFragment {
    @BindView(R.id.dntM)
    ImageView iv_bg;
    @BindView(R.id.doqQ)
    ImageView iv_close;
    @BindView(R.id.dePL)
    TextView tv_choose;

    private int mSource = 1;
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
    private void buyTopicProduct(Object data) {
        if (data == null) {
            getPriceData();
            ToastUtil.show(UiUtils.getString(R.string.no_login_google_text));
            return;
        }
        BillingManager.getInstance().launchPurchase(getActivity(), BillingConfig.getInstance().purchaseType, data,
                new BillingCallback() {
                    @Override
                    public void onSuccess(Object info) {

                    }

                    @Override
                    public void onFailure(Object errinfo) {

                    }
                });
    }
    private void getPriceData() {
        BillingManager.getInstance().queryPrices(new BillingCallback() {
            @Override
            public void onSuccess(Object info) {
                if (info instanceof PlanInfo.Data) {
                    PlanInfo.Data d = (PlanInfo.Data) info;
                    setPriceShow(d);
                }
            }

            @Override
            public void onFailure(Object errinfo) {

            }
        });
    }

    private void initView() {
        getPriceData();
        ImageUtils.loadImage(getActivity(), iv_bg, mBgImg, 0);
        tv_choose.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_choose.setText(StringDecoder.getInstance().getText(924));
    }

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
        StatsReporter.reportPageShow(mSource,2);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            StatsReporter.reportPageShow(mSource,2);
        }
    }

    @OnClick({R.id.dntM, R.id.doqQ,R.id.dePL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dntM:
                StatsReporter.reportBuyClick(9,mSource,2);
                buyTopicProduct(g_p_trial_id);
                break;
            case R.id.doqQ:
                if (getActivity()!=null)
                getActivity().finish();
                break;
            case R.id.dePL:
                if (getActivity()!=null){
                    PlanChooseActivity.startActivity(getActivity(),mSource);
                    getActivity().finish();
                }
                break;
        }
    }

}
