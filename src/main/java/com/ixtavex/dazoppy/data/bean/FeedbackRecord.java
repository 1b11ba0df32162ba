/*
 * LiteOrm row for one feedback entry, keyed by a self-assigned feedbackId, with its content and
 * create and update time strings.
 */
package com.ixtavex.dazoppy.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class FeedbackRecord implements Serializable {
    public String content;
    public String create_time;
    @PrimaryKey(AssignType.BY_MYSELF)
    public String feedbackId;
    public String update_time;
}
