package com.obdator.mylibrary.utils.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps strings and Serializable objects (such as the logged-in user under "USERINFOS") in
 * SharedPreferences. getInstance(Context) must run once, with the application, before
 * getInstance() is used.
 */
public class SPHelper {

    private static final String FILE = "SPHelper";
    private static SPHelper instance;
    private final Context application;
    private final SharedPreferences preferences;

    private SPHelper(Context application) {
        this.application = application;
        preferences = application.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The helper of this application; a new application (process) gets its own. */
    public static synchronized SPHelper getInstance(Context context) {
        if (context != null && (instance == null || instance.application != context.getApplicationContext())) {
            instance = new SPHelper(context.getApplicationContext());
        }
        return instance;
    }

    public static SPHelper getInstance() {
        return instance;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }

    public void putObject(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot store " + key, e);
        }
        put(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
    }

    /** The object stored under the key, or null when there is none or it no longer reads. */
    public Object getObject(String key) {
        String stored = preferences.getString(key, null);
        if (stored == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
