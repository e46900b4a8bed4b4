/*
 * Maps MyVideosBean entities to the MY_VIDEOS_BEAN table, which is an _id key plus a VIDEO_ID text
 * column. StringColumnDao handles statement binding and cursor reading and calls these overrides
 * to build an entity and to get or set its key and video id.
 */
package com.obdator.mylibrary.utils.db;

import com.obdator.mylibrary.utils.db.bean.MyVideosBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_VIDEOS_BEAN".
 */
public class MyVideosBeanDao extends StringColumnDao<MyVideosBean> {

    public static final String TABLENAME = "MY_VIDEOS_BEAN";

    /**
     * Properties of entity MyVideosBean.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 is the text column, bound at index 2 and read at offset + 1 by
         * StringColumnDao.
         */
        public final static Property VideoId = new Property(1, String.class, "videoId", false, "VIDEO_ID");
    }

    public MyVideosBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // "VIDEO_ID" must match the column in Properties.VideoId, or property queries point at a
        // column the table lacks.
        createTable(db, ifNotExists, TABLENAME, "VIDEO_ID");
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected MyVideosBean create(Long id, String value) {
        return new MyVideosBean(id, value);
    }

    @Override
    protected String value(MyVideosBean entity) {
        return entity.getVideoId();
    }

    @Override
    protected void setValue(MyVideosBean entity, String value) {
        entity.setVideoId(value);
    }

    @Override
    public Long getKey(MyVideosBean entity) {
        // Null for a null entity and for one never inserted; bindValues then leaves _id NULL so
        // SQLite picks it.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected void setKey(MyVideosBean entity, Long key) {
        // Also called after insert with the new rowid, which ties the entity to its row for later
        // updates.
        entity.setId(key);
    }
}
