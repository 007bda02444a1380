/*
 * Binds one screen's dependencies in activity scope: the view passed to the constructor, the
 * My2BModel as the contract's model, and two list adapters. Both adapters call view.getActivity()
 * when they are requested, so they use whatever activity the view reports at that moment.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.My2BContract;
import com.go2.amm.mvp.mvp.model.My2BModel;
import com.go2.amm.mvp.mvp.ui.adapter.My2BAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.utils.ArmsUtils;

import dagger.Provides;

@dagger.Module
public class My2BModule {
    private My2BContract.View view;

    /**
     * 构建My2BModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public My2BModule(My2BContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    My2BContract.View provideMy2BView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    My2BContract.Model provideMy2BModel(My2BModel model) {
        return model;
    }

    @ActivityScope
    @Provides
    NewRecommendAdapter provideNewRecommendAdapter() {
        // Needs the app component for its image loader, which ArmsUtils looks up from the activity
        // context.
        return new NewRecommendAdapter(view.getActivity(), ArmsUtils.obtainAppComponentFromContext(view.getActivity()).imageLoader());
    }


    @ActivityScope
    @Provides
    My2BAdapter provideMy2BAdapter() {
        return new My2BAdapter(view.getActivity());
    }
}
