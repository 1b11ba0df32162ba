/*
 * Carries a filter screen response. data holds a filter object and a minfo list of search detail
 * items. The filter's five lists give FilterItem choices for country, genre, orderby, pub and
 * type.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class ScreenResponse implements Serializable {
    public ScreenResponse.MovieOrTVScreenBean1 data;

    public static class MovieOrTVScreenBean1 implements Serializable {
        public ScreenResponse.MovieOrTVScreenBean2 filter;
        public List<SearchMovieDetailResponse.SearchMovieDetailBean2> minfo;
    }

    public static class MovieOrTVScreenBean2 implements Serializable {
        public List<FilterItem> country;
        public List<FilterItem> genre;
        public List<FilterItem> orderby;
        public List<FilterItem> pub;
        public List<FilterItem> type;
    }
}
