/*
 * Home tab shape: the outer class holds no fields and only nests DataBeanT, which carries a tab's
 * name, an int order, the g1, g2 and info_type_2 strings, and its list of movie cards.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class HomeTabBean implements Serializable {

    public static class DataBeanT implements Serializable {
        public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> data;
        public String g1;
        public String g2;
        public String info_type_2;
        public String name;
        public int order;

        public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> getData() {
            return data;
        }

        public String getG1() {
            return g1;
        }

        public void setG1(String g1) {
            this.g1 = g1;
        }

        public String getG2() {
            return g2;
        }

        public void setG2(String g2) {
            this.g2 = g2;
        }

        public String getInfo_type_2() {
            return info_type_2;
        }

        public void setInfo_type_2(String info_type_2) {
            this.info_type_2 = info_type_2;
        }

        public String getName() {
            return name;
        }

        /**
         * order has a setter but no getter, while data and name have getters but no setters.
         */
        public void setOrder(int order) {
            this.order = order;
        }
    }
}
