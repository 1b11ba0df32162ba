/*
 * Liked-title row for LiteOrm, keyed by the self-assigned movieId in column mid, with poster url,
 * title, season_id, save date and an int videofrom.
 */
package com.ixtavex.dazoppy.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;

public class LikedItem implements Serializable {
    @Column("mid")
    @PrimaryKey(AssignType.BY_MYSELF)
    public String movieId;
    public String postUrl;
    public Date savedate;
    public String season_id;
    public String title;
    public int videofrom;

    public String getMovieId() {
        return movieId;
    }
}
