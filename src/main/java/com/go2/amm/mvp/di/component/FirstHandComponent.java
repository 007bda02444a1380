/*
 * Dagger component that injects FirstHandFragment from FirstHandModule and AppComponent, using
 * ActivityScope even though it targets a fragment.
 */
package com.go2.amm.mvp.di.component;

import com.go2.amm.mvp.di.module.FirstHandModule;
import com.go2.amm.mvp.mvp.ui.fragment.FirstHandFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = FirstHandModule.class, dependencies = AppComponent.class)
public interface FirstHandComponent {
    void inject(FirstHandFragment fragment);
}
