package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

/** A saved topic (a page of titles): what TopicAdapter shows and opens. */
public class TopicBean implements Serializable {
    public String title;
    public String cover;
    public String link;
}
