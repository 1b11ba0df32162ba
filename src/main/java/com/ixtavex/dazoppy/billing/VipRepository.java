/*
 * Serves the PurchaseFlow steps through one lazily created shared instance. Most methods send one
 * ApiRequests call and map its failure to onError with the server message and its success to
 * onSuccess with true or with parsed data. refreshMemberInfo copies the server's membership record
 * into UserSession and AppConfig, then posts SubscriptionChangedEvent on RxBus and reports a
 * session event. openPayPage chooses between two pay-link requests by comparing its type with
 * AppConfig's link types, then opens PayWebActivity at the returned URL. loadProductDetails chains
 * the product request with BillingManager2's price load and merges the two results.
 */
package com.ixtavex.dazoppy.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.PlanInfo;
import com.ixtavex.dazoppy.data.bean.UserInfoResponse;
import com.ixtavex.dazoppy.data.bean.PayUrlResponse;
import com.ixtavex.dazoppy.data.bean.ExpireResponse;
import com.ixtavex.dazoppy.data.event.SubscriptionChangedEvent;
import com.ixtavex.dazoppy.mvc.model.UserInfo;
import com.ixtavex.dazoppy.ui.activity.PayWebActivity;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.EventReporter;

import java.lang.ref.WeakReference;

public class VipRepository implements PurchaseFlow {

    /**
     * Held weakly, so the long-lived singleton does not keep the context alive by itself.
     */
    WeakReference<Context> contextRef;
    /**
     * Created on the first getInstance call from App.getContext(), and reused after that.
     */
    private static VipRepository instance;

    // a purchase left waiting, resumed on ApiConstants.EVENT_PURCHASE_SYNC (home)
    public boolean hasPendingPurchase;
    public String pendingToken;

    /** Starts the waiting purchase again: the pay page for its token. */
    public void launchPurchaseFlow(Activity activity, String token, boolean hasToken) {
        // The flag is cleared before the request is sent, so it is already false even if the
        // pay-link request later fails; hasToken is not read.
        hasPendingPurchase = false;
        // Passing payLinkType as the type makes openPayPage take its first branch, requestPayLink.
        // TextUtils.equals also returns true when both values are null. No callback is given, so
        // the outcome is not reported back.
        openPayPage(activity, AppConfig.getInstance().payLinkType, token, null);
    }

    VipRepository(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static VipRepository getInstance() {
        if (instance == null) {
            instance = new VipRepository(App.getContext());
        }
        return instance;
    }

    @Override
    public void verifyCode(Activity activity, String code, PurchaseCallback callback) {
        ApiRequests.requestVerifyCode(code, new ResponseCallback() {
            @Override
            public void onFailed(int failCode, String failMsg) {
                if (callback != null) {
                    callback.onError(failMsg);
                }
            }

            @Override
            public void onSuccess(int code, String data) {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }
        });
    }

    @Override
    public void refreshMemberInfo(PurchaseCallback callback) {
        // Reads the stored mid and falls back to an empty string when none is saved; it is sent
        // with the session uid.
        String mid = PreferenceUtil.getString2(App.getContext(), PrefKeys.mid, "");
        ApiRequests.fetchUserStatus(
            UserSession.getUserInfo().uid, mid, "",
            "1","0",
            new ResponseCallback() {
            @Override
            public void onSuccess(int code, String data) {
                // When parsing yields null or the first entry is null, neither callback method
                // runs, so the caller gets no answer.
                UserInfoResponse response = JsonParser.fromJson(data, UserInfoResponse.class);
                if (response != null) {
                    // Only the first entry of the response list is read.
                    UserInfoResponse.Data userInfo = (UserInfoResponse.Data) response.getData().get(0);
                    if (userInfo != null) {
                        // the server marks sessions that must be signed out
                        if (userInfo.getLogout() == 1) {
                            // A logout mark ends the method here, before AppConfig, the session,
                            // the event and the callback are touched, so the caller receives no
                            // answer.
                            UserSession.setLoggedOut(true);
                            return;
                        }
                        // Either of the two flags is enough. For example, value 0 and val 1 gives
                        // isSub true, which is then stored as the VIP state and passed to the
                        // callback.
                        boolean isSub = userInfo.getValue() == 1 || userInfo.getVal() == 1;
                        AppConfig.getInstance()
                            .setVip(isSub);

                        // Updates the session object field by field and writes it back with
                        // saveUserInfo, so fields the server does not send keep their old values.
                        UserInfo sessionInfo = UserSession.getUserInfo();
                        sessionInfo.fid = userInfo.getFid();
                        sessionInfo.master = userInfo.getMaster();
                        sessionInfo.val = userInfo.getVal();
                        sessionInfo.pid = userInfo.getPid();
                        sessionInfo.sub = userInfo.getSub();
                        sessionInfo.bb = userInfo.isBb();
                        sessionInfo.app_id = userInfo.getApp_id();
                        sessionInfo.shelf = userInfo.getShelf();
                        sessionInfo.app_os = userInfo.getApp_os();
                        sessionInfo.brand_uid = userInfo.getUid();
                        sessionInfo.brand_mail = userInfo.getMail();
                        sessionInfo.app_name = userInfo.getApp_name();
                        sessionInfo.tbu = userInfo.isTbu();
                        sessionInfo.ubt = userInfo.isUbt();
                        sessionInfo.expires_date_ms = userInfo.getExpires_date_ms();
                        UserSession.saveUserInfo(null, sessionInfo);

                        // Posted after the session is saved, so any subscriber that reads
                        // UserSession sees the new fields.
                        RxBus.getInstance().post(new SubscriptionChangedEvent());
                        // Booleans are reported as 1 for true and 2 for false, or as "1" and "2".
                        // The last argument is inverted: it is "2" when tbu or ubt is set and "1"
                        // when neither is. The VIP value is read back from AppConfig right after
                        // setVip, so it matches isSub.
                        EventReporter.reportLargeSessionEvent(
                            userInfo.getPid(),
                            AppConfig.getInstance()
                                .isVip() ? 1 : 2,
                            4,
                            AppConfig.getInstance()
                                .isTrialActive() ? "1" : "2",
                            userInfo.getValue() == 1 ? "1" : "2",
                            userInfo.getVal() == 1 ? "1" : "2",
                            userInfo.getMaster(), userInfo.getFid(),
                            UserSession.getUserInfo().email,
                            userInfo.getStartTimeMillis(),
                            TextUtils.equals(userInfo.getSub(), "1") ? 1 : 2,
                            userInfo.isTbu() ||
                                userInfo.isUbt() ? "2" : "1");

                        // The caller is notified last, after the config, the session, the event
                        // and the report have all been updated.
                        if (callback != null) {
                            callback.onSuccess(isSub);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int failCode, String failMsg) {
                if (callback != null) {
                    callback.onError(failMsg);
                }
            }
        });
    }

    @Override
    public void loadExpireTime(Activity activity, String type, PurchaseCallback callback) {
        // Looks up the expiry for the pid stored in the session. If the reply does not parse, or
        // its data is null, no callback method runs.
        ApiRequests.requestExpireTime(
            UserSession.getUserInfo().pid,
            new ResponseCallback() {
                @Override
                public void onFailed(int failCode, String failMsg) {
                    if (callback != null) {
                        callback.onError(failMsg);
                    }
                }

                @Override
                public void onSuccess(int code, String data) {
                    ExpireResponse expire =
                        JsonParser.fromJson(data, ExpireResponse.class);
                    if (expire != null && expire.getData() != null) {
                        if (callback != null) {
                            callback.onSuccess(expire.getData().getExpire());
                        }
                    }
                }
            });
    }

    @Override
    public void openPayPage(Activity activity, String type, Object data, PurchaseCallback cb) {
        // Dispatches on type: it is compared first with payLinkType and then with
        // typedPayLinkType, so the first branch wins if both are equal. A type that matches
        // neither sends no request and calls no callback.
        if (TextUtils.equals(type, AppConfig.getInstance()
            .payLinkType)) {
            ApiRequests.requestPayLink((String) data, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String data) {
                    // Success is reported before the body is parsed, so the caller is told true
                    // even when no URL is found and no page opens.
                    if (cb != null) {
                        cb.onSuccess(true);
                    }
                    PayUrlResponse payLink =
                        JsonParser.fromJson(data, PayUrlResponse.class);
                    if (payLink != null && payLink.getData() != null) {
                        String url = payLink.getData().getUrl();
                        PayWebActivity.startActivity(activity, url, 182);
                    }
                }

                @Override
                public void onFailed(int failCode, String failMsg) {
                    if (cb != null) {
                        cb.onError(failMsg);
                    }
                }
            });
        } else if (TextUtils.equals(type, AppConfig.getInstance()
            .typedPayLinkType)) {
            // Same as the first branch, except that the type itself is sent along with the token.
            ApiRequests.requestTypedPayLink(type, (String) data, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String data) {
                    if (cb != null) {
                        cb.onSuccess(true);
                    }
                    PayUrlResponse payLink =
                        JsonParser.fromJson(data, PayUrlResponse.class);
                    if (payLink != null && payLink.getData() != null) {
                        String url = payLink.getData().getUrl();
                        PayWebActivity.startActivity(activity, url, 182);
                    }
                }

                @Override
                public void onFailed(int failCode, String failMsg) {
                    if (cb != null) {
                        cb.onError(failMsg);
                    }
                }
            });
        }

    }

    @Override
    public void loadProducts(PurchaseCallback callback) {
        ApiRequests.requestProducts(new ResponseCallback() {
            @Override
            public void onFailed(int failCode, String failMsg) {
                if (callback != null) {
                    callback.onError(failMsg);
                }
            }

            @Override
            public void onSuccess(int code, String data) {
                // A reply that does not parse is still answered with onSuccess(null) rather than
                // onError; otherwise the plan data is passed on.
                PlanInfo planInfo = JsonParser.fromJson(data, PlanInfo.class);
                if (planInfo != null) {
                    if (callback != null) {
                        callback.onSuccess(planInfo.getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            }
        });
    }

    @Override
    public void activateCode(Activity activity, String code, PurchaseCallback callback) {
        ApiRequests.requestActivateCode(code, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String data) {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onFailed(int failCode, String failMsg) {
                if (callback != null) {
                    callback.onError(failMsg);
                }
            }
        });
    }

    /**
     * Works in two stages: the server's plan list is fetched first, then BillingManager2 loads the
     * prices. The price result is cast to PlanInfo.Data, and the server's data1 is copied onto it.
     * When the server plan list fails to parse, the answer is onSuccess(null). When the price
     * result is null, nothing is sent.
     */
    public void loadProductDetails(PurchaseCallback callback) {
        ApiRequests.requestProducts(new ResponseCallback() {
            @Override
            public void onFailed(int failCode, String failMsg) {
                if (callback != null) {
                    callback.onError(failMsg);
                }
            }

            @Override
            public void onSuccess(int code, String data) {
                PlanInfo planInfo = JsonParser.fromJson(data, PlanInfo.class);
                BillingManager2.getInstance().loadProductPrices(new PurchaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data != null) {
                            PlanInfo.Data planData = (PlanInfo.Data) data;
                            if (planInfo != null) {
                                if (callback != null) {
                                    planData.setData1(planInfo.getData()
                                        .getData1());
                                    callback.onSuccess(planData);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onSuccess(null);
                                }
                            }
                        }
                    }

                    // Price-load errors are not forwarded, so in that case the callback receives
                    // neither onSuccess nor onError.
                    @Override
                    public void onError(Object data) {

                    }
                });
            }
        });

    }

    // answer of loadProductDetails for callers that take the plan table itself
    public abstract static class DataCallback extends PurchaseCallback {

        /**
         * Typed hook that receives the result of the cast in onSuccess(Object).
         */
        public abstract void onSuccess(PlanInfo.Data data);

        /**
         * Does nothing by default; override it to observe errors.
         */
        public void onFailure(String message) {
        }

        @Override
        public void onSuccess(Object data) {
            // Any argument that is not a PlanInfo.Data throws ClassCastException, while null
            // passes through as null.
            onSuccess((PlanInfo.Data) data);
        }

        @Override
        public void onError(Object data) {
            // String.valueOf turns a null error into the text "null" instead of passing null on.
            onFailure(String.valueOf(data));
        }
    }
}
