/*
 * Detail reply whose data holds two MovieDetailBean3 entries, hd and sd, each a link with a size,
 * plus quality, lock and status strings and a long k5.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class DetailResponse implements Serializable {
    public DetailResponse.MovieTVSeriesMyflixerDetailShareBean2 data;

    public static class MovieTVSeriesMyflixerDetailShareBean2 implements Serializable {
        public String cflink;
        public MovieDetailResponse.MovieDetailBean3 hd;
        public long k5;
        public String lock;
        public String mflx_url;
        public String mflx_vid;
        public String play_lock;
        public String quality;
        public MovieDetailResponse.MovieDetailBean3 sd;
        public String status;
    }
}
