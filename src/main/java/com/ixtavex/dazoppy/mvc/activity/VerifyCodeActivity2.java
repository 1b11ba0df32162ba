/*
 * Runs the email verification-code step of an account login: the email account and password come
 * from the launching Intent, the user types a code, and all three go to
 * ApiRequests.submitAccountLogin. A successful login response drives a fetchUserInfo call, and the
 * fetched user is stored in UserSession before a ChangeNameDialog opens. Cancelling, or confirming
 * an empty or unchanged name, closes every activity registered with SessionManager2 and posts
 * EVENT_LOGIN_DONE. A new name goes through DataSource.pushUserInfo and then upUserInfo, which
 * fetches and stores the user again before finishing all. Server codes 501, 504 and -2 each get
 * their own branch in onResult.
 */
package com.ixtavex.dazoppy.mvc.activity;

import com.ixtavex.dazoppy.base.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.core.account.SessionManager2;
import com.ixtavex.dazoppy.api.ApiConstants;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ExtendedCallback;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.data.DataSource;
import com.ixtavex.dazoppy.data.bean.AppInfoResponse;
import com.ixtavex.dazoppy.data.bean.PushUserInfoResponse;
import com.ixtavex.dazoppy.data.event.ICallback;
import com.ixtavex.dazoppy.data.event.MessageEvent;
import com.ixtavex.dazoppy.mvc.model.UserInfo;
import com.ixtavex.dazoppy.mvc.model.UserInfoResponse;
import com.ixtavex.dazoppy.ui.dialogs.ChangeNameDialog;
import com.ixtavex.dazoppy.ui.dialogs.EmailAccountDialog;
import com.ixtavex.dazoppy.ui.dialogs.LoadingDialog;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.util.UiUtils;

import retrofit2.Call;
import retrofit2.Response;

public class VerifyCodeActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * Public Intent extra keys, read in both onCreate and onNewIntent, so code that builds the
     * launching Intent can use the same constants.
     */
    public static final String EMAIL_ACCOUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EMAIL_PASSWARD = StringDecoder.decode(new byte[]{}, new byte[]{});

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_verify_tips1;
    private TextView tv_verify_tips2;
    private EditText et_verify_code;
    private ImageView iv_verify_code_clear;
    private IconImageView iv_verify_code_inputState;
    private TextView tv_verify_code_inputErrorState;
    private TextView tv_verify_code;
    private TextView tv_verify_code_tips;
    /**
     * Source tag read once in onCreate and passed unchanged to every EventReporter call and to
     * EmailAccountDialog.
     */
    private String msource;
    /**
     * Set in onCreate and replaced in onNewIntent; forwarded as the password to
     * submitAccountLogin.
     */
    private String emailPasswordStr;
    /**
     * Fills the tv_verify_tips2 format and the 501 dialog, and is forwarded as the email to
     * submitAccountLogin.
     */
    private String emailAccountStr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the later SessionManager2.finishAll calls close this screen
        // together with the other registered activities.
        SessionManager2.addActivity(this);
        setContentView(R.layout.s21first_super);
        msource = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = getIntent();
        emailAccountStr = intent.getStringExtra(EMAIL_ACCOUNT);
        emailPasswordStr = intent.getStringExtra(EMAIL_PASSWARD);
        // initView formats emailAccountStr into the tip text, so the extras must be read before it
        // runs.
        initView();
    }


    @Override
    protected void setViewText() {
    }

    /**
     * Called after a successful verify to clear the error text left by the empty-input check or
     * the 504 branch, and to reset the state icon.
     */
    private void correctUiState() {
        iv_verify_code_inputState.setMyImageDrawable(226);
        tv_verify_code_inputErrorState.setText("");
    }

    /**
     * The loading dialog shown here is closed in both callbacks; the uid from the login response
     * selects the user to fetch.
     */
    private void getUserInfo(AppInfoResponse appInfo2) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(UiUtils.getString3(R.string.text_loading));
        loadingDialog.show();
        AppInfoResponse.DataBean info = appInfo2.data;
        String uid = info.uid;
        String openid = info.fav_plid;
        ApiRequests.fetchUserInfo(uid, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String result) {
                dismissProgressDialog(loadingDialog);
                UserInfoResponse response = JsonParser.fromJson(result, UserInfoResponse.class);
                UserInfo userInfo = response.data;
                if (userInfo != null) {
                    // Sets logtype to "2" on the fetched user before it is saved together with the
                    // login AppInfoResponse.
                    userInfo.logtype = "2";
                    UserSession.saveUserInfo(appInfo2, userInfo);
                    // "0" disables sync and "1" enables it; any other value, null included, leaves
                    // the current sync setting unchanged.
                    if (TextUtils.equals(userInfo.msync, "0")){
                        UserSession.disableSync();
                    }else if (TextUtils.equals(userInfo.msync, "1")){
                        UserSession.enableSync();
                    }
                    // The dialog opens only after the user is saved, because submit and upUserInfo
                    // read UserSession.getUserInfo().
                    showChangeUserNameDialog(userInfo);
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onFailed(int code, String result) {
                dismissProgressDialog(loadingDialog);
                // Only -2 shows a toast; every other failure code just closes the loading dialog.
                if (code == -2) {
                    ToastUtil.show(StringDecoder.getInstance().getString(334));
                }
            }

        });
    }

    private void initUi() {
        // The watcher only toggles the clear button; because it checks the untrimmed text, a field
        // holding only spaces still shows the button.
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString()))
                    iv_verify_code_clear.setVisibility(View.GONE);
                else
                    iv_verify_code_clear.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Four views get this activity as click listener, but onClick has branches for just three ids;
     * taps on tv_verify_code_tips are handled by the ClickableSpan set in setShowAccountTipUI.
     */
    private void initView() {
        iv_back = findViewById(R.id.deVY);
        tv_title = findViewById(R.id.dGbu);
        tv_verify_tips1 = findViewById(R.id.dgwK);
        tv_verify_tips2 = findViewById(R.id.dgVy);
        et_verify_code = findViewById(R.id.dajs);
        iv_verify_code_clear = findViewById(R.id.dIRy);
        iv_verify_code_inputState = findViewById(R.id.dkbm);
        tv_verify_code_inputErrorState = findViewById(R.id.dIrC);
        tv_verify_code = findViewById(R.id.dJbh);
        tv_verify_code_tips = findViewById(R.id.dGnC);
        iv_back.setOnClickListener(this);
        tv_verify_code.setOnClickListener(this);
        tv_verify_code_tips.setOnClickListener(this);
        iv_verify_code_clear.setOnClickListener(this);
        tv_verify_tips1.setText(StringDecoder.getInstance().getString(840));
        String tv_verify_tips2Text = String.format(StringDecoder.getInstance().getString(835), emailAccountStr);
        tv_verify_tips2.setText(tv_verify_tips2Text);
        et_verify_code.setHint(StringDecoder.getInstance().getString(860));
        tv_verify_code.setText(StringDecoder.getInstance().getString(837));
        tv_title.setText(StringDecoder.getInstance().getString(337));
        initUi();
        setShowAccountTipUI();
    }

    /**
     * Builds the tip as a plain prefix plus a trailing space, followed by a second string made
     * fully clickable; a tap reports event type 2 with msource and opens the search page with "0".
     */
    private void setShowAccountTipUI() {
        String sb = StringDecoder.getInstance().getString(627) + " ";
        String s = StringDecoder.getInstance().getString(361);
        tv_verify_code_tips.setText(sb);
        SpannableString spannableString = new SpannableString(s);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                EventReporter.reportTextRecord(2, msource, "", 1);
                ContentLauncher.openSearchPage(context, "0");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Recolors the link text after the default span styling is applied.
                ds.setColor(App.getInstance().getResources().getColor(R.color.aai));
            }
        };
        // The span covers the whole second string, from 0 to its length; EXCLUSIVE_EXCLUSIVE keeps
        // it from growing over text inserted at either end.
        spannableString.setSpan(clickableSpan, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_verify_code_tips.append(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        tv_verify_code_tips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The state icon is made visible before validation, on every attempt. The only check is for an
     * empty code after trimming: typing "  " trims to "", so the error icon and message are shown,
     * an event is reported, and nothing is sent.
     */
    private void setVerifyAndSignUp() {
        boolean success = true;
        iv_verify_code_inputState.setVisibility(View.VISIBLE);
        String verifyCode = et_verify_code.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            success = false;
            iv_verify_code_inputState.setImageDrawable(AppCompatResources.getDrawable(UiUtils.getAppContext(), R.drawable.f16content_background));
            tv_verify_code_inputErrorState.setText(StringDecoder.getInstance().getString(850));
            EventReporter.reportTextRecord(1, msource, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        }
        // Returning here keeps an empty code from reaching the server; otherwise the trimmed code
        // is sent.
        if (!success)
            return;
        toVerifyAndSignUp(emailAccountStr, emailPasswordStr, verifyCode);

    }

    /**
     * When an existing instance is reused, only the account and password are replaced; msource and
     * the texts set in initView keep their values from onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        emailAccountStr = intent.getStringExtra(EMAIL_ACCOUNT);
        emailPasswordStr = intent.getStringExtra(EMAIL_PASSWARD);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the search page or another screen reports the
        // count again.
        EventReporter.reportStringCount(msource, 1);
    }

    /**
     * The dialog is prefilled with the stored user name, so confirming without edits is treated
     * the same as cancelling.
     */
    private void showChangeUserNameDialog(final UserInfo userInfo) {
        ChangeNameDialog mChangeName = new ChangeNameDialog(this);
        mChangeName.setUserName(userInfo.user_name);
        mChangeName.setListener(new ChangeNameDialog.ChangeNameListener() {
            @Override
            public void onCancel() {
                SessionManager2.finishAll();
                RxBus.getInstance().post(ApiConstants.EVENT_LOGIN_DONE);
            }

            @Override
            public void onConfirm(String userName) {
                // Empty or unchanged names skip the network: with user_name "abc", confirming
                // "abc" finishes all and posts EVENT_LOGIN_DONE, while "abd" calls submit.
                if (TextUtils.isEmpty(userName) || TextUtils.equals(userName, userInfo.user_name)) {
                    SessionManager2.finishAll();
                    RxBus.getInstance().post(ApiConstants.EVENT_LOGIN_DONE);
                } else {
                    submit(userName);
                }
            }
        });
        mChangeName.show();
    }




    private void submit(String name) {
        // Reads the stored KEY_UID preference, or "" if it is unset, and passes it fourth to
        // pushUserInfo.
        String Token = PreferenceUtil.getString2(App.getInstance(), PrefKeys.KEY_UID, "");
        // Gender, birth date and phone come from the session user saved in getUserInfo, so this
        // must run after that save; only the name changes.
        DataSource.pushUserInfo(name,
                UserSession.getUserInfo().user_gender,
                UserSession.getUserInfo().user_birth,
                Token,
                "",
                0,
                UserSession.getUserInfo().phone,
                new ICallback<PushUserInfoResponse>() {
                    @Override
                    public void onFailure(Call<PushUserInfoResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        // A failed push shows the throwable's message and leaves this screen open.
                        ToastUtil.showToast(VerifyCodeActivity2.this, t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<PushUserInfoResponse> call, Response<PushUserInfoResponse> response) {
                        super.onResponse(call, response);
                        // The refresh runs only when the body and its data are both present; any
                        // other response ends with no visible feedback.
                        if (response.body() != null && response.body().data != null)
                            upUserInfo();
                    }

                    // Only delegates to the parent ICallback.
                    @Override
                    public void setListener(OnGetResponseTime listener) {
                        super.setListener(listener);
                    }
                });
    }

    /**
     * Each of the three callbacks closes the loading dialog opened here, so it never stays on
     * screen whatever the result.
     */
    private void toVerifyAndSignUp(String email, final String password, String verifyCode) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(UiUtils.getString3(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.submitAccountLogin(1, email, password, 0, verifyCode, new ExtendedCallback() {

            @Override
            public void onSuccess(int code, String result) {
                // The success event is reported before the response is parsed.
                EventReporter.reportTextRecord(1, msource, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                dismissProgressDialog(loadingDialog);
                // Clears any error left from an earlier failed attempt before the flow continues.
                correctUiState();
                AppInfoResponse info = JsonParser.fromJson(result, AppInfoResponse.class);
                if (info.data != null) {
                    getUserInfo(info);
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResult(int code, String message, String data) {
                dismissProgressDialog(loadingDialog);
                // For 501 the email dialog opens with the entered account; app name and icon are
                // added only when the response data parses to a non-null DataBean.
                if (code == 501) {
                    EventReporter.reportTextRecord(1, msource, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    EmailAccountDialog dialog = new EmailAccountDialog(context, msource);
                    dialog.setEmail(emailAccountStr);
                    AppInfoResponse info = JsonParser.fromJson(data, AppInfoResponse.class);
                    AppInfoResponse.DataBean appInfo = info.data;
                    if (appInfo != null) {
                        dialog.setAppInfo(appInfo.appname,appInfo.iconlink);
                    }
                    dialog.show();
                } else  if (code == 504) {
                    iv_verify_code_inputState.setImageDrawable(AppCompatResources.getDrawable(UiUtils.getAppContext(), R.drawable.f16content_background));
                    tv_verify_code_inputErrorState.setText(StringDecoder.getInstance().getString(841));
                    et_verify_code.setText("");
                } else if (code == -2) {
                    EventReporter.reportTextRecord(1, msource, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    ToastUtil.show(StringDecoder.getInstance().getString(334));
                } else {
                    // Other codes are only reported, with the raw data string as detail, and show
                    // no UI feedback.
                    EventReporter.reportTextRecord(1, msource, data, 1);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Transport failures just close the loading dialog, with no message shown.
                dismissProgressDialog(loadingDialog);
            }
        });
    }

    /**
     * Refetches the user after a rename. There is no login response at this point, so an
     * AppInfoResponse is rebuilt from the current session user's uid, fid, master, val and pid. If
     * there is no session user, it is saved with data left null.
     */
    private void upUserInfo() {
        String uid = PreferenceUtil.getString2(App.getInstance(), PrefKeys.KEY_UID, "");
        ApiRequests.fetchUserInfo(uid, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String result) {
                UserInfoResponse response = JsonParser.fromJson(result, UserInfoResponse.class);
                UserInfo userInfo = response.data;
                if (userInfo != null) {
                    UserInfo userInfo1 = UserSession.getUserInfo();
                    AppInfoResponse appInfo = new AppInfoResponse();
                    if (userInfo1 != null) {
                        AppInfoResponse.DataBean data = new AppInfoResponse.DataBean();
                        data.uid = uid;
                        data.fid = userInfo1.fid;
                        data.master = userInfo1.master;
                        data.val = userInfo1.val;
                        data.pid = userInfo1.pid;
                        appInfo.data = data;
                    }
                    UserSession.saveUserInfo(appInfo,userInfo);
                    // The update event is posted before finishAll, so its receivers get the new
                    // user before the screens close.
                    RxBus.getInstance().post(new MessageEvent(ApiConstants.EVENT_USER_INFO_UPDATED, userInfo));
                    SessionManager2.finishAll();
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed(int code, String result) {
                // As in getUserInfo, only -2 shows a toast.
                if (code == -2) {
                    ToastUtil.show(StringDecoder.getInstance().getString(334));
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back finishes only this activity, unlike the finishAll calls in the login paths.
        if (id == R.id.deVY) {
            finish();
        } else if (id == R.id.dJbh) {
            setVerifyAndSignUp();
        } else if (id == R.id.dIRy) {
            et_verify_code.setText("");
        }
    }
}
