package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class TopicBean implements Serializable {
}
