/*
 * Stores and reads single values in named SharedPreferences files opened in private mode, choosing
 * the typed editor or getter from the runtime type of the value or default passed in. put, clear
 * and remove write with commit, which finishes the write before returning. The typed getters fall
 * back to fixed defaults when a key is missing.
 */
package com.syvavel.student.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences文件存取操作类
 */
public class SharedPreferencesUtils {

    private Context context;

    public SharedPreferencesUtils(Context context) {
        this.context = context;
    }

    public void put(String SPfileName, String key, Object objectValue) {
        SharedPreferences sp = context.getSharedPreferences(SPfileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Strings, Integers, Booleans, Floats and Longs keep their type; any other object is
        // stored as its toString text, and a null value throws a NullPointerException there.
        if (objectValue instanceof String) {
            editor.putString(key, (String) objectValue);
        } else if (objectValue instanceof Integer) {
            editor.putInt(key, (Integer) objectValue);
        } else if (objectValue instanceof Boolean) {
            editor.putBoolean(key, (Boolean) objectValue);
        } else if (objectValue instanceof Float) {
            editor.putFloat(key, (Float) objectValue);
        } else if (objectValue instanceof Long) {
            editor.putLong(key, (Long) objectValue);
        } else {
            editor.putString(key, objectValue.toString());
        }

        editor.commit();
    }


    /**
     * The default's runtime type picks the getter, e.g. get(file, key, 0) reads an int and returns
     * 0 when the key is absent; a null default or any other type returns null without reading.
     */
    public Object get(String SPfileName, String key, Object defaultObject) {

        SharedPreferences sp = context.getSharedPreferences(SPfileName, Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            // Reading a key that was stored with a different type throws a ClassCastException from
            // SharedPreferences.
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    public String getString(String SPfileName, String key){
        SharedPreferences sp = context.getSharedPreferences(SPfileName, Context.MODE_PRIVATE);
        if (sp != null) return sp.getString(key, "");
        return "";
    }

    public Integer getInt(String SPfileName, String key){
        SharedPreferences sp = context.getSharedPreferences(SPfileName, Context.MODE_PRIVATE);
        // A missing key gives -1, so a stored -1 cannot be told apart from an absent key; getFloat
        // and getLong use -1 the same way, getString uses "" and getBoolean false.
        if (sp != null) return sp.getInt(key, -1);
        return -1;
    }

    public Boolean getBoolean(String SPFileName, String key){
        SharedPreferences sp = context.getSharedPreferences(SPFileName,Context.MODE_PRIVATE);
        if (sp != null) return sp.getBoolean(key, false);
        return false;
    }

    public Float getFloat(String SPfileName, String key){
        SharedPreferences sp = context.getSharedPreferences(SPfileName, Context.MODE_PRIVATE);
        if (sp != null) return sp.getFloat(key, -1);
        return (float) -1;
    }

    public Long getLong(String SPfileName, String key){
        SharedPreferences sp = context.getSharedPreferences(SPfileName, Context.MODE_PRIVATE);
        if (sp != null) return sp.getLong(key, -1);
        return (long) -1;
    }

    //清除SP文件中的所有数据
    public void clear(String SPfileName){
        SharedPreferences sp = context.getSharedPreferences(SPfileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    //清除SP文件中的指定数据
    public void remove(String SPfileName, String key){
        SharedPreferences sp = context.getSharedPreferences(SPfileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }
}
