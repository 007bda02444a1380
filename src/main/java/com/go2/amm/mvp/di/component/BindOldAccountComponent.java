/*
 * Activity-scoped Dagger component that injects BindOldAccountActivity from BindOldAccountModule
 * plus the bindings exposed by AppComponent.
 */
package com.go2.amm.mvp.di.component;

import com.go2.amm.mvp.di.module.BindOldAccountModule;
import com.go2.amm.mvp.mvp.ui.activity.BindOldAccountActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = BindOldAccountModule.class, dependencies = AppComponent.class)
public interface BindOldAccountComponent {
    void inject(BindOldAccountActivity activity);
}
