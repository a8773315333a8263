/*
 * Reads and writes one private SharedPreferences file named by PREF_NAME. Every method opens that
 * same file from the given context, so all keys share one namespace and clearSp wipes all of them.
 * The setters use commit(), which writes before returning. getListFromCache turns a stored JSON
 * array string into a typed list with fastjson.
 */
package com.jaldaria.pahx.messenger.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SpUtils {

    /**
     * Renaming this points every method at a new, empty file, so earlier values go unread.
     */
    public static final String PREF_NAME = "SAFETY_WESTERN";
    public static boolean getBoolean(Context ctx, String key,
                                     boolean defaultValue) {
        SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        // Returns defaultValue when the key is absent; a stored value of another type under the
        // key makes getBoolean throw ClassCastException.
        return sp.getBoolean(key, defaultValue);
    }

    public static void setBoolean(Context ctx, String key, boolean value) {
        SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).commit();
    }

    public static String getString(Context ctx, String key,
                                     String defaultValue) {
        SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    public static void setString(Context ctx, String key, String value) {
        SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }


    public static void clearSp(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        sp.edit().clear().commit();

    }

    //获取userId
    public static String getUserId(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(Constant.USER_ID, "");
    }

    //从缓存读取列表数据，解析失败时返回空列表
    public static <T> List<T> getListFromCache(Context context, String Key, Class<T> clazz){
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        List<T> cacheList;
        try {
            // A missing or empty value returns a fresh empty list without parsing.
            if (sp.getString(Key, "").equals("")){
                cacheList = new ArrayList<>();
            }else {
                cacheList = JSONObject.parseArray(sp.getString(Key, ""), clazz);
            }

        } catch (Exception e) {
            // Any parse failure, such as text that is not a JSON array, is logged and yields an
            // empty list, so callers see no exception.
            e.printStackTrace();
            cacheList = new ArrayList<>();
        }
        return cacheList;
    }

}
