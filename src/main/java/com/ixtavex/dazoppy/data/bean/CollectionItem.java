/*
 * Saved-collection row for LiteOrm: movieId is the self-assigned primary key in column mid,
 * alongside a save date and an int videofrom.
 */
package com.ixtavex.dazoppy.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;

public class CollectionItem implements Serializable {
    @Column("mid")
    @PrimaryKey(AssignType.BY_MYSELF)
    public String movieId;
    public Date savedate;
    public int videofrom;

    public String getMovieId() {
        return movieId;
    }
}
