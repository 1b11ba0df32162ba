/*
 * Reply whose data holds a single expire string; getData returns null when the data object was
 * absent.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class ExpireResponse implements Serializable {
    public ExpireResponse.DataBean data;

    public ExpireResponse.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String expire;

        public String getExpire() {
            return expire;
        }
    }
}
