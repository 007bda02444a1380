/*
 * Shared constants for client and platform source types, messaging app package names, activity
 * request codes, and the keys and type values used to open screens and label message kinds. The
 * key and attach-type values echo their constant names in lower case, while the message types use
 * values such as "content".
 */
package com.go2.amm.tools;

/**
 * CLIENT_TYPE and CLIENT_TYPE_ANDROID both hold "android", so comparing against either gives the
 * same result.
 */
public interface Const {

    /**
     * 来源客户端类型（PC端消息来源）
     */
    String CLIENT_TYPE = "android";

    /**
     * 来源客户端类型（费多PC端消息来源）
     */
    String CLIENT_TYPE_ANDROID = "android";
    /**
     * 公共资源所在
     */
    String USER_AVATAR_RELATIVE = "user_avatar/amm";

    /**
     * 来源平台类型（PC端消息来源）
     */
    String PLATFORM_SOURCE_TYPE = "mm2";

    /**
     * Begins with the PLATFORM_SOURCE_TYPE value "mm2" plus an app suffix.
     */
    String CLIENT_APP_TYPE = "mm2_app_main";

    /**
     * 微信包名
     */
    String WEXIN_PACKAGE_NAME = "com.tencent.mm";

    /**
     * QQ包名
     */
    String QQ_PACKAGE_NAME = "com.tencent.mobileqq";

    /* startActivityForResult 请求码*/
    int RC_TAKE_PICTURE = 123;
    /**
     * The two request codes must differ so an activity result can be matched to the picture step
     * that produced it; here they are 123 and 124.
     */
    int RC_CUT_PICTURE = 124;

    /**
     * 看买卖首次请求附加的类型
     */
    String KEY_ATTACH_TYPE = "key_attach_type";

    /**
     * 消息标题
     */
    String KEY_TITLE = "key_title";

    /**
     * 看买卖头部类型参数这个key
     */
    String KEY_TYPE_PARAM = "key_type_param";

    /**
     * 看买卖 同步tab切换页面
     */
    String TYPE_ATTACH_FIRSTHAND_SEARCH_SWITCH_LAYOUT = "type_attach_firsthand_search_switch_layout";

    /**
     * 看买卖 买卖帮切换 入口 type
     */
    String TYPE_ATTACH_FIRSTHAND = "type_attach_firsthand";

    /**
     * 看买卖 看找找切换 入口 type
     */
    String TYPE_ATTACH_SEARCH = "type_attach_search";

    /**
     * 头条业务类消息
     */
    String TYPE_MESSAGE_BUSINESS_ARTICLE = "content";

    /**
     * 放货担保消息
     */
    String TYPE_MESSAGE_OFFICIAL = "official_message";

    /**
     * 自定义产品消息
     */
    String TYPE_MESSAGE_PRODUCT = "product_message";

    /**
     * 自定义企业消息
     */
    String TYPE_MESSAGE_SUPPLIER = "supplier_message";

    /**
     * 首次打开看买卖来源
     */
    String TYPE_ATTACH_SOURCE_FIRSTHAND = "type_attach_source_firsthand";

    /**
     * 首次打开看找找来源
     */
    String TYPE_ATTACH_SOURCE_SEARCH = "type_attach_source_search";

}
