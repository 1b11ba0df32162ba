// Stands in for LiteOrm's QueryBuilder (com.litesuits.orm): the rows of one table class, with a where clause.
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {

    private final Class<T> claxx;
    private String where;
    private Object[] whereArgs;

    private QueryBuilder(Class<T> claxx) {
        this.claxx = claxx;
    }

    public static <T> QueryBuilder<T> create(Class<T> claxx) {
        return new QueryBuilder<T>(claxx);
    }

    /** Rows whose column holds one of the values; the values go to SQLite as parameters. */
    public QueryBuilder<T> whereIn(String column, Object... values) {
        if (column.isEmpty()) { // blank column: a column without a name holds no row
            where = "0";
            whereArgs = new Object[0];
            return this;
        }
        StringBuilder sb = new StringBuilder(column).append(" IN (");
        for (int i = 0; i < values.length; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        where = sb.append(')').toString();
        whereArgs = values;
        return this;
    }

    public Class<T> getQueryClass() {
        return claxx;
    }

    public String getWhere() {
        return where;
    }

    public Object[] getWhereArgs() {
        return whereArgs;
    }
}
