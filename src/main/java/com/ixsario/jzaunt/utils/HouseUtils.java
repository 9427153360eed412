/*
 * Static helpers shared across the app. They cover fixing HTML for display, opening the dialer,
 * building signed API request pieces and tidying server strings. getTimestamp, getRandomString and
 * buildSign produce the timestamp, echostr and signature values that getApiUrl puts into the
 * router URL.
 */
package com.ixsario.jzaunt.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixsario.jzaunt.command.AppConfig;
import com.example.weight.utils.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HouseUtils
{
    //设置帖子内照片的宽度
    public static String getNewContent(String htmltext)
    {
        // Jsoup wraps a fragment in a full html/head/body document, so the returned string is a
        // whole document, not just the input markup.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements)
        {
            // Every img gets full-width, auto-height attributes so that pictures scale to the view
            // width.
            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();
    }

    /****************
     * 拨打电话
     *
     * @param context
     * @param strPhone
     */
    public static void callPhone(Context context, String strPhone)
    {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call. Spaces
        // around the number are trimmed, and a null strPhone throws here.
        Intent telIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + strPhone.trim()));
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        telIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(telIntent);
    }

    /**
     * 获取当前的时间戳
     *
     * @return
     */
    public static String getTimestamp()
    {
        // Seconds since the epoch; integer division drops the milliseconds, so 1500 ms gives "1".
        long timet = System.currentTimeMillis() / 1000;
        return String.valueOf(timet);
    }

    /**
     * 拼接地址
     *
     * @param method
     * @param signature
     * @param timestamp
     * @param echostr
     * @return
     */
    public static String getApiUrl(String method, String signature, String timestamp, String echostr)
    {
        String API_HEAD_URL = AppConfig.SERVICE_URL;
        // The parameters are joined without URL encoding, so each value must already be safe
        // inside a query string.
        String apiUrl = API_HEAD_URL + "/router?" + "appKey=YOUR_APP_KEY"
                + "&appType=" + "android" + "&echostr=" + echostr + "&timestamp=" + timestamp + "&method="
                + method + "&signature=" + signature;
        return apiUrl;
    }

    /**
     * 获取随机字符串
     *
     * @param length 字符串位数
     * @return
     */
    public static String getRandomString(int length)
    {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++)
        {
            // Picks uniformly from the 36 lowercase letters and digits. A length of 0 or less
            // yields an empty string.
            int number = random.nextInt(str.length());
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 获取签名
     * 1. 将请求参数进行排序
     * 2. 生成签名：
     * 签名=md5(拼接后的参数字符串)
     *
     * @param signList ArrayList<String> signList = new ArrayList<String>();
     * @return
     */
    public static String buildSign(List<String> signList)
    {
        String sign = "";
        try
        {
            if (null == signList)
            {
                return "";
            }
            // Sorting happens in place, so the caller's list is reordered. The comparison ignores
            // case, so ["b=2", "A=1"] becomes ["A=1", "b=2"], which joins to "A=1b=2" before
            // hashing.
            Collections.sort(signList, new Comparator<String>()
            {
                @Override
                public int compare(String s, String t1)
                {
                    return s.compareToIgnoreCase(t1);
                }
            });
            String str = "";
            for (int i = 0; i < signList.size(); i++)
            {
                str = str + signList.get(i);
            }

            // Any exception is swallowed, and sign then stays empty, the same as for a null list.
            sign = MD5Utils.MD5(str);
        } catch (Exception e)
        {
        }
        return sign;
    }

    //获取图片路径
    public static String getImgUrl(String imgUrl)
    {
        // Keeps only the first entry of a comma-separated list, so "a.jpg,b.jpg" gives "a.jpg".
        // Input that StringUtils.isEmpty treats as empty gives "".
        imgUrl = StringUtils.isEmpty(imgUrl) ? "" : imgUrl.contains(",") ? imgUrl.split(",")[0] : imgUrl;
        return imgUrl;
    }

    //获取时间
    public static String getTime(String time)
    {
        // Applies only when both 'T' and '.' appear. The T becomes a space and everything from the
        // last dot on is cut, so "xT10:00:00.500" gives "x 10:00:00". Replacing one character with
        // one character keeps the lengths equal, so the index taken from the original string stays
        // valid.
        time = StringUtils.isEmpty(time) ? "" : (time.contains("T") && time.contains(".")) ? time.replace("T", " ").substring(0, time.lastIndexOf(".")) : time;
        return time;
    }
}
