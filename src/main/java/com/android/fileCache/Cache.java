/*
 * Stores and reads a fixed set of typed settings in one private SharedPreferences file. Each
 * constant pairs a key with a default, and the type of that default decides whether the value is
 * read as a boolean or as a string.
 */
package com.android.fileCache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed keys kept in the app's SharedPreferences: the login flag and name, whether the feed may
 * play, and whether the wallet shows its balances.
 */
public final class Cache<T> {

    public static final Cache<Boolean> LOGINTYPE = new Cache<>("LOGINTYPE", false);
    public static final Cache<Boolean> CANPLAY = new Cache<>("CANPLAY", true);
    public static final Cache<Boolean> SHOWMONEYKEY = new Cache<>("SHOWMONEYKEY", true);
    public static final Cache<String> USERLOGINNAME = new Cache<>("USERLOGINNAME", "");

    private static final String FILE = "fileCache";
    private final String key;
    private final T defaultValue;

    private Cache(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    private static SharedPreferences preferences(Context context) {
        // The file is always opened through the application context, so a caller may pass an
        // Activity or a Fragment's context and still reach the same file.
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public T getValue(Context context) {
        SharedPreferences preferences = preferences(context);
        // The branch follows the default's type, not the stored one. If the key holds the other
        // type, getBoolean or getString throws ClassCastException.
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defaultValue));
        }
        return (T) preferences.getString(key, (String) defaultValue);
    }

    public void putValue(T value, Context context) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any value that is not a Boolean is cast to String, so only Boolean and String keys
            // can be written.
            editor.putString(key, (String) value);
        }
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so a getValue right after this sees the new value.
        editor.apply();
    }
}
