/*
 * Wraps one shared Play Billing client that handles subscription purchases, price loading, trial
 * checks and syncing the user's status with the server. getInstance builds the client once, with a
 * purchase-update listener. Every other method, and the helper listeners in this package that read
 * the static billingClient directly, expect getInstance to have run first. A purchase reported to
 * the listener goes to acknowledgePurchase, which uploads it, records it with BillingManager and
 * acknowledges it. Server replies are copied into the UserSession user and the AppConfig VIP flag.
 * Most queries call startConnection again and continue inside the setup callback it triggers.
 */
package com.ixtavex.dazoppy.billing;

import com.ixtavex.dazoppy.util.ToastUtil;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.api.ApiConstants;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.data.bean.PlanInfo;
import com.ixtavex.dazoppy.data.bean.ProductInfo;
import com.ixtavex.dazoppy.data.bean.UserInfoResponse;
import com.ixtavex.dazoppy.data.event.LoginStateEvent;
import com.ixtavex.dazoppy.data.event.SubscriptionChangedEvent;
import com.ixtavex.dazoppy.mvc.model.UserInfo;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.google.common.collect.ImmutableList;
import com.kochava.tracker.events.Events;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The static pendingId is shared between the two purchase-launch methods and acknowledgePurchase,
 * so only one pending id is tracked at a time.
 */
public class BillingManager2 implements PurchaseFlow {

    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static BillingManager2 instance;
    /**
     * Package-visible so the helper listeners can issue queries and so PriceTableApplier can query
     * owned purchases. It stays null until getInstance has run.
     */
    static BillingClient billingClient;
    /**
     * Id sent with the next purchase upload. purchaseWithPendingId stores its id here,
     * purchaseProduct resets it to an empty string, and acknowledgePurchase reads whatever is
     * stored when the purchase arrives.
     */
    private static String pendingId;

    WeakReference<Context> contextRef;

    /**
     * Constructor; sets WeakReference to given Context
     *
     * @param ctx context that is held weakly
     */
    BillingManager2(Context ctx) {
        super();
        contextRef = new WeakReference<>(ctx);
    }

    // returns the singleton and creates the billing client on first use
    public static BillingManager2 getInstance() {
        // Only the first call builds the instance and the billing client; later calls return the
        // same pair.
        if (instance == null) {
            instance = new BillingManager2(App.getContext());
            billingClient = BillingClient.newBuilder(App.getContext())
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                            // Only OK results are handled. Any other response code, such as a
                            // cancelled flow, is dropped without reaching any callback.
                            int responseCode = billingResult.getResponseCode();

                            if (responseCode == BillingClient.BillingResponseCode.OK) {
                                if (list != null) {
                                    for (Purchase purchase : list) {
                                        // Set for every purchase in the batch, before the server
                                        // has seen it.
                                        AppConfig.getInstance().setHasPurchase(true);
                                        // Analytics send failures are swallowed so that one failed
                                        // event cannot stop the acknowledgement that follows.
                                        try {
                                            Events.getInstance().send(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        } catch (Exception e) {
                                        }
                                        acknowledgePurchase(purchase);
                                    }
                                }
                            }
                        }
                    })
                    .enablePendingPurchases()
                    .build();
        }
        return instance;
    }


    String lastSku, lastToken;
    boolean trialFlag = false, trialChecked = false;


    /**
     * Turns an ISO 8601 billing period such as P3D into display text. The character at index 1 is
     * read as the count and the one at index 2 as the unit, so only a single-digit count is read,
     * and a non-digit at index 1 throws NumberFormatException. The unit is tested against four
     * markers in turn; each match appends a plural word when the count exceeds 1. For a count of
     * 1, the day, month and year branches append a singular suffix and the week branch appends
     * nothing. Null or empty input, or a unit matching no marker, returns an empty string.
     */
    final String formatTrialDuration(String time) {
        String days = "";
        if (TextUtils.isEmpty(time)) {
            return days;
        }
        char c = time.charAt(1);
        char c2 = time.charAt(2);
        String str = String.valueOf(c);
        int length = Integer.valueOf(str);
        if (TextUtils.equals("" + c2, "")) {
            days = str + (length > 1 ? " days" : "st day");
        } else if (TextUtils.equals("" + c2, "")) {
            days = str + (length > 1 ? " months" : "st month");
        } else if (TextUtils.equals("" + c2, "")) {
            days = str + (length > 1 ? " years" : "st year");
        } else if (TextUtils.equals("" + c2, "")) {
            days = str + (length > 1 ? " weeks" : "");
        }
        return days;
    }

    /**
     * Maps the unit character at index 2 of a billing period to a unit word. Unlike the other two
     * parsers it has no empty check, so null or a string shorter than three characters throws. A
     * unit matching no branch returns an empty string.
     */
    final String getPeriodUnit(String time) {
        String days = "";
        char c2 = time.charAt(2);
        if (TextUtils.equals("" + c2, "")) {
            days = "month";
        } else if (TextUtils.equals("" + c2, "")) {
            days = "year";
        } else if (TextUtils.equals("" + c2, "")) {
            days = "";
        }
        return days;
    }

    /**
     * Parses the period like formatTrialDuration but expresses it as a day count: months count as
     * 30 days, years as 365 and weeks as 7. A count of 2 in the month branch gives 2 × 30 = "60
     * Days", while the day branch keeps the count as it is. Empty input or an unmatched unit
     * returns an empty string.
     */
    final String getFreeDays(String freeString) {
        String freeDays = "";
        if (TextUtils.isEmpty(freeString)) {
            return freeDays;
        }
        char c = freeString.charAt(1);
        char c2 = freeString.charAt(2);
        String str = String.valueOf(c);
        int length = Integer.valueOf(str);
        if (TextUtils.equals("" + c2, "")) {
            freeDays = str + (length > 1 ? " Days" : "st day");
        } else if (TextUtils.equals("" + c2, "")) {
            freeDays = length * 30 + " Days";
        } else if (TextUtils.equals("" + c2, "")) {
            freeDays = length * 365 + " Days";
        } else if (TextUtils.equals("" + c2, "")) {
            freeDays = length * 7 + " Days";
        }
        return freeDays;
    }

    // reports a new purchase to the server and acknowledges it if still needed
    private static void acknowledgePurchase(Purchase purchase) {
        // A null purchase is ignored. Any other purchase is uploaded and recorded whatever its
        // state; only the acknowledgement at the end depends on the state.
        if (purchase == null)
            return;
        // A stored offer code is cleared once it has been used. For a yearly purchase it is
        // cleared only when the code contains the marker; for a monthly purchase it is cleared
        // whenever any code is stored. Only the purchase's first SKU is checked.
        String code = PreferenceUtil.getString2(App.getContext(), PrefKeys.OFFER_CODE, "");
        if (!TextUtils.isEmpty(code)) {
            if (code.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && TextUtils.equals(purchase.getSkus().get(0), ApiConstants.YEAR_SKU)) {
                PreferenceUtil.setString(App.getContext(), PrefKeys.OFFER_CODE, "");
            } else if (TextUtils.equals(purchase.getSkus().get(0), ApiConstants.MONTH_SKU)) {
                PreferenceUtil.setString(App.getContext(), PrefKeys.OFFER_CODE, "");
            }
        }

        // The upload sends a one-element JSON array built from the purchase's original JSON, along
        // with the user's uid, the current pendingId and the stored OID.
        List<ProductInfo> purchases = new ArrayList<>();
        ProductInfo productInfo = JsonParser.fromJson(purchase.getOriginalJson(), ProductInfo.class);
        purchases.add(productInfo);
        String oid = PreferenceUtil.getString2(App.getContext(), PrefKeys.OID, "");
        ApiRequests.uploadPurchases(UserSession.getUserInfo().uid, pendingId, oid, JsonParser.toJson(purchases), new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                UserInfoResponse result = JsonParser.fromJson(response, UserInfoResponse.class);
                if (result != null) {
                    // Flag 0 marks the LoginStateEvent posted by applyUserInfo as coming from a
                    // purchase upload. Upload failures are ignored.
                    applyUserInfo(result, 0);
                }
            }

            @Override
            public void onFailed(int code, String response) {
            }
        });

        // Runs right after the upload is sent, without waiting for the server reply.
        List<Purchase> purchaseList = new ArrayList<>();
        purchaseList.add(purchase);
        BillingManager.updatePurchases(purchaseList);

        // After a successful acknowledgement, owned subscriptions are read again and each one is
        // reported with its first SKU, its purchase time, and 1 for auto-renewing or 2 otherwise.
        AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && billingClient != null) {
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                            if (list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    Purchase purchase = list.get(i);
                                    EventReporter.reportLargeSessionEvent(list.get(i).getSkus().get(0), 1, 3, purchase.getPurchaseTime(), purchase.isAutoRenewing() ? 1 : 2);
                                }
                            }
                        }
                    });
                }
                System.out.println();
            }
        };
        // State 1 is Purchase.PurchaseState.PURCHASED, so pending purchases are uploaded above but
        // not acknowledged. Purchases that are already acknowledged are skipped, so each purchase
        // is acknowledged at most once here.
        if (purchase.getPurchaseState() == 1) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
            }
        }
    }

    /**
     * Copies the first record of a server user-status response into the session user and the VIP
     * flag, saves it, reports it and posts a LoginStateEvent carrying flag. Callers pass 0 after a
     * purchase upload and 1 from checkSubscription. getData() must contain at least one element,
     * because get(0) is called without a size check.
     */
    private static void applyUserInfo(UserInfoResponse result, int flag) {
        UserInfoResponse.Data userInfo = result.getData().get(0);
        if (userInfo != null) {
            // A logout flag of 1 marks the session as logged out and returns before any field is
            // copied or any event is posted.
            if (userInfo.getLogout() == 1) {
                UserSession.setLoggedOut(true);
                return;
            }
            // The user counts as VIP when either value or val equals 1.
            AppConfig.getInstance().setVip(userInfo.getValue() == 1 || userInfo.getVal() == 1);
            UserInfo ui = UserSession.getUserInfo();
            ui.fid = userInfo.getFid();
            ui.master = userInfo.getMaster();
            ui.val = userInfo.getVal();
            ui.pid = userInfo.getPid();
            ui.sub = userInfo.getSub();
            ui.bb = userInfo.isBb();
            ui.app_id = userInfo.getApp_id();
            ui.shelf = userInfo.getShelf();
            ui.app_os = userInfo.getApp_os();
            ui.brand_uid = userInfo.getUid();
            ui.brand_mail = userInfo.getMail();
            ui.app_name = userInfo.getApp_name();
            ui.tbu = userInfo.isTbu();
            ui.ubt = userInfo.isUbt();
            ui.expires_date_ms = userInfo.getExpires_date_ms();
            String c1 = userInfo.getC1();
            String c2 = userInfo.getC2();
            String c3 = userInfo.getC3();
            // The c1##c2##c3 triple is stored only once. c1 and c2 must be non-empty, c1 must not
            // be "0", and nothing may be stored yet, so later responses never overwrite it. For
            // example, c1 "7", c2 "x" and a null c3 store "7##x##null".
            if (!TextUtils.isEmpty(c1) && !TextUtils.isEmpty(c2) && !TextUtils.equals(c1, "0") && TextUtils.isEmpty(PreferenceUtil.getString2(App.getContext(), PrefKeys.C_PARAMS, ""))) {
                PreferenceUtil.setString(App.getContext(), PrefKeys.C_PARAMS, c1 + "##" + c2 + "##" + c3);
            }
            UserSession.saveUserInfo(null, ui);
            // The auto-renew code is 1 when the current purchase auto-renews, and 2 when it does
            // not or when there is no current purchase.
            Purchase purcahse = BillingManager.getInstance().getCurrentPurchase();
            int res = 2;
            if (purcahse != null) {
                res = purcahse.isAutoRenewing() ? 1 : 2;
            }
            // Flags are sent as 1/2 codes. The last argument is "1" only when both tbu and ubt are
            // false.
            EventReporter.reportLargeSessionEvent(userInfo.getPid(), AppConfig.getInstance().isVip() ? 1 : 2, 4, AppConfig.getInstance().isTrialActive() ? "1" : "2", userInfo.getValue() == 1 ? "1" : "2", userInfo.getVal() == 1 ? "1" : "2", userInfo.getMaster(), userInfo.getFid(), UserSession.getUserInfo().email, userInfo.getStartTimeMillis(), res, !userInfo.isTbu() && !userInfo.isUbt() ? "1" : "2");
            RxBus.getInstance().post(new LoginStateEvent(flag));
        }
    }

    @Override
    public void showPaywall(final Activity activity, String skui, final PurchaseCallback callback) {

    }

    @Override
    public void hidePaywall(final Activity activity, String skui, final PurchaseCallback callback) {

    }

    /**
     * Refreshes ownership and server status. It connects, reads owned subscriptions, then hands
     * the rest to BackgroundExecutor, which updates hasPurchase and BillingManager before
     * requesting the user status. The callback gets onSuccess with the VIP result, onError with
     * the server response when the request fails, or onError on disconnect. No callback is made
     * when the response does not parse, when its first record is null, or when it carries the
     * logout flag. Nothing happens when billingClient is null.
     */
    @Override
    public void queryPurchases(final PurchaseCallback callback) {

        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                            BackgroundExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty list clears hasPurchase, so this call also resets
                                    // the flag when nothing is owned.
                                    AppConfig.getInstance().setHasPurchase(list.size() > 0);
                                    BillingManager.updatePurchases(list);
                                    String oid = PreferenceUtil.getString2(App.getContext(), PrefKeys.OID, "");
                                    ApiRequests.fetchUserStatus(UserSession.getUserInfo().uid, oid, "", "1", "0", new ResponseCallback() {
                                        @Override
                                        public void onSuccess(int code, String response) {
                                            UserInfoResponse result = JsonParser.fromJson(response, UserInfoResponse.class);
                                            if (result != null) {
                                                // Performs the same copy as applyUserInfo, except
                                                // that the C_PARAMS step is left out and a
                                                // SubscriptionChangedEvent is posted instead of a
                                                // LoginStateEvent.
                                                UserInfoResponse.Data userInfo = result.getData().get(0);
                                                if (userInfo != null) {
                                                    if (userInfo.getLogout() == 1) {
                                                        UserSession.setLoggedOut(true);
                                                        return;
                                                    }
                                                    AppConfig.getInstance().setVip(userInfo.getValue() == 1 || userInfo.getVal() == 1);
                                                    UserInfo ui = UserSession.getUserInfo();
                                                    ui.fid = userInfo.getFid();
                                                    ui.master = userInfo.getMaster();
                                                    ui.val = userInfo.getVal();
                                                    ui.pid = userInfo.getPid();
                                                    ui.sub = userInfo.getSub();
                                                    ui.bb = userInfo.isBb();
                                                    ui.app_id = userInfo.getApp_id();
                                                    ui.shelf = userInfo.getShelf();
                                                    ui.app_os = userInfo.getApp_os();
                                                    ui.brand_uid = userInfo.getUid();
                                                    ui.brand_mail = userInfo.getMail();
                                                    ui.app_name = userInfo.getApp_name();
                                                    ui.tbu = userInfo.isTbu();
                                                    ui.ubt = userInfo.isUbt();
                                                    ui.expires_date_ms = userInfo.getExpires_date_ms();
                                                    UserSession.saveUserInfo(null, ui);
                                                    RxBus.getInstance().post(new SubscriptionChangedEvent());
                                                    Purchase purcahse = BillingManager.getInstance().getCurrentPurchase();
                                                    int res = 2;
                                                    if (purcahse != null) {
                                                        res = purcahse.isAutoRenewing() ? 1 : 2;
                                                    }
                                                    EventReporter.reportLargeSessionEvent(userInfo.getPid(), AppConfig.getInstance().isVip() ? 1 : 2, 4, AppConfig.getInstance().isTrialActive() ? "1" : "2", userInfo.getValue() == 1 ? "1" : "2", userInfo.getVal() == 1 ? "1" : "2", userInfo.getMaster(), userInfo.getFid(), UserSession.getUserInfo().email, userInfo.getStartTimeMillis(), res, !userInfo.isTbu() && !userInfo.isUbt() ? "1" : "2");
                                                    if (callback != null) {
                                                        // Reports the same VIP test that was just stored in
                                                        // AppConfig.
                                                        callback.onSuccess(userInfo.getValue() == 1 || userInfo.getVal() == 1);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailed(int code, String response) {
                                            if (callback != null) {
                                                callback.onError(response);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });
                }

                @Override
                public void onBillingServiceDisconnected() {
                    if (callback != null) {
                        callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
    }

    /**
     * Shows a toast and reports success at once; skui is not used.
     */
    @Override
    public void showMessage(final Activity activity, String skui, final PurchaseCallback callback) {
        ToastUtil.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /**
     * Launches the Play purchase sheet for a PriceData prepared by one of the price loaders. It
     * returns without any callback when the activity is null or finishing, when the product is
     * null, or when the product has no ProductDetails. product must be a PlanInfo.PriceData,
     * otherwise the cast throws ClassCastException. onSuccess(true) means only that the flow was
     * launched; the purchase result arrives later through onPurchasesUpdated in getInstance.
     */
    @Override
    public void purchaseProduct(Activity activity, String productId, Object product, final PurchaseCallback callback) {
        if (activity == null || activity.isFinishing() || product == null) {
            return;
        }

        // Clears any id left by purchaseWithPendingId, so this purchase uploads with an empty
        // pending id.
        pendingId = "";
        String subsId = BillingManager.getInstance().getCurrentSku();
        PlanInfo.PriceData priceData = (PlanInfo.PriceData) product;

        if (priceData.getProductDetails() == null) {
            return;
        }

        BillingFlowParams purchaseParams;
        // When BillingManager reports a current value, that value is passed as the old purchase
        // token, so the new product replaces the existing subscription instead of being bought
        // alongside it.
        if (!TextUtils.isEmpty(subsId)) {
            BillingFlowParams.SubscriptionUpdateParams updateParams =
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(subsId)
                            .setReplaceProrationMode(5)
                            .build();
            purchaseParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(priceData.getProductDetails())
                                            .setOfferToken(priceData.getOfferToken())
                                            .build()
                            )
                    )
                    .setSubscriptionUpdateParams(updateParams)
                    .build();
        } else {
            purchaseParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(priceData.getProductDetails())
                                            .setOfferToken(priceData.getOfferToken())
                                            .build()
                            )
                    )
                    .build();
        }
        // This method does not call startConnection, so the client must already be connected.
        billingClient.launchBillingFlow(activity, purchaseParams);
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /**
     * Builds the plan table for the paywall. Each slot starts as a PriceData holding only its
     * product id and a pType of "1" for one-time slots or "0" for subscription slots. A one-time
     * slot and a subscription slot for the same period share a product id, and PriceTableApplier
     * tells them apart by recurrence mode. The two trial slots start hidden, with show set to "0".
     * PriceTableListener fills the slots in place and posts planData to the callback on the main
     * looper. If billingClient is null nothing happens and the callback is never called.
     */
    @Override
    public void loadProductPrices(final PurchaseCallback callback) {
        final PlanInfo.Data planData = new PlanInfo.Data();

        // The sku type is passed to the listener as its productId. It decides which offer phase
        // becomes the trial when no offer code is stored.
        String skiu = getCurrentSkuType();

        PlanInfo.PriceData onetimeWeek = new PlanInfo.PriceData();
        onetimeWeek.setId(ApiConstants.WEEK_SKU);
        onetimeWeek.setpType("1");
        planData.setOneTimeWeek(onetimeWeek);

        PlanInfo.PriceData onetimeMonth = new PlanInfo.PriceData();
        onetimeMonth.setId(ApiConstants.MONTH_SKU);
        onetimeMonth.setpType("1");
        planData.setOneTimeMonth(onetimeMonth);

        PlanInfo.PriceData onetimeAnnual = new PlanInfo.PriceData();
        onetimeAnnual.setId(ApiConstants.YEAR_SKU);
        onetimeAnnual.setpType("1");
        planData.setOneTimeYear(onetimeAnnual);

        PlanInfo.PriceData weekData = new PlanInfo.PriceData();
        weekData.setId(ApiConstants.WEEK_SKU);
        weekData.setpType("0");
        planData.setWeek(weekData);

        PlanInfo.PriceData monthData = new PlanInfo.PriceData();
        monthData.setId(ApiConstants.MONTH_SKU);
        monthData.setpType("0");
        planData.setMonth(monthData);

        PlanInfo.PriceData annualData = new PlanInfo.PriceData();
        annualData.setId(ApiConstants.YEAR_SKU);
        annualData.setpType("0");
        planData.setYear(annualData);

        PlanInfo.PriceData freeData = new PlanInfo.PriceData();
        freeData.setShow("0");
        freeData.setpType("0");
        planData.setTrail(freeData);


        PlanInfo.PriceData onetimeFamilyWeek = new PlanInfo.PriceData();
        onetimeFamilyWeek.setId(ApiConstants.FAMILY_WEEK_SKU);
        onetimeFamilyWeek.setpType("1");
        planData.setOneTimeFamilyWeek(onetimeFamilyWeek);

        PlanInfo.PriceData onetimeFamilyMonth = new PlanInfo.PriceData();
        onetimeFamilyMonth.setId(ApiConstants.FAMILY_MONTH_SKU);
        onetimeFamilyMonth.setpType("1");
        planData.setOneTimeFamilyMonth(onetimeFamilyMonth);

        PlanInfo.PriceData onetimeFamilyAnnual = new PlanInfo.PriceData();
        onetimeFamilyAnnual.setId(ApiConstants.FAMILY_YEAR_SKU);
        onetimeFamilyAnnual.setpType("1");
        planData.setOneTimeFamilyYear(onetimeFamilyAnnual);

        PlanInfo.PriceData familyWeekData = new PlanInfo.PriceData();
        familyWeekData.setId(ApiConstants.FAMILY_WEEK_SKU);
        familyWeekData.setpType("0");
        planData.setFamilyWeek(familyWeekData);

        PlanInfo.PriceData familyMonthData = new PlanInfo.PriceData();
        familyMonthData.setId(ApiConstants.FAMILY_MONTH_SKU);
        familyMonthData.setpType("0");
        planData.setFamilyMonth(familyMonthData);

        PlanInfo.PriceData familyAnnualData = new PlanInfo.PriceData();
        familyAnnualData.setId(ApiConstants.FAMILY_YEAR_SKU);
        familyAnnualData.setpType("0");
        planData.setFamilyYear(familyAnnualData);

        PlanInfo.PriceData familyFreeData = new PlanInfo.PriceData();
        familyFreeData.setShow("0");
        familyFreeData.setpType("0");
        planData.setFamilyTrial(familyFreeData);

        if (billingClient != null) {
            // The arguments are positional and must follow PriceTableListener's constructor order
            // exactly; swapping two PriceData arguments would fill the wrong slot.
            billingClient.startConnection(new PriceTableListener(this, familyFreeData, skiu, freeData, weekData, monthData, annualData, familyAnnualData, familyWeekData, familyMonthData, onetimeWeek, onetimeMonth, onetimeAnnual, onetimeFamilyAnnual, onetimeFamilyWeek, onetimeFamilyMonth, callback, planData));
        }
    }

    /**
     * Asks the server for the user status, but only when a user is logged in; otherwise nothing is
     * sent and the callback is not called. A parsed response goes through applyUserInfo with flag
     * 1. The callback then gets onSuccess only when the first record has both tbu and ubt set, and
     * onFailure otherwise. A response that does not parse gives no callback, and a failed request
     * gives onFailure.
     */
    public void checkSubscription(final ResultCallback callback) {
        if (UserSession.isLoggedIn()) {
            String oid = PreferenceUtil.getString2(App.getContext(), PrefKeys.OID, "");
            ApiRequests.checkUserStatus(UserSession.getUserInfo().uid, oid, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    UserInfoResponse result = JsonParser.fromJson(response, UserInfoResponse.class);
                    if (result != null) {
                        applyUserInfo(result, 1);
                        if (callback != null && result.getData() != null) {
                            if (result.getData().get(0).isTbu() && result.getData().get(0).isUbt()) {
                                callback.onSuccess();
                            } else {
                                callback.onFailure();
                            }
                        }
                    }
                }

                @Override
                public void onFailed(int code, String response) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            });
        }
    }


    /**
     * Result callback for checkSubscription and refreshUserStatus; neither outcome carries data.
     */
    public interface ResultCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Collects the subscription purchase history as ProductInfo objects. The list is created here
     * and filled by PurchaseHistoryApplier. The callback receives it empty when setup fails or the
     * service disconnects. Nothing happens when billingClient is null.
     */
    public void queryOwnedPurchases(final ProductsCallback callback) {
        if (billingClient != null) {
            final List<ProductInfo> purchases = new ArrayList<>();
            billingClient.startConnection(new PurchaseQueryListener(this, purchases, callback));
        }
    }


    /**
     * Receives the list built by queryOwnedPurchases, which may be empty. The error paths call it
     * from the billing listener, and the success path calls it from BackgroundExecutor.
     */
    public interface ProductsCallback {
        void onLoaded(List<ProductInfo> purchases);
    }


    /**
     * Performs the same launch as purchaseProduct but stores id in pendingId, so the upload in
     * acknowledgePurchase carries it. pendingId is static, so if another launch happens before
     * this purchase arrives, the later launch's id is the one sent. The early return checks the
     * activity and ProductDetails only.
     */
    public void purchaseWithPendingId(Activity activity, String productId, Object product, String id, final PurchaseCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        pendingId = id;
        String subsId = BillingManager.getInstance().getCurrentSku();
        PlanInfo.PriceData priceData = (PlanInfo.PriceData) product;

        if (priceData.getProductDetails() == null) {
            return;
        }

        BillingFlowParams purchaseParams;
        if (!TextUtils.isEmpty(subsId)) {
            BillingFlowParams.SubscriptionUpdateParams updateParams =
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(subsId)
                            .setReplaceProrationMode(5)
                            .build();
            purchaseParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(priceData.getProductDetails())
                                            .setOfferToken(priceData.getOfferToken())
                                            .build()
                            )
                    )
                    .setSubscriptionUpdateParams(updateParams)
                    .build();
        } else {
            purchaseParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(priceData.getProductDetails())
                                            .setOfferToken(priceData.getOfferToken())
                                            .build()
                            )
                    )
                    .build();
        }
        billingClient.launchBillingFlow(activity, purchaseParams);
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /**
     * Maps the stored SKU_TYPE preference onto a type string through a chain of equality checks,
     * where the first match wins. A default is returned when nothing matches, including when no
     * preference is stored. Callers split the result on "-" and read the second part as a billing
     * period, so each mapped value is expected to contain a dash.
     */
    public String getCurrentSkuType() {
        String sku = PreferenceUtil.getString2(App.getContext(), PrefKeys.SKU_TYPE, "");
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (TextUtils.equals(sku, StringDecoder.decode(new byte[]{}, new byte[]{})) || TextUtils.equals(sku, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(sku, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(sku, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(sku, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(sku, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(sku, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return result;
    }

    /**
     * Loads the price of one subscription product into a new PriceData carrying productId.
     * ProductPriceListener and ProductPriceApplier fill it and pass it to callback.onSuccess, or
     * call onError(null). Nothing happens when billingClient is null.
     */
    public void queryPriceById(String productId, PurchaseCallback callback) {
        PlanInfo.PriceData product = new PlanInfo.PriceData();
        product.setId(productId);
        if (billingClient != null) {
            billingClient.startConnection(new ProductPriceListener(this, callback, productId, product));
        }
    }

    /**
     * Follows the same flow as queryPriceById, but TrialPriceApplier fills the PriceData only from
     * a two-phase offer whose first phase is free.
     */
    public void queryTrialPriceById(String productId, PurchaseCallback callback) {
        PlanInfo.PriceData product = new PlanInfo.PriceData();
        product.setId(productId);
        if (billingClient != null) {
            billingClient.startConnection(new TrialPriceListener(this, callback, productId, product));
        }
    }


    /**
     * Reports whether the trial phase named by the sku type exists among the offers of the yearly,
     * monthly and weekly subscriptions. callback must not be null, because it is called without a
     * check. Setup failure and disconnect both report true. A completed query reports true only
     * when a matching phase was found.
     */
    public void checkTrialEligibility(final BoolCallback callback) {
        trialChecked = false;
        trialFlag = false;
        final String skiu = getCurrentSkuType();

        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult responseCode) {
                    if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        QueryProductDetailsParams.Product productYear =
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(ApiConstants.YEAR_SKU)
                                        .setProductType("subs")
                                        .build();
                        QueryProductDetailsParams.Product productMonth =
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(ApiConstants.MONTH_SKU)
                                        .setProductType("subs")
                                        .build();
                        QueryProductDetailsParams.Product productWeek =
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(ApiConstants.WEEK_SKU)
                                        .setProductType("subs")
                                        .build();
                        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(productYear, productMonth, productWeek);
                        QueryProductDetailsParams param = QueryProductDetailsParams.newBuilder()
                                .setProductList(productList)
                                .build();
                        billingClient.queryProductDetailsAsync(param,
                                new ProductDetailsResponseListener() {
                                    @Override
                                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> skuDetailsList) {
                                        ProductDetails.PricingPhase targetPhase = null;
                                        for (ProductDetails productDetails : skuDetailsList) {
                                            List<ProductDetails.SubscriptionOfferDetails> productDetailsList = productDetails.getSubscriptionOfferDetails();
                                            if (productDetailsList == null)
                                                continue;
                                            for (ProductDetails.SubscriptionOfferDetails productDetail : productDetailsList) {
                                                List<ProductDetails.PricingPhase> phases = productDetail.getPricingPhases().getPricingPhaseList();
                                                // The first dash-separated part decides whether a
                                                // monthly or yearly product qualifies. The second
                                                // part, such as P1M, must equal a phase's billing
                                                // period exactly.
                                                String[] types = skiu.split("-");
                                                if ((TextUtils.equals("", types[0]) && TextUtils.equals(productDetails.getProductId(), ApiConstants.MONTH_SKU)) || (TextUtils.equals("", types[0]) && TextUtils.equals(productDetails.getProductId(), ApiConstants.YEAR_SKU))) {
                                                    String type = types[1];
                                                    for (ProductDetails.PricingPhase phase : phases) {
                                                        if (TextUtils.equals(type, phase.getBillingPeriod())) {
                                                            targetPhase = phase;
                                                            break;
                                                        }
                                                    }
                                                    // Stops scanning this product's offers once a phase
                                                    // is found. Only whether any match exists affects
                                                    // the answer.
                                                    if (targetPhase != null)
                                                        break;
                                                }
                                            }
                                        }
                                        boolean showTrial;
                                        if (targetPhase == null) {
                                            showTrial = false;
                                        } else {
                                            showTrial = true;
                                        }
                                        callback.onResult(showTrial);
                                    }
                                });

                    } else {

                        // A failed setup is treated as eligible, so the trial is shown rather than
                        // hidden.
                        callback.onResult(true);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    System.out.println();
                    // A disconnect is also reported as eligible.
                    callback.onResult(true);
                }
            });
        }
    }

    /**
     * Fetches the user status from the server without using Play Billing and copies it in the same
     * way as queryPurchases. onSuccess follows any server success, even when the response does not
     * parse, except when the logout flag causes an early return, in which case no callback is
     * made. A failed request gives onFailure. UserSession.getUserInfo() must be non-null, because
     * its uid is read before the request is sent.
     */
    public void refreshUserStatus(final ResultCallback callback) {
        String oid = PreferenceUtil.getString2(App.getContext(), PrefKeys.OID, "");
        ApiRequests.fetchUserStatus(UserSession.getUserInfo().uid, oid, "", "1", "0", new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                UserInfoResponse result = JsonParser.fromJson(response, UserInfoResponse.class);
                if (result != null) {
                    UserInfoResponse.Data userInfo = result.getData().get(0);
                    if (userInfo != null) {
                        if (userInfo.getLogout() == 1) {
                            UserSession.setLoggedOut(true);
                            return;
                        }
                        AppConfig.getInstance().setVip(userInfo.getValue() == 1 || userInfo.getVal() == 1);
                        UserInfo ui = UserSession.getUserInfo();
                        ui.fid = userInfo.getFid();
                        ui.master = userInfo.getMaster();
                        ui.val = userInfo.getVal();
                        ui.pid = userInfo.getPid();
                        ui.sub = userInfo.getSub();
                        ui.bb = userInfo.isBb();
                        ui.app_id = userInfo.getApp_id();
                        ui.shelf = userInfo.getShelf();
                        ui.app_os = userInfo.getApp_os();
                        ui.brand_uid = userInfo.getUid();
                        ui.brand_mail = userInfo.getMail();
                        ui.app_name = userInfo.getApp_name();
                        ui.tbu = userInfo.isTbu();
                        ui.ubt = userInfo.isUbt();
                        ui.expires_date_ms = userInfo.getExpires_date_ms();
                        UserSession.saveUserInfo(null, ui);
                        Purchase purcahse = BillingManager.getInstance().getCurrentPurchase();
                        int res = 2;
                        if (purcahse != null) {
                            res = purcahse.isAutoRenewing() ? 1 : 2;
                        }
                        EventReporter.reportLargeSessionEvent(userInfo.getPid(), AppConfig.getInstance().isVip() ? 1 : 2, 4, AppConfig.getInstance().isTrialActive() ? "1" : "2", userInfo.getValue() == 1 ? "1" : "2", userInfo.getVal() == 1 ? "1" : "2", userInfo.getMaster(), userInfo.getFid(), UserSession.getUserInfo().email, userInfo.getStartTimeMillis(), res, !userInfo.isTbu() && !userInfo.isUbt() ? "1" : "2");
                    }
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(int code, String response) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Carries the answer from checkTrialEligibility.
     */
    public interface BoolCallback {
        void onResult(boolean result);
    }
}
