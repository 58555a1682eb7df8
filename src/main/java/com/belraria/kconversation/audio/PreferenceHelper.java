/*
 * Stores and reads booleans, ints and strings in one private SharedPreferences file, and every key
 * is prefixed with the app's package name. The single INSTANCE opens the file on the first
 * getPrefs call and keeps it in a static field shared by all callers. Each getter and putter goes
 * through getPrefs and prefixedKey, and every write is committed synchronously.
 */
package com.belraria.kconversation.audio;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class PreferenceHelper {
    public static final PreferenceHelper INSTANCE = new PreferenceHelper();
    private static final String PREFS_NAME = "MyPrefs";
    /**
     * Set by the first getPrefs call using whatever context is passed then; after that, contexts
     * only supply the package name for the key prefix.
     */
    private static SharedPreferences sharedPreferences;

    private PreferenceHelper() {}

    @NonNull
    private String prefixedKey(@NonNull Context context, @NonNull String key) {
        // No separator is added, so package "a.b" and key "x" give the stored key "a.bx".
        return context.getPackageName() + key;
    }

    @NonNull
    public SharedPreferences getPrefs(@NonNull Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    // mask 第 3 位表示未传默认值，此时默认为 false
    public static boolean getBoolean$default(PreferenceHelper helper, Context context, String key, boolean defaultValue, int mask, Object unused) {
        // If bit value 4 of mask is set, the passed default is ignored and false is used instead;
        // otherwise defaultValue is passed through.
        return helper.getBoolean(context, key, (mask & 4) != 0 ? false : defaultValue);
    }

    public boolean getBoolean(@NonNull Context context, @NonNull String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(prefixedKey(context, key), defaultValue);
    }

    public int getInt(@NonNull Context context, @NonNull String key) {
        // A key that was never written reads as 0.
        return getPrefs(context).getInt(prefixedKey(context, key), 0);
    }

    @NonNull
    public String getString(@NonNull Context context, @NonNull String key) {
        String value = getPrefs(context).getString(prefixedKey(context, key), "");
        // The fallback for a missing key is already "", and the null check keeps the result
        // non-null in every case.
        return value == null ? "" : value;
    }

    public void putInt(@NonNull Context context, @NonNull String key, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(prefixedKey(context, key), value);
        // commit writes on the calling thread and finishes before returning, so the value is
        // stored by the time putInt returns.
        editor.commit();
    }

    public void putString(@NonNull Context context, @NonNull String key, @NonNull String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(prefixedKey(context, key), value);
        editor.commit();
    }

    public void putBoolean(@NonNull Context context, @NonNull String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(prefixedKey(context, key), value);
        editor.commit();
    }
}
