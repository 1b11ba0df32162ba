/*
 * Collects a reason for cancelling a subscription, then sends the user down one of several
 * cancellation routes. Eight reason rows share one click handler. It marks the tapped row, stores
 * its position in cancelPos and rechecks whether the continue button may be enabled. Row 8 also
 * needs non-blank free text, and rows 4 to 7 open a confirmation popup. Continue and the popup's
 * OK both run cancelSub, which checks login and membership and then opens a decoded URL, shows
 * CancelSubDialog or hands over to BillingManager2. Each route that closes the screen first sends
 * the chosen reason through reportServerFB.
 */
package com.ixtavex.dazoppy.ui.activity;

import com.ixtavex.dazoppy.util.StorageDirs;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.android.billingclient.api.Purchase;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.billing.BillingManager;
import com.ixtavex.dazoppy.billing.PurchaseCallback;
import com.ixtavex.dazoppy.billing.BillingManager2;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.ui.dialogs.CancelSubDialog;
import com.ixtavex.dazoppy.ui.popwindow.CountryPopupWindow;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.util.UiUtils;

import java.util.List;

/**
 * Implements View.OnClickListener so the eight reason rows can register the activity itself and
 * share one switch in onClick.
 */
public class CancelSubActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.dLaL)
    ImageView ivBack;
    @BindView(R.id.doqQ)
    ImageView iv_close;
    @BindView(R.id.dGbu)
    TextView tvTitle;

    /**
     * Eight reason rows whose ids are the cases in onClick, mapped in order to the cancelPos
     * values 1 to 8.
     */
    @BindView(R.id.dcJm)
    IconImageView rb_01;
    @BindView(R.id.dFKj)
    IconImageView rb_02;
    @BindView(R.id.dFlo)
    IconImageView rb_03;
    @BindView(R.id.dFJk)
    IconImageView rb_04;
    @BindView(R.id.dFKb)
    IconImageView rb_05;
    @BindView(R.id.dFIZ)
    IconImageView rb_06;
    @BindView(R.id.dFjv)
    IconImageView rb_07;
    @BindView(R.id.dFik)
    IconImageView rb_08;
    @BindView(R.id.dOPX)
    LinearLayout ly_other;


    @BindView(R.id.dNCI)
    TextView tv_desc;
    @BindView(R.id.dGWW)
    EditText et_content;
    @BindView(R.id.dEGi)
    TextView tv_continue;
    @BindView(R.id.dNJW)
    TextView tv_text_num;
    @BindView(R.id.dcQk)
    ScrollView scroll_view;
    /**
     * Labels for the eight rows, filled in setViewText from numbered StringDecoder text entries.
     */
    @BindView(R.id.dgaK)
    TextView tv_01;
    @BindView(R.id.dgaz)
    TextView tv_02;
    @BindView(R.id.dgAq)
    TextView tv_03;
    @BindView(R.id.dFXL)
    TextView tv_04;
    @BindView(R.id.dFYd)
    TextView tv_05;
    @BindView(R.id.dFwN)
    TextView tv_06;
    @BindView(R.id.dFzz)
    TextView tv_07;
    @BindView(R.id.dFWP)
    TextView tv_08;

    /**
     * Selected reason as a string position, "0" until a row is tapped and then "1" to "8". It is
     * sent as-is in the feedback request, and only "8" makes the free text required and reported.
     */
    private String cancelPos = "0";
    /**
     * Origin code read from the launch intent, defaulting to 1. It is passed on when the popup
     * sends the user to SubscriptionActivity.
     */
    private int mSource;

    /**
     * Stores the source under the same decoded extra key that onCreate reads back; if the keys
     * differ, mSource falls back to 1.
     */
    public static void startActivity(Context context, int source) {
        Intent intent = new Intent(context, CancelSubActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        context.startActivity(intent);
    }

    /**
     * An OK result from any screen started for a result closes this one too; other result codes
     * leave it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Resets every row before setting the texts, so calling this again clears the visible
     * selection while cancelPos keeps its value.
     */
    @Override
    protected void setViewText() {
        resetUI();
        tvTitle.setText(StringDecoder.getInstance().getText(1035));
        tv_desc.setText(StringDecoder.getInstance().getText(1055));
        tv_01.setText(StringDecoder.getInstance().getText(1038));
        tv_02.setText(StringDecoder.getInstance().getText(1037));
        tv_03.setText(StringDecoder.getInstance().getText(1036));
        tv_04.setText(StringDecoder.getInstance().getText(1081));
        tv_05.setText(StringDecoder.getInstance().getText(1042));
        tv_06.setText(StringDecoder.getInstance().getText(1041));
        tv_07.setText(StringDecoder.getInstance().getText(1040));
        tv_08.setText(StringDecoder.getInstance().getText(1046));
        tv_continue.setText(StringDecoder.getInstance().getText(774));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 1; the value is read before initView wires the listeners that may
        // later use it.
        mSource = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        initView();
    }

    /**
     * Continue starts disabled with the same background and colour as checkBtnSelect's disabled
     * branch; checkBtnSelect is the only place that enables it.
     */
    private void initView() {
        // Display text only; afterTextChanged rewrites it with the current length, so typing "late
        // fee" shows 8/300.
        tv_text_num.setText("0/300");
        tv_continue.setEnabled(false);
        tv_continue.setBackgroundResource(R.drawable.d23close_player);
        tv_continue.setTextColor(getResources().getColor(R.color.aiB));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSub();
            }
        });
        // All rows go to this activity's onClick, so selection logic lives in one switch.
        rb_01.setOnClickListener(this);
        rb_02.setOnClickListener(this);
        rb_03.setOnClickListener(this);
        rb_04.setOnClickListener(this);
        rb_05.setOnClickListener(this);
        rb_06.setOnClickListener(this);
        rb_07.setOnClickListener(this);
        rb_08.setOnClickListener(this);

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                tv_text_num.setText(text.length() + "/300");
                checkBtnSelect();
            }
        });
        // Scroll to the bottom when the soft keyboard covers part of the window
        et_content.getViewTreeObserver().addOnGlobalLayoutListener(new
                ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        et_content.getWindowVisibleDisplayFrame(r);
                        int screenHeight = et_content.getRootView().getHeight();
                        int heightDiff = screenHeight - r.bottom;
                        if (heightDiff > 200) {
                            // Posting runs the scroll after the current layout pass, when the
                            // resized scroll view knows its new extent.
                            scroll_view.post(new Runnable() {
                                public void run() {
                                    scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });
                        }
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.r14never_array;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Puts all eight rows back to one shared drawable code, so only the row marked afterwards
     * looks different.
     */
    private void resetUI() {
        rb_01.setMyImageDrawable(360);
        rb_02.setMyImageDrawable(360);
        rb_03.setMyImageDrawable(360);
        rb_04.setMyImageDrawable(360);
        rb_05.setMyImageDrawable(360);
        rb_06.setMyImageDrawable(360);
        rb_07.setMyImageDrawable(360);
        rb_08.setMyImageDrawable(360);
    }


    @Override
    protected String pageName() {
        return null;
    }

    @Override
    public void onClick(View v) {
        resetUI();
        ly_other.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.dcJm: {
                rb_01.setMyImageDrawable(46);
                cancelPos = "1";
            }
            break;
            case R.id.dFKj: {
                rb_02.setMyImageDrawable(46);
                cancelPos = "2";
            }
            break;
            case R.id.dFlo: {
                rb_03.setMyImageDrawable(46);
                cancelPos = "3";
            }
            break;
            case R.id.dFJk: {
                rb_04.setMyImageDrawable(46);
                cancelPos = "4";
                showCancelReasonPopup(4);
            }
            break;
            case R.id.dFKb: {
                rb_05.setMyImageDrawable(46);
                cancelPos = "5";
                showCancelReasonPopup(5);
            }
            break;
            case R.id.dFIZ: {
                rb_06.setMyImageDrawable(46);
                cancelPos = "6";
                showCancelReasonPopup(6);
            }
            break;
            case R.id.dFjv: {
                rb_07.setMyImageDrawable(46);
                cancelPos = "7";
                showCancelReasonPopup(7);
            }
            break;
            case R.id.dFik: {
                rb_08.setMyImageDrawable(46);
                cancelPos = "8";
                ly_other.setVisibility(View.VISIBLE);
            }
            break;
            default:

                break;
        }
        // Runs on every tap, so moving from row 8 to another row re-enables continue even when the
        // text is empty.
        checkBtnSelect();
    }


    /**
     * Enables continue for any cancelPos other than "8", including the initial "0". For "8" it
     * needs text that is non-empty after trimming: "  " keeps it disabled, while "too costly"
     * enables it.
     */
    private void checkBtnSelect() {
        boolean flag = false;
        if (TextUtils.equals(cancelPos, "8")) {
            if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                flag = false;
            } else {
                flag = true;
            }
        } else {
            flag = true;
        }
        if (flag) {
            tv_continue.setEnabled(true);
            tv_continue.setBackgroundResource(R.drawable.f24listen_requires);
            tv_continue.setTextColor(getResources().getColor(R.color.afx));
        } else {
            tv_continue.setEnabled(false);
            tv_continue.setBackgroundResource(R.drawable.d23close_player);
            tv_continue.setTextColor(getResources().getColor(R.color.aiB));
        }
    }

    /**
     * Builds a new popup on each call, and popType picks two text entries for rows 4 to 7; any
     * other value leaves those views with their layout text. Tapping the outer layout only
     * dismisses it. OK dismisses and runs cancelSub, while exit dismisses and opens
     * SubscriptionActivity with mSource, leaving this screen underneath.
     */
    private void showCancelReasonPopup(int popType) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.v2show_password, null);
        final PopupWindow popOne = new CountryPopupWindow(contentView, null).show();
        RelativeLayout ll_view = contentView.findViewById(R.id.diFa);
        ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popOne.dismiss();
            }
        });
        TextView tv_dialog_ok = contentView.findViewById(R.id.dGhN);
        TextView tv_dialog_exit = contentView.findViewById(R.id.dgWx);
        TextView tv_dialog_1 = contentView.findViewById(R.id.dNWE);
        TextView tv_dialog_2 = contentView.findViewById(R.id.dnDK);

        tv_dialog_ok.setText(StringDecoder.getInstance().getText(1053));
        tv_dialog_exit.setText(StringDecoder.getInstance().getText(1086));
        if (popType == 4) {
            tv_dialog_1.setText(StringDecoder.getInstance().getText(1039));
            tv_dialog_2.setText(StringDecoder.getInstance().getText(1030));
        } else if (popType == 5) {
            tv_dialog_1.setText(StringDecoder.getInstance().getText(1042));
            tv_dialog_2.setText(StringDecoder.getInstance().getText(1028));
        } else if (popType == 6) {
            tv_dialog_1.setText(StringDecoder.getInstance().getText(1062));
            tv_dialog_2.setText(StringDecoder.getInstance().getText(1029));
        } else if (popType == 7) {
            tv_dialog_1.setText(StringDecoder.getInstance().getText(1078));
            tv_dialog_2.setText(StringDecoder.getInstance().getText(1056));
        }

        tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popOne.dismiss();
                cancelSub();
            }
        });
        tv_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popOne.dismiss();
                SubscriptionActivity.startActivity(CancelSubActivity.this, mSource);
            }
        });
    }


    /**
     * When login is required, a logged-out user goes to ContentLauncher.openSearchPage with "9". A
     * logged-in user without VIP, or whose sub is "0", gets the not-subscribed toast. Whatever
     * that setting is, non-VIP users then get the same toast. Only after both checks does it
     * choose one of three routes from the purchases and session state.
     */
    private void cancelSub() {
        if (AppConfig.getInstance().isLoginRequired()) {
            if (!UserSession.isLoggedIn()) {
                ContentLauncher.openSearchPage(this, "9");
                return;
            } else {
                if (!AppConfig.getInstance().isVip() || TextUtils.equals(UserSession.getUserInfo().sub, "0")) {
                    ToastUtil.showToast(CancelSubActivity.this, UiUtils.getString3(R.string.Not_subscribed));
                    return;
                }
            }
        }

        if (!AppConfig.getInstance().isVip()) {
            ToastUtil.showToast(this, UiUtils.getString3(R.string.Not_subscribed));
            return;
        }

        // An empty purchase list rules out the first two routes and leaves only the
        // BillingManager2 path.
        List<Purchase> purchaseList = BillingManager.getInstance().getPurchases();
        // First route: purchases exist and the session reports a subscription error, so it opens a
        // decoded URL, reports and closes without a dialog.
        if (purchaseList.size() > 0 && UserSession.isLoggedIn() && UserSession.isSubscriptionError()) {
            StorageDirs.openUrl(CancelSubActivity.this,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            reportServerFB();
            finish();
        } else {
            // Second route needs a logged-in user whose bb flag is false and whose app_os is "1",
            // plus at least one purchase.
            if (UserSession.isLoggedIn() && !UserSession.getUserInfo().bb
                    && TextUtils.equals(UserSession.getUserInfo().app_os, "1")
                    && purchaseList.size() > 0) {
                // Only the first purchase and its first product id are compared with the profile's
                // pid, both mapped through getGoogleSubName.
                Purchase purchase = purchaseList.get(0);
                String subName = getGoogleSubName(purchase.getSkus().get(0));

                String currentSubName = getGoogleSubName(UserSession.getUserInfo().pid);
                // Receives the purchase's display name, its auto-renew flag, the profile plan name
                // and whether sub is "1". Both buttons report, open a decoded URL and finish;
                // closing the dialog leaves the screen as it is.
                CancelSubDialog cancelSubDialog = new CancelSubDialog(this, subName, purchase.isAutoRenewing(), currentSubName,
                        TextUtils.equals(UserSession.getUserInfo().sub, "1"), new CancelSubDialog.CancelDialogListener() {
                    @Override
                    public void onClosed() {

                    }

                    @Override
                    public void onPositiveClick() {
                        reportServerFB();
                        StorageDirs.openUrl(CancelSubActivity.this,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        finish();
                    }

                    @Override
                    public void onNegativeClick() {
                        reportServerFB();
                        StorageDirs.openUrl(CancelSubActivity.this,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        finish();
                    }
                });
                cancelSubDialog.show();
            } else {
                // Fallback route with an empty second argument: only the success callback reports
                // and finishes, and an error leaves the screen open.
                BillingManager2.getInstance().showMessage(CancelSubActivity.this, "", new PurchaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        reportServerFB();
                        finish();
                    }

                    @Override
                    public void onError(Object error) {

                    }
                });
            }
        }
    }

    /**
     * Lowercases the id and tests decoded substrings in a fixed order: the outer test picks one of
     * two groups, and the first matching inner test in that group wins. A null or empty id, or one
     * that matches no inner test, returns an empty string.
     */
    private String getGoogleSubName(String subId) {
        if (!TextUtils.isEmpty(subId)) {
            if (subId.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (subId.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (subId.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (subId.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                if (subId.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (subId.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (subId.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }
        return "";
    }

    /**
     * Sends cancelPos with feedback type 18 and the session email. The typed text goes only with
     * "8" and is blanked otherwise, so text left from an earlier row-8 choice is not submitted.
     * Both callbacks are empty, so the request's outcome never changes the screen.
     */
    private void reportServerFB() {
        String desc = et_content.getText().toString();
        if (!TextUtils.equals(cancelPos, "8")) {
            desc = "";
        }

        ApiRequests.submitFeedback(18, cancelPos, 0,
                "", desc, UserSession.getUserInfo().email, new ResponseCallback() {
                    @Override
                    public void onSuccess(int type, String msg) {
                    }

                    @Override
                    public void onFailed(int code, String error) {
                    }
                });
    }
}
