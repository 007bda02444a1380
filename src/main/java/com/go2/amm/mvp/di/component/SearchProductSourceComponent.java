/*
 * Dagger component that injects SearchProductSourceFragment from SearchProductSourceModule and
 * AppComponent, using ActivityScope even though it targets a fragment.
 */
package com.go2.amm.mvp.di.component;

import com.go2.amm.mvp.di.module.SearchProductSourceModule;
import com.go2.amm.mvp.mvp.ui.fragment.SearchProductSourceFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = SearchProductSourceModule.class, dependencies = AppComponent.class)
public interface SearchProductSourceComponent {
    void inject(SearchProductSourceFragment fragment);
}
