/*
 * Runs the verification-code step of a phone login. The activity reads phone, password and source
 * from its launch intent, starts a 60-second resend countdown, and enables the finish button once
 * at least four characters are typed. Submitting sends the code with the phone and password; on
 * success it fetches the profile, stores it in UserSession and opens a rename dialog. A new name
 * is pushed to the server, the profile is reloaded and saved, and SessionManager2.finishAll is
 * called; cancelling or keeping the name calls finishAll and posts a login-finish event instead.
 * Each step reports to EventReporter with the stored source.
 */
package com.ixtavex.dazoppy.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.core.account.SessionManager2;
import com.ixtavex.dazoppy.api.ApiConstants;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ExtendedCallback;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.data.DataSource;
import com.ixtavex.dazoppy.data.bean.AppInfoResponse;
import com.ixtavex.dazoppy.data.bean.PushUserInfoResponse;
import com.ixtavex.dazoppy.data.event.MessageEvent;
import com.ixtavex.dazoppy.data.event.ICallback;
import com.ixtavex.dazoppy.mvc.model.UserInfo;
import com.ixtavex.dazoppy.mvc.model.UserInfoResponse;
import com.ixtavex.dazoppy.ui.dialogs.ChangeNameDialog;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;

import retrofit2.Call;
import retrofit2.Response;

public class VerifyCodeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled from the launch intent in onCreate. pNum is sent with both login and resend, pWord
     * only with login, and mSource is passed to every EventReporter call.
     */
    private String pNum;
    private String pWord;
    private String mSource;
    @BindView(R.id.deVY)
    public ImageView iv_back;
    @BindView(R.id.ddDF)
    public TextView tv_finish;
    @BindView(R.id.dNCI)
    public TextView tv_desc;
    @BindView(R.id.dgJb)
    public TextView tv_phone_num;
    @BindView(R.id.dlll)
    public EditText et_code;
    @BindView(R.id.daCI)
    public TextView tv_recent;
    @BindView(R.id.dEvW)
    public TextView tv_error;
    @BindView(R.id.djNt)
    public TextView tv_change;
    @BindView(R.id.dHdi)
    public TextView tv_bottom_desc;
    @BindView(R.id.dMKk)
    public TextView tv_bottom_login;

    /**
     * Seconds left before resend is allowed; countDown lowers it and sets it back to 60 when it
     * reaches zero, so the next countdown starts full.
     */
    private int countDownTime = 60;

    /**
     * Puts the three values in as extras under keys from StringDecoder.decode; onCreate reads them
     * back with the same decode calls in the same roles, so any key changed here must change there
     * too.
     */
    public static void startActivity(Context context, String phone, String source, String pw) {
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), phone);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pw);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        context.startActivity(intent);
    }

    // Ticks the resend button once per second until the countdown runs out.
    private void countDown() {
        // Each call posts one delayed run on a Handler tied to the calling thread's looper, and
        // the run reschedules itself by calling countDown again. From 60 the label shows 59 down
        // to 0 over 60 ticks; the tick after that finds 0, resets to 60 and makes tv_recent
        // clickable, so resend reopens after about 61 seconds.
        tv_recent.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the chain once the activity is finishing, so no view is touched and no new
                // run is posted.
                if (isFinishing())
                    return;
                if (countDownTime > 0) {
                    countDownTime--;
                    tv_recent.setText(StringDecoder.getInstance().getString(1057) + " " + countDownTime + "");
                    tv_recent.setClickable(false);
                    tv_recent.setTextColor(UiUtils.getColor2(R.color.aeV));
                    countDown();
                } else {
                    countDownTime = 60;
                    tv_recent.setClickable(true);
                    tv_recent.setText(StringDecoder.getInstance().getString(1057));
                    tv_recent.setTextColor(UiUtils.getColor2(R.color.aiZ));
                }
            }
        }, 1000);
    }

    /**
     * Extras are read before super.onCreate, so the fields hold values if the base class calls
     * hooks such as setViewText, which formats pNum. initView runs before countDown because
     * setOnClickListener makes a view clickable again, and countDown must then switch tv_recent
     * off.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        pNum = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        pWord = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSource = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onCreate(savedInstanceState);
        SessionManager2.addActivity(this);
        initView();
        EventReporter.reportStringCount(mSource, 2);
        countDown();
    }

    /**
     * Sets every fixed label from StringDecoder string ids, then builds tv_phone_num by formatting
     * pNum into a template and colouring the first place pNum occurs in the result.
     */
    @Override
    protected void setViewText() {
        tv_bottom_login.setText(StringDecoder.getInstance().getString(421));
        tv_bottom_desc.setText(StringDecoder.getInstance().getString(1024));
        et_code.setHint(StringDecoder.getInstance().getString(1044));
        tv_change.setText(StringDecoder.getInstance().getString(1082));
        tv_error.setText(StringDecoder.getInstance().getString(1080));
        tv_recent.setText(StringDecoder.getInstance().getString(1057));
        tv_desc.setText(StringDecoder.getInstance().getString(1063));
        String str = String.format(StringDecoder.getInstance().getString(1022), pNum);
        tv_change.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_change.getPaint().setAntiAlias(true);
        // Highlight the phone number inside the description text
        try {
            // If pNum is null, indexOf throws; if pNum is not in the formatted text, indexOf
            // returns -1 and setSpan throws. In both cases the catch leaves tv_phone_num without
            // the text built here.
            SpannableString span = new SpannableString(str);
            span.setSpan(
                    new ForegroundColorSpan(UiUtils.getColor2(R.color.aiZ)),
                    str.indexOf(pNum),
                    str.indexOf(pNum) + pNum.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_phone_num.setText(span);
        } catch (Exception e) {
        }
    }

    private void initView() {
        iv_back.setOnClickListener(this);
        tv_change.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        tv_recent.setOnClickListener(this);
        tv_bottom_login.setOnClickListener(this);
        // Has to come after setOnClickListener, which would otherwise mark the button clickable;
        // the text watcher below is the only code that enables it.
        tv_finish.setClickable(false);
        tv_finish.setBackground(UiUtils.getDrawable2(R.drawable.b18hubbub_flags));
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the error that a rejected submit made visible.
                tv_error.setVisibility(View.INVISIBLE);
                String vcode = et_code.getText().toString();
                // The check uses the untrimmed text: "123" keeps the button disabled, "1234"
                // enables it, and deleting back to three characters disables it again.
                if (!TextUtils.isEmpty(vcode) && vcode.length() >= 4) {
                    tv_finish.setClickable(true);
                    tv_finish.setTextColor(UiUtils.getColor2(R.color.afx));
                    tv_finish.setBackground(UiUtils.getDrawable2(R.drawable.e7onerous_subtitle));
                } else {
                    tv_finish.setClickable(false);
                    tv_finish.setTextColor(UiUtils.getColor2(R.color.aeV));
                    tv_finish.setBackground(UiUtils.getDrawable2(R.drawable.b18hubbub_flags));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back and the change link leave the page the same way. The bottom login link opens
        // LoginActivity with one extra set to "0" and then finishes. The branches report 3 and 2
        // as the first reportTextRecord argument, while submit uses 1 and resend uses 4.
        switch (v.getId()) {
            case R.id.deVY:
            case R.id.djNt:
                EventReporter.reportTextRecord(3, mSource, "", 2);
                finish();
                break;
            case R.id.dMKk:
                Intent ident = new Intent(this, LoginActivity.class);
                ident.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "0");
                startActivity(ident);
                EventReporter.reportTextRecord(2, mSource, "", 2);
                finish();
                break;
            // The countdown restarts before the request is sent, so the button is disabled at
            // once, even if the request later fails.
            case R.id.daCI:
                tv_error.setVisibility(View.INVISIBLE);
                countDown();
                getVCode();
                break;
            case R.id.ddDF:
                tv_error.setVisibility(View.INVISIBLE);
                submit();

                break;
            default:
                break;
        }
    }

    /**
     * Returns before any progress dialog is shown when the trimmed code is blank; otherwise it
     * sends the trimmed code with pNum and pWord. Each callback dismisses the dialog first. Only
     * onSuccess moves the flow on, and only when the parsed reply has data, because getUserInfo
     * takes the uid from it.
     */
    private void submit() {
        if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
            return;
        }
        showProgressDialog(0);
        String vcode = et_code.getText().toString().trim();
        if (!TextUtils.isEmpty(vcode))
            ApiRequests.submitAccountLogin(1, pNum, pWord,
                    0, vcode, new ExtendedCallback() {
                        @Override
                        public void onResult(int code, String msg, String data) {
                            dismissProgressDialog();
                            EventReporter.reportTextRecord(1, mSource, msg, 2);
                            // 504 shows the inline tv_error text, which the next edit or button
                            // click hides. 0xFFFFFFFE, the int -2, shows string 334. 501 and every
                            // other code show the server message.
                            if (code == 501) {
                                ToastUtil.show(msg);
                            } else if (code == 504) {
                                tv_error.setVisibility(View.VISIBLE);
                            } else if (code == 0xFFFFFFFE) {
                                ToastUtil.show(StringDecoder.getInstance().getString(334));
                            } else {
                                ToastUtil.show(msg);
                            }
                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {
                            dismissProgressDialog();
                            ToastUtil.show(msg);
                        }

                        @Override
                        public void onSuccess(int code, String msg) {
                            dismissProgressDialog();
                            AppInfoResponse info = JsonParser.fromJson(msg, AppInfoResponse.class);
                            if (info.data != null) {
                                getUserInfo(info);
                            } else {
                                ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
    }

    /**
     * Asks the server to send a new code to pNum. Each outcome only closes the dialog, shows a
     * toast and reports with first argument 4; the countdown is left to the caller.
     */
    public void getVCode() {
        showProgressDialog(0);
        ApiRequests.sendVerifyCode(pNum, 0, new ExtendedCallback() {
            @Override
            public void onResult(int code, String msg, String data) {
                dismissProgressDialog();
                ToastUtil.show(msg);
                EventReporter.reportTextRecord(4, mSource, msg, 2);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                dismissProgressDialog();
                EventReporter.reportTextRecord(4, mSource, msg, 2);
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(int code, String msg) {
                dismissProgressDialog();
                ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventReporter.reportTextRecord(4, mSource, StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            }
        });
    }

    /**
     * Fetches the profile for the uid in the login reply. On success it sets logtype to "2", saves
     * the login data and the profile together, applies msync and opens the rename dialog.
     */
    private void getUserInfo(AppInfoResponse appInfo) {
        showProgressDialog(0);
        AppInfoResponse.DataBean data = appInfo.data;
        String uid = data.uid;
        String fav_plid = data.fav_plid;
        ApiRequests.fetchUserInfo(uid, new ResponseCallback() {

            @Override
            public void onSuccess(int code, String msg) {
                dismissProgressDialog();
                UserInfoResponse infoResponse = JsonParser.fromJson(msg, UserInfoResponse.class);
                UserInfo info = infoResponse.data;
                EventReporter.reportTextRecord(1, mSource, StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                if (info != null) {
                    // The success report above is sent before this null check, so it also fires
                    // when data is missing. Any msync value other than "0" or "1" leaves the sync
                    // setting unchanged.
                    info.logtype = "2";
                    UserSession.saveUserInfo(appInfo, info);
                    // msync "0" and "1" switch the sync state
                    if (TextUtils.equals(info.msync, "0"))
                        UserSession.disableSync();
                    else if (TextUtils.equals(info.msync, "1"))
                        UserSession.enableSync();
                    showChangeUserNameDialog(info);
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                dismissProgressDialog();
                // Only error code -2 produces a toast; any other failure just closes the progress
                // dialog.
                if (errorCode == 0xFFFFFFFE) {
                    ToastUtil.show(StringDecoder.getInstance().getString(334));
                }
            }
        });
    }

    /**
     * Returns null, so this screen supplies no page name to the base class.
     */
    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x8final_user;
    }

    /**
     * Cancel, an empty name or an unchanged name all end the login by finishing the tracked
     * activities and posting EVENT_LOGIN_FINISH. Only a new non-empty name takes the update path
     * through submit(String), which ends by posting EVENT_USER_UPDATE.
     */
    private void showChangeUserNameDialog(UserInfo user) {
        ChangeNameDialog dialog = new ChangeNameDialog(this);
        dialog.setUserName(user.user_name);
        dialog.setListener(new ChangeNameDialog.ChangeNameListener() {
            @Override
            public void onCancel() {
                SessionManager2.finishAll();
                RxBus.getInstance().post(ApiConstants.EVENT_LOGIN_FINISH);
            }

            @Override
            public void onConfirm(String p) {
                if (!TextUtils.isEmpty(p) && !TextUtils.equals(p, user.user_name)) {
                    submit(p);
                } else {
                    SessionManager2.finishAll();
                    RxBus.getInstance().post(ApiConstants.EVENT_LOGIN_FINISH);
                }
            }
        });
        dialog.show();
    }

    /**
     * Overload of the code submit. It pushes the new name together with the gender, birth date and
     * phone already saved in UserSession, using the uid from preferences, or "" when none is
     * stored. Only a reply whose body and data are both present moves on to upUserInfo; otherwise
     * no further step runs here.
     */
    private void submit(String name) {
        String uid = PreferenceUtil.getString2(App.getContext(), PrefKeys.KEY_UID, "");
        DataSource.pushUserInfo(name, UserSession.getUserInfo().user_gender, UserSession.getUserInfo().user_birth, uid, "", 0, UserSession.getUserInfo().phone, new ICallback<PushUserInfoResponse>() {
            @Override
            public void onFailure(Call<PushUserInfoResponse> call, Throwable t) {
                super.onFailure(call, t);
                // Shows the throwable's message through a different ToastUtil method that takes
                // this activity as context.
                com.ixtavex.dazoppy.util.ToastUtil.showToast(
                        VerifyCodeActivity.this, t.getMessage());
            }

            @Override
            public void onResponse(Call<PushUserInfoResponse> call, Response<PushUserInfoResponse> response) {
                super.onResponse(call, response);
                if (response.body() != null && response.body().data != null) {
                    upUserInfo();
                }
            }

            @Override
            public void setListener(OnGetResponseTime listener) {
                super.setListener(listener);
            }
        });
    }

    // Reloads the profile after the name change and stores it with the current login ids.
    private void upUserInfo() {
        // Reads the uid from preferences, as submit(String) does, and copies it into the rebuilt
        // login data below.
        String uid = PreferenceUtil.getString2(App.getContext(), PrefKeys.KEY_UID, "");
        ApiRequests.fetchUserInfo(uid, new ResponseCallback() {
            @Override
            public void onFailed(int errorCode, String msg) {
                if (errorCode == 0xFFFFFFFE) {
                    ToastUtil.show(StringDecoder.getInstance().getString(334));
                }
            }

            @Override
            public void onSuccess(int code, String msg) {
                UserInfoResponse newResponse = JsonParser.fromJson(msg, UserInfoResponse.class);
                UserInfo newUser = newResponse.data;
                if (newUser != null) {
                    UserInfo user = UserSession.getUserInfo();
                    // Rebuilds the login ids from the profile saved earlier, so saveUserInfo gets
                    // both parts again. If no profile is saved, data is never assigned here.
                    AppInfoResponse infoResponse = new AppInfoResponse();
                    if (user != null) {
                        AppInfoResponse.DataBean data = new AppInfoResponse.DataBean();
                        data.uid = uid;
                        data.fid = user.fid;
                        data.master = user.master;
                        data.val = user.val;
                        data.pid = user.pid;
                        infoResponse.data = data;
                    }
                    UserSession.saveUserInfo(infoResponse, newUser);
                    // Subscribers get the new profile before finishAll is called.
                    MessageEvent entity = new MessageEvent(ApiConstants.EVENT_USER_UPDATE, newUser);
                    RxBus.getInstance().post(entity);
                    SessionManager2.finishAll();
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }
}
