/*
 * Binds the view passed to the constructor and SnsModel as the SnsContract view and model, both in
 * activity scope.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.SnsContract;
import com.go2.amm.mvp.mvp.model.SnsModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class SnsModule {
    private SnsContract.View view;

    /**
     * 构建SnsModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public SnsModule(SnsContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SnsContract.View provideSnsView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    SnsContract.Model provideSnsModel(SnsModel model) {
        // Returns the injected SnsModel itself, so consumers of the contract model get the
        // concrete instance.
        return model;
    }
}
