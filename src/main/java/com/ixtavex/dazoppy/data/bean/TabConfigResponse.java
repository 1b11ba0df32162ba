/*
 * Holds a tab configuration: an int status and one DataBean with two strings and four per-tab
 * beans. Tab1Bean carries a list of Tab1Item entries and a message. Tab5Bean and Tab7Bean carry
 * only a resolution string, and Tab9Bean adds two variants of it.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class TabConfigResponse implements Serializable {
    public TabConfigResponse.DataBean data;
    public int status;

    public TabConfigResponse.DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean implements Serializable {
        /**
         * prize_video_time is a String, so any use as a number must parse it first, and it reads
         * null when absent.
         */
        public String prize_video_time;
        public String search_union;
        /**
         * Each tab bean is null when it was not set. getTab1 and the others return it unchecked,
         * so chained calls need null checks.
         */
        public TabConfigResponse.DataBean.Tab1Bean tab1;
        public TabConfigResponse.DataBean.Tab5Bean tab5;
        public TabConfigResponse.DataBean.Tab7Bean tab7;
        public TabConfigResponse.DataBean.Tab9Bean tab9;

        public TabConfigResponse.DataBean.Tab1Bean getTab1() {
            return tab1;
        }

        public TabConfigResponse.DataBean.Tab5Bean getTab5() {
            return tab5;
        }

        public TabConfigResponse.DataBean.Tab7Bean getTab7() {
            return tab7;
        }

        public TabConfigResponse.DataBean.Tab9Bean getTab9() {
            return tab9;
        }

        public static class Tab1Bean implements Serializable {
            public List<Tab1Item> data;
            public String msg;

            public List<Tab1Item> getData() {
                return data;
            }

            public String getMsg() {
                return msg;
            }
        }

        public static class Tab5Bean implements Serializable {
            public String resolution;
        }

        public static class Tab7Bean implements Serializable {
            public String resolution;
        }

        public static class Tab9Bean implements Serializable {
            public String resolution;
            public String resolution_tmp;
            public String resolution_tmp_tt;
        }
    }
}
