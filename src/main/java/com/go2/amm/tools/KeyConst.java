/*
 * Keys for passing category, channel, platform and fragment-class values; each value is its
 * constant's name in lower case, so the keys are distinct. Category data can travel as an id,
 * sort, info, parent, parent list or child, each under its own key.
 */
package com.go2.amm.tools;

public interface KeyConst {

    /**
     * 分类Id
     */
    String KEY_CATEGORY_ID = "key_category_id";

    /**
     * 分类排序
     */
    String KEY_CATEGORY_SORT = "key_category_sort";

    /**
     * fragment展示界面类
     */
    String KEY_FRAGMENT_CLASS = "key_fragment_class";

    /**
     * 选中的渠道值
     */
    String KEY_CHANNEL_VALUE = "key_channel_value";

    /**
     * 发布的平台
     */
    String KEY_BIND_PLATFORM = "key_bind_platform";

    /**
     * 分类信息
     */
    String KEY_CATEGORY_INFO = "key_category_info";

    /**
     * 父分类
     */
    String KEY_CATEGORY_PARENT = "key_category_parent";

    /**
     * 父分类集合
     */
    String KEY_CATEGORY_PARENT_LIST = "key_category_parent_list";

    /**
     * 子分类
     */
    String KEY_CATEGORY_CHILD = "key_category_child";

}
