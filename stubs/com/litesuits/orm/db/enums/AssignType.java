// Stands in for LiteOrm's AssignType (com.litesuits.orm): how a primary key gets its value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    BY_MYSELF,
    AUTO_INCREMENT
}
