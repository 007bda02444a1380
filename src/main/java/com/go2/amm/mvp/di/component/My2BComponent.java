/*
 * Dagger component that injects My2BFragment from My2BModule and AppComponent, using ActivityScope
 * even though it targets a fragment.
 */
package com.go2.amm.mvp.di.component;

import com.go2.amm.mvp.di.module.My2BModule;
import com.go2.amm.mvp.mvp.ui.fragment.My2BFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = My2BModule.class, dependencies = AppComponent.class)
public interface My2BComponent {
    void inject(My2BFragment fragment);
}
