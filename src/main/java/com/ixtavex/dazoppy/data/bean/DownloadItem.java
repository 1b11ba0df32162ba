package com.ixtavex.dazoppy.data.bean;

/**
 * One downloaded episode of a series (also EpisodeDownloadItem/DownloadEpisode): a {@link DownloadTask}
 * with the series list and episode ids; LiteOrm keeps the episodes in their own table.
 */
public class DownloadItem extends DownloadTask {
    public boolean isSelect;
    public String listTitle;
    public String list_id;
    public String tvId;

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getTvId() {
        return tvId;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }
}
