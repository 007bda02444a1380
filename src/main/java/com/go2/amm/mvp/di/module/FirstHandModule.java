/*
 * Dagger module for the first-hand screen. It binds the View given at construction and the
 * concrete FirstHandModel to their contract types, and provides one NewRecommendListAdapter per
 * component.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.FirstHandContract;
import com.go2.amm.mvp.mvp.model.FirstHandModel;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendListAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class FirstHandModule {
    private FirstHandContract.View view;

    /**
     * 构建FirstHandModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public FirstHandModule(FirstHandContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    FirstHandContract.View provideFirstHandView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    FirstHandContract.Model provideFirstHandModel(FirstHandModel model) {
        return model;
    }

    /**
     * view.getActivity() is called the first time the adapter is provided, so at injection time
     * the view must already be able to return its activity.
     */
    @ActivityScope
    @Provides
    NewRecommendListAdapter provideNewRecommendListAdapter() {
        // Scoped: the presenter fills the same adapter the screen shows.
        return new NewRecommendListAdapter(view.getActivity());
    }
}
