/*
 * Carries task progress. data holds the ints cnts and cur_cnts, and data_2 holds a list of entries
 * with color, text and type strings.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class TaskResponse implements Serializable {
    public TaskResponse.DataBean data;
    public List<TaskResponse.DataBean2> data_2;

    public TaskResponse.DataBean getData() {
        return data;
    }

    public List<TaskResponse.DataBean2> getData_2() {
        return data_2;
    }

    public static class DataBean implements Serializable {
        public int cnts;
        public int cur_cnts;

        public int getCnts() {
            return cnts;
        }

        public int getCur_cnts() {
            return cur_cnts;
        }
    }

    /**
     * DataBean2 has setters but no getters, so its values are read through the public fields.
     */
    public static class DataBean2 implements Serializable {
        public String color;
        public String text;
        public String type;

        public void setColor(String color) {
            this.color = color;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
