package com.ixsario.jzaunt.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the logged-in user's data in the app's default SharedPreferences. That data is
 * the id, name, avatar URL, WeChat-login flag, alias and openid. Each save uses commit, which
 * writes synchronously before returning. Each getter returns an empty string, or false for the
 * flag, when the key was never saved.
 */
public class PreUtils
{

    /**
     * 缓存登录id
     *
     * @param context
     * @param userId
     */
    public static void saveId(Context context, String userId)
    {
        // Overwrites any earlier id. This is the value UpdatePwdActivity sends as iAuntID.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("id", userId).commit();
    }

    /**
     * @param context
     * @return 获取登录id
     */
    public static String getId(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("id", "");
    }


    /**
     * 缓存姓名
     *
     * @param context
     * @param name
     */
    public static void saveName(Context context, String name)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("name", name).commit();
    }

    /**
     * @param context
     * @return 姓名
     */
    public static String getName(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("name", "");
    }


    //头像
    public static void saveHeadUrl(Context context, String headUrl)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("headUrl", headUrl).commit();
    }

    public static String getHeadUrl(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("headUrl", "");
    }


    //登录类型，是否为微信登录
    public static void saveLoginWeiXin(Context context, boolean isLoginWeiXin)
    {
        // ShareUtils.wechatShare sets this flag back to false before every share.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("isLoginWeiXin", isLoginWeiXin).commit();
    }

    public static boolean getLoginWeiXin(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("isLoginWeiXin", false);
    }

    //保存sId
    public static void saveAlias(Context context, String sId)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("alias", sId).commit();
    }

    //获取sId
    public static String getAlias(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("alias", "");
    }

    /**
     * 获取openid
     *
     * @param context
     * @return
     */
    public static String getOpenId(Context context)
    {
        // The key is upper-case "OPENID", unlike the lower-case keys above, so putOpenId and
        // getOpenId must keep using the same spelling.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("OPENID", "");
    }

    /**
     * 缓存openid
     *
     * @param context
     * @param openID
     */
    public static void putOpenId(Context context, String openID)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("OPENID", openID).commit();
    }
}
