/*
 * Collects the string constants used as EventObject action values, so the code that posts an event
 * and the code that handles it compare the same text. Most carry a short Chinese note naming the
 * screen or action they belong to.
 */
package com.go2.amm.event;

public interface EventTag {
    String TAG_SETTING_AD_PRODUCT = "tag_setting_ad_product";//设置广告产品
    String TAG_PUBLISH_PRODUCT_SUCCESS = "tag_publish_product_success";//发布产品成功
    String TAG_PUBLISH_PRODUCT_FILTER = "tag_publish_product_filter";//发布产品筛选
    String TAG_DOWN_PRODUCT_FILTER = "tag_down_product_filter";//下载产品筛选
    String TAG_REFRESH_LOOK_NUM = "tag_refresh_look_num";//刷新查看条数
    /**
     * Posted by Go2Interface.backToStoreList just before it closes the shop auth screen.
     */
    String TAG_SHOP_AUTH_SUCCESS = "tag_shop_auth_success";//B端商家认证成功
    String TAG_SELECT_CATEGORY = "tag_select_category";//发布产品选择分类
    String TAG_CHECK_CATEGORY = "tag_check_category";
    String TAG_MSG_BUSINESS_ARTICLE = "tag_msg_business_article";

    String TAG_OPEN_FIND_PRODUCT = "tag_open_find_product";//打开找货列表
    String TAG_SELECT_CATEGORY_FIND_PRODUCT = "tag_select_category_find_product";//找货列表选择分类
    String TAG_CANCEL_BUSINESS_MSG = "tag_cancel_business_msg";
    String TAG_SEARCH_TYPE_CHANGE = "tag_search_type_change";//查找类型切换

    String TAG_SEARCH_SWITCH = "tag_search_switch";//搜索开关

    /**
     * These three values drop the tag_ prefix that their constant names keep, so the string is not
     * the lower-cased name.
     */
    String TAG_OFFICIAL_MESSAGE = "official_message";//官方消息
    String TAG_PRODUCT_MESSAGE = "product_message";
    String TAG_SUPPLIER_MESSAGE = "supplier_message";

    String TAG_STORE_CHANGE = "tag_store_change";


}
