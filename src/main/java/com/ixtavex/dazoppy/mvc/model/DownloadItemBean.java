/*
 * Serializable record of one download's state: status and type codes, progress, total size as a
 * long, and a yid string. The fields are public, so the setters are not the only way to change
 * them.
 */
package com.ixtavex.dazoppy.mvc.model;

import java.io.Serializable;

public class DownloadItemBean implements Serializable {
    public int downStatus;
    public int downType;
    public int progress;
    public long totalSize;
    public String yid;

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
