/*
 * Watch-history row for LiteOrm, keyed by the self-assigned movieId in column mid, holding title,
 * poster url, rate, save date and two progress ints.
 */
package com.ixtavex.dazoppy.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;

public class HistoryRecord implements Serializable {
    @Column("mid")
    @PrimaryKey(AssignType.BY_MYSELF)
    public String movieId;
    /**
     * Progress is two ints, and dividing them as ints truncates: 300 of 1200 gives 0, not 0.25.
     */
    public int playProgress;
    public String postUrl;
    public String rate;
    public Date savedate;
    public String title;
    public int totalPlayProgress;
    public int videofrom;

    public String getMovieId() {
        return movieId;
    }

    public String getTitle() {
        return title;
    }
}
