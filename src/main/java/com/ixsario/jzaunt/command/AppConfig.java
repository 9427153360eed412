package com.ixsario.jzaunt.command;

public class AppConfig {
    // Settings, not constants: runs point them (system properties) at the stand-ins in stubs/.
    public static String SERVICE_URL = System.getProperty("jzaunt.service.url", "http://127.0.0.1:8089");
    //推广码图片地址，后接推广码
    public static String CODE_URL = System.getProperty("jzaunt.code.url", SERVICE_URL + "/code/");
    //微信接口地址
    public static String WX_API_URL = System.getProperty("jzaunt.wx.url", "https://api.weixin.qq.com");
}
