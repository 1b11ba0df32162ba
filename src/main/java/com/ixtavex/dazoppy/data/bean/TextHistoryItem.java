/*
 * Stores one text entry as a LiteOrm row whose primary key is the text itself, so identical texts
 * share one key.
 */
package com.ixtavex.dazoppy.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class TextHistoryItem implements Serializable {
    @PrimaryKey(AssignType.BY_MYSELF)
    public String text;

    public void setText(String text) {
        this.text = text;
    }
}
