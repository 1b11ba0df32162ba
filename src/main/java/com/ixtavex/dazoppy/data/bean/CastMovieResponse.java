/*
 * Cast lookup result: for movies and for TV shows, data holds two lists each, one of bare movie
 * cards and one of ModuleData sections that wrap their own cards.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class CastMovieResponse implements Serializable {
    public CastMovieResponse.DataBean data;

    /**
     * Returns null when the payload had no data object, so callers check it before reading the
     * lists.
     */
    public CastMovieResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> cast_movie;
        public List<ModuleData> cast_movie_20;
        public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> cast_tvshow;
        public List<ModuleData> cast_tvshow_20;

        public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> getCast_movie() {
            return cast_movie;
        }

        public List<ModuleData> getCast_movie_20() {
            return cast_movie_20;
        }

        public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> getCast_tvshow() {
            return cast_tvshow;
        }

        public List<ModuleData> getCast_tvshow_20() {
            return cast_tvshow_20;
        }
    }
}
