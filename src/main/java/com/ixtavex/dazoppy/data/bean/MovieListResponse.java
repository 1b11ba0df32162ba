/*
 * Carries one page of listing results. The outer object wraps a single DataBean. Its movie, star
 * and TV show lists reuse the home page item type, and its minfo list reuses the search detail
 * type, with total as a count beside them.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class MovieListResponse implements Serializable {
    public MovieListResponse.DataBean data;

    public MovieListResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public List<SearchMovieDetailResponse.SearchMovieDetailBean2> minfo;
        public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies_info;
        public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> stars_info;
        /**
         * total is an int, so it reads 0 rather than null when unset.
         */
        public int total;
        public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> tvshow_info;

        public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> getMovies_info() {
            return movies_info;
        }

        public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> getStars_info() {
            return stars_info;
        }

        public int getTotal() {
            return total;
        }

        public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> getTvshow_info() {
            return tvshow_info;
        }
    }
}
