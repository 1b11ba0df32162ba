/*
 * Configuration tree: conf holds entries, each with an id and a list of sub items (sid, title),
 * while data holds a flat list of home-page movie cards.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppConfig implements Serializable {
    public List<AppConfig.ConfBean> conf;
    public ArrayList<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> data;

    /**
     * Getters return the stored lists themselves, so a caller that modifies one changes this
     * object; an unset list comes back as null.
     */
    public List<AppConfig.ConfBean> getConf() {
        return conf;
    }

    public ArrayList<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> getData() {
        return data;
    }

    public static class ConfBean implements Serializable {
        public String id;
        public ArrayList<AppConfig.ConfBean.SubBean> sub;

        public String getId() {
            return id;
        }

        public ArrayList<AppConfig.ConfBean.SubBean> getSub() {
            return sub;
        }

        public static class SubBean implements Serializable {
            public String sid;
            public String title;

            public String getSid() {
                return sid;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
