/*
 * Single-value reply: data wraps one cflink string, null if absent.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class CflinkResponse implements Serializable {
    public CflinkResponse.DataBean data;

    public static class DataBean implements Serializable {
        public String cflink;
    }
}
