/*
 * Carries a single long downTagId and nothing else.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class DownVideoBean implements Serializable {
    public long downTagId;
}
