package com.ixtavex.dazoppy.mvc.model;

/** The account server's answer with the signed-in user (login, sign-up, verify code). */
public class UserInfoResponse {
    public UserInfo data;
}
