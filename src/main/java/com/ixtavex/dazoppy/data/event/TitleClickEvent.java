package com.ixtavex.dazoppy.data.event;

import com.ixtavex.dazoppy.data.bean.CommentItem;

/** Posted when the title of a comment's movie is clicked. */
public class TitleClickEvent {
    public CommentItem bean;
}
