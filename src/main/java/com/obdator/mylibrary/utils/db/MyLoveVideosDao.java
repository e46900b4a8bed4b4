/*
 * Maps MyLoveVideos entities to the MY_LOVE_VIDEOS table, which holds an _id key and a VIDEOID
 * text column. StringColumnDao binds and reads rows and calls these overrides to build an entity
 * and to get or set its key and video id.
 */
package com.obdator.mylibrary.utils.db;

import com.obdator.mylibrary.utils.db.bean.MyLoveVideos;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_LOVE_VIDEOS".
 */
public class MyLoveVideosDao extends StringColumnDao<MyLoveVideos> {

    public static final String TABLENAME = "MY_LOVE_VIDEOS";

    /**
     * Properties of entity MyLoveVideos.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 is the text column, which StringColumnDao binds at index 2 and reads at offset
         * + 1.
         */
        public final static Property Videoid = new Property(1, String.class, "videoid", false, "VIDEOID");
    }

    public MyLoveVideosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // "VIDEOID" must stay equal to the column in Properties.Videoid for queries on that
        // property to work.
        createTable(db, ifNotExists, TABLENAME, "VIDEOID");
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected MyLoveVideos create(Long id, String value) {
        return new MyLoveVideos(id, value);
    }

    @Override
    protected String value(MyLoveVideos entity) {
        return entity.getVideoid();
    }

    @Override
    protected void setValue(MyLoveVideos entity, String value) {
        entity.setVideoid(value);
    }

    @Override
    public Long getKey(MyLoveVideos entity) {
        // A null entity or a never-inserted one gives null; StringColumnDao then treats the row as
        // having no key yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected void setKey(MyLoveVideos entity, Long key) {
        // Called after insert with the new rowid, so later updates and deletes find the row.
        entity.setId(key);
    }
}
