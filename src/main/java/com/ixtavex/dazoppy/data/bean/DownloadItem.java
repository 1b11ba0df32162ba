package com.ixtavex.dazoppy.data.bean;

import android.text.TextUtils;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class DownloadItem implements Serializable {
    public long Spare1;
    public long Spare2;
    public long Spare3;
    public String downPosterUrl;
    public int downStatus;
    public String downUrl;
    public String error_Analytical_Info;
    public String fileName;
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    public int isPlayNowUrlType;
    public boolean isRead;
    public boolean isSelect;
    public String listTitle;
    public String list_id;
    public long loadingLength;
    public String local_address;
    public String movie_id;
    public String path;
    public int playingType;
    public int progress;
    public long speed;
    public String stringSpare1;
    public String title;
    public long totalSize;
    public String tvId;
    public int type;
    public int videoFormat;
    public String videoType;
    public int videofrom;

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public long getLoadingLength() {
        return loadingLength;
    }

    public void setLoadingLength(long loadingLength) {
        this.loadingLength = loadingLength;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getSpeed() {
        return speed;
    }

    public String getStringSpare1() {
        return stringSpare1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getTvId() {
        return tvId;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setSpare1(long spare1) {
        Spare1 = spare1;
    }

    public void setSpare2(long spare2) {
        Spare2 = spare2;
    }

    public long getSpare3() {
        return Spare3;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setAddress(String address) {
        local_address = address;
    }

    public String getAddress() {
        if (!TextUtils.isEmpty(local_address)) {
            return local_address;
        }
        return "";
    }

    public void setData(DownloadItem data) {
        downStatus = data.getDownStatus();
        speed = data.speed;
        totalSize = data.getTotalSize();
        loadingLength = data.getLoadingLength();
        Spare3 = data.getSpare3();
        type = data.type;
    }
}
