package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class AppConfig implements Serializable {
    public List<AppConfig.ConfBean> conf;
    public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> data;

    public List<AppConfig.ConfBean> getConf() {
        return conf;
    }

    public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> getData() {
        return data;
    }

    public static class ConfBean implements Serializable {
        public String id;
        public String sub;

        public String getId() {
            return id;
        }

        public String getSub() {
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
