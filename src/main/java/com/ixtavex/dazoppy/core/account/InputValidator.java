package com.ixtavex.dazoppy.core.account;

import android.text.TextUtils;
import android.util.Patterns;

/** Checks of what the account pages take as input: a mail address and a password. */
public class InputValidator {

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** 6 to 20 characters; the code hides the message that states the rule (text 523). */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }
}
