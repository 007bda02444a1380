/*
 * Binds the view and model for ShoppingCartContract in activity scope. The view is the one passed
 * to the constructor, and ShoppingCartModel is exposed as the contract's model.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.ShoppingCartContract;
import com.go2.amm.mvp.mvp.model.ShoppingCartModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ShoppingCartModule {
    /**
     * Stored once and returned by provideShoppingCartView.
     */
    private ShoppingCartContract.View view;

    /**
     * 构建ShoppingCartModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ShoppingCartModule(ShoppingCartContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ShoppingCartContract.View provideShoppingCartView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    ShoppingCartContract.Model provideShoppingCartModel(ShoppingCartModel model) {
        return model;
    }
}
