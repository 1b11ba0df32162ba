/*
 * Mutable request holder with a string map and two id strings, yMid and yMids, each with a getter
 * and setter.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.HashMap;

public class HistoryRequest implements Serializable {
    public HashMap<String, String> hashMap;
    public String yMid;
    public String yMids;

    public HashMap<String, String> getHashMap() {
        return hashMap;
    }

    /**
     * Stores the map reference as given, so later changes to the caller's map show through here.
     */
    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }

    public String getyMid() {
        return yMid;
    }

    public void setyMid(String yMid) {
        this.yMid = yMid;
    }

    public String getyMids() {
        return yMids;
    }

    public void setyMids(String yMids) {
        this.yMids = yMids;
    }
}
