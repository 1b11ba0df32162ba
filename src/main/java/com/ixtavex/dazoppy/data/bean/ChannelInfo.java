/*
 * Channel page description: data carries a flag, a list of flex tabs, a list of GuideCard items
 * and a list of push entries. Each flex tab names an api with a list of key/value Params and
 * carries a select flag; setSelect is the only setter in the file.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelInfo implements Serializable {
    public ChannelInfo.DataBean data;

    public ChannelInfo.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String flag;
        public List<ChannelInfo.DataBean.FlexBean> flex;
        public List<GuideCard> gi_lst;
        /**
         * push has no getter, unlike the other lists, so readers use the field directly.
         */
        public List<ChannelInfo.PUshBean> push;

        public String getFlag() {
            return flag;
        }

        public List<ChannelInfo.DataBean.FlexBean> getFlex() {
            return flex;
        }

        public List<GuideCard> getGi_lst() {
            return gi_lst;
        }

        public static class FlexBean implements Serializable {
            public String api;
            public String bgcolor;
            public String dp_type;
            public String id;
            /**
             * Declared as ArrayList rather than List, so whatever fills it must supply an
             * ArrayList.
             */
            public ArrayList<ChannelInfo.Params> params;
            /**
             * select starts false and changes only through setSelect or a direct write; no other
             * method here touches it.
             */
            public boolean select;
            public String title;

            public String getApi() {
                return api;
            }

            public String getBgcolor() {
                return bgcolor;
            }

            public String getDp_type() {
                return dp_type;
            }

            public String getId() {
                return id;
            }

            public ArrayList<ChannelInfo.Params> getParams() {
                return params;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    public static class PUshBean implements Serializable {
        public String cover;
        public String id;
        public String name;
        public String type;
    }

    /**
     * One key/value pair from a flex tab's params list; both halves are strings and may be null.
     */
    public static class Params implements Serializable {
        public String key1;
        public String val1;

        public String getKey1() {
            return key1;
        }

        public String getVal1() {
            return val1;
        }
    }
}
