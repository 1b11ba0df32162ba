/*
 * Shows the subscription plans and runs the purchase flow for them. Plan data arrives as a
 * PlanInfo.Data from VipRepository.loadProductDetails and is stored in productBean.
 * setFinalShowData then calls resetProductStatus, which copies it into the price fields with
 * setProductValue and renders it with setPriceShow, setFamilyPriceShow and selectBuyProduct.
 * Shared state is payLine (0 for Google Play, 1 for PayPal), the current selection
 * selectTrailType, and the PriceData fields that the selection is compared against by reference.
 * The buy button sends the selection through buyProduct. That method checks session flags and any
 * existing Google purchase, then either shows a dialog or opens the pay page in getProductUrl. Bus
 * events and pull-to-refresh re-verify membership through verifySp.
 */
package com.ixtavex.dazoppy.ui.activity;

import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.billing.PriceCallback;
import com.ixtavex.dazoppy.billing.BillingManager2;
import com.ixtavex.dazoppy.billing.VipRepository;
import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.dialogs.SignDialog;
import com.ixtavex.dazoppy.billing.BillingManager;
import com.ixtavex.dazoppy.billing.PurchaseCallback;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.PlanInfo;
import com.ixtavex.dazoppy.data.event.PurchaseUpdatedEvent;
import com.ixtavex.dazoppy.data.event.RefreshPriceEvent;
import com.ixtavex.dazoppy.ui.dialogs.AccountChooserDialog;
import com.ixtavex.dazoppy.ui.dialogs.ConfirmDialog;
import com.ixtavex.dazoppy.ui.dialogs.ErrorDialog;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.ClickGuard;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.SpanUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PurchaseActivity extends BaseActivity {
    @BindView(R.id.r_pay_google)
    RelativeLayout r_pay_google;
    @BindView(R.id.r_pay_pal)
    RelativeLayout r_pay_pal;
    @BindView(R.id.iv_google)
    IconImageView googleIcon;
    @BindView(R.id.iv_paypal)
    IconImageView paypalIcon;
    @BindView(R.id.rb_google)
    RadioButton rb_google;
    @BindView(R.id.rb_paypal)
    RadioButton rb_paypal;
    @BindView(R.id.tv_ind_month_percentage)
    TextView tvIndMonthPercentage;
    @BindView(R.id.tv_ind_year_old_price)
    TextView tvIndYearOldPrice;
    @BindView(R.id.tv_ind_month_old_price)
    TextView tvIndMonthOldPrice;
    @BindView(R.id.tv_benefit_1)
    TextView tvBenefit1;
    @BindView(R.id.tv_benefit_2)
    TextView tvBenefit2;
    @BindView(R.id.tv_benefit_3)
    TextView tvBenefit3;
    @BindView(R.id.tv_benefit_4)
    TextView tvBenefit4;
    @BindView(R.id.tv_benefit_5)
    TextView tvBenefit5;
    @BindView(R.id.tv_benefit_6)
    TextView tvBenefit6;
    @BindView(R.id.tv_product_current_des)
    TextView tv_product_current_des;
    @BindView(R.id.tv_ind_month_price)
    TextView tvIndMonthPrice;
    @BindView(R.id.tv_ind_year_price)
    TextView tvIndYearPrice;
    @BindView(R.id.tv_ind_month_title)
    TextView tvIndMonthTitle;
    @BindView(R.id.tv_ind_year_title)
    TextView tvIndYearTitle;
    @BindView(R.id.tv_ind_week_title)
    TextView tvIndWeekTitle;
    @BindView(R.id.tv_ind_year_percentage)
    TextView tvIndYearPercentage;
    @BindView(R.id.tv_ind_week_price)
    TextView tvIndWeekPrice;
    @BindView(R.id.tv_one_month_title)
    TextView tv_one_month_title;
    @BindView(R.id.tv_one_month_price)
    TextView tv_one_month_price;
    @BindView(R.id.tv_one_year_title)
    TextView tv_one_year_title;
    @BindView(R.id.tv_one_year_price)
    TextView tv_one_year_price;
    @BindView(R.id.tv_one_week_price)
    TextView tv_one_week_price;
    @BindView(R.id.tv_one_week_title)
    TextView tv_one_week_title;
    @BindView(R.id.btn_buy_p)
    TextView btn_buy_p;
    @BindView(R.id.tv_ind_flag_trail)
    FrameLayout tv_ind_flag_trail;
    @BindView(R.id.btn_retry)
    TextView btn_retry;
    @BindView(R.id.tv_no_sub_notice_1)
    TextView tv_no_sub_notice_1;
    @BindView(R.id.tv_no_sub_notice_2)
    TextView tv_no_sub_notice_2;
    @BindView(R.id.tv_ind_trial_title)
    TextView tvIndTrialTitle;
    @BindView(R.id.tv_ind_trial_price)
    TextView tvIndTrialPrice;
    @BindView(R.id.tv_ind_trial_old_price)
    TextView tvIndTrialOldPrice;
    @BindView(R.id.iv_s_logo)
    IconImageView iv_s_logo;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    /**
     * Selected payment line, 0 for Google Play and 1 for PayPal. selectBuyProduct branches on it,
     * and the buy button uses it to choose the provider string. It is changed only by
     * resetProductStatus and the two payment-row clicks.
     */
    private int payLine = 0;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_product)
    RelativeLayout ll_product;

    @BindView(R.id.ll_product_retry)
    FrameLayout ll_product_retry;

    @BindView(R.id.ll_one_month)
    LinearLayout ll_one_month;

    @BindView(R.id.ll_one_year)
    LinearLayout ll_one_year;

    @BindView(R.id.ll_one_week)
    LinearLayout ll_one_week;

    @BindView(R.id.ll_ind_trial)
    LinearLayout llIndTrial;

    @BindView(R.id.swipeRefresh)
    SmartRefreshLayout swipeRefresh;


    @BindView(R.id.ll_ind_month)
    LinearLayout llIndMonth;

    @BindView(R.id.ll_ind_week)
    LinearLayout llIndWeek;

    @BindView(R.id.ll_ind_year)
    LinearLayout llIndYear;

    @BindView(R.id.ll_no_sub)
    LinearLayout llNoSub;

    /**
     * Product ids used on the PayPal line. setProductValue fills the week, month and year ids, and
     * only when data1 carries a family entry. trialProductId is never assigned here, so trial
     * matching by id on the PayPal line compares against null.
     */
    private String weekProductId, monthProductId, yearProductId, trialProductId, merchantId;


    /**
     * Last plan payload accepted by getPriceData. setPriceShow and setFamilyPriceShow return early
     * while it is null.
     */
    private PlanInfo.Data productBean;
    /**
     * Price objects copied from productBean. selectBuyProduct and getProductUrl identify them by
     * reference (==), so a selection must be one of these exact instances. selectTrailType holds
     * the plan currently highlighted, and the buy button acts on it. familyTrialPrice is set only
     * when the trial row is shown on the Google line.
     */
    private PlanInfo.PriceData familyTrialPrice, familyWeekPrice, familyMonthPrice, familyYearPrice, oneTimeFamilyYear, oneTimeFamilyWeek, oneTimeFamilyMonth, selectTrailType;
    /**
     * Entry source code. It is overwritten in onCreate from the intent extra, which falls back to
     * 0 when absent, and it is forwarded to event reports and to RedirectActivity.
     */
    private int mSource = 1;

    /**
     * Routes a buy request. PayPal needs a login and a sku id. Google needs a PriceData, and then
     * the choice depends on login state, the session flags tbu, ubt and bb, and whether
     * BillingManager already holds a purchase. Outcomes are: buy directly, ask for confirmation
     * first, let the user pick an account, or show an information dialog with no purchase.
     */
    private void buyProduct(String payType, String skuId, PlanInfo.PriceData newPriceData) {
        // Drops repeated taps that ClickGuard reports as too fast, so one tap cannot open two pay
        // flows or stacked dialogs.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // A logged-in user whose session reports a subscription error is stopped here, whichever
        // provider was chosen, and is offered the error dialog instead.
        if (UserSession.isLoggedIn() && UserSession.isSubscriptionError()) {
            showSubErrorDialog();
            return;
        }
        if (TextUtils.equals(payType, AppConfig.getInstance().paypalProvider)) {//paypal
            // A PayPal purchase needs an account. Logged-out users are sent to the page opened by
            // ContentLauncher.openSearchPage with the argument "8" instead.
            if (!UserSession.isLoggedIn()) {
                ContentLauncher.openSearchPage(this, "8");
            } else {
                // An empty sku means the PayPal ids never loaded. The plan data is requested again
                // rather than opening a pay page with no product.
                if (TextUtils.isEmpty(skuId)) {//重新获取
                    getPriceData();
                } else {
                    getProductUrl(payType, skuId);
                }
            }
        } else if (TextUtils.equals(payType, AppConfig.getInstance().googleProvider)) {//google
            // Without a PriceData there is nothing to buy. The plans are reloaded and a toast is
            // shown, and the method ends.
            if (newPriceData == null) {
                getPriceData();
                ToastUtil.show(UiUtils.getString3(R.string.no_login_google_text));
            } else {
                // Existing Google purchase known to BillingManager, or null. The branches below
                // compare its first product id with the selected plan's id.
                Purchase purchase = BillingManager.getInstance().getCurrentPurchase();
                if (UserSession.isLoggedIn()) {
                    if (purchase != null) {
                        // With tbu set, ubt then decides between the comparison grid and the
                        // account chooser. With bb also set, the purchase goes ahead with no
                        // comparison at all.
                        if (UserSession.getUserInfo().tbu) {
                            if (UserSession.getUserInfo().ubt) {
                                if (UserSession.getUserInfo().bb) {
                                    getProductUrl(payType, newPriceData);
                                } else {
                                    // Same purchased product and isSameProduct true: the user
                                    // already holds this plan, so only an information dialog is
                                    // shown and nothing is bought.
                                    if (TextUtils.equals(purchase.getProducts().get(0), newPriceData.getId()) && isSameProduct(newPriceData.getId())) {
                                        showUserBuyStatusDialog(StringDecoder.getInstance().getText(957), StringDecoder.getInstance().getText(619), "", true);
                                    } else if (TextUtils.equals(purchase.getProducts().get(0), newPriceData.getId()) && !isSameProduct(newPriceData.getId())) {
                                        // Same purchased product but a different session pid. The
                                        // message depends on shelf equal to "1", then app_id equal
                                        // to "402", otherwise one formatted with the session
                                        // app_name.
                                        if (TextUtils.equals(UserSession.getUserInfo().shelf, "1")) {
                                            showUserBuyStatusDialog(StringDecoder.getInstance().getText(955), StringDecoder.getInstance().getText(619), "", true);
                                        } else if (TextUtils.equals("402", UserSession.getUserInfo().app_id)) {
                                            showUserBuyStatusDialog(StringDecoder.getInstance().getText(956), StringDecoder.getInstance().getText(619), "", true);
                                        } else {
                                            showUserBuyStatusDialog(UiUtils.formatString(StringDecoder.getInstance().getText(953), UserSession.getUserInfo().app_name), StringDecoder.getInstance().getText(619), "", true);
                                        }
                                    } else if (!TextUtils.equals(purchase.getProducts().get(0), newPriceData.getId()) && isSameProduct(newPriceData.getId())) {
                                        // Different purchased product but the session pid matches
                                        // the plan. Buying continues only from onConfirm;
                                        // cancelling does nothing.
                                        ConfirmDialog confirmDialog = new ConfirmDialog(this, "", StringDecoder.getInstance().getText(942), StringDecoder.getInstance().getText(589), new ConfirmDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                getProductUrl(payType, newPriceData);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                        confirmDialog.show();
                                        // The confirmation text names the plan with
                                        // getGoogleSubName, so an id that matches none of its
                                        // markers inserts an empty name.
                                        confirmDialog.setMessage(UiUtils.formatString(StringDecoder.getInstance().getText(954), getGoogleSubName(newPriceData.getId())));

                                    } else if (!TextUtils.equals(purchase.getProducts().get(0), newPriceData.getId()) && !isSameProduct(newPriceData.getId())) {
                                        // Neither the purchase nor the session pid matches the
                                        // plan. Confirmation is still required, and the message
                                        // again depends on shelf, then app_id, then app_name.
                                        ConfirmDialog confirmDialog = new ConfirmDialog(this, "", StringDecoder.getInstance().getText(942), StringDecoder.getInstance().getText(589), new ConfirmDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                getProductUrl(payType, newPriceData);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                        confirmDialog.show();
                                        if (TextUtils.equals(UserSession.getUserInfo().shelf, "1")) {
                                            confirmDialog.setMessage(StringDecoder.getInstance().getText(951));
                                        } else if (TextUtils.equals("402", UserSession.getUserInfo().app_id)) {
                                            confirmDialog.setMessage(StringDecoder.getInstance().getText(952));
                                        } else {
                                            confirmDialog.setMessage(UiUtils.formatString(StringDecoder.getInstance().getText(959), UserSession.getUserInfo().app_name));
                                        }
                                    }
                                }
                            } else {
                                // With tbu set but ubt not set, the user picks which account the
                                // purchase belongs to. The chosen id, uid or brand_uid, goes to
                                // getProductUrlGoogle rather than getProductUrl.
                                AccountChooserDialog accountDialog = new AccountChooserDialog(this, "", UserSession.getUserInfo().brand_mail, UserSession.getUserInfo().email, StringDecoder.getInstance().getText(589), new AccountChooserDialog.AccountListener() {
                                    @Override
                                    public void onUserAccountChosen() {
                                        getProductUrlGoogle(newPriceData, UserSession.getUserInfo().uid);
                                    }

                                    @Override
                                    public void onBrandAccountChosen() {
                                        getProductUrlGoogle(newPriceData, UserSession.getUserInfo().brand_uid);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                accountDialog.show();
                                // The chooser message is set after show(), like the other dialogs
                                // in this class.
                                accountDialog.setMessage(StringDecoder.getInstance().getText(960));
                            }
                        } else {
                            // With tbu unset, the same four-way grid as above runs when ubt is
                            // set, without the bb shortcut. When ubt is not set, the plan is
                            // bought directly.
                            if (UserSession.getUserInfo().ubt) {
                                if (TextUtils.equals(purchase.getProducts().get(0), newPriceData.getId()) && isSameProduct(newPriceData.getId())) {
                                    showUserBuyStatusDialog(StringDecoder.getInstance().getText(957), StringDecoder.getInstance().getText(619), "", true);
                                } else if (TextUtils.equals(purchase.getProducts().get(0), newPriceData.getId()) && !isSameProduct(newPriceData.getId())) {
                                    if (TextUtils.equals(UserSession.getUserInfo().shelf, "1")) {
                                        showUserBuyStatusDialog(StringDecoder.getInstance().getText(955), StringDecoder.getInstance().getText(619), "", true);
                                    } else if (TextUtils.equals("402", UserSession.getUserInfo().app_id)) {
                                        showUserBuyStatusDialog(StringDecoder.getInstance().getText(956), StringDecoder.getInstance().getText(619), "", true);
                                    } else {
                                        showUserBuyStatusDialog(UiUtils.formatString(StringDecoder.getInstance().getText(953), UserSession.getUserInfo().app_name), StringDecoder.getInstance().getText(619), "", true);
                                    }
                                } else if (!TextUtils.equals(purchase.getProducts().get(0), newPriceData.getId()) && isSameProduct(newPriceData.getId())) {
                                    ConfirmDialog confirmDialog = new ConfirmDialog(this, "", StringDecoder.getInstance().getText(942), StringDecoder.getInstance().getText(589), new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            getProductUrl(payType, newPriceData);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                    confirmDialog.show();
                                    confirmDialog.setMessage(UiUtils.formatString(StringDecoder.getInstance().getText(954), getGoogleSubName(newPriceData.getId())));

                                } else if (!TextUtils.equals(purchase.getProducts().get(0), newPriceData.getId()) && !isSameProduct(newPriceData.getId())) {
                                    ConfirmDialog confirmDialog = new ConfirmDialog(this, "", StringDecoder.getInstance().getText(942), StringDecoder.getInstance().getText(589), new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            getProductUrl(payType, newPriceData);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                    confirmDialog.show();
                                    if (TextUtils.equals(UserSession.getUserInfo().shelf, "1")) {
                                        confirmDialog.setMessage(StringDecoder.getInstance().getText(951));
                                    } else if (TextUtils.equals("402", UserSession.getUserInfo().app_id)) {
                                        confirmDialog.setMessage(StringDecoder.getInstance().getText(952));
                                    } else {
                                        confirmDialog.setMessage(UiUtils.formatString(StringDecoder.getInstance().getText(959), UserSession.getUserInfo().app_name));
                                    }
                                }
                            } else {
                                getProductUrl(payType, newPriceData);
                            }
                        }
                    } else {
                        // No existing Google purchase. With ubt set, only information dialogs are
                        // shown, naming the plan where available. Without ubt the plan is bought.
                        if (UserSession.getUserInfo().ubt) {
                            if (isSameProduct(newPriceData.getId())) {
                                showUserBuyStatusDialog(StringDecoder.getInstance().getText(957), StringDecoder.getInstance().getText(619), "", true);
                            } else {
                                if (TextUtils.equals(UserSession.getUserInfo().shelf, "1")) {
                                    showUserBuyStatusDialog(StringDecoder.getInstance().getText(961), StringDecoder.getInstance().getText(619), "", true);
                                } else if (TextUtils.equals("402", UserSession.getUserInfo().app_id)) {
                                    showUserBuyStatusDialog(UiUtils.formatString(StringDecoder.getInstance().getText(962), getGoogleSubName(newPriceData.getId())), StringDecoder.getInstance().getText(619), "", true);
                                } else {
                                    showUserBuyStatusDialog(UiUtils.formatString(StringDecoder.getInstance().getText(963), getGoogleSubName(newPriceData.getId()), UserSession.getUserInfo().app_name), StringDecoder.getInstance().getText(619), "", true);
                                }
                            }
                        } else {
                            getProductUrl(payType, newPriceData);
                        }
                    }
                } else {
                    // A logged-out Google buyer goes straight to the pay page. Only PayPal
                    // requires a login above.
                    getProductUrl(payType, newPriceData);
                }
            }
        }
    }

    /**
     * Builds a display name for a plan id from marker substrings. It first checks an outer marker,
     * then up to three inner markers, and the first inner match sets the name. It returns "" for
     * an empty id or when no inner marker matches.
     */
    private String getGoogleSubName(String priceId) {
        if (TextUtils.isEmpty(priceId)) {
            return "";
        }
        String sub_name = "";
        if (priceId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (priceId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sub_name = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (priceId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sub_name = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (priceId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sub_name = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            if (priceId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sub_name = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (priceId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sub_name = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (priceId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sub_name = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        return sub_name;
    }

    /**
     * Starts the page with a source code stored under the extra key that onCreate reads back.
     */
    public static void startActivity(Context ctx, int source) {
        Intent intent = new Intent(ctx, PurchaseActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        ctx.startActivity(intent);
    }

    // movieId: the locked title (the page shows no title of its own); requestCode comes back to the caller's onActivityResult
    public static void startActivity(Activity activity, int source, String movieId, int requestCode) {
        // Uses the same source extra as the plain variant, and is started for a result.
        Intent intent = new Intent(activity, PurchaseActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String pageName() {
        // Returns no page name to BaseActivity.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate must run first so the bound views exist before initView touches them.
        super.onCreate(savedInstanceState);
        // A missing extra gives source 0, not the field's initial 1.
        mSource = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // Every source except 7 reports an open event, with the source code and 3.
        if (mSource != 7) {
            EventReporter.reportTwoIntCode(mSource, 3);
        }
        initView();
        // Plans load after initView because the load callbacks switch visibility on views that
        // initView has prepared.
        getPriceData();
    }

    /**
     * Either shows the no-subscription notice, when SignDialog.detailBean is set, or loads plans
     * from VipRepository. Each call of the load path fires a new network request. Its result feeds
     * setFinalShowData, and any failure shows the retry panel.
     */
    final void getPriceData() {
        if (SignDialog.detailBean != null) {
            // No request is made on this path, and productBean keeps whatever it held before.
            ll_product.setVisibility(View.GONE);
            llNoSub.setVisibility(View.VISIBLE);
            setNoSubNotice();
        } else {
            ll_product.setVisibility(View.VISIBLE);
            llNoSub.setVisibility(View.GONE);
            VipRepository.getInstance().loadProductDetails(new PurchaseCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Only a PlanInfo.Data result counts as success. Any other type is handled
                    // like an error and shows the retry panel.
                    if (data instanceof PlanInfo.Data) {
                        productBean = (PlanInfo.Data) data;
                        setFinalShowData();
                    } else {
                        // The null check keeps the callback from touching ll_product_retry and
                        // ll_product when that view reference is not bound.
                        if (ll_product_retry != null) {
                            ll_product_retry.setVisibility(View.VISIBLE);
                            ll_product.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onError(Object data) {
                    if (ll_product_retry != null) {
                        ll_product_retry.setVisibility(View.VISIBLE);
                        ll_product.setVisibility(View.GONE);
                    }
                }
            });
        }


    }

    /**
     * Struck-out price shown in the trial description. setFamilyPriceShow sets it for a trial
     * named "month" or "year" and selectBuyProduct reads it; it keeps its last value, initially
     * "", for any other trial name.
     */
    String indTrailOldPrice = "";

    /**
     * Google purchase tied to an account id chosen in the account dialog. Membership is refreshed
     * first. Only a successful refresh reaches onResult and starts purchaseWithPendingId; the
     * result's boolean value is not checked. Neither callback shows progress or errors.
     */
    private void getProductUrlGoogle(PlanInfo.PriceData newPriceData, String uuid) {
        verifySp(new PriceCallback() {
            @Override
            public void onError(String s) {

            }

            @Override
            public void onResult(boolean result) {
                BillingManager2.getInstance().purchaseWithPendingId(PurchaseActivity.this, "", newPriceData, uuid, new PurchaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onError(Object data) {

                    }
                });
            }
        });
    }

    /**
     * Callback for the non-Google pay page. It closes the progress dialog opened in getProductUrl
     * and shows a toast on error.
     */
    private PurchaseCallback getPayCallBack() {

        return new PurchaseCallback() {
            @Override
            public void onSuccess(Object data) {
                dismissProgressDialog();
            }

            @Override
            public void onError(Object data) {
                dismissProgressDialog();
                ToastUtil.show(StringDecoder.getInstance().getText(1266));
            }
        }
                ;
    }

    /**
     * Reports the purchase attempt and opens the pay page. id is a String sku on the PayPal path
     * or a PriceData on the Google path. benefitType starts as "7". A PriceData whose id matches
     * the third marker but whose pType is not "1" keeps that "7".
     */
    private void getProductUrl(String payType, Object id) {
        String benefitType = "7";
        // A sku is classified by the first marker it contains: "2", "3" or "7", else "".
        if (id instanceof String) {
            String skuId = (String) id;
            if (skuId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                benefitType = "2";
            } else if (skuId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                benefitType = "3";
            } else if (skuId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                benefitType = "7";
            } else {
                benefitType = "";
            }
        } else if (id instanceof PlanInfo.PriceData) {
            // The trial is recognised by reference before any id test, so it reports "9" even when
            // its id contains a marker.
            if (id == familyTrialPrice) {
                benefitType = "9";
            } else {
                PlanInfo.PriceData data = (PlanInfo.PriceData) id;
                if (data.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // pType "1" selects the one-time codes (first marker "20", second "21", third
                    // "19"). Other pType values give the subscription codes "2" and "3".
                    if (TextUtils.equals("1", data.getpType())) {
                        benefitType = "20";
                    } else {
                        benefitType = "2";
                    }
                } else if (data.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals("1", data.getpType())) {
                        benefitType = "21";
                    } else {
                        benefitType = "3";
                    }
                } else if (data.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals("1", data.getpType())) {
                        benefitType = "19";
                    }
                } else {
                    benefitType = "";
                }
            }
        } else {
            benefitType = "";
        }
        // The last two arguments are both "1" for Google and "2" for any other provider, and "3"
        // is passed as a fixed value before them.
        EventReporter.reportVersionEvent(benefitType, mSource, "3", TextUtils.equals(payType, AppConfig.getInstance().googleProvider) ? "1" : "2",
                TextUtils.equals(payType, AppConfig.getInstance().googleProvider) ? "1" : "2"
        );
        // Google opens the pay page with no callback and no progress dialog. Other providers show
        // progress first, and getPayCallBack closes it on success or error.
        if (TextUtils.equals(payType, AppConfig.getInstance().googleProvider)) {
            VipRepository.getInstance().openPayPage(this, payType, id, null);
        } else {
            showProgressDialog(0);
            VipRepository.getInstance().openPayPage(this, payType, id, getPayCallBack());
        }
    }

    /**
     * Highlights one plan row and puts its price on the buy button. On the Google line rows are
     * matched by PriceData identity; on PayPal by productId against the id fields. The chosen
     * PriceData becomes selectTrailType.
     */
    private void selectBuyProduct(String productId, PlanInfo.PriceData newPriceData) {

        // On the Google line a null plan (for example, no trial loaded) is ignored, and the
        // current selection and highlights stay as they are.
        if (payLine == 0 && newPriceData == null) {
            return;
        }
        // Every row and tag is reset to unselected before one is set again, so at most one row
        // appears selected. If nothing matches, none is.
        ll_one_week.setBackgroundResource(R.drawable.bg_product_unselected);
        ll_one_month.setBackgroundResource(R.drawable.bg_product_unselected);
        ll_one_year.setBackgroundResource(R.drawable.bg_product_unselected);

        llIndTrial.setBackgroundResource(R.drawable.bg_product_unselected);
        llIndMonth.setBackgroundResource(R.drawable.bg_product_unselected);
        llIndWeek.setBackgroundResource(R.drawable.bg_product_unselected);
        llIndYear.setBackgroundResource(R.drawable.bg_product_unselected);

        tv_ind_flag_trail.setBackgroundResource(R.drawable.bg_tag_unselected);
        tvIndMonthPercentage.setBackgroundResource(R.drawable.bg_tag_unselected);
        tvIndYearPercentage.setBackgroundResource(R.drawable.bg_tag_unselected);

        // Stays "" when no row matches, and the button then shows the label followed by a space.
        String price = "";
        if (payLine == 0) {//google
            selectTrailType = newPriceData;
            tv_product_current_des.setTextColor(getResources().getColor(R.color.product_des_text));
            tv_product_current_des.setVisibility(View.VISIBLE);
            tv_product_current_des.setText("* " + StringDecoder.getInstance().getText(925));

            // Trial selection: the description turns the trial colour and shows the formatted old
            // price with the pay-first text highlighted.
            if (newPriceData == familyTrialPrice) {
                tv_product_current_des.setTextColor(getResources().getColor(R.color.trial_des_text));
                tv_ind_flag_trail.setBackgroundResource(R.drawable.bg_tag_selected);
                llIndTrial.setBackgroundResource(R.drawable.bg_product_selected);
                String trailPrice = UiUtils.formatString(StringDecoder.getInstance().getText(1142), indTrailOldPrice);
                String pay1st = StringDecoder.getInstance().getText(1143);
                SpannableString spannableString = SpanUtils.highlightText(getResources().getColor(R.color.product_des_text), trailPrice, pay1st);
                tv_product_current_des.setText(spannableString);
                price = tvIndTrialPrice.getText().toString();
            } else if (newPriceData == familyMonthPrice) {
                tvIndMonthPercentage.setBackgroundResource(R.drawable.bg_tag_selected);
                price = tvIndMonthPrice.getText().toString();
                llIndMonth.setBackgroundResource(R.drawable.bg_product_selected);
            } else if (newPriceData == familyYearPrice) {
                tvIndYearPercentage.setBackgroundResource(R.drawable.bg_tag_selected);
                price = tvIndYearPrice.getText().toString();
                llIndYear.setBackgroundResource(R.drawable.bg_product_selected);

            } else if (newPriceData == familyWeekPrice) {
                llIndWeek.setBackgroundResource(R.drawable.bg_product_selected);
                price = tvIndWeekPrice.getText().toString();
            } else if (newPriceData == oneTimeFamilyWeek) {
                // One-time rows hide the description with INVISIBLE, which keeps its space in the
                // layout, unlike GONE.
                tv_product_current_des.setVisibility(View.INVISIBLE);
                ll_one_week.setBackgroundResource(R.drawable.bg_product_selected);
                price = tv_one_week_price.getText().toString();
            } else if (newPriceData == oneTimeFamilyMonth) {
                tv_product_current_des.setVisibility(View.INVISIBLE);
                ll_one_month.setBackgroundResource(R.drawable.bg_product_selected);
                price = tv_one_month_price.getText().toString();
            } else if (newPriceData == oneTimeFamilyYear) {
                tv_product_current_des.setVisibility(View.INVISIBLE);
                ll_one_year.setBackgroundResource(R.drawable.bg_product_selected);
                price = tv_one_year_price.getText().toString();
            }

        } else if (payLine == 1) {//paypal
            // setId writes productId into the shared PriceData object itself. That object then
            // carries the PayPal id, including if the Google line is chosen again later.
            selectTrailType = newPriceData;
            tv_product_current_des.setVisibility(View.INVISIBLE);
            selectTrailType.setId(productId);
            // PayPal rows are matched by id, not by object. Prices come from the labels that
            // setFamilyPriceShow filled for pos 1.
            if (TextUtils.equals(productId, trialProductId)) {
                tv_ind_flag_trail.setBackgroundResource(R.drawable.bg_tag_selected);
                llIndTrial.setBackgroundResource(R.drawable.bg_product_selected);
                price = tvIndTrialPrice.getText().toString();
            } else if (TextUtils.equals(productId, monthProductId)) {
                tvIndMonthPercentage.setBackgroundResource(R.drawable.bg_tag_selected);
                llIndMonth.setBackgroundResource(R.drawable.bg_product_selected);
                price = tvIndMonthPrice.getText().toString();
            } else if (TextUtils.equals(productId, yearProductId)) {
                tvIndYearPercentage.setBackgroundResource(R.drawable.bg_tag_selected);
                llIndYear.setBackgroundResource(R.drawable.bg_product_selected);
                price = tvIndYearPrice.getText().toString();
            } else if (TextUtils.equals(productId, weekProductId)) {
                llIndWeek.setBackgroundResource(R.drawable.bg_product_selected);
                price = tvIndWeekPrice.getText().toString();
            }

        }
        // The button text joins the buy label with the price text read from the highlighted row's
        // label, not from the PriceData.
        btn_buy_p.setText(StringDecoder.getInstance().getText(1144) + " " + price);
    }

    /**
     * Re-renders names and prices for payment line pos, then restores a selection. With no
     * previous selection it picks the trial on Google when loaded, otherwise the month plan.
     * Otherwise it keeps the same plan kind by matching markers in the old id. Any exception shows
     * the retry panel.
     */
    private void setPriceShow(int pos) {
        try {
            if (productBean == null) {
                return;

            }
            llIndMonth.setVisibility(View.VISIBLE);
            llIndYear.setVisibility(View.VISIBLE);
            llIndWeek.setVisibility(View.VISIBLE);

            setProductName(pos);
            setFamilyPriceShow(pos);
            // Example: first load on Google with a visible trial selects familyTrialPrice. After
            // switching to PayPal, familyTrialPrice is still set, but pos is 1, so the month plan
            // is selected.
            if (selectTrailType == null) {
                if (familyTrialPrice != null && pos == 0) {
                    selectBuyProduct(trialProductId, familyTrialPrice);
                } else {
                    selectBuyProduct(monthProductId, familyMonthPrice);
                }
            } else {
                // pType "0" marks a subscription plan. Any other value maps to the one-time week,
                // month and year rows.
                if (TextUtils.equals(selectTrailType.getpType(), "0")) {
                    if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // The trial wins over the month plan only when it is shown ("1") and its
                        // id carries the same marker as the previous selection.
                        if (familyTrialPrice != null && TextUtils.equals(familyTrialPrice.getShow(), "1") && familyTrialPrice.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct(trialProductId, familyTrialPrice);
                        } else {
                            selectBuyProduct(monthProductId, familyMonthPrice);
                        }
                    } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        if (familyTrialPrice != null && TextUtils.equals(familyTrialPrice.getShow(), "1") && familyTrialPrice.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct(trialProductId, familyTrialPrice);
                        } else {
                            selectBuyProduct(yearProductId, familyYearPrice);
                        }
                    } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // A previous selection matching the third marker moves to the weekly plan;
                        // the trial is not considered here.
                        selectBuyProduct(weekProductId, familyWeekPrice);
                    }
                } else {
                    if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        selectBuyProduct(monthProductId, oneTimeFamilyMonth);
                    } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        selectBuyProduct(yearProductId, oneTimeFamilyYear);
                    } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        selectBuyProduct(weekProductId, oneTimeFamilyWeek);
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
     * Sets the month, year and week row titles. pos 0 uses text-table entries and any other pos
     * uses fixed labels.
     */
    private void setProductName(int pos) {
        if (pos == 0) {//google
            tvIndMonthTitle.setText(StringDecoder.getInstance().getText(885));
            tvIndYearTitle.setText(StringDecoder.getInstance().getText(881));
            tvIndWeekTitle.setText(StringDecoder.getInstance().getText(898));
        } else {
            tvIndMonthTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tvIndYearTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tvIndWeekTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Fills the price labels for payment line pos. The one-time rows are filled when the yearly
     * one-time price exists and hidden otherwise. Google prices come from the family PriceData
     * fields, and PayPal prices from data1's family entry.
     */
    private void setFamilyPriceShow(int pos) {
        if (productBean == null) {
            return;
        }
        setProductName(pos);
        if (tv_one_year_price != null && oneTimeFamilyYear != null) {
            tv_one_year_price.setText(oneTimeFamilyYear.getPrice());
            tv_one_month_price.setText(oneTimeFamilyMonth.getPrice());
            tv_one_week_price.setText(oneTimeFamilyWeek.getPrice());
        } else {
            ll_one_month.setVisibility(View.GONE);
            ll_one_week.setVisibility(View.GONE);
            ll_one_year.setVisibility(View.GONE);
        }
        // PayPal prices exist only when data1 carries a family entry. Without it the pos 1 branch
        // changes nothing.
        PlanInfo.BuyUser userFamilyBuy = null;
        if (productBean.getData1() != null && productBean.getData1().getFamily() != null) {
            userFamilyBuy = productBean.getData1().getFamily();
        }
        if (pos == 0) {//google
            // The Google branch needs the weekly price because both discount labels are computed
            // from it.
            if (familyWeekPrice != null) {
                if (tvIndWeekPrice != null) {
                    tvIndWeekPrice.setText(familyWeekPrice.getPrice());
                }
                if (tvIndMonthPrice != null) {
                    tvIndMonthPrice.setText(familyMonthPrice.getPrice());
                    setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), familyWeekPrice.getPrice(), familyMonthPrice.getPrice());
                }
                if (tvIndYearPrice != null) {
                    tvIndYearPrice.setText(familyYearPrice.getPrice());
                    setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), familyWeekPrice.getPrice(), familyYearPrice.getPrice());
                }
                PlanInfo.PriceData trialPriceData = productBean.getFamilyTrial();
                // A trial whose show is not "1" hides the trial row and shows all three regular
                // rows.
                if (!TextUtils.equals("1", trialPriceData.getShow())) {
                    llIndTrial.setVisibility(View.GONE);
                    llIndMonth.setVisibility(View.VISIBLE);
                    llIndYear.setVisibility(View.VISIBLE);
                    llIndWeek.setVisibility(View.VISIBLE);

                } else {
                    String trailPrice = "";
                    String payPrice = "";
                    // cntNew holds two parts split by "##". For "A##B", "A" becomes the trial
                    // price and "B" the follow-on pay price.
                    if (!TextUtils.isEmpty(trialPriceData.getCntNew())) {
                        trailPrice = trialPriceData.getCntNew().split("##")[0];
                        payPrice = trialPriceData.getCntNew().split("##")[1];
                    }
                    llIndTrial.setVisibility(View.VISIBLE);

                    String trialName = trialPriceData.getName();
                    // The regular row matching the trial's period is hidden, and its price becomes
                    // the struck-out trial price.
                    if (trialName.equals("month")) {
                        llIndMonth.setVisibility(View.GONE);
                        indTrailOldPrice = familyMonthPrice.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        tvIndTrialTitle.setText(StringDecoder.getInstance().getText(885));
                    } else if (trialName.equals("year")) {
                        llIndYear.setVisibility(View.GONE);
                        indTrailOldPrice = familyYearPrice.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        tvIndTrialTitle.setText(StringDecoder.getInstance().getText(881));
                    } else if (trialName.hashCode() == 3645428 && trialName.equals("")) {
                        // 3645428 is the hash code of "week"
                        llIndWeek.setVisibility(View.GONE);
                        indTrailOldPrice = familyWeekPrice.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    // The trial becomes selectable only from here, once it is shown on the Google
                    // line.
                    familyTrialPrice = trialPriceData;
                    tvIndTrialPrice.setText(trailPrice);
                    tvIndTrialOldPrice.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + " " + payPrice);
                }

            }
        } else if (pos == 1) {
            //paypal
            if (userFamilyBuy != null) {
                if (tvIndWeekPrice != null) {
                    tvIndWeekPrice.setText(userFamilyBuy.getWeek().getPrice());
                }
                if (tvIndMonthPrice != null) {
                    tvIndMonthPrice.setText(userFamilyBuy.getMonth().getPrice());
                    setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), userFamilyBuy.getWeek().getPrice(), userFamilyBuy.getMonth().getPrice());
                }
                if (tvIndYearPrice != null) {
                    tvIndYearPrice.setText(userFamilyBuy.getYear().getPrice());
                    setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), userFamilyBuy.getWeek().getPrice(), userFamilyBuy.getYear().getPrice());
                }
                llIndTrial.setVisibility(View.GONE);
                llIndMonth.setVisibility(View.VISIBLE);
                llIndYear.setVisibility(View.VISIBLE);
                llIndWeek.setVisibility(View.VISIBLE);

            }
        }
    }


    /**
     * Derives struck-out prices and discount tags from the weekly price. The weekly number is
     * divided by 7 for a daily rate, then multiplied by 30 for a month and by 365 for a year.
     * Example: week "$7.00" gives 1.0 per day, month "30.00" and year "365.00". A yearly price of
     * 100 then shows "-73%" (1 − 100/365 ≈ 0.726), and a monthly price of 20 shows "-33%".
     */
    private void setDiscountPrice(String familytype, String weekPrice, String priceText) {
        try {
            // The currency mark is whatever UiUtils.removeNumeric leaves of the weekly text, and
            // it is prefixed to both computed prices.
            String mark = UiUtils.removeNumeric(weekPrice);
            double weekValue = UiUtils.extractNumber(weekPrice) / 7.0;
            double monthV = 30.0 * weekValue;

            double yearV = weekValue * 365.0;
            DecimalFormat df = new DecimalFormat("##0.00");
            String monthResult = df.format(monthV);
            String yearResult = df.format(yearV);
            //创建百分比格式化实例
            NumberFormat numberPercentFormat = NumberFormat.getPercentInstance();
            // familytype picks one of four outputs: the year tag and old price, the month tag and
            // old price, or the trial old price as a month or year value.
            if (TextUtils.equals(familytype, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tvIndYearOldPrice.setText(mark + yearResult);
                double currentYearPrice = UiUtils.extractNumber(priceText);
                double discount = 1.0 - currentYearPrice / yearV;
                String priceDiscount100Percent = numberPercentFormat.format(discount);
                tvIndYearPercentage.setText("-" + priceDiscount100Percent);
            } else if (TextUtils.equals(familytype, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tvIndMonthOldPrice.setText(mark + monthResult);
                double currentYearPrice = UiUtils.extractNumber(priceText);
                double discount = 1.0 - currentYearPrice / monthV;
                String priceDiscount100Percent = numberPercentFormat.format(discount);
                tvIndMonthPercentage.setText("-" + priceDiscount100Percent);

            } else if (TextUtils.equals(familytype, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tvIndTrialOldPrice.setText(mark + monthResult);
            } else if (TextUtils.equals(familytype, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tvIndTrialOldPrice.setText(mark + yearResult);
            }
        } catch (Exception e) {
            // A parse failure leaves every label unchanged.
            System.out.println();
        }

    }


    /**
     * Refreshes member info. On success it ends the pull-to-refresh and passes the result to
     * callback, which must be a Boolean for the cast. null callbacks are allowed. On error only
     * the refresh ends, and callback is not notified.
     */
    private void verifySp(PriceCallback callback) {
        VipRepository.getInstance().refreshMemberInfo(new PurchaseCallback() {
            @Override
            public void onSuccess(Object data) {
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
                if (callback != null) {
                    callback.onResult((Boolean) data);
                }
            }

            @Override
            public void onError(Object data) {
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
            }
        });

    }


    /**
     * Sets static texts, highlights the third benefit with its colour and icon, and strikes
     * through the two old-price labels. It also wires pull-to-refresh to a membership check. The
     * Google radio button starts checked, matching payLine 0.
     */
    private void initView() {
        tv_title.setText(StringDecoder.getInstance().getText(1026));
        tv_one_year_title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tv_one_month_title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tv_one_week_title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tvBenefit1.setText(StringDecoder.getInstance().getText(923));

        tvBenefit2.setText(StringDecoder.getInstance().getText(1265));

        tvBenefit3.setText(StringDecoder.getInstance().getText(920));
        tvBenefit4.setText(StringDecoder.getInstance().getText(933));
        tvBenefit5.setText(StringDecoder.getInstance().getText(982));
        tvBenefit6.setText(StringDecoder.getInstance().getText(918));
        tvBenefit3.setTextColor(getResources().getColor(R.color.benefit_highlight_text));
        Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_benefit_highlight);
        tvBenefit3.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        tv_no_sub_notice_2.setText(StringDecoder.getInstance().getText(922));

        setProductName(0);
        tvIndYearOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvIndMonthOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // Pull-to-refresh re-verifies membership but does not reload plans. btn_retry and
        // RefreshPriceEvent also go through this listener via autoRefresh.
        swipeRefresh.setOnRefreshListener(refreshLayout -> {
            verifySp(new RefreshCallback(this));
        });
        rb_google.setChecked(true);

    }

    @Override
    public void setViewText() {

        // Logo and payment icons are set by IconImageView index.
        iv_s_logo.setMyImageDrawable(83);
        googleIcon.setMyImageDrawable(51 + 156);
        paypalIcon.setMyImageDrawable(24);

    }

    /**
     * Tells whether the session pid refers to the same plan as priceId. An empty pid is never the
     * same, and an exact match always is. Ids with the first marker otherwise count as different.
     * For other ids, the two count as the same when both contain the same one of three other
     * markers.
     */
    private boolean isSameProduct(String priceId) {
        String pid = UserSession.getUserInfo().pid;
        if (TextUtils.isEmpty(pid)) {
            return false;
        }
        if (TextUtils.equals(priceId, pid)) {
            return true;
        }
        if (priceId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return TextUtils.equals(priceId, pid);
            } else {
                return false;
            }
        } else {
            if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return false;
            } else {
                if (priceId.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return true;
                } else if (priceId.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return true;
                } else {
                    return priceId.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * One handler for all taps. The buy button acts only once a plan is selected. Row taps
     * re-select, and payment-row taps re-render only when the line actually changes.
     */
    @OnClick({R.id.btn_buy_p, R.id.btn_retry, R.id.ll_one_month, R.id.ll_one_year, R.id.ll_one_week, R.id.ll_ind_month, R.id.ll_ind_week, R.id.ll_ind_year, R.id.ll_ind_trial, R.id.r_pay_google, R.id.r_pay_pal, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy_p:
                if (selectTrailType != null) {
                    String payType = payLine == 0 ? AppConfig.getInstance().googleProvider : AppConfig.getInstance().paypalProvider;
                    // On PayPal, selectTrailType's id is the product id that selectBuyProduct
                    // wrote into it, and buyProduct treats it as the sku.
                    buyProduct(payType, selectTrailType.getId(), selectTrailType);
                }

                break;
            case R.id.ll_one_month:
                selectBuyProduct(monthProductId, oneTimeFamilyMonth);
                break;
            case R.id.ll_one_year:
                selectBuyProduct(yearProductId, oneTimeFamilyYear);
                break;
            case R.id.ll_one_week:
                selectBuyProduct(weekProductId, oneTimeFamilyWeek);
                break;
            case R.id.ll_ind_month:
                selectBuyProduct(monthProductId, familyMonthPrice);
                break;
            case R.id.ll_ind_week:
                selectBuyProduct(weekProductId, familyWeekPrice);
                break;
            case R.id.ll_ind_year:
                selectBuyProduct(yearProductId, familyYearPrice);
                break;
            case R.id.ll_ind_trial:
                selectBuyProduct(trialProductId, familyTrialPrice);
                break;
            case R.id.btn_retry://retry
                if (swipeRefresh != null) {
                    // Retry does not call getPriceData directly. It triggers pull-to-refresh,
                    // whose listener runs verifySp.
                    swipeRefresh.autoRefresh();
                }
                break;
            case R.id.r_pay_google:
                if (payLine != 0) {
                    payLine = 0;
                    rb_google.setChecked(true);
                    rb_paypal.setChecked(false);
                    // setPriceShow keeps the kind of plan chosen on the previous line where the
                    // markers allow.
                    setPriceShow(0);
                }
                break;
            case R.id.r_pay_pal:
                if (payLine != 1) {
                    payLine = 1;
                    rb_google.setChecked(false);
                    rb_paypal.setChecked(true);
                    setPriceShow(1);
                }
                break;
            case R.id.iv_back://返回
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Clears the selection so setPriceShow picks the default plan for line pos. The payment rows
     * are shown only when payments are enabled.
     */
    private void resetProductStatus(int pos) {
        payLine = pos;
        selectTrailType = null;
        if (AppConfig.getInstance().isPaymentEnabled()) {
            r_pay_google.setVisibility(View.VISIBLE);
            r_pay_pal.setVisibility(View.VISIBLE);
            rb_google.setChecked(true);
            rb_paypal.setChecked(false);
        } else {
            r_pay_google.setVisibility(View.GONE);
            r_pay_pal.setVisibility(View.GONE);

        }
        // The price fields must be copied from productBean before setPriceShow reads them.
        setProductValue(productBean);
        setPriceShow(payLine);
    }

    /**
     * A null payload returns early, leaving the previous prices and ids in place.
     */
    private void setProductValue(PlanInfo.Data data) {
        if (data == null) {
            return;
        }
        oneTimeFamilyWeek = data.getOneTimeFamilyWeek();
        oneTimeFamilyMonth = data.getOneTimeFamilyMonth();
        oneTimeFamilyYear = data.getOneTimeFamilyYear();

        familyWeekPrice = data.getFamilyWeek();
        familyMonthPrice = data.getFamilyMonth();
        familyYearPrice = data.getFamilyYear();
        // The PayPal ids come only from data1's family entry; otherwise the id fields keep earlier
        // values.
        if (data.getData1() != null && data.getData1().getFamily() != null) {
            PlanInfo.BuyUser userFamily = data.getData1().getFamily();
            weekProductId = userFamily.getWeek().getId();
            monthProductId = userFamily.getMonth().getId();
            yearProductId = userFamily.getYear().getId();
        }

    }

    /**
     * For request code 182, membership is refreshed. When payments are enabled, plans are reloaded
     * first and the page is re-rendered from productBean after a successful refresh. Any other
     * request code is ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 182) {
            if (AppConfig.getInstance().isPaymentEnabled()) {
                // The loaded data passed to onSuccess is not stored, so setFinalShowData renders
                // the productBean kept from getPriceData.
                VipRepository.getInstance().loadProductDetails(new VipRepository.DataCallback() {
                    @Override
                    public void onFailure(String data) {

                    }

                    @Override
                    public void onSuccess(PlanInfo.Data data) {
                        verifySp(new PriceCallback() {
                            @Override
                            public void onError(String s) {

                            }

                            @Override
                            public void onResult(boolean result) {
                                setFinalShowData();
                            }
                        });
                    }
                });
            } else {
                // Without payments enabled, only membership is refreshed and nothing is
                // re-rendered.
                verifySp(new PriceCallback() {
                    @Override
                    public void onError(String s) {

                    }

                    @Override
                    public void onResult(boolean result) {


                    }
                });
            }
        }
    }

    /**
     * Shows the plan list in place of the retry panel and notice. It starts on Google when
     * payments are enabled or restricted, and on PayPal otherwise.
     */
    private void setFinalShowData() {
        if (ll_product_retry != null) {
            ll_product_retry.setVisibility(View.GONE);
            ll_product.setVisibility(View.VISIBLE);
        }

        llNoSub.setVisibility(View.GONE);
        ll_product.setVisibility(View.VISIBLE);
        if (AppConfig.getInstance().isPaymentEnabled() || AppConfig.getInstance().isPaymentRestricted()) {
            resetProductStatus(0);
        } else {
            resetProductStatus(1);
        }

    }

    /**
     * VIP users see only the first notice with its VIP text; others see both notices.
     */
    private void setNoSubNotice() {
        if (AppConfig.getInstance().isVip()) {
            tv_no_sub_notice_2.setVisibility(View.GONE);
            tv_no_sub_notice_1.setText(StringDecoder.getInstance().getText(926));
        } else {
            tv_no_sub_notice_2.setVisibility(View.VISIBLE);
            tv_no_sub_notice_1.setText(StringDecoder.getInstance().getText(929));
        }

    }

    /**
     * Handles bus events on the main thread. A purchase update refreshes membership with no
     * follow-up callback, and a price refresh event starts pull-to-refresh.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        if (obj instanceof PurchaseUpdatedEvent) {
                            verifySp(null);
                        } else if (obj instanceof RefreshPriceEvent) {
                            swipeRefresh.autoRefresh();

                        }

                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * The confirm button sends the user to RedirectActivity with mSource as a string; cancelling
     * only closes the dialog.
     */
    private void showSubErrorDialog() {
        ErrorDialog errorDialog = new ErrorDialog(this, new ErrorDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                RedirectActivity.startActivity(PurchaseActivity.this, String.valueOf(mSource));

            }

            @Override
            public void onCancel() {

            }


        });
        errorDialog.show();
    }

    /**
     * Information-only dialog: both listener methods do nothing. q is the message, set after
     * show(), and p and c go to the constructor. Every caller here passes "" for c and true for
     * singleButton, which hides the cancel button.
     */
    private void showUserBuyStatusDialog(String q, String p, String c, boolean singleButton) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "", p, c, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {


            }
        });
        confirmDialog.show();
        confirmDialog.setMessage(q);
        if (singleButton) {
            confirmDialog.hideCancelButton();
        }
    }

}
