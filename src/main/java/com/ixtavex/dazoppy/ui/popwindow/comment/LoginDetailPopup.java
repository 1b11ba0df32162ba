package com.ixtavex.dazoppy.ui.popwindow.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.util.FacebookLoginHelper;
import com.ixtavex.dazoppy.util.GoogleSignInHelper;

/**
 * The player's login sheet: Google or Facebook. Google's sign-in screen answers to the activity
 * with {@link #REQUEST_CODE}; the activity then dismisses the sheet (logged in) or hands the result
 * back to {@link #handleLoginResult(Intent)}. Facebook answers through the activity's callback manager.
 */
public class LoginDetailPopup extends Dialog {

    public static final int REQUEST_CODE = 9001;

    private final Activity activity;
    private final TextView tvTitle;

    public LoginDetailPopup(Activity activity, CallbackManager callbackManager) {
        super(activity, R.style.NoBackGroundDialog);
        this.activity = activity;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFF1E1E1E);
        tvTitle = new TextView(activity);
        root.addView(tvTitle);
        Button google = new Button(activity);
        google.setText(R.string.login_google);
        google.setOnClickListener(v -> GoogleSignInHelper.getInstance(activity).startSignIn(REQUEST_CODE));
        root.addView(google);
        Button facebook = new Button(activity);
        facebook.setText(R.string.login_facebook);
        FacebookLoginHelper facebookLogin = new FacebookLoginHelper(activity, callbackManager);
        facebook.setOnClickListener(v -> facebookLogin.login());
        root.addView(facebook);
        setContentView(root);
    }

    /** title: the reason shown on the sheet (hidden text from the caller). */
    public void showLogin(String title) {
        tvTitle.setText(title);
        show();
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /** Google's answer when the viewer is not logged in yet: no account means the sign-in was cancelled; the sheet stays. */
    public void handleLoginResult(Intent data) {
        if (GoogleSignInHelper.getInstance(activity).getAccountFromIntent(data) != null) {
            dismiss();
        }
    }
}
