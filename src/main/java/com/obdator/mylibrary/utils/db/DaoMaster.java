/*
 * Builds the greenDAO schema of six local tables, each with an _id key and one text column. The
 * static createAllTables and dropAllTables run each DAO's table statement, the constructor
 * registers the six DAO classes with the base class, which fills daoConfigMap, and newSession
 * hands that map to a DaoSession. OpenHelper ties creation and upgrade of the SQLite file to these
 * same methods.
 */
package com.obdator.mylibrary.utils.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the local database: its schema version, its tables and new sessions.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed both to the base class and to OpenHelper; raising it sends an existing database
     * through onUpgrade, which wipes all stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        VideoPlayTypeDao.createTable(db, ifNotExists);
        SerachValueBeanDao.createTable(db, ifNotExists);
        MyFansBeanDao.createTable(db, ifNotExists);
        MyFollowsBeanDao.createTable(db, ifNotExists);
        MyLoveVideosDao.createTable(db, ifNotExists);
        MyVideosBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        VideoPlayTypeDao.dropTable(db, ifExists);
        SerachValueBeanDao.dropTable(db, ifExists);
        MyFansBeanDao.dropTable(db, ifExists);
        MyFollowsBeanDao.dropTable(db, ifExists);
        MyLoveVideosDao.dropTable(db, ifExists);
        MyVideosBeanDao.dropTable(db, ifExists);
    }

    /**
     * Every DAO that DaoSession looks up must be registered here, since the session reads each
     * config from daoConfigMap by class.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(VideoPlayTypeDao.class);
        registerDaoClass(SerachValueBeanDao.class);
        registerDaoClass(MyFansBeanDao.class);
        registerDaoClass(MyFollowsBeanDao.class);
        registerDaoClass(MyLoveVideosDao.class);
        registerDaoClass(MyVideosBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key for the session's life, so loading the same
        // row twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first use; a newer schema drops and recreates them.
     */
    public static class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false because the tables are new at this point, so a plain CREATE TABLE is used.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops with IF EXISTS so an upgrade still works when a table is missing, then
            // recreates empty tables; rows are not carried over.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
