package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class TrailerBean implements Serializable {
    public String movieId;
    public String s_new_flag;
    public String s_quality;
    public String s_ss_eps;
    public String s_update;
}
