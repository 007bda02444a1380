/*
 * Dagger component that injects SnsFragment from SnsModule and AppComponent, using ActivityScope
 * even though it targets a fragment.
 */
package com.go2.amm.mvp.di.component;

import com.go2.amm.mvp.di.module.SnsModule;
import com.go2.amm.mvp.mvp.ui.fragment.SnsFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = SnsModule.class, dependencies = AppComponent.class)
public interface SnsComponent {
    void inject(SnsFragment fragment);
}
