/*
 * Wraps a single url string inside a data object. getData() returns null when no data was set, so
 * check it before calling getUrl().
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class PayUrlResponse implements Serializable {
    public PayUrlResponse.DataBean data;

    public PayUrlResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
