/*
 * A Serializable list row that pairs an id, an episode number, a title and a view type with a
 * DownloadItemBean and a playing flag.
 */
package com.ixtavex.dazoppy.data.bean;

import com.ixtavex.dazoppy.mvc.model.DownloadItemBean;

import java.io.Serializable;

public class ListItemBean implements Serializable {
    public long id;
    public long eps_num;
    public String title;
    public int viewType;
    public DownloadItemBean itemBean;
    public boolean isPlaying;
}
