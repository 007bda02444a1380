/*
 * Binds the dependencies behind SearchProductSourceContract in activity scope: the view from the
 * constructor, SearchProductSourceModel as the contract's model, and a list adapter created from
 * the view's activity.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.SearchProductSourceContract;
import com.go2.amm.mvp.mvp.model.SearchProductSourceModel;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendListAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class SearchProductSourceModule {
    private SearchProductSourceContract.View view;

    /**
     * 构建SearchProductSourceModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public SearchProductSourceModule(SearchProductSourceContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SearchProductSourceContract.View provideSearchProductSourceView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    SearchProductSourceContract.Model provideSearchProductSourceModel(SearchProductSourceModel model) {
        return model;
    }

    @ActivityScope
    @Provides
    NewRecommendListAdapter provideNewRecommendListAdapter() {
        // Reads the activity from the stored view when the adapter is requested, so a null view
        // makes this throw NullPointerException.
        return new NewRecommendListAdapter(view.getActivity());
    }

}
