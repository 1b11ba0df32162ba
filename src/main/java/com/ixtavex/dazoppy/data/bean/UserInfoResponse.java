/*
 * Carries account data as a list of Data entries rather than a single object, so callers must pick
 * an entry and handle an empty or null list. Each Data mixes strings, ints and booleans, with a
 * getter per field.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfoResponse implements Serializable {
    public List<UserInfoResponse.Data> data;

    public List<UserInfoResponse.Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        public String app_id;
        public String app_name;
        public String app_os;
        /**
         * bb, tbu and ubt are booleans read through is-prefixed getters, and they default to false
         * when unset.
         */
        public boolean bb;
        /**
         * c1, c2 and c3 are all Strings here, unlike ShareResponse where c3 is a list.
         */
        public String c1;
        public String c2;
        public String c3;
        /**
         * expires_date_ms and startTimeMillis are Strings, not longs, so they must be parsed
         * before any time comparison, and null means the value was never set.
         */
        public String expires_date_ms;
        public String fid;
        /**
         * logout, val and value are ints defaulting to 0; val and value are separate fields with
         * separate getters.
         */
        public int logout;
        public String mail;
        public String master;
        public String pid;
        public String shelf;
        public String startTimeMillis;
        public String sub;
        public boolean tbu;
        public boolean ubt;
        public String uid;
        public int val;
        public int value;

        public String getApp_id() {
            return app_id;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getApp_os() {
            return app_os;
        }

        public boolean isBb() {
            return bb;
        }

        public String getC1() {
            return c1;
        }

        public String getC2() {
            return c2;
        }

        public String getC3() {
            return c3;
        }

        public String getExpires_date_ms() {
            return expires_date_ms;
        }

        public String getFid() {
            return fid;
        }

        public int getLogout() {
            return logout;
        }

        public String getMail() {
            return mail;
        }

        public String getMaster() {
            return master;
        }

        public String getPid() {
            return pid;
        }

        public String getShelf() {
            return shelf;
        }

        public String getStartTimeMillis() {
            return startTimeMillis;
        }

        public String getSub() {
            return sub;
        }

        public boolean isTbu() {
            return tbu;
        }

        public boolean isUbt() {
            return ubt;
        }

        public String getUid() {
            return uid;
        }

        public int getVal() {
            return val;
        }

        public int getValue() {
            return value;
        }
    }
}
