/*
 * A serializable holder whose single field keeps its data as one string.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class TagListResponse implements Serializable {
    public String data;
}
