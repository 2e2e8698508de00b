/*
 * Reads one long from a named private preferences file, or the default when the key is absent.
 */
package com.privenex.util;

import android.content.Context;

public class PreferencesUtil {

    public static long getAppPreferencesLong(Context context, String prefName, String key, long defaultValue) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }
}
