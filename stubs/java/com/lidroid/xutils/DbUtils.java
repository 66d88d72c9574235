/*
 * Stand-in for xUtils 2.x DbUtils (not served by any registry): keeps annotated entities in an
 * Android SQLite database, one table per class. A table is created on the first save/saveOrUpdate;
 * on a missing table find* gives null, count 0, and update/delete do nothing. Columns are the
 * non-static, non-@Transient fields of a storable type (@Column names them, else the field name);
 * the id is the @Id field, else the field "id", auto-incremented when it is an int/long
 * without @NoAutoIncrement (0 counts as unset; new ids are written back). The storable types are
 * the entities' own: String (TEXT), int/long and Date (INTEGER). Values are bound as parameters;
 * failures come out as DbException.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private interface Work {
        void run() throws Exception;
    }

    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();
    private static final Map<Class<?>, Entity> ENTITIES = new ConcurrentHashMap<>();

    private final SQLiteDatabase database;
    private boolean allowTransaction;
    private boolean debug;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * One instance per database file. When the stored version is neither 0 (new file) nor
     * dbVersion, the listener is called before the new version is stored.
     */
    public static synchronized DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        String path = context.getDatabasePath(dbName).getPath();
        DbUtils db = INSTANCES.get(path);
        if (db == null) {
            db = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            INSTANCES.put(path, db);
        }
        int oldVersion = db.database.getVersion();
        if (oldVersion != dbVersion) {
            // With no listener, nothing runs here before the new version is stored, whereas xUtils
            // then drops every table of the database.
            if (oldVersion != 0 && listener != null) {
                listener.onUpgrade(db, oldVersion, dbVersion);
            }
            db.database.setVersion(dbVersion);
        }
        return db;
    }

    /** When allowed, each write call runs in one transaction. */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    /** When set, every SQL statement is logged. */
    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Entity e = entity(selector.getEntityType());
        try {
            if (!tableExists(e)) {
                return null;
            }
            List<T> list = new ArrayList<>();
            try (Cursor c = query(selector.toSqlInfo(e.name, "*"))) {
                while (c.moveToNext()) {
                    list.add((T) e.read(c));
                }
            }
            return list;
        } catch (Exception ex) {
            throw new DbException(ex);
        }
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = findAll(selector.limit(1));
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        return findFirst(Selector.from(entityType).where(entity(entityType).idColumn, "=", idValue));
    }

    public long count(Class<?> entityType) throws DbException {
        return count(Selector.from(entityType));
    }

    public long count(Selector selector) throws DbException {
        Entity e = entity(selector.getEntityType());
        try {
            if (!tableExists(e)) {
                return 0;
            }
            try (Cursor c = query(selector.toSqlInfo(e.name, "COUNT(*)"))) {
                return c.moveToFirst() ? c.getLong(0) : 0;
            }
        } catch (Exception ex) {
            throw new DbException(ex);
        }
    }

    /** Inserts the entity; an auto id is left to the database and written back. */
    public void save(final Object entity) throws DbException {
        final Entity e = entity(entity.getClass());
        write(() -> {
            createTable(e);
            insert(e, entity, "INSERT");
        });
    }

    /** Auto id: updates the row when the id is set, else inserts. Other ids: REPLACE INTO. */
    public void saveOrUpdate(final Object entity) throws DbException {
        final Entity e = entity(entity.getClass());
        write(() -> {
            createTable(e);
            if (!e.autoId) {
                insert(e, entity, "REPLACE");
            } else if (e.idValue(entity) == null) {
                insert(e, entity, "INSERT");
            } else {
                update(e, entity, WhereBuilder.b(e.idColumn, "=", e.idValue(entity)));
            }
        });
    }

    /** Writes every column but the id into the rows the where matches. */
    public void update(final Object entity, final WhereBuilder where) throws DbException {
        final Entity e = entity(entity.getClass());
        write(() -> {
            if (tableExists(e)) {
                update(e, entity, where);
            }
        });
    }

    /** Updates each entity's row by its id. */
    public void updateAll(final List<?> entities) throws DbException {
        write(() -> {
            for (Object entity : entities) {
                Entity e = entity(entity.getClass());
                if (tableExists(e)) {
                    update(e, entity, WhereBuilder.b(e.idColumn, "=", e.idValue(entity)));
                }
            }
        });
    }

    public void delete(Object entity) throws DbException {
        Entity e = entity(entity.getClass());
        delete(entity.getClass(), WhereBuilder.b(e.idColumn, "=", e.idValue(entity)));
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        delete(entityType, WhereBuilder.b(entity(entityType).idColumn, "=", idValue));
    }

    public void delete(Class<?> entityType, final WhereBuilder where) throws DbException {
        final Entity e = entity(entityType);
        write(() -> {
            if (tableExists(e)) {
                execute("DELETE FROM \"" + e.name + "\" WHERE " + where, where.getBindArgs(), false);
            }
        });
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        final Entity e = entity(entityType);
        write(() -> {
            if (tableExists(e)) {
                execute("DELETE FROM \"" + e.name + '"', new Object[0], false);
            }
        });
    }

    public void dropTable(Class<?> entityType) throws DbException {
        final Entity e = entity(entityType);
        write(() -> exec("DROP TABLE IF EXISTS \"" + e.name + '"'));
    }

    public Cursor execQuery(SqlInfo sqlInfo) throws DbException {
        try {
            return query(sqlInfo);
        } catch (RuntimeException ex) {
            throw new DbException(ex);
        }
    }

    private Cursor query(SqlInfo sqlInfo) {
        log(sqlInfo.sql);
        return database.rawQuery(sqlInfo.sql, strings(sqlInfo.bindArgs));
    }

    private void write(Work work) throws DbException {
        try {
            if (!allowTransaction) {
                work.run();
                return;
            }
            database.beginTransaction();
            try {
                work.run();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception ex) {
            throw new DbException(ex);
        }
    }

    /** verb INSERT or REPLACE; an auto id is left out and the new row id written back. */
    private void insert(Entity e, Object entity, String verb) throws IllegalAccessException {
        Map<String, Object> values = e.values(entity, !e.autoId);
        StringBuilder sql = new StringBuilder(verb).append(" INTO \"").append(e.name).append("\" (");
        StringBuilder marks = new StringBuilder();
        for (String column : values.keySet()) {
            sql.append(marks.length() == 0 ? "\"" : ", \"").append(column).append('"');
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        sql.append(") VALUES (").append(marks).append(')');
        long rowId = execute(sql.toString(), values.values().toArray(), true);
        if (e.autoId) {
            e.id.set(entity, isInt(e.id.getType()) ? (Object) (int) rowId : (Object) rowId);
        }
    }

    private void update(Entity e, Object entity, WhereBuilder where) {
        Map<String, Object> values = e.values(entity, false);
        StringBuilder sql = new StringBuilder("UPDATE \"").append(e.name).append("\" SET ");
        String separator = "\"";
        for (String column : values.keySet()) {
            sql.append(separator).append(column).append("\" = ?");
            separator = ", \"";
        }
        List<Object> args = new ArrayList<>(values.values());
        args.addAll(Arrays.asList(where.getBindArgs()));
        execute(sql.append(" WHERE ").append(where).toString(), args.toArray(), false);
    }

    /** Runs one statement with bound values: the new row id for an insert, else the rows changed. */
    private long execute(String sql, Object[] args, boolean insert) {
        log(sql);
        try (SQLiteStatement statement = database.compileStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                DatabaseUtils.bindObjectToProgram(statement, i + 1, toStored(args[i]));
            }
            return insert ? statement.executeInsert() : statement.executeUpdateDelete();
        }
    }

    private boolean tableExists(Entity e) {
        try (Cursor c = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{e.name})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    private void createTable(Entity e) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(e.name).append("\" (\"")
                .append(e.idColumn).append("\" ").append(sqlType(e.id.getType()))
                .append(e.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
        for (Map.Entry<String, Field> column : e.columns.entrySet()) {
            sql.append(", \"").append(column.getKey()).append("\" ").append(sqlType(column.getValue().getType()));
        }
        exec(sql.append(')').toString());
    }

    private void exec(String sql) {
        log(sql);
        database.execSQL(sql);
    }

    private void log(String sql) {
        if (debug) {
            Log.d("DbUtils", sql);
        }
    }

    private static String[] strings(Object... values) {
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = String.valueOf(toStored(values[i]));
        }
        return result;
    }

    private static Object toStored(Object value) {
        return value instanceof Date ? ((Date) value).getTime() : value;
    }

    /** The column type of a storable field type, or null when the type is not stored. */
    static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        return isInt(t) || isLong(t) || t == Date.class ? "INTEGER" : null;
    }

    private static boolean isInt(Class<?> t) {
        return t == int.class || t == Integer.class;
    }

    private static boolean isLong(Class<?> t) {
        return t == long.class || t == Long.class;
    }

    private static Entity entity(Class<?> type) {
        Entity e = ENTITIES.get(type);
        if (e == null) {
            e = new Entity(type);
            ENTITIES.put(type, e);
        }
        return e;
    }

    /** How one class maps onto its table. */
    private static final class Entity {
        final String name;
        final Constructor<?> constructor;
        final Field id;
        final String idColumn;
        final boolean autoId;
        /** Column name to field, without the id. */
        final Map<String, Field> columns = new LinkedHashMap<>();

        Entity(Class<?> type) {
            Table table = type.getAnnotation(Table.class);
            name = table != null ? table.name() : type.getSimpleName();
            Field idField = null;
            Field named = null;
            List<Field> fields = new ArrayList<>();
            // Only fields declared on the class itself are read, so inherited fields are not
            // stored in this stub, whereas xUtils also maps the fields of superclasses.
            for (Field f : type.getDeclaredFields()) {
                // Fields of any other type, such as boolean, float or double, are skipped here and
                // never stored, whereas xUtils stores them through its column converters.
                if (Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(Transient.class)
                        || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
                if (idField == null && f.isAnnotationPresent(Id.class)) {
                    idField = f;
                } else if (named == null && "id".equals(f.getName())) {
                    named = f;
                }
            }
            idField = idField != null ? idField : named;
            if (idField == null) {
                throw new IllegalArgumentException(type + " has no id field");
            }
            id = idField;
            idColumn = column(id);
            autoId = (isInt(id.getType()) || isLong(id.getType())) && !id.isAnnotationPresent(NoAutoIncrement.class);
            for (Field f : fields) {
                if (f != id) {
                    columns.put(column(f), f);
                }
            }
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException ex) {
                throw new IllegalArgumentException(type + " has no no-argument constructor", ex);
            }
        }

        static Object get(Field f, Object entity) {
            try {
                return f.get(entity);
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }

        static String column(Field f) {
            Column column = f.getAnnotation(Column.class);
            return column != null ? column.column() : f.getName();
        }

        /** The id's value; an auto id of 0 counts as unset (null). */
        Object idValue(Object entity) {
            Object value = get(id, entity);
            return autoId && value != null && ((Number) value).longValue() == 0 ? null : value;
        }

        /** The entity's column values, with or without the id. */
        Map<String, Object> values(Object entity, boolean withId) {
            Map<String, Object> values = new LinkedHashMap<>();
            if (withId) {
                values.put(idColumn, get(id, entity));
            }
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                values.put(column.getKey(), get(column.getValue(), entity));
            }
            return values;
        }

        Object read(Cursor c) throws Exception {
            Object entity = constructor.newInstance();
            read(c, idColumn, id, entity);
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                read(c, column.getKey(), column.getValue(), entity);
            }
            return entity;
        }

        private static void read(Cursor c, String column, Field f, Object entity) throws IllegalAccessException {
            int i = c.getColumnIndex(column);
            if (i < 0) {
                return;
            }
            Class<?> t = f.getType();
            if (c.isNull(i)) {
                if (!t.isPrimitive()) {
                    f.set(entity, null);
                }
            } else if (t == String.class) {
                f.set(entity, c.getString(i));
            } else if (isInt(t)) {
                f.set(entity, c.getInt(i));
            } else if (isLong(t)) {
                f.set(entity, c.getLong(i));
            } else {
                f.set(entity, new Date(c.getLong(i)));
            }
        }
    }
}
