/*
 * Reply wrapper with an int status and a data object of app-level strings (name, icon link,
 * several ids) and one int val.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class AppInfoResponse implements Serializable {
    public AppInfoResponse.DataBean data;
    public int status;

    public static class DataBean implements Serializable {
        public String appname;
        public String fav_plid;
        public String fid;
        public String iconlink;
        public String master;
        public String pid;
        public String uid;
        public int val;
    }
}
