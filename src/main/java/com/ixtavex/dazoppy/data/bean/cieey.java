/*
 * Serializable holder of an int status and a msg string.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class cieey implements Serializable {
    public String msg;
    public int status;
}
