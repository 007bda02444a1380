// Stand-in for LitePal's DataSupport (not served). Each subclass is stored in its own SQLite table
// (the lower-case class name) made and widened on first use: an `id` INTEGER primary key plus one
// column per field (lower-case field name) of the class and its supertypes up to DataSupport that
// is not static, transient or @Column(ignore = true) and holds a number, boolean, char, String or
// Date (a Date as epoch milliseconds); fields of other types are not stored. An int/long field
// named id mirrors the row id. Condition values are always bound as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DataSupport {

    private static final Map<Class<?>, Map<String, Field>> COLUMNS = new HashMap<>();
    private static final Set<Class<?>> CHECKED = new HashSet<>();
    private static SQLiteDatabase sCheckedDb;
    private static final Map<Class<?>, Object> ZERO = new HashMap<>();

    static {
        ZERO.put(boolean.class, false);
        ZERO.put(char.class, '\0');
        ZERO.put(byte.class, (byte) 0);
        ZERO.put(short.class, (short) 0);
        ZERO.put(int.class, 0);
        ZERO.put(long.class, 0L);
        ZERO.put(float.class, 0f);
        ZERO.put(double.class, 0d);
    }

    /** Row id of this object's row; 0 while unsaved. Transient, so JSON mappers leave it out. */
    private transient long baseObjId;

    public boolean save() {
        Class<?> cls = getClass();
        try {
            SQLiteDatabase db = db(cls);
            List<Object> values = new ArrayList<>();
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            StringBuilder sets = new StringBuilder();
            for (Map.Entry<String, Field> column : columns(cls).entrySet()) {
                values.add(sqlValue(column.getValue().get(this)));
                String sep = names.length() == 0 ? "" : ",";
                names.append(sep).append('"').append(column.getKey()).append('"');
                marks.append(sep).append('?');
                sets.append(sep).append('"').append(column.getKey()).append("\"=?");
            }
            if (baseObjId > 0) {
                if (values.isEmpty()) {
                    return true;
                }
                try (SQLiteStatement update = statement(db, "UPDATE " + table(cls) + " SET " + sets + " WHERE id=" + baseObjId, values)) {
                    if (update.executeUpdateDelete() > 0) {
                        return true;
                    }
                }
            }
            String insert = values.isEmpty() ? "INSERT INTO " + table(cls) + " DEFAULT VALUES"
                    : "INSERT INTO " + table(cls) + " (" + names + ") VALUES (" + marks + ")";
            try (SQLiteStatement statement = statement(db, insert, values)) {
                setBaseObjId(statement.executeInsert());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Updates every row matching the conditions with this object's values, or saves it if none does. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        Class<?> cls = getClass();
        long[] ids;
        try (Cursor cursor = db(cls).query(table(cls), new String[]{"id"}, selection(conditions), args(conditions),
                null, null, null)) {
            ids = new long[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                ids[i] = cursor.getLong(0);
            }
        }
        if (ids.length == 0) {
            setBaseObjId(0);
            return save();
        }
        for (long id : ids) {
            setBaseObjId(id);
            if (!save()) {
                return false;
            }
        }
        return true;
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return where(conditions).count(modelClass) > 0;
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(table(modelClass), selection(conditions), args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return db(modelClass).update(table(modelClass), values, selection(conditions), args(conditions));
    }

    public static UpdateOrDeleteExecutor updateAllAsync(final Class<?> modelClass, final ContentValues values,
                                                        final String... conditions) {
        return new UpdateOrDeleteExecutor(() -> updateAll(modelClass, values, conditions));
    }

    /** Forgets the rows of these objects, so that saving them again inserts new rows. */
    public static <T extends DataSupport> void markAsDeleted(Collection<T> collection) {
        for (T model : collection) {
            ((DataSupport) model).baseObjId = 0;
        }
    }

    public static <T extends DataSupport> boolean saveAll(Collection<T> collection) {
        if (collection.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = db(collection.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (T model : collection) {
                if (!model.save()) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    private void setBaseObjId(long id) {
        baseObjId = id;
        Field idField = idField(getClass());
        if (idField != null && id > 0) {
            try {
                if (idField.getType() == long.class || idField.getType() == Long.class) {
                    idField.set(this, id);
                } else {
                    idField.set(this, (int) id);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---- mapping shared with ClusterQuery ----

    static String table(Class<?> cls) {
        return '"' + cls.getSimpleName().toLowerCase(Locale.ROOT) + '"';
    }

    static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The database, with the class's table made and given any missing columns. */
    static synchronized SQLiteDatabase db(Class<?> cls) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != sCheckedDb) {
            sCheckedDb = db;
            CHECKED.clear();
        }
        if (CHECKED.add(cls)) {
            String table = table(cls);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> existing = new HashSet<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
                }
            }
            // Columns are only ever added here. A column whose field was removed, or whose Java
            // type changed, stays in the table as it was. LitePal itself builds its tables from
            // the mapping list and version number in litepal.xml, and on an upgrade it can also
            // drop or change columns.
            for (Map.Entry<String, Field> column : columns(cls).entrySet()) {
                if (!existing.contains(column.getKey())) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + column.getKey() + "\" " + sqlType(column.getValue().getType()));
                }
            }
        }
        return db;
    }

    /** A new object of the class (built through its shortest constructor) holding the cursor's row. */
    static <T> T load(Class<T> cls, Cursor cursor) {
        T model = instantiate(cls);
        try {
            for (Map.Entry<String, Field> column : columns(cls).entrySet()) {
                int index = cursor.getColumnIndex(column.getKey());
                if (index >= 0) {
                    read(model, column.getValue(), cursor, index);
                }
            }
            ((DataSupport) model).setBaseObjId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return model;
    }

    private static synchronized Map<String, Field> columns(Class<?> cls) {
        Map<String, Field> columns = COLUMNS.get(cls);
        if (columns == null) {
            columns = new LinkedHashMap<>();
            for (Class<?> c = cls; c != null && c != DataSupport.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    String name = field.getName().toLowerCase(Locale.ROOT);
                    Column column = field.getAnnotation(Column.class);
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || (column != null && column.ignore()) || sqlType(field.getType()) == null
                            || name.equals("id") || columns.containsKey(name)) {
                        continue;
                    }
                    field.setAccessible(true);
                    columns.put(name, field);
                }
            }
            COLUMNS.put(cls, columns);
        }
        return columns;
    }

    private static Field idField(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (field.getName().equalsIgnoreCase("id") && !Modifier.isStatic(field.getModifiers())
                        && (type == int.class || type == long.class || type == Integer.class || type == Long.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        } else if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        } else if (type == int.class || type == long.class || type == short.class || type == byte.class
                || type == boolean.class || type == Integer.class || type == Long.class || type == Short.class
                || type == Byte.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        return null;
    }

    /** The value as SQLite stores it: a Long, Double, String or null. */
    private static Object sqlValue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        } else if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        } else if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value == null ? null : value.toString();
    }

    private static SQLiteStatement statement(SQLiteDatabase db, String sql, List<Object> values) {
        SQLiteStatement statement = db.compileStatement(sql);
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof Long) {
                statement.bindLong(i + 1, (Long) value);
            } else if (value instanceof Double) {
                statement.bindDouble(i + 1, (Double) value);
            } else {
                statement.bindString(i + 1, (String) value);
            }
        }
        return statement;
    }

    private static void read(Object model, Field field, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(model, null);
            }
        } else if (type == String.class) {
            field.set(model, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(model, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(model, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
            field.set(model, cursor.getShort(index));
        } else if (type == byte.class || type == Byte.class) {
            field.set(model, (byte) cursor.getInt(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(model, cursor.getInt(index) != 0);
        } else if (type == double.class || type == Double.class) {
            field.set(model, cursor.getDouble(index));
        } else if (type == float.class || type == Float.class) {
            field.set(model, cursor.getFloat(index));
        } else if (type == Date.class) {
            field.set(model, new Date(cursor.getLong(index)));
        } else {
            String text = cursor.getString(index);
            field.set(model, text.isEmpty() ? '\0' : text.charAt(0));
        }
    }

    private static <T> T instantiate(Class<T> cls) {
        Constructor<?>[] constructors = cls.getDeclaredConstructors();
        Arrays.sort(constructors, (a, b) -> a.getParameterTypes().length - b.getParameterTypes().length);
        for (Constructor<?> constructor : constructors) {
            Class<?>[] types = constructor.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i].isPrimitive() ? ZERO.get(types[i]) : null;
            }
            try {
                constructor.setAccessible(true);
                return cls.cast(constructor.newInstance(args));
            } catch (ReflectiveOperationException | RuntimeException e) {
                // try the next constructor
            }
        }
        throw new IllegalStateException("cannot instantiate " + cls.getName());
    }
}
