/*
 * Each lookup passes the name and a resource type to getIdentifier, searching only the context's
 * own package.
 */
package com.utils;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's package.
 */
public class ModUtils {

    public static int getIdLayout(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int findViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getIdDrawable(Context context, String name) {
        return getId(context, name, "drawable");
    }

    private static int getId(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource has that name and type, so callers must check
        // for 0 before using the id.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
