/*
 * A Serializable pair of one MovieDetailResponse detail entry and a flag for whether it is
 * playing.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;

public class PlaybackItem implements Serializable {
        public boolean isPlaying;
        public MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 num;
    }
