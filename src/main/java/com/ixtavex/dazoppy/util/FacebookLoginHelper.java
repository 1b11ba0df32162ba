/*
 * Wraps the Facebook LoginManager. login() starts a read-permission login and registers a callback
 * on the supplied CallbackManager. On success, the callback asynchronously requests the logged-in
 * user's own Graph profile and passes the JSON or the error to the FacebookLoginCallback;
 * cancellation and login errors are passed on as well. The callback field is read only when an
 * event arrives, so events that arrive while it is unset are dropped. The hosting activity must
 * forward its activity results to the same CallbackManager, or no result is delivered.
 */
package com.ixtavex.dazoppy.util;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * facebook登录辅助类
 */
public class FacebookLoginHelper {
    private Activity activity;
    private CallbackManager callbackManager;
    private FacebookLoginCallback callback;

    public FacebookLoginHelper(Activity activity, CallbackManager callbackManager) {
        this.activity = activity;
        this.callbackManager = callbackManager;
    }

    public void login(){
        //登录的时候才调用
        LoginManager.getInstance()
                .logInWithReadPermissions(activity, Arrays.asList(new String[]{}));
        // Registration can follow the login call because the result only arrives later, through
        // the CallbackManager.
        registerCallback2(callbackManager);
    }

    public void registerCallback2(CallbackManager callbackManager) {
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // newMeRequest uses the fresh access token to fetch the current user's
                        // profile; an error in the response goes to onProfileError instead of
                        // onProfileLoaded.
                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                            if (response.getError() != null) {
                                if (callback != null) {
                                    callback.onProfileError(object, response);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onProfileLoaded(object, response);
                                }
                            }
                        });
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onLoginCancel();
                        }
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        if (callback != null) {
                            callback.onLoginError(exception);
                        }
                    }
                });
    }

    public void setCallback(FacebookLoginCallback callback) {
        this.callback = callback;
    }

    public interface FacebookLoginCallback {

        void onLoginError(FacebookException exception);

        void onProfileError(JSONObject object, GraphResponse response);

        void onProfileLoaded(JSONObject object, GraphResponse response);

        /**
         * The default is empty, so implementers may ignore cancellation.
         */
        default void onLoginCancel() {
        }
    }

    public static void logOut2() {
        // Clears the SDK's current login for the whole app, not just for this helper.
        LoginManager.getInstance().logOut();
    }
}
