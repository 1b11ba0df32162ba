package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class VideoEntry implements Serializable {
    public String movieId;
    public String postUrl;
    public String title;
    public int videofrom;

    public String getTitle() {
        return title;
    }
}
