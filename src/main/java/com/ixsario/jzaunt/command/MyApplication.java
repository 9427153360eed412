package com.ixsario.jzaunt.command;

import android.app.Activity;
import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class MyApplication extends Application {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static IWXAPI api;
    private static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        //网络请求
        x.Ext.init(this);
        //微信
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        //推送
        JPushInterface.init(this);
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }
}
