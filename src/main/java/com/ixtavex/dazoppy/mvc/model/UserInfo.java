/*
 * Plain field holder with public fields and no accessors or checks, so any value never filled
 * stays null, zero or false. expires_date_ms is a string, so a caller has to parse it before
 * comparing times.
 */
package com.ixtavex.dazoppy.mvc.model;

/** The signed-in user as the server sends it and UserSession keeps it. */
public class UserInfo {
    public String uid;
    public String fid;
    public String master;
    public int val;
    public String pid;
    public String pn;
    public String sub;
    public boolean bb;
    public boolean tbu;
    public boolean ubt;
    public boolean cancelled;
    public String shelf;
    public String app_id;
    public String app_os;
    public String app_name;
    public String brand_uid;
    public String brand_mail;
    public String expires_date_ms;
    public String email;
    public String phone;
    public String logtype;
    public String msync;
    public String user_name;
    public String user_face;
    public String user_gender;
    public String user_birth;
}
