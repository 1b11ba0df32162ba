/*
 * Home feed reply built as a tree. The top level holds a list of sections plus keywords, a
 * shortcut card list, and pagecnt and total ints. Each DataBeanX section carries display strings,
 * chart cards and a list of DataBean groups, and each group holds two card lists, movies_20 and
 * tvshow_info. Movies20Bean is the card type, and the other beans in this package reuse it for
 * their lists; a card can nest further cards through s_mlist, so the tree can go deeper.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class MovieHomeBean implements Serializable {
    public List<MovieHomeBean.DataBeanX> data;
    public List<String> kws;
    /**
     * pagecnt and total are ints and stay 0 when absent, so a 0 cannot tell an empty result from a
     * missing field.
     */
    public int pagecnt;
    public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> shortcut;
    /**
     * This top-level total is an int, while DataBeanX.total is a String; they are separate values
     * at different levels.
     */
    public int total;

    public List<MovieHomeBean.DataBeanX> getData() {
        return data;
    }

    public List<String> getKws() {
        return kws;
    }

    public int getPagecnt() {
        return pagecnt;
    }

    public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> getShortcut() {
        return shortcut;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One home section. Its cards sit in two places, data_charts directly and the movies_20 and
     * tvshow_info lists inside each DataBean of data, so code that gathers all of a section's
     * cards must walk both.
     */
    public static class DataBeanX implements Serializable {
        public String cover;
        public List<MovieHomeBean.DataBeanX.DataBean> data;
        public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> data_charts;
        public String data_type;
        public String display_type;
        public String info_type;
        public String link1;
        public String link2;
        public String moreflag;
        public String name;
        public String open_mode;
        public String playlist_key;
        public String secname;
        public String seeall;
        public String seeall_value;
        public String subtitle;
        /**
         * total here is a String and may be null, so numeric use needs parsing and a null check.
         */
        public String total;

        public String getCover() {
            return cover;
        }

        public List<MovieHomeBean.DataBeanX.DataBean> getData() {
            return data;
        }

        public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> getData_charts() {
            return data_charts;
        }

        public String getData_type() {
            return data_type;
        }

        public String getDisplay_type() {
            return display_type;
        }

        public String getInfo_type() {
            return info_type;
        }

        public String getLink1() {
            return link1;
        }

        public String getLink2() {
            return link2;
        }

        public String getMoreflag() {
            return moreflag;
        }

        public String getName() {
            return name;
        }

        public String getOpen_mode() {
            return open_mode;
        }

        public String getPlaylist_key() {
            return playlist_key;
        }

        public String getSecname() {
            return secname;
        }

        public String getSeeall() {
            return seeall;
        }

        public String getSeeall_value() {
            return seeall_value;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTotal() {
            return total;
        }

        /**
         * A group of two card lists; either may be null when not supplied.
         */
        public static class DataBean implements Serializable {
            public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies_20;
            public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> tvshow_info;

            public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> getMovies_20() {
                return movies_20;
            }

            public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> getTvshow_info() {
                return tvshow_info;
            }

            /**
             * One card. Every field is a String or a list, so values such as rate or cnts arrive
             * as text and need parsing before numeric use. Only id and rate have setters; anything
             * else is changed through the fields.
             */
            public static class Movies20Bean implements Serializable {
                public String cnts;
                public String cover;
                public String id;
                public String m_type;
                public String m_type_2;
                public String new_flag;
                public String open_type;
                public String pub_date;
                public String quality;
                public String rate;
                /**
                 * s_mlist holds cards of this same type, so a card may contain child cards; a
                 * recursive walk stops at a null or empty s_mlist.
                 */
                public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> s_mlist;
                public String ss_eps;
                public String star_name;
                public String title;
                public String update;

                public String getCnts() {
                    return cnts;
                }

                public String getCover() {
                    return cover;
                }

                public String getId() {
                    return id;
                }

                /**
                 * setId changes the card in place, and getters hand out the lists by reference, so
                 * every holder of the same card object sees the new id.
                 */
                public void setId(String id) {
                    this.id = id;
                }

                public String getM_type() {
                    return m_type;
                }

                public String getM_type_2() {
                    return m_type_2;
                }

                public String getNew_flag() {
                    return new_flag;
                }

                public String getOpen_type() {
                    return open_type;
                }

                public String getPub_date() {
                    return pub_date;
                }

                public String getQuality() {
                    return quality;
                }

                public String getRate() {
                    return rate;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }

                public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> getS_mlist() {
                    return s_mlist;
                }

                public String getSs_eps() {
                    return ss_eps;
                }

                public String getStar_name() {
                    return star_name;
                }

                public String getTitle() {
                    return title;
                }

                public String getUpdate() {
                    return update;
                }
            }
        }
    }
}
