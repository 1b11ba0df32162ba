/*
 * Describes a notice record that can both arrive in a response and be stored as a LiteOrm row. The
 * outer class has no members, so DataBean carries all the data. Only commentReadStatus and unread
 * have setters; the other fields are read through getters.
 */
package com.ixtavex.dazoppy.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;

public class NoticeListNewResponse implements Serializable {

    public static class DataBean implements Serializable {
        /**
         * AUTO_INCREMENT leaves id for the database to assign when the row is inserted.
         */
        @PrimaryKey(AssignType.AUTO_INCREMENT)
        public int id;
        public int commentReadStatus;
        public String flag;
        public long push_time;
        public String root_id;
        public int unread;

        public int getCommentReadStatus() {
            return commentReadStatus;
        }

        public void setCommentReadStatus(int commentReadStatus) {
            this.commentReadStatus = commentReadStatus;
        }

        public String getFlag() {
            return flag;
        }

        public long getPush_time() {
            return push_time;
        }

        public String getRoot_id() {
            return root_id;
        }

        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }
    }
}
