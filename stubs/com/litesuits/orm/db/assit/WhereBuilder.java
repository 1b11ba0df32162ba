// Stands in for LiteOrm's WhereBuilder (com.litesuits.orm): a where clause with its parameters for one table class.
package com.litesuits.orm.db.assit;

public class WhereBuilder {

    private final Class<?> tableClass;
    private final String where;
    private final Object[] whereArgs;

    public WhereBuilder(Class<?> tableClass, String where, Object... whereArgs) {
        this.tableClass = tableClass;
        this.where = where;
        this.whereArgs = whereArgs;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    public String getWhere() {
        return where;
    }

    public Object[] getWhereArgs() {
        return whereArgs;
    }
}
