package com.zds.base.json;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Stand-in for the app's base library (com.zds.base, not served): JSON helpers over fastjson; text
 * that is not JSON of the wanted shape gives null.
 */
public class FastJsonUtil {
    public static <T> T getObject(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getString(String json, String key) {
        try {
            return JSON.parseObject(json).getString(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Throws when the text or the key is missing, as callers catch it. */
    public static int getInt(String json, String key) {
        return JSON.parseObject(json).getIntValue(key);
    }

    public static <T> List<T> getList(String json, Class<T> cls) {
        try {
            return JSON.parseArray(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> getList(String json, String key, Class<T> cls) {
        return getList(getString(json, key), cls);
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
