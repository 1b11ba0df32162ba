/*
 * One titled content section: a list of movie cards plus strings describing it, namely name,
 * secname, the data, display and info types, the module and playlist keys, and a see-all flag with
 * its value. It is read through getters only; any writes go to the public fields.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class ModuleData implements Serializable {
    public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> data;
    public String data_type;
    public String display_type;
    public String info_type;
    public String module_key;
    public String name;
    public String playlist_key;
    public String secname;
    public String seeall;
    public String seeall_value;

    /**
     * Returns the stored list itself, or null when the section had none.
     */
    public List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> getData() {
        return data;
    }

    public String getData_type() {
        return data_type;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public String getInfo_type() {
        return info_type;
    }

    public String getModule_key() {
        return module_key;
    }

    public String getName() {
        return name;
    }

    public String getPlaylist_key() {
        return playlist_key;
    }

    public String getSecname() {
        return secname;
    }

    public String getSeeall() {
        return seeall;
    }

    public String getSeeall_value() {
        return seeall_value;
    }
}
