/*
 * Holds the response payload as one raw string in data, with no nested structure.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class PushUserInfoResponse implements Serializable {
    public String data;
}
