// Stand-in for Google Sign-In's GoogleSignInClient. Its sign-in intent opens nothing; signing out
// and revoking end the session, and the test account, if a test supplied one, can be picked again.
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
        GoogleSignIn.signedIn = false;
        return Task.forResult(null);
    }

    public Task<Void> revokeAccess() {
        GoogleSignIn.signedIn = false;
        return Task.forResult(null);
    }
}
