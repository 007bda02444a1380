/*
 * Dagger component that injects SourceFilterFragment from SourceFilterModule and AppComponent,
 * using ActivityScope even though it targets a fragment.
 */
package com.go2.amm.mvp.di.component;

import com.go2.amm.mvp.di.module.SourceFilterModule;
import com.go2.amm.mvp.mvp.ui.fragment.SourceFilterFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = SourceFilterModule.class, dependencies = AppComponent.class)
public interface SourceFilterComponent {
    void inject(SourceFilterFragment fragment);
}
