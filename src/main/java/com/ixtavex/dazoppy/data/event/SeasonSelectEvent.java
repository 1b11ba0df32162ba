package com.ixtavex.dazoppy.data.event;

import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;

/** Posted when a season is picked, with the scene number to report. */
public class SeasonSelectEvent {
    public MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 bean;
    public int kid;

    public SeasonSelectEvent(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean4 bean, int kid) {
        this.bean = bean;
        this.kid = kid;
    }
}
