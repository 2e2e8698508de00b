/*
 * Reads and writes go through the one APP_TAG_PREFERENCES file, opened in private mode, with int
 * and boolean values keyed by tag.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tagged values kept in one preferences file of the app.
 */
public class SharedPreferencesUtil {
    private static final String PREF_NAME = "APP_TAG_PREFERENCES";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getTagValueInt(Context context, String tag, int defaultValue) {
        // getInt throws ClassCastException if the tag holds another type, such as a boolean stored
        // by setTagEnable under the same tag.
        return getPreferences(context).getInt(tag, defaultValue);
    }

    public static void setTagValueInt(Context context, String tag, int value) {
        // commit writes synchronously on the calling thread; its success result is ignored here.
        getPreferences(context).edit().putInt(tag, value).commit();
    }

    public static boolean isTagEnable(Context context, String tag, boolean defaultValue) {
        return getPreferences(context).getBoolean(tag, defaultValue);
    }

    public static void setTagEnable(Context context, String tag, boolean enable) {
        getPreferences(context).edit().putBoolean(tag, enable).commit();
    }
}
