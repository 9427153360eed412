/*
 * Static helpers that parse JSON text with org.json, pull out one field by key, and hand that
 * field's text to a single shared Gson instance to build a bean or a list; toJson goes the other
 * way. Most readers catch parse errors, print the stack trace and return a fallback (false, null
 * or an empty string) instead of throwing. The two-argument getSingleBean has no catch, so Gson
 * errors reach its caller.
 */
package com.ixsario.jzaunt.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json转换帮助类
 */
public class UtilJSONHelper {
    /**
     * One Gson instance, created once when the class loads and shared by every method.
     */
    private static final Gson gson = new Gson();

    /**
     * 返回接口数据是否正常
     */
    public static boolean isSuccess(String result) {
        // The result starts as false, so input without a readable "IsSucceed" boolean reports
        // failure.
        boolean isRult = false;
        try {
            JSONObject object = new JSONObject(result);
            isRult = object.getBoolean("IsSucceed");
        } catch (JSONException e) {
            e.printStackTrace();
            isRult = false;
        } finally {
            // Because the return sits in finally, any exception from the try, not only
            // JSONException, is discarded and the current isRult is returned.
            return isRult;
        }
    }

    /**
     * 获取单个JavaBean
     */
    public static <T> T getSingleBean(String JSONStr, String key, Class<T> cls) throws Exception {
        T t = null;
        try {
            JSONObject JSONObject = new JSONObject(JSONStr);
            // If the value under key is an object or array, optString returns its JSON text, which
            // Gson then parses into cls; a missing key gives an empty string, which Gson maps to
            // null.
            String info = JSONObject.optString(key);
            t = gson.fromJson(info, cls);
        } catch (Exception ex) {
            t = null;
            ex.printStackTrace();
        }
        return t;
    }

    public static <T> T getSingleBean(String JSONStr, Class<T> cls) {
        return gson.fromJson(JSONStr, cls);
    }

    /**
     * 获取单个字符串，带转码
     */
    public static String getString(String JSONStr, String key) throws Exception {
        String result = "";
        try {
            JSONObject JSONObject = new JSONObject(JSONStr);

            result = JSONObject.optString(key);
            if (result != null) {
                // The value's bytes in the platform default charset are decoded as UTF-8; where
                // that default is UTF-8, as on Android, the text comes back unchanged.
                result = new String(result.getBytes(), "UTF-8");
            } else {
                result = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * ref supplies the whole type Gson builds, so it should describe a list, e.g. new
     * TypeToken<List<Foo>>(){}, to match the List<T> result.
     */
    public static <T> List<T> getList(String JSONStr, String key, Class<T> cls, TypeToken<?> ref) throws Exception {
        List<T> list = null;
        try {
            JSONObject JSONObject = new JSONObject(JSONStr);
            String info = JSONObject.optString(key);
            list = gson.fromJson(info, ref.getType());
        } catch (Exception ex) {
            ex.printStackTrace();
            list = null;
        }
        return list;
    }

    /**
     * Parses the whole string rather than one keyed field; type must be a full list type, such as
     * one from TypeToken.getType().
     */
    public static <T> List<T> getList(String JSONStr, Type type) throws Exception {
        List<T> list = null;
        try {
            list = gson.fromJson(JSONStr, type);
        } catch (Exception ex) {
            ex.printStackTrace();
            list = null;
        }
        return list;
    }

    public static String toJson(Object obj) {
        // A null argument returns null rather than Gson's "null" text.
        String json = null;
        if (obj != null) {
            json = gson.toJson(obj);
        }
        return json;
    }
}
