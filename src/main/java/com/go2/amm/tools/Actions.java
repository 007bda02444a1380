/*
 * String action identifiers for events such as login, authorization, property setting, channel
 * selection, category switching and editing; each value is its constant's name in lower case.
 */
package com.go2.amm.tools;

/**
 * Interface fields are implicitly public static final, so every value is a compile-time constant.
 */
public interface Actions {

    /**
     * 登录成功的动作
     */
    String ACTION_LOGIN_SUCCESS = "action_login_success";

    /**
     * 授权成功的动作
     */
    String ACTION_AUTH_SUCCESS = "action_auth_success";

    /**
     * 设置属性成功的动作
     */
    String ACTION_SET_PROPERTY_SUCCESS = "action_set_property_success";


    /**
     * 选择平台后调用 发布渠道或修改渠道 然后进行发布 这是一个标识
     */
    String ACTION_SELECT_CHANNEL = "action_select_channel";

    /**
     * 店铺主页menu开关menu的动作
     */
    String ACTION_SWITCH_CATEGORY = "action_switch_category";

    /**
     * 店铺主页主动地选择了某一个子分类 来更新列表的动作
     */
    String ACTION_CONFIRM_SELECT_CHANNEL = "action_confirm_select_channel";

    /**
     * 编辑上品至发布的动作
     */
    String ACTION_EDIT_UTILS = "action_edit_utils";

    /**
     * 首页所有分类广播动作
     */
    String ACTION_ALL_CATEGORY = "action_all_category";

}
