/*
 * Shape for watch-history entries: the outer class and DataBean hold no fields and only nest
 * Tab1Bean, which carries the data. Each entry has ids (id, sid, eid), display strings such as
 * title, cover, rate and total, and three time values.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class HistoryListResponse implements Serializable {

    public static class DataBean implements Serializable {

        public static class Tab1Bean implements Serializable {
            /**
             * atime and ctime are int, so they hold at most 2147483647; uptime is long and is the
             * only one of the three that can hold larger values.
             */
            public int atime;
            public String cover;
            public int ctime;
            public String eid;
            public String et;
            public String id;
            public String m_type;
            public String rate;
            public String sid;
            public String st;
            public String title;
            /**
             * total is a String, not a number, so any count must be parsed by the reader, with
             * null handled.
             */
            public String total;
            public long uptime;

            public int getAtime() {
                return atime;
            }

            public String getCover() {
                return cover;
            }

            public int getCtime() {
                return ctime;
            }

            public String getEid() {
                return eid;
            }

            public String getEt() {
                return et;
            }

            public String getId() {
                return id;
            }

            public String getM_type() {
                return m_type;
            }

            public String getRate() {
                return rate;
            }

            public String getSid() {
                return sid;
            }

            public String getSt() {
                return st;
            }

            public String getTitle() {
                return title;
            }

            public String getTotal() {
                return total;
            }

            public long getUptime() {
                return uptime;
            }
        }
    }
}
