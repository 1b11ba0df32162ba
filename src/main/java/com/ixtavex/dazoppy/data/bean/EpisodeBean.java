/*
 * Episode list reply: data.eps_list holds entries with an int id, a title, an isPlaying flag and a
 * DownloadItemBean.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class EpisodeBean implements Serializable {
    public EpisodeBean.DataBean data;

    public static class DataBean implements Serializable {
        public List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list;
    }

    public static class MovieTVSeriesMyflixerDetailEPSBeanNew3 implements Serializable {
        public int id;
        public boolean isPlaying;
        /**
         * Serializing an entry also serializes itemBean when it is non-null, so DownloadItemBean
         * must be serializable too.
         */
        public com.ixtavex.dazoppy.mvc.model.DownloadItemBean itemBean;
        public String title;
    }
}
