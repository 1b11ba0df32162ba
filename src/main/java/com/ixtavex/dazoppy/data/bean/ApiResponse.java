/*
 * Generic reply wrapper: an int status plus a data object carrying an id and its create and update
 * time strings.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class ApiResponse implements Serializable {
    public ApiResponse.DataBean data;
    public int status;

    public static class DataBean implements Serializable {
        public String create_time;
        public String id;
        public String update_time;
    }
}
