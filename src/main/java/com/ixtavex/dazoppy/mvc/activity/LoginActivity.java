/*
 * Signs a user in with an email or phone number and a password, or through Google or Facebook,
 * then fetches the user's profile and stores the session. onCreate reads the intent extras, wires
 * the views through initView, sets up the Facebook callback and prefetches the country-code list;
 * which tab layout is selected decides whether onClick and checkFillStatus use the email fields or
 * the phone fields. Every login path shows a LoadingDialog and calls ApiRequests; when the reply's
 * data is not null it hands off to getUserInfo. getUserInfo saves the user through UserSession,
 * closes the activities registered with SessionManager2 and posts a login-success event on RxBus.
 * Google and Facebook results come back through onActivityResult, the Google one under
 * requestCode_google and the Facebook one through the forwarded CallbackManager.
 */
package com.ixtavex.dazoppy.mvc.activity;

import com.ixtavex.dazoppy.base.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ApiConstants;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.account.InputValidator;
import com.ixtavex.dazoppy.core.account.SessionManager2;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.CountryCodeResponse;
import com.ixtavex.dazoppy.data.bean.AppInfoResponse;
import com.ixtavex.dazoppy.mvc.model.UserInfo;
import com.ixtavex.dazoppy.mvc.model.UserInfoResponse;
import com.ixtavex.dazoppy.ui.adapter.CountryCodeAdapter;
import com.ixtavex.dazoppy.ui.dialogs.EmailAccountDialog;
import com.ixtavex.dazoppy.ui.dialogs.ForgetPasswordDialog;
import com.ixtavex.dazoppy.ui.dialogs.LoadingDialog;
import com.ixtavex.dazoppy.ui.popwindow.CountryPopupWindow;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.FacebookLoginHelper;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.GoogleSignInHelper;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One onClick switch handles every tap target that initView registers with this activity as
 * listener, dispatching on the view id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for a prefilled email account; onCreate and onNewIntent both read it into
     * emailAccountStr.
     */
    public static final String EMAIL_ACCOUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private ImageView iv_back;
    private EditText et_account;
    private IconImageView cb_create_eyeShow;
    private TextView tv_account_inputErrorState;
    private TextView tv_createPassword_inputErrorState;
    private EditText et_create_password;
    private TextView tv_sign_up;
    private TextView tv_login;
    private TextView tv_forgetPassword;
    private TextView tv_phone_forgetPassword;
    private CallbackManager callbackManager;
    private LinearLayout ll_login_fb;
    private LinearLayout ll_login_google;
    private FacebookLoginHelper mFacebookLogin;
    /**
     * Shared email text: set from the intent extra, overwritten by setLogin and by the
     * forget-password tap, written into the field by setRecoverData, and handed to
     * EmailAccountDialog when the email login fails with code 502.
     */
    private String emailAccountStr;
    private LinearLayout ll_in;
    private LinearLayout ll_top_view;
    private IconImageView iv_s_google;
    private GoogleSignInHelper googleLoginUtils;//google login
    /**
     * Request code that startSignIn is given and that onActivityResult matches to pick the Google
     * result out of other activity results.
     */
    private int requestCode_google = 101;

    /**
     * Source value from the intent; it is passed to every EventReporter call and forwarded to the
     * sign-up screen, and the values "8", "9" and "28" pick a banner text in initView.
     */
    private String msource;

    private LinearLayout ly_email_type;
    private LinearLayout ly_phone_type;
    private View email_view;
    private View phone_view;

    private TextView tv_email_title;
    private TextView tv_phone_title;

    private View view_email_line;
    private View view_phone_line;

    //国家电话加区号
    private TextView tv_country_code;
    /**
     * Cached country-code reply shared by loadCountryCodes, getCountryCode and the popup; each row
     * is a list of strings whose index 2 is shown and compared with the SIM country, and whose
     * index 3 is stored as the tag that setLoginPhone prepends to the phone number.
     */
    private CountryCodeResponse countryCodeBeans;

    private EditText et_phone_account;
    private TextView tv_phone_account_inputErrorState;

    private EditText et_phone_create_password;
    private IconImageView cb_phone_create_eyeShow;
    private TextView tv_phone_createPassword_inputErrorState;

    /**
     * Intent mode: "1" opens the email tab and "2" the phone tab, each with the keyboard raised;
     * any other value, or null, keeps the email tab that initView selects and raises no keyboard.
     */
    private String mSelectType;

    private TextView tv_from_buy;
    private TextView tv_from_buy2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets SessionManager2.finishAll in getUserInfo close this screen after a
        // successful login.
        SessionManager2.addActivity(this);
        setContentView(R.layout.f7resume_color);
        msource = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSelectType = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Must be read before initView, because initView ends by calling setRecoverData, which
        // writes this value into the email field.
        emailAccountStr = getIntent().getStringExtra(EMAIL_ACCOUNT);
        googleLoginUtils = GoogleSignInHelper.getInstance(this);
        initView();
        setViewText();
        // Creates the CallbackManager that onActivityResult forwards to; it has to exist before
        // the Facebook button can be tapped.
        initFacebookLogin();
        // Prefetches the country list so the phone tab can start with the SIM's country already
        // chosen, without waiting for the user to open the picker.
        loadCountryCodes();
        // Applied after initView because initView always resets the tabs to email; the explicit
        // choice made here overrides that default.
        if (TextUtils.equals(mSelectType, "1")) {
            ly_email_type.setSelected(true);
            ly_phone_type.setSelected(false);
            selectEditType(1);
            showKeyboard(et_account);
        } else if (TextUtils.equals(mSelectType, "2")) {
            ly_email_type.setSelected(false);
            ly_phone_type.setSelected(true);
            selectEditType(2);
            showKeyboard(et_phone_account);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the email prefill is refreshed; msource and mSelectType keep their onCreate values.
        // If the new intent has no account, setRecoverData leaves the field as it is.
        emailAccountStr = intent.getStringExtra(EMAIL_ACCOUNT);
        setRecoverData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from Google sign-in, sign-up or the forgot-password
        // screen reports another page show.
        EventReporter.reportPageShow(msource, "2");
    }

    @Override
    protected void setViewText() {
        if (iv_s_google == null) return; // before initView
        iv_s_google.setMyImageDrawable(7);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to the Facebook CallbackManager first; the Google check below
        // runs independently, so one result can go to both handlers.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == requestCode_google) {
            // The dialog shown by the Google tap is closed whether or not an account came back; a
            // null account, such as a cancelled chooser, ends the flow with no report and no
            // message.
            dismissProgressDialog();
            GoogleSignInAccount acct = googleLoginUtils.getAccountFromIntent(data);
            if (acct != null) {
                try {
                    dismissProgressDialog();
                    toLogin(acct);
                    // Success is reported once toLogin has merely started the request; the catch
                    // only covers exceptions thrown synchronously while building that request.
                    EventReporter.reportThirdLogin("1", "1", "");
                } catch (Exception e) {
                    EventReporter.reportThirdLogin("1", "2", e.getMessage());
                    ToastUtil.show(e.getMessage());
                }
            }
        }
    }

    /**
     * Every callback closes the progress dialog that the Facebook tap opened, so the dialog never
     * outlives a Facebook result.
     */
    private void initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        mFacebookLogin = new FacebookLoginHelper(this, callbackManager);
        mFacebookLogin.setCallback(new FacebookLoginHelper.FacebookLoginCallback() {
            @Override
            public void onProfileLoaded(JSONObject jsonObject, GraphResponse response) {
                EventReporter.reportThirdLogin("2", "1", "");
                dismissProgressDialog();
                // The profile's id and name fields are read with optString, which yields an empty
                // string rather than null when a field is missing.
                String id = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String username = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The id is wrapped between two decoded strings and sent as the third argument of
                // the three-argument toLogin. That argument lands in the same request slot that
                // the Google path fills with the photo URL.
                String nickName = StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{});
                toLogin(id, username, nickName);
            }

            @Override
            public void onProfileError(JSONObject jsonObject, GraphResponse response) {
                // The Graph response's text is used as both the reported reason and the toast.
                EventReporter.reportThirdLogin("2", "2", response.toString());
                dismissProgressDialog();
                ToastUtil.show(response.toString());
            }

            @Override
            public void onLoginError(FacebookException exception) {
                EventReporter.reportThirdLogin("2", "2", exception.getMessage());
                dismissProgressDialog();
                ToastUtil.show(exception.getMessage());
            }

            @Override
            public void onLoginCancel() {
                // A cancel only closes the dialog; unlike the error callbacks it reports nothing.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Binds every view, sets the texts from StringDecoder ids, registers this activity as the
     * click listener and selects the email tab. It then calls initUi and setRecoverData, and
     * finally chooses the source banner.
     */
    private void initView() {
        iv_s_google = findViewById(R.id.dHIQ);
        ll_login_fb = findViewById(R.id.dneJ);
        tv_from_buy = findViewById(R.id.dNdB);
        tv_from_buy2 = findViewById(R.id.dEHK);
        ll_in = findViewById(R.id.daOW);
        ll_top_view = findViewById(R.id.dKXp);
        iv_back = findViewById(R.id.deVY);
        et_account = findViewById(R.id.dNFS);
        tv_account_inputErrorState = findViewById(R.id.djZD);
        cb_create_eyeShow = findViewById(R.id.dMiC);
        tv_sign_up = findViewById(R.id.dGaE);
        ll_login_google = findViewById(R.id.dDhW);

        et_create_password = findViewById(R.id.dGpz);
        tv_createPassword_inputErrorState = findViewById(R.id.dhGR);
        tv_forgetPassword = findViewById(R.id.dhYy);
        tv_phone_forgetPassword = findViewById(R.id.dEjX);
        tv_login = findViewById(R.id.dgji);

        ly_phone_type = findViewById(R.id.dexL);
        ly_email_type = findViewById(R.id.daLo);
        email_view = findViewById(R.id.dKMB);
        phone_view = findViewById(R.id.dmvr);

        tv_email_title = findViewById(R.id.dbpv);
        tv_phone_title = findViewById(R.id.deEZ);

        view_email_line = findViewById(R.id.dLqj);
        view_phone_line = findViewById(R.id.dcHE);

        tv_country_code = findViewById(R.id.dbNV);
        et_phone_account = findViewById(R.id.douc);
        tv_phone_account_inputErrorState = findViewById(R.id.dkFN);
        et_phone_create_password = findViewById(R.id.dmfZ);
        cb_phone_create_eyeShow = findViewById(R.id.dbcz);
        tv_phone_createPassword_inputErrorState = findViewById(R.id.dbrZ);

        // Both eye icons start on the masked-state drawable, which matches isChecked and
        // isChecked2 starting false.
        cb_phone_create_eyeShow.setMyImageDrawable(212);
        cb_create_eyeShow.setMyImageDrawable(212);

        TextView tv_top_hint = findViewById(R.id.dMvr);
        TextView tv_top_hint2 = findViewById(R.id.dLnQ);
        tv_top_hint.setVisibility(View.GONE);
        tv_top_hint2.setVisibility(View.GONE);
        tv_email_title.setText(StringDecoder.getInstance().getText(596));
        tv_phone_title.setText(StringDecoder.getInstance().getText(1051));

        iv_back.setOnClickListener(this);
        cb_create_eyeShow.setOnClickListener(this);
        cb_phone_create_eyeShow.setOnClickListener(this);
        tv_forgetPassword.setOnClickListener(this);
        tv_phone_forgetPassword.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        ll_login_google.setOnClickListener(this);
        ll_login_fb.setOnClickListener(this);
        ly_email_type.setOnClickListener(this);
        ly_phone_type.setOnClickListener(this);
        tv_country_code.setOnClickListener(this);
        tv_sign_up.setOnClickListener(this);

        // The default selection is the email tab; mSelectType may switch it to phone afterwards in
        // onCreate.
        ly_email_type.setSelected(true);
        ly_phone_type.setSelected(false);
        email_view.setVisibility(View.VISIBLE);
        phone_view.setVisibility(View.GONE);

        tv_sign_up.setText(StringDecoder.getInstance().getText(324));
        tv_sign_up.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_login.setText(StringDecoder.getInstance().getText(421));
        tv_forgetPassword.setText(StringDecoder.getInstance().getText(438));
        tv_phone_forgetPassword.setText(StringDecoder.getInstance().getText(438));
        TextView tv_log_in_type = findViewById(R.id.dGbu);
        tv_log_in_type.setText(StringDecoder.getInstance().getText(421));

        et_account.setHint(StringDecoder.getInstance().getText(596));
        et_create_password.setHint(StringDecoder.getInstance().getText(676));

        et_phone_account.setHint(StringDecoder.getInstance().getText(793));
        et_phone_create_password.setHint(StringDecoder.getInstance().getText(676));
        // The text watchers are attached before setRecoverData fills the email field, so a
        // prefilled account already triggers checkFillStatus.
        initUi();
        setRecoverData();

        // Sources "8" and "9" show the first banner, and source "28" shows the second while hiding
        // the first; other sources keep the visibility set in the layout.
        if (TextUtils.equals(msource, "8") || TextUtils.equals(msource, "9")) {
            tv_from_buy.setVisibility(View.VISIBLE);
            tv_from_buy.setText(StringDecoder.getInstance().getText(875));

        } else if (TextUtils.equals(msource, "28")) {
            tv_from_buy2.setVisibility(View.VISIBLE);
            tv_from_buy.setVisibility(View.GONE);
            tv_from_buy2.setText(StringDecoder.getInstance().getText(1305));
        }
    }

    /**
     * Opens the picker straight from the cache when it holds at least one row; otherwise it
     * fetches the list, caches it and then opens the picker. A failed fetch only shows a toast,
     * with no popup.
     */
    private void getCountryCode() {
        if (countryCodeBeans != null && countryCodeBeans.data != null && countryCodeBeans.data.size() > 0) {
            showCountryCodePopup(countryCodeBeans);
        } else {
            ApiRequests.getCountryCodes(new ResponseCallback() {
                @Override
                public void onFailed(int code, String msg) {
                    ToastUtil.show(msg);
                }

                @Override
                public void onSuccess(int code, String response) {
                    countryCodeBeans = JsonParser.fromJson(response, CountryCodeResponse.class);
                    showCountryCodePopup(countryCodeBeans);
                }
            });
        }
    }

    /**
     * Stores the list in the shared cache and preselects the row whose index 2 equals the SIM
     * country ISO, ignoring case. The loop does not break, so if several rows match, the last one
     * wins. If none match, the code view keeps its layout text and gets no tag.
     */
    private void loadCountryCodes() {
        ApiRequests.getCountryCodes(new ResponseCallback() {
            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(int code, String response) {
                countryCodeBeans = JsonParser.fromJson(response, CountryCodeResponse.class);
                String simCountryIso = UiUtils.getSimCountryIso(UiUtils.getAppContext());
                if (countryCodeBeans != null && countryCodeBeans.data != null && countryCodeBeans.data.size() > 0) {
                    for (List<String> code_beans : countryCodeBeans.data) {
                        if (code_beans.get(2).toLowerCase().equals(simCountryIso.toLowerCase())) {
                            // The row's index-2 and index-3 values are shown separated by a space,
                            // and index 3 becomes the tag; for a row of [a, b, "X", "Y"] the text
                            // is "X Y" and the tag is "Y".
                            tv_country_code.setText(code_beans.get(2) + " " + code_beans.get(3));
                            tv_country_code.setTag(code_beans.get(3));
                        }
                    }
                }
            }
        });
    }

    /**
     * Holds the rows that match the search; it is cleared when each popup opens and on each edit
     * of the search text.
     */
    private List<List<String>> Countrydatas = new ArrayList<>();

    private void showCountryCodePopup(final CountryCodeResponse countryCodeBeans) {
        Countrydatas.clear();
        View inflate = LayoutInflater.from(this).inflate(R.layout.j19upload_simples, null);
        // The PopupWindow is shown at once; the list, search box and listeners below are attached
        // to the inflated view while it is on screen.
        final PopupWindow popupWindow = new CountryPopupWindow(inflate, null).show();
        RecyclerView recyclerView = inflate.findViewById(R.id.dIpr);
        View ll_popup = inflate.findViewById(R.id.dbsc);
        EditText et_searchity_name = inflate.findViewById(R.id.daWm);
        IconImageView tv_group_name = inflate.findViewById(R.id.dosN);
        tv_group_name.setMyImageDrawable(289);
        et_searchity_name.setHint(StringDecoder.getInstance().getText(1065));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        CountryCodeAdapter codeAdapter = new CountryCodeAdapter(this);
        // The adapter starts with the full cached list; the search watcher later swaps it for the
        // filtered list.
        codeAdapter.setDatas(countryCodeBeans.data);
        codeAdapter.setItemClickLister(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<String> code_beans) {
                // Uses the same text and tag format as loadCountryCodes, so setLoginPhone reads
                // the tag the same way whichever set it.
                tv_country_code.setText(code_beans.get(2) + " " + code_beans.get(3));
                tv_country_code.setTag(code_beans.get(3));
                popupWindow.dismiss();
            }
        });
        recyclerView.setAdapter(codeAdapter);
        et_searchity_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Countrydatas.clear();
                String searchityname = s.toString().trim();
                if (!TextUtils.isEmpty(searchityname)) {
                    for (List<String> countryData : countryCodeBeans.data) {
                        String country_sort = countryData.get(1);
                        String country_name = countryData.get(2);
                        String country_code = countryData.get(3);
                        int length = searchityname.length();
                        if (length < country_sort.length() && country_sort.substring(0, length).toLowerCase().equals(searchityname.toLowerCase())) {
                            Countrydatas.add(countryData);
                        } else if (length < country_name.length() && country_name.substring(0, length).toLowerCase().equals(searchityname.toLowerCase())) {
                            Countrydatas.add(countryData);
                        } else if (length < country_code.length() && country_code.substring(1, length + 1).toLowerCase().equals(searchityname.toLowerCase())) {
                            Countrydatas.add(countryData);
                        }
                    }
                    codeAdapter.setDatas(Countrydatas);
                    codeAdapter.notifyDataSetChanged();
                } else {
                    // An empty or blank query restores the full cached list.
                    Countrydatas.clear();
                    codeAdapter.setDatas(countryCodeBeans.data);
                    codeAdapter.notifyDataSetChanged();
                }
            }
        });
        // A tap on the popup's root area closes the popup.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The empty listener consumes taps on the inner panel, so taps inside the list area do not
        // reach the root listener and close the popup.
        ll_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Focus is requested at once, but the keyboard request is posted 300 ms later on a Handler
     * bound to the calling thread's Looper. That thread therefore needs a Looper, which the main
     * thread has.
     */
    public static void showKeyboard(final View v) {
        v.requestFocus();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(v, 0);
                }
            }
        }, 300);
    }


    /**
     * All four fields share one watcher action, so an edit in either tab, including the hidden
     * one, re-runs checkFillStatus against whichever tab is selected.
     */
    private void initUi() {
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkFillStatus();
            }
        });
        et_phone_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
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
                checkFillStatus();
            }
        });
        et_phone_create_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkFillStatus();
            }
        });

        //监听键盘状态
        ll_in.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Compares the visible window frame with the root view height. On a 2000 px root,
                // a visible bottom of 1200 gives 800, which is over 200, so the top view is
                // hidden; a bottom of 1950 gives 50, so the top view stays visible.
                Rect r = new Rect();
                ll_in.getWindowVisibleDisplayFrame(r);
                int screenHeight = ll_in.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                //判断键盘显示和隐藏
                if (heightDifference > 200) {
                    //键盘显示
                    ll_top_view.setVisibility(View.GONE);
                } else {
                    //键盘隐藏
                    ll_top_view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 判断是否两个输入框都输入成功，是，改变确定按钮状态
     */
    private void checkFillStatus() {
        // This only restyles the login button and does not disable it; tv_login stays clickable,
        // and setLogin or setLoginPhone do the real checks. Values are trimmed, so a field holding
        // only spaces counts as empty.
        String pwdStr;
        String accountStr;
        if (ly_email_type.isSelected()) {
            pwdStr = et_create_password.getText().toString().trim();
            accountStr = et_account.getText().toString().trim();
        } else {
            pwdStr = et_phone_create_password.getText().toString().trim();
            accountStr = et_phone_account.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(pwdStr) && !TextUtils.isEmpty(accountStr)) {
            tv_login.setBackground(getResources().getDrawable(R.drawable.e7onerous_subtitle));
            tv_login.setTextColor(UiUtils.getColor2(R.color.afx));
        } else {
            tv_login.setBackground(getResources().getDrawable(R.drawable.b18hubbub_flags));
            tv_login.setTextColor(UiUtils.getColor2(R.color.aeV));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deVY:
                finish();
                break;
            case R.id.dMiC:
                // Toggles between plain and masked text for the email-tab password; the selection
                // call then puts the cursor back at the end after the transformation changes.
                isChecked = !isChecked;
                et_create_password.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                et_create_password.setSelection(et_create_password.length());
                if (isChecked) {
                    cb_create_eyeShow.setMyImageDrawable(86);
                } else {
                    cb_create_eyeShow.setMyImageDrawable(212);
                }
                break;
            case R.id.dbcz:
                // The phone-tab password keeps its own flag, so the two eye toggles change
                // independently.
                isChecked2 = !isChecked2;
                et_phone_create_password.setTransformationMethod(isChecked2 ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                et_phone_create_password.setSelection(et_phone_create_password.length());
                if (isChecked2) {
                    cb_phone_create_eyeShow.setMyImageDrawable(86);
                } else {
                    cb_phone_create_eyeShow.setMyImageDrawable(212);
                }
                break;
            case R.id.dGaE:
                // Opens sign-up with the same source value under a decoded key; this activity is
                // not finished, so it stays below in the back stack.
                Intent intent = new Intent(context, AccountSignUpActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msource);
                context.startActivity(intent);
                EventReporter.reportLogin(msource, 5, "2", "", "");
                break;
            case R.id.dgji:
                // The selected tab decides the login path, not which fields hold text.
                if (ly_phone_type.isSelected()) {
                    setLoginPhone();
                } else {
                    setLogin();
                }
                break;
            case R.id.dhYy:
                EventReporter.reportLogin(msource, 6, "2", "", "");
                // The current email text is copied into the shared field before the dialog opens,
                // so the dialog starts with what the user typed.
                emailAccountStr = et_account.getText().toString().trim();
                ForgetPasswordDialog forgetPasswordDialog = new ForgetPasswordDialog(context);
                forgetPasswordDialog.setEmail(emailAccountStr);
                forgetPasswordDialog.show();
                break;
            case R.id.dEjX:
                EventReporter.reportLogin(msource, 10, "2", "", "");
                // Only the typed phone number is passed, without the country-code tag that
                // setLoginPhone prepends.
                ForgotPasswordActivity.startActivity(context, et_phone_account.getText().toString().trim());
                break;
            case R.id.dDhW:
                // The progress dialog opened here is closed in onActivityResult. A signed-in
                // account is signed out before sign-in starts again; both branches fetch the
                // helper again and start sign-in with requestCode_google.
                showProgressDialog();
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
                EventReporter.reportLogin(msource, 7, "2", "", "");
                break;
            case R.id.dneJ:
                // The dialog opened here is closed by one of the FacebookLoginHelper callbacks set
                // in initFacebookLogin.
                showProgressDialog();
                if (mFacebookLogin != null) {
                    mFacebookLogin.login();
                }
                EventReporter.reportLogin(msource, 8, "2", "", "");
                break;
            case R.id.daLo:
                // Switching tabs changes the selection state that checkFillStatus and the login
                // tap read, and selectEditType swaps the panels and colours.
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
        }
    }

    /**
     * Type 1 shows the email panel; any other value shows the phone panel. The selected tab's
     * title and underline take one colour, and the other tab is dimmed.
     */
    private void selectEditType(int type) {
        if (type == 1) {
            email_view.setVisibility(View.VISIBLE);
            phone_view.setVisibility(View.GONE);
            tv_email_title.setTextColor(UiUtils.getColor2(R.color.afx));
            view_email_line.setBackgroundColor(UiUtils.getColor2(R.color.afx));

            tv_phone_title.setTextColor(UiUtils.getColor2(R.color.aeV));
            view_phone_line.setBackgroundColor(UiUtils.getColor2(R.color.ahO));
        } else {
            email_view.setVisibility(View.GONE);
            phone_view.setVisibility(View.VISIBLE);
            tv_email_title.setTextColor(UiUtils.getColor2(R.color.aeV));
            view_email_line.setBackgroundColor(UiUtils.getColor2(R.color.ahO));

            tv_phone_title.setTextColor(UiUtils.getColor2(R.color.afx));
            view_phone_line.setBackgroundColor(UiUtils.getColor2(R.color.afx));
        }
    }

    /**
     * 恢复存储的账户信息
     */
    private void setRecoverData() {
        // Only the email field is restored; a null or empty account leaves it untouched. The
        // cursor is moved to the end of the restored text.
        if (!TextUtils.isEmpty(emailAccountStr)) {
            et_account.setText(emailAccountStr);
            et_account.setSelection(emailAccountStr.length());
        }
    }

    /**
     * 重置所有错误提示文案
     */
    private void correctUiState() {
        // Clears the error texts of both tabs before each validation or successful reply, so old
        // messages do not linger; their text colours are left as they were.
        tv_account_inputErrorState.setText("");
        tv_createPassword_inputErrorState.setText("");

        tv_phone_account_inputErrorState.setText("");
        tv_phone_createPassword_inputErrorState.setText("");
    }

    /**
     * 从服务器获取数据，验证邮箱和密码
     */
    private void setLogin() {
        // Each field is checked independently, so an empty email and an empty password show both
        // errors at once, and each failing check reports its own event. The request is sent only
        // when both checks pass: for example, an invalid email with a filled password shows only
        // the email error and sends nothing.
        boolean emailValid = false;      //默认账号格式密码格式错误
        boolean passwordValid = false;

        correctUiState();
        emailAccountStr = et_account.getText().toString().trim();

        //验证格式是否正确
        if (TextUtils.isEmpty(emailAccountStr)) {
            tv_account_inputErrorState.setText(StringDecoder.getInstance().getText(521));
            tv_account_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBP));
            EventReporter.reportLogin(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (InputValidator.isValidEmail(emailAccountStr)) {
            tv_account_inputErrorState.setText("");
            emailValid = true;
        } else {//邮箱地址非法
            tv_account_inputErrorState.setText(StringDecoder.getInstance().getText(536));
            tv_account_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBP));
            EventReporter.reportLogin(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String passwordStr = et_create_password.getText().toString().trim();
        if (TextUtils.isEmpty(passwordStr)) {
            tv_createPassword_inputErrorState.setText(StringDecoder.getInstance().getText(524));
            tv_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBP));
            EventReporter.reportLogin(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            passwordValid = true;
        }
        if ((!emailValid) || (!passwordValid)) {
            return;
        }
        toLogin(emailAccountStr, passwordStr);
    }

    /**
     * The phone number is checked only for being non-empty, not for format; an empty password sets
     * valid back to false even when the number is present.
     */
    private void setLoginPhone() {
        correctUiState();
        boolean valid = false;      //默认账号格式密码格式错误
        String phoneNumber = et_phone_account.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber)) {
            tv_phone_account_inputErrorState.setText(StringDecoder.getInstance().getText(1052));
            tv_phone_account_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBP));
            EventReporter.reportLogin(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            tv_phone_account_inputErrorState.setText("");
            valid = true;
        }

        String passwordStr = et_phone_create_password.getText().toString().trim();
        if (TextUtils.isEmpty(passwordStr)) {
            tv_phone_createPassword_inputErrorState.setText(StringDecoder.getInstance().getText(524));
            tv_phone_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBP));
            EventReporter.reportLogin(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
            valid = false;
        }
        // With no country tag, for example when no SIM country matched and nothing was picked, the
        // method returns without sending and without showing a message.
        if (!valid || TextUtils.isEmpty((String) tv_country_code.getTag())) return;

        // The tag is prepended directly, with no separator: tag "+44" and number "7700" are sent
        // as "+447700".
        toLoginPhone((String) tv_country_code.getTag() + phoneNumber, passwordStr);
    }

    /**
     * 将光标Id与EditText绑定，与帐号不符图标id绑定
     */
    private void setEmailCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.j25icon_back);
        // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set to the
        // drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        et_account.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * 将光标Id与EditText绑定，与点击后光标显示状态绑定，与格式不正确图标id绑定
     */
    private void setEmailErrorCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.n14titles_vendor);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        et_account.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * 将光标id与EditText绑定，与密码错误光标id绑定
     */
    private void setPWDErrorCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.n14titles_vendor);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        et_create_password.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * 将光标id 与EditText绑定，与光标显示状态绑定
     */
    private void setPWDCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.j25icon_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        et_create_password.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * The LoadingDialog is local to this call, and both callbacks dismiss it before doing anything
     * else. The email and phone paths use the same submitAccountLogin call and differ only in the
     * identifier they send.
     */
    private void toLogin(String email, String password) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(UiUtils.getString3(R.string.text_loading));
        loadingDialog.show();

        ApiRequests.submitAccountLogin(2, email, password, 0, "", new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                dismissProgressDialog(loadingDialog);
                correctUiState();
                AppInfoResponse appInfo = JsonParser.fromJson(response, AppInfoResponse.class);
                // A reply whose data is not null counts as success and moves to getUserInfo with
                // login type "2"; a reply with null data shows a toast and stays on this screen.
                if (appInfo.data != null) {
                    EventReporter.reportLogin(msource, 2, "2", "1", "success");
                    getUserInfo(appInfo, "2");
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissProgressDialog(loadingDialog);
                // Code 502 opens EmailAccountDialog with the email that setLogin stored. Code 503
                // shows an error under the password field. Code -2 shows a toast. Any other code
                // is only reported, with the server message as its reason.
                if (code == 502) {
                    EventReporter.reportLogin(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
                    tv_account_inputErrorState.setText("");
                    EmailAccountDialog accountHintDialog = new EmailAccountDialog(context, msource);
                    accountHintDialog.setEmail(emailAccountStr);
                    accountHintDialog.show();

                } else if (code == 503) {
                    EventReporter.reportLogin(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
                    tv_createPassword_inputErrorState.setText(StringDecoder.getInstance().getText(684));
                    tv_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBP));
                } else if (code == -2) {

                    EventReporter.reportLogin(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ToastUtil.show(StringDecoder.getInstance().getText(334));
                }else{
                    EventReporter.reportLogin(msource, 2, "2", "2", msg);
                }
            }
        });
    }

    private void toLoginPhone(String phoneNumber, String password) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(UiUtils.getString3(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.submitAccountLogin(2, phoneNumber, password, 0, "", new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                dismissProgressDialog(loadingDialog);
                correctUiState();
                AppInfoResponse appInfo = JsonParser.fromJson(response, AppInfoResponse.class);
                if (appInfo.data != null) {
                    EventReporter.reportLogin(msource, 2, "2", "1", StringDecoder.decode(new byte[]{}, new byte[]{}));
                    getUserInfo(appInfo, "2");
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissProgressDialog(loadingDialog);

                // Unlike the email path there is no 502 branch, so a 502 here falls through to the
                // final branch and is only reported.
                if (code == 503) {
                    EventReporter.reportLogin(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
                    tv_phone_createPassword_inputErrorState.setText(StringDecoder.getInstance().getText(684));
                    tv_phone_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBP));
                } else if (code == -2) {

                    EventReporter.reportLogin(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ToastUtil.show(StringDecoder.getInstance().getText(334));
                }  else{
                    EventReporter.reportLogin(msource, 2, "2", "2", msg);
                }
            }
        });
    }

    /**
     * Takes the uid from the login reply and fetches the profile; on success the profile is tagged
     * with the login type ("2" for email or phone, "1" for Google or Facebook) before UserSession
     * stores it.
     */
    private void getUserInfo(final AppInfoResponse appInfo, final String loginType) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(UiUtils.getString3(R.string.text_loading));
        loadingDialog.show();
        String uid = appInfo.data.uid;
        final String fav_plid = appInfo.data.fav_plid;
        ApiRequests.fetchUserInfo(uid, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                dismissProgressDialog(loadingDialog);
                UserInfoResponse userInfoResponse = JsonParser.fromJson(response, UserInfoResponse.class);
                UserInfo userInfo = userInfoResponse.data;
                if (userInfo != null) {
                    userInfo.logtype = loginType;
                    UserSession.saveUserInfo(appInfo, userInfo);
                    // An msync of "0" disables sync and "1" enables it; any other value leaves the
                    // stored sync setting unchanged.
                    if (TextUtils.equals(userInfo.msync, "0")) {
                        UserSession.disableSync();
                    } else if (TextUtils.equals(userInfo.msync, "1")) {
                        UserSession.enableSync();
                    }
                    // Closes every activity registered with SessionManager2, this one included,
                    // before announcing the login on RxBus.
                    SessionManager2.finishAll();
                    RxBus.getInstance().post(ApiConstants.EVENT_LOGIN_SUCCESS);
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissProgressDialog(loadingDialog);
                // Only code -2 produces a message; any other failure closes the dialog and leaves
                // the user on this screen with no feedback.
                if (code == -2) {
                    ToastUtil.show(StringDecoder.getInstance().getText(334));
                }
            }
        });
    }

    /**
     * Facebook login: the fifth argument 2 marks the provider, the email slots are empty, and the
     * nickname built in onProfileLoaded goes in the slot that the Google path uses for the photo
     * URL.
     */
    private void toLogin(String userId, String userName, String pwd) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(UiUtils.getString3(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.submitOpenIdLogin(2, "", "", "", 2, userId, pwd, userName, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                dismissProgressDialog(loadingDialog);
                AppInfoResponse appInfo = JsonParser.fromJson(response, AppInfoResponse.class);
                if (appInfo.data != null) {
                    getUserInfo(appInfo, "1");
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissProgressDialog(loadingDialog);
                if (code == -2) {
                    ToastUtil.show(StringDecoder.getInstance().getText(334));
                }
            }
        });
    }

    /**
     * Google login: the fifth argument 1 marks the provider, and the account email fills both
     * email slots.
     */
    private void toLogin(GoogleSignInAccount acct) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(UiUtils.getString3(R.string.text_loading));
        loadingDialog.show();
        // Appending "" turns the photo Uri into text; when the account has no photo, Java string
        // concatenation sends the text "null".
        ApiRequests.submitOpenIdLogin(2, acct.getEmail(), acct.getEmail(), "", 1, acct.getId(), acct.getPhotoUrl() + "", acct.getDisplayName(), new ResponseCallback() {
            @Override
            public void onSuccess(int code, String response) {
                dismissProgressDialog(loadingDialog);
                AppInfoResponse appInfo = JsonParser.fromJson(response, AppInfoResponse.class);
                if (appInfo.data != null) {
                    getUserInfo(appInfo, "1");
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissProgressDialog(loadingDialog);
                if (code == -2) {
                    ToastUtil.show(StringDecoder.getInstance().getText(334));
                }
            }
        });
    }

    /**
     * Visibility flag for the email-tab password: false means masked, which matches the drawable
     * set in initView; isChecked2 plays the same role for the phone tab.
     */
    boolean isChecked;
    boolean isChecked2;
}
