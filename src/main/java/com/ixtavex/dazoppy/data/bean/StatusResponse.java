/*
 * Holds a status int at the top level and another inside data; each reads 0 when unset.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class StatusResponse implements Serializable {
    public StatusResponse.DataBean data;
    public int status;

    public static class DataBean implements Serializable {
        public int status;
    }
}
