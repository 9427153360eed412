/*
 * Shares a link to WeChat directly through the WeChat SDK, or to any named platform through
 * ShareSDK. Both paths use the same fixed title and description strings.
 */
package com.ixsario.jzaunt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.ixsario.jzaunt.R;
import com.ixsario.jzaunt.command.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.HashMap;

public class ShareUtils
{
    private static String shareTitle = "好东西就分享“示例家政”";
    private static String shareContent = "下载APP“示例家政”品质保洁惊喜无限。分享出去还会终身收益。";

    /**
     * wenxin share
     *
     * @param flag 0 ：聊天列表  1：好友圈
     */
    public static void wechatShare(int flag, Context mContext, String share_detail_url)
    {
        // Clears the stored WeChat-login flag before the share request is built.
        PreUtils.saveLoginWeiXin(mContext, false);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = share_detail_url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareContent;
        // The thumbnail is always the bundled share image, whatever the URL being shared.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.img_share);
        msg.setThumbImage(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only flag 0 picks the chat session; any other value, not just 1, posts to the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // Sends through the API object held statically by MyApplication, so that object must be
        // set up before this is called.
        MyApplication.api.sendReq(req);
    }

    /**
     * 第三方分享
     *
     * @param url       分享链接
     * @param shareName 第三方名称
     */
    public static void share(String companyName, String shopName, String url, String shareName)
    {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(shareTitle);
        shareParams.setText(shareTitle);
        // The same url serves as both the image URL and the link.
        shareParams.setImageUrl(url);
        // Names are compared exactly, so any other name, including a differently cased one, takes
        // the QQ branch. A null shareName throws here.
        if (shareName.equals("Wechat") || shareName.equals("WechatMoments"))
        {
            //设置微信是好友还是朋友圈
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setUrl(url);
        } else
        {
            //qq
            shareParams.setTitleUrl(url); // 标题的超链接
        }

        // The listener only logs failures; completion and cancel are ignored.
        Platform platform = ShareSDK.getPlatform(shareName);
        platform.setPlatformActionListener(new PlatformActionListener()
        {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap)
            {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable)
            {
                Log.e("TAG", "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i)
            {
            }
        }); // 设置分享事件回调
        platform.share(shareParams);
    }
}
