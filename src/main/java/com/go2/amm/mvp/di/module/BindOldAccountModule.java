/*
 * Dagger module that binds the contract's View to the instance given at construction, and its
 * Model to the concrete BindOldAccountModel. Both are activity-scoped, so there is one of each per
 * component.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.BindOldAccountContract;
import com.go2.amm.mvp.mvp.model.BindOldAccountModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class BindOldAccountModule {
    private BindOldAccountContract.View view;

    /**
     * 构建BindOldAccountModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public BindOldAccountModule(BindOldAccountContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    BindOldAccountContract.View provideBindOldAccountView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    BindOldAccountContract.Model provideBindOldAccountModel(BindOldAccountModel model) {
        return model;
    }
}
