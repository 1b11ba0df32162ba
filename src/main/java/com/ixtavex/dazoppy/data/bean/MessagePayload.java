/*
 * Flat message payload of string fields plus one int type, read and written through accessors that
 * have no logic between them. Every field has a setter. pid, push_type, songname, type and word
 * have no getters, so code that reads them goes to the public fields.
 */
package com.ixtavex.dazoppy.data.bean;

import java.io.Serializable;

public class MessagePayload implements Serializable {
    /**
     * The TT-prefixed fields keep their uppercase prefix in the accessors, as getTTeps, getTTid
     * and getTTname.
     */
    public String TTeps;
    public String TTid;
    public String TTname;
    public String ctype;
    public String eid;
    public String fb_Id;
    public String fb_update_time;
    public String flag;
    public String jobid;
    public String mid;
    public String mname;
    public String sid;
    public String text;
    public String url;

    public String getTTeps() {
        return TTeps;
    }

    public void setTTeps(String TTeps) {
        this.TTeps = TTeps;
    }

    public String getTTid() {
        return TTid;
    }

    public void setTTid(String TTid) {
        this.TTid = TTid;
    }

    public String getTTname() {
        return TTname;
    }

    public void setTTname(String TTname) {
        this.TTname = TTname;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getFb_Id() {
        return fb_Id;
    }

    public void setFb_Id(String fb_Id) {
        this.fb_Id = fb_Id;
    }

    /**
     * The matching setter for fb_update_time sits further down with those for flag and jobid; the
     * accessors keep the field's underscore spelling.
     */
    public String getFb_update_time() {
        return fb_update_time;
    }

    public String getFlag() {
        return flag;
    }

    public String getJobid() {
        return jobid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * These fields are declared after the accessors but are still ordinary public instance fields,
     * and none has an initializer, so their position changes nothing.
     */
    public String pid;
    public String push_type;
    public String songname;
    public int type;
    public String word;

    public void setFb_update_time(String fb_update_time) {
        this.fb_update_time = fb_update_time;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public void setSongname(String songname) {
        this.songname = songname;
    }

    /**
     * type is the only int in the class, so an unset value reads as 0 rather than null.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
