/*
 * Runs a password-reset screen: the user enters a verification code for the account passed in the
 * launching Intent, plus a new password typed twice. onCreate reads the extras and calls initView,
 * which binds views, fills texts through setShowAccountTipUI and attaches the watchers in initUi.
 * Those watchers toggle the clear and eye icons and restyle the save button through
 * checkFillStatus. A save click runs setSavePwd, which checks the input locally and only then
 * calls toForgotPwdReset. That method shows a loading dialog, sends the reset through
 * ApiRequests.resetPassword and updates labels or closes the screen from the callback.
 */
package com.ixtavex.dazoppy.mvc.activity;

import com.ixtavex.dazoppy.base.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ExtendedCallback;
import com.ixtavex.dazoppy.core.account.InputValidator;
import com.ixtavex.dazoppy.core.account.SessionManager2;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.AppInfoResponse;
import com.ixtavex.dazoppy.ui.dialogs.LoadingDialog;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the account; startActivity writes it, and onCreate and onNewIntent read
     * it into emailAccountStr.
     */
    public static final String EMAIL_ACCOUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Intent extra key read into emailPasswordStr; the startActivity helper below does not put
     * this extra, so a launch through it leaves that field null.
     */
    public static final String EMAIL_PASSWARD = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String msource;
    private ImageView iv_back;//返回
    private TextView tv_title;//标题
    private TextView tv_verify_tips1;//验证码标题提示
    private TextView tv_verify_tips2;//验证码提示
    private EditText et_verify_code;//验证码
    private IconImageView iv_verify_code_inputState;//验证码输入后的状态
    private TextView tv_verify_code_inputErrorState;//验证码输入后的错误提示
    private IconImageView cb_create_eyeShow;
    private EditText et_create_password;//密码输入框
    private TextView tv_createPassword_inputErrorState;//密码输入后的状态
    private IconImageView cb_create_eyeShow2;
    private EditText et_create_password2;//验证密码输入框
    private TextView tv_createPassword_inputErrorState2;//验证密码输入后的状态
    private ImageView iv_verify_code_clear;//验证码清除
    private TextView tv_save_pwd;//完成
    private TextView tv_resetpwd_tips1;
    /**
     * Account the reset is for; setShowAccountTipUI shows it in the tip text and setSavePwd
     * refuses to send a request while it is null or empty.
     */
    private String emailAccountStr;
    private String emailPasswordStr;
    /**
     * True while the first password field shows plain text; onClick flips it on each eye-icon tap,
     * and it starts false to match the masked input.
     */
    boolean isChecked = false;
    boolean isChecked2 = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager2.addActivity(this);
        setContentView(R.layout.b7text_ratio);
        msource = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = getIntent();
        emailAccountStr = intent.getStringExtra(EMAIL_ACCOUNT);
        emailPasswordStr = intent.getStringExtra(EMAIL_PASSWARD);
        // Must run after the extras are read, because setShowAccountTipUI embeds emailAccountStr
        // in the tip text.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only replaces the stored strings; the tip text built in initView is not rebuilt, but
     * setSavePwd reads emailAccountStr at click time, so the request uses the new account.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        emailAccountStr = intent.getStringExtra(EMAIL_ACCOUNT);
        emailPasswordStr = intent.getStringExtra(EMAIL_PASSWARD);
    }

    /**
     * Binds the layout views and routes their clicks to onClick. Both eye icons start with
     * drawable code 212, the code onClick uses for the masked state, so icon and masking agree at
     * start.
     */
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.deVY);
        tv_title = (TextView) findViewById(R.id.dGbu);
        tv_verify_tips1 = (TextView) findViewById(R.id.dgwK);
        tv_verify_tips2 = (TextView) findViewById(R.id.dgVy);
        et_verify_code = (EditText) findViewById(R.id.dajs);
        iv_verify_code_clear = (ImageView) findViewById(R.id.dIRy);
        iv_verify_code_inputState = (IconImageView) findViewById(R.id.dkbm);
        tv_verify_code_inputErrorState = (TextView) findViewById(R.id.dIrC);
        cb_create_eyeShow = findViewById(R.id.dMiC);
        cb_create_eyeShow.setMyImageDrawable(212);
        et_create_password = (EditText) findViewById(R.id.dGpz);
        tv_createPassword_inputErrorState = (TextView) findViewById(R.id.dhGR);
        cb_create_eyeShow2 = findViewById(R.id.dfzr);
        cb_create_eyeShow2.setMyImageDrawable(212);
        et_create_password2 = (EditText) findViewById(R.id.dJnY);
        tv_createPassword_inputErrorState2 = (TextView) findViewById(R.id.dGIf);
        tv_resetpwd_tips1 = (TextView) findViewById(R.id.dAbC);
        tv_save_pwd = (TextView) findViewById(R.id.dlIK);
        tv_save_pwd.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_save_pwd.setOnClickListener(this);
        cb_create_eyeShow.setOnClickListener(this);
        cb_create_eyeShow2.setOnClickListener(this);
        iv_verify_code_clear.setOnClickListener(this);
        // Runs after every findViewById above, since it writes into these views; initUi follows so
        // the watchers exist before any user input.
        setShowAccountTipUI();
        initUi();

    }

    /**
     * Changes only the save button's look, not whether it is enabled. setSavePwd still runs on
     * every click and does its own checks. Input is trimmed, so a code field holding "  " counts
     * as empty and keeps the first background.
     */
    private void checkFillStatus() {
        String pwd1 = et_create_password.getText().toString().trim();
        String pwd2 = et_create_password2.getText().toString().trim();
        String verifyCode = et_verify_code.getText().toString().trim();
        if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2) || TextUtils.isEmpty(verifyCode)) {
            //setting input state
            tv_save_pwd.setBackground(getResources().getDrawable(R.drawable.z13request_header));
            tv_save_pwd.setTextColor(Color.parseColor(""));

        } else {
            //setting input state
            tv_save_pwd.setBackground(getResources().getDrawable(R.drawable.x1screen_pages));
            tv_save_pwd.setTextColor(Color.parseColor(""));
        }
    }

    private void initUi() {
        // afterTextChanged fires after every edit, including the setText("") calls from the clear
        // button and the 504 handler, so those resets also hide the clear icon and restyle the
        // save button.
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the untrimmed text, so a field holding only spaces still shows its clear
                // icon while checkFillStatus treats it as empty.
                if (TextUtils.isEmpty(s.toString())) {
                    iv_verify_code_clear.setVisibility(View.GONE);
                } else {
                    iv_verify_code_clear.setVisibility(View.VISIBLE);
                }
                checkFillStatus();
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
            public void afterTextChanged(Editable s) {
                // The eye toggle is hidden while the field is empty; the isChecked state is kept,
                // so masking is unchanged when text returns.
                if (TextUtils.isEmpty(s.toString())) {
                    cb_create_eyeShow.setVisibility(View.GONE);
                } else {
                    cb_create_eyeShow.setVisibility(View.VISIBLE);
                }
                checkFillStatus();
            }
        });
        et_create_password2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    cb_create_eyeShow2.setVisibility(View.GONE);
                } else {
                    cb_create_eyeShow2.setVisibility(View.VISIBLE);
                }
                checkFillStatus();
            }
        });
    }

    /**
     * Puts the account, wrapped in a colored font tag, into format string 835 and renders it as
     * HTML. A null emailAccountStr is concatenated as the text "null".
     */
    private void setShowAccountTipUI() {
        String str = String.format(StringDecoder.getInstance().getString(835), "<font color='#3CDEF4'>" + emailAccountStr + "</font>");
        tv_verify_tips2.setText(str);
        // API 24 and up take the flagged fromHtml overload; older versions fall back to the
        // one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            tv_verify_tips2.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_verify_tips2.setText(Html.fromHtml(str));
        }

        et_verify_code.setHint(StringDecoder.getInstance().getString(860));
        // The second-password status label starts with text 523, the same text shown when the
        // password fails validation; clearUiState and correctUiState reset it to this text.
        tv_createPassword_inputErrorState2.setText(StringDecoder.getInstance().getString(523));
        tv_createPassword_inputErrorState2.setTextColor(Color.parseColor(""));
        tv_verify_tips1.setText(StringDecoder.getInstance().getString(840));
        tv_title.setText(StringDecoder.getInstance().getString(940));
        tv_resetpwd_tips1.setText(StringDecoder.getInstance().getString(940));
        tv_save_pwd.setText(StringDecoder.getInstance().getString(947));
        et_create_password.setHint(StringDecoder.getInstance().getString(950));
        et_create_password2.setHint(StringDecoder.getInstance().getString(964));
    }

    /**
     * Left empty; this screen's texts are set in setShowAccountTipUI instead.
     */
    @Override
    protected void setViewText() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the save button and all four other clickable views were
        // registered in initView.
        switch (v.getId()) {
            case R.id.deVY:
                finish();
                break;
            case R.id.dMiC:
                isChecked = !isChecked;
                // HideReturnsTransformationMethod shows the password as plain text, and
                // PasswordTransformationMethod masks it.
                et_create_password.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end of the text after the transformation change.
                et_create_password.setSelection(et_create_password.length());
                if (isChecked) {
                    cb_create_eyeShow.setMyImageDrawable(86);
                } else {
                    cb_create_eyeShow.setMyImageDrawable(212);
                }
                break;
            case R.id.dlIK:
                setSavePwd();
                break;
            case R.id.dfzr:
                // Same toggle as the first field, using its own flag so the two fields switch
                // independently.
                isChecked2 = !isChecked2;
                et_create_password2.setTransformationMethod(isChecked2 ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                et_create_password2.setSelection(et_create_password2.length());
                if (isChecked2) {
                    cb_create_eyeShow2.setMyImageDrawable(86);
                } else {
                    cb_create_eyeShow2.setMyImageDrawable(212);
                }
                break;
            case R.id.dIRy:
                // The verify-code watcher reacts to this and hides the clear icon.
                et_verify_code.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Runs every check before deciding, so all error labels update in one pass. For example, an
     * empty code and passwords "abc1"/"abc2" set both error texts, leave haveTag false and send
     * nothing.
     */
    private void setSavePwd() {
        boolean[] haveTag = {true};//输入是否有效
        // The status icon is made visible before the checks, but its drawable changes here only
        // when the code is empty.
        iv_verify_code_inputState.setVisibility(View.VISIBLE);
        // A missing account stops the request at the final check without showing any message.
        boolean isCotainAcc = !TextUtils.isEmpty(this.emailAccountStr);

        String verifyCodeStr = et_verify_code.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCodeStr)) {
            iv_verify_code_inputState.setImageDrawable(AppCompatResources.getDrawable(UiUtils.getAppContext(), R.drawable.f16content_background));
            tv_verify_code_inputErrorState.setText(StringDecoder.getInstance().getString(850));
            haveTag[0] = false;
        }

        String createPassWordStr = et_create_password.getText().toString().trim();
        String surePasswordStr = et_create_password2.getText().toString().trim();
        // The mismatch test comes first, so password rules are checked only when both entries
        // match. "abc1" vs "abc2" shows text 243, while two equal strings that fail InputValidator
        // show text 523.
        if (!TextUtils.equals(createPassWordStr, surePasswordStr)) {
            tv_createPassword_inputErrorState2.setText(StringDecoder.getInstance().getString(243));
            tv_createPassword_inputErrorState2.setTextColor(App.getInstance().getResources().getColor(R.color.aBP));
            haveTag[0] = false;
        } else if (!InputValidator.isValidPassword(surePasswordStr)) {
            tv_createPassword_inputErrorState2.setText(StringDecoder.getInstance().getString(523));
            tv_createPassword_inputErrorState2.setTextColor(App.getInstance().getResources().getColor(R.color.aBP));
            haveTag[0] = false;
        }
        if (!haveTag[0] || !isCotainAcc) {
            return;
        }
        // Sends the first field's value, which equals the second at this point.
        toForgotPwdReset(emailAccountStr, verifyCodeStr, createPassWordStr);
    }

    private void toForgotPwdReset(String account, String code, String pwd) {
        // Clears stale error text and icons before the dialog appears; the dialog is a local, and
        // each callback branch dismisses it.
        clearUiState();
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(UiUtils.getString3(R.string.text_loading));
        dialog.show();
        ApiRequests.resetPassword(account, code, pwd, new ExtendedCallback() {
            @Override
            public void onSuccess(int status, String response) {
                dismissProgressDialog(dialog);
                // Runs on any onSuccess, before the body is parsed. Only a parsed body with status
                // 200 shows the toast and closes the screen, and a null parse does nothing more.
                correctUiState();
                final AppInfoResponse data = JsonParser.fromJson(response, AppInfoResponse.class);
                if (data != null && data.status == 200) {
                    ToastUtil.show(StringDecoder.getInstance().getString(965));
                    // finish runs after a 1000 ms delay, leaving the screen up while the toast
                    // shows.
                    BackgroundExecutor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFailed(int status, String message) {
                // Only closes the dialog; labels stay as clearUiState left them.
                dismissProgressDialog(dialog);
            }

            @Override
            public void onResult(int status, String code, String msg) {
                dismissProgressDialog(dialog);
                if (status == 504) { //验证码错误
                    // Uses the same error drawable as the empty-code case in setSavePwd, then
                    // clears the field, which fires its watcher.
                    iv_verify_code_inputState.setImageDrawable(AppCompatResources.getDrawable(UiUtils.getAppContext(), R.drawable.f16content_background));
                    tv_verify_code_inputErrorState.setText(StringDecoder.getInstance().getString(841));
                    et_verify_code.setText("");
                }
                // Statuses other than 504 and 500 only close the dialog.
                if (status == 500) {
                    ToastUtil.show(StringDecoder.getInstance().getString(334));
                }
            }
        });
    }

    /**
     * Differs from clearUiState only in the verify-code icon: this sets drawable code 226 instead
     * of removing the image.
     */
    private void correctUiState() {
        tv_createPassword_inputErrorState2.setText(StringDecoder.getInstance().getString(523));
        tv_createPassword_inputErrorState2.setTextColor(Color.parseColor(""));
        iv_verify_code_inputState.setMyImageDrawable(226);
        tv_verify_code_inputErrorState.setText("");
    }

    private void clearUiState() {
        tv_createPassword_inputErrorState2.setText(StringDecoder.getInstance().getString(523));
        tv_createPassword_inputErrorState2.setTextColor(Color.parseColor(""));
        // Resource id 0 removes the current image.
        iv_verify_code_inputState.setImageResource(0);
        tv_verify_code_inputErrorState.setText("");
    }


    /**
     * Puts only the account extra; callers launching this way leave emailPasswordStr null.
     */
    public static void startActivity(Context context, String account) {
        Intent intent = new Intent(context, ResetPasswordActivity.class).putExtra(EMAIL_ACCOUNT, account);
        context.startActivity(intent);
    }
}
