/*
 * Serializable holder of a single long, contentLength.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class ccgxo implements Serializable {
    public long contentLength;
}
