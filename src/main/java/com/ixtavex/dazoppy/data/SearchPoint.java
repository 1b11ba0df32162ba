/*
 * A mutable tally for one search: the search word and type, and for each of download, playlist,
 * like, share and next there is an int flag set directly and a counter that changes by one per
 * call. Every decrement stops at zero, so no counter goes negative. Playlist additions are also
 * recorded by video id in playlistMusicMap, so getPlay_music counts distinct ids separately from
 * playlist_music_num.
 */
package com.ixtavex.dazoppy.data;

import java.util.HashMap;
import java.util.Map;

public class SearchPoint {

    private String word;
    private int type;
    private int if_down_music;
    private int down_music_num;
    private int if_playlist_music;
    private int playlist_music_num;
    private int if_like_music;
    private int like_music_num;
    private int if_share_music;
    private int share_music_num;
    private int if_next_music;
    private int next_music_num;
    /**
     * The video id is both key and value, so the map works as a set and repeated ids are stored
     * once.
     */
    private Map<String, String> playlistMusicMap = new HashMap<>();

    /**
     * Resets the distinct count returned by getPlay_music to zero and leaves all counters as they
     * are.
     */
    public void clearPlaylistMusicMap() {
        playlistMusicMap.clear();
    }

    public String getWord() {
        return word;
    }

    public int getType() {
        return type;
    }

    public int getIf_down_music() {
        return if_down_music;
    }

    public int getDown_music_num() {
        return down_music_num;
    }

    public int getIf_playlist_music() {
        return if_playlist_music;
    }

    public int getPlaylist_music_num() {
        return playlist_music_num;
    }

    public int getIf_like_music() {
        return if_like_music;
    }

    public int getLike_music_num() {
        return like_music_num;
    }

    public int getIf_share_music() {
        return if_share_music;
    }

    public int getShare_music_num() {
        return share_music_num;
    }

    public int getIf_next_music() {
        return if_next_music;
    }

    public int getNext_music_num() {
        return next_music_num;
    }


    /**
     * Counts distinct ids only. For example, adding "a", "b" and "a" gives 2.
     */
    public int getPlay_music() {

        return playlistMusicMap.size();
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIf_down_music(int if_down_music) {
        this.if_down_music = if_down_music;
    }

    public void setDown_music_numAdd() {
        this.down_music_num++;
    }
    public void setDown_music_numRemove() {
        // At zero the call does nothing, keeping the counter non-negative.
        if(down_music_num==0){
            return;
        }
        this.down_music_num--;
    }

    public void setIf_playlist_music(int if_playlist_music) {
        this.if_playlist_music = if_playlist_music;
    }
    public void setPlaylistMusicMap(String video_id) {

        this.playlistMusicMap.put(video_id, video_id);
    }


    public void setPlaylist_music_numAdd() {
        this.playlist_music_num++;
    }

    /**
     * Decrements playlist_music_num by one and leaves it unchanged at zero.
     */
    public void setPlaylist_music_num(int i) {
        if(playlist_music_num!=0){
            this.playlist_music_num--;
        }

    }

    public void setIf_like_music(int if_like_music) {
        this.if_like_music = if_like_music;
    }

    public void setLike_music_numAdd() {
        this.like_music_num++;
    }

    public void setLike_music_numRemove() {
        if(like_music_num==0){
            return;
        }
        this.like_music_num--;
    }

    public void setIf_share_music(int if_share_music) {
        this.if_share_music = if_share_music;
    }

    public void setShare_music_numAdd() {
        this.share_music_num ++;
    }

    /**
     * Decrements share_music_num by one and stops at zero.
     */
    public void setShare_music_num(int i) {
        if(share_music_num==0){
            return;
        }
        this.share_music_num --;
    }


    public void setIf_next_music(int if_next_music) {
        this.if_next_music = if_next_music;
    }

    public void setNext_music_numAdd() {
        this.next_music_num++;
    }

    /**
     * Decrements next_music_num by one and stops at zero.
     */
    public void setNext_music_numRemove(int i) {
        if(next_music_num==0){
            return;
        }
        this.next_music_num--;
    }
}
