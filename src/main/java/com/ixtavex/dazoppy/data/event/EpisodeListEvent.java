/*
 * Carries the picked episode together with the list it came from, the season's id and title, and
 * the picked position. The constructor sets every field once, and receivers read them as public
 * fields.
 */
package com.ixtavex.dazoppy.data.event;

import com.ixtavex.dazoppy.data.bean.EpisodeBean;

import java.util.List;

/** Posted when an episode of a season's list is picked. */
public class EpisodeListEvent {
    public EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 nowBean;
    public List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list;
    public String season_id;
    public String season_title;
    /**
     * Stored as the poster passes it; the constructor does not check it against eps_list or
     * nowBean.
     */
    public int position;

    public EpisodeListEvent(EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 nowBean,
                            List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list,
                            String season_id, String season_title, int position) {
        this.nowBean = nowBean;
        this.eps_list = eps_list;
        this.season_id = season_id;
        this.season_title = season_title;
        this.position = position;
    }
}
