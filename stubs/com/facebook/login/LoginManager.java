// Stand-in for the Facebook SDK's LoginManager. Opens no login screen: each login is cancelled,
// unless a test's own call to setTestProfile(JSONObject) (used by tests only) supplies the account,
// whose profile the "me" GraphRequest then answers with.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;
    private static JSONObject testProfile;

    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Test hook, called by tests only: the profile of the account that the next logins give (null: cancelled again). */
    public static void setTestProfile(JSONObject profile) {
        testProfile = profile;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (testProfile == null) {
                    callback.onCancel();
                } else {
                    callback.onSuccess(new LoginResult(new AccessToken(testProfile)));
                }
            }
        });
    }

    public void logOut() {
    }
}
