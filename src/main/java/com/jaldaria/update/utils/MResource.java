/*
 * Looks up a resource id by type and name in the app's own package; getIdentifier returns 0 when
 * nothing matches.
 */
package com.jaldaria.update.utils;

import android.content.Context;

/**
 * 按名称取资源 id，如 getIdByName(context, "layout", "esintupdate_dialog_update")
 */
public class MResource {

    public static int getIdByName(Context context, String className, String name) {
        return context.getResources().getIdentifier(name, className, context.getPackageName());
    }
}
