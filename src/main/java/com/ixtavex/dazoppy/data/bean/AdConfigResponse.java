/*
 * Holds one parsed configuration payload: a single data object of int values, strings, a string
 * list and a nested head_link holder, with no logic of its own.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class AdConfigResponse implements Serializable {
    public AdConfigResponse.DataBean data;

    public static class DataBean implements Serializable {
        public int ad_play_sec;
        public int banner_ad_secs;
        public int brand_ad;
        public String c1;
        public int cmdbtn;
        public AdConfigResponse.HeadLinkBean head_link;
        public String i2;
        /**
         * Unlike the int fields around it, inter_screen_ad_secs is a String, so code needing a
         * number must parse it and handle null or non-numeric text.
         */
        public String inter_screen_ad_secs;
        public String k5;
        public String k8;
        public String l2;
        public int line_sw_sec;
        public int mbanner_secs;
        public int mreward;
        public int myd;
        public int play_lock_tlimit;
        public String playlist_reg;
        public int preload;
        public List<String> s1;
        public String tel1;
        public String whale_regular;
        public int xcd_availble;
    }

    public static class HeadLinkBean implements Serializable {
        public String link_3;
    }
}
