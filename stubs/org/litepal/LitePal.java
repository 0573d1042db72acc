// Replacement for LitePal (not served by any registry): a small ORM over Android's SQLite. The
// database is described by assets/litepal.xml (dbname, version, mapped classes); each mapped class
// gets a table named after its lower-cased simple name, with one column per non-static field.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds its SQLiteOpenHelper lazily on the first query, so initialize must run first, and reads
 * dbname, version and the mapping entries from assets/litepal.xml at that point. find then turns
 * each cursor row into a new instance through the no-argument constructor, matching columns to
 * fields by name.
 */
public class LitePal {
    private static Context appContext;
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        helper = null;
    }

    public static Query order(String orderBy) {
        return new Query(orderBy);
    }

    /** A query in the making; find runs it. */
    public static class Query {
        private final String orderBy;

        Query(String orderBy) {
            this.orderBy = orderBy;
        }

        public <T> List<T> find(Class<T> modelClass) {
            String sql = "SELECT * FROM " + tableName(modelClass)
                    + (orderBy != null ? " ORDER BY " + orderBy : "");
            List<T> rows = new ArrayList<>();
            try (Cursor cursor = database().rawQuery(sql, null)) {
                List<Field> fields = columnFields(modelClass);
                while (cursor.moveToNext()) {
                    T row = modelClass.getDeclaredConstructor().newInstance();
                    for (Field field : fields) {
                        int index = cursor.getColumnIndex(field.getName());
                        // A NULL in a primitive field keeps the field's default value.
                        if (index >= 0 && !(cursor.isNull(index) && field.getType().isPrimitive())) {
                            field.set(row, readColumn(cursor, index, field.getType()));
                        }
                    }
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot build " + modelClass.getName() + " from a row", e);
            }
            return rows;
        }
    }

    private static synchronized SQLiteDatabase database() {
        if (appContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (helper == null) {
            Config config = readConfig(appContext);
            helper = new SQLiteOpenHelper(appContext, config.dbName + ".db", null, config.version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db, config.classes);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // Unlike LitePal, which alters existing tables to match the models when the
                    // version rises, this stub only creates tables that are missing, so a newly
                    // added field gets no column in an existing table.
                    createTables(db, config.classes);
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static class Config {
        String dbName;
        int version = 1;
        final List<String> classes = new ArrayList<>();
    }

    private static Config readConfig(Context context) {
        Config config = new Config();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                switch (parser.getName()) {
                    case "dbname":
                        config.dbName = value;
                        break;
                    case "version":
                        config.version = Integer.parseInt(value.trim());
                        break;
                    case "mapping":
                        config.classes.add(parser.getAttributeValue(null, "class"));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read assets/litepal.xml", e);
        }
        if (config.dbName == null || config.dbName.isEmpty()) {
            throw new IllegalStateException("assets/litepal.xml names no dbname");
        }
        return config;
    }

    private static void createTables(SQLiteDatabase db, List<String> classNames) {
        for (String className : classNames) {
            Class<?> modelClass;
            try {
                modelClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Mapped class not found: " + className, e);
            }
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(tableName(modelClass)).append(" (");
            String separator = "";
            for (Field field : columnFields(modelClass)) {
                String name = field.getName();
                sql.append(separator).append(name).append(' ').append(
                        name.equals("id") ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(field.getType()));
                separator = ", ";
            }
            db.execSQL(sql.append(')').toString());
        }
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The non-static fields of a class and its superclasses whose type has a column type. */
    private static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()
                        && sqlType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * Fields of other types that LitePal maps, such as java.util.Date, short or byte[], get no
     * column in this stub and are left unset by find.
     */
    private static String sqlType(Class<?> type) {
        if (type == int.class || type == long.class || type == boolean.class
                || type == Integer.class || type == Long.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        return type == String.class ? "TEXT" : null;
    }

    private static Object readColumn(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return null;
        }
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        return cursor.getString(index);
    }
}
