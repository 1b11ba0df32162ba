// Stand-in for Google Sign-In's GoogleSignIn. Signs nobody in: the sign-in screen's result is
// always "cancelled" and there is no last signed-in account, unless a test's own call to
// setTestAccount(GoogleSignInAccount) (used by tests only) supplies the account; it is then the last
// signed-in account from a sign-in until a sign-out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    /** Sign-in status code of a cancelled sign-in. */
    static final int SIGN_IN_CANCELLED = 12501;

    static GoogleSignInAccount account;
    static boolean signedIn;

    private GoogleSignIn() {
    }

    /** Test hook, called by tests only: the account that the next sign-ins give (null: cancelled again). */
    public static void setTestAccount(GoogleSignInAccount testAccount) {
        account = testAccount;
        signedIn = false;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn ? account : null;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (account == null) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED));
        }
        signedIn = true;
        return Task.forResult(account);
    }
}
