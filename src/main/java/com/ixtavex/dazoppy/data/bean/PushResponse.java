/*
 * Wraps a list of push notices that reuse NoticeListNewResponse.DataBean, so items received here
 * have the same shape as stored notice rows.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class PushResponse implements Serializable {
    public PushResponse.Data data;

    public PushResponse.Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        public List<NoticeListNewResponse.DataBean> push;

        public List<NoticeListNewResponse.DataBean> getPush() {
            return push;
        }
    }
}
