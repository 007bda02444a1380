package com.go2.amm.mvp.mvp.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.go2.amm.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;

/**
 * Base of the MVPArms screens: a layout's "toolbar" back arrow goes back, then the subclass fills
 * the screen in initDataExt.
 */
public abstract class AbsActivity<P extends IPresenter> extends BaseActivity<P> {

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        initDataExt(savedInstanceState);
    }

    public abstract void initDataExt(@Nullable Bundle savedInstanceState);
}
