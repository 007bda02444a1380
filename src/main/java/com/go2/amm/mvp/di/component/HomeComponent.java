/*
 * Dagger component that injects HomeFragment from HomeModule and AppComponent, using ActivityScope
 * even though it targets a fragment.
 */
package com.go2.amm.mvp.di.component;

import com.go2.amm.mvp.di.module.HomeModule;
import com.go2.amm.mvp.mvp.ui.fragment.HomeFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = HomeModule.class, dependencies = AppComponent.class)
public interface HomeComponent {
    void inject(HomeFragment fragment);
}
