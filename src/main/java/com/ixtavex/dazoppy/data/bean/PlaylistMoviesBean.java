/*
 * Wraps one playlist's items. Calling getData() and then getMovies_info() yields the home-page
 * item list, and either step returns null if that part was never set.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class PlaylistMoviesBean implements Serializable {
    public PlaylistMoviesBean.DataBean data;

    public PlaylistMoviesBean.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies_info;

        public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> getMovies_info() {
            return movies_info;
        }
    }
}
