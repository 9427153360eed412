/*
 * Static helpers that ask MyApplication.api whether the WX app is installed, show a short toast,
 * and pass two-decimal float formatting on to StringUtils.
 */
package com.ixsario.jzaunt.utils;

import android.content.Context;
import android.widget.Toast;

import com.ixsario.jzaunt.command.MyApplication;
import com.example.weight.utils.StringUtils;

public class Utils
{
    /**
     * 是否安装了微信
     */
    public static boolean isWxPay()
    {
        // Reads the static api on MyApplication, which has to be assigned before this is called.
        return MyApplication.api.isWXAppInstalled();
    }

    public static void showToast(Context context, String msg)
    {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 保留两位小数
     */
    public static String floatTwo(float value)
    {
        return StringUtils.floatTwo(value);
    }
}
