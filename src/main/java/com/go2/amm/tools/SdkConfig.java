/*
 * App ids, keys and secrets for the third-party SDKs named in each constant; as interface fields
 * they are compile-time constants that any class can read.
 */
package com.go2.amm.tools;

/**
 * 第三方sdk相关
 */
public interface SdkConfig {

    /**
     * 由腾讯提供
     */
    String TENCENT_BUGLY_APPID = "YOUR_BUGLY_APP_ID";

    /**
     * 微信key
     */
    String WEXIN_APPKEY = "YOUR_WECHAT_APP_ID";
    String WEXIN_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * QQkey
     */
    String QQ_APPKEY = "YOUR_QQ_APP_ID";
    String QQ_SECRET = "YOUR_QQ_APP_SECRET";

    /**
     * 融云
     */
    String RONG_APPKEY = "YOUR_RONG_APP_KEY";
    String RONG_SECRET = "YOUR_RONG_APP_SECRET";

    String RONG_CUSTOMER_SERVICE_ID = "YOUR_RONG_CUSTOMER_SERVICE_ID";

    /**
     * 友盟
     */
    String UMENG_APPKEY = "YOUR_UMENG_APP_KEY";

}
