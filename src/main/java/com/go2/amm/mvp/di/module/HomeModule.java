/*
 * Dagger module for the home screen. It binds the View given at construction and the concrete
 * HomeModel to their contract types, and provides one HomeHotSearchBarAdapter per component.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.HomeContract;
import com.go2.amm.mvp.mvp.model.HomeModel;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeHotSearchBarAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class HomeModule {
    private HomeContract.View view;

    /**
     * 构建HomeModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public HomeModule(HomeContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    HomeContract.View provideHomeView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    HomeContract.Model provideHomeModel(HomeModel model) {
        return model;
    }

    /**
     * view.getActivity() is called the first time the adapter is provided, so at injection time
     * the view must already be able to return its activity.
     */
    @ActivityScope
    @Provides
    HomeHotSearchBarAdapter provideHomeHotSearchBarAdapter() {
        // Scoped: the presenter fills the same adapter the screen shows.
        return new HomeHotSearchBarAdapter(view.getActivity());
    }
}
