package com.obdator.mylibrary.utils.db;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Opens the local database of the signed-in user: each user has one named after its number, so
 * the played videos, search history and id lists of one user never mix with another's.
 */
public class DbController {

    @SuppressLint("StaticFieldLeak")
    public static Context mContext;
    private static final String DEFAULT_NAME = "joytok";
    private static String dbName = DEFAULT_NAME;
    private static DbController instance;
    private final Context context;
    private final DaoSession daoSession;

    private DbController(String name) {
        context = mContext;
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(mContext, name + ".db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /** Selects the database named after the user; a change of user opens the other one. */
    public static synchronized void setDBname(String name) {
        String next = name == null || name.isEmpty() ? DEFAULT_NAME : name;
        if (!next.equals(dbName)) {
            dbName = next;
            instance = null;
        }
    }

    public static synchronized DbController getInstance() {
        if (instance == null || instance.context != mContext) {
            instance = new DbController(dbName);
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
