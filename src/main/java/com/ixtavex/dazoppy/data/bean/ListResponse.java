/*
 * A Serializable envelope with a message, a status code and a list of RecommendItem entries.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

//返回的参数的格式
public class ListResponse implements Serializable {
    public String msg;
    public int status;
    public List<RecommendItem> data;


    public class RecommendItem implements Serializable {
        public String mtype;
        public String cover;
        public long order;
        public String id;
        public String type;
        public String title;
    }
}
