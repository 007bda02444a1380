/*
 * Builds the fixed lists of TabEntity items that fill the app's tab bars, filter rows, sort bars
 * and function grids, with one static method per list. Each method creates a new list on every
 * call and adds entries in display order, so a caller can change its copy without affecting any
 * other caller. Labels come from literal text or from string resources read through the context
 * that App.getApp() returns, and that context must be non-null before those methods run. Every
 * method except genDownProductFilter returns a raw ArrayList, so callers cast each element to
 * TabEntity. The two Product-based methods choose their entries from the product's current field
 * values.
 */
package com.go2.amm.common;

import android.content.Context;

import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.entity.Product;
import com.go2.amm.entity.comm.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state, and every member is a static factory, so no instance is needed.
 */
public class TabFactory {

    /**
     * Shoe category tabs. The first entry uses the code "all" and the others carry numeric
     * category ids as strings, "6" through "11". Every entry passes arrow_down_gray_solid in both
     * drawable slots, so both slots show the same arrow.
     */
    public static ArrayList genFirstProductCategoryTab() {
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity("全部", "all", R.drawable.arrow_down_gray_solid,
                R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity("低帮鞋", "6", R.drawable.arrow_down_gray_solid,
                R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity("高帮鞋", "7", R.drawable.arrow_down_gray_solid,
                R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity("靴子", "8", R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity("帆布鞋", "9", R.drawable.arrow_down_gray_solid,
                        R.drawable.arrow_down_gray_solid
                )
        );
        tabs.add(new TabEntity("凉鞋", "10", R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity("拖鞋", "11", R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        return tabs;
    }

    /**
     * Four text-only entries with no drawables. Unlike most leading entries in this class, the
     * first entry's code is an empty string rather than "all".
     */
    public static ArrayList genFirstProductPeripheral() {
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity("全部", ""));
        tabs.add(new TabEntity("女装", "16"));
        tabs.add(new TabEntity("女鞋", "1"));
        tabs.add(new TabEntity("男鞋", "2"));
        return tabs;
    }

    /**
     * Function grid whose codes all start with util_ and identify an item whatever its position.
     * When isAuth is false, the six entries guarded by isAuth are skipped, which gives 15 items
     * instead of 21. The remaining items keep their relative order but shift position: the ranking
     * entry sits at index 4 when isAuth is true and at index 2 when it is false. Callers should
     * therefore match on the code, not on an index.
     */
    public static ArrayList genAppFunItem(boolean isAuth) {
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity(App.getApp().getString(R.string.fun_newstyle), "util_sx"));
        tabs.add(new TabEntity(App.getApp().getString(R.string.fun_vip_manager), "util_hy"));
        if (isAuth) tabs.add(new TabEntity(App.getApp().getString(R.string.fun_order_ad), "util_gg")); // 预定广告
        if (isAuth) {
            tabs.add(new TabEntity(App.getApp().getString(R.string.fun_ordered_ad), "util_dg")); // 已订广告
        }
        tabs.add(new TabEntity(App.getApp().getString(R.string.fun_ranking), "util_pm"));
        if (isAuth) tabs.add(new TabEntity(App.getApp().getString(R.string.fun_active), "util_hd")); // 活动报名
        tabs.add(new TabEntity(App.getApp().getString(R.string.fun_ask_price), "util_yw"));
        tabs.add(new TabEntity(App.getApp().getString(R.string.fun_product_manager), "util_sp"));
        tabs.add(new TabEntity(App.getApp().getString(R.string.fun_recycle_bin), "util_hsz"));
        tabs.add(new TabEntity(App.getApp().getString(R.string.fun_break_rule_product), "util_wgsp"));
        tabs.add(new TabEntity(App.getApp().getString(R.string.fun_tou_su_list), "util_tslb"));
        tabs.add(new TabEntity(App.getApp().getString(R.string.fun_xia_jia_product), "util_xjsp"));
        tabs.add(new TabEntity(App.getApp().getString(R.string.fun_merchant_home), "util_dpzy"));
        if (isAuth) tabs.add(new TabEntity(App.getApp().getString(R.string.fun_material_apply), "util_wlsq")); // 物料申请
        tabs.add(new TabEntity(App.getApp().getString(R.string.fun_factory_auth), "util_cjrz"));
        if (isAuth) tabs.add(new TabEntity(App.getApp().getString(R.string.fun_ad_package), "util_zstc"));
        if (isAuth) tabs.add(new TabEntity(App.getApp().getString(R.string.fun_merchant_rank), "util_pmb"));
        tabs.add(new TabEntity(App.getApp().getString(R.string.fun_product_down_log), "util_xzjl"));
        tabs.add(new TabEntity(App.getApp().getString(R.string.fun_product_publish_log), "util_fbjl"));
        tabs.add(new TabEntity(App.getApp().getString(R.string.fun_vip_down_log), "util_xztj"));
        tabs.add(new TabEntity(App.getApp().getString(R.string.fun_category_info), "util_flxx"));
        return tabs;
    }

    /**
     * Eight grid items, each with one drawable and 0 in the second drawable slot. The context is
     * read once into a local rather than calling App.getApp() for each entry, and the result is
     * the same.
     */
    public static ArrayList gen2BFunItem() {
        ArrayList tabs = new ArrayList();

        Context context = App.getApp();
        tabs.add(new TabEntity(context.getString(R.string.fun_2b_follow), R.drawable.fun_2b_follow, 0));
        tabs.add(new TabEntity(context.getString(R.string.fun_2b_down), R.drawable.fun_2b_down, 0));
        tabs.add(new TabEntity(context.getString(R.string.fun_2b_publish), R.drawable.fun_2b_publish, 0));
        tabs.add(new TabEntity(context.getString(R.string.fun_2b_kehu), R.drawable.fun_2b_kehu, 0));
        tabs.add(new TabEntity(context.getString(R.string.fun_2b_merchant), R.drawable.fun_2b_merchant, 0));
        tabs.add(new TabEntity(context.getString(R.string.fun_2b_ask_price), R.drawable.fun_2b_ask_price, 0));
        tabs.add(new TabEntity(context.getString(R.string.fun_2b_shopcart), R.drawable.fun_2b_shopcart, 0));
        tabs.add(new TabEntity(context.getString(R.string.fun_2b_xuyuan), R.drawable.fun_2b_xuyuan, 0));
        return tabs;
    }

    /**
     * Four tabs, each with its own pair of drawables: a *_check resource in the first slot and the
     * matching *_uncheck resource in the second.
     */
    public static ArrayList genHomeItem() {
        ArrayList tabs = new ArrayList();
        Context context = App.getApp();
        tabs.add(new TabEntity(context.getString(R.string.tab_home_new), R.drawable.tab_home_new_check,
                R.drawable.tab_home_new_uncheck));
        tabs.add(new TabEntity(context.getString(R.string.tab_home_find), R.drawable.tab_home_find_check,
                R.drawable.tab_home_find_uncheck));
        tabs.add(new TabEntity(context.getString(R.string.tab_home_business_circle), R.drawable.tab_home_business_circle_check,
                R.drawable.tab_home_business_circle_uncheck));
        tabs.add(new TabEntity(context.getString(R.string.tab_home_my), R.drawable.tab_home_my_check,
                R.drawable.tab_home_my_uncheck));
        return tabs;
    }


    /**
     * The codes mix text keys (wl, wccj) with numeric strings (1005, 1003). Callers must handle
     * the code as a string, because Integer.parseInt on "wl" would throw NumberFormatException.
     */
    public static ArrayList genSourceMerchant() {
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity("温岭商家", "wl"));
        tabs.add(new TabEntity("生产厂商", "wccj"));
        tabs.add(new TabEntity("童鞋商家", "1005"));
        tabs.add(new TabEntity("其他商家", "1003"));
        return tabs;
    }

    /**
     * The first entry has a null code, so any code that compares codes must tolerate null, for
     * example by writing "2".equals(code) rather than code.equals("2"). The other codes run from
     * "2" to "5", and there is no "1".
     */
    public static ArrayList genSourceMerchantSort() {
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity("所有", null));
        tabs.add(new TabEntity("产品数", "2"));
        tabs.add(new TabEntity("分销数", "3"));
        tabs.add(new TabEntity("人气值", "4"));
        tabs.add(new TabEntity("注册时间", "5"));
        return tabs;
    }

    /**
     * Four text-only tabs whose codes all share the tide prefix.
     */
    public static ArrayList genGoodProductItem() {
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity("所有好货", "tide"));
        tabs.add(new TabEntity("热门新款", "tidehot"));
        tabs.add(new TabEntity("网络同款", "tidenew"));
        tabs.add(new TabEntity("价格", "tidejg"));
        return tabs;
    }

    /**
     * Three ad-type filters. The first has the generic code "all" and the others use text keys.
     */
    public static ArrayList genAdTypeItem() {
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity("全部", "all"));
        tabs.add(new TabEntity("一手货源", "firsthand"));
        tabs.add(new TabEntity("用户中心", "usercenter"));
        return tabs;
    }

    /**
     * Five status tabs. Only the first uses the generic "all" code; the rest use status keys.
     */
    public static ArrayList genActiveListTab() {
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity("全部", "all"));
        tabs.add(new TabEntity("报名中", "enroll"));
        tabs.add(new TabEntity("审核中", "audit"));
        tabs.add(new TabEntity("进行中", "ing"));
        tabs.add(new TabEntity("已结束", "end"));
        return tabs;
    }

    /**
     * Only the first entry, "all", gets drawables. The other two use the two-argument constructor
     * and pass no drawable. The key freash_time is spelled exactly as callers receive it, so
     * changing its spelling changes the code value they get.
     */
    public static ArrayList genProductListSortTab() {
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity("综合", "all", R.drawable.arrow_down_gray_solid,
                R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity("刷新时间", "freash_time"));
        tabs.add(new TabEntity("价格", "price"));
        return tabs;
    }

    /**
     * A wider variant of genProductListSortTab with four entries, each passing the arrow drawable
     * twice. It shares the "all" key with that list and adds weight, pop and create_time.
     */
    public static ArrayList genProductListExpandSortTab() {
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity("综合", "all",
                R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity("默认", "weight",
                R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity("人气", "pop",
                R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity("发布时间", "create_time",
                R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));

        return tabs;
    }

    /**
     * Channel tabs with resource labels and text codes. Each entry passes two different drawables:
     * an *_a resource in the first slot and another resource in the second.
     */
    public static ArrayList genNoSelfProductChannelTab() {
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_channel_merchant_supply),
                "supply", R.drawable.sj_zy_a, R.drawable.sj_zy));
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_channel_merchant_new),
                "season", R.drawable.sj_xp_a, R.drawable.sj_xp));
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_channel_merchant_member),
                "member", R.drawable.sj_hy_a, R.drawable.sj_hy_l));
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_channel_merchant_treasure),
                "treasure", R.drawable.sj_zd_a, R.drawable.sj_zd));
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_channel_merchant_stock),
                "stock", R.drawable.sj_dp_a, R.drawable.sj_dp));
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_channel_merchant_under),
                "under", R.drawable.sj_xj_a, R.drawable.sj_xj));
        return tabs;
    }

    /**
     * Eight text-only channel filters with resource labels and no drawables. The treasure code
     * also appears in genNoSelfProductChannelTab, and the leftover code also appears in
     * genDownProductFilter.
     */
    public static ArrayList genSelfProductChannelTab() {
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_channel_all), "all"));
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_channel_showcase), "showcase"));
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_channel_vip), "vip"));
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_channel_treasure), "treasure"));
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_channel_highlight), "highlight"));
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_channel_direct_sale), "direct_sale"));
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_channel_leftover), "leftover"));
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_channel_down), "down"));
        return tabs;
    }

    /**
     * Eight menu items, each with one icon and 0 in the second drawable slot. No code string is
     * passed, so these items differ only by label, icon and list position.
     */
    public static ArrayList genNewGoodFunItem() {
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity(App.getApp().getString(R.string.menu_san_new), R.drawable.ic_san_new, 0));
        tabs.add(new TabEntity(App.getApp().getString(R.string.menu_qi_popularity), R.drawable.ic_qi_popularity, 0));
        tabs.add(new TabEntity(App.getApp().getString(R.string.menu_showcase), R.drawable.ic_showcase, 0));
        tabs.add(new TabEntity(App.getApp().getString(R.string.menu_first_product), R.drawable.ic_hy, 0));
        tabs.add(new TabEntity(App.getApp().getString(R.string.menu_good_product), R.drawable.ci_hh, 0));
        tabs.add(new TabEntity(App.getApp().getString(R.string.menu_source_merchant), R.drawable.ic_cs, 0));
        tabs.add(new TabEntity(App.getApp().getString(R.string.menu_wang_gou), R.drawable.ic_wang_gou, 0));
        tabs.add(new TabEntity(App.getApp().getString(R.string.menu_zhuan_zu), R.drawable.ic_zhuan_zu, 0));
        return tabs;
    }

    /**
     * Five store-platform items, each with one icon and 0 in the second slot. As in
     * genNewGoodFunItem, no code string is passed.
     */
    public static ArrayList genShopAuthItem() {
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_shop_auth_taobao), R.drawable.ic_tb2, 0));
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_shop_auth_alibaba), R.drawable.ic_1688, 0));
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_shop_auth_jd), R.drawable.ic_jd, 0));
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_shop_auth_wedian), R.drawable.ic_wd, 0));
        tabs.add(new TabEntity(App.getApp().getString(R.string.item_shop_auth_mogujie), R.drawable.ic_mogujie, 0));
        return tabs;
    }

    /**
     * Action items for one product, built from its current flags. A null product gives an empty
     * list. Otherwise the stock and leftover entries are always added, while the treasure and
     * showcase entries each appear only when their flag is exactly "1" or "0", so the list holds 2
     * to 4 items. Each toggle entry carries a field key and the value to switch to, which is the
     * opposite of the current one.
     */
    public static ArrayList genProductPropertyItem(Product product) {
        ArrayList tabs = new ArrayList();
        if (product != null) {
            TabEntity stock = new TabEntity(App.getApp().getString(R.string.item_setting_stock),
                    R.drawable.product_property_stock, 0);
            tabs.add(stock);

            String treaure = product.getIs_treasure();
            // Calling "1".equals(...) tolerates a null flag. A null flag, or any value other than
            // "1" or "0", adds no treasure entry. For example, is_treasure "1" gives the cancel
            // label with key "treasure" and target value "0".
            if ("1".equals(treaure)) {
                TabEntity cancelTreasure = new TabEntity(
                        App.getApp().getString(R.string.item_cancel_treasure),
                        "treasure", "0", R.drawable.product_property_treasure, 0);
                tabs.add(cancelTreasure);
            } else if ("0".equals(treaure)) {
                TabEntity settingTreasure = new TabEntity(
                        App.getApp().getString(R.string.item_setting_treasure), "treasure",
                        "1", R.drawable.product_property_treasure, 0);
                tabs.add(settingTreasure);
            }

            // Uses the three-argument constructor with the same drawable in both slots, and passes
            // no field key or target value, unlike the toggle entries around it.
            TabEntity settingLeftover = new TabEntity(
                    App.getApp().getString(R.string.item_setting_leftover),
                    R.drawable.product_property_leftover, R.drawable.product_property_leftover);
            tabs.add(settingLeftover);

            // Follows the same toggle rule as treasure: is_showcase "0" adds the set label with
            // key "showcase" and target "1". Worked example: is_treasure "1" with is_showcase null
            // gives [stock, cancel treasure, leftover], which is three items.
            String is_showcase = product.getIs_showcase();
            if ("1".equals(is_showcase)) {
                TabEntity cancelShowcase = new TabEntity(
                        App.getApp().getString(R.string.item_cancel_showcase),
                        "showcase", "0", R.drawable.product_property_showcase, 0);
                tabs.add(cancelShowcase);

            } else if ("0".equals(is_showcase)) {
                TabEntity settingShowcase = new TabEntity(
                        App.getApp().getString(R.string.item_setting_showcase),
                        "showcase", "1", R.drawable.product_property_showcase, 0);
                tabs.add(settingShowcase);
            }
        }

        return tabs;
    }

    /**
     * A single shelf action. State "0" yields the up entry with key "state" and target "1", and
     * state "1" yields the down entry with target "0". A null product, a null state or any other
     * value gives an empty list, so callers must handle a size of 0.
     */
    public static ArrayList genProductStateItem(Product product) {
        ArrayList tabs = new ArrayList();
        if (product != null) {
            String state = product.getState();
            if ("0".equals(state)) {
                TabEntity settingUp = new TabEntity(
                        App.getApp().getString(R.string.item_setting_up),
                        "state", "1", R.drawable.product_property_up, 0);
                tabs.add(settingUp);
            } else if ("1".equals(state)) {
                TabEntity settingDown = new TabEntity(
                        App.getApp().getString(R.string.item_setting_down),
                        "state", "0", R.drawable.product_property_down, 0);
                tabs.add(settingDown);
            }
        }

        return tabs;
    }

    /**
     * Two message tabs, each with its own check and uncheck drawable pair.
     */
    public static ArrayList genMsgTab() {
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity(App.getApp().getString(R.string.tab_msg),
                R.drawable.msg_tab_news_check, R.drawable.msg_tab_news_uncheck));
        tabs.add(new TabEntity(App.getApp().getString(R.string.tab_notice),
                R.drawable.msg_tab_gongao_check, R.drawable.msg_tab_gongao_uncheck));
        return tabs;
    }

    /**
     * The price entry uses arrow_up_gray_solid while the other four use arrow_down_gray_solid. The
     * codes match those in genFirstSortTab, except that this list has no defaultSort entry.
     */
    public static ArrayList genChildShoesSortTab() {
        ArrayList tabs = new ArrayList();
        Context context = App.getApp();
        tabs.add(new TabEntity(context.getString(R.string.tab_child_shoes_price),
                "price", R.drawable.arrow_up_gray_solid, R.drawable.arrow_up_gray_solid));
        tabs.add(new TabEntity(context.getString(R.string.tab_child_shoes_hot),
                "hotSort", R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity(context.getString(R.string.tab_child_shoes_contend),
                "compSort", R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity(context.getString(R.string.tab_child_shoes_property_price),
                "profitSort", R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity(context.getString(R.string.tab_child_shoes_new),
                "newestSort", R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        return tabs;
    }

    /**
     * Same labels and codes as genChildShoesSortTab, with defaultSort added first and no
     * drawables. Every index is one higher than in that list; for example, price is at 1 here and
     * at 0 there.
     */
    public static ArrayList genFirstSortTab() {
        ArrayList tabs = new ArrayList();
        Context context = App.getApp();
        tabs.add(new TabEntity(context.getString(R.string.tab_child_shoes_default), "defaultSort"));
        tabs.add(new TabEntity(context.getString(R.string.tab_child_shoes_price), "price"));
        tabs.add(new TabEntity(context.getString(R.string.tab_child_shoes_hot), "hotSort"));
        tabs.add(new TabEntity(context.getString(R.string.tab_child_shoes_contend), "compSort"));
        tabs.add(new TabEntity(context.getString(R.string.tab_child_shoes_property_price), "profitSort"));
        tabs.add(new TabEntity(context.getString(R.string.tab_child_shoes_new), "newestSort"));
        return tabs;
    }

    /**
     * Only the first entry, weight, gets drawables. The newest and profit entries are text only.
     */
    public static ArrayList genDefaultMerchantSortTab() {
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity("默认", "weight",
                R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity("上架时间", "newest"));
        tabs.add(new TabEntity("性价比", "profit"));
        return tabs;
    }

    /**
     * Four entries, all passing the arrow drawable in both slots. The list shares weight with
     * genDefaultMerchantSortTab and shares all and pop with genProductListExpandSortTab.
     */
    public static ArrayList genExpandMerchantSortTab() {
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity("默认", "weight",
                R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity("综合", "all",
                R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity("人气", "pop",
                R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity("竞争力", "comp",
                R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        return tabs;
    }

    /**
     * Three text-only options. The key here is "default", while genFirstSortTab uses
     * "defaultSort", so the two lists are not interchangeable.
     */
    public static ArrayList genCategorySortTab() {
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity("默认", "default"));
        tabs.add(new TabEntity("发布时间", "time"));
        tabs.add(new TabEntity("地区", "place"));
        return tabs;
    }

    // 下架商品筛选
    public static List<TabEntity> genDownProductFilter() {
        // Declared as List<TabEntity>, so callers need no cast. The catch-all entry comes last
        // with a null code, whereas genSourceMerchantSort puts its null-coded entry first. Here,
        // index 4 is the entry that needs a null check.
        List<TabEntity> tabs = new ArrayList<TabEntity>();
        tabs.add(new TabEntity("正常", "shelves"));
        tabs.add(new TabEntity("尾货", "leftover"));
        tabs.add(new TabEntity("已下架", "shelf"));
        tabs.add(new TabEntity("已删除", "removed"));
        tabs.add(new TabEntity("全部", null));
        return tabs;
    }

    // 选品筛选
    public static ArrayList genChooseProductTab() {
        // Three filter entries with numeric string codes "1" to "3". The first option is "1", not
        // "all" or null as in other lists.
        ArrayList tabs = new ArrayList();
        tabs.add(new TabEntity("全部", "1"));
        tabs.add(new TabEntity("尾货", "2"));
        tabs.add(new TabEntity("异常", "3"));
        return tabs;
    }

}
