/*
 * Wraps a response whose data object carries one string field, ymainpage.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class YoutubeBaseUrlResponse implements Serializable {
    public YoutubeBaseUrlResponse.DataBean data;

    public static class DataBean implements Serializable {
        public String ymainpage;
    }
}
