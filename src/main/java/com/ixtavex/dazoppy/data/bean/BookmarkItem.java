/*
 * Bookmark row stored with LiteOrm and keyed by movieId in column mid; the key is assigned
 * BY_MYSELF, so it must be set before saving, and there is at most one row per id.
 */
package com.ixtavex.dazoppy.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;

public class BookmarkItem implements Serializable {
    public String data_type;
    public String info_type_2;
    @Column("mid")
    @PrimaryKey(AssignType.BY_MYSELF)
    public String movieId;
    public String postUrl;
    public Date savedate;
    public String title;
    public String total;
}
