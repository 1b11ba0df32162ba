/*
 * Detail reply: data holds the title's descriptive strings, an int logout and a season list, while
 * data_2 to data_4 hold further ModuleData sections. Apart from the season entry type used by
 * ssn_list, the nested types are not fields here: a link with a size, an api request with a string
 * map, an id/star_name pair and an empty MovieTVSeriesMyflixerDetailEPSBean2.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MovieDetailResponse implements Serializable {
    public MovieDetailResponse.MovieTVSeriesMyflixerDetailBean2 data;
    public List<ModuleData> data_2;
    public List<ModuleData> data_3;
    public List<ModuleData> data_4;

    public static class MovieDetailBean3 implements Serializable {
        public String link;
        public String size;
    }

    public static class MovieTVSeriesDetailBean2 implements Serializable {
        public String api_url;
        public String rq;
        /**
         * tt_123_params is a HashMap, so its iteration order is not fixed.
         */
        public HashMap<String, String> tt_123_params;
    }

    public static class MovieTVSeriesMyflixerDetailBean2 implements Serializable {
        public String ua;
        public String board;
        public String board_id_1;
        public String board_id_2;
        public String casts;
        public String cflink;
        public String country;
        public String cover;
        public String description;
        public int logout;
        public String mflx_vid;
        public String next_epsdate;
        public String pub_date;
        public String rate;
        /**
         * Each ssn_list entry is an id and title pair.
         */
        public List<MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4> ssn_list;
        public String stars;
        public String tags;
        public String title;
    }

    public static class MovieTVSeriesMyflixerDetailBean3 implements Serializable {
        public String id;
        public String star_name;
    }

    public static class MovieTVSeriesMyflixerDetailBean4 implements Serializable {
        public String id;
        public String title;
    }

    public static class MovieTVSeriesMyflixerDetailEPSBean2 implements Serializable {
    }
}
