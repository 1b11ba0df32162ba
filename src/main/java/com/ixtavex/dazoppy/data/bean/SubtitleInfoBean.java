/*
 * Lists subtitle tracks. data wraps one list of MovieSubittleInfoBean2 entries, each with language
 * labels, a subtitle string and four int timing values.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class SubtitleInfoBean implements Serializable {
    public SubtitleInfoBean.DataBean data;

    public static class DataBean implements Serializable {
        public List<SubtitleInfoBean.MovieSubittleInfoBean2> subtitle;
    }

    public static class MovieSubittleInfoBean2 implements Serializable {
        /**
         * isSclect is a plain boolean field with no accessor, starting as false.
         */
        public boolean isSclect;
        public String l_display;
        public String l_short;
        public String lang;
        public int m123_delay;
        public int m123_forward;
        public int mflx_delay;
        public int mflx_forward;
        public String sub;
        public String t_name;
    }
}
