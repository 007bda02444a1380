/*
 * Relative endpoint paths on the app's server; callers join them to a base address, as TextConfig
 * does through CommonUtils.getUrl, before sending requests. Most paths start with "/api/" or
 * "/seller/api/", the quick login uses "/v2/user/", and the authorization paths end in "?user_id="
 * so the caller appends the id. Constants are grouped by feature, and many carry no description
 * beyond the path itself.
 */
package com.go2.amm.tools;

/**
 * As interface fields, every entry is implicitly public static final and can be read without an
 * instance.
 */
public interface UrlConst {

    /**
     * Image upload path; unlike most entries it has no /api prefix and sits right under the base
     * address.
     */
    String UPLOAD_IMAGE = "/uploadCustomV2";

    /**
     * 检查App更新
     */
    String CHECK_APP_UPDATE = "/api/base/app-upgrade";

    /**
     * 获取淘宝授权url
     */
    String URL_AUTH_TAOBAO = "/api/appproduct/apptaobaooauth?user_id=";

    /**
     * 获取阿里巴巴授权url
     */
    String URL_AUTH_ALIBABA = "/api/appproduct/appalioauth?user_id=";

    /**
     * 获取蘑菇街授权url
     */
    String URL_AUTH_MOGUJIE = "/api/appproduct/moguoauth?user_id=";

    /**
     * 获取微店授权url
     */
    String URL_AUTH_WEDIAN = "/api/appproduct/appvdianoauth?user_id=";

    /**
     * 获取京东授权url
     */
    String URL_AUTH_JD = "/api/appproduct/jdoauth?user_id=";

    /**
     * 统计发布朋友圈
     */
    String STATISTICS_PUBLISH_WEXIN_SNS = "/seller/api/publish/weixin-sns";

    /**
     * 推送产品架上
     */
    String PUSH_PRODUCT_SHELF = "/seller/api/publish/shelf";

    /**
     * 推送产品架下
     */
    String PUSH_PRODUCT_ONSALE = "/seller/api/publish/onsale";

    /**
     * 快速接口登陆
     */
    String INTERFACE_LOGIN = "/v2/user/ajax/signIn";

    /**
     * 获取个人信息
     */
    String GET_USER_INFO = "/api/public/avatar";

    /**
     * 修改密码
     */
    String INTERFACE_MODIFY_PWD = "/api/public/password";

    /**
     * 重置密码
     */
    String RESET_PWD = "/api/register/reset-password";

    /**
     * 获取原手机号验证码
     */
    String GET_OLD_PHONE_CODE = "/api/public/mobile-verify-code";

    /**
     * 获取新手机号验证码
     */
    String GET_NEW_PHONE_CODE = "/api/public/bind-mobile-verify-code";

    /**
     * 获取原邮箱验证码
     */
    String GET_OLD_MAILBOX_CODE = "/api/public/email-verify-code";

    /**
     * Verification code for the forgotten-password flow; it lives under /api/register next to
     * RESET_PWD and REGISTER_GET_CODE, not under /api/public.
     */
    String GET_FORGET_PWD_CODE = "/api/register/verify-code-forget";

    /**
     * 获取注册验证码
     */
    String REGISTER_GET_CODE = "/api/register/verify-code";

    /**
     * 原手机号码比对验证码
     */
    String SUBMIT_OLD_PHONE_CODE = "/api/public/check-verify-code";

    /**
     * 原邮箱比对验证码
     */
    String SUBMIT_OLD_MAILBOX_CODE = "/api/public/check-email-verify-code";

    /**
     * 绑定新手机
     */
    String BIND_NEW_PHONE = "/api/public/bind-mobile";

    /**
     * 绑定新邮箱获取验证码
     */
    String GET_BIND_EMAIL_CODE = "/api/public/bind-email-verify-code";

    /**
     * 绑定新邮箱
     */
    String BIND_NEW_MAIL = "/api/public/bind-email";

    /**
     * 完善资料
     */
    String SAVE_MERCHANT_INTRODUCE = "/api/supplier/update-introduce";

    /**
     * 一件代发信息
     */
    String SERVICE_DAIFA_LIST = "/api/service/daifa";

    /**
     * 拍照服务信息
     */
    String SERVICE_TAKE_PHOTO = "/api/service/cameraman";

    /**
     * 专家验货信息
     */
    String SERVICE_ZHIJIAN_LIST = "/api/service/zhijian";

    /**
     * 国内配送信息
     */
    String SERVICE_EXPRESS_LIST = "/api/service/express";

    /**
     * 关注列表信息
     */
    String FOLLOW_LIST = "/api/seller/follow-list";

    /**
     * 供应商列表信息
     */
    String SOURCE_MERCHANT_LIST = "/api/supplier/list";

    /**
     * 首页三同档口 推荐
     */
    String FIRST_THAND = "/api/base/firsthand";

    /**
     * 首页产品推荐与红人推荐
     */
    String NEWS_RECOMMEND = "/api/base/recommend";

    /**
     * 供应商动态信息
     */
    String MERCHANT_DYNAMIC = "api/public/dynamicnew";

    /**
     * Popular-used path in the /api/product group shared with the product list, stock and
     * quick-publish endpoints.
     */
    String PRODUCT_USED_CATEGORY = "/api/product/popular-used";

    /**
     * 商品在线上
     */
    String PUSH_PRODUCT = "/seller/api/seller/publish-log";

    /**
     * 供应商信息
     */
    String MERCHANT_INFO = "/api/public/supplier-info";

    /**
     * 关注商家
     */
    String MERCHANT_FOLLOW = "/seller/api/seller/add-shop-follow";

    /**
     * 取消关注
     */
    String MERCHANT_CANCEL_FOLLOW = "/seller/api/seller/cancel-shop-follow";

    /**
     * 添加供应链
     */
    String PRODUCT_JOIN_SELECTED = "/seller/api/seller/selected";

    /**
     * 删除供应链
     */
    String PRODUCT_REMOVE_SELECTED = "/seller/api/seller/remove-selected";

    /**
     * 立刻下载
     */
    String PRODUCT_DOWNLOAD = "/seller/api/seller/downloads";

    /**
     * Publish details under /seller/api/seller, the same prefix as PUSH_PRODUCT, which points at
     * the publish log.
     */
    String PUBLISH_PRODUCT_DETAIL = "/seller/api/seller/publish-details";

    /**
     * 全球搜
     */
    String SEARCH_GLOBAL = "/api/base/search";
    /**
     * 全球搜
     */
    String SEARCH_GLOBAL_THINK = "/api/base/think-word";

    /**
     * 首页广告Banner
     */
    String APP_BANNER = "/api/content/banner";

    /**
     * 业务通知类文章列表
     */
    String BUSINESS_CIRCLE_LIST = "/api/content/content";

    /**
     * 获取行情回顾链接
     */
    String ARTICLE_DETAIL = "/api/content/show";
    /**
     * 增加文章查看次数
     */
    String BUSINESS_CIRCLE_LOOK_NUM = "/api/content/view";

    /**
     * 市场列表
     */
    String ADDRESS_LIST = "/api/base/markets";

    /**
     * 平台公告
     */
    String AD_NOTICE = "/api/ad/notice";

    /**
     * B2B商品列表页
     */
    String PRODUCT_LIST = "/api/product/products";

    /**
     * 商品详情页
     */
    String PRODUCT_DETAIL = "/product/appshow";

    /**
     * 商品滞销
     */
    String PRODUCT_STOCK = "/api/product/product-stock";

    /**
     * 商品展示
     */
    String PRODUCT_HOME_LIST = "/api/supplier/products";

    /**
     * 新买新卖
     */
    String ASK_PRICE = "/seller/api/seller/enquiry-list";

    /**
     * 新买新卖回复列表
     */
    String ASK_PRICE_REPLY = "/seller/api/seller/enquiry-reply-list";

    /**
     * 采购需求结束
     */
    String ENQUIRY_STATUS_FINISH = "/seller/api/seller/enquiry-finish";

    /**
     * 收藏或删除
     */
    String COLLECT_OR_FOLLOW_LIST = "/seller/api/seller/collection";

    /**
     * 供应商收藏
     */
    String COLLECTION_MERCHANT = "/seller/api/seller/shop-follow";

    /**
     * 上品
     */
    String PRODUCT_COLLECT = "/seller/api/seller/add-product-collection";

    /**
     * 取消收藏上品
     */
    String PRODUCT_CANCEL_COLLECT = "/seller/api/seller/cancel-product-collection";

    /**
     * 收藏列表
     */
    String COLLECT_LIST = "/seller/api/seller/collection-list";

    /**
     * 已上品列表
     */
    String SELECT_GOODS_LIST = "/seller/api/seller/selected-list";

    /**
     * 删除下载记录
     */
    String B2_DELETE_DOWNLOAD_GOODS = "/seller/api/seller/remove-download-log";

    /**
     * 消息列表
     */
    String B2_MSG_LIST = "/seller/api/seller/message-list";

    /**
     * 首页数据
     */
    String USER_HOME_INFO = "/seller/api/seller/info";

    /**
     * 新增询价
     */
    String ASK_PRICE_ADD = "/seller/api/seller/add-enquiry";

    /**
     * QQ update path in the /api/public group with the password, mobile and email binding
     * endpoints.
     */
    String PUBLIC_MODIFY_QQ = "/api/public/updateqq";

    /**
     * 售后服务
     */
    String SERVICE_PROMISE = "/api/supplier/update-promise";

    /**
     * Protocol text shown during registration, under /api/base.
     */
    String REGISTER_PROTOCOL = "/api/base/protocol";

    /**
     * Privacy protocol text, a sibling of REGISTER_PROTOCOL under /api/base.
     */
    String REGISTER_AGREEMENT = "/api/base/privacy-protocol";

    /**
     * Final registration submit, in the /api/register group with the registration verification
     * code.
     */
    String SUBMIT_REGISTER_INFO = "/api/register/register";

    /**
     * 文本配置
     */
    String APP_CFG = "/api/base/app-cfg";

    /**
     * 文本配置版本号
     */
    String APP_CFG_VER = "/api/base/app-cfg-ver";

    /**
     * Store authorization path, paired with UNBIND_SHOP which cancels it.
     */
    String GET_BIND_SHOP = "/seller/api/seller/auth-store";

    /**
     * Cancels the authorization that GET_BIND_SHOP sets up.
     */
    String UNBIND_SHOP = "/seller/api/seller/cancel-auth";

    /**
     * Store mark application; it and APPLY_ADD_DOORPLATE share the /api/store prefix.
     */
    String APPLY_ADD_LOGO = "/api/store/add-mark";

    String APPLY_ADD_DOORPLATE = "/api/store/add-doorplate";

    /**
     * Store info read from the /api/supplier group.
     */
    String GET_STORE_INFO = "/api/supplier/store-info";

    /**
     * 商家认证相关
     */
    String MERCHANT_AUTH_APPLY = "/api/store/add-cert-info";

    /**
     * Reads certification info; MERCHANT_AUTH_APPLY submits it under the same /api/store prefix.
     */
    String MERCHANT_AUTH_INFO = "/api/store/cert-info";

    /**
     * Start of the /api/ad group: list, detail, own ads, orders, products, packages and settings.
     */
    String AD_LIST = "/api/ad/list";

    /**
     * Ad detail, in the /api/ad group.
     */
    String AD_DETAIL = "/api/ad/detail";

    /**
     * The user's own ads.
     */
    String AD_MY_AD = "/api/ad/my-ad";

    /**
     * Order list for the user's ads.
     */
    String AD_MY_AD_ORDER_LIST = "/api/ad/order-list";

    /**
     * Products shown in the ad group.
     */
    String AD_PRODUCT = "/api/ad/products";

    /**
     * Ad package path.
     */
    String AD_PACKAGE = "/api/ad/package";

    /**
     * Places an ad order.
     */
    String AD_ORDER_AD = "/api/ad/order";

    /**
     * Special order variant of AD_ORDER_AD.
     */
    String AD_ORDER_SPECIAL = "/api/ad/order-special";

    /**
     * Cancels an order placed through the ad order paths.
     */
    String AD_CANCEL_AD_ORDER = "/api/ad/cancel-order";

    /**
     * Ad settings path, last of the /api/ad group.
     */
    String AD_SET_AD = "/api/ad/set";

    /**
     * Application detail under /api/store, with the list and records paths below.
     */
    String MATERIAL_APPLY_DETAIL = "/api/store/apply-detail";

    /**
     * List form of MATERIAL_APPLY_DETAIL.
     */
    String MATERIAL_APPLY_LIST = "/api/store/apply-list";

    /**
     * Application records path.
     */
    String MATERIAL_APPLY_LOG = "/api/store/records";

    /**
     * Explanation text for the service that SERVICE_DAIFA_LIST lists under the same
     * /api/service/daifa stem.
     */
    String SERVICE_DAIFA_EXPLAIN = "/api/service/daifa-text";

    /**
     * Base info from the /api/supplier group.
     */
    String USER_INFO = "/api/supplier/baseinfo";

    /**
     * Base info from the /api/public group, same last segment as USER_INFO.
     */
    String USER_PUBLIC_INFO = "/api/public/baseinfo";

    /**
     * Start of the /api/resale group: categories, details, edits, district, sub-category, list and
     * update.
     */
    String CATEGORY_ALL = "/api/resale/categories";

    /**
     * Resale details path.
     */
    String CATEGORY_DETAIL_INFO = "/api/resale/resale-details";

    /**
     * Resale edit path.
     */
    String CATEGORY_EDIT_INFO = "/api/resale/edit-resale";

    /**
     * District path in the resale group.
     */
    String CATEGORY_GET_DISTRICT = "/api/resale/district";

    /**
     * Single-category path, distinct from CATEGORY_ALL's plural categories.
     */
    String CATEGORY_GET_SUB_CATEGORY = "/api/resale/category";

    /**
     * Category list path.
     */
    String CATEGORY_INFO_LIST = "/api/resale/category-list";

    /**
     * Category update path, last of the /api/resale group.
     */
    String CATEGORY_UPDATE_INFO = "/api/resale/category-update";

    /**
     * Quick-publish path in the /api/product group.
     */
    String PRODUCT_QUICK_PUBLISH = "/api/product/quick-publish";

    /**
     * Product image path used for sharing.
     */
    String PRODUCT_SHARE_IMAGE = "/api/product/product-image";

    /**
     * Top list path under /api/ad.
     */
    String MERCHANT_RANKING = "/api/ad/top";

    /**
     * Rank update under /api/supplier.
     */
    String PRODUCT_REFRESH_RANK = "/api/supplier/update-rank";

    /**
     * Tide path under /api/product.
     */
    String PRODUCT_TIDE = "/api/product/tide";

    /**
     * Start of the /api/special group: list, enroll, enroll details, quit and products.
     */
    String ACTIVE_LIST = "/api/special/list";

    /**
     * Enroll path in the special group.
     */
    String ACTIVE_ENROLL = "/api/special/enroll";

    /**
     * Detail of an enrollment.
     */
    String ACTIVE_ENROLL_DETAIL = "/api/special/enroll-details";

    /**
     * Quit path, the counterpart of ACTIVE_ENROLL.
     */
    String ACTIVE_ENROLL_QUIT = "/api/special/quit";

    /**
     * Products in the special group.
     */
    String ACTIVE_PRODUCT = "/api/special/products";

    /**
     * Start of the /api/message group.
     */
    String MSG_LIST = "/api/message/list";

    /**
     * Enquiry messages path.
     */
    String MSG_ENQUIRY_LIST = "/api/message/enquiry-message";

    /**
     * Reply to an enquiry.
     */
    String MSG_REPLY_ENQUIRY = "/api/message/enquiry-reply";

    /**
     * Last message path.
     */
    String MSG_LAST_MESSAGE = "/api/message/last-message";

    /**
     * Deletes a recent entry, paired with MSG_ADD_STORE_NOTICE which adds one.
     */
    String MSG_DELETE_STORE_NOTICE = "/api/message/delete-recent";

    /**
     * Adds a recent entry.
     */
    String MSG_ADD_STORE_NOTICE = "/api/message/add-recent";

    /**
     * Last notice path, last of the /api/message group.
     */
    String MSG_LAST_NOTICE = "/api/message/last-notice";

    /**
     * Start of the /api/seller VIP group: list, delete, add, applications and logs.
     */
    String VIP_LIST = "/api/seller/vip-list";

    /**
     * Deletes a VIP entry.
     */
    String VIP_DELETE = "/api/seller/vip-delete";

    /**
     * Adds a VIP entry.
     */
    String VIP_ADD = "/api/seller/vip-add";

    /**
     * Application list path.
     */
    String VIP_APPLY_LIST = "/api/seller/apply-list";

    /**
     * Deals with a VIP application from VIP_APPLY_LIST.
     */
    String VIP_DEAL_VIP_APPLY = "/api/seller/vip-apply-deal";

    /**
     * Statistics path in the seller group.
     */
    String VIP_DOWNLOAD_LOG = "/api/seller/statistics";

    /**
     * Logs path in the seller group.
     */
    String VIP_PRODUCT_DOWNLOAD_LOG = "/api/seller/logs";

    /**
     * Item path in the seller group.
     */
    String VIP_PRODUCT_PUBLISH_LOG = "/api/seller/item";

    /**
     * Download log under /api/product, separate from the seller-side log paths above.
     */
    String PRODUCT_DOWN_LOG = "/api/product/download-log";

    /**
     * Publish log under /api/product.
     */
    String PRODUCT_PUBLISH_LOG = "/api/product/publish-log";

    /**
     * Launch path under /api/public.
     */
    String PATH_LAUNCH_STATISTICS = "/api/public/launch";

    /**
     * Active data under /api/supplier.
     */
    String USER_ACTIVE = "/api/supplier/active-data";

    /**
     * Product update path.
     */
    String PRODUCT_SETTING_PROPERTY = "/api/product/update-product";

    /**
     * Complaint path under /api/supplier, last entry in the interface.
     */
    String PRODUCT_COMPLAIN_LIST = "/api/supplier/complaint";

}
