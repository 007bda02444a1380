/*
 * Builds the home-screen menu as nine TabEntity items. Each item pairs a string resource resolved
 * through the given Context with a drawable and a trailing 0.
 */
package com.go2.amm.mvp.factory;

import android.content.Context;

import com.go2.amm.R;
import com.go2.amm.entity.comm.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * menu entity create factory
 */
public class MenuFactory {


    /**
     * The Context must be non-null because every label is read with getString when this method
     * runs, so the labels follow that Context's current resources. Each call returns a new list,
     * in the order of the add calls, and every entry gets the same 0 as its last argument.
     */
    public static List<TabEntity> createHomeMenu(Context context) {
        List<TabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(context.getString(R.string.menu_san_new), R.drawable.ic_san_new, 0));
        tabEntities.add(new TabEntity(context.getString(R.string.menu_qi_popularity), R.drawable.ic_qi_popularity, 0));
        tabEntities.add(new TabEntity(context.getString(R.string.menu_showcase), R.drawable.ic_showcase, 0));
        tabEntities.add(new TabEntity(context.getString(R.string.menu_service), R.drawable.ic_hy, 0));
        tabEntities.add(new TabEntity(context.getString(R.string.menu_good_product), R.drawable.ci_hh, 0));
        tabEntities.add(new TabEntity(context.getString(R.string.menu_source_merchant), R.drawable.ic_cs, 0));
        tabEntities.add(new TabEntity(context.getString(R.string.menu_wang_gou), R.drawable.ic_wang_gou, 0));
        tabEntities.add(new TabEntity(context.getString(R.string.menu_zhuan_zu), R.drawable.ic_zhuan_zu, 0));
        tabEntities.add(new TabEntity(context.getString(R.string.menu_child_shose), R.drawable.ic_child_shose, 0));
        return tabEntities;
    }


}
