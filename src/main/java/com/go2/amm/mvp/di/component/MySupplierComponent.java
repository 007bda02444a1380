/*
 * Dagger component that injects MySupplierFragment from MySupplierModule and AppComponent, using
 * ActivityScope even though it targets a fragment.
 */
package com.go2.amm.mvp.di.component;

import com.go2.amm.mvp.di.module.MySupplierModule;
import com.go2.amm.mvp.mvp.ui.fragment.MySupplierFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = MySupplierModule.class, dependencies = AppComponent.class)
public interface MySupplierComponent {
    void inject(MySupplierFragment fragment);
}
