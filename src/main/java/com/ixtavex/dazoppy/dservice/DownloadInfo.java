/*
 * Serializable holder for one download's name, URL, save path, progress, status, size and error
 * details. Every field is public and mutable and is set directly. The three-argument constructor
 * fills only name, URL and path, so numeric fields start at zero and isAudio starts false.
 */
package com.ixtavex.dazoppy.dservice;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
    /**
     * 电影名称
     */
    public String name;
    /**
     * 下载地址
     */
    public String url;
    public  String path;
    public long speed = 0;
    public int status;
    public int progress;
    public long totalSize;
    public long currentTime;
    public int type;//加载类型
    public String videoType;
    public String youtubeId;
    public long loadingLength;
    public String errorinfo;
    public boolean isAudio = false;

    public DownloadInfo() {
    }


    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }


    public DownloadInfo(String name, String url, String path) {
        this.url = url;
        this.name = name;
        this.path = path;
    }

}
