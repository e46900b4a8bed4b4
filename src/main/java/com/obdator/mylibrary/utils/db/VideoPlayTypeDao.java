/*
 * Maps VideoPlayType entities to the VIDEO_PLAY_TYPE table, which has an _id key and a
 * VIDEO_STORAGE_ID text column. StringColumnDao binds statements and reads cursors, calling these
 * overrides to build an entity and to get or set its key and stored id.
 */
package com.obdator.mylibrary.utils.db;

import com.obdator.mylibrary.utils.db.bean.VideoPlayType;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_PLAY_TYPE".
 */
public class VideoPlayTypeDao extends StringColumnDao<VideoPlayType> {

    public static final String TABLENAME = "VIDEO_PLAY_TYPE";

    /**
     * Properties of entity VideoPlayType.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 is the text column, bound at index 2 and read at offset + 1 by
         * StringColumnDao.
         */
        public final static Property VideoStorageId = new Property(1, String.class, "videoStorageId", false, "VIDEO_STORAGE_ID");
    }

    public VideoPlayTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // "VIDEO_STORAGE_ID" has to match the column in Properties.VideoStorageId, or queries on
        // that property fail.
        createTable(db, ifNotExists, TABLENAME, "VIDEO_STORAGE_ID");
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected VideoPlayType create(Long id, String value) {
        return new VideoPlayType(id, value);
    }

    @Override
    protected String value(VideoPlayType entity) {
        return entity.getVideoStorageId();
    }

    @Override
    protected void setValue(VideoPlayType entity, String value) {
        entity.setVideoStorageId(value);
    }

    @Override
    public Long getKey(VideoPlayType entity) {
        // Gives null for a null entity and for one not yet inserted; bindValues then leaves _id
        // NULL for SQLite to assign.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected void setKey(VideoPlayType entity, Long key) {
        // Also receives the rowid after insert, which links the entity to its row.
        entity.setId(key);
    }
}
