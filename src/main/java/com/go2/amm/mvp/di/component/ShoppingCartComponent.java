/*
 * Dagger component that injects ShoppingCartFragment from ShoppingCartModule and AppComponent,
 * using ActivityScope even though it targets a fragment.
 */
package com.go2.amm.mvp.di.component;

import com.go2.amm.mvp.di.module.ShoppingCartModule;
import com.go2.amm.mvp.mvp.ui.fragment.ShoppingCartFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = ShoppingCartModule.class, dependencies = AppComponent.class)
public interface ShoppingCartComponent {
    void inject(ShoppingCartFragment fragment);
}
