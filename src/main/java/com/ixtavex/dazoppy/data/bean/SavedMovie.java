/*
 * A LiteOrm record, stored in table "t5", for a saved movie. It is keyed by movieId in column
 * "mid" and holds a title, a path, a poster URL, an episode count, a list id, a save date and a
 * videofrom value. The ss_eps and new_flag fields are marked @Ignore, so they exist only in memory
 * and are not written to the table.
 */
package com.ixtavex.dazoppy.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;

@Table("t5")
public class SavedMovie implements Serializable {
    public static final String COLUMN_MOVIEID = "mid";


    /**
     * With BY_MYSELF, LiteOrm does not generate this key. The caller must set a unique movieId
     * before saving.
     */
    @Column(COLUMN_MOVIEID)
    @Unique
    @PrimaryKey(AssignType.BY_MYSELF)
    public String movieId;
    public String title;// 影片标题
    public String path;
    public String postUrl;
    public String eps_cnts;
    public long listId;
    /**
     * Not stored; the value is lost when the record is read back from the database.
     */
    @Ignore
    private String ss_eps;
    public Date savedate;//保存的记录
    /**
     * Also kept in memory only, so it is not restored when the record is loaded.
     */
    @Ignore
    private String new_flag;
    public int videofrom = 0;

    public String getSs_eps() {
        return ss_eps;
    }

    public void setSs_eps(String ss_eps) {
        this.ss_eps = ss_eps;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public Date getSavedate() {
        return savedate;
    }

    public void setSavedate(Date savedate) {
        this.savedate = savedate;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public long getListId() {
        return listId;
    }

    public void setListId(long listId) {
        this.listId = listId;
    }

    public String getNew_flag() {
        return new_flag;
    }

    public void setNew_flag(String new_flag) {
        this.new_flag = new_flag;
    }

    public int getVideofrom() {
        return videofrom;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }
}
