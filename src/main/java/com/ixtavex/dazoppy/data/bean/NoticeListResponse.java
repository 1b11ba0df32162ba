/*
 * Stores a notice row that keeps only a push time, with the id assigned by the database on insert
 * through the auto-increment key.
 */
package com.ixtavex.dazoppy.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;

public class NoticeListResponse implements Serializable {

    public static class DataBean implements Serializable {
        @PrimaryKey(AssignType.AUTO_INCREMENT)
        public int id;
        public long push_time;

        public long getPush_time() {
            return push_time;
        }
    }
}
