/*
 * Gathers what playing an episode needs, one setter at a time: the context to start from, show
 * type, movie, watch and season ids, a path, a numeric source and a string ttsource, the movie and
 * TV titles, the cover and the episode list. Each setter only stores its argument, so calls can
 * come in any order, and a field never set stays null or zero.
 */
package com.ixtavex.dazoppy.data.event;

import android.content.Context;

import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;

import java.util.List;

/** A request to play an episode, handed to the playback event manager. */
public class PlaybackEvent {
    /**
     * Holding a Context keeps it reachable for as long as this event object is.
     */
    private Context context;
    private int showType;
    private String movieId;
    private String watch_id;
    private String season_id;
    private String path;
    private int source;
    private String title;
    private String TVtitle;
    private String cover;
    /**
     * Stored by reference, so later changes to the caller's list show through here.
     */
    private List<MovieDetailResponse.MovieTVSeriesMyflixerDetailEPSBean2> beanlist;
    private String ttsource;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setWatch_id(String watch_id) {
        this.watch_id = watch_id;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public void setTVtitle(String TVtitle) {
        this.TVtitle = TVtitle;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setBeanlist(List<MovieDetailResponse.MovieTVSeriesMyflixerDetailEPSBean2> beanlist) {
        this.beanlist = beanlist;
    }

    public void setTtsource(String ttsource) {
        this.ttsource = ttsource;
    }
}
