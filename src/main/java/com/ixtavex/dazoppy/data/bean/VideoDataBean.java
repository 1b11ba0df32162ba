/*
 * Holds a response whose data field is a list of VideoItem entries, each carrying string cover,
 * id, link, sid, title and type values.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class VideoDataBean implements Serializable {
    public List<VideoDataBean.VideoItem> data;

    public static class DataType implements Serializable {
    }

    public class VideoItem implements Serializable {
        public String cover;
        public String id;
        public String link;
        public String sid;
        public String title;
        public String type;
    }
}
