/*
 * Serializable record of a url with its request parameters, result, error message, and start and
 * end times, all kept as strings.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class cibqw implements Serializable {
    public String endTime;
    public String errorMsg;
    public String requestParam;
    public String result;
    public String startTime;
    public String url;
}
