// Stand-in for Google Sign-In's GoogleSignInClient. Its sign-in intent opens nothing; signing out
// and revoking only forget the test account, if a test supplied one.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent();
    }

    public Task<Void> signOut() {
        GoogleSignIn.account = null;
        return Task.forResult(null);
    }

    public Task<Void> revokeAccess() {
        GoogleSignIn.account = null;
        return Task.forResult(null);
    }
}
