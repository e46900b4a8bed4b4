/*
 * Shared base for DAOs whose table is an integer _id key plus one TEXT column. Static helpers
 * build the CREATE and DROP statements. Subclasses supply four abstract hooks plus getKey, and the
 * base uses them to bind an entity's two values to statements and to rebuild entities from cursor
 * rows. In a statement _id is index 1 and the text is index 2; in a cursor the key sits at offset
 * and the text at offset + 1.
 */
package com.obdator.mylibrary.utils.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The shape the local tables share: a Long "_id" key and one text column.
 */
public abstract class StringColumnDao<T> extends AbstractDao<T, Long> {

    StringColumnDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    static void createTable(Database db, boolean ifNotExists, String table, String column) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With table "T", column "C" and ifNotExists true, this runs CREATE TABLE IF NOT EXISTS
        // "T" ("_id" INTEGER PRIMARY KEY AUTOINCREMENT ,"C" TEXT);, with names pasted inside
        // double quotes.
        db.execSQL("CREATE TABLE " + constraint + "\"" + table + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"" + column + "\" TEXT);");
    }

    static void dropTable(Database db, boolean ifExists, String table) {
        // With ifExists false, dropping a missing table throws instead of doing nothing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + table + "\"");
    }

    protected abstract T create(Long id, String value);

    protected abstract String value(T entity);

    protected abstract void setValue(T entity, String value);

    protected abstract void setKey(T entity, Long key);

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        // Statements are reused, so clearing first makes a skipped key or value bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = getKey(entity);
        // A null key leaves _id NULL, so SQLite assigns the next id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String value = value(entity);
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        // The same binding as above, for the Android statement type.
        stmt.clearBindings();
        Long id = getKey(entity);
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String value = value(entity);
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads back as null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public T readEntity(Cursor cursor, int offset) {
        // The text column follows the key at offset + 1, and NULL there becomes a null value.
        return create(readKey(cursor, offset), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, T entity, int offset) {
        setKey(entity, readKey(cursor, offset));
        setValue(entity, cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(T entity, long rowId) {
        // Copies SQLite's new rowid into the entity so that later updates and deletes find its
        // row.
        setKey(entity, rowId);
        return rowId;
    }

    @Override
    public boolean hasKey(T entity) {
        // True once the entity has an id, whether it was set by hand or after insert.
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
