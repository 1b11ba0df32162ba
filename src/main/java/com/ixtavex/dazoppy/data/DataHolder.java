/*
 * Keeps in-memory state for the whole process in one lazily created instance: a general
 * key-to-object store, download records keyed by tag id, download tasks keyed by string, search
 * points keyed by their word, and the current search word. Callers reach it through getInstance
 * and then read or change the maps directly or through the helpers. Nothing is persisted, and only
 * getInstance is synchronized.
 */
package com.ixtavex.dazoppy.data;

import com.ixtavex.dazoppy.data.bean.DownVideoBean;
import com.ixtavex.dazoppy.dservice.DownloadInfo;

import java.util.HashMap;
import java.util.Map;

public class DataHolder {
    private static DataHolder instance;
    /**
     * General store behind save, retrieve and remove; remove(key) affects only this map, not the
     * download or search maps.
     */
    private Map<String, Object> data = new HashMap<>();
    Map<Long, DownVideoBean> downVideoMap = new HashMap<>();
    Map<String, DownloadInfo> taskDownMap = new HashMap<>();
    Map<String, SearchPoint> searchPointMap = new HashMap<>();
    private String searchWord = "";

    /**
     * Synchronized so concurrent first calls create only one instance; later calls just return it.
     */
    public static synchronized DataHolder getInstance() {
        if (instance == null) {
            instance = new DataHolder();
        }
        return instance;
    }

    public void addDownMap(DownVideoBean data) {

        // Keyed by the bean's downTagId, so adding a second bean with the same tag replaces the
        // first.
        downVideoMap.put(data.downTagId, data);

    }
    public void addTaskDownMap(String key) {

        // A duplicate key replaces the existing task with a new, empty DownloadInfo.
        taskDownMap.put(key,new DownloadInfo());

    }


    public Map<Long, DownVideoBean> getDownVideoBeanMap() {
        return downVideoMap;
    }

    public SearchPoint getSearchPoint(String word) {

        // Get-or-create: an unknown word gets a new SearchPoint holding that word, stored so later
        // calls with the same word return the same object.
        SearchPoint searchPoint = searchPointMap.get(word);

        if (searchPoint == null) {

            searchPoint = new SearchPoint();
            searchPoint.setWord(word);
            searchPointMap.put(word, searchPoint);

        }

        return searchPoint;

    }

    public Map<String, SearchPoint> getSearchPointMap() {
        return searchPointMap;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public Map<String,DownloadInfo> getTaskDownMap() {
        return taskDownMap;
    }

    public int getTaskDownSize() {

        return taskDownMap.size();

    }

    /**
     * Keyed by the point's own word, replacing any point already stored for that word.
     */
    public void putSearchPoint(SearchPoint searchPoint) {
        searchPointMap.put(searchPoint.getWord(), searchPoint);
    }

    public void remove(String key) {
        data.remove(key);
    }

    public void removeMap(long downTagId) {
        downVideoMap.remove(downTagId);
    }

    public void removeSearchPointMap(String key) {
        searchPointMap.remove(key);
    }

    public void removeTaskDownMap(String key){
        taskDownMap.remove(key);
    }

    public Object retrieve(String key) {
        // A missing key and a key stored with a null value both return null, so callers cannot
        // tell them apart.
        if (data.get(key) == null) {

            return null;

        }
        return data.get(key);
    }

    public void save(String key, Object obj) {
        data.put(key, obj);
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    private DataHolder() {

    }
}
