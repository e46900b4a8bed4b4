/*
 * Binds MyFollowsBean entities to the MY_FOLLOWS_BEAN table, made of an _id key and a USER_ID text
 * column. Reading and binding live in StringColumnDao, which calls the overrides here to make an
 * entity from a key and text and to get or set either field.
 */
package com.obdator.mylibrary.utils.db;

import com.obdator.mylibrary.utils.db.bean.MyFollowsBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_FOLLOWS_BEAN".
 */
public class MyFollowsBeanDao extends StringColumnDao<MyFollowsBean> {

    public static final String TABLENAME = "MY_FOLLOWS_BEAN";

    /**
     * Properties of entity MyFollowsBean.
     */
    public static class Properties {
        /**
         * Ordinal 0 and column _id match the key slot StringColumnDao binds at index 1 and reads
         * at the cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
    }

    public MyFollowsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The column passed here has to equal the one in Properties.UserId, or property queries
        // miss it.
        createTable(db, ifNotExists, TABLENAME, "USER_ID");
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected MyFollowsBean create(Long id, String value) {
        return new MyFollowsBean(id, value);
    }

    @Override
    protected String value(MyFollowsBean entity) {
        return entity.getUserId();
    }

    @Override
    protected void setValue(MyFollowsBean entity, String value) {
        entity.setUserId(value);
    }

    @Override
    public Long getKey(MyFollowsBean entity) {
        // Returns null both for a null entity and for one never inserted; bindValues then leaves
        // _id NULL so SQLite assigns one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected void setKey(MyFollowsBean entity, Long key) {
        entity.setId(key);
    }
}
