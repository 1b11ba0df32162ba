/*
 * Shows the user's subscription state: the account block, current plan, expiry row and the cancel
 * and resubscribe actions. onCreate reads a type from the launching intent, then loadData(true)
 * fills the views from UserSession, AppConfig and the billing managers and sends an entry report.
 * Type 0 prefers the store purchase list, while other types use the plan id stored in the user
 * info. mSource is passed with every report. subscribeEvents listens on RxBus for three events,
 * requeries purchases, may open the binding dialog and reruns loadData(false), so the entry report
 * is not repeated.
 */
package com.ixtavex.dazoppy.ui.activity;

import com.ixtavex.dazoppy.billing.BillingManager2;
import com.ixtavex.dazoppy.util.StorageDirs;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.api.ApiConstants;
import com.ixtavex.dazoppy.billing.BillingManager;
import com.ixtavex.dazoppy.billing.PurchaseCallback;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.ui.dialogs.ConfirmDialog;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.DateUtil;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.ImageLoader;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.StringDecoder;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SubscribeActivity extends BaseActivity {


  @BindView(R.id.dGbu)
  TextView tv_title;

  @BindView(R.id.dkzu)
  TextView tvCancelSub;

  @BindView(R.id.doAk)
  RelativeLayout rl_al_login;

  @BindView(R.id.djLk)
  ImageView iv_user_head;

  @BindView(R.id.dJaQ)
  TextView tv_user_name;

  @BindView(R.id.dKyr)
  TextView tv_user_email;

  @BindView(R.id.dorW)
  LinearLayout tv_sync;

  @BindView(R.id.dgji)
  TextView tv_login;

  @BindView(R.id.dlPe)
  TextView tv_current_plan_text;

  @BindView(R.id.dNof)
  TextView tv_current_plan_ex_data;

  @BindView(R.id.debW)
  TextView tv_ed_title;

  @BindView(R.id.dDCc)
  RelativeLayout rl_ed;

  @BindView(R.id.doSF)
  TextView tv_re_sub;

  @BindView(R.id.dCSw)
  IconImageView iv_s_icon_go_band;

  /**
   * Report code sent with every event from this screen. loadData switches it to "2" when the
   * product id contains a marker, and nothing here sets it back to "1".
   */
  private String mSource = "1";

  /**
   * Maps a product id to a display plan name by substring tests taken in order, where the first
   * match wins. An empty or null id, or one matching no test, gives "". A match on the first outer
   * test commits to its three inner tests, so if none of those matches the result is "" even when
   * a later outer test would have matched.
   */
  private String getGoogleSubName(String sub1) {
    if (TextUtils.isEmpty(sub1)) {
      return "";
    }

    String plan = "";
    if (sub1.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      if (sub1.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        plan = StringDecoder.decode(new byte[]{}, new byte[]{});
      } else if (sub1.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        plan = StringDecoder.decode(new byte[]{}, new byte[]{});
      } else if (sub1.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        plan = StringDecoder.decode(new byte[]{}, new byte[]{});
      }
    } else if (sub1.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      plan = StringDecoder.decode(new byte[]{}, new byte[]{});
    } else if (sub1.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      plan = StringDecoder.decode(new byte[]{}, new byte[]{});
    } else if (sub1.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      plan = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    return plan;
  }

  /**
   * Recomputes the screen from the current session and billing state, so it can run again after a
   * purchase refresh. isEnter only controls the entry report at the end.
   */
  private void loadData(boolean isEnter) {
    // The cancel button is visible except when the user is subscribed, not VIP and has no current
    // store purchase. On the type-0 path with purchases, the auto-renew check below overwrites
    // this.
    if (UserSession.isSubscribed()) {
      if (AppConfig.getInstance().isVip()) {
        tvCancelSub.setVisibility(View.VISIBLE);
      } else {
        if (BillingManager.getInstance().getCurrentPurchase() == null) {
          tvCancelSub.setVisibility(View.GONE);
        } else {
          tvCancelSub.setVisibility(View.VISIBLE);
        }
      }
    } else {
      tvCancelSub.setVisibility(View.VISIBLE);
    }

    if (UserSession.isLoggedIn()) {
      rl_al_login.setVisibility(View.VISIBLE);
      tv_login.setVisibility(View.GONE);
      // With bb set, name and email show and the sync row is hidden. With bb clear but ubt or tbu
      // set, none of the three visibilities change here, so they keep their earlier state.
      if (UserSession.getUserInfo().bb) {
        tv_user_name.setVisibility(View.VISIBLE);
        tv_user_email.setVisibility(View.VISIBLE);
        tv_sync.setVisibility(View.GONE);
      } else if (!UserSession.getUserInfo().ubt && !UserSession.getUserInfo().tbu) {
        tv_user_name.setVisibility(View.GONE);
        tv_user_email.setVisibility(View.GONE);
        tv_sync.setVisibility(View.VISIBLE);
      }
      ImageLoader.loadImage(this, iv_user_head, UserSession.getUserInfo().user_face,
              R.drawable.k13added_tint);
      tv_user_name.setText(UserSession.getUserInfo().user_name);
      // Email takes priority over phone. When both are empty, the address line keeps its previous
      // text.
      if (!TextUtils.isEmpty(UserSession.getUserInfo().email)) {
        tv_user_email.setText(UserSession.getUserInfo().email);
      } else if (!TextUtils.isEmpty(UserSession.getUserInfo().phone)) {
        tv_user_email.setText(UserSession.getUserInfo().phone);
      }
    } else {
      rl_al_login.setVisibility(View.GONE);
      tv_login.setVisibility(View.VISIBLE);
    }

    // Type 0 is also what onCreate gets when the intent carried no type. The expiry section is
    // hidden first and shown again only in the fallback where sub equals "0".
    if (mType == 0) {
      tv_ed_title.setVisibility(View.GONE);
      rl_ed.setVisibility(View.GONE);
      List<Purchase> purchases = BillingManager.getInstance().getPurchases();
      // Only the first purchase and its first product are read, so any further purchases are
      // ignored here.
      if (purchases.size() > 0) {
        Purchase purchase = purchases.get(0);
        String sku = purchase.getProducts().get(0);
        if (!TextUtils.isEmpty(sku) && sku.toLowerCase()
                .contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
          mSource = "2";
        }
        String plan = getGoogleSubName(sku);
        if (!TextUtils.isEmpty(plan)) {
          tv_current_plan_text.setText(plan);
        }

        // An auto-renewing purchase shows cancel and hides resubscribe, and a non-renewing one
        // flips both. This is the only place in the class that makes tv_re_sub visible.
        if (purchase.isAutoRenewing()) {
          tvCancelSub.setVisibility(View.VISIBLE);
          tv_re_sub.setVisibility(View.GONE);
        } else {
          tvCancelSub.setVisibility(View.GONE);
          tv_re_sub.setVisibility(View.VISIBLE);
        }
      } else {
        // With no store purchases the details come from the user info: the name and email rows are
        // forced visible and the plan name is derived from pid.
        tv_user_name.setVisibility(View.VISIBLE);
        tv_user_email.setVisibility(View.VISIBLE);
        tv_sync.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(UserSession.getUserInfo().pid)) {
          String plan = getGoogleSubName(UserSession.getUserInfo().pid);
          if (!TextUtils.isEmpty(plan)) {
            tv_current_plan_text.setText(plan);
          }
          if (UserSession.getUserInfo().pid.toLowerCase()
                  .contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
          ) {
            mSource = "2";
          }
        }
        // When sub is "0" the expiry row is shown. A non-empty expires_date_ms other than "0" is
        // parsed with Long.parseLong, formatted by DateUtil and put into string 877; otherwise
        // string 1148 is shown. A non-numeric value makes parseLong throw NumberFormatException.
        if (TextUtils.equals(UserSession.getUserInfo().sub, "0")) {
          if (!TextUtils.isEmpty(UserSession.getUserInfo().expires_date_ms)
                  && !TextUtils.equals("0", UserSession.getUserInfo().expires_date_ms)) {
            tv_current_plan_ex_data
                    .setText(UiUtils.formatString(StringDecoder.getInstance().getString(877),
                            DateUtil.formatMonthDayYear(
                                    Long.parseLong(TextUtils.isEmpty(UserSession.getUserInfo().expires_date_ms)
                                            ? "0" : UserSession.getUserInfo().expires_date_ms))));
          } else {
            tv_current_plan_ex_data.setText(StringDecoder.getInstance().getString(1148));
          }
          tv_ed_title.setVisibility(View.VISIBLE);
          rl_ed.setVisibility(View.VISIBLE);
        }
      }
    } else {
      // Other types change the plan section only for a logged-in user. When logged out, the plan,
      // expiry and cancel views keep whatever the earlier steps set.
      if (UserSession.isLoggedIn()) {
        if (!TextUtils.isEmpty(UserSession.getUserInfo().pid)) {
          if (UserSession.getUserInfo().pid.toLowerCase()
                  .contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mSource = "2";
          }
          String plan = getGoogleSubName(UserSession.getUserInfo().pid);
          if (!TextUtils.isEmpty(plan)) {
            tv_current_plan_text.setText(plan);
          }
        }

        // Hidden first so that a reload after sub changes away from "0" removes the expiry row
        // again.
        tv_ed_title.setVisibility(View.GONE);
        rl_ed.setVisibility(View.GONE);
        if (TextUtils.equals(UserSession.getUserInfo().sub, "0")) {
          tv_ed_title.setVisibility(View.VISIBLE);
          rl_ed.setVisibility(View.VISIBLE);
          if (!TextUtils.isEmpty(UserSession.getUserInfo().expires_date_ms) &&
                  !TextUtils.equals("0", UserSession.getUserInfo().expires_date_ms)) {
            tv_current_plan_ex_data
                    .setText(UiUtils.formatString(StringDecoder.getInstance().getString(877),
                            DateUtil.formatMonthDayYear(
                                    Long.parseLong(TextUtils.isEmpty(UserSession.getUserInfo().expires_date_ms)
                                            ? "0" : UserSession.getUserInfo().expires_date_ms))));
          } else {
            tv_current_plan_ex_data.setText(StringDecoder.getInstance().getString(1148));
          }
        }
      }
    }

    // Only the first load reports. The third value is "1" or "2" depending on bb when logged in,
    // and empty when logged out.
    if (isEnter) {
      if (UserSession.isLoggedIn()) {
        EventReporter.reportTripleString(mSource, "1", UserSession.getUserInfo().bb ? "1" : "2");
      } else {
        EventReporter.reportTripleString(mSource, "2", "");
      }
    }
  }

  /**
   * Builds a confirm dialog whose confirm action asks BillingManager2 to check the subscription,
   * and whose cancel does nothing. type goes to ConfirmDialog unchanged: "1" from the sync row and
   * "2" after a purchase refresh.
   */
  private void showBindAccountDialog(String message, String type) {
    ConfirmDialog confirmDialog =
            new ConfirmDialog(this, type, StringDecoder.getInstance().getString(948),
                    StringDecoder.getInstance().getString(941), StringDecoder.getInstance().getString(589),
                    new ConfirmDialog.ConfirmListener() {
                      @Override
                      public void onConfirm() {
                        BillingManager2.getInstance().checkSubscription(new BillingManager2.ResultCallback() {
                          @Override
                          public void onFailure() {
                            ToastUtil.show(StringDecoder.getInstance().getString(970));
                          }

                          @Override
                          public void onSuccess() {
                            // On success this applies the same visible-name, hidden-sync state
                            // that a bb user gets, directly and without rerunning loadData.
                            tv_user_name.setVisibility(View.VISIBLE);
                            tv_user_email.setVisibility(View.VISIBLE);
                            tv_sync.setVisibility(View.GONE);
                            ToastUtil.show(StringDecoder.getInstance().getString(972));
                          }
                        });
                      }

                      @Override
                      public void onCancel() {
                      }
                    });
    confirmDialog.show();
    confirmDialog.setMessage(message);
  }

  /**
   * onCreate reads this type back with a default of 0.
   */
  public static void startActivity(Activity activity, int type) {
    Intent intent = new Intent(activity, SubscribeActivity.class);
    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
    activity.startActivity(intent);
  }

  private int mType;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate and before loadData, which branches on mType.
    mType = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    loadData(true);
  }

  @Override
  protected String pageName() {
    return null;
  }

  /**
   * Back closes the screen without a report. The other four ids each send their own code with
   * mSource before acting: login "1", sync "2", resubscribe "3", cancel "4".
   */
  @OnClick({R.id.dLaL, R.id.dgji, R.id.dkzu, R.id.doSF, R.id.dorW})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.dLaL:
        finish();
        break;
      case R.id.dgji:
        EventReporter.reportNamedPairAlt(mSource, "1");
        ContentLauncher.openSearchPage(this, "21");
        break;
      case R.id.dkzu:
        EventReporter.reportNamedPairAlt(mSource, "4");
        ContentLauncher.openCancelSubscription(this, 0);
        break;
      case R.id.doSF:
        EventReporter.reportNamedPairAlt(mSource, "3");
        // With no current purchase, resubscribe does nothing beyond the report. Otherwise it opens
        // a URL built from two decoded pieces placed around the first product id and this app's
        // package name.
        Purchase currentPurchase = BillingManager.getInstance().getCurrentPurchase();
        if (currentPurchase != null) {
          String sku = currentPurchase.getSkus().get(0);
          StorageDirs.openUrl(this, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                  sku + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPackageName());
        }
        break;
      case R.id.dorW:
        EventReporter.reportNamedPairAlt(mSource, "2");
        // Message string 958 and type "1" mark this user-started prompt, as opposed to the one
        // shown after a purchase refresh.
        showBindAccountDialog(StringDecoder.getInstance().getString(958), "1");
        break;
      default:
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.y7observer_subscribe;
  }

  @Override
  protected void setViewText() {
    iv_s_icon_go_band.setMyImageDrawable(172);
    tv_title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
    tvCancelSub.setText(StringDecoder.getInstance().getString(930));
    tv_re_sub.setText(StringDecoder.getInstance().getString(890));
  }

  @Override
  protected Subscription subscribeEvents() {
    // Events are handled on the main thread because the callbacks change views. Only the three
    // event constants start a purchase query; anything else, null included, is ignored.
    return RxBus.getInstance().toObservable()
            .observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
              @Override
              public void call(Object o) {
                if (o != null && (o.equals(ApiConstants.EVENT_TYPE_1)
                        || o.equals(ApiConstants.EVENT_TYPE_2)
                        || o.equals(ApiConstants.EVENT_TYPE_3))) {
                  BillingManager2.getInstance().queryPurchases(new PurchaseCallback() {
                    @Override
                    public void onSuccess(Object purchases) {
                      // The bind prompt needs a current store purchase and a logged-in user with
                      // neither tbu nor ubt set. loadData(false) runs afterwards whether or not
                      // the dialog appeared.
                      if (BillingManager.getInstance().getCurrentPurchase() != null) {
                        if (UserSession.isLoggedIn()
                                && !UserSession.getUserInfo().tbu && !UserSession.getUserInfo().ubt) {
                          showBindAccountDialog(StringDecoder.getInstance().getString(969), "2");
                        }
                      }
                      loadData(false);
                    }

                    // A failed query leaves the screen as it was, with no reload and no message.
                    @Override
                    public void onError(Object error) {

                    }
                  });
                }
              }
            }).subscribe(RxBus.defaultSubscriber());
  }
}
