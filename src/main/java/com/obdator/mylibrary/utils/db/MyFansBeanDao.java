/*
 * Maps MyFansBean entities to the MY_FANS_BEAN table, whose single text column is USER_ID.
 * StringColumnDao does all statement binding and cursor reading. This class only supplies the
 * table and column names and how to build an entity and get or set its key and value.
 */
package com.obdator.mylibrary.utils.db;

import com.obdator.mylibrary.utils.db.bean.MyFansBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_FANS_BEAN".
 */
public class MyFansBeanDao extends StringColumnDao<MyFansBean> {

    public static final String TABLENAME = "MY_FANS_BEAN";

    /**
     * Properties of entity MyFansBean.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the _id key, matching the cursor offset StringColumnDao reads the key from.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
    }

    public MyFansBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // "USER_ID" must equal the column in Properties.UserId, or queries built on that property
        // name a column the table does not have.
        createTable(db, ifNotExists, TABLENAME, "USER_ID");
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected MyFansBean create(Long id, String value) {
        return new MyFansBean(id, value);
    }

    @Override
    protected String value(MyFansBean entity) {
        return entity.getUserId();
    }

    @Override
    protected void setValue(MyFansBean entity, String value) {
        entity.setUserId(value);
    }

    @Override
    public Long getKey(MyFansBean entity) {
        // A null entity and an unsaved one both give null, which hasKey treats as having no key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected void setKey(MyFansBean entity, Long key) {
        entity.setId(key);
    }
}
