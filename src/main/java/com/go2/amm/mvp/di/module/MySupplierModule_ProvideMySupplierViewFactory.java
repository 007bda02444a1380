/*
 * Returns the view held by a MySupplierModule, through get or the static proxy, and refuses null.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.MySupplierContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MySupplierModule_ProvideMySupplierViewFactory implements Factory<MySupplierContract.View> {
  private final MySupplierModule module;

  public MySupplierModule_ProvideMySupplierViewFactory(MySupplierModule module) {
    this.module = module;
  }

  @Override
  public MySupplierContract.View get() {
    // The module returns the exact view passed to its constructor. A null there therefore surfaces
    // here as NullPointerException rather than later in whatever receives the view.
    return Preconditions.checkNotNull(module.provideMySupplierView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySupplierModule_ProvideMySupplierViewFactory create(MySupplierModule module) {
    return new MySupplierModule_ProvideMySupplierViewFactory(module);
  }

  public static MySupplierContract.View proxyProvideMySupplierView(MySupplierModule instance) {
    return Preconditions.checkNotNull(instance.provideMySupplierView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
