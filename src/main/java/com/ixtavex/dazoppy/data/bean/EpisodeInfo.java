/*
 * Read-only view of four id strings (eid, eps, id and sid), with getters and no setters.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class EpisodeInfo implements Serializable {
    public String eid;
    public String eps;
    public String id;
    public String sid;

    public String getEid() {
        return eid;
    }

    public String getEps() {
        return eps;
    }

    public String getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }
}
