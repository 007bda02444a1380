/*
 * Dagger module that binds the contract's View to the instance given at construction, and its
 * Model to the concrete BindNewAccountModel. Both are activity-scoped, so there is one of each per
 * component.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.BindNewAccountContract;
import com.go2.amm.mvp.mvp.model.BindNewAccountModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class BindNewAccountModule {
    private BindNewAccountContract.View view;

    /**
     * 构建BindNewAccountModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public BindNewAccountModule(BindNewAccountContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    BindNewAccountContract.View provideBindNewAccountView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    BindNewAccountContract.Model provideBindNewAccountModel(BindNewAccountModel model) {
        return model;
    }
}
