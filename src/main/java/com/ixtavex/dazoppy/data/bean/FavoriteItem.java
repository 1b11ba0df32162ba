/*
 * LiteOrm row keyed by the self-assigned string mID, with a long insertTime and read-only getters.
 */
package com.ixtavex.dazoppy.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class FavoriteItem implements Serializable {
    public long insertTime;
    @PrimaryKey(AssignType.BY_MYSELF)
    public String mID;

    public long getInsertTime() {
        return insertTime;
    }

    public String getmID() {
        return mID;
    }
}
