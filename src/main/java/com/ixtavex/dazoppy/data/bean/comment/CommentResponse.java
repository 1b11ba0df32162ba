/*
 * Holds a response whose data is a single string, read through getData.
 */
package com.ixtavex.dazoppy.data.bean.comment;

import java.io.Serializable;

public class CommentResponse implements Serializable {
    public String data;

    public String getData() {
        return data;
    }
}
