/*
 * Binds a screen's dependencies in activity scope: the view from the constructor, MySupplierModel
 * as the contract's model, the view's activity as Context, and an adapter built from that Context.
 */
package com.go2.amm.mvp.di.module;

import android.content.Context;

import com.go2.amm.mvp.mvp.contract.MySupplierContract;
import com.go2.amm.mvp.mvp.model.MySupplierModel;
import com.go2.amm.mvp.mvp.ui.adapter.MySupplierAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.utils.ArmsUtils;

import dagger.Provides;

@dagger.Module
public class MySupplierModule {
    private MySupplierContract.View view;

    /**
     * 构建MySupplierModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MySupplierModule(MySupplierContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MySupplierContract.View provideMySupplierView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    MySupplierContract.Model provideMySupplierModel(MySupplierModel model) {
        return model;
    }

    @ActivityScope
    @Provides
    MySupplierAdapter provideMySupplierAdapter(Context context) {
        // Takes Context as a parameter so that it receives the activity bound by provideContext
        // below. The image loader comes from the app component reached through that Context.
        return new MySupplierAdapter(context,ArmsUtils.obtainAppComponentFromContext(context).imageLoader());
    }

    @ActivityScope
    @Provides
    Context provideContext(){
        return view.getActivity();
    }
}
