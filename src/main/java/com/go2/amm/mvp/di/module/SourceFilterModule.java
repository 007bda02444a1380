/*
 * Dagger module for the source-filter screen. It holds the View passed to its constructor and
 * hands that View out, and it binds the injected SourceFilterModel as the contract Model. Both
 * bindings are under ActivityScope.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.SourceFilterContract;
import com.go2.amm.mvp.mvp.model.SourceFilterModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class SourceFilterModule {
    private SourceFilterContract.View view;

    /**
     * 构建SourceFilterModule时,将View的实现类传进来,这样就可以提供View的实现类给{@link Presenter}
     *
     * @param view
     */
    public SourceFilterModule(SourceFilterContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SourceFilterContract.View provideSourceFilterView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    SourceFilterContract.Model provideSourceFilterModel(SourceFilterModel model) {
        return model;
    }
}
