/*
 * Carries the fields of one push target as plain strings in DataBean. The outer class has no
 * members, so code works with DataBean directly.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class PushTopicBean implements Serializable {

    public static class DataBean implements Serializable {
        /**
         * Every field is a String, ids included, so numeric comparisons need parsing and an absent
         * field reads as null.
         */
        public String TTid;
        public String TTname;
        public String flag;
        public String jobid;
        public String mid;
        public String mname;
        public String sid;
        public String url;
        public String v_id;

        public String getTTid() {
            return TTid;
        }

        public String getTTname() {
            return TTname;
        }

        public String getFlag() {
            return flag;
        }

        public String getJobid() {
            return jobid;
        }

        public String getMid() {
            return mid;
        }

        public String getMname() {
            return mname;
        }

        public String getSid() {
            return sid;
        }

        public String getUrl() {
            return url;
        }

        public String getV_id() {
            return v_id;
        }
    }
}
