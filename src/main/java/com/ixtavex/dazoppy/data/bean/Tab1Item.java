/*
 * Holds one configuration entry with string fields and an img2 list. The getters return the stored
 * values, and the list is returned by reference.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class Tab1Item implements Serializable {
    public String api1;
    public String dp;
    public List<String> img2;
    public String resolution;
    public String sword;

    public String getApi1() {
        return api1;
    }

    public String getDp() {
        return dp;
    }

    public List<String> getImg2() {
        return img2;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSword() {
        return sword;
    }
}
