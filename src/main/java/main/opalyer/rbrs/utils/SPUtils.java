/*
 * Wraps one private SharedPreferences file, opened by name in the constructor. Every put goes
 * through the single kept Editor and calls apply, which updates memory at once and writes to disk
 * in the background. Getters read the file and return the caller's default when a key is absent.
 */
package main.opalyer.rbrs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file. Each put is saved at once (apply); commit() writes
 * synchronously.
 */
public class SPUtils {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public SPUtils(Context context, String spName) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // One Editor serves the object's whole life, so all puts and commit() work on the same
        // pending changes.
        editor = sp.edit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    /**
     * Reading a key with a getter of another type than the one stored throws ClassCastException,
     * as SharedPreferences does.
     */
    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value).apply();
    }

    public float getFloat(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * Writes the file now; true on success.
     */
    public boolean commit() {
        // Every put has already applied its change, so this blocks until the file is written and
        // returns whether the write succeeded.
        return editor.commit();
    }
}
