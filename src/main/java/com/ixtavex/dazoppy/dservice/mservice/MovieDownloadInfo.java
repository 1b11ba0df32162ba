/*
 * Serializable description of one movie download. DownloadQueue puts it into the DownloadService
 * intent, and DownloadManager2.start reads it. It adds movie id, source, rights and poster fields
 * to the DownloadInfo set.
 */
package com.ixtavex.dazoppy.dservice.mservice;

import com.ixtavex.dazoppy.util.StringDecoder;

import java.io.Serializable;

public class MovieDownloadInfo implements Serializable {
    /**
     * 电影名称
     */
    public String name;
    /**
     * 下载地址
     */
    public String url;
    public String path;
    public long speed = 0;
    public int status;
    public int progress;
    public long totalSize;
    public long currentTime;
    public int type;//加载类型
    public String videoType;
    public long loadingLength;
    public String errorinfo;
    public long rights;
    public String movieId;
    /**
     * 0 sends DownloadManager2.start through requestM3u8DownloadLink; other values use
     * requestPlayInfo.
     */
    public int videoFrom;
    public String posterUrl;
    public boolean isAudio = false;

    public MovieDownloadInfo() {
    }

    public String getCashFilePath() {
        return path + "/" + name;
    }

    /**
     * The getCashFilePath result with the StringDecoder output appended. HTTP and m3u8 tasks both
     * write to this path.
     */
    public String getDownloadFilePath() {
        return path + "/" + name + StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }


    public MovieDownloadInfo(String name, String url, String path) {
        this.url = url;
        this.name = name;
        this.path = path;
    }

}
