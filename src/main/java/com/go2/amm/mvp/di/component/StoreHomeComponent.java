/*
 * Dagger component that injects StoreHomeActivity from StoreHomeModule plus the bindings exposed
 * by AppComponent.
 */
package com.go2.amm.mvp.di.component;

import com.go2.amm.mvp.di.module.StoreHomeModule;
import com.go2.amm.mvp.mvp.ui.activity.StoreHomeActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = StoreHomeModule.class, dependencies = AppComponent.class)
public interface StoreHomeComponent {
    void inject(StoreHomeActivity activity);
}
