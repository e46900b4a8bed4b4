/*
 * Maps SerachValueBean entities to the SERACH_VALUE_BEAN table: an _id key and a SEARCH_VALUE text
 * column. StringColumnDao does the statement binding and cursor reading. The overrides here only
 * build an entity from a key and text and get or set its fields.
 */
package com.obdator.mylibrary.utils.db;

import com.obdator.mylibrary.utils.db.bean.SerachValueBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SERACH_VALUE_BEAN".
 */
public class SerachValueBeanDao extends StringColumnDao<SerachValueBean> {

    /**
     * The table keeps the spelling SERACH while its column is SEARCH_VALUE; both are what the
     * database stores, so renaming either one changes the schema.
     */
    public static final String TABLENAME = "SERACH_VALUE_BEAN";

    /**
     * Properties of entity SerachValueBean.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 is the text column that StringColumnDao binds at index 2 and reads at offset +
         * 1.
         */
        public final static Property SearchValue = new Property(1, String.class, "searchValue", false, "SEARCH_VALUE");
    }

    public SerachValueBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // "SEARCH_VALUE" must stay equal to the column in Properties.SearchValue.
        createTable(db, ifNotExists, TABLENAME, "SEARCH_VALUE");
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected SerachValueBean create(Long id, String value) {
        return new SerachValueBean(id, value);
    }

    @Override
    protected String value(SerachValueBean entity) {
        return entity.getSearchValue();
    }

    @Override
    protected void setValue(SerachValueBean entity, String value) {
        entity.setSearchValue(value);
    }

    @Override
    public Long getKey(SerachValueBean entity) {
        // A null entity or an unsaved one returns null, which hasKey and bindValues treat as
        // having no key yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected void setKey(SerachValueBean entity, Long key) {
        entity.setId(key);
    }
}
