/*
 * Builds fixed TabEntity lists for product search screens: one list of product category tabs and
 * two lists of sort tabs. Each method creates a new list on every call, so a caller can change its
 * list without affecting later calls.
 */
package com.go2.amm.mvp.factory;

import com.go2.amm.R;
import com.go2.amm.entity.comm.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class ItemFactory {


    /**
     * create search first product tab
     *
     * @return
     */
    public static List<TabEntity> createFirstProductTab() {
        // Tab order follows the add calls. The first entry passes "all" as its second argument,
        // and the others pass numeric strings.
        List<TabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("全部", "all"));
        tabEntities.add(new TabEntity("低帮鞋", "6"));
        tabEntities.add(new TabEntity("高帮鞋", "7"));
        tabEntities.add(new TabEntity("靴子", "8"));
        tabEntities.add(new TabEntity("帆布鞋", "9"));
        tabEntities.add(new TabEntity("凉鞋", "10"));
        tabEntities.add(new TabEntity("拖鞋", "11"));
        return tabEntities;
    }

    /**
     * Returns a raw ArrayList of two TabEntity items. The first passes the same gray arrow
     * drawable for both icon arguments, and the second is built from only a label and a key.
     */
    public static ArrayList genFirstSortTab() {
        ArrayList tabs = new ArrayList<TabEntity>();
        tabs.add(new TabEntity("综合", "defaultSort", R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity("价格", "price"));
        return tabs;
    }

    /**
     * Builds five sort tabs, each with its own key and the same gray arrow drawable passed twice.
     */
    public static ArrayList genFirstHandSortAllTab() {
        ArrayList tabs = new ArrayList<TabEntity>();
        tabs.add(new TabEntity("综合", "defaultSort", R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity("人气", "hotSort", R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity("竞争力", "compSort", R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity("性价比", "profitSort", R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        tabs.add(new TabEntity("最新", "newestSort", R.drawable.arrow_down_gray_solid, R.drawable.arrow_down_gray_solid));
        return tabs;
    }

}
