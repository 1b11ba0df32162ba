/*
 * Flat holder for one list section: beside its titles, links and paging values (page, filter_no,
 * total), it can carry five content lists of different card types: search results, banner groups,
 * features, feature charts and small tags. It has no methods, so the code that builds it decides
 * which lists are filled.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class CommentItem implements Serializable {
    public List<SearchMovieDetailResponse.SearchMovieDetailBean2> SearchData;
    public List<MovieHomeBean.DataBeanX.DataBean> bannerData;
    public String cover;
    public String data_type;
    public String display_type;
    public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> featureChartsData;
    public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> featureData;
    public int filter_no;
    public String link1;
    public String link2;
    public String mlist_id;
    public String moreTitle;
    public String moreflag;
    public String open_mode;
    public int page;
    public String secdisplayname;
    public String secname;
    public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> smallTagsData;
    public String subtitle;
    public String total;
    public int type;
    public String videoType;
}
