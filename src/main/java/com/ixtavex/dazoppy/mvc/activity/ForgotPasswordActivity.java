/*
 * Lets a user reset a password with an emailed code. The screen is opened with the account email,
 * shows it in a tip line and locks the resend link for 60 seconds. Text watchers on the code,
 * password and repeat fields toggle helper icons and restyle the save button through
 * checkFillStatus. Save runs local checks in setSavePwd and, if they pass, calls resetPassword
 * behind a loading dialog. A 200 status shows a message and closes the screen a second later,
 * result codes 504 and 500 show code or general errors, and tapping resend restarts the lock and
 * requests a new code.
 */
package com.ixtavex.dazoppy.mvc.activity;

import com.ixtavex.dazoppy.base.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which startActivity passes the email and onCreate and onNewIntent
     * read it.
     */
    public final static String EMAIL_ACCOUNT = StringDecoder.decode(new byte[]{}, new byte[]{});

    private String msource;
    /**
     * Email the code was sent to; submit and resend both use it, and an empty value blocks submit.
     */
    private String emailAccount;
    
    private ImageView iv_back;

    private TextView tv_title;
    private TextView tv_recent;
    private TextView tv_verify_tips1;
    private TextView tv_verify_tips2;
    private EditText et_verify_code;
    private ImageView iv_verify_code_clear;
    private IconImageView iv_verify_code_inputState;
    private TextView tv_verify_code_inputErrorState;

    private IconImageView cb_create_eyeShow;
    private EditText et_create_password;
    private TextView tv_createPassword_inputErrorState;

    private IconImageView cb_create_eyeShow2;
    private EditText et_create_password2;
    private TextView tv_createPassword_inputErrorState2;

    private TextView tv_resetpwd_tips1;
    private TextView tv_save_pwd;

    /**
     * True while the first password is shown as plain text; flipped by its eye icon.
     */
    boolean isChecked = false;
    /**
     * Same flag for the repeat field.
     */
    boolean isChecked2 = false;
    /**
     * Seconds left before resend is allowed again; countDown lowers it to 0 and then resets it to
     * 60.
     */
    private int countDownTime = 60;

    /**
     * Labels are filled by setShowAccountTipUI, which initView calls.
     */
    @Override
    protected void setViewText() {
    }

    /**
     * Reads the extras before initView, because setShowAccountTipUI needs emailAccount. The
     * countdown then starts, so resend locks from its first tick.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager2.addActivity(this);
        setContentView(R.layout.b10request_atlanta);

        msource = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        emailAccount = getIntent().getStringExtra(EMAIL_ACCOUNT);

        initView();
        countDown();
    }

    /**
     * Only the stored account changes; the tip line already set in initView keeps the earlier
     * email.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        emailAccount = intent.getStringExtra(EMAIL_ACCOUNT);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binds the views, gives both eye icons the drawable used for the masked state and routes
     * every clickable view to onClick. It then fills the labels and attaches the text watchers.
     */
    private void initView() {
        iv_back = (ImageView) findViewById(R.id.deVY);
        tv_title = (TextView) findViewById(R.id.dGbu);
        tv_recent = (TextView) findViewById(R.id.daCI);
        tv_verify_tips1 = (TextView) findViewById(R.id.dgwK);
        tv_verify_tips2 = (TextView) findViewById(R.id.dgVy);
        et_verify_code = (EditText) findViewById(R.id.dajs);
        iv_verify_code_clear = (ImageView) findViewById(R.id.dIRy);
        iv_verify_code_inputState = (IconImageView) findViewById(R.id.dkbm);
        tv_verify_code_inputErrorState = (TextView) findViewById(R.id.dIrC);
        cb_create_eyeShow = (IconImageView) findViewById(R.id.dMiC);
        et_create_password = (EditText) findViewById(R.id.dGpz);
        tv_createPassword_inputErrorState = (TextView) findViewById(R.id.dhGR);

        cb_create_eyeShow2 = (IconImageView) findViewById(R.id.dfzr);
        cb_create_eyeShow.setMyImageDrawable(212);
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
        tv_recent.setOnClickListener(this);
        iv_verify_code_clear.setOnClickListener(this);

        setShowAccountTipUI();
        initUi();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.deVY:
                finish();
                break;
            case R.id.dlIK:
                setSavePwd();
                break;
            // Flips the first password between plain text with icon 86 and masked text with icon
            // 212, and keeps the cursor at the end after the swap.
            case R.id.dMiC:
                isChecked = !isChecked;
                et_create_password.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                et_create_password.setSelection(et_create_password.length());
                if (isChecked) {
                    cb_create_eyeShow.setMyImageDrawable(86);
                } else {
                    cb_create_eyeShow.setMyImageDrawable(212);
                }
                break;
            // Same toggle for the repeat field, driven by its own flag.
            case R.id.dfzr:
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
                et_verify_code.setText("");
                break;
            case R.id.daCI:
                //点击重新发送
                countDown();
                getVCode();
                break;
            default:
                break;
        }
    }

    /**
     * Each watcher shows its field's helper icon only while the field has text, then re-evaluates
     * the save button's look; the other two callbacks do nothing.
     */
    private void initUi() {
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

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
     * Fills every label from the decoded string table. The account tip is a format string with the
     * email wrapped in a coloured font tag.
     */
    private void setShowAccountTipUI() {
        //国际化
        String tipFormat = StringDecoder.strings().getText(1124);
        String tipHtml = String.format(tipFormat, "<font color='#3CDEF4'>" + emailAccount + "</font>");
        tv_verify_tips2.setText(tipHtml);
        // FROM_HTML_MODE_LEGACY exists only from API 24, so older releases use the one-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_verify_tips2.setText(Html.fromHtml(tipHtml, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_verify_tips2.setText(Html.fromHtml(tipHtml));
        }
        et_verify_code.setHint(StringDecoder.strings().getText(860));
        tv_createPassword_inputErrorState2.setText(StringDecoder.strings().getText(523));
        tv_createPassword_inputErrorState2.setTextColor(Color.parseColor(""));
        tv_verify_tips1.setText(StringDecoder.strings().getText(1141));
        tv_title.setText(StringDecoder.strings().getText(1134));

        tv_resetpwd_tips1.setText(StringDecoder.strings().getText(940));
        tv_save_pwd.setText(StringDecoder.strings().getText(947));
        et_create_password.setHint(StringDecoder.strings().getText(950));
        et_create_password2.setHint(StringDecoder.strings().getText(964));

        tv_recent.setText(StringDecoder.strings().getText(1057));
    }

    /**
     * Resets the error displays before a reset request: the repeat field's hint text, no
     * code-state icon and no code error text.
     */
    private void clearUiState() {
        tv_createPassword_inputErrorState2.setText(StringDecoder.strings().getText(523));
        tv_createPassword_inputErrorState2.setTextColor(Color.parseColor(""));
        iv_verify_code_inputState.setImageResource(0);
        tv_verify_code_inputErrorState.setText("");
    }

    /**
     * Shown after a successful response: the same password hint plus drawable 226 on the
     * code-state icon.
     */
    private void correctUiState() {
        tv_createPassword_inputErrorState2.setText(StringDecoder.strings().getText(523));
        tv_createPassword_inputErrorState2.setTextColor(Color.parseColor(""));
        iv_verify_code_inputState.setMyImageDrawable(226);
        tv_verify_code_inputErrorState.setText("");
    }

    /**
     * Changes only the save button's background and text colour; the active look needs all three
     * fields non-empty after trim. Clicks are not blocked here, because setSavePwd repeats the
     * checks. accountText and mailText hold the new password and its repeat.
     */
    private void checkFillStatus() {
        String accountText = et_create_password.getText().toString().trim();
        String mailText = et_create_password2.getText().toString().trim();
        String vCodeText = et_verify_code.getText().toString().trim();

        if (TextUtils.isEmpty(accountText) ||TextUtils.isEmpty(mailText) || TextUtils.isEmpty(vCodeText)) {
            //不可点击
            tv_save_pwd.setBackground(getResources().getDrawable(R.drawable.z13request_header));
            tv_save_pwd.setTextColor(Color.parseColor(""));
        } else {
            //可点击
            tv_save_pwd.setBackground(getResources().getDrawable(R.drawable.x1screen_pages));
            tv_save_pwd.setTextColor(Color.parseColor(""));
        }
    }

    /**
     * Entry point that passes the email under EMAIL_ACCOUNT.
     */
    public static void startActivity(Context context, String email) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        intent.putExtra(EMAIL_ACCOUNT, email);
        context.startActivity(intent);
    }

    /**
     * Runs every check instead of stopping at the first, so all errors show at once; any failure
     * clears cansubmit and skips the request. For example, code "1234" with passwords "abc" and
     * "abd" fails on the mismatch, while "abc" twice goes on to InputValidator.isValidPassword.
     */
    private void setSavePwd() {
        boolean cansubmit = true;
        iv_verify_code_inputState.setVisibility(View.VISIBLE);

        // A missing email blocks submit without any on-screen message.
        if (TextUtils.isEmpty(emailAccount)) {
            cansubmit = false;
        }

        String vCode = et_verify_code.getText().toString().trim();
        if (TextUtils.isEmpty(vCode)) {
            iv_verify_code_inputState.setImageDrawable(AppCompatResources.getDrawable(UiUtils.getAppContext(), R.drawable.f16content_background));
            tv_verify_code_inputErrorState.setText(StringDecoder.strings().getText(850));
            cansubmit = false;
        }

        String accountText = et_create_password.getText().toString().trim();
        String mailText = et_create_password2.getText().toString().trim();

        // Validity is checked only when both entries match, so the repeat field shows one message
        // at a time.
        if (!TextUtils.equals(accountText, mailText)) {
            tv_createPassword_inputErrorState2.setText(StringDecoder.strings().getText(243));
            tv_createPassword_inputErrorState2.setTextColor(App.getInstance().getResources().getColor(R.color.aBP));
            cansubmit = false;
        } else {
            if (!InputValidator.isValidPassword(mailText)) {
                tv_createPassword_inputErrorState2.setText(StringDecoder.strings().getText(523));
                tv_createPassword_inputErrorState2.setTextColor(App.getInstance().getResources().getColor(R.color.aBP));
                cansubmit = false;
            }
        }

        if (!cansubmit) {
            return;
        }
        // The new password sent is the first field's trimmed value, which equals the repeat by
        // this point.
        toForgotPwdReset(emailAccount, vCode, accountText);
    }

    /**
     * 重置密码（需邮箱验证）
     */
    private void toForgotPwdReset(String account, String code, String pwd) {
        // Clears old errors first; the loading dialog then stays up until one of the three
        // callbacks dismisses it.
        clearUiState();
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(UiUtils.getString3(R.string.text_loading));
        dialog.show();
        ApiRequests.resetPassword(account, code, pwd, new ExtendedCallback() {
            @Override
            public void onFailed(int code, String msg) {
                dismissProgressDialog(dialog);
            }

            @Override
            public void onSuccess(int code, String response) {
                dismissProgressDialog(dialog);
                correctUiState();

                // Success is judged by the parsed status. Only 200 shows the message and closes
                // the screen after 1000 ms; a null parse or any other status leaves the screen
                // open with the code marked correct.
                AppInfoResponse result = JsonParser.fromJson(response, AppInfoResponse.class);
                if (result != null) {
                    if (result.status == 200) {
                        ToastUtil.show(StringDecoder.strings().getText(965));
                        BackgroundExecutor.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ForgotPasswordActivity.this.finish();
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void onResult(int code, String error, String response) {
                dismissProgressDialog(dialog);
                // 504 marks the code wrong and empties the field so a fresh code must be typed,
                // and 500 shows a general toast. Other codes only close the dialog.
                switch(code) {
                    case 504:
                        //验证码问题
                        iv_verify_code_inputState.setImageDrawable(AppCompatResources.getDrawable(UiUtils.getAppContext(), R.drawable.f16content_background));
                        tv_verify_code_inputErrorState.setText(StringDecoder.strings().getText(841));
                        //清空验证码
                        et_verify_code.setText("");
                        break;
                    case 500:
                        ToastUtil.show(StringDecoder.strings().getText(334));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Each call schedules one tick a second later; a tick with time left lowers the count, shows
     * the label plus the seconds, disables resend and schedules the next tick. Starting from 60,
     * the label reads 59 after one second and 0 after sixty. The following tick finds 0, resets to
     * 60 and re-enables the link about 61 seconds in.
     */
    private void countDown() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the chain once the activity is finishing, so no view is updated after
                // finish().
                if (isFinishing()) {
                    return;
                }

                if (countDownTime > 0) {
                    countDownTime--;
                    tv_recent.setText(StringDecoder.strings().getText(1057) + " " + countDownTime + "");
                    tv_recent.setClickable(false);
                    tv_recent.setTextColor(UiUtils.getColor2(R.color.aeV));
                    countDown();
                } else {
                    countDownTime = 60;
                    tv_recent.setClickable(true);
                    tv_recent.setText(StringDecoder.strings().getText(1057));
                    tv_recent.setTextColor(UiUtils.getColor2(R.color.aiZ));
                }
            }
        }, 1000);
    }

    /**
     * Requests a new code for emailAccount behind a progress dialog. Failure and result callbacks
     * toast the text they receive, and success toasts a fixed message.
     */
    public void getVCode() {
        showProgressDialog(0);

        ApiRequests.sendVerifyCode(emailAccount, 1, new ExtendedCallback() {
            @Override
            public void onFailed(int code, String msg) {
                dismissProgressDialog();
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(int code, String response) {
                dismissProgressDialog();
                ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onResult(int code, String error, String response) {
                dismissProgressDialog();
                ToastUtil.show(error);
            }
        });
    }
}
