package com.go2.amm.tools;

/**
 * SharedPreference key的定义
 */
public interface KeyPreference {

    /**
     * 是否首次使用
     */
    String SP_IS_FIRST_USE_APP = "sp_is_first_use_app";

    /**
     * 用户登录状态
     */
    String SP_IS_LOGIN = "sp_is_login";

    /**
     * 融云聊天token
     */
    String SP_RONG_CLOUD_TOKEN = "sp_rong_cloud_token";

    /**
     * 用户id
     */
    String SP_USER_ID = "sp_user_id";

    /**
     * 账号
     */
    String SP_ACCOUNT = "sp_account";

    /**
     * 微信或QQ聊天登录的唯一标识
     */
    String SP_WX_QQ_UNIONID = "sp_wx_qq_unionid";

    /**
     * 地区id
     */
    String SP_SELECT_DISTRICT_ID = "sp_select_district_id";

    /**
     * 地区名称
     */
    String SP_SELECT_DISTRICT_NAME = "sp_select_district_name";

    /**
     * 极光推送的registrationID
     */
    String SP_JPUSH_REGISTRATION_ID = "sp_jpush_registration_id";

    /*
     * 是否展示店铺首页公告
     */
    String SP_STOREHOME_NOTICE_IS_SHOW = "sp_storehome_notice_is_show";

    /*
     * 文本信息 版本信息
     */
    String KEY_TEXT_CONFIG_VERSION = "key_text_config_version";

}
