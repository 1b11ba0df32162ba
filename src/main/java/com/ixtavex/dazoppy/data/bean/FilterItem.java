/*
 * Selectable filter option: an id, a title and an isselect flag.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class FilterItem implements Serializable {
    public String id;
    public boolean isselect;
    public String title;
}
