/*
 * Runs a sign-up screen with three routes: email plus password, phone plus password, and
 * third-party sign-in through the Facebook SDK or Google Sign-In. The email route validates input
 * in setSendCode, asks the server for an email code in toSendCode, then opens VerifyCodeActivity2
 * with the email and password. The phone route validates in setPhoneSeanCode, prefixes the country
 * calling code kept in tv_country_code's tag, and getVCode requests a code before opening a
 * profile page. Third-party results reach toLogin, whose success chains to getUserInfo, which
 * stores the session, finishes registered activities and posts a login event. Country codes load
 * once in onCreate, are cached and reused by the picker popup.
 */
package com.ixtavex.dazoppy.mvc.activity;

import com.ixtavex.dazoppy.base.BaseActivity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.core.account.InputValidator;
import com.ixtavex.dazoppy.core.account.SessionManager2;
import com.ixtavex.dazoppy.api.ApiConstants;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ExtendedCallback;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.data.bean.AppInfoResponse;
import com.ixtavex.dazoppy.data.bean.CountryCodeResponse;
import com.ixtavex.dazoppy.data.bean.StatusResponse;
import com.ixtavex.dazoppy.mvc.model.UserInfo;
import com.ixtavex.dazoppy.mvc.model.UserInfoResponse;
import com.ixtavex.dazoppy.ui.adapter.CountryCodeAdapter;
import com.ixtavex.dazoppy.ui.dialogs.EmailAccountDialog;
import com.ixtavex.dazoppy.ui.dialogs.LoadingDialog;
import com.ixtavex.dazoppy.ui.popwindow.CountryPopupWindow;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.FacebookLoginHelper;
import com.ixtavex.dazoppy.util.GoogleSignInHelper;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AccountSignUpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initFacebookLogin; onActivityResult forwards every result to it, so the Facebook
     * SDK can deliver its login outcome to the FacebookLoginHelper callback.
     */
    private CallbackManager callbackManager;
    private IconImageView iv_s_google;
    private TextView tv_from_buy;
    private LinearLayout ll_login_fb;
    private TextView tv_introduce_policy;
    private LinearLayout ll_login_google;
    /**
     * Passed to startSignIn and matched again in onActivityResult, which is how the Google sign-in
     * result is told apart from other activity results.
     */
    private int requestCode_google = 1001;
    private ScrollView scroll_view;
    /**
     * First obtained in onCreate and fetched again on every Google button tap in onClick.
     */
    private GoogleSignInHelper googleLoginUtils;
    private FacebookLoginHelper mFacebookLogin;
    private LinearLayout ll_in;
    private LinearLayout ll_top_viw;
    private ImageView iv_back;
    private EditText et_account;
    private TextView tv_account_inputErrorState;
    private IconImageView cb_create_eyeShow;
    private EditText et_create_password;
    private TextView tv_createPassword_inputErrorState;
    private TextView tv_next;
    private TextView tv_account_tip;
    /**
     * Read from the launch intent in onCreate and sent with every EventReporter call; it is also
     * forwarded to LoginActivity, VerifyCodeActivity2, EmailAccountDialog and ContentLauncher. The
     * values "8" and "9" make initView show tv_from_buy.
     */
    private String msource;
    private LinearLayout ly_phone_type;
    private LinearLayout ly_email_type;
    private TextView tv_email_title;
    private TextView tv_phone_title;
    private View view_email_line;
    private View view_phone_line;
    private View email_view;
    private View phone_view;
    private TextView tv_country_code;
    private TextView tv_phone_next;
    private EditText et_phone_account;
    private TextView tv_phone_account_inputErrorState;
    private EditText et_phone_create_password;
    private IconImageView cb_phone_create_eyeShow;
    private TextView tv_phone_createPassword_inputErrorState;
    /**
     * Holds the prefill email from the intent (onCreate, onNewIntent) until setSendCode overwrites
     * it with the trimmed typed email; toSendCode's 502 branch reads it back to fill
     * EmailAccountDialog.
     */
    private String emailAccountStr;
    /**
     * Public extra key read by onCreate and onNewIntent to prefill the email field through
     * setRecoverData.
     */
    public static final String EMAIL_ACCOUNT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Lock on the email send button: 60000 ms in 1000 ms steps. Each tick disables tv_next and
     * shows the label with the whole seconds left, e.g. 42300 ms left gives 42300 / 1000 = 42, so
     * "(42)" is appended. onFinish re-enables the button and restores the plain label. Started
     * only after a successful email code request.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onFinish() {
            tv_next.setEnabled(true);
            setNextTv();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String str = StringDecoder.getInstance().getString(856);
            tv_next.setEnabled(false);
            tv_next.setText(str + "(" + (millisUntilFinished / 1000) + ")");
        }
    };
    /**
     * Same 60-second lock for tv_phone_next, but getVCode starts it before the request is sent, so
     * the button locks whatever the server replies.
     */
    CountDownTimer countDownTimerPhone = new CountDownTimer(60000, 1000) {
        @Override
        public void onFinish() {
            tv_phone_next.setEnabled(true);
            setNextTvPhone();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String str = StringDecoder.getInstance().getString(856);
            tv_phone_next.setEnabled(false);
            tv_phone_next.setText(str + "(" + (millisUntilFinished / 1000) + ")");
        }
    };
    /**
     * Cached country-code response shared by loadCountryCodes, getCountryCode and the popup. Each
     * row is read as a list of strings: index 1 is used as the name, 2 as the ISO code and 3 as
     * the calling code.
     */
    private CountryCodeResponse countryCodeBeans;
    /**
     * Reused filter result for the popup search; it is cleared when a popup opens and on every
     * search edit, so rows never pile up across queries.
     */
    private List<List<String>> Countrydatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity so SessionManager2.finishAll in getUserInfo closes it after a
        // third-party login.
        SessionManager2.addActivity(this);
        setContentView(R.layout.h0linear_blur);
        Intent intent = getIntent();
        // msource must be read before initView, because initView checks it to decide whether
        // tv_from_buy is shown.
        msource = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        emailAccountStr = intent.getStringExtra(EMAIL_ACCOUNT);
        googleLoginUtils = GoogleSignInHelper.getInstance(this);
        // Views are looked up first: setViewText returns early while iv_s_google is null, and
        // loadCountryCodes writes tv_country_code from its callback.
        initView();
        setViewText();
        loadCountryCodes();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        emailAccountStr = intent.getStringExtra(EMAIL_ACCOUNT);
        setRecoverData();
    }

    @Override
    protected void onResume() {
        // Reported on every return to the foreground, not only on first creation.
        super.onResume();
        EventReporter.reportInfoPair(msource, "1");
    }

    /**
     * Every callback dismisses the progress dialog that the Facebook button tap showed in onClick.
     * Errors are reported and shown as a toast; a loaded profile goes on to toLogin.
     */
    private void initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        mFacebookLogin = new FacebookLoginHelper(AccountSignUpActivity.this, callbackManager);
        mFacebookLogin.setCallback(new FacebookLoginHelper.FacebookLoginCallback() {
            @Override
            public void onLoginError(FacebookException exception) {
                EventReporter.reportTripleField("2", "2", exception.getMessage());
                dismissProgressDialog();
                ToastUtil.show(exception.getMessage());
            }

            @Override
            public void onLoginCancel() {
                dismissProgressDialog();
            }

            @Override
            public void onProfileError(JSONObject jsonObject, GraphResponse graphResponse) {
                EventReporter.reportTripleField("2", "2", graphResponse.toString());
                dismissProgressDialog();
                ToastUtil.show(graphResponse.toString());
            }

            @Override
            public void onProfileLoaded(JSONObject jsonObject, GraphResponse response) {
                EventReporter.reportTripleField("2", "1", "");
                dismissProgressDialog();
                String openId = jsonObject.optString("");
                String nickname = jsonObject.optString("name");
                // The login key is openId with one decoded part before it and one after it; it is
                // sent where the Google overload sends the photo URL.
                String loginKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + openId + StringDecoder.decode(new byte[]{}, new byte[]{});
                toLogin(openId, nickname, loginKey);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling both timers stops ticks from touching views after the activity is gone.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTimerPhone != null) {
            countDownTimerPhone.cancel();
        }
    }

    /**
     * Facebook variant of the open-id login. It uses its own LoadingDialog, not the base-class
     * progress dialog, and sends empty email fields, 2 in the fifth position and the built login
     * key. Success with a data object moves on to getUserInfo; success without one shows a toast.
     */
    private void toLogin(String openId, String nickname, String loginKey) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(UiUtils.getString3(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.submitOpenIdLogin(2, "", "", "", 2, openId, loginKey, nickname, new ResponseCallback() {
            @Override
            public void onFailed(int code, String message) {
                dismissProgressDialog(loadingDialog);
                // Only code -2 gives the user a toast; any other failure just closes the dialog.
                if (code == -2) {
                    ToastUtil.show(StringDecoder.getInstance().getString(334));
                }
            }

            @Override
            public void onSuccess(int code, String body) {
                dismissProgressDialog(loadingDialog);
                AppInfoResponse appInfoResponse = JsonParser.fromJson(body, AppInfoResponse.class);
                if (appInfoResponse.data != null) {
                    getUserInfo(appInfoResponse);
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Google variant of the same request. The account email fills both email positions, 1 goes in
     * the fifth position, and the photo URL is turned into text by concatenation. The success path
     * is the same as the Facebook variant.
     */
    private void toLogin(GoogleSignInAccount account) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(UiUtils.getString3(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.submitOpenIdLogin(2, account.getEmail(), account.getEmail(), "", 1, account.getId(), account.getPhotoUrl() + "", account.getDisplayName(), new ResponseCallback() {
            @Override
            public void onFailed(int code, String message) {
                dismissProgressDialog(loadingDialog);
                if (code == -2) {
                    ToastUtil.show(StringDecoder.getInstance().getString(334));
                }
            }

            @Override
            public void onSuccess(int code, String body) {
                dismissProgressDialog(loadingDialog);
                AppInfoResponse appInfoResponse = JsonParser.fromJson(body, AppInfoResponse.class);
                if (appInfoResponse.data != null) {
                    getUserInfo(appInfoResponse);
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Second login step: fetches the profile for the uid from the open-id login. It needs
     * appInfoResponse.data to be non-null, which both toLogin callers check first.
     */
    private void getUserInfo(AppInfoResponse appInfoResponse) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(UiUtils.getString3(R.string.text_loading));
        loadingDialog.show();
        String uid = appInfoResponse.data.uid;
        String fav_plid = appInfoResponse.data.fav_plid;
        ApiRequests.fetchUserInfo(uid, new ResponseCallback() {
            @Override
            public void onFailed(int code, String message) {
                dismissProgressDialog(loadingDialog);
                if (code == -2) {
                    ToastUtil.show(StringDecoder.getInstance().getString(334));
                }
            }

            @Override
            public void onSuccess(int code, String body) {
                dismissProgressDialog(loadingDialog);
                UserInfoResponse userInfoResponse = JsonParser.fromJson(body, UserInfoResponse.class);
                if (userInfoResponse.data != null) {
                    UserInfo data = userInfoResponse.data;
                    // logtype is set before the save, so the stored UserInfo carries it.
                    data.logtype = "1";
                    UserSession.saveUserInfo(appInfoResponse, data);
                    // TextUtils.equals accepts null, so a missing msync, or any value other than
                    // "0" or "1", leaves the sync setting as it was.
                    if (TextUtils.equals(data.msync,"0")){
                        UserSession.disableSync();
                    }else if(TextUtils.equals(data.msync,"1")){
                        UserSession.enableSync();
                    }
                    // Closes every activity registered through SessionManager2.addActivity, this
                    // one included, before EVENT_LOGIN_SUCCESS is posted on RxBus to the
                    // listeners.
                    SessionManager2.finishAll();
                    RxBus.getInstance().post(ApiConstants.EVENT_LOGIN_SUCCESS);
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        iv_s_google = findViewById(R.id.dHIQ);
        tv_from_buy = findViewById(R.id.dNdB);
        ll_login_fb = findViewById(R.id.dneJ);
        tv_introduce_policy = findViewById(R.id.dLoG);
        ll_login_google = findViewById(R.id.dDhW);
        scroll_view = findViewById(R.id.dcQk);
        ll_in = findViewById(R.id.daOW);
        ll_top_viw = findViewById(R.id.dNIt);
        iv_back = findViewById(R.id.deVY);
        et_account = findViewById(R.id.dNFS);
        tv_account_inputErrorState = findViewById(R.id.djZD);
        cb_create_eyeShow = findViewById(R.id.dMiC);
        et_create_password = findViewById(R.id.dGpz);
        tv_createPassword_inputErrorState = findViewById(R.id.dhGR);
        tv_next = findViewById(R.id.dMvr);
        tv_account_tip = findViewById(R.id.dgkQ);
        ly_phone_type = findViewById(R.id.dexL);
        ly_email_type = findViewById(R.id.daLo);
        email_view = findViewById(R.id.dKMB);
        phone_view = findViewById(R.id.dmvr);
        tv_email_title = findViewById(R.id.dbpv);
        tv_phone_title = findViewById(R.id.deEZ);
        view_email_line = findViewById(R.id.dLqj);
        view_phone_line = findViewById(R.id.dcHE);
        tv_country_code = findViewById(R.id.dbNV);
        tv_phone_next = findViewById(R.id.dLnQ);
        et_phone_account = findViewById(R.id.douc);
        tv_phone_account_inputErrorState = findViewById(R.id.dkFN);
        et_phone_create_password = findViewById(R.id.dmfZ);
        cb_phone_create_eyeShow = findViewById(R.id.dbcz);
        // Both eye icons start with image 212, the same image onClick uses for the masked state,
        // which matches isChecked and isChecked2 starting false.
        cb_phone_create_eyeShow.setMyImageDrawable(212);
        cb_create_eyeShow.setMyImageDrawable(212);
        tv_phone_createPassword_inputErrorState = findViewById(R.id.dbrZ);
        tv_email_title.setText(StringDecoder.getInstance().getString(596));
        tv_phone_title.setText(StringDecoder.getInstance().getString(1051));
        iv_back.setOnClickListener(this);
        cb_create_eyeShow.setOnClickListener(this);
        cb_phone_create_eyeShow.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tv_phone_next.setOnClickListener(this);
        ll_login_fb.setOnClickListener(this);
        ly_email_type.setOnClickListener(this);
        ly_phone_type.setOnClickListener(this);
        tv_country_code.setOnClickListener(this);
        // The email tab starts selected and the phone form hidden. selectEditType is not called
        // here, so the first tab colours come from the layout.
        ly_email_type.setSelected(true);
        ly_phone_type.setSelected(false);
        email_view.setVisibility(View.VISIBLE);
        phone_view.setVisibility(View.GONE);
        // Both password error views start with entry 523, the same text setSendCode shows for an
        // invalid password and correctUiState restores, so the view doubles as a standing rule
        // hint.
        tv_createPassword_inputErrorState.setText(StringDecoder.getInstance().getString(523));
        tv_phone_createPassword_inputErrorState.setText(StringDecoder.getInstance().getString(523));
        setNextTv();
        setNextTvPhone();
        TextView tv_title = findViewById(R.id.dGbu);
        tv_title.setText(StringDecoder.getInstance().getString(337));
        ll_login_google.setOnClickListener(this);
        et_account.setHint(StringDecoder.getInstance().getString(596));
        et_phone_account.setHint(StringDecoder.getInstance().getString(793));
        et_create_password.setHint(StringDecoder.getInstance().getString(676));
        et_phone_create_password.setHint(StringDecoder.getInstance().getString(676));
        // initUi runs before setRecoverData so the watchers are in place: writing the prefilled
        // email fires afterTextChanged, and checkFillStatus then sets the button look.
        initUi();
        setRecoverData();
        setShowAccountTipUI();
        setShowPolicyServiceUI();
        // The Facebook helper is built during setup so mFacebookLogin exists before the Facebook
        // button can be tapped.
        initFacebookLogin();
        if (TextUtils.equals(msource, "8") || TextUtils.equals(msource, "9")) {
            tv_from_buy.setVisibility(View.VISIBLE);
            tv_from_buy.setText(StringDecoder.getInstance().getString(875));
        }
    }

    /**
     * 选择登录类型（邮箱和手机）
     *
     * @param type
     */
    private void selectEditType(int type) {
        // Shows one form and hides the other, swapping title and underline colours. Any type other
        // than 1 selects the phone form. The tabs' selected state is set separately in onClick.
        switch (type) {
            case 1://邮箱
                email_view.setVisibility(View.VISIBLE);
                phone_view.setVisibility(View.GONE);
                tv_email_title.setTextColor(UiUtils.getColor2(R.color.afx));
                view_email_line.setBackgroundColor(UiUtils.getColor2(R.color.afx));
                tv_phone_title.setTextColor(UiUtils.getColor2(R.color.aeV));
                view_phone_line.setBackgroundColor(UiUtils.getColor2(R.color.ahO));
                break;
            default://手机号码
                email_view.setVisibility(View.GONE);
                phone_view.setVisibility(View.VISIBLE);
                tv_email_title.setTextColor(UiUtils.getColor2(R.color.aeV));
                view_email_line.setBackgroundColor(UiUtils.getColor2(R.color.ahO));
                tv_phone_title.setTextColor(UiUtils.getColor2(R.color.afx));
                view_phone_line.setBackgroundColor(UiUtils.getColor2(R.color.afx));
                break;
        }
    }

    /**
     * 设置按钮文字
     */
    private void setNextTv() {
        // Entry 856 is also the prefix onTick uses, so this restores the label without the seconds
        // counter.
        tv_next.setText(StringDecoder.getInstance().getString(856));
    }

    private void setNextTvPhone() {
        tv_phone_next.setText(StringDecoder.getInstance().getString(856));
    }

    /**
     * 校验填写状态
     */
    private void checkFillStatus() {
        // Changes only the button background and text colour; the button stays clickable, and
        // setSendCode does the real validation. Values are trimmed, so input made only of spaces
        // counts as empty.
        String etCodeStr = et_create_password.getText().toString().trim();
        String etemailStr = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(etCodeStr) || TextUtils.isEmpty(etemailStr)) {
            tv_next.setBackground(getResources().getDrawable(R.drawable.b18hubbub_flags));
            tv_next.setTextColor(getResources().getColor(R.color.aeV));
        } else {
            tv_next.setBackground(getResources().getDrawable(R.drawable.e7onerous_subtitle));
            tv_next.setTextColor(getResources().getColor(R.color.afx));
        }
    }

    /**
     * 校验填写状态
     */
    private void checkFillStatusPhone() {
        // Phone-form twin of checkFillStatus, driven by the phone number and phone password
        // watchers.
        String etCodeStr = et_phone_create_password.getText().toString().trim();
        String etemailStr = et_phone_account.getText().toString().trim();
        if (TextUtils.isEmpty(etCodeStr) || TextUtils.isEmpty(etemailStr)) {
            tv_phone_next.setBackground(getResources().getDrawable(R.drawable.b18hubbub_flags));
            tv_phone_next.setTextColor(getResources().getColor(R.color.aeV));
        } else {
            tv_phone_next.setBackground(getResources().getDrawable(R.drawable.e7onerous_subtitle));
            tv_phone_next.setTextColor(getResources().getColor(R.color.afx));
        }
    }

    // 设置光标图像
    private void setPWDErrorCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.n14titles_vendor);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; without this the bottom drawable would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_create_password.setCompoundDrawables(null, null, null, drawable);
    }

    // 重新输入，切换回正常的光标图像
    private void setPWDCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.j25icon_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_create_password.setCompoundDrawables(null, null, null, drawable);
    }

    // 设置光标图像
    private void setEmailErrorCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.n14titles_vendor);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_account.setCompoundDrawables(null, null, null, drawable);
    }

    // 重新输入，切换回正常的光标图像

    private void setEmailCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.j25icon_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_account.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * 监听键盘弹起去除多余空白
     */
    private void initUi() {
        // The four watchers react only in afterTextChanged, so each edit of an account or password
        // field updates its own form's button look.
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkFillStatus();
            }
        });
        et_phone_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkFillStatusPhone();
            }
        });
        et_create_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkFillStatus();
            }
        });
        et_phone_create_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkFillStatusPhone();
            }
        });
        // Runs on every layout pass. The gap between the root view height and the bottom of the
        // visible frame is taken as the keyboard height: root 2340 px with visible bottom 1500
        // gives 840, over 200, so ll_top_viw is hidden; a gap of 126 leaves it shown. The 200 px
        // margin absorbs bars that are not the keyboard.
        ll_in.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                ll_in.getWindowVisibleDisplayFrame(rect);
                int screenHeight = ll_in.getRootView().getHeight();
                int heightDifference = screenHeight - rect.bottom;
                if (heightDifference <= 200) {
                    // 键盘收起
                    ll_top_viw.setVisibility(View.VISIBLE);
                } else {
                    // 键盘弹出
                    ll_top_viw.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 恢复之前输入的邮箱账号
     */
    private void setRecoverData() {
        // Moving the selection to the end puts the cursor after the prefilled email.
        if (!TextUtils.isEmpty(emailAccountStr)) {
            et_account.setText(emailAccountStr);
            et_account.setSelection(emailAccountStr.length());
        }
    }

    /**
     * 发送验证码
     */
    private void setSendCode() {
        // Writes the field, not a local, so the 502 dialog in toSendCode later shows this same
        // email.
        emailAccountStr = et_account.getText().toString().trim();
        String pwdString = et_create_password.getText().toString().trim();
        // canNext can become true only through a valid email, and the password checks can only set
        // it back to false, so both fields must pass. Both fields are checked on each tap, so both
        // errors can show at once.
        boolean canNext = false;//email地址是否输入正常
        if (TextUtils.isEmpty(emailAccountStr)) {
            tv_account_inputErrorState.setText(StringDecoder.getInstance().getString(521));
            EventReporter.reportFiveFieldTagged(msource, 2, "1", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (InputValidator.isValidEmail(emailAccountStr)) {
            tv_account_inputErrorState.setText("");
            canNext = true;
        } else {
            tv_account_inputErrorState.setText(StringDecoder.getInstance().getString(536));
            EventReporter.reportFiveFieldTagged(msource, 2, "1", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (TextUtils.isEmpty(pwdString)) {
            canNext = false;
            tv_createPassword_inputErrorState.setText(StringDecoder.getInstance().getString(524));
            // The error colour stays until correctUiState restores aaP, which happens only after a
            // successful server reply.
            tv_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBP));
            EventReporter.reportFiveFieldTagged(msource, 2, "1", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!InputValidator.isValidPassword(pwdString)) {
            canNext = false;
            tv_createPassword_inputErrorState.setText(StringDecoder.getInstance().getString(523));
            tv_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBP));
            EventReporter.reportFiveFieldTagged(msource, 2, "1", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            tv_createPassword_inputErrorState.setText("");
        }
        if (!canNext) {
            return;
        }
        toSendCode(emailAccountStr, pwdString);
    }

    private void setPhoneSeanCode() {
        // This local shadows the emailAccountStr field and holds the phone number; the field is
        // not changed. The number is checked only for being non-empty, with no format check.
        String emailAccountStr = et_phone_account.getText().toString().trim();
        String pwdString = et_phone_create_password.getText().toString().trim();
        boolean canNext = false;//手机号是否输入正常
        if (TextUtils.isEmpty(emailAccountStr)) {
            tv_phone_account_inputErrorState.setText(StringDecoder.getInstance().getString(1052));
            EventReporter.reportFiveFieldTagged(msource, 9, "1", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            canNext = true;
            tv_phone_account_inputErrorState.setText("");
        }
        if (TextUtils.isEmpty(pwdString)) {
            canNext = false;
            tv_phone_createPassword_inputErrorState.setText(StringDecoder.getInstance().getString(524));
            tv_phone_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBP));
            EventReporter.reportFiveFieldTagged(msource, 9, "1", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (!InputValidator.isValidPassword(pwdString)) {
            canNext = false;
            tv_phone_createPassword_inputErrorState.setText(StringDecoder.getInstance().getString(523));
            tv_phone_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBP));
            EventReporter.reportFiveFieldTagged(msource, 9, "1", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            tv_phone_createPassword_inputErrorState.setText("");
        }

        if (!canNext) {
            return;
        }
        // The tag is set only by loadCountryCodes or a popup pick. If neither has happened, no
        // code is requested and only a failure event is recorded. Example: tag "+44" with input
        // "7700900123" sends "+447700900123".
        String countryCode = (String) tv_country_code.getTag();
        if (!TextUtils.isEmpty(countryCode)) {
            getVCode(countryCode + emailAccountStr, pwdString);
            EventReporter.reportFiveFieldTagged(msource, 9, "1", "0", StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else{
            EventReporter.reportFiveFieldTagged(msource, 9, "1", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Builds str1, a space, then a clickable str2 that opens LoginActivity and passes msource
     * along. The click is recorded first.
     */
    private void setShowAccountTipUI() {
        String str1 = StringDecoder.getInstance().getString(627);
        String str2 = StringDecoder.getInstance().getString(361);
        tv_account_tip.setText(str1 + " ");
        SpannableString spannableString2 = new SpannableString(str2);
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                EventReporter.reportFiveFieldTagged(msource, 5, "1", "", "");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msource);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getInstance().getResources().getColor(R.color.aai));
            }
        }, 0, str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_account_tip.append(spannableString2);
        // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        tv_account_tip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds str1, a clickable terms link, str3, and a clickable privacy link; both links open
     * WebViewActivity with a URL from ApiConstants. str5 is added at the end only when the check
     * on entry 633 passes.
     */
    private void setShowPolicyServiceUI() {
        String str1 = StringDecoder.getInstance().getString(694);
        String str2 = StringDecoder.getInstance().getString(693);
        String str3 = StringDecoder.getInstance().getString(692);
        String str4 = StringDecoder.getInstance().getString(691);
        String str5 = StringDecoder.getInstance().getString(690);
        tv_introduce_policy.setText(str1 + " ");
        SpannableString spannableString2 = new SpannableString(str2);
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.BUNDLE_URL, ApiConstants.TERMS_URL);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getInstance().getResources().getColor(R.color.aai));
            }
        }, 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_introduce_policy.append(spannableString2);
        tv_introduce_policy.append(" " + str3 + " ");
        SpannableString spannableString3 = new SpannableString(str4);
        spannableString3.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.BUNDLE_URL, ApiConstants.PRIVACY_URL);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getInstance().getResources().getColor(R.color.aai));
            }
        }, 0, spannableString3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_introduce_policy.append(spannableString3);
        if ("".equalsIgnoreCase(StringDecoder.getInstance().getString(633))) {
            tv_introduce_policy.append(" " + str5);
        }

        tv_introduce_policy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void setViewText() {
        // onCreate calls this after initView; the guard covers any call made while iv_s_google is
        // still null.
        if (iv_s_google == null) return; // before initView
        iv_s_google.setMyImageDrawable(7);
    }

    /**
     * Hands the email and password to VerifyCodeActivity2 as extras; this activity stays open
     * underneath.
     */
    private void goSignUpVerifyPage(String email, String password) {
        Intent goCodeIntent = new Intent(context, VerifyCodeActivity2.class);
        goCodeIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msource);
        goCodeIntent.putExtra(VerifyCodeActivity2.EMAIL_ACCOUNT, email);
        goCodeIntent.putExtra(VerifyCodeActivity2.EMAIL_PASSWARD, password);
        context.startActivity(goCodeIntent);
    }

    /**
     * Requests an email code. onResult handles code 502 by showing EmailAccountDialog; other
     * onResult codes and onFailed only close the dialog. onSuccess resets the error UI first, then
     * needs status 200 to start the 60-second lock and open the verify page; any other status
     * gives a toast.
     */
    private void toSendCode(String email, String password) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(UiUtils.getString3(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.sendEmailCode(email, new ExtendedCallback() {
            @Override
            public void onResult(int code, String message, String body) {
                dismissProgressDialog(loadingDialog);
                if (code == 502) {
                    EventReporter.reportFiveFieldTagged(msource, 2, "1", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
                    EmailAccountDialog emailAccountDialog = new EmailAccountDialog(context, msource);
                    emailAccountDialog.setEmail(emailAccountStr);
                    emailAccountDialog.show();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                dismissProgressDialog(loadingDialog);
            }

            @Override
            public void onSuccess(int code, String body) {
                dismissProgressDialog(loadingDialog);
                correctUiState();
                StatusResponse statusResponse = JsonParser.fromJson(body, StatusResponse.class);
                if (statusResponse != null && statusResponse.status == 200) {
                    EventReporter.reportFiveFieldTagged(msource, 2, "1", "1", StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                    goSignUpVerifyPage(email, password);
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }


            }
        });
    }

    // 错误提示重置状态
    private void correctUiState() {
        tv_account_inputErrorState.setText("");
        // Puts the password rule hint back in its normal colour after the error colour setSendCode
        // applied.
        tv_createPassword_inputErrorState.setText(StringDecoder.getInstance().getString(523));
        tv_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aaP));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deVY:
                //返回
                finish();
                break;
            case R.id.dMvr:
                setSendCode();
                break;
            case R.id.dMiC: {//是否显示当前密码
                // isChecked true means plain text through HideReturnsTransformationMethod; false
                // means masked. Switching the transformation is why the selection is set again
                // just below.
                isChecked = !isChecked;
                et_create_password.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                EditText text = et_create_password;
                // 确保光标在文本的末尾
                text.setSelection(text.length());
                if (isChecked) {
                    cb_create_eyeShow.setMyImageDrawable(86);//显示密码
                } else {
                    cb_create_eyeShow.setMyImageDrawable(212);//隐藏密码
                }
                break;
            }
            case R.id.daLo:
                //选择邮箱类型登录
                ly_email_type.setSelected(true);
                ly_phone_type.setSelected(false);
                selectEditType(1);
                break;
            case R.id.dexL:
                ly_email_type.setSelected(false);
                ly_phone_type.setSelected(true);
                selectEditType(2);
                break;
            case R.id.dbNV:
                getCountryCode();
                break;
            case R.id.dbcz: {//是否显示当前密码
                isChecked2 = !isChecked2;
                et_phone_create_password.setTransformationMethod(isChecked2 ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                EditText text = et_phone_create_password;
                // 确保光标在文本的末尾
                text.setSelection(text.length());
                if (isChecked2) {
                    cb_phone_create_eyeShow.setMyImageDrawable(86);//显示密码

                } else {
                    cb_phone_create_eyeShow.setMyImageDrawable(212);//隐藏密码
                }
                break;
            }
            case R.id.dneJ://通过facebook登录按钮
                // The progress dialog is closed by the FacebookLoginHelper callbacks; the SDK's
                // result comes back through onActivityResult and callbackManager.
                showProgressDialog();
                if (mFacebookLogin != null) {
                    mFacebookLogin.login();
                }
                EventReporter.reportFiveFieldTagged(msource, 8, "1", "", "");
                break;
            case R.id.dDhW://通过google登录按钮
                showProgressDialog();
                // An existing Google session is signed out first so sign-in starts fresh; in both
                // branches the helper is fetched again before startSignIn. The progress dialog is
                // closed in onActivityResult when an account comes back.
                if (googleLoginUtils.isSignedIn()) {
                    googleLoginUtils.signOut();
                    googleLoginUtils = GoogleSignInHelper.getInstance(this);
                    if (googleLoginUtils != null) {
                        googleLoginUtils.startSignIn(requestCode_google);
                    }
                } else {
                    googleLoginUtils = GoogleSignInHelper.getInstance(this);
                    if (googleLoginUtils != null) {
                        googleLoginUtils.startSignIn(requestCode_google);
                    }
                }
                EventReporter.reportFiveFieldTagged(msource, 7, "1", "", "");
                break;
            case R.id.dLnQ:
                setPhoneSeanCode();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the cached list when it has rows; otherwise fetches it, caches it and opens the popup
     * from the response.
     */
    private void getCountryCode() {
        if (countryCodeBeans != null && countryCodeBeans.data != null && countryCodeBeans.data.size() > 0) {
            showCountryCodePopup(countryCodeBeans);
            return;
        }
        ApiRequests.getCountryCodes(new ResponseCallback() {
            @Override
            public void onFailed(int code, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onSuccess(int code, String body) {
                countryCodeBeans = JsonParser.fromJson(body, CountryCodeResponse.class);
                showCountryCodePopup(countryCodeBeans);
            }
        });
    }

    /**
     * Called once from onCreate to preselect a country. Each row's ISO code (index 2) is compared,
     * ignoring case, with the SIM country ISO. The loop does not break, so the last match wins.
     * Example: a row with ISO "DE" and code "+49" and SIM "de" gives the text "DE +49" and the tag
     * "+49". With no match the tag stays unset.
     */
    private void loadCountryCodes() {
        ApiRequests.getCountryCodes(new ResponseCallback() {
            @Override
            public void onFailed(int code, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onSuccess(int code, String body) {
                countryCodeBeans = JsonParser.fromJson(body, CountryCodeResponse.class);
                String currentCountry = UiUtils.getSimCountryIso(UiUtils.getAppContext());
                if (countryCodeBeans != null && countryCodeBeans.data != null && countryCodeBeans.data.size() > 0) {
                    for (List<String> countryCodeBean : countryCodeBeans.data) {
                        if (countryCodeBean.get(2).toLowerCase().equals(currentCountry.toLowerCase())) {
                            tv_country_code.setText(countryCodeBean.get(2) + " " + countryCodeBean.get(3));
                            tv_country_code.setTag(countryCodeBean.get(3));
                        }
                    }
                }
            }
        });
    }

    /**
     * Inflates a new popup view on each call and fills the adapter with the full list. Picking a
     * row writes the same "ISO code" text and tag format as loadCountryCodes, then dismisses.
     */
    private void showCountryCodePopup(CountryCodeResponse countryCodeBeans) {
        Countrydatas.clear();
        View view1 = LayoutInflater.from(this).inflate(R.layout.j19upload_simples, null);
        PopupWindow popupWindow = new CountryPopupWindow(view1, null).show();
        RecyclerView rv_countryList = view1.findViewById(R.id.dIpr);
        EditText ed_search = view1.findViewById(R.id.daWm);
        View view_outside = view1.findViewById(R.id.dbsc);
        IconImageView iv_icon = view1.findViewById(R.id.dosN);
        iv_icon.setMyImageDrawable(289);
        ed_search.setHint(StringDecoder.getInstance().getString(1065));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_countryList.setLayoutManager(manager);
        CountryCodeAdapter adapter = new CountryCodeAdapter(this);
        adapter.setDatas(countryCodeBeans.data);
        adapter.setItemClickLister(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<String> str) {
                tv_country_code.setText(str.get(2) + " " + str.get(3));
                tv_country_code.setTag(str.get(3));
                popupWindow.dismiss();
            }
        });
        rv_countryList.setAdapter(adapter);
        ed_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters by case-insensitive prefix on the name, then the ISO code, then the
                // calling code. Each continue stops a row from being added twice when several
                // fields match. An empty query restores the full list.
                Countrydatas.clear();
                String str = editable.toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    for (List<String> countryCodeBean : countryCodeBeans.data) {
                        String name = countryCodeBean.get(1);
                        String iso = countryCodeBean.get(2);
                        String phoneCode = countryCodeBean.get(3);
                        int length1 = str.length();
                        if (length1 <= name.length()) {
                            String substring = name.substring(0, length1);
                            if (substring.toLowerCase().equals(str.toLowerCase())) {
                                Countrydatas.add(countryCodeBean);
                                continue;
                            }
                        }
                        if (length1 <= iso.length()) {
                            String substring = iso.substring(0, length1);
                            if (substring.toLowerCase().equals(str.toLowerCase())) {
                                Countrydatas.add(countryCodeBean);
                                continue;
                            }
                        }
                        // 区号以 "+" 开头，从第二个字符开始匹配
                        if (length1 < phoneCode.length()) {
                            String substring = phoneCode.substring(1, length1 + 1);
                            if (substring.toLowerCase().equals(str.toLowerCase())) {
                                Countrydatas.add(countryCodeBean);
                            }
                        }
                    }
                    adapter.setDatas(Countrydatas);
                    adapter.notifyDataSetChanged();
                } else {
                    Countrydatas.clear();
                    adapter.setDatas(countryCodeBeans.data);
                    adapter.notifyDataSetChanged();
                }

            }
        });
        // Tapping the popup's root view closes it; the inner content view swallows its own taps.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 拦截内容区域的点击，避免关闭弹窗
        view_outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Masked/plain state of the email password field; the Java default false matches the masked
     * start.
     */
    boolean isChecked;
    /**
     * Same state for the phone password field.
     */
    boolean isChecked2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            // Every result goes to the Facebook callbackManager first, whatever its request code,
            // before the Google check below.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == requestCode_google) {
            // A null account, as after a cancelled chooser, skips the login call. The try block
            // catches exceptions thrown while toLogin starts, reports them and shows their
            // message.
            GoogleSignInAccount account = googleLoginUtils.getAccountFromIntent(data);
            if (account != null) {
                try {
                    dismissProgressDialog();
                    toLogin(account);
                    EventReporter.reportTripleField("1", "1", "");
                } catch (Exception e) {
                    EventReporter.reportTripleField("1", "2", e.getMessage());
                    ToastUtil.show(e.getMessage());
                }
            }
        }
    }

    //=通过验证码登录部分===============================================================================================

    public void getVCode(String mobile, String password) {
        //获取验证码
        showProgressDialog(0);
        // Starting the timer before the request locks tv_phone_next for 60 seconds even when the
        // request then fails.
        if (null != countDownTimerPhone) {
            countDownTimerPhone.start();
        }
        // onResult shows the server message under the phone field; onFailed shows it as a toast.
        // onSuccess clears the error text and opens the profile page with the full number,
        // password and msource. All three paths record an event.
        ApiRequests.sendVerifyCode(mobile, 0, new ExtendedCallback() {
            @Override
            public void onResult(int code, String message, String body) {
                dismissProgressDialog();
                tv_phone_account_inputErrorState.setText(message);
                EventReporter.reportTextRecord(4, msource, message, 2);
            }

            @Override
            public void onFailed(int code, String message) {
                dismissProgressDialog();
                EventReporter.reportTextRecord(4, msource, message, 2);
                ToastUtil.show(message);
            }

            @Override
            public void onSuccess(int code, String body) {
                dismissProgressDialog();
                tv_phone_account_inputErrorState.setText("");
                ContentLauncher.openProfilePage(AccountSignUpActivity.this, mobile, password, msource);
                ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventReporter.reportTextRecord(4, msource, StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            }
        });
    }
}
