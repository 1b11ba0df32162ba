/*
 * A LiteOrm record, stored in table "t4", for one download. It holds the movie id in column "mid",
 * the status, the URLs and local paths, the byte counts, the progress, the speed, spare fields and
 * an auto-increment id. The class is Serializable, so a whole task can be handed between
 * components. setDataProgress and setData copy the progress-related fields from another instance,
 * so an object that is already held can be updated in place instead of replaced. getAddress
 * returns "" instead of null for a missing local path.
 */
package com.ixtavex.dazoppy.data.bean;

import android.text.TextUtils;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("t4")
public class DownloadTask implements Serializable {

    /**
     * Lets queries name the movie id column without repeating the literal.
     */
    public static final String COLUMN_MOVIEID = "mid";

    /**
     * Stored under column "mid" rather than the field name.
     */
    @Column(COLUMN_MOVIEID)
    public String movie_id;//视频ID

    public int downStatus;
    public String title; // 影片标题
    public String downPosterUrl; // 图片
    public int videoFormat;// 视频格式
    public String path;
    public String downUrl; // 下载地址
    public long loadingLength; //下载进度
    public long totalSize; //总进度
    public long Spare1;
    public long Spare2;
    public long Spare3;
    public long Spare4;
    public long listId;
    public int progress = 0;
    public String videoType;// 视频类型
    public String local_address; //视频保存地址
    public String isPlayv_360p;
    public String isPlayv_720p;
    public String local_poster_address; //图片保存地址
    public String stringSpare1;
    public String stringSpare2;
    public String stringSpare3;
    public String stringSpare4;
    public String fileName;
    public String error_Analytical_Info;
    public int videofrom = 0;
    public int isPlayNowUrlType;
    public int playingType;

    public String getError_Analytical_Info() {
        return error_Analytical_Info;
    }

    public void setError_Analytical_Info(String error_Analytical_Info) {
        this.error_Analytical_Info = error_Analytical_Info;
    }

    public int type;

    /**
     * The database column defaults to false when a row has no value.
     */
    @Default("false")
    public boolean isRead;

    /**
     * LiteOrm assigns this id on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;

    public long speed = 0;// 下载速度

    public String getMovie_id() {
        return movie_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public String isPlayv_myflxt;

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public int getType() {
        return type;
    }

    public long getSpare2() {
        return Spare2;
    }

    public void setSpare2(long spare2) {
        Spare2 = spare2;
    }

    public long getSpare3() {
        return Spare3;
    }

    public void setSpare3(long spare3) {
        Spare3 = spare3;
    }

    public long getSpare4() {
        return Spare4;
    }

    public void setSpare4(long spare4) {
        Spare4 = spare4;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStringSpare1() {
        return stringSpare1;
    }

    public void setStringSpare1(String stringSpare1) {
        this.stringSpare1 = stringSpare1;
    }

    public String getStringSpare2() {
        return stringSpare2;
    }

    public void setStringSpare2(String stringSpare2) {
        this.stringSpare2 = stringSpare2;
    }

    public String getStringSpare3() {
        return stringSpare3;
    }

    public void setStringSpare3(String stringSpare3) {
        this.stringSpare3 = stringSpare3;
    }

    public String getStringSpare4() {
        return stringSpare4;
    }

    public void setStringSpare4(String stringSpare4) {
        this.stringSpare4 = stringSpare4;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isRead() {
        return isRead;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public long getLoadingLength() {
        return loadingLength;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getSpare1() {
        return Spare1;
    }

    public void setSpare1(long spare1) {
        Spare1 = spare1;
    }

    public void setAddress(String address) {
        local_address = address;
    }

    public String getAddress() {
        // Returns "" when local_address is null or empty, so callers never get null here.
        if (!TextUtils.isEmpty(local_address)) {
            return local_address;
        }
        return "";
    }

    public int getProgress() {
        return Integer.valueOf(progress);
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setLoadingLength(long loadingLength) {
        this.loadingLength = loadingLength;
    }


    /**
     * Copies only the status, speed, totalSize, loadingLength and type from data. The id, paths,
     * URLs and progress of this object are kept. data must not be null.
     */
    public void setDataProgress(DownloadTask data) {
        downStatus = data.getDownStatus();
        speed =  data.speed;
        totalSize = data.getTotalSize();
        loadingLength =  data.getLoadingLength();
        type = data.type;
    }

    /**
     * Copies the same fields as setDataProgress, plus Spare3.
     */
    public void setData(DownloadTask data) {
        downStatus = data.getDownStatus();
        speed =  data.speed;
        totalSize = data.getTotalSize();
        loadingLength =  data.getLoadingLength();
        Spare3 = data.getSpare3();
        type = data.type;
    }
}
