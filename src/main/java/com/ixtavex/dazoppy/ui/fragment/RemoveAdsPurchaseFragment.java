/*
 * Ad-removal purchase screen that shows subscription plan rows, a restore-purchase link and a
 * banner ad slot, and reports analytics events tagged with the source it was opened from.
 * newInstance stores the source and a title in the arguments. onViewCreated reads the source into
 * mSource, strikes through two prices and calls reportTwoIntCode unless the source is 7. Taps go
 * through onViewClicked, which reports a per-view event code and, for the plan rows, passes the
 * row's tag to buyTopicProduct. Visibility changes show or hide the banner through BannerAdManager
 * and may switch the title text.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.ad.manager.BannerAdManager;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.ui.widget.ProgressLineView;
import com.ixtavex.dazoppy.util.AppUtils;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.view.ClickableRestoreSpan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RemoveAdsPurchaseFragment extends BaseFragment {

    @BindView(R.id.dcgR)
    TextView tvITitle;
    @BindView(R.id.dAGF)
    TextView tvInvite;
    @BindView(R.id.dcat)
    IconImageView iv_s_icon_frame;
    @BindView(R.id.dDCX)
    IconImageView iv_s_icon_rd_shuttle;

    /**
     * Source code sent with every event; it is 1 until onViewCreated replaces it with the argument
     * value.
     */
    private int mSource = 1;

    /**
     * Plan-row clicks end here, showing a toast with a StringDecoder-decoded message.
     */
    private void buyTopicProduct(Object tag) {
        ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @BindView(R.id.djlj)
    LinearLayout ly_month2;
    @BindView(R.id.dCpy)
    TextView tv_month_m2;
    @BindView(R.id.dlfB)
    TextView tv_month_s2;

    @BindView(R.id.dhpF)
    TextView tvAllFull;
    @BindView(R.id.dOGA)
    TextView tvWatchVideo;
    /**
     * Paint.setFlags replaces the whole flag set with strike-through, so the second month and year
     * prices are drawn crossed out.
     */
    private void initView() {
        tv_month_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_year_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Keys come from StringDecoder.decode; onViewCreated must read the source with the key used
     * here for it.
     */
    public static RemoveAdsPurchaseFragment newInstance(int source, String title) {
        Bundle args = new Bundle();
        args.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        RemoveAdsPurchaseFragment fragment = new RemoveAdsPurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner needs an activity, so nothing is shown while the fragment is detached.
        if (getActivity() != null) {
            BannerAdManager.getInstance().showBanner(banner_container, getActivity());
        }
    }


    @OnClick({2131362365, 2131362745, 2131362310, 2131362240, 2131363105, 2131363330, 2131363581, 2131363579,
            2131362552})
    public void onViewClicked(View view) {
        // Each case calls reportTripleIntEvent with a view-specific first code, the source and 1.
        // The month, second month, year and introductory rows (codes 7, 2, 3 and 9) also pass
        // their row's tag to buyTopicProduct, and the other views only report. Ids not listed fall
        // to default and do nothing.
        switch (view.getId()) {
            case R.id.dGFa:
                EventReporter.reportTripleIntEvent(7, mSource, 1);
                buyTopicProduct(ly_month.getTag());
                break;
            case R.id.djlj:
                EventReporter.reportTripleIntEvent(2, mSource, 1);
                buyTopicProduct(ly_month2.getTag());

                break;
            case R.id.dEpa:
                EventReporter.reportTripleIntEvent(3, mSource, 1);
                buyTopicProduct(ly_year.getTag());
                break;
            case R.id.dojz:
                EventReporter.reportTripleIntEvent(9, mSource, 1);
                buyTopicProduct(ly_introductory.getTag());
                break;
            case R.id.dohG:
                EventReporter.reportTripleIntEvent(12, mSource, 1);
                break;
            case R.id.dfUp://恢复购买
                EventReporter.reportTripleIntEvent(5, mSource, 1);
                break;
            case R.id.dKTL://去家人共享版
                EventReporter.reportTripleIntEvent(10, mSource, 1);
                break;
            case R.id.dHAA:
                EventReporter.reportTripleIntEvent(6, mSource, 1);
                break;
            case R.id.dOGA://观看视频
                EventReporter.reportTripleIntEvent(4, mSource, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.j11execution_cross;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments mSource stays 1.
        if (getArguments() != null) {
            mSource = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        initView();
        // Source 7 skips this report here, but setUserVisibleHint(true) still calls
        // reportTwoIntCode for any source.
        if (mSource != 7) {
            EventReporter.reportTwoIntCode(mSource, 1);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventReporter.reportTwoIntCode(mSource, 1);
            if (getActivity() != null) {
                BannerAdManager.getInstance().showBanner(banner_container, getActivity());
            }
        } else {
            if (getActivity() != null && banner_container != null) {
                BannerAdManager.getInstance().hideBanner();
            }
        }

        try {
            // The title switches to StringDecoder entry 459 and the watch-video row is hidden when
            // the page becomes visible with adFlag equal to 1, or whenever AppConfig reports
            // ad-free, even on a hide call. The tvITitle check skips this before binding, and any
            // exception here is swallowed.
            if ((isVisibleToUser && AppConfig.getInstance().adFlag == 1)
                    || AppConfig.getInstance().isAdFree()) {
                if (tvITitle != null) {
                    tvITitle.setText(StringDecoder.getInstance().getString(459));
                    tvWatchVideo.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    @BindView(R.id.dBdf)
    TextView tv_s_title;
    @BindView(R.id.daDl)
    TextView tv_item_remove_ad_dev;
    @BindView(R.id.dOQA)
    TextView tv_title3;
    @BindView(R.id.dOqT)
    TextView tv_title2;
    @BindView(R.id.dGbu)
    TextView tv_title;
    @BindView(R.id.dORv)
    TextView tv_title6;
    @BindView(R.id.dOsa)
    TextView tv_title_7;
    @BindView(R.id.djCU)
    TextView tv_title_5;

    @BindView(R.id.dnGl)
    TextView tv_month_s;
    @BindView(R.id.dJgO)
    TextView tv_year_s;
    @BindView(R.id.dHMH)
    TextView tv_restore_text;
    @BindView(R.id.dffB)
    TextView tv_invite_text;

    /**
     * Fills the labels from StringDecoder entries, string resources and AppUtils.getAndroidId,
     * then builds the restore line with a clickable span.
     */
    @Override
    public void setViewText() {


        iv_s_icon_frame.setMyImageDrawable(64);
        iv_s_icon_rd_shuttle.setMyImageDrawable(302);
        tvAllFull.setText(StringDecoder.getInstance().getString(517));
        tvWatchVideo.setText(StringDecoder.getInstance().getString(314));
        tvITitle.setText(StringDecoder.getInstance().getString(459));
        tv_invite_text.setText(StringDecoder.getInstance().getString(787));

        tv_title.setText(UiUtils.getString3(R.string.all_ads_removed_on));
        // Three suffixes share one resource wrapped in brackets; e.g. a resource value of abc is
        // shown as " (abc)".
        tv_month_s.setText(" (" + UiUtils.getString3(R.string.prodcat_sub_success) + ")");
        tv_month_s2.setText(" (" + UiUtils.getString3(R.string.prodcat_sub_success) + ")");
        tv_year_s.setText(" (" + UiUtils.getString3(R.string.prodcat_sub_success) + ")");
        tv_item_remove_ad_dev.setText(AppUtils.getAndroidId(App.getContext()));

        tv_title6.setText(StringDecoder.getInstance().getString(799));
        tv_title_5.setText(StringDecoder.getInstance().getString(798));
        tv_title_7.setText(StringDecoder.getInstance().getString(795));
        tv_s_title.setText(StringDecoder.getInstance().getString(847));

        String tap_Restore_text = UiUtils.getString3(R.string.tap_Restore_text);
        String tap_Restore_text2 = UiUtils.getString3(R.string.tap_Restore_text2);
        SpannableString spannableString_t = new SpannableString(tap_Restore_text);

        // Tapping the span reports event 5, the same code the restore row's click uses, and shows
        // the no_login_google_text toast.
        ClickableRestoreSpan spaFrom = new ClickableRestoreSpan(getContext(), "", new ClickableRestoreSpan.onClockRestore() {
            @Override
            public void clockRestore() {
                EventReporter.reportTripleIntEvent(5, mSource, 1);
                ToastUtil.show(UiUtils.getString3(R.string.no_login_google_text));
            }
        });
        // The span covers the last occurrence of tap_Restore_text2 inside tap_Restore_text; e.g. a
        // 30-character text ending with an 8-character phrase gives indexa 22 and a span from 22
        // to 30. The phrase must occur in the text, because lastIndexOf returns -1 otherwise and
        // setSpan rejects a negative start.
        int indexa = tap_Restore_text.lastIndexOf(tap_Restore_text2);
        spannableString_t.setSpan(spaFrom, indexa, indexa + tap_Restore_text2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the clickable span receive taps, and the highlight color is used
        // for the pressed link.
        tv_restore_text.setMovementMethod(LinkMovementMethod.getInstance());
        tv_restore_text.setHighlightColor(getResources().getColor(R.color.abU));
        tv_restore_text.setText(spannableString_t);
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Plan rows whose tags onViewClicked passes to buyTopicProduct.
     */
    @BindView(R.id.dGFa)
    LinearLayout ly_month;
    @BindView(R.id.dEpa)
    LinearLayout ly_year;
    @BindView(R.id.dHAA)
    View rl_invite;

    @BindView(R.id.dnqR)
    TextView tv_intr_price;
    @BindView(R.id.dbhM)
    TextView tv_intr_price1;
    @BindView(R.id.dAEo)
    TextView tv_introductory_m;
    @BindView(R.id.dgoy)
    TextView tv_introductory_m2;
    @BindView(R.id.dojz)
    LinearLayout ly_introductory;

    @BindView(R.id.dohG)
    LinearLayout ly_introductory2;

    @BindView(R.id.djFU)
    TextView tv_plan_num;

    @BindView(R.id.dnGe)
    TextView tv_month_m;
    @BindView(R.id.dIiU)
    TextView tv_month_price;
    @BindView(R.id.dicL)
    TextView tv_month_price2;
    @BindView(R.id.dJiG)
    TextView tv_year_m;
    @BindView(R.id.dMyn)
    TextView tv_year_price2;
    @BindView(R.id.dMzA)
    TextView tv_year_price3;
    @BindView(R.id.dicv)
    TextView tv_month_price3;

    @BindView(R.id.dLnF)
    LinearLayout ly_cast;
    @BindView(R.id.dKsV)
    TextView tv_family_plan_txt;
    @BindView(R.id.dKTL)
    LinearLayout rl_go_to_family;
    @BindView(R.id.dDkk)
    ProgressLineView progressLine;

    /**
     * Its click reports event 5 without starting a purchase.
     */
    @BindView(R.id.dfUp)
    LinearLayout ly_restore;//恢复购买区域

    @BindView(R.id.dLOy)
    LinearLayout ly_remove_m;

    @BindView(R.id.dntg)
    LinearLayout ly_go_d;
    @BindView(R.id.dmZp)
    LinearLayout ly_w_d;
    @BindView(R.id.dmxI)
    LinearLayout ly_w_s;

    @BindView(R.id.dlVA)
    SmartRefreshLayout swipeRefresh;

    //banner广告
    @BindView(R.id.dDZo)
    LinearLayout banner_container;
}
