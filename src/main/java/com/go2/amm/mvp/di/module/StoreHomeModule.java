/*
 * Dagger module for the store home screen, with all three bindings under ActivityScope. It keeps
 * the View given at construction and provides it, binds StoreHomeModel as the contract Model, and
 * builds a ProductListAdapter.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.StoreHomeContract;
import com.go2.amm.mvp.mvp.model.StoreHomeModel;
import com.go2.amm.mvp.mvp.ui.adapter.storehome.ProductListAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class StoreHomeModule {
    private StoreHomeContract.View view;

    /**
     * 构建StoreHomeModule时,将View的实现类传进来,这样就可以提供View的实现类给{@link Presenter}
     *
     * @param view
     */
    public StoreHomeModule(StoreHomeContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    StoreHomeContract.View provideStoreHomeView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    StoreHomeContract.Model provideStoreHomeModel(StoreHomeModel model) {
        return model;
    }

    @Provides
    @ActivityScope
    ProductListAdapter provideProductListAdapter() {
        // view.getActivity() runs only when the adapter is requested, so a null view throws here
        // rather than in the constructor.
        return new ProductListAdapter(view.getActivity());
    }
}
