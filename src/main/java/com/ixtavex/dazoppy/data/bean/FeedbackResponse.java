/*
 * Feedback thread reply: data holds the original fb content and a list of replies, each with
 * content and an int viewType, next to an int status.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;
import java.util.List;

public class FeedbackResponse implements Serializable {
    public FeedbackResponse.DataDTO data;
    public int status;

    public static class DataDTO implements Serializable {
        public FeedbackResponse.DataDTO.FbBean fb;
        public List<FeedbackResponse.DataDTO.ReplyDTO> reply;

        public static class FbBean implements Serializable {
            public String content;
        }

        public static class ReplyDTO implements Serializable {
            public String content;
            public int viewType;
        }
    }
}
