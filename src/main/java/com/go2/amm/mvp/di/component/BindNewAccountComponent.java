/*
 * Activity-scoped Dagger component that injects BindNewAccountActivity from BindNewAccountModule
 * plus the bindings exposed by AppComponent.
 */
package com.go2.amm.mvp.di.component;

import com.go2.amm.mvp.di.module.BindNewAccountModule;
import com.go2.amm.mvp.mvp.ui.activity.BindNewAccountActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = BindNewAccountModule.class, dependencies = AppComponent.class)
public interface BindNewAccountComponent {
    void inject(BindNewAccountActivity activity);
}
