/*
 * Guide card with id strings, a title, a type and an image; its only setter is setFid, which sets
 * the LiteOrm primary key.
 */
package com.ixtavex.dazoppy.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class GuideCard implements Serializable {
    public String e_id;
    /**
     * fid is stored in column mid and assigned by the caller, so setFid must be called before
     * saving, and there is at most one row per fid.
     */
    @Column("mid")
    @PrimaryKey(AssignType.BY_MYSELF)
    public String fid;
    public String guide_img;
    public String id;
    public String s_id;
    public String title;
    public String type;

    public String getE_id() {
        return e_id;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getGuide_img() {
        return guide_img;
    }

    public String getId() {
        return id;
    }

    public String getS_id() {
        return s_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
