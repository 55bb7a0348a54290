// Stand-in for afinal's FinalDb, written from the app's callers: one SQLite table per bean class
// (full class name with dots as underscores, an auto-increment "id" column and one untyped
// column per field), created on first use; values are bound as parameters, and the where and
// orderBy text is used as the callers give it.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalDb {

	public interface DbUpdateListener {
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

		void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}

	private final SQLiteDatabase db;
	private final Set<String> tables = new HashSet<String>();

	private FinalDb(Context context, String dbName, int dbVersion, final DbUpdateListener listener) {
		db = new SQLiteOpenHelper(context, dbName, null, dbVersion) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			// With no listener, an upgrade leaves every table as it is, unlike afinal, which drops
			// all its tables when no listener is given.
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				if (listener != null) {
					listener.onUpgrade(db, oldVersion, newVersion);
				}
			}

			@Override
			public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				if (listener != null) {
					listener.onDowngrade(db, oldVersion, newVersion);
				}
			}
		}.getWritableDatabase();
	}

	/**
	 * isDebug is ignored here, whereas afinal's FinalDb logs each SQL statement when it is set.
	 * Each call also opens a new instance, whereas afinal's keeps one FinalDb per database name
	 * and returns it.
	 */
	public static FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion,
			DbUpdateListener listener) {
		return new FinalDb(context, dbName, dbVersion, listener);
	}

	/** Inserts a new row each time; the entity's own id is neither written nor read. */
	public void save(Object entity) {
		db.insertOrThrow(table(entity.getClass()), null, values(entity));
	}

	public void update(Object entity) {
		db.update(table(entity.getClass()), values(entity), "id=?", new String[] { String.valueOf(id(entity)) });
	}

	public void update(Object entity, String strWhere) {
		db.update(table(entity.getClass()), values(entity), strWhere, null);
	}

	public void delete(Object entity) {
		db.delete(table(entity.getClass()), "id=?", new String[] { String.valueOf(id(entity)) });
	}

	public void deleteAll(Class<?> clazz) {
		db.execSQL("DELETE FROM " + table(clazz));
	}

	public void deleteByWhere(Class<?> clazz, String strWhere) {
		db.execSQL("DELETE FROM " + table(clazz) + " WHERE " + strWhere);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return query(clazz, "SELECT * FROM " + table(clazz));
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		return query(clazz, "SELECT * FROM " + table(clazz) + " WHERE " + strWhere);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy) {
		return query(clazz, "SELECT * FROM " + table(clazz) + " WHERE " + strWhere + " ORDER BY " + orderBy);
	}

	private <T> List<T> query(Class<T> clazz, String sql) {
		ArrayList<T> list = new ArrayList<T>();
		Cursor cursor = db.rawQuery(sql, null);
		try {
			while (cursor.moveToNext()) {
				T entity = clazz.getDeclaredConstructor().newInstance();
				for (Field f : fields(clazz, true)) {
					int i = cursor.getColumnIndex(f.getName());
					if (i >= 0 && !cursor.isNull(i)) {
						Class<?> t = f.getType();
						set(f, entity, t == String.class ? cursor.getString(i)
								: t == float.class || t == Float.class || t == double.class || t == Double.class
										? (Object) cursor.getDouble(i) : (Object) cursor.getLong(i));
					}
				}
				list.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	/** The table of a class, created when it does not exist yet. */
	private synchronized String table(Class<?> clazz) {
		String name = clazz.getName().replace('.', '_');
		if (tables.contains(name)) {
			return name;
		}
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[] { name });
		boolean exists;
		try {
			exists = c.moveToFirst();
		} finally {
			c.close();
		}
		if (!exists) {
			StringBuilder sql = new StringBuilder("CREATE TABLE ").append(name)
					.append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field f : fields(clazz, false)) {
				sql.append(", ").append(f.getName());
			}
			db.execSQL(sql.append(')').toString());
		}
		tables.add(name);
		return name;
	}

	private static List<Field> fields(Class<?> clazz, boolean withId) {
		List<Field> list = new ArrayList<Field>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				Class<?> t = f.getType();
				boolean simple = t.isPrimitive() && t != char.class || t == String.class
						|| Number.class.isAssignableFrom(t) || t == Boolean.class;
				if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic() && simple
						&& (withId || !"id".equals(f.getName()))) {
					f.setAccessible(true);
					list.add(f);
				}
			}
		}
		return list;
	}

	private static Field idField(Class<?> clazz) {
		for (Field f : fields(clazz, true)) {
			if ("id".equals(f.getName())) {
				return f;
			}
		}
		return null;
	}

	private static Object id(Object entity) {
		try {
			return idField(entity.getClass()).get(entity);
		} catch (Exception e) {
			throw new IllegalArgumentException("no id in " + entity.getClass().getName(), e);
		}
	}

	private static ContentValues values(Object entity) {
		ContentValues values = new ContentValues();
		try {
			for (Field f : fields(entity.getClass(), false)) {
				Object v = f.get(entity);
				if (v == null) {
					values.putNull(f.getName());
				} else if (v instanceof String) {
					values.put(f.getName(), (String) v);
				} else if (v instanceof Boolean) {
					values.put(f.getName(), (Boolean) v ? 1 : 0);
				} else if (v instanceof Float || v instanceof Double) {
					values.put(f.getName(), ((Number) v).doubleValue());
				} else {
					values.put(f.getName(), ((Number) v).longValue());
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return values;
	}

	/** Sets a field from a String, a long or a double read from the table. */
	private static void set(Field f, Object entity, Object v) throws IllegalAccessException {
		Class<?> t = f.getType();
		if (t == String.class) {
			f.set(entity, String.valueOf(v));
			return;
		}
		Number n = v instanceof Number ? (Number) v : Double.valueOf(String.valueOf(v));
		if (t == int.class || t == Integer.class) {
			f.set(entity, n.intValue());
		} else if (t == long.class || t == Long.class) {
			f.set(entity, n.longValue());
		} else if (t == float.class || t == Float.class) {
			f.set(entity, n.floatValue());
		} else if (t == double.class || t == Double.class) {
			f.set(entity, n.doubleValue());
		} else if (t == short.class || t == Short.class) {
			f.set(entity, n.shortValue());
		} else if (t == byte.class || t == Byte.class) {
			f.set(entity, n.byteValue());
		} else if (t == boolean.class || t == Boolean.class) {
			f.set(entity, n.intValue() != 0);
		}
	}
}
