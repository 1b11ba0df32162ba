// Stands in for LiteOrm (com.litesuits.orm): keeps objects of classes annotated with @Table/@Column/
// @PrimaryKey in Android's SQLite, one table per class and one column per non-static, non-@Ignore field.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiteOrm implements DataBase {

    private final SQLiteOpenHelper helper;
    private final Map<Class<?>, Mapping> mappings = new HashMap<>();
    private final Set<String> createdTables = new HashSet<>();
    private SQLiteDatabase createdIn;

    /**
     * This stub is built with a public constructor from a context and a database name, at schema
     * version 1 with empty create and upgrade hooks. The real LiteOrm is abstract and is obtained
     * through its newSingleInstance or newCascadeInstance factories.
     */
    public LiteOrm(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context, dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public synchronized <T> ArrayList<T> query(Class<T> claxx) {
        return select(claxx, null, null);
    }

    @Override
    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        return select(builder.getQueryClass(), builder.getWhere(), builder.getWhereArgs());
    }

    @Override
    public long insert(Object entity) {
        return insert(entity, ConflictAlgorithm.Abort);
    }

    @Override
    public synchronized long insert(Object entity, ConflictAlgorithm conflictAlgorithm) {
        return insertRow(database(), entity, conflictAlgorithm.getAlgorithm());
    }

    @Override
    public synchronized <T> int insert(Collection<T> collection, ConflictAlgorithm conflictAlgorithm) {
        SQLiteDatabase db = database();
        int count = 0;
        db.beginTransaction();
        try {
            for (T entity : collection) {
                if (insertRow(db, entity, conflictAlgorithm.getAlgorithm()) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @Override
    public int update(Object entity) {
        return update(entity, ConflictAlgorithm.Abort);
    }

    @Override
    public synchronized int update(Object entity, ConflictAlgorithm conflictAlgorithm) {
        return updateRow(database(), entity, conflictAlgorithm.getAlgorithm());
    }

    @Override
    public <T> int update(Collection<T> collection) {
        return update(collection, ConflictAlgorithm.Abort);
    }

    @Override
    public synchronized <T> int update(Collection<T> collection, ConflictAlgorithm conflictAlgorithm) {
        SQLiteDatabase db = database();
        int count = 0;
        db.beginTransaction();
        try {
            for (T entity : collection) {
                count += updateRow(db, entity, conflictAlgorithm.getAlgorithm());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @Override
    public synchronized int delete(Object entity) {
        return deleteRow(database(), entity);
    }

    @Override
    public synchronized <T> int delete(Collection<T> collection) {
        SQLiteDatabase db = database();
        int count = 0;
        db.beginTransaction();
        try {
            for (T entity : collection) {
                count += deleteRow(db, entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @Override
    public synchronized int delete(WhereBuilder where) {
        SQLiteDatabase db = database();
        Mapping mapping = table(db, where.getTableClass());
        return db.delete(mapping.table, where.getWhere(), strings(where.getWhereArgs()));
    }

    @Override
    public synchronized <T> int deleteAll(Class<T> claxx) {
        SQLiteDatabase db = database();
        return db.delete(table(db, claxx).table, "1", null);
    }

    // ---- rows ----

    private <T> ArrayList<T> select(Class<T> claxx, String where, Object[] whereArgs) {
        SQLiteDatabase db = database();
        Mapping mapping = table(db, claxx);
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = db.query(mapping.table, null, where, strings(whereArgs), null, null, null);
        try {
            while (cursor.moveToNext()) {
                T entity = claxx.cast(mapping.newInstance());
                for (int i = 0; i < mapping.fields.size(); i++) {
                    int index = cursor.getColumnIndex(mapping.columns.get(i));
                    if (index >= 0) {
                        readField(cursor, index, mapping.fields.get(i), entity);
                    }
                }
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private long insertRow(SQLiteDatabase db, Object entity, int algorithm) {
        Mapping mapping = table(db, entity.getClass());
        boolean generated = mapping.autoIncrement && isZero(get(mapping.key, entity));
        ContentValues values = mapping.values(entity, generated);
        long rowId;
        try {
            rowId = db.insertWithOnConflict(mapping.table, null, values, algorithm);
        } catch (SQLiteConstraintException e) {
            return -1;
        }
        if (generated && rowId != -1) {
            setKey(mapping.key, entity, rowId);
        }
        return rowId;
    }

    private int updateRow(SQLiteDatabase db, Object entity, int algorithm) {
        Mapping mapping = table(db, entity.getClass());
        return db.updateWithOnConflict(mapping.table, mapping.values(entity, false),
                mapping.keyColumn + "=?", new String[]{keyArg(mapping, entity)}, algorithm);
    }

    private int deleteRow(SQLiteDatabase db, Object entity) {
        Mapping mapping = table(db, entity.getClass());
        return db.delete(mapping.table, mapping.keyColumn + "=?", new String[]{keyArg(mapping, entity)});
    }

    private static String keyArg(Mapping mapping, Object entity) {
        if (mapping.key == null) {
            throw new IllegalStateException(mapping.type.getName() + " has no @PrimaryKey field");
        }
        return String.valueOf(toSql(get(mapping.key, entity)));
    }

    // ---- tables ----

    private SQLiteDatabase database() {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db != createdIn) {
            createdTables.clear();
            createdIn = db;
        }
        return db;
    }

    private Mapping table(SQLiteDatabase db, Class<?> claxx) {
        Mapping mapping = mappings.get(claxx);
        if (mapping == null) {
            mapping = new Mapping(claxx);
            mappings.put(claxx, mapping);
        }
        if (createdTables.add(mapping.table)) {
            db.execSQL(mapping.createSql());
        }
        return mapping;
    }

    private static final class Mapping {
        final Class<?> type;
        final String table;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
        Field key;
        String keyColumn;
        boolean autoIncrement;

        Mapping(Class<?> type) {
            this.type = type;
            Table table = type.getAnnotation(Table.class);
            this.table = table != null ? table.value() : type.getName().replace('.', '_').replace('$', '_');
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || field.isSynthetic() || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    Column column = field.getAnnotation(Column.class);
                    String name = column != null ? column.value() : field.getName();
                    PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
                    if (primaryKey != null && key == null) {
                        key = field;
                        keyColumn = name;
                        autoIncrement = primaryKey.value() == AssignType.AUTO_INCREMENT;
                    }
                    fields.add(field);
                    columns.add(name);
                }
            }
        }

        Object newInstance() {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(type.getName() + " needs a constructor without arguments", e);
            }
        }

        /**
         * Tables are only ever made with CREATE TABLE IF NOT EXISTS, so a table already on disk
         * keeps its old columns when its class gains a field. The real LiteOrm adds columns for
         * new fields to an existing table.
         */
        String createSql() {
            StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table)).append(" (");
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(quote(columns.get(i))).append(' ').append(sqlType(field.getType()));
                if (field == key) {
                    sb.append(autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                if (field.isAnnotationPresent(Unique.class)) {
                    sb.append(" UNIQUE");
                }
                Default value = field.getAnnotation(Default.class);
                if (value != null) {
                    sb.append(" DEFAULT '").append(value.value().replace("'", "''")).append('\'');
                }
            }
            return sb.append(')').toString();
        }

        ContentValues values(Object entity, boolean withoutKey) {
            ContentValues values = new ContentValues();
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                if (withoutKey && field == key) {
                    continue;
                }
                putValue(values, columns.get(i), toSql(get(field, entity)));
            }
            return values;
        }
    }

    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    // ---- values ----

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class || type.isEnum()) {
            return "TEXT";
        }
        return "BLOB";
    }

    /** The field's value as SQLite keeps it: a number, text, bytes or null. */
    private static Object toSql(Object value) {
        if (value == null || value instanceof String || value instanceof Long || value instanceof Integer
                || value instanceof Short || value instanceof Byte || value instanceof Double
                || value instanceof Float || value instanceof byte[]) {
            return value;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException("cannot store " + value.getClass().getName(), e);
        }
    }

    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, ((Number) value).longValue());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void readField(Cursor cursor, int index, Field field, Object entity) {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                set(field, entity, null);
            }
            return;
        }
        Object value;
        if (type == String.class) {
            value = cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            value = cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            value = cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            value = cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            value = (byte) cursor.getInt(index);
        } else if (type == boolean.class || type == Boolean.class) {
            value = cursor.getInt(index) != 0;
        } else if (type == double.class || type == Double.class) {
            value = cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            value = cursor.getFloat(index);
        } else if (type == char.class || type == Character.class) {
            String text = cursor.getString(index);
            value = text.isEmpty() ? '\0' : text.charAt(0);
        } else if (type == Date.class) {
            value = new Date(cursor.getLong(index));
        } else if (type.isEnum()) {
            value = Enum.valueOf((Class<Enum>) type, cursor.getString(index));
        } else if (type == byte[].class) {
            value = cursor.getBlob(index);
        } else {
            try {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(index)));
                value = in.readObject();
                in.close();
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + field, e);
            }
        }
        set(field, entity, value);
    }

    private static String[] strings(Object[] args) {
        if (args == null) {
            return null;
        }
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object value = toSql(args[i]);
            strings[i] = value == null ? null : value.toString();
        }
        return strings;
    }

    private static boolean isZero(Object value) {
        return value == null || (value instanceof Number && ((Number) value).longValue() == 0);
    }

    private static void setKey(Field field, Object entity, long rowId) {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            set(field, entity, (int) rowId);
        } else if (type == long.class || type == Long.class) {
            set(field, entity, rowId);
        } else if (type == String.class) {
            set(field, entity, String.valueOf(rowId));
        }
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object entity, Object value) {
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
