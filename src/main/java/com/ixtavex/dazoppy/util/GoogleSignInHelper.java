package com.ixtavex.dazoppy.util;

import android.app.Activity;
import android.content.Intent;

import com.ixtavex.dazoppy.api.ApiConstants;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleSignInHelper {
    private static GoogleSignInHelper instance = null;
    private final Activity activity;
    private GoogleSignInClient signInClient;

    /**
     * @param activity context
     */
    private GoogleSignInHelper(Activity activity) {
        this.activity = activity;
        initClient();
    }

    /**
     * Init Google Sign in Client, requesting email, ID token and server auth code.
     */
    private void initClient() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(ApiConstants.GOOGLE_CLIENT_ID)
                .requestServerAuthCode(ApiConstants.GOOGLE_CLIENT_ID)
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        signInClient = GoogleSignIn.getClient(this.activity, gso);
    }

    /**
     * Get user account which is signed in.
     *
     * @param completedTask Google Sign In Task
     * @return The Signed in Google Account Instance, or null on failure
     */
    private GoogleSignInAccount getSignInResult(Task<GoogleSignInAccount> completedTask) {
        GoogleSignInAccount account = null;
        try {
            account = completedTask.getResult(ApiException.class);
        } catch (ApiException e) {
            // sign-in failed
        }

        return account;
    }

    /**
     * Static function to get singleton instance of Google Sign In Helper
     *
     * @param activity context
     * @return The Google Sign In Helper instance
     */
    public static GoogleSignInHelper getInstance(Activity activity) {
        if (instance == null || (activity != null && instance.activity != activity)) {
            synchronized (GoogleSignInHelper.class) {
                if (instance == null || (activity != null && instance.activity != activity)) {
                    if (activity == null) {
                        return null;
                    }
                    instance = new GoogleSignInHelper(activity);
                }
            }
        }
        return instance;
    }

    /**
     * Revokes access and clears the singleton instance
     */
    private void clearInstance() {
        signInClient.revokeAccess()
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });

        instance = null;
    }

    /**
     * Check if user is signed in (non-null)
     */
    public boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(activity) != null;
    }

    /**
     * Get Google Sign In account status from an Intent.
     *
     * @param data data from OnActivityResult
     * @return Google account or null
     */
    public GoogleSignInAccount getAccountFromIntent(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        return getSignInResult(task);
    }

    public void startSignIn(int requestCode) {
        Intent signInIntent = signInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, requestCode);
    }

    public void signOut() {
        signInClient.signOut()
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });

        clearInstance();
    }
}
