/*
 * Shows two groups of three subscription plans (from the week, month and year entries and their
 * family counterparts), loads their prices, and routes taps to purchase, cancel or keep flows.
 * onCreate reads the source extra and wires pull-to-refresh, then getPriceData asks VipRepository
 * for plan data. Its callback fills the price texts, stores the six SkuDetails fields, and hides
 * the row that matches the first locally held purchase. A tapped row passes its stored SkuDetails
 * to buyProduct, which weighs login state, the current purchase and several user-info flags to
 * open the pay page, show a message, ask for confirmation or offer an account choice. Exits
 * through the keep button or finishThisPage set RESULT_OK for the caller that started this screen
 * with request code 100.
 */
package com.ixtavex.dazoppy.ui.activity;

import com.ixtavex.dazoppy.billing.PriceCallback;
import com.ixtavex.dazoppy.billing.BillingManager2;
import com.ixtavex.dazoppy.billing.VipRepository;
import com.ixtavex.dazoppy.util.StorageDirs;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.Purchase;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ApiConstants;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.billing.BillingManager;
import com.ixtavex.dazoppy.billing.PurchaseCallback;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.PlanInfo;
import com.ixtavex.dazoppy.ui.dialogs.AccountChooserDialog;
import com.ixtavex.dazoppy.ui.dialogs.CancelSubDialog;
import com.ixtavex.dazoppy.ui.dialogs.ConfirmDialog;
import com.ixtavex.dazoppy.ui.dialogs.ErrorDialog;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SubscriptionActivity extends BaseActivity {

    @BindView(R.id.djvi)
    TextView toolbar_title;

    @BindView(R.id.dcOp)
    LinearLayout ly_indi_1;

    @BindView(R.id.dcpq)
    LinearLayout ly_indi_2;

    @BindView(R.id.dcgb)
    LinearLayout ly_indi_3;

    @BindView(R.id.dbet)
    TextView tv_indi_price1;

    @BindView(R.id.dbee)
    TextView tv_indi_price2;

    @BindView(R.id.dbDV)
    TextView tv_indi_price3;

    @BindView(R.id.dbAn)
    LinearLayout ly_fam_1;

    @BindView(R.id.deZG)
    LinearLayout ly_fam_2;

    @BindView(R.id.dezo)
    LinearLayout ly_fam_3;

    @BindView(R.id.dOtA)
    TextView tv_fam_price1;

    @BindView(R.id.dOsx)
    TextView tv_fam_price2;

    @BindView(R.id.dOSc)
    TextView tv_fam_price3;

    @BindView(R.id.dJwH)
    TextView tv_indi_title;

    @BindView(R.id.dNbO)
    TextView tv_fam_title;

    @BindView(R.id.dmyD)
    TextView tv_desc_chang;

    @BindView(R.id.dNrS)
    TextView tv_cancel;

    @BindView(R.id.dgWx)
    TextView tv_keep;

    @BindView(R.id.dlVA)
    SmartRefreshLayout swipeRefresh;

    /**
     * The six product-detail slots stay null until getPriceData succeeds, and each successful load
     * replaces them. buyProduct treats a null slot as "not loaded yet", and setBtnSelect matches
     * rows by reference against these exact objects.
     */
    private SkuDetails g_p_week_id;
    private SkuDetails g_p_month_id;
    private SkuDetails g_p_year_id;
    private SkuDetails f_week_id;
    private SkuDetails f_month_id;
    private SkuDetails f_year_id;
    /**
     * Entry source read from the launch intent, defaulting to 1. It is only passed on, as a
     * string, to RedirectActivity from the subscription-error dialog.
     */
    private int mSource;

    @Override
    protected int getLayoutId() {
        return R.layout.n14palettes_hauled;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra key is the same decoded key that startActivity writes, so a launch through any
        // other path falls back to source 1.
        mSource = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        initView();
        getPriceData();
    }

    @Override
    protected void setViewText() {
        // Every label comes from StringDecoder's numeric text table rather than from string
        // resources, so a text change goes through that table.
        tv_indi_title.setText(StringDecoder.getInstance().getText(1027));
        tv_fam_title.setText(StringDecoder.getInstance().getText(1026));

        toolbar_title.setText(StringDecoder.getInstance().getText(1058));
        tv_desc_chang.setText(StringDecoder.getInstance().getText(1028));
        tv_cancel.setText(StringDecoder.getInstance().getText(1053));
        tv_keep.setText(StringDecoder.getInstance().getText(1086));
    }

    private void initView() {
        // A pull-to-refresh re-fetches member info through verifySp. verifySp stops the refresh
        // indicator on both success and error, so the spinner never stays stuck.
        swipeRefresh.setOnRefreshListener(refreshLayout -> verifySp(new RefreshTask(this)));
    }

    /**
     * The first id only closes the screen without setting a result. The last id (keep) sets
     * RESULT_OK before closing. Each plan row sends its own stored SkuDetails, which may still be
     * null if prices have not loaded.
     */
    @OnClick({R.id.deVY, R.id.dcOp, R.id.dcpq, R.id.dcgb, R.id.dbAn, R.id.deZG, R.id.dezo, R.id.dNrS, R.id.dgWx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deVY:
                finish();
                break;
            case R.id.dcOp:
                buyProduct(g_p_week_id);
                break;
            case R.id.dcpq:
                buyProduct(g_p_month_id);
                break;
            case R.id.dcgb:
                buyProduct(g_p_year_id);
                break;
            case R.id.dbAn:
                buyProduct(f_week_id);
                break;
            case R.id.deZG:
                buyProduct(f_month_id);
                break;
            case R.id.dezo:
                buyProduct(f_year_id);
                break;
            case R.id.dNrS:
                cancelSub();
                break;
            case R.id.dgWx:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Before any cancel route is chosen, the user must count as VIP. When login is required, the
     * user must also be logged in and the user info sub must not be "0". A logged-out user is sent
     * to the search page with argument "9" instead.
     */
    private void cancelSub() {
        if (AppConfig.getInstance().isLoginRequired()) {
            if (!UserSession.isLoggedIn()) {
                ContentLauncher.openSearchPage(this, "9");
                return;
            }
            if (!AppConfig.getInstance().isVip() || TextUtils.equals(UserSession.getUserInfo().sub, "0")) {
                ToastUtil.showToast(this, UiUtils.getString3(R.string.Not_subscribed));
                return;
            }
        }

        // This repeats the VIP check so that it also applies when login is not required, where the
        // block above is skipped entirely.
        if (!AppConfig.getInstance().isVip()) {
            ToastUtil.showToast(this, UiUtils.getString3(R.string.Not_subscribed));
            return;
        }
        // The cancel route is chosen from the local purchases plus session state. A subscription
        // error with purchases present opens a link and finishes. A logged-in user with flag bb
        // false, app_os "1" and a purchase gets the detailed dialog. Every other case goes to
        // BillingManager2.showMessage.
        List<Purchase> list = BillingManager.getInstance().getPurchases();
        if (list.size() > 0 && UserSession.isLoggedIn() && UserSession.isSubscriptionError()) {
            StorageDirs.openUrl(SubscriptionActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            finishThisPage();
        } else if (UserSession.isLoggedIn() && !UserSession.getUserInfo().bb && TextUtils.equals(UserSession.getUserInfo().app_os, "1") && list.size() > 0) {

            // Only the first purchase and its first product id are used. The dialog shows the
            // names of both that local product and the server-side pid, so the two can be
            // compared.
            Purchase sku = list.get(0);
            String googleSubName = getGoogleSubName(sku.getSkus().get(0));
            String googleSubName2 = getGoogleSubName(UserSession.getUserInfo().pid);

            // Both buttons take the same steps: open the decoded link, then finishThisPage, which
            // reports feedback and returns RESULT_OK. Dismissing the dialog leaves the screen
            // open.
            CancelSubDialog cancelDialog = new CancelSubDialog(this, googleSubName, sku.isAutoRenewing(), googleSubName2, TextUtils.equals(UserSession.getUserInfo().sub, "1"), new CancelSubDialog.CancelDialogListener() {
                @Override
                public void onPositiveClick() {
                    StorageDirs.openUrl(SubscriptionActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    finishThisPage();
                }

                @Override
                public void onNegativeClick() {
                    StorageDirs.openUrl(SubscriptionActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    finishThisPage();
                }

                @Override
                public void onClosed() {

                }
            });
            cancelDialog.show();
        } else {
            // The message is shown with an empty string argument. Only a success callback finishes
            // the screen, and errors are ignored.
            BillingManager2.getInstance().showMessage(this, "", new PurchaseCallback() {
                @Override
                public void onSuccess(Object object) {
                    finishThisPage();
                }

                @Override
                public void onError(Object object) {

                }
            });
        }
    }

    /**
     * The tapped row is highlighted before any check, so the selection shows even when the
     * purchase goes no further.
     */
    private void buyProduct(SkuDetails sku) {
        setBtnSelect(sku);
        // A null sku means the plan details are not loaded. This reloads them and shows a toast
        // instead of buying, so the user has to tap again after the load completes.
        if (sku == null) {
            getPriceData();
            ToastUtil.show(UiUtils.getString3(R.string.no_login_google_text));
            return;
        }
        // The decision tree works as follows. A logged-out user goes straight to the pay page. A
        // logged-in user with no current purchase gets only a message when ubt is set, and the pay
        // page otherwise. A logged-in user with a purchase is routed by tbu, ubt and bb into the
        // pay page, the account chooser, or the four-case grid below.
        Purchase sub = BillingManager.getInstance().getCurrentPurchase();
        if (UserSession.isLoggedIn()) {
            if (sub != null) {
                if (UserSession.getUserInfo().tbu) {
                    if (UserSession.getUserInfo().ubt) {
                        if (UserSession.getUserInfo().bb) {
                            getProductUrl(sku);
                        } else {
                            // The four-case grid crosses two tests: whether the local purchase's
                            // product equals the tapped one, and whether isSameProduct matches the
                            // tapped id against the server pid. When both match, only a message
                            // appears. When only the local product matches, a message is chosen by
                            // shelf "1", app_id "402" or app_name.
                            if (TextUtils.equals(sub.getSkus().get(0), sku.getSku()) && isSameProduct(sku.getSku())) {
                                showUserBuyStatusDialog(StringDecoder.getInstance().getText(957), StringDecoder.getInstance().getText(619), "", true);
                            } else if (TextUtils.equals(sub.getSkus().get(0), sku.getSku()) && !isSameProduct(sku.getSku())) {
                                if (TextUtils.equals(UserSession.getUserInfo().shelf, "1")) {
                                    showUserBuyStatusDialog(StringDecoder.getInstance().getText(955), StringDecoder.getInstance().getText(619), "", true);
                                } else if (TextUtils.equals("402", UserSession.getUserInfo().app_id)) {
                                    showUserBuyStatusDialog(StringDecoder.getInstance().getText(956), StringDecoder.getInstance().getText(619), "", true);
                                } else {
                                    showUserBuyStatusDialog(UiUtils.formatString(StringDecoder.getInstance().getText(953), UserSession.getUserInfo().app_name), StringDecoder.getInstance().getText(619), "", true);
                                }
                            } else if (!TextUtils.equals(sub.getSkus().get(0), sku.getSku()) && isSameProduct(sku.getSku())) {
                                // When the local product differs but the server pid matches,
                                // confirming opens the pay page for the tapped plan. The message
                                // names that plan through getGoogleSubName.
                                ConfirmDialog confirmDialog = new ConfirmDialog(this, "", StringDecoder.getInstance().getText(942), StringDecoder.getInstance().getText(589), new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        getProductUrl(sku);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                confirmDialog.show();
                                confirmDialog.setMessage(UiUtils.formatString(StringDecoder.getInstance().getText(954), getGoogleSubName(sku.getSku())));

                            } else if (!TextUtils.equals(sub.getSkus().get(0), sku.getSku()) && !isSameProduct(sku.getSku())) {
                                // When both tests differ, confirming again opens the pay page. The
                                // message text is picked in the same shelf "1", then app_id "402",
                                // then app_name order used for the message-only case.
                                ConfirmDialog confirmDialog = new ConfirmDialog(this, "", StringDecoder.getInstance().getText(942), StringDecoder.getInstance().getText(589), new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        getProductUrl(sku);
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
                        // With tbu set but ubt unset, the user chooses between the session email
                        // and brand_mail. The choice decides which uid (uid or brand_uid) is
                        // passed to getProductUrlGoogle, and only that path refreshes member info
                        // before purchasing.
                        AccountChooserDialog accountDialog = new AccountChooserDialog(this, "", UserSession.getUserInfo().brand_mail, UserSession.getUserInfo().email, StringDecoder.getInstance().getText(589), new AccountChooserDialog.AccountListener() {
                            @Override
                            public void onUserAccountChosen() {
                                getProductUrlGoogle(sku, UserSession.getUserInfo().uid);
                            }

                            @Override
                            public void onBrandAccountChosen() {
                                getProductUrlGoogle(sku, UserSession.getUserInfo().brand_uid);

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        accountDialog.show();
                        accountDialog.setMessage(StringDecoder.getInstance().getText(960));

                    }

                } else {
                    if (UserSession.getUserInfo().ubt) {
                        // This is the same four-case grid as the tbu branch, with identical
                        // message ids and outcomes. A change to one copy has to be made in the
                        // other to keep them in step.
                        if (TextUtils.equals(sub.getSkus().get(0), sku.getSku()) && isSameProduct(sku.getSku())) {
                            showUserBuyStatusDialog(StringDecoder.getInstance().getText(957), StringDecoder.getInstance().getText(619), "", true);
                        } else if (TextUtils.equals(sub.getSkus().get(0), sku.getSku()) && !isSameProduct(sku.getSku())) {
                            if (TextUtils.equals(UserSession.getUserInfo().shelf, "1")) {
                                showUserBuyStatusDialog(StringDecoder.getInstance().getText(955), StringDecoder.getInstance().getText(619), "", true);
                            } else if (TextUtils.equals("402", UserSession.getUserInfo().app_id)) {
                                showUserBuyStatusDialog(StringDecoder.getInstance().getText(956), StringDecoder.getInstance().getText(619), "", true);
                            } else {
                                showUserBuyStatusDialog(UiUtils.formatString(StringDecoder.getInstance().getText(953), UserSession.getUserInfo().app_name), StringDecoder.getInstance().getText(619), "", true);
                            }
                        } else if (!TextUtils.equals(sub.getSkus().get(0), sku.getSku()) && isSameProduct(sku.getSku())) {
                            ConfirmDialog confirmDialog = new ConfirmDialog(this, "", StringDecoder.getInstance().getText(942), StringDecoder.getInstance().getText(589), new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    getProductUrl(sku);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            confirmDialog.show();
                            confirmDialog.setMessage(UiUtils.formatString(StringDecoder.getInstance().getText(954), getGoogleSubName(sku.getSku())));

                        } else if (!TextUtils.equals(sub.getSkus().get(0), sku.getSku()) && !isSameProduct(sku.getSku())) {
                            ConfirmDialog confirmDialog = new ConfirmDialog(this, "", StringDecoder.getInstance().getText(942), StringDecoder.getInstance().getText(589), new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    getProductUrl(sku);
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
                        // With tbu and ubt both unset, an existing purchase does not block buying,
                        // and the pay page opens directly.
                        getProductUrl(sku);
                    }
                }
            } else {
                // With no current purchase but ubt set, only messages appear and no purchase
                // starts. isSameProduct picks message 957; otherwise shelf, app_id and app_name
                // pick the text, some of them naming the tapped plan.
                if (UserSession.getUserInfo().ubt) {
                    if (isSameProduct(sku.getSku())) {
                        showUserBuyStatusDialog(StringDecoder.getInstance().getText(957), StringDecoder.getInstance().getText(619), "", true);

                    } else {
                        if (TextUtils.equals(UserSession.getUserInfo().shelf, "1")) {
                            showUserBuyStatusDialog(StringDecoder.getInstance().getText(961), StringDecoder.getInstance().getText(619), "", true);
                        } else if (TextUtils.equals("402", UserSession.getUserInfo().app_id)) {
                            showUserBuyStatusDialog(UiUtils.formatString(StringDecoder.getInstance().getText(962), getGoogleSubName(sku.getSku())), StringDecoder.getInstance().getText(619), "", true);
                        } else {
                            showUserBuyStatusDialog(UiUtils.formatString(StringDecoder.getInstance().getText(963), getGoogleSubName(sku.getSku()), UserSession.getUserInfo().app_name), StringDecoder.getInstance().getText(619), "", true);
                        }
                    }
                } else {
                    getProductUrl(sku);
                }
            }

        } else {
            getProductUrl(sku);
        }
    }

    /**
     * Compares a product id with the pid stored in the session user info. An empty stored pid
     * yields false and exact equality yields true. Otherwise the result depends on which decoded
     * substrings each id contains, and a pair that meets none of the tested combinations falls
     * through to false.
     */
    private boolean isSameProduct(String pid) {
        String vipPid = UserSession.getUserInfo().pid;
        if (TextUtils.isEmpty(vipPid)) {
            return false;
        }
        if (TextUtils.equals(pid, vipPid)) {
            return true;
        }
        if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (vipPid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return TextUtils.equals(pid, vipPid);
            }
        } else if (vipPid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        } else if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && vipPid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && vipPid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else {
            return pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && vipPid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Every row is reset to the normal background first, so at most one row stays highlighted. The
     * match uses ==, because the fields hold the same SkuDetails instances that onViewClicked
     * passes in.
     */
    private void setBtnSelect(SkuDetails sku) {
        ly_indi_1.setBackgroundResource(R.drawable.w11rate_update);
        ly_indi_2.setBackgroundResource(R.drawable.w11rate_update);
        ly_indi_3.setBackgroundResource(R.drawable.w11rate_update);

        ly_fam_1.setBackgroundResource(R.drawable.w11rate_update);
        ly_fam_2.setBackgroundResource(R.drawable.w11rate_update);
        ly_fam_3.setBackgroundResource(R.drawable.w11rate_update);
        if (sku == g_p_week_id) {
            ly_indi_1.setBackgroundResource(R.drawable.c4normandy_boundary);
        } else if (sku == g_p_month_id) {
            ly_indi_2.setBackgroundResource(R.drawable.c4normandy_boundary);
        } else if (sku == g_p_year_id) {
            ly_indi_3.setBackgroundResource(R.drawable.c4normandy_boundary);
        } else if (sku == f_week_id) {
            ly_fam_1.setBackgroundResource(R.drawable.c4normandy_boundary);
        } else if (sku == f_month_id) {
            ly_fam_2.setBackgroundResource(R.drawable.c4normandy_boundary);
        } else if (sku == f_year_id) {
            ly_fam_3.setBackgroundResource(R.drawable.c4normandy_boundary);
        }
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * A session subscription error takes priority over buying: it shows the error dialog instead.
     * Otherwise VipRepository opens the pay page with the configured purchaseParam and a null
     * final argument.
     */
    private void getProductUrl(Object skuDetails) {

        if (UserSession.isSubscriptionError()) {
            showSubErrorDialog();
            return;
        }
        VipRepository.getInstance().openPayPage(this, AppConfig.getInstance().purchaseParam, skuDetails, null);

    }

    /**
     * Member info is refreshed first, and the purchase starts in onResult whatever boolean comes
     * back. If the refresh fails, no purchase is attempted. The purchase outcome callbacks take no
     * action here.
     */
    private void getProductUrlGoogle(Object skuDetails, String uid) {
        verifySp(new PriceCallback() {
            @Override
            public void onResult(boolean result) {
                BillingManager2.getInstance().purchaseWithPendingId(SubscriptionActivity.this, AppConfig.getInstance().purchaseParam, skuDetails, uid, new PurchaseCallback() {
                    @Override
                    public void onSuccess(Object object) {

                    }

                    @Override
                    public void onError(Object object) {

                    }
                });
            }

            @Override
            public void onError(String error) {

            }
        });

    }

    /**
     * Confirming opens RedirectActivity with mSource converted to text; for example, source 1
     * becomes "1". Cancelling does nothing.
     */
    private void showSubErrorDialog() {
        new ErrorDialog(this, new ErrorDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                RedirectActivity.startActivity(SubscriptionActivity.this, mSource + "");
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * Builds a message dialog with an empty title, restoreText on the confirm button and
     * cancelText on the cancel button. Both listener methods are empty, and every call in this
     * class passes an empty cancelText and showRestore true, so the cancel button is always
     * hidden.
     */
    private void showUserBuyStatusDialog(
            String msg,
            String restoreText,
            String cancelText,
            boolean showRestore) {

        ConfirmDialog dialog = new ConfirmDialog(SubscriptionActivity.this, "", restoreText, cancelText,
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });

        dialog.show();
        dialog.setMessage(msg);

        if (showRestore) {
            dialog.hideCancelButton();
        }

    }

    /**
     * Feedback is sent before the result is set and the screen closes. The report is asynchronous
     * and its outcome is ignored, so closing never waits on the network.
     */
    private void finishThisPage() {
        reportServerFB();
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void reportServerFB() {
        // The feedback call sends fixed values plus the session email, and both callbacks are left
        // empty.
        ApiRequests.submitFeedback(18, "5", 0, "", "",
                UserSession.getUserInfo().email, new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
    }

    /**
     * Maps a product id to a display name through nested substring tests split into two groups. An
     * empty id, or an id that matches none of the inner tests, returns an empty string.
     */
    private String getGoogleSubName(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return "";
        }
        String name = "";
        if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        return name;

    }

    /**
     * On success the refresh spinner stops, the result is forwarded and the row visibility is
     * recomputed from local purchases. The success object must be a Boolean, since it is cast and
     * unboxed. On error the spinner stops, but priceCallback.onError is not called, so callers
     * only ever see onResult.
     */
    private void verifySp(PriceCallback priceCallback) {
        VipRepository.getInstance().refreshMemberInfo(new PurchaseCallback() {
            @Override
            public void onSuccess(Object object) {
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
                if (priceCallback != null) {
                    priceCallback.onResult((boolean) object);
                }
                setLocalSubStatus();
            }

            @Override
            public void onError(Object object) {
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
            }
        });
    }

    /**
     * The launch uses startActivityForResult with request code 100, so the caller receives
     * RESULT_OK from the keep button or from finishThisPage.
     */
    public static void startActivity(Activity activity, int mSource) {
        Intent intent = new Intent(activity, SubscriptionActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), mSource);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Only a PlanInfo.Data result is used: prices and SkuDetails for both groups are filled, then
     * row visibility is updated. Any other object, or an error, leaves earlier prices and fields
     * as they were.
     */
    final void getPriceData() {
        VipRepository.getInstance().loadProductDetails(new PurchaseCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof PlanInfo.Data) {
                    PlanInfo.Data planInfo = (PlanInfo.Data) object;
                    setPriceShow(planInfo);
                    setFamilyPriceShow(planInfo);
                    setLocalSubStatus();
                }
            }

            @Override
            public void onError(Object object) {
            }
        });

    }

    /**
     * All six rows are shown first, then at most one is hidden, using the first product id of the
     * first local purchase. Four ids map to the second row and three to the third. For example, a
     * purchase of SKU_MONTH_2 hides ly_indi_2, and no purchases leaves all six visible.
     */
    private void setLocalSubStatus() {
        ly_indi_1.setVisibility(View.VISIBLE);
        ly_indi_2.setVisibility(View.VISIBLE);
        ly_indi_3.setVisibility(View.VISIBLE);

        ly_fam_1.setVisibility(View.VISIBLE);
        ly_fam_2.setVisibility(View.VISIBLE);
        ly_fam_3.setVisibility(View.VISIBLE);
        List<Purchase> list = BillingManager.getInstance().getPurchases();
        if (list.size() > 0) {
            Purchase sku = list.get(0);
            String pid = sku.getSkus().get(0);
            if (TextUtils.equals(pid, ApiConstants.SKU_WEEK)) {
                ly_indi_1.setVisibility(View.GONE);
            } else if (TextUtils.equals(pid, ApiConstants.SKU_MONTH_1)
                    || TextUtils.equals(pid, ApiConstants.SKU_MONTH_2)
                    || TextUtils.equals(pid, ApiConstants.SKU_MONTH_3)
                    || TextUtils.equals(pid, ApiConstants.SKU_MONTH_4)) {
                ly_indi_2.setVisibility(View.GONE);
            } else if (TextUtils.equals(pid, ApiConstants.SKU_YEAR_1)
                    || TextUtils.equals(pid, ApiConstants.SKU_YEAR_2)
                    || TextUtils.equals(pid, ApiConstants.SKU_YEAR_3)) {
                ly_indi_3.setVisibility(View.GONE);
            } else if (TextUtils.equals(pid, ApiConstants.SKU_FAMILY_WEEK)) {
                ly_fam_1.setVisibility(View.GONE);

            } else if (TextUtils.equals(pid, ApiConstants.SKU_FAMILY_MONTH)) {
                ly_fam_2.setVisibility(View.GONE);

            } else if (TextUtils.equals(pid, ApiConstants.SKU_FAMILY_YEAR)) {
                ly_fam_3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The text views are null-checked, but the SkuDetails fields are assigned regardless. Each
     * PriceData from planInfo must be non-null, because its getters are called unconditionally.
     */
    private void setPriceShow(PlanInfo.Data planInfo) {
        PlanInfo.PriceData week = planInfo.getWeek();
        if (tv_indi_price1 != null) {
            tv_indi_price1.setText(week.getPrice());
        }
        g_p_week_id = week.getSkuDetails();

        PlanInfo.PriceData month = planInfo.getMonth();
        if (tv_indi_price2 != null) {
            tv_indi_price2.setText(month.getPrice());
        }
        g_p_month_id = month.getSkuDetails();

        PlanInfo.PriceData year = planInfo.getYear();
        if (tv_indi_price3 != null) {
            tv_indi_price3.setText(year.getPrice());
        }
        g_p_year_id = year.getSkuDetails();

    }

    /**
     * This mirrors setPriceShow for the family entries, filling the second group of price texts
     * and the f_ fields that the second row group buys with.
     */
    private void setFamilyPriceShow(PlanInfo.Data data) {
        PlanInfo.PriceData week = data.getFamilyWeek();
        if (tv_fam_price1 != null) {
            tv_fam_price1.setText(week.getPrice());
        }
        f_week_id = week.getSkuDetails();

        PlanInfo.PriceData month = data.getFamilyMonth();
        if (tv_fam_price2 != null) {
            tv_fam_price2.setText(month.getPrice());
        }
        f_month_id = month.getSkuDetails();

        PlanInfo.PriceData year = data.getFamilyYear();
        if (tv_fam_price3 != null) {
            tv_fam_price3.setText(year.getPrice());
        }
        f_year_id = year.getSkuDetails();

    }
}
