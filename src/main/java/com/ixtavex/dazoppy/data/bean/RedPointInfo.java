/*
 * Holds one flag; the boolean field defaults to false when never set.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class RedPointInfo implements Serializable {
    public boolean hasPoint;

    public boolean isHasPoint() {
        return hasPoint;
    }
}
