package com.ixtavex.dazoppy.data.event;

/** Posted to load the episodes of a season. */
public class LoadEpisodesEvent {
    public String season_id;
    public String title;
    public boolean isSuccess;

    public LoadEpisodesEvent(String season_id, String title, boolean isSuccess) {
        this.season_id = season_id;
        this.title = title;
        this.isSuccess = isSuccess;
    }
}
