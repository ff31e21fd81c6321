/*
 * Fields that are other models or collections are neither stored nor loaded, and deleting a row
 * removes no associated rows, unlike LitePal, which maps and cascades associations.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for LitePal's DataSupport (not served by Maven Central): a model class extends it and
 * its rows live in Android's SQLite. Each class gets a table named after it, with an
 * {@code id} key and one column per plain field; conditions are LitePal's form
 * {@code {"clause with ?", arg, ...}}. Only the members this app calls are here.
 */
public class DataSupport {

    private static final String DB_NAME = "litepal.db";
    private static SQLiteOpenHelper helper;
    private static Context helperContext;
    private static final Set<String> createdTables = new HashSet<>();

    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /**
     * A failing field read or table creation throws out of this method, whereas LitePal's save()
     * catches errors and returns false.
     */
    public synchronized boolean save() {
        ContentValues values = valuesOf(this);
        SQLiteDatabase db = database(getClass());
        if (isSaved()) {
            return db.update(table(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table(getClass()), null, values);
        if (id > 0) {
            setId(this, id);
        }
        return id > 0;
    }

    public synchronized boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        List<? extends DataSupport> found = query(getClass(), conditions);
        if (found.isEmpty()) {
            return save();
        }
        for (DataSupport row : found) {
            setId(this, row.baseObjId);
            save();
        }
        return true;
    }

    /**
     * Every column is written, including zeros, false and null, unlike LitePal's update, which
     * skips fields left at default values unless setToDefault marks them.
     */
    public synchronized int update(long id) {
        return database(getClass()).update(table(getClass()), valuesOf(this), "id = ?", new String[]{String.valueOf(id)});
    }

    public synchronized int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = database(getClass()).delete(table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    public static synchronized <T extends DataSupport> boolean saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = database(collection.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (T model : collection) {
                model.save();
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, new String[0]);
        }
        List<T> result = new ArrayList<>();
        for (long id : ids) {
            result.addAll(query(modelClass, new String[]{"id = ?", String.valueOf(id)}));
        }
        return result;
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(table(modelClass), clause(conditions), args(conditions));
    }

    public static synchronized int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return database(modelClass).update(table(modelClass), values, clause(conditions), args(conditions));
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions) {
        List<T> result = new ArrayList<>();
        // Rows always come back ordered by id, whereas LitePal applies no order unless one is
        // given.
        try (Cursor cursor = database(modelClass).query(table(modelClass), null, clause(conditions),
                args(conditions), null, null, "id")) {
            List<Field> fields = columns(modelClass);
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName().toLowerCase());
                    if (index >= 0 && !cursor.isNull(index)) {
                        read(model, field, cursor, index);
                    }
                }
                setId(model, cursor.getLong(cursor.getColumnIndex("id")));
                result.add(model);
            }
        }
        return result;
    }

    private static String clause(String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            return null;
        }
        int marks = 0;
        for (char c : conditions[0].toCharArray()) {
            if (c == '?') marks++;
        }
        if (marks != conditions.length - 1) {
            throw new IllegalArgumentException("The parameters in conditions are incorrect: " + Arrays.toString(conditions));
        }
        return conditions[0];
    }

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static synchronized SQLiteDatabase database(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (helper == null || helperContext != context) {
            helperContext = context;
            createdTables.clear();
            // The database name and version are fixed and upgrades do nothing, unlike LitePal,
            // which reads both from litepal.xml and alters tables when the version rises.
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(modelClass);
        // A table is created only on its first use, so a field added later never becomes a column
        // of an existing table, while LitePal adds such columns on upgrade.
        if (createdTables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(field.getName().toLowerCase()).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class
                || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    private static ContentValues valuesOf(DataSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                String key = field.getName().toLowerCase();
                Object v = field.get(model);
                if (v == null) values.putNull(key);
                else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
                else if (v instanceof Date) values.put(key, ((Date) v).getTime());
                else if (v instanceof byte[]) values.put(key, (byte[]) v);
                else if (v instanceof Number) values.put(key, v.toString());
                else values.put(key, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static void read(Object model, Field field, Cursor cursor, int index) {
        Class<?> type = field.getType();
        try {
            if (type == int.class || type == Integer.class) field.set(model, cursor.getInt(index));
            else if (type == long.class || type == Long.class) field.set(model, cursor.getLong(index));
            else if (type == short.class || type == Short.class) field.set(model, cursor.getShort(index));
            else if (type == boolean.class || type == Boolean.class) field.set(model, cursor.getInt(index) != 0);
            else if (type == float.class || type == Float.class) field.set(model, cursor.getFloat(index));
            else if (type == double.class || type == Double.class) field.set(model, cursor.getDouble(index));
            else if (type == Date.class) field.set(model, new Date(cursor.getLong(index)));
            else if (type == byte[].class) field.set(model, cursor.getBlob(index));
            else if (type == char.class || type == Character.class) field.set(model, cursor.getString(index).charAt(0));
            else field.set(model, cursor.getString(index));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A model needs a constructor without arguments: " + modelClass, e);
        }
    }

    /** Sets the row id, and the model's own {@code id} field where it declares one. */
    private static void setId(Object model, long id) {
        if (model instanceof DataSupport) {
            ((DataSupport) model).baseObjId = id;
        }
        for (Class<?> c = model.getClass(); c != null && c != DataSupport.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("id");
                field.setAccessible(true);
                if (field.getType() == int.class) field.setInt(model, (int) id);
                else if (field.getType() == long.class) field.setLong(model, id);
                return;
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
            }
        }
    }
}
