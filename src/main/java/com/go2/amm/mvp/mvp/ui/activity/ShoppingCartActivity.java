/*
 * Hosts the shopping cart by loading ShoppingCartContainerFragment as the root fragment into
 * llRoot of a shared generic layout, with no bound views and nothing injected.
 */
package com.go2.amm.mvp.mvp.ui.activity;

import android.os.Bundle;

import com.go2.amm.R;
import com.go2.amm.mvp.mvp.ui.base.AbsActivity;
import com.go2.amm.mvp.mvp.ui.fragment.ShoppingCartContainerFragment;
import com.jess.arms.di.component.AppComponent;

/**
 * 购物车页面，直接加载 {@link ShoppingCartContainerFragment}
 */

public class ShoppingCartActivity extends AbsActivity {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.public_activity_layout;
    }

    @Override
    public void initDataExt(Bundle savedInstanceState) {
        loadRootFragment(R.id.llRoot, ShoppingCartContainerFragment.newInstance());
    }
}
