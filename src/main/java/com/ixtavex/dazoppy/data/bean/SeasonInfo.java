/*
 * A Serializable season holder: a season title and its episode list, plus an int mtype and a
 * ModuleData payload.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.bean.ModuleData;

public class SeasonInfo implements Serializable {
    public String season_title;
    public List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list;

    public int mtype;
    public ModuleData data;

}
