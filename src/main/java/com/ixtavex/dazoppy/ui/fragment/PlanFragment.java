/*
 * Drives the subscription plan screen: it loads plan prices, shows them as selectable cards under
 * an individual or family tab and a Google Play or PayPal payment line, and starts a purchase for
 * the chosen card. Prices arrive through getPriceData into productBean. setFinalShowData and
 * resetProductStatus copy them into the plan fields, setPriceShow or setFamilyPriceShow fill the
 * cards, and selectBuyProduct records the chosen PriceData in selectTrailType. A buy click passes
 * that selection to buyProduct, which checks login, account flags and any existing Google purchase
 * before getProductUrl opens the payment page. Separately, setSubStatus draws the current
 * membership card from AppConfig, UserSession and BillingManager purchases, and verifySp refreshes
 * membership before redrawing it.
 */
package com.ixtavex.dazoppy.ui.fragment;

import com.ixtavex.dazoppy.billing.BillingManager2;
import com.ixtavex.dazoppy.billing.VipRepository;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.api.ApiConstants;
import com.ixtavex.dazoppy.billing.BillingManager;
import com.ixtavex.dazoppy.billing.PurchaseCallback;
import com.ixtavex.dazoppy.billing.PriceCallback;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.data.bean.PlanInfo;
import com.ixtavex.dazoppy.data.bean.ShareResponse;
import com.ixtavex.dazoppy.data.event.LoginStateEvent;
import com.ixtavex.dazoppy.data.event.RefreshEvent;
import com.ixtavex.dazoppy.ui.activity.HomeActivity;
import com.ixtavex.dazoppy.ui.activity.RedirectActivity;
import com.ixtavex.dazoppy.ui.activity.SubscribeActivity;
import com.ixtavex.dazoppy.ui.activity.TermsActivity;
import com.ixtavex.dazoppy.ui.dialogs.ConfirmDialog;
import com.ixtavex.dazoppy.ui.dialogs.ErrorDialog;
import com.ixtavex.dazoppy.ui.dialogs.AccountChooserDialog;
import com.ixtavex.dazoppy.ui.dialogs.SignDialog;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.AppUtils;
import com.ixtavex.dazoppy.util.ClickGuard;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.DateUtil;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.SpanUtils;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StorageDirs;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.view.ClickableRestoreSpan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * All state lives in this fragment instance, apart from the static isShowDBDialog. View fields are
 * bound by ButterKnife, and the price, selection and status methods all assume that binding has
 * happened. onViewCreated sets viewCreated and calls initView before any load, and the loads then
 * run from onViewCreated, lazyLoad, RxBus events, pull-to-refresh or onActivityResult.
 */
public class PlanFragment extends BaseFragment {

    @BindView(R.id.dikI)
    TextView tv_p_d_1;
    @BindView(R.id.dlPe)
    TextView tv_current_plan_text;
    @BindView(R.id.dcoM)
    TextView tv_user_syn;
    @BindView(R.id.dnQS)
    TextView tv_n_d_txt;
    @BindView(R.id.dikK)
    TextView tv_n_d_title;
    @BindView(R.id.dHoX)
    TextView tv_server_user_current_product;
    @BindView(R.id.dLFd)
    TextView tv_server_user_current_type;
    @BindView(R.id.dHqX)
    TextView tv_n_d_update;
    @BindView(R.id.dNHM)
    TextView tvIndYearPrice;
    @BindView(R.id.dCsH)
    TextView tvIndYearPercentage;
    @BindView(R.id.dEIS)
    TextView tvIndYearOldPrice;
    @BindView(R.id.dlfT)
    TextView tvIndYearTitle;
    @BindView(R.id.diYa)
    TextView tvIndWeekPrice;
    @BindView(R.id.dMFU)
    TextView tvIndWeekTitle;
    @BindView(R.id.dDBv)
    IconImageView iv_s_itop;
    @BindView(R.id.dNaD)
    IconImageView iv_s_teleg;
    @BindView(R.id.ddss)
    IconImageView iv_s_wa;
    @BindView(R.id.dEbI)
    IconImageView iv_s_tr;
    @BindView(R.id.dCVq)
    IconImageView iv_s_r_lg;
    @BindView(R.id.dkzu)
    TextView tvCancelSub;
    @BindView(R.id.dmie)
    TextView tv_one_month_title;
    @BindView(R.id.dmKA)
    TextView tv_one_month_price;
    @BindView(R.id.dEPU)
    TextView tv_one_week_price;
    @BindView(R.id.dLkO)
    TextView tv_one_week_title;
    @BindView(R.id.dFeh)
    TextView tv_one_year_price;
    @BindView(R.id.dJpW)
    TextView tv_one_year_title;
    @BindView(R.id.diMz)
    CardView cardPlan;
    @BindView(R.id.doxm)
    RelativeLayout llAddFamily;
    @BindView(R.id.dCNK)
    TextView tvAddFamilyBtn;
    @BindView(R.id.dofN)
    TextView tv_xcid;
    @BindView(R.id.depc)
    TextView tvIndMonthPercentage;
    @BindView(R.id.dDhp)
    TextView tvIndMonthOldPrice;
    @BindView(R.id.dMpK)
    TextView tvIndTrialPrice;
    @BindView(R.id.dnHB)
    TextView tvIndTrialOldPrice;
    @BindView(R.id.dcQk)
    NestedScrollView scroll_view;
    @BindView(R.id.dJYO)
    TextView tvIndTrialTitle;
    /**
     * Container for every plan card. It is swapped with ll_product_retry when loading or rendering
     * fails, and with llNoSubscription when SignDialog.detailBean is set.
     */
    @BindView(R.id.dHki)
    RelativeLayout ll_product;
    /**
     * Notice panel shown instead of the plans while SignDialog.detailBean is present;
     * setNoSubNotice fills it.
     */
    @BindView(R.id.dlxi)
    LinearLayout llNoSubscription;
    /**
     * Bottom purchase bar. getPriceData hides it together with the plans when the notice panel
     * shows, and setSubStatus hides it whenever AppConfig reports isBottomHidden.
     */
    @BindView(R.id.dIde)
    LinearLayout rl_bottom;
    @BindView(R.id.dlVA)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.deWp)
    LinearLayout llChangTab;
    @BindView(R.id.dHYv)
    TextView tvSectionTitle5;
    @BindView(R.id.dHXc)
    TextView tvSectionTitle6;
    @BindView(R.id.dHyO)
    TextView tvSectionTitle7;
    @BindView(R.id.dHWE)
    TextView tvSectionTitle8;
    @BindView(R.id.dHyW)
    TextView tvSectionTitle4;
    @BindView(R.id.dbjP)
    CardView card_identity;
    @BindView(R.id.dFoX)
    TextView tvUserCurrentType;
    @BindView(R.id.dChD)
    TextView tvIndMonthPrice;
    @BindView(R.id.dJHa)
    TextView tvUserCurrentProduct;
    @BindView(R.id.dOty)
    TextView tvUserFree;
    /**
     * Radio pair that mirrors payLine. The two provider-row click cases and resetProductStatus set
     * both buttons together, so only one stays checked.
     */
    @BindView(R.id.dlQv)
    RadioButton rb_google;
    @BindView(R.id.dGtM)
    RadioButton rb_paypal;
    @BindView(R.id.deHd)
    RelativeLayout r_pay_google;
    @BindView(R.id.dKKA)
    RelativeLayout r_pay_pal;
    @BindView(R.id.ddwK)
    IconImageView ivFlagGoogle;
    @BindView(R.id.ddyy)
    IconImageView ivFlagPaypal;
    @BindView(R.id.ddUv)
    IconImageView ivFlagLeft;
    @BindView(R.id.ddYM)
    IconImageView ivFlagRight;
    @BindView(R.id.dCyo)
    IconImageView iv_free_flag;
    /**
     * Badge on the trial card. selectBuyProduct resets it to the plain background and switches it
     * to the highlighted one only when the trial is selected.
     */
    @BindView(R.id.dfbR)
    FrameLayout tv_ind_flag_trail;
    @BindView(R.id.dIpz)
    TextView tvIndMonthTitle;
    @BindView(R.id.dbEW)
    View view_div;
    @BindView(R.id.dibP)
    TextView tvSectionTitle1;
    @BindView(R.id.dHZi)
    TextView tvSectionTitle2;
    @BindView(R.id.dmDO)
    TextView tv_family_title;
    @BindView(R.id.dIsm)
    TextView tv_fam;
    @BindView(R.id.dHEQ)
    TextView tv_ind;
    @BindView(R.id.dafM)
    TextView tv_r_txt_des;
    @BindView(R.id.dEqi)
    TextView tv_r_txt_title;
    @BindView(R.id.dHMH)
    TextView tv_restore_text;
    @BindView(R.id.diat)
    TextView tvSectionTitle3;

    @BindView(R.id.dNBM)
    TextView tv_terms_text;

    @BindView(R.id.dBZj)
    TextView tv_sub_terms;

    @BindView(R.id.dhCw)
    LinearLayout ll_one_month;

    /**
     * Description line under the cards. Every Google-line selection rewrites its text, colour and
     * visibility, and the PayPal line makes it invisible.
     */
    @BindView(R.id.dfZY)
    TextView tv_product_current_des;

    @BindView(R.id.dLXi)
    LinearLayout llIndWeek;

    @BindView(R.id.dDTX)
    LinearLayout llIndTrial;
    @BindView(R.id.dkhZ)
    LinearLayout ll_one_year;
    @BindView(R.id.dcPz)
    LinearLayout llIndYear;
    @BindView(R.id.dEDz)
    LinearLayout ll_one_week;

    @BindView(R.id.diSn)
    LinearLayout llIndMonth;

    /**
     * Retry panel. Failed loads, non-plan payloads and exceptions while drawing prices show it in
     * place of ll_product, and setFinalShowData hides it again.
     */
    @BindView(R.id.dGgR)
    FrameLayout ll_product_retry;

    @BindView(R.id.dfJu)
    TextView btn_retry;

    /**
     * Main buy button label. Together with btn_buy_p1_p it shows either the two parts split from a
     * trial's cntNew or a label followed by the price.
     */
    @BindView(R.id.dOJk)
    TextView btn_buy_p1;

    @BindView(R.id.doXG)
    TextView btn_buy_p;

    /**
     * Arrow next to the server-plan block. Its visibility also decides which SubscribeActivity
     * page the iv_go_vp2 click opens.
     */
    @BindView(R.id.dBAi)
    ImageView iv_go_vp1;

    @BindView(R.id.dBbe)
    ImageView iv_go_vp2;

    @BindView(R.id.dFQd)
    LinearLayout ll_user_server_plan;

    @BindView(R.id.djYT)
    TextView btn_buy_p1_p;

    /**
     * Guard read by lazyLoad, which loads only while it is false.
     */
    private boolean load = false;
    /**
     * Read from the arguments. When true, onViewCreated loads prices and status right away instead
     * of waiting for lazyLoad.
     */
    private boolean forceLoad;
    /**
     * 是否显示订单双扣dialog
     */
    private static boolean isShowDBDialog = true;
    /**
     * Set in onViewCreated after the views are bound, so lazyLoad never touches views before that
     * point.
     */
    private boolean viewCreated = false;

    /**
     * Last plan data delivered by VipRepository. setProductValue, setPriceShow and
     * setFamilyPriceShow return early while it is null.
     */
    private PlanInfo.Data productBean;
    /**
     * Google plans for the individual tab (g_p_) and the family tab (g_f_). selectBuyProduct and
     * getProductUrl compare a selection with these fields by reference, so the click cases must
     * pass these very objects.
     */
    private PlanInfo.PriceData g_p_week_id;
    private PlanInfo.PriceData g_p_month_id;
    private PlanInfo.PriceData g_p_year_id;
    /**
     * Set only where setPriceShow shows the individual trial, and never cleared in this class.
     * Once set it lets the default selection choose the trial and keeps the yearly badge invisible
     * in setDiscountPrice.
     */
    private PlanInfo.PriceData g_p_trial_id;
    private PlanInfo.PriceData g_f_week_id;
    private PlanInfo.PriceData g_f_month_id;
    private PlanInfo.PriceData g_f_year_id;
    private PlanInfo.PriceData g_f_trial_id;
    /**
     * Current selection, shared by selectBuyProduct, the buy-button click and getProductUrl. Null
     * means nothing is chosen, and setPriceShow then picks a default card.
     */
    private PlanInfo.PriceData selectTrailType;

    /**
     * Each one-time card is paired in onViewClicked with the matching p_ or f_ id string. In the
     * Google line only the object decides which card is highlighted.
     */
    private PlanInfo.PriceData one_year_id;  // onetime
    private PlanInfo.PriceData one_month_id;
    private PlanInfo.PriceData one_week_id;

    private PlanInfo.PriceData one_f_year_id;  // family onetime
    private PlanInfo.PriceData one_f_month_id;
    private PlanInfo.PriceData one_f_week_id;

    /**
     * PayPal product ids for the individual (p_) and family (f_) plans, taken from data1. In the
     * PayPal line selectBuyProduct matches cards by these strings rather than by object identity.
     */
    private String p_week_id;
    private String p_month_id;
    private String p_year_id;
    private String p_trial_id;
    private String f_week_id;
    private String f_month_id;
    private String f_year_id;
    private String f_trial_id;
    private String mtID;

    /**
     * Entry source passed to newInstance and forwarded to every EventReporter call and to pages
     * opened from here. It keeps its default of 1 until onViewCreated reads the arguments.
     */
    private int mSource = 1;

    /**
     * Changed only by setSelectInd and setSelectFam. buyProduct requires login whenever it is 1.
     */
    private int productFlag = 0; // ind or family 0 ind 1 fam
    /**
     * Changed by the provider-row clicks and by resetProductStatus. The buy click maps it to
     * AppConfig's googleProvider or paypalProvider.
     */
    private int payLine = 0; //google or paypal 0 google 1 paypal

    /**
     * Stores the three values under decoded keys that onViewCreated reads back with the same
     * decode calls, so a key changed on one side must be changed on the other.
     */
    public static PlanFragment newInstance(boolean forceLoad, int source, String mtId) {
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), forceLoad);
        args.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), mtId);
        PlanFragment fragment = new PlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * ButterKnife registers this single handler for every listed view. The switch dispatches on
     * R.id, and an id without a case does nothing.
     */
    @OnClick({2131362367, 2131362463, 2131362171, 2131363245, 2131362926, 2131362606, 2131363397, 2131363092,
            2131362112, 2131362159, 2131363144, 2131362974, 2131362950, 2131362543, 2131363029, 2131363566, 2131362748,
            2131363372, 2131363186, 2131362201, 2131362054, 2131362076, 2131362653})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Trial card: picks the individual or the family trial from the active tab. In the
            // Google line nothing happens while that trial has not been loaded, because
            // selectBuyProduct rejects a null plan.
            case R.id.dDTX:
                if (productFlag == 0) {
                    selectBuyProduct(p_trial_id, g_p_trial_id);
                } else {
                    selectBuyProduct(f_trial_id, g_f_trial_id);
                }
                break;
            case R.id.dDIf:
                FeedbackFragment.jumpTelegram(mActivity);
                break;
            case R.id.dgNx:
                FeedbackFragment.jumpWhatsapp(mActivity);
                break;
            // Opens the URL stored under PrefKeys.OPEN_URL with an ACTION_VIEW intent. An empty
            // preference turns the click into a no-op.
            case R.id.ddIT:
                if (TextUtils.isEmpty(PreferenceUtil.getString2(getContext(), PrefKeys.OPEN_URL, ""))) {
                    return;
                }
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PreferenceUtil.getString2(getContext(), PrefKeys.OPEN_URL, ""))));
                break;
            // Tab switches redraw with the current payLine so that setPriceShow moves the
            // selection onto the new tab's plans.
            case R.id.dHEQ:
                setSelectInd();
                setPriceShow(payLine);
                break;
            case R.id.dBAi:
                EventReporter.reportTripleIntEvent(22, mSource, 1);
                SubscribeActivity.startActivity(getActivity(), 0);
                break;
            // Opens SubscribeActivity on page 1 only when iv_go_vp1 is visible. setSubStatus makes
            // it visible only for logged-in VIP accounts whose ubt flag is set.
            case R.id.dBbe:
                EventReporter.reportTripleIntEvent(22, mSource, 1);
                if (iv_go_vp1.getVisibility() == View.VISIBLE) {
                    SubscribeActivity.startActivity(getActivity(), 1);
                } else {
                    SubscribeActivity.startActivity(getActivity(), 0);
                }
                break;
            case R.id.dIsm:
                setSelectFam();
                setPriceShow(payLine);
                break;
            // The retry button starts the pull-to-refresh, whose listener from initView calls
            // verifySp.
            case R.id.dfJu:
                if (swipeRefresh != null) {
                    swipeRefresh.autoRefresh();
                }
                break;
            // Switching to the PayPal line is ignored when it is already active. Otherwise it
            // updates the radio pair and redraws the prices, which also moves the selection.
            case R.id.dKKA:
                if (payLine != 1) {
                    payLine = 1;
                    rb_google.setChecked(false);
                    rb_paypal.setChecked(true);
                    setPriceShow(1);
                }

                break;
            // Every buy button shares this branch. The provider comes from payLine and the id from
            // the selection, and nothing happens until a card is selected.
            case R.id.dOJk:
            case R.id.dMXH:
            case R.id.doXG:
                if (selectTrailType != null) {
                    buyProduct(payLine == 0 ? AppConfig.getInstance().googleProvider : AppConfig.getInstance().paypalProvider, selectTrailType.getId(), selectTrailType);
                }
                break;
            case R.id.deHd:
                if (payLine != 0) {
                    payLine = 0;
                    rb_google.setChecked(true);
                    rb_paypal.setChecked(false);
                    setPriceShow(0);
                }
                break;
            // One-time cards pair a PayPal id string with the one-time PriceData. In the Google
            // line selectBuyProduct ignores the id and highlights the card by object identity.
            case R.id.dEDz:
                if (productFlag == 0) {
                    selectBuyProduct(p_week_id, one_week_id);
                } else {
                    selectBuyProduct(f_week_id, one_f_week_id);
                }
                break;
            case R.id.diSn:
                if (productFlag == 0) {
                    selectBuyProduct(p_month_id, g_p_month_id);
                } else {
                    selectBuyProduct(f_month_id, g_f_month_id);
                }
                break;
            case R.id.dhCw:
                if (productFlag == 0) {
                    selectBuyProduct(p_month_id, one_month_id);
                } else {
                    selectBuyProduct(f_month_id, one_f_month_id);
                }
                break;
            case R.id.dkhZ:
                if (productFlag == 0) {
                    selectBuyProduct(p_year_id, one_year_id);
                } else {
                    selectBuyProduct(f_year_id, one_f_year_id);
                }
                break;
            case R.id.dcPz:
                if (productFlag == 0) {
                    selectBuyProduct(p_year_id, g_p_year_id);
                } else {
                    selectBuyProduct(f_year_id, g_f_year_id);
                }
                break;
            case R.id.dLXi:
                if (productFlag == 0) {
                    selectBuyProduct(p_week_id, g_p_week_id);
                } else {
                    selectBuyProduct(f_week_id, g_f_week_id);
                }
                break;
            // Prompts an account sync; the label "1" is passed on as the dialog's first argument.
            case R.id.dcoM:
                EventReporter.reportTripleIntEvent(17, mSource, 1);
                showBindAccountDialog(getActivity(), StringDecoder.getInstance().getString(958), "1");
                break;
            // Reports the tap, then hands off to cancelSub, which checks VIP state first.
            case R.id.dkzu:
                EventReporter.reportTripleIntEvent(14, mSource, 1);
                cancelSub();
                break;
            // Logged-in users go to RedirectActivity with "3", and everyone else gets the web page
            // "6".
            case R.id.dCNK:
                if (UserSession.isLoggedIn()) {
                    RedirectActivity.startActivity(getActivity(), "3");
                } else {
                    ContentLauncher.openWebPage(getActivity(), "6", "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Non-VIP users get only a toast. VIP users are sent to the cancellation flow along with
     * mSource.
     */
    private void cancelSub() {
        if (!AppConfig.getInstance().isVip()) {
            ToastUtil.showToast(mActivity, UiUtils.getString3(R.string.Not_subscribed));
            return;
        }
        ContentLauncher.openCancelSubscription(getActivity(), mSource);
    }

    /**
     * user buy status
     */
    private void showUserBuyStatusDialog(String content, String btn, String flag, boolean showLoginBtn) {

        // Both listener callbacks are empty, so the dialog only informs. When showLoginBtn is true
        // the cancel button is hidden, leaving one button, and the message is set after show()
        // like every dialog in this class.
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "", btn, flag, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.show();

        confirmDialog.setMessage(content);
        if (showLoginBtn) {
            confirmDialog.hideCancelButton();
        }

    }


    /**
     * Returns early without an activity. Confirming opens RedirectActivity with mSource as its
     * string argument.
     */
    private void showSubErrorDialog() {
        if (getActivity() == null) return;
        new ErrorDialog(getActivity(), new ErrorDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                RedirectActivity.startActivity(getActivity(), String.valueOf(mSource));
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }


    /**
     * Marks one card as chosen and rewrites the description line and the buy button. In the Google
     * line a null priceData returns before any view changes. Otherwise the card is found by
     * comparing the object with the stored plan fields, while in the PayPal line productId is
     * compared with the p_ and f_ id strings. Every card and badge is first reset to its
     * unselected background, so at most one ends up highlighted.
     */
    private void selectBuyProduct(String productId, PlanInfo.PriceData priceData) {

        if (this.payLine == 0 && priceData == null) {
            return;
        }

        ll_one_week.setBackgroundResource(R.drawable.t5full_outsider);
        ll_one_month.setBackgroundResource(R.drawable.t5full_outsider);
        ll_one_year.setBackgroundResource(R.drawable.t5full_outsider);

        llIndTrial.setBackgroundResource(R.drawable.t5full_outsider);
        llIndMonth.setBackgroundResource(R.drawable.t5full_outsider);
        llIndWeek.setBackgroundResource(R.drawable.t5full_outsider);
        llIndYear.setBackgroundResource(R.drawable.t5full_outsider);
        tv_ind_flag_trail.setBackgroundResource(R.drawable.q19costume_atlanta);
        tvIndMonthPercentage.setBackgroundResource(R.drawable.q19costume_atlanta);
        tvIndYearPercentage.setBackgroundResource(R.drawable.q19costume_atlanta);

        String rtID = "";
        String others = "";

        String btnStr = "";
        // The general description set here stays for the month, year and week plans; only the
        // trial and one-time branches replace it. The free flag is hidden for every selection and
        // shown again only for a matching individual trial.
        if (payLine == 0) {
            selectTrailType = priceData;
            tv_product_current_des.setTextColor(getResources().getColor(R.color.aBw));
            tv_product_current_des.setVisibility(View.VISIBLE);
            iv_free_flag.setVisibility(View.GONE);
            tv_product_current_des.setText("* " + StringDecoder.getInstance().getString(925));

            // Trial branch. A non-empty cntNew holds two parts joined by "##": "A##B" gives rtID
            // "A" and others "B", which feed both the description and the two-line button. A
            // non-empty cntNew without "##" makes index 1 throw ArrayIndexOutOfBoundsException.
            if (selectTrailType == g_p_trial_id || selectTrailType == g_f_trial_id) {
                tv_product_current_des.setTextColor(getResources().getColor(R.color.aiZ));
                tv_ind_flag_trail.setBackgroundResource(R.drawable.o19disobeyed_left);
                llIndTrial.setBackgroundResource(R.drawable.l0indicator_load);
                if (!TextUtils.isEmpty(selectTrailType.getCntNew())) {
                    rtID = selectTrailType.getCntNew().split("##")[0];
                    others = selectTrailType.getCntNew().split("##")[1];
                    btnStr = rtID + StringDecoder.decode(new byte[]{}, new byte[]{}) + others;
                    // indTrailOldPrice was written when the trial was drawn, so the trial must be
                    // drawn before it is selected or the text falls back to the empty initial
                    // value. The keyword from getString(1143) is highlighted in colour aBw.
                    String oldPriceTXT = "* " + btnStr + ", then " + indTrailOldPrice + StringDecoder.getInstance().getString(1143);
                    String keyword = StringDecoder.getInstance().getString(1143); // The keyword you want to highlight
                    SpannableString spannableString = SpanUtils.highlightText(getResources().getColor(R.color.aBw), oldPriceTXT, keyword);
                    tv_product_current_des.setText(spannableString);
                    // The free flag can appear only for the individual trial, and only when rtID
                    // contains the tested substring.
                    if (selectTrailType == g_p_trial_id) {
                        if (rtID.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            iv_free_flag.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Without cntNew, the old price is formatted into a template, the same keyword
                    // is highlighted, and the button shows the trial's own price.
                    String oldPriceTXT = UiUtils.formatString(StringDecoder.getInstance().getString(1142), indTrailOldPrice);
                    String keyword = StringDecoder.getInstance().getString(1143); // The keyword you want to highlight
                    SpannableString spannableString = SpanUtils.highlightText(getResources().getColor(R.color.aBw), oldPriceTXT, keyword);
                    btnStr = selectTrailType.getPrice();
                    tv_product_current_des.setText(spannableString);
                }
            } else if (selectTrailType == g_p_month_id || selectTrailType == g_f_month_id) {
                tvIndMonthPercentage.setBackgroundResource(R.drawable.o19disobeyed_left);
                llIndMonth.setBackgroundResource(R.drawable.l0indicator_load);
                btnStr = tvIndMonthPrice.getText().toString();
            } else if (selectTrailType == g_p_year_id || selectTrailType == g_f_year_id) {
                tvIndYearPercentage.setBackgroundResource(R.drawable.o19disobeyed_left);
                llIndYear.setBackgroundResource(R.drawable.l0indicator_load);
                btnStr = tvIndYearPrice.getText().toString();
            } else if (selectTrailType == g_p_week_id || selectTrailType == g_f_week_id) {
                llIndWeek.setBackgroundResource(R.drawable.l0indicator_load);
                btnStr = tvIndWeekPrice.getText().toString();
            } else if (selectTrailType == one_week_id || selectTrailType == one_f_week_id) {
                tv_product_current_des.setText(StringDecoder.getInstance().getString(1405));
                ll_one_week.setBackgroundResource(R.drawable.l0indicator_load);
                btnStr = tv_one_week_price.getText().toString();
            } else if (selectTrailType == one_month_id || selectTrailType == one_f_month_id) {
                tv_product_current_des.setText(StringDecoder.getInstance().getString(1405));
                ll_one_month.setBackgroundResource(R.drawable.l0indicator_load);
                btnStr = tv_one_month_price.getText().toString();
            } else if (selectTrailType == one_year_id || selectTrailType == one_f_year_id) {
                tv_product_current_des.setText(StringDecoder.getInstance().getString(1405));
                ll_one_year.setBackgroundResource(R.drawable.l0indicator_load);
                btnStr = tv_one_year_price.getText().toString();
            }

        } else if (payLine == 1) {
            // The PayPal line overwrites the selection's id with productId, and getProductUrl and
            // the buy click later read it through getId. priceData must be non-null here because
            // setId is called on it.
            selectTrailType = priceData;
            tv_product_current_des.setVisibility(View.INVISIBLE);
            selectTrailType.setId(productId);

            // PayPal cards are matched by id string. The description line is hidden, so no trial
            // text or free flag appears in this line.
            if (TextUtils.equals(productId, p_trial_id) || TextUtils.equals(productId, f_trial_id)) {
                tv_ind_flag_trail.setBackgroundResource(R.drawable.o19disobeyed_left);
                llIndTrial.setBackgroundResource(R.drawable.l0indicator_load);
                btnStr = tvIndTrialPrice.getText().toString();
            } else if (TextUtils.equals(productId, p_month_id) || TextUtils.equals(productId, f_month_id)) {
                tvIndMonthPercentage.setBackgroundResource(R.drawable.o19disobeyed_left);
                llIndMonth.setBackgroundResource(R.drawable.l0indicator_load);
                btnStr = tvIndMonthPrice.getText().toString();
            } else if (TextUtils.equals(productId, p_year_id) || TextUtils.equals(productId, f_year_id)) {
                tvIndYearPercentage.setBackgroundResource(R.drawable.o19disobeyed_left);
                llIndYear.setBackgroundResource(R.drawable.l0indicator_load);
                btnStr = tvIndYearPrice.getText().toString();
            } else if (TextUtils.equals(productId, p_week_id) || TextUtils.equals(productId, f_week_id)) {
                llIndWeek.setBackgroundResource(R.drawable.l0indicator_load);
                btnStr = tvIndWeekPrice.getText().toString();
            }

        }

        // Button text. With no rtID, the label from getString(1144) and the price are joined by a
        // space, so a label L and a price "9.99" give "L 9.99", and the second line is cleared.
        // With rtID, the first line shows rtID and the second a decoded prefix followed by others.
        if (TextUtils.isEmpty(rtID)) {
            btn_buy_p1.setText(StringDecoder.getInstance().getString(1144) + " " + btnStr);
            btn_buy_p1_p.setText("");
        } else {
            btn_buy_p1.setText(rtID);
            btn_buy_p1_p.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + others);
        }


    }

    /**
     * Compares a plan id with the subscribed id pid from UserSession. No stored pid gives false
     * and an exact match gives true. If either id contains the first tested substring, only that
     * exact match counts, because the nested equals repeats the failed comparison. If neither
     * does, the ids count as the same when both contain the same one of three other tested
     * substrings. newProductID must be non-null whenever a pid exists.
     */
    private boolean isSameProduct(String newProductID) {
        String currentProductId = UserSession.getUserInfo().pid; //当前已订阅的产品ID
        if (TextUtils.isEmpty(currentProductId)) return false;

        if (TextUtils.equals(newProductID, currentProductId)) return true;

        if (newProductID.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (currentProductId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return TextUtils.equals(newProductID, currentProductId);
            } else {
                return false;
            }
        } else {
            if (currentProductId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return false;
            } else {
                if (newProductID.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && currentProductId.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    return true;
                if (newProductID.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && currentProductId.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    return true;
                return newProductID.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && currentProductId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Regular price of the plan the shown trial stands in for, followed by a decoded suffix. The
     * trial cases of setPriceShow and setFamilyPriceShow write it and selectBuyProduct reads it;
     * it stays empty until a trial is drawn.
     */
    String indTrailOldPrice = "";


    //    productFlag = 0; // ind or family 0 ind 1 fam
    //    payLine = 0; //google or paypal 0 google 1 paypal
    private void buyProduct(String payLab, String productId, PlanInfo.PriceData priceData) {
        // Routes a purchase request. The checks run in order: the ClickGuard repeat-tap window,
        // login for family plans, the subscription error state, then rules for each provider. The
        // first failing check opens a page or dialog and returns. For PayPal, productId identifies
        // the plan. For Google, priceData is the plan, and the tree below compares it with
        // BillingManager's current purchase and the UserSession flags tbu, ubt and bb before
        // calling getProductUrl.
        if (ClickGuard.isFastClick()) return;

        // Family plans need an account, so logged-out users are sent to the search page with "5"
        // before any payment check.
        if (productFlag == 1) {
            if (!UserSession.isLoggedIn()) {
                ContentLauncher.openSearchPage(getActivity(), "5");
                return;
            }
        }

        // A logged-in session in the subscription error state gets the error dialog instead of a
        // purchase.
        if (UserSession.isLoggedIn() && UserSession.isSubscriptionError()) {
            showSubErrorDialog();
            return;
        }

        //PayPal 支付
        if (TextUtils.equals(payLab, AppConfig.getInstance().paypalProvider)) {
            if (!UserSession.isLoggedIn()) {
                ContentLauncher.openSearchPage(getActivity(), "8");
                return;
            }
            if (TextUtils.isEmpty(productId)) {
                getPriceData();
            } else {
                // For VIP users, val must fit the active tab. val 1 on the individual tab, or val
                // 0 on the family tab, blocks the purchase with a one-button dialog.
                if (AppConfig.getInstance().isVip()) {
                    if ((UserSession.getUserInfo().val == 1 && productFlag == 0)
                            || (UserSession.getUserInfo().val == 0 && productFlag == 1)) {
                        showUserBuyStatusDialog(StringDecoder.getInstance().getString(961), StringDecoder.getInstance().getString(619), "", true);
                        return;
                    }
                }
                getProductUrl(payLab, productId);
            }
        } else if (TextUtils.equals(payLab, AppConfig.getInstance().googleProvider)) {
            // Google line without a plan object: prices are reloaded and a toast is shown instead
            // of a purchase.
            if (priceData == null) {
                getPriceData();
                ToastUtil.show(UiUtils.getString3(R.string.no_login_google_text));
            } else {
                // The current purchase is read once here. Every branch below that calls
                // getProducts().get(0) assumes its product list has at least one entry.
                Purchase purchase = BillingManager.getInstance().getCurrentPurchase();
                // Logged-out users skip every account check and go straight to payment in the
                // final else.
                if (UserSession.isLoggedIn()) {
                    if (purchase != null) {
                        // With tbu set, ubt chooses between the comparison tree and the account
                        // chooser, and bb together with ubt goes straight to payment.
                        if (UserSession.getUserInfo().tbu) {
                            if (UserSession.getUserInfo().ubt) {
                                if (UserSession.getUserInfo().bb) {
                                    getProductUrl(payLab, priceData);
                                } else {
                                    // The four branches cover every combination of two tests:
                                    // whether the purchased product equals the plan id, and
                                    // isSameProduct. Exactly one of them runs. Equal id plus same
                                    // product shows an already-subscribed message. Equal id with a
                                    // different product shows a message picked by shelf and
                                    // app_id. A different id opens a confirm dialog that pays on
                                    // confirm.
                                    if (TextUtils.equals(purchase.getProducts().get(0), priceData.getId()) && isSameProduct(priceData.getId())) {
                                        //同一订阅ID
                                        showUserBuyStatusDialog(StringDecoder.getInstance().getString(957), StringDecoder.getInstance().getString(619), "", true);
                                    }
                                    //same subs different product
                                    else if (TextUtils.equals(purchase.getProducts().get(0), priceData.getId()) && !isSameProduct(priceData.getId())) {
                                        // The message is chosen in order: shelf "1" first, then
                                        // app_id "402", otherwise a template filled with app_name.
                                        if (TextUtils.equals(UserSession.getUserInfo().shelf, "1"))
                                            showUserBuyStatusDialog(StringDecoder.getInstance().getString(955), StringDecoder.getInstance().getString(619), "", true);
                                        else {
                                            if (TextUtils.equals("402", UserSession.getUserInfo().app_id))
                                                showUserBuyStatusDialog(StringDecoder.getInstance().getString(956), StringDecoder.getInstance().getString(619), "", true);
                                            else
                                                showUserBuyStatusDialog(UiUtils.formatString(StringDecoder.getInstance().getString(953), UserSession.getUserInfo().app_name), StringDecoder.getInstance().getString(619), "", true);
                                        }

                                    } else if (!TextUtils.equals(purchase.getProducts().get(0), priceData.getId()) && isSameProduct(priceData.getId())) {
                                        // Confirming buys the new plan. The message names the plan
                                        // through getGoogleSubName.
                                        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "", StringDecoder.getInstance().getString(942), StringDecoder.getInstance().getString(589), new ConfirmDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                getProductUrl(payLab, priceData);
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                                        confirmDialog.show();

                                        confirmDialog.setMessage(UiUtils.formatString(StringDecoder.getInstance().getString(954), getGoogleSubName(priceData.getId())));

                                    } else if (!TextUtils.equals(purchase.getProducts().get(0), priceData.getId()) && !isSameProduct(priceData.getId())) {
                                        // A different id and a different product: the confirm
                                        // dialog again pays on confirm, and its message follows
                                        // the same shelf, app_id, app_name order.
                                        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "", StringDecoder.getInstance().getString(942), StringDecoder.getInstance().getString(589), new ConfirmDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                getProductUrl(payLab, priceData);
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                                        confirmDialog.show();
                                        if (TextUtils.equals(UserSession.getUserInfo().shelf, "1"))
                                            confirmDialog.setMessage(StringDecoder.getInstance().getString(951));
                                        else {
                                            if (TextUtils.equals("402", UserSession.getUserInfo().app_id))
                                                confirmDialog.setMessage(StringDecoder.getInstance().getString(952));
                                            else
                                                confirmDialog.setMessage(UiUtils.formatString(StringDecoder.getInstance().getString(959), UserSession.getUserInfo().app_name));
                                        }

                                    }
                                }
                            } else {
                                // tbu without ubt: the user chooses which account pays.
                                // getProductUrlGoogle then receives either the user's uid or
                                // brand_uid.
                                AccountChooserDialog dialog = new AccountChooserDialog(getActivity(), "", UserSession.getUserInfo().brand_mail, UserSession.getUserInfo().email, StringDecoder.getInstance().getString(589), new AccountChooserDialog.AccountListener() {

                                    @Override
                                    public void onUserAccountChosen() {
                                        getProductUrlGoogle(priceData, UserSession.getUserInfo().uid);
                                    }

                                    @Override
                                    public void onBrandAccountChosen() {
                                        getProductUrlGoogle(priceData, UserSession.getUserInfo().brand_uid);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                dialog.show();
                                dialog.setMessage(StringDecoder.getInstance().getString(960));
                            }
                        } else {
                            // Without tbu, ubt alone runs the same four-way comparison as above,
                            // and with neither flag the purchase goes straight through.
                            if (UserSession.getUserInfo().ubt) {
                                if (TextUtils.equals(purchase.getProducts().get(0), priceData.getId()) && isSameProduct(priceData.getId())) {
                                    //同一订阅ID
                                    showUserBuyStatusDialog(StringDecoder.getInstance().getString(957), StringDecoder.getInstance().getString(619), "", true);
                                } else if (TextUtils.equals(purchase.getProducts().get(0), priceData.getId()) && !isSameProduct(priceData.getId())) {
                                    if (TextUtils.equals(UserSession.getUserInfo().shelf, "1"))
                                        showUserBuyStatusDialog(StringDecoder.getInstance().getString(955), StringDecoder.getInstance().getString(619), "", true);
                                    else {
                                        if (TextUtils.equals("402", UserSession.getUserInfo().app_id))
                                            showUserBuyStatusDialog(StringDecoder.getInstance().getString(956), StringDecoder.getInstance().getString(619), "", true);
                                        else
                                            showUserBuyStatusDialog(UiUtils.formatString(StringDecoder.getInstance().getString(953), UserSession.getUserInfo().app_name), StringDecoder.getInstance().getString(619), "", true);
                                    }
                                } else if (!TextUtils.equals(purchase.getProducts().get(0), priceData.getId()) && isSameProduct(priceData.getId())) {
                                    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "", StringDecoder.getInstance().getString(942), StringDecoder.getInstance().getString(589), new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            getProductUrl(payLab, priceData);
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                    confirmDialog.show();

                                    confirmDialog.setMessage(UiUtils.formatString(StringDecoder.getInstance().getString(954), getGoogleSubName(priceData.getId())));
                                } else if (!TextUtils.equals(purchase.getProducts().get(0), priceData.getId()) && !isSameProduct(priceData.getId())) {
                                    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "", StringDecoder.getInstance().getString(942), StringDecoder.getInstance().getString(589), new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            getProductUrl(payLab, priceData);
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                    confirmDialog.show();
                                    if (TextUtils.equals(UserSession.getUserInfo().shelf, "1"))
                                        confirmDialog.setMessage(StringDecoder.getInstance().getString(951));
                                    else {
                                        if (TextUtils.equals("402", UserSession.getUserInfo().app_id))
                                            confirmDialog.setMessage(StringDecoder.getInstance().getString(952));
                                        else
                                            confirmDialog.setMessage(UiUtils.formatString(StringDecoder.getInstance().getString(959), UserSession.getUserInfo().app_name));
                                    }
                                }
                            } else {
                                getProductUrl(payLab, priceData);
                            }
                        }
                    } else {
                        // Reached when the purchase read above was null. The purchase is queried
                        // again before the stored bound email is checked.
                        if ((BillingManager.getInstance().getCurrentPurchase() != null)) {
                            String boundEmail = PreferenceUtil.getString2(App.getContext(), PrefKeys.BOUND_EMAIL, "");
                            // The condition reduces to: the bound email is non-empty and lacks the
                            // tested substring. In that case the purchase proceeds without the ubt
                            // checks.
                            if (!TextUtils.isEmpty(boundEmail) && (TextUtils.isEmpty(boundEmail) || !boundEmail.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                                getProductUrl(payLab, priceData);
                            } else {
                                // Otherwise ubt users get a blocking message, chosen in this
                                // order: same product, shelf "1", app_id "402", else a template
                                // with the plan name and app_name. Without ubt the purchase
                                // proceeds.
                                if (UserSession.getUserInfo().ubt) {
                                    if (isSameProduct(priceData.getId())) {
                                        //同一订阅ID
                                        showUserBuyStatusDialog(StringDecoder.getInstance().getString(957), StringDecoder.getInstance().getString(619), "", true);
                                    } else if (TextUtils.equals(UserSession.getUserInfo().shelf, "1")) {
                                        showUserBuyStatusDialog(StringDecoder.getInstance().getString(961), StringDecoder.getInstance().getString(619), "", true);
                                    } else if (TextUtils.equals("402", UserSession.getUserInfo().app_id))
                                        showUserBuyStatusDialog(UiUtils.formatString(StringDecoder.getInstance().getString(962), getGoogleSubName(priceData.getId())), StringDecoder.getInstance().getString(619), "", true);
                                    else
                                        showUserBuyStatusDialog(UiUtils.formatString(StringDecoder.getInstance().getString(963), getGoogleSubName(priceData.getId()), UserSession.getUserInfo().app_name), StringDecoder.getInstance().getString(619), "", true);
                                } else {
                                    getProductUrl(payLab, priceData);
                                }
                            }
                        } else {
                            // No current purchase at all: the same ubt rules apply without the
                            // bound-email shortcut.
                            if (UserSession.getUserInfo().ubt) {
                                if (isSameProduct(priceData.getId())) {
                                    //同一订阅ID
                                    showUserBuyStatusDialog(StringDecoder.getInstance().getString(957), StringDecoder.getInstance().getString(619), "", true);
                                } else if (TextUtils.equals(UserSession.getUserInfo().shelf, "1")) {
                                    showUserBuyStatusDialog(StringDecoder.getInstance().getString(961), StringDecoder.getInstance().getString(619), "", true);
                                } else if (TextUtils.equals("402", UserSession.getUserInfo().app_id))
                                    showUserBuyStatusDialog(UiUtils.formatString(StringDecoder.getInstance().getString(962), getGoogleSubName(priceData.getId())), StringDecoder.getInstance().getString(619), "", true);
                                else
                                    showUserBuyStatusDialog(UiUtils.formatString(StringDecoder.getInstance().getString(963), getGoogleSubName(priceData.getId()), UserSession.getUserInfo().app_name), StringDecoder.getInstance().getString(619), "", true);
                            } else {
                                getProductUrl(payLab, priceData);
                            }
                        }
                    }
                } else {
                    getProductUrl(payLab, priceData);
                }
            }
        }
    }

    /**
     * Returns the plan's offer token, or null when no plan is given.
     */
    private String getGoogleOfferToken(PlanInfo.PriceData priceData) {
        String offerToken = null;
        if (priceData != null) {
            offerToken = priceData.getOfferToken();
        }
        return offerToken;
    }

    /**
     * Chooses between the notice panel and the plan list. With SignDialog.detailBean set, the
     * plans and bottom bar are hidden and setNoSubNotice fills the notice. Otherwise the list is
     * shown and prices are requested from VipRepository. Success with a PlanInfo.Data stores and
     * renders it; any other payload, or an error, switches to the retry panel.
     */
    final void getPriceData() {

        if (SignDialog.detailBean != null) {
            ll_product.setVisibility(View.GONE);
            llNoSubscription.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.GONE);
            setNoSubNotice();
        } else {
            rl_bottom.setVisibility(View.VISIBLE);
            ll_product.setVisibility(View.VISIBLE);
            llNoSubscription.setVisibility(View.GONE);
            VipRepository.getInstance().loadProductDetails(new PurchaseCallback() {
                @Override
                public void onSuccess(@Nullable Object data) {
                    if (data instanceof PlanInfo.Data) {
                        productBean = (PlanInfo.Data) data;
                        setFinalShowData();
                    } else {
                        // The null check covers a callback that arrives while the bound view field
                        // is null.
                        if (ll_product_retry != null) {
                            ll_product_retry.setVisibility(View.VISIBLE);
                            ll_product.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onError(@Nullable Object data) {
                    if (ll_product_retry != null) {
                        ll_product_retry.setVisibility(View.VISIBLE);
                        ll_product.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Draws freshly loaded data from a clean state. payLine becomes flag, the selection is cleared
     * so that setPriceShow picks a default card, and the tab goes back to individual.
     * setProductValue must run before setPriceShow because the latter reads the fields it fills.
     */
    private void resetProductStatus(int flag) {
        payLine = flag;
        selectTrailType = null;
        // Both provider rows are shown only when AppConfig enables payment, and the Google radio
        // starts checked. Otherwise both rows are hidden and only the line passed as flag is
        // drawn.
        if (AppConfig.getInstance().isPaymentEnabled()) {
            r_pay_google.setVisibility(View.VISIBLE);
            r_pay_pal.setVisibility(View.VISIBLE);
            rb_google.setChecked(true);
            rb_paypal.setChecked(false);
        } else {
            r_pay_google.setVisibility(View.GONE);
            r_pay_pal.setVisibility(View.GONE);
        }

        setSelectInd();
        setProductValue(productBean);
        setPriceShow(flag);
    }

    /**
     * Sets productFlag to 0 and restyles the tabs and section title. It does not redraw prices, so
     * callers follow it with setPriceShow.
     */
    private void setSelectInd() {
        productFlag = 0;
        tv_ind.setBackground(mActivity.getResources().getDrawable(R.drawable.l16reload_newest));
        tv_fam.setBackground(mActivity.getResources().getDrawable(R.drawable.y17play_alignment));
        tvSectionTitle3.setTextColor(getResources().getColor(R.color.aAq));
        Drawable drawable = getResources().getDrawable(R.drawable.c9barrier_exempt);
        tvSectionTitle3.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Family counterpart of setSelectInd: sets productFlag to 1 and swaps the tab styling, colour
     * and icon.
     */
    private void setSelectFam() {
        productFlag = 1;
        tv_fam.setBackground(mActivity.getResources().getDrawable(R.drawable.l16reload_newest));
        tv_ind.setBackground(mActivity.getResources().getDrawable(R.drawable.y17play_alignment));
        tvSectionTitle3.setTextColor(getResources().getColor(R.color.afx));
        Drawable drawable = getResources().getDrawable(R.drawable.f17platform_idiom);
        tvSectionTitle3.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Copies plans out of the bean into the fields used for drawing and selection: Google
     * recurring plans, one-time plans and, from data1, the PayPal id strings. A null bean leaves
     * every field unchanged. When data1 has a person or family entry, its week, month and year
     * entries are assumed present.
     */
    private void setProductValue(PlanInfo.Data productBean) {
        if (productBean == null)
            return;

        g_p_week_id = productBean.getWeek();
        g_p_month_id = productBean.getMonth();
        g_p_year_id = productBean.getYear();

        one_year_id = productBean.getOneTimeYear();
        one_month_id = productBean.getOneTimeMonth();
        one_week_id = productBean.getOneTimeWeek();

        one_f_week_id = productBean.getOneTimeFamilyWeek();
        one_f_month_id = productBean.getOneTimeFamilyMonth();
        one_f_year_id = productBean.getOneTimeFamilyYear();

        if (productBean.getData1() != null && productBean.getData1().getPerson() != null) {
            PlanInfo.BuyUser person = productBean.getData1().getPerson();
            p_week_id = person.getWeek().getId();
            p_month_id = person.getMonth().getId();
            p_year_id = person.getYear().getId();
        }

        g_f_week_id = productBean.getFamilyWeek();
        g_f_month_id = productBean.getFamilyMonth();
        g_f_year_id = productBean.getFamilyYear();

        if (productBean.getData1() != null && productBean.getData1().getFamily() != null) {
            PlanInfo.BuyUser buyUser = productBean.getData1().getFamily();
            f_week_id = buyUser.getWeek().getId();
            f_month_id = buyUser.getMonth().getId();
            f_year_id = buyUser.getYear().getId();
        }


    }

    /**
     * Fills the cards for the active tab and payment line, then restores or chooses a selection.
     * flag is the payment line: 0 uses the Google plans and may show a trial card, while 1 uses
     * PayPal prices from data1 and hides the trial. Any exception, such as a missing plan entry,
     * hides the list and shows the retry panel.
     */
    private void setPriceShow(int flag) {

        try {
            if (productBean == null)
                return;

            // All regular cards are made visible first. A shown trial then hides the one regular
            // card it stands in for.
            llIndMonth.setVisibility(View.VISIBLE);
            llIndYear.setVisibility(View.VISIBLE);
            llIndWeek.setVisibility(View.VISIBLE);
            setProductName(flag);

            if (productFlag == 0) {
                PlanInfo.BuyUser person = null;
                if (productBean.getData1() != null && productBean.getData1().getPerson() != null) {
                    person = productBean.getData1().getPerson();
                }
                if (flag == 0) {
                    // Without a Google weekly plan nothing is drawn for the Google line, because
                    // every discount is derived from the weekly price.
                    if (g_p_week_id != null) {
                        PlanInfo.PriceData trail = productBean.getTrail();
                        // The trial card appears only when its show value is "1". Otherwise every
                        // regular card stays visible.
                        if (TextUtils.equals("1", trail.getShow())) {
                            String trialTxTNew = "";
                            String month = "";
                            if (!TextUtils.isEmpty(trail.getCntNew())) {
                                trialTxTNew = trail.getCntNew().split("##")[0];
                                month = trail.getCntNew().split("##")[1];
                            }
                            llIndTrial.setVisibility(View.VISIBLE);
                            // string switch on the trial name: hash code first, then the value
                            String trialName = trail.getName();
                            int nameHash = trialName.hashCode();
                            int trialIndex;
                            if (nameHash != 3645428) {
                                if (nameHash != 3704893) {
                                    trialIndex = nameHash == 104080000 && trialName.equals("month") ? 1 : -1;
                                } else {
                                    trialIndex = trialName.equals("year") ? 2 : -1;
                                }
                            } else {
                                trialIndex = trialName.equals("") ? 0 : -1;
                            }
                            // Case 1 hides the monthly card and prices the trial as the monthly
                            // plan, and case 2 does the same for the yearly plan. Case 0 hides
                            // only the weekly card. Each of these cases records the replaced
                            // plan's price in indTrailOldPrice, while -1 changes nothing.
                            switch (trialIndex) {
                                case 0:
                                    llIndWeek.setVisibility(View.GONE);
                                    indTrailOldPrice = g_p_week_id.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    break;
                                case 1:
                                    llIndMonth.setVisibility(View.GONE);
                                    indTrailOldPrice = g_p_month_id.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    tvIndTrialTitle.setText(StringDecoder.getInstance().getString(885));
                                    setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), g_p_week_id.getPrice(), g_p_month_id.getPrice());
                                    tvIndTrialPrice.setText(g_p_month_id.getPrice());
                                    break;
                                case 2:
                                    indTrailOldPrice = g_p_year_id.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    llIndYear.setVisibility(View.GONE);
                                    tvIndTrialTitle.setText(StringDecoder.getInstance().getString(881));
                                    setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), g_p_week_id.getPrice(), g_p_year_id.getPrice());
                                    tvIndTrialPrice.setText(g_p_year_id.getPrice());
                                    break;
                            }
                            // Stored as the individual trial so that selectBuyProduct and
                            // getProductUrl can recognise it by reference.
                            g_p_trial_id = trail;
                        } else {
                            llIndTrial.setVisibility(View.GONE);
                            llIndMonth.setVisibility(View.VISIBLE);
                            llIndYear.setVisibility(View.VISIBLE);
                            llIndWeek.setVisibility(View.VISIBLE);
                        }
                        // One-time prices are filled only when the yearly one-time plan exists,
                        // and the monthly and weekly ones are then assumed present. Otherwise all
                        // three one-time cards are hidden.
                        if (tv_one_year_price != null && one_year_id != null) {
                            tv_one_year_price.setText(one_year_id.getPrice());
                            tv_one_month_price.setText(one_month_id.getPrice());
                            tv_one_week_price.setText(one_week_id.getPrice());
                        } else {
                            ll_one_month.setVisibility(View.GONE);
                            ll_one_week.setVisibility(View.GONE);
                            ll_one_year.setVisibility(View.GONE);
                        }

                        if (tvIndWeekPrice != null)
                            tvIndWeekPrice.setText(g_p_week_id.getPrice());

                        // Each price is written before setDiscountPrice derives the struck-through
                        // reference price and the badge from the weekly price.
                        if (tvIndMonthPrice != null) {
                            tvIndMonthPrice.setText(g_p_month_id.getPrice());
                            setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), g_p_week_id.getPrice(), g_p_month_id.getPrice());
                        }

                        if (tvIndYearPrice != null) {
                            tvIndYearPrice.setText(g_p_year_id.getPrice());
                            setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), g_p_week_id.getPrice(), g_p_year_id.getPrice());
                        }
                    }
                } else if (flag == 1) {
                    // PayPal prices come from data1's person entry. Without that entry the cards
                    // keep whatever text they already had.
                    if (person != null) {
                        if (tvIndWeekPrice != null)
                            tvIndWeekPrice.setText(person.getWeek().getPrice());

                        if (tvIndMonthPrice != null) {
                            tvIndMonthPrice.setText(person.getMonth().getPrice());
                            setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), person.getWeek().getPrice(), person.getMonth().getPrice());
                        }

                        if (tvIndYearPrice != null) {
                            tvIndYearPrice.setText(person.getYear().getPrice());
                            setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), person.getWeek().getPrice(), person.getYear().getPrice());
                        }

                        llIndTrial.setVisibility(View.GONE);
                        llIndMonth.setVisibility(View.VISIBLE);
                        llIndYear.setVisibility(View.VISIBLE);
                        llIndWeek.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                setFamilyPriceShow(flag);
            }

            // With no selection, the default is the trial when it exists and the Google line is
            // active, and the monthly plan otherwise. With a selection, substring tests on its id
            // move it to the matching card of the active tab. Recurring selections (pType "0") may
            // move to the trial when that tab's trial is shown and passes the same test, and
            // one-time selections stay one-time. Every move goes through selectBuyProduct, which
            // redraws the highlight and the button.
            if (selectTrailType == null) {
                if (productFlag == 0) {
                    if (g_p_trial_id != null && flag == 0) {
                        selectBuyProduct(p_trial_id, g_p_trial_id);
                    } else {
                        selectBuyProduct(p_month_id, g_p_month_id);
                    }

                } else {//family

                    if (g_f_trial_id != null && flag == 0) {
                        selectBuyProduct(f_trial_id, g_f_trial_id);
                    } else {
                        selectBuyProduct(f_month_id, g_f_month_id);
                    }
                }
            } else {
                if (productFlag == 1) {
                    if (TextUtils.equals(selectTrailType.getpType(), "0")) {//档期
                        if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (g_f_trial_id != null && TextUtils.equals(g_f_trial_id.getShow(), "1") && g_f_trial_id.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                selectBuyProduct(f_trial_id, g_f_trial_id);
                            } else {
                                selectBuyProduct(f_month_id, g_f_month_id);
                            }
                        } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (g_f_trial_id != null && TextUtils.equals(g_f_trial_id.getShow(), "1") && g_f_trial_id.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                selectBuyProduct(f_trial_id, g_f_trial_id);
                            } else {
                                selectBuyProduct(f_year_id, g_f_year_id);
                            }
                        } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct(f_week_id, g_f_week_id);
                        }
                    } else {//onetime
                        if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct(f_month_id, one_f_month_id);
                        } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct(f_year_id, one_f_year_id);
                        } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct(f_week_id, one_f_week_id);
                        }
                    }

                } else {
                    if (TextUtils.equals(selectTrailType.getpType(), "0")) {//档期
                        if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (g_p_trial_id != null && TextUtils.equals(g_p_trial_id.getShow(), "1") && g_p_trial_id.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                selectBuyProduct(p_trial_id, g_p_trial_id);
                            } else {
                                selectBuyProduct(p_month_id, g_p_month_id);
                            }
                        } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (g_p_trial_id != null && TextUtils.equals(g_p_trial_id.getShow(), "1") && g_p_trial_id.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                selectBuyProduct(p_trial_id, g_p_trial_id);
                            } else {
                                selectBuyProduct(p_year_id, g_p_year_id);
                            }
                        } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct(p_week_id, g_p_week_id);
                        }
                    } else {//onetime
                        if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct(p_month_id, one_month_id);
                        } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct(p_year_id, one_year_id);
                        } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct(p_week_id, one_week_id);
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (ll_product_retry != null) {
                ll_product_retry.setVisibility(View.VISIBLE);
                ll_product.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Family counterpart of the individual drawing in setPriceShow. It reads the g_f_ and one_f_
     * plans and data1's family entry but reuses the same card views. It does not choose a
     * selection, since setPriceShow does that after it returns, and its exceptions reach
     * setPriceShow's catch.
     */
    private void setFamilyPriceShow(int flag) {
        if (productBean == null)
            return;

        PlanInfo.BuyUser family = null;
        setProductName(flag);

        // Same one-time rule as the individual tab: the yearly family plan must exist, and then
        // the monthly and weekly ones are assumed present.
        if (tv_one_year_price != null && one_f_year_id != null) {
            tv_one_year_price.setText(one_f_year_id.getPrice());
            tv_one_month_price.setText(one_f_month_id.getPrice());
            tv_one_week_price.setText(one_f_week_id.getPrice());
        } else {
            ll_one_month.setVisibility(View.GONE);
            ll_one_week.setVisibility(View.GONE);
            ll_one_year.setVisibility(View.GONE);
        }


        if (productBean.getData1() != null && productBean.getData1().getFamily() != null) {
            family = productBean.getData1().getFamily();
        }

        if (flag == 0) {
            // As with the individual tab, nothing is drawn for the Google line without a weekly
            // family plan.
            if (g_f_week_id != null) {
                PlanInfo.PriceData trail = productBean.getFamilyTrial();
                if (TextUtils.equals("1", trail.getShow())) {
                    String trialTxTNew = "";
                    String month = "";
                    if (!TextUtils.isEmpty(trail.getCntNew())) {
                        trialTxTNew = trail.getCntNew().split("##")[0];
                        month = trail.getCntNew().split("##")[1];
                    }
                    llIndTrial.setVisibility(View.VISIBLE);
                    // string switch on the trial name: hash code first, then the value
                    String trialName = trail.getName();
                    int nameHash = trialName.hashCode();
                    int trialIndex;
                    if (nameHash != 3645428) {
                        if (nameHash != 3704893) {
                            trialIndex = nameHash == 104080000 && trialName.equals("month") ? 1 : -1;
                        } else {
                            trialIndex = trialName.equals("year") ? 2 : -1;
                        }
                    } else {
                        trialIndex = trialName.equals("") ? 0 : -1;
                    }
                    switch (trialIndex) {
                        case 0:
                            llIndWeek.setVisibility(View.GONE);
                            indTrailOldPrice = g_f_week_id.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case 1:
                            llIndMonth.setVisibility(View.GONE);
                            indTrailOldPrice = g_f_month_id.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
                            tvIndTrialTitle.setText(StringDecoder.getInstance().getString(885));
                            tvIndTrialPrice.setText(g_f_month_id.getPrice());
                            setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), g_f_week_id.getPrice(), g_f_month_id.getPrice());
                            break;
                        case 2:
                            llIndYear.setVisibility(View.GONE);
                            indTrailOldPrice = g_f_year_id.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
                            tvIndTrialTitle.setText(StringDecoder.getInstance().getString(881));
                            tvIndTrialPrice.setText(g_f_year_id.getPrice());
                            setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), g_f_week_id.getPrice(), g_f_year_id.getPrice());
                            break;
                    }
                    // Stored as the family trial. setDiscountPrice checks it to decide the
                    // visibility of the family yearly badge.
                    g_f_trial_id = trail;
                } else {
                    llIndTrial.setVisibility(View.GONE);
                    llIndMonth.setVisibility(View.VISIBLE);
                    llIndYear.setVisibility(View.VISIBLE);
                    llIndWeek.setVisibility(View.VISIBLE);
                }
                if (tvIndWeekPrice != null)
                    tvIndWeekPrice.setText(g_f_week_id.getPrice());

                if (tvIndMonthPrice != null) {
                    tvIndMonthPrice.setText(g_f_month_id.getPrice());
                    setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), g_f_week_id.getPrice(), g_f_month_id.getPrice());
                }

                if (tvIndYearPrice != null) {
                    tvIndYearPrice.setText(g_f_year_id.getPrice());
                    setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), g_f_week_id.getPrice(), g_f_year_id.getPrice());
                }
            }
        } else if (flag == 1) {
            // PayPal family prices come from data1's family entry, and the trial card is always
            // hidden in this line.
            if (family != null) {
                if (tvIndWeekPrice != null)
                    tvIndWeekPrice.setText(family.getWeek().getPrice());

                if (tvIndMonthPrice != null) {
                    tvIndMonthPrice.setText(family.getMonth().getPrice());
                    setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), family.getWeek().getPrice(), family.getMonth().getPrice());
                }

                if (tvIndYearPrice != null) {
                    tvIndYearPrice.setText(family.getYear().getPrice());
                    setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), family.getWeek().getPrice(), family.getYear().getPrice());
                }


                llIndTrial.setVisibility(View.GONE);
                llIndMonth.setVisibility(View.VISIBLE);
                llIndYear.setVisibility(View.VISIBLE);
                llIndWeek.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Derives a reference price from the weekly price and writes it, struck through, next to a
     * plan. The weekly number is scaled by days: month = week / 7 * 30 and year = week / 7 * 365.
     * A weekly 7.00 gives 30.00 and 365.00; a monthly price of 20.00 then gives 1 - 20 / 30 =
     * 0.333, shown as "-33%" with the default locale's percent format. unit is compared with
     * decoded keys in order to choose which views are written.
     */
    private void setDiscountPrice(String unit, String week, String price) {
        try {
            // mwey is the weekly text with its numbers removed by UiUtils.removeNumeric, and it
            // prefixes every reference price written below.
            String mwey = UiUtils.removeNumeric(week);
            double weekPrice = UiUtils.extractNumber(week);

            // These are double divisions, so a zero weekly price gives 0 here and infinite or NaN
            // ratios below rather than an exception.
            double monthPrice = weekPrice / 7 * 30;
            double yieldPrice = weekPrice / 7 * 365;

            // The "##0.00" pattern always prints two decimals and at least one integer digit, so
            // 30 becomes "30.00" and 0.5 becomes "0.50", using the default locale's symbols.
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String monPrice = decimalFormat.format(monthPrice);
            String yieldPriceS = decimalFormat.format(yieldPrice);

            NumberFormat percentageFormat = NumberFormat.getPercentInstance();
            String percentage = "";


            // The first two branches write the yearly reference price. The badge becomes
            // INVISIBLE, keeping its space, once the individual trial field is set (first branch)
            // or the family trial field is set (second branch).
            if (TextUtils.equals(unit, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tvIndYearOldPrice.setText(mwey + yieldPriceS);
                percentage = percentageFormat.format(1 - (UiUtils.extractNumber(price) / yieldPrice));
                tvIndYearPercentage.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (g_p_trial_id == null) {
                    tvIndYearPercentage.setVisibility(View.VISIBLE);
                } else {
                    tvIndYearPercentage.setVisibility(View.INVISIBLE);
                }
            } else if (TextUtils.equals(unit, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tvIndYearOldPrice.setText(mwey + yieldPriceS);
                percentage = percentageFormat.format(1 - (UiUtils.extractNumber(price) / yieldPrice));
                tvIndYearPercentage.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (g_f_trial_id == null) {
                    tvIndYearPercentage.setVisibility(View.VISIBLE);
                } else {
                    tvIndYearPercentage.setVisibility(View.INVISIBLE);
                }
            } else if (TextUtils.equals(unit, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The monthly branch writes the reference price and the saving as a percentage
                // prefixed with "-".
                tvIndMonthOldPrice.setText(mwey + monPrice);
                percentage = percentageFormat.format(1 - (UiUtils.extractNumber(price) / monthPrice));
                tvIndMonthPercentage.setText("-" + percentage);
            } else if (TextUtils.equals(unit, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The last two branches put the monthly or the yearly reference price on the trial
                // card, matching the plan the trial replaced.
                tvIndTrialOldPrice.setText(mwey + monPrice);
            } else if (TextUtils.equals(unit, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tvIndTrialOldPrice.setText(mwey + yieldPriceS);
            }
        } catch (Exception e) {
            // Any parse or format failure is swallowed, and the views keep whatever was written
            // before the failing step.
            System.out.println();
        }


    }

    /**
     * Card titles depend on the payment line: 0 uses string-table titles and any other value uses
     * fixed decoded titles. The parameter shadows the payLine field and holds whatever the caller
     * passes.
     */
    private void setProductName(int payLine) {
        if (payLine == 0) {
            tvIndMonthTitle.setText(StringDecoder.getInstance().getString(885));
            tvIndYearTitle.setText(StringDecoder.getInstance().getString(881));
            tvIndWeekTitle.setText(StringDecoder.getInstance().getString(898));
        } else {
            tvIndMonthTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tvIndYearTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tvIndWeekTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * One-time setup run from onViewCreated: icons, static texts, strike-through on the three
     * old-price views, the pull-to-refresh hook and two clickable spans. setProductName(0) sets
     * the Google titles before any price is drawn.
     */
    private void initView() {
        iv_s_r_lg.setMyImageDrawable(300);
        iv_s_tr.setMyImageDrawable(373);
        iv_s_wa.setMyImageDrawable(130);
        iv_s_teleg.setMyImageDrawable(259);
        iv_s_itop.setMyImageDrawable(321);
        tv_one_year_title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tv_one_month_title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tv_one_week_title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tv_xcid.setText(AppUtils.getAndroidId(App.getInstance()));
        tv_family_title.setText(StringDecoder.getInstance().getString(931));
        tv_p_d_1.setText(StringDecoder.getInstance().getString(920));
        tv_user_syn.setText(StringDecoder.getInstance().getString(948));
        tv_fam.setText(StringDecoder.getInstance().getString(919));
        tv_ind.setText(StringDecoder.getInstance().getString(921));
        tvSectionTitle1.setText(StringDecoder.getInstance().getString(923));
        tvSectionTitle2.setText(StringDecoder.getInstance().getString(915));
        tvSectionTitle3.setText(StringDecoder.getInstance().getString(920));
        tvSectionTitle4.setText(StringDecoder.getInstance().getString(933));
        tvSectionTitle5.setText(StringDecoder.getInstance().getString(982));
        tvSectionTitle6.setText(StringDecoder.getInstance().getString(918));
        tvSectionTitle7.setText(StringDecoder.getInstance().getString(1259));
        tvSectionTitle8.setText(StringDecoder.getInstance().getString(1282));
        tv_current_plan_text.setText(StringDecoder.getInstance().getString(916));
        tvCancelSub.setText(StringDecoder.getInstance().getString(930));
        setProductName(0);
        tv_r_txt_title.setText(StringDecoder.getInstance().getString(1126));
        tv_r_txt_des.setText(StringDecoder.getInstance().getString(1135));
        tvIndYearOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvIndMonthOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvIndTrialOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Pull-to-refresh, also started by the retry button and by RefreshEvent, refreshes
        // membership through verifySp, which ends the refresh animation.
        swipeRefresh.setOnRefreshListener(refreshLayout -> {
            verifySp(new PriceRefreshListener(this));
        });
        // The restore link covers the last occurrence of the keyword inside the description. The
        // keyword must occur, because a start of -1 makes setSpan throw and this block has no try.
        String description = UiUtils.getString3(R.string.tap_Restore_text);
        String keyword = UiUtils.getString3(R.string.tap_Restore_text2);
        SpannableString spannableString = new SpannableString(description);
        ClickableRestoreSpan clickableRestoreSpan = new ClickableRestoreSpan(getContext(), "",
                new ClickableRestoreSpan.onClockRestore() {
                    @Override
                    public void clockRestore() {
                        // Tapping restore reports the event and re-verifies membership. The
                        // success toast appears only when verifySp succeeds.
                        EventReporter.reportTripleIntEvent(5, mSource, 1);
                        verifySp(new PriceCallback() {
                            @Override
                            public void onResult(boolean changed) {
                                ToastUtil.show(UiUtils.getString3(R.string.refresh_success));
                            }

                            @Override
                            public void onError(String reason) {
                            }
                        });
                    }
                });
        int startIndex = description.lastIndexOf(keyword);
        int endIndex = startIndex + keyword.length();
        spannableString.setSpan(clickableRestoreSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_restore_text.setMovementMethod(LinkMovementMethod.getInstance()); // 设置可点击
        tv_restore_text.setHighlightColor(getResources().getColor(R.color.abU)); // 设置选中背景色
        tv_restore_text.setText(spannableString);
        // The terms link is built the same way but inside a try, so a missing keyword only leaves
        // tv_terms_text without its text.
        try {
            String description1 = StringDecoder.getInstance().getString(1295);
            String keyword1 = StringDecoder.getInstance().getString(728);
            SpannableString spannableString1 = new SpannableString(description1);
            ClickableRestoreSpan clickableRestoreSpan1 = new ClickableRestoreSpan(getContext(), "", new ClickableRestoreSpan.onClockRestore() {
                        @Override
                        public void clockRestore() {
                            TermsActivity.startActivity(getActivity());
                        }
                    }
            );
            int startIndex1 = description1.lastIndexOf(keyword1);
            int endIndex1 = startIndex1 + keyword1.length();
            spannableString1.setSpan(clickableRestoreSpan1, startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_terms_text.setMovementMethod(LinkMovementMethod.getInstance()); // 设置可点击
            tv_terms_text.setHighlightColor(getResources().getColor(R.color.abU)); // 设置选中背景色
            tv_terms_text.setText(spannableString1);
        } catch (Exception e) {

        }
        tv_sub_terms.setText(StringDecoder.getInstance().getString(1025));
        rb_google.setChecked(true);
    }

    /**
     * Fills the notice panel from SignDialog.detailBean, which getPriceData has already checked
     * for null. The body text depends on VIP state. The update link is built from the bean
     * captured here when it is tapped, and AppUtils.buildDynamicLink produces the path that
     * StorageDirs opens.
     */
    private void setNoSubNotice() {
        final ShareResponse.DataBean.GdNstllBean detail = SignDialog.detailBean;

        tv_n_d_title.setText(detail.getTitle());
        tv_n_d_txt.setText(AppConfig.getInstance().isVip() ? StringDecoder.getInstance().getString(1425) : StringDecoder.getInstance().getString(1427));
        tv_n_d_update.setText(detail.getUpdate());

        tv_n_d_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = AppUtils.buildDynamicLink(detail.getL1(), detail.getA1(), detail.getU_product(), detail.getU_status());
                StorageDirs.openUrl(getActivity(), path);
            }
        });
    }

    /**
     * Writes width and height straight into the existing LayoutParams, which Android reads as
     * pixels. Setting them back makes the view request a new layout.
     */
    private void setLayoutParams(LinearLayout ll, int dpWidth, int dpHeight) {
        ViewGroup.LayoutParams params = ll.getLayoutParams();
        params.width = dpWidth;
        params.height = dpHeight;
        ll.setLayoutParams(params);
    }

    /**
     * Draws the membership card. Non-VIP users get the free label and all plan details hidden. For
     * VIP users: logged out uses the local Google purchase; bb or an empty purchase list uses the
     * server plan; ubt shows the local plan plus the server block; tbu alone shows the local plan;
     * neither flag shows the local plan with the sync prompt. The body sits in a try, so a failure
     * such as a bad expiry number stops drawing at that point.
     */
    private void setSubStatus() {

        try {

            if (AppConfig.getInstance().isVip()) {
                card_identity.setVisibility(View.VISIBLE);
                cardPlan.setVisibility(View.VISIBLE);
                tvUserFree.setVisibility(View.GONE);
                iv_go_vp2.setVisibility(View.VISIBLE);

                tvUserCurrentProduct.setVisibility(View.VISIBLE);
                tvUserCurrentType.setVisibility(View.VISIBLE);

                if (UserSession.isLoggedIn()) {
                    // bb or an empty local purchase list switches to the plan reported by
                    // UserSession, and the sync prompt and server block are hidden.
                    if (UserSession.getUserInfo().bb || BillingManager.getInstance().getPurchases().size() < 1) {
                        setUserServerCurrentPlan();
                        tv_user_syn.setVisibility(View.GONE);
                        ll_user_server_plan.setVisibility(View.GONE);
                        view_div.setVisibility(View.GONE);
                        iv_go_vp1.setVisibility(View.GONE);
                    } else {
                        if (UserSession.getUserInfo().tbu || UserSession.getUserInfo().ubt) {
                            if (UserSession.getUserInfo().ubt) {
                                setUserLocalCurrentPlan(true);
                                tv_user_syn.setVisibility(View.GONE);
                                ll_user_server_plan.setVisibility(View.VISIBLE);
                                view_div.setVisibility(View.VISIBLE);
                                iv_go_vp1.setVisibility(View.VISIBLE);
                            } else if (UserSession.getUserInfo().tbu && !UserSession.getUserInfo().ubt) {
                                setUserLocalCurrentPlan(false);
                                tv_user_syn.setVisibility(View.GONE);
                                ll_user_server_plan.setVisibility(View.GONE);
                                view_div.setVisibility(View.GONE);
                                iv_go_vp1.setVisibility(View.GONE);
                            }

                        } else {
                            //未同步
                            setUserLocalCurrentPlan(false);
                            // Offers the sync prompt tv_user_syn, whose click opens
                            // showBindAccountDialog.
                            tv_user_syn.setVisibility(View.VISIBLE);
                            ll_user_server_plan.setVisibility(View.GONE);
                            view_div.setVisibility(View.GONE);
                            iv_go_vp1.setVisibility(View.GONE);
                        }
                    }
                } else {
                    setUserLocalCurrentPlan(false);
                    tv_user_syn.setVisibility(View.GONE);
                    ll_user_server_plan.setVisibility(View.GONE);
                    view_div.setVisibility(View.GONE);
                    iv_go_vp1.setVisibility(View.GONE);
                }

                // Hides the cancel link when AppConfig disables it, overriding any visibility set
                // by the plan methods above.
                if (AppConfig.getInstance().isCancelDisabled()) {
                    tvCancelSub.setVisibility(View.GONE);
                }

            } else {
                tv_user_syn.setVisibility(View.GONE);
                llAddFamily.setVisibility(View.GONE);
                cardPlan.setVisibility(View.GONE);
                card_identity.setCardBackgroundColor(getResources().getColor(R.color.aDN));
                card_identity.setVisibility(View.GONE);
                tvUserFree.setVisibility(View.VISIBLE);
                iv_go_vp2.setVisibility(View.GONE);

                tvUserCurrentProduct.setVisibility(View.GONE);
                tvUserCurrentType.setVisibility(View.GONE);
                ll_user_server_plan.setVisibility(View.GONE);
                view_div.setVisibility(View.GONE);
                iv_go_vp1.setVisibility(View.GONE);
            }

            // The code gift is shown only while this fragment is the visible page of HomeActivity.
            if (getActivity() instanceof HomeActivity && getUserVisibleHint()) {
                ((HomeActivity) getActivity()).showCodeGift();
            }

            if (AppConfig.getInstance().isBottomHidden()) {
                rl_bottom.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Shows the plan UserSession reports. val 1 selects the family styling and the add-family row,
     * where the cancel link shows with bb or with a current Google purchase; other values use the
     * individual styling. sub "0" shows an expiry date from expires_date_ms, or a fallback string
     * when that is empty or "0". Otherwise it shows the name pn, or part of the Google name for
     * pid.
     */
    private void setUserServerCurrentPlan() {
        if (UserSession.getUserInfo().val == 1) {
            llAddFamily.setVisibility(View.VISIBLE);
            card_identity.setCardBackgroundColor(getResources().getColor(R.color.aFn));
            tvUserCurrentType.setText(StringDecoder.getInstance().getString(919));
            if (UserSession.getUserInfo().bb) {
                tvAddFamilyBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                tvCancelSub.setVisibility(View.VISIBLE);
            } else {
                tvAddFamilyBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BillingManager.getInstance().getCurrentPurchase() == null)
                    tvCancelSub.setVisibility(View.GONE);
                else {
                    tvCancelSub.setVisibility(View.VISIBLE);
                }
            }
        } else {
            llAddFamily.setVisibility(View.GONE);
            card_identity.setCardBackgroundColor(getResources().getColor(R.color.aHV));
            tvUserCurrentType.setText(StringDecoder.getInstance().getString(921));
        }
        if (TextUtils.equals(UserSession.getUserInfo().sub, "0")) {
            if (!TextUtils.isEmpty(UserSession.getUserInfo().expires_date_ms) && !TextUtils.equals("0", UserSession.getUserInfo().expires_date_ms)) {
                // expires_date_ms is parsed with Long.parseLong. Non-numeric text throws
                // NumberFormatException, which setSubStatus catches.
                tvUserCurrentProduct.setText(UiUtils.formatString(StringDecoder.getInstance().getString(877), DateUtil.formatMonthDayYear(Long.parseLong(!TextUtils.isEmpty(UserSession.getUserInfo().expires_date_ms) ? UserSession.getUserInfo().expires_date_ms : "0"))));
            } else {
                tvUserCurrentProduct.setText(StringDecoder.getInstance().getString(1148));
            }
        } else {
            if (!TextUtils.isEmpty(UserSession.getUserInfo().pn)) {
                tvUserCurrentProduct.setText(UserSession.getUserInfo().pn);
            } else if (!TextUtils.isEmpty(UserSession.getUserInfo().pid)) {
                String subName = getGoogleSubName(UserSession.getUserInfo().pid);
                if (!TextUtils.isEmpty(subName)) {
                    // Google names are split on '-', and index 1 is the part after the first '-',
                    // so "A-B" gives "B". A non-empty name without '-' would throw here.
                    tvUserCurrentProduct.setText(subName.split("-")[1]);
                }
            }
        }

    }


    /**
     * Shows the plan of the first Google purchase in BillingManager; an empty list leaves the
     * views untouched. With isSetServerValue, the server block (tv_server_user_*) is filled from
     * UserSession the way setUserServerCurrentPlan fills the main card. Otherwise the family
     * styling follows a substring test on the local plan name. Either way the main card gets the
     * name split on '-': "A-B" gives type "A" and product "B".
     */
    private void setUserLocalCurrentPlan(boolean isSetServerValue) {
        List<Purchase> purchaseList = BillingManager.getInstance().getPurchases();
        if (purchaseList.size() > 0) {
            Purchase userPurchase = purchaseList.get(0);
            String subName = getGoogleSubName((String) userPurchase.getProducts().get(0));
            if (!TextUtils.isEmpty(subName)) {
                if (isSetServerValue) {
                    if (UserSession.getUserInfo().val == 1) {
                        llAddFamily.setVisibility(View.VISIBLE);
                        card_identity.setCardBackgroundColor(getResources().getColor(R.color.aFn));
                        tv_server_user_current_type.setText(StringDecoder.getInstance().getString(919));
                        if (UserSession.getUserInfo().bb) {
                            tvAddFamilyBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            tvCancelSub.setVisibility(View.VISIBLE);
                        } else {
                            tvAddFamilyBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (BillingManager.getInstance().getCurrentPurchase() == null)
                                tvCancelSub.setVisibility(View.GONE);
                            else {
                                tvCancelSub.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        llAddFamily.setVisibility(View.GONE);
                        card_identity.setCardBackgroundColor(getResources().getColor(R.color.aHV));
                        tv_server_user_current_type.setText(StringDecoder.getInstance().getString(921));
                    }
                    if (TextUtils.equals(UserSession.getUserInfo().sub, "0")) {
                        if (!TextUtils.isEmpty(UserSession.getUserInfo().expires_date_ms) && !TextUtils.equals("0", UserSession.getUserInfo().expires_date_ms)) {
                            tv_server_user_current_product.setText(UiUtils.formatString(StringDecoder.getInstance().getString(877), DateUtil.formatMonthDayYear(Long.parseLong(!TextUtils.isEmpty(UserSession.getUserInfo().expires_date_ms) ? UserSession.getUserInfo().expires_date_ms : "0"))));
                        } else {
                            tv_server_user_current_product.setText(StringDecoder.getInstance().getString(1148));
                        }
                    } else {
                        if (!TextUtils.isEmpty(UserSession.getUserInfo().pn)) {
                            tv_server_user_current_product.setText(UserSession.getUserInfo().pn);
                        } else if (!TextUtils.isEmpty(UserSession.getUserInfo().pid)) {
                            String subName1 = getGoogleSubName(UserSession.getUserInfo().pid);
                            if (!TextUtils.isEmpty(subName1)) {
                                tv_server_user_current_product.setText(subName1.split("-")[1]);
                            }
                        }
                    }
                } else {
                    if (subName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        tvAddFamilyBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        llAddFamily.setVisibility(View.VISIBLE);
                        card_identity.setCardBackgroundColor(getResources().getColor(R.color.aFn));
                    } else {
                        llAddFamily.setVisibility(View.GONE);
                        card_identity.setCardBackgroundColor(getResources().getColor(R.color.aHV));
                    }

                }
                tvUserCurrentType.setText(subName.split("-")[0]);
                tvUserCurrentProduct.setText(subName.split("-")[1]);
            }

            // A purchase that does not auto-renew shows the fallback text in place of the product
            // name.
            if (!userPurchase.isAutoRenewing()) {
                tvUserCurrentProduct.setText(StringDecoder.getInstance().getString(1148));
            }
        }
    }

    /**
     * Maps a Google product id to a display name through nested substring tests on decoded
     * strings. The first passing test wins, and no match or an empty id gives "". Callers split
     * any non-empty result on '-'.
     */
    private String getGoogleSubName(String subProductId) {
        String result = "";
        if (TextUtils.isEmpty(subProductId))
            return result;

        if (subProductId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (subProductId.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            else if (subProductId.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            else if (subProductId.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            if (subProductId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                if (subProductId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    result = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    if (subProductId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        result = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
            }
        }

        return result;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.h16palettes_simples;
    }

    /**
     * Sets the drawables of the payment-line flags and the trial flag by IconImageView index.
     */
    @Override
    public void setViewText() {

        ivFlagGoogle.setMyImageDrawable(207);
        ivFlagPaypal.setMyImageDrawable(24);
        iv_free_flag.setMyImageDrawable(555);
        ivFlagLeft.setMyImageDrawable(556);
        ivFlagRight.setMyImageDrawable(554);
    }

    /**
     * Loads prices and membership only after onViewCreated has bound the views, as guarded by
     * viewCreated and load.
     */
    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            getPriceData();
            setSubStatus();
        }

    }

    /**
     * Reads the arguments with the same decoded keys newInstance used, then reports the page view
     * unless mSource is 7. viewCreated is set before initView so that lazyLoad may proceed, and
     * forceLoad starts loading at once.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mSource = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mtID = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (mSource != 7) {
            EventReporter.reportTwoIntCode(mSource, 1);
        }
        viewCreated = true;
        initView();
        if (forceLoad) {
            getPriceData();
            setSubStatus();
        }

    }

    /**
     * Each time the page becomes visible it reports the view and may show the duplicate-billing
     * dialog. This can run before onViewCreated, while mSource still holds its default of 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventReporter.reportTwoIntCode(mSource, 1);
            checkUserDoubleBill();
        }
    }

    /**
     * Listens on RxBus on the main thread. Login, logout and sync events reload details, re-verify
     * membership, refresh UserSession and reload prices. They then prompt account binding for a
     * logged-in user with a current Google purchase and neither tbu nor ubt. LoginStateEvent
     * reloads prices only when payment is enabled, may open the code gift once, and sends
     * logged-out users to page "28". RefreshEvent starts a pull refresh.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable().observeOn(
                AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object paramObject) {
                        if (null != paramObject) {
                            if (paramObject.equals(ApiConstants.EVENT_LOGIN)
                                    || paramObject.equals(ApiConstants.EVENT_LOGOUT)
                                    || paramObject.equals(ApiConstants.EVENT_SYNC)) {
                                VipRepository.getInstance().loadProductDetails(
                                        new VipRepository.DataCallback() {
                                            @Override
                                            public void onSuccess(PlanInfo.Data plans) {
                                                verifySp(new PriceCallback() {
                                                    @Override
                                                    public void onResult(boolean changed) {
                                                        // UserSession is refreshed before getPriceData and
                                                        // before the flag checks below, so both see the
                                                        // refreshed flags.
                                                        UserSession.refresh(App.getContext());
                                                        getPriceData();
                                                        if (BillingManager.getInstance().getCurrentPurchase() != null && UserSession.isLoggedIn()) {
                                                            if (!UserSession.getUserInfo().tbu && !UserSession.getUserInfo().ubt) {
                                                                showBindAccountDialog(getActivity(), StringDecoder.getInstance().getString(969), "2");
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(String reason) {

                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFailure(String message) {
                                            }
                                        });
                            } else if (paramObject instanceof LoginStateEvent) {
                                if (AppConfig.getInstance().isPaymentEnabled()) {
                                    VipRepository.getInstance().loadProductDetails(
                                            new VipRepository.DataCallback() {
                                                @Override
                                                public void onSuccess(PlanInfo.Data plans) {
                                                    verifySp(new PriceCallback() {
                                                        @Override
                                                        public void onResult(boolean changed) {
                                                            getPriceData();
                                                        }

                                                        @Override
                                                        public void onError(String reason) {
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onFailure(String message) {
                                                }
                                            });
                                } else {
                                    // With payment disabled, membership is still re-verified, but
                                    // no callback runs and prices are not reloaded.
                                    verifySp(null);
                                }
                                if (getActivity() instanceof HomeActivity && ((LoginStateEvent) paramObject).flag == 0) {
                                    // The preference is cleared before the gift opens, so the gift
                                    // opens only for the first flag-0 event while the preference
                                    // stays false.
                                    boolean showCouponDialogRecord = PreferenceUtil.getBoolean2(App.getContext(), PrefKeys.SHOW_CODE_GIFT, true);
                                    if (showCouponDialogRecord) {
                                        PreferenceUtil.setBoolean(App.getContext(), PrefKeys.SHOW_CODE_GIFT, false);
                                        ((HomeActivity) getActivity()).onCodeGiftClick();
                                    }
                                }
                                if (!UserSession.isLoggedIn()) {
                                    if (getActivity() != null) {
                                        ContentLauncher.openWebPage(getActivity(), "28", "");
                                    }
                                }
                            } else if (paramObject instanceof RefreshEvent) {
                                // autoRefresh runs the refresh listener set in initView.
                                swipeRefresh.autoRefresh();
                            }
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * verify google play sub status
     */
    private void verifySp(final PriceCallback callback) {
        // Refreshes membership through VipRepository. On success it stops the refresh animation,
        // passes data to the callback as a Boolean and then redraws the membership card; data must
        // be a non-null Boolean, since unboxing null throws. On error it only stops the animation,
        // and the callback is not called at all. A null callback is allowed.
        VipRepository.getInstance().refreshMemberInfo(new PurchaseCallback() {
            @Override
            public void onSuccess(@Nullable Object data) {

                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
                if (callback != null) {
                    callback.onResult((Boolean) data);
                }
                setSubStatus();

            }

            @Override
            public void onError(@Nullable Object data) {
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
            }
        });
    }

    /**
     * Draws loaded data only while the activity is alive. The Google line is the starting line
     * when AppConfig enables or restricts payment, and PayPal otherwise.
     */
    private void setFinalShowData() {
        if (getActivity() != null && !getActivity().isFinishing()) {

            if (ll_product_retry != null) {
                ll_product_retry.setVisibility(View.GONE);
                ll_product.setVisibility(View.VISIBLE);
            }

            ll_product.setVisibility(View.VISIBLE);
            if (AppConfig.getInstance().isPaymentEnabled() || AppConfig.getInstance().isPaymentRestricted()) {
                resetProductStatus(0);
            } else {
                resetProductStatus(1);
            }
        }
    }


    /**
     * Static, so other screens can show the same sync prompt. lable goes to the dialog's first
     * argument. Confirming asks BillingManager2 to check the subscription and toasts the outcome,
     * and cancel does nothing.
     */
    public static void showBindAccountDialog(Context context, String desTxt, String lable) {

        ConfirmDialog confirmDialog = new ConfirmDialog(context, lable, StringDecoder.getInstance().getString(948), StringDecoder.getInstance().getString(941), StringDecoder.getInstance().getString(589), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {

                BillingManager2.getInstance().checkSubscription(new BillingManager2.ResultCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.show(StringDecoder.getInstance().getString(972));
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.show(StringDecoder.getInstance().getString(970));
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });

        confirmDialog.show();
        confirmDialog.setMessage(desTxt);
    }

    /**
     * Only logged-out users get a redraw on resume. For logged-in users the status is redrawn
     * after each successful verifySp.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!UserSession.isLoggedIn())
            setSubStatus();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request code 182 only. With payment enabled it reloads details and verifies
        // membership, then setFinalShowData redraws the productBean already held, which resets the
        // selection. Otherwise it only re-verifies membership.
        if (requestCode == 182) {
            if (AppConfig.getInstance().isPaymentEnabled()) {
                VipRepository.getInstance().loadProductDetails(
                        new VipRepository.DataCallback() {
                            @Override
                            public void onSuccess(PlanInfo.Data plans) {
                                verifySp(new PriceCallback() {
                                    @Override
                                    public void onResult(boolean changed) {
                                        setFinalShowData();
                                    }

                                    @Override
                                    public void onError(String reason) {
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String message) {
                            }
                        });
            } else {
                verifySp(new PriceCallback() {
                    @Override
                    public void onResult(boolean changed) {
                    }

                    @Override
                    public void onError(String reason) {
                    }
                });
            }
        }
    }

    /**
     * Warns when BillingManager holds more than one purchase. The static isShowDBDialog is cleared
     * after showing, so the dialog appears at most once while the class stays loaded, and never
     * when the SHOW_DOUBLE_BILL_DIALOG preference is false. Only the confirm button remains, and
     * it opens a decoded URL.
     */
    private void checkUserDoubleBill() {
        if (BillingManager.getInstance().getPurchases().size() > 1) {
            boolean isSeclose = PreferenceUtil.getBoolean2(getContext(), PrefKeys.SHOW_DOUBLE_BILL_DIALOG, true);
            if (isSeclose && isShowDBDialog) {
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), StringDecoder.getInstance().getString(1145),
                        StringDecoder.getInstance().getString(930),
                        StringDecoder.getInstance().getString(1147), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        StorageDirs.openUrl(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                confirmDialog.show();
                confirmDialog.setMessage(StringDecoder.getInstance().getString(1146));
                confirmDialog.hideCancelButton();
                isShowDBDialog = false;
            }
        }
    }

    /**
     * Hands the new id to BillingManager2.showPaywall. Success toasts and re-verifies membership,
     * and an error toasts a decoded prefix joined to the error object's string form.
     */
    private void upgradeSub(String newSubID) {
        BillingManager2.getInstance().showPaywall(getActivity(), newSubID, new PurchaseCallback() {
            @Override
            public void onSuccess(@Nullable Object data) {
                ToastUtil.show(UiUtils.getString3(R.string.prodcat_sub_success));
                verifySp(null);
            }

            @Override
            public void onError(@Nullable Object data) {
                ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
            }
        });

    }

    /**
     * Hands the new id to BillingManager2.hidePaywall, with the same success and error handling as
     * upgradeSub but a different success message.
     */
    private void resumeSub(String newSubID) {
        BillingManager2.getInstance().hidePaywall(getActivity(), newSubID, new PurchaseCallback() {
            @Override
            public void onSuccess(@Nullable Object data) {
                ToastUtil.show(StringDecoder.getInstance().getString(884));
                verifySp(null);
            }

            @Override
            public void onError(@Nullable Object data) {
                ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
            }
        });
    }

    /**
     * Reports the purchase attempt, then opens the payment page. payType is an event code derived
     * from the plan. A String id maps to 2, 3 or 7 by substring tests. A PriceData maps to 9 for
     * either trial, otherwise to 20, 21 or 19 when pType is "1" and to 2, 3 or 7 when it is not.
     */
    private void getProductUrl(String payLab, Object subData) {
        String payMethod = "";
        String payType = "";
        if (subData instanceof String) {
            String data = (String) subData;
            if (data.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                payType = "2";
            } else if (data.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                payType = "3";
            } else if (data.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                payType = "7";
            }
        } else if (subData instanceof PlanInfo.PriceData) {
            PlanInfo.PriceData subProductId = (PlanInfo.PriceData) subData;
            if (subProductId == g_p_trial_id || subProductId == g_f_trial_id) {
                payType = "9";
            } else {
                if (subProductId.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals("1", subProductId.getpType())) {
                        payType = "20";
                    } else
                        payType = "2";
                } else if (subProductId.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals("1", subProductId.getpType())) {
                        payType = "21";
                    } else
                        payType = "3";
                } else if (subProductId.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals("1", subProductId.getpType())) {
                        payType = "19";
                    } else
                        payType = "7";
                }
            }
        }
        // The current selection, not subData, can override the code: when its cntNew contains the
        // tested substring and its id contains "year" or "month", payType becomes 35 or 34.
        if (selectTrailType != null) {
            if (!TextUtils.isEmpty(selectTrailType.getCntNew()) && selectTrailType.getCntNew().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && !TextUtils.isEmpty(selectTrailType.getId())) {
                if (selectTrailType.getId().contains("year")) {
                    payType = "35";
                } else if (selectTrailType.getId().contains("month")) {
                    payType = "34";
                }
            }
        }
        // payMethod is 1 for the individual tab and 3 for family. src and subTag are both 1 for
        // Google and 2 for any other provider.
        payMethod = productFlag == 0 ? "1" : "3"; // family
        String src = TextUtils.equals(payLab, AppConfig.getInstance().googleProvider) ? "1" : "2";
        String subTag = TextUtils.equals(payLab, AppConfig.getInstance().googleProvider) ? "1" : "2";
        EventReporter.reportVersionEvent(payType, mSource, payMethod, src, subTag);
        // Google purchases pass no callback and show no progress. PayPal shows a progress dialog
        // that the callback dismisses, with a toast on error.
        if (TextUtils.equals(payLab, AppConfig.getInstance().googleProvider)) {
            VipRepository.getInstance().openPayPage(getActivity(), payLab, subData, null);
        } else {
            showProgressDialog();
            VipRepository.getInstance().openPayPage(getActivity(), payLab, subData, new PurchaseCallback() {
                @Override
                public void onSuccess(@Nullable Object data) {
                    dismissProgressDialog();
                }

                @Override
                public void onError(@Nullable Object data) {
                    dismissProgressDialog();
                    ToastUtil.show(StringDecoder.getInstance().getString(1266));
                }
            });
        }
    }

    /**
     * Used after the account chooser. It refreshes membership first, and since verifySp skips the
     * callback on error, the purchase with the chosen uid starts only after a successful refresh.
     * Both purchase callbacks are empty.
     */
    private void getProductUrlGoogle(PlanInfo.PriceData subData, String uid) {
        verifySp(new PriceCallback() {
            @Override
            public void onResult(boolean changed) {
                BillingManager2.getInstance().purchaseWithPendingId(getActivity(), "", subData, uid, new PurchaseCallback() {
                    @Override
                    public void onSuccess(@Nullable Object data) {
                    }

                    @Override
                    public void onError(@Nullable Object data) {
                    }
                });
            }

            @Override
            public void onError(String reason) {
            }
        });
    }

    /**
     * Maps the individual PayPal ids to decoded names; family ids and unknown ids give "".
     * TextUtils.equals treats two nulls as equal, so a null productId matches the first p_ id that
     * is still unset.
     */
    private String getSubName(String productId) {

        if (TextUtils.equals(productId, p_week_id)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(productId, p_month_id)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(productId, p_year_id)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return "";
    }
}
