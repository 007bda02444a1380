/*
 * Returns the view stored in a My2BModule, both from get and from the static proxy, and refuses
 * null.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.My2BContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class My2BModule_ProvideMy2BViewFactory implements Factory<My2BContract.View> {
  private final My2BModule module;

  public My2BModule_ProvideMy2BViewFactory(My2BModule module) {
    this.module = module;
  }

  @Override
  public My2BContract.View get() {
    // The module just returns the view given to its constructor, so a module constructed with null
    // makes this throw NullPointerException.
    return Preconditions.checkNotNull(module.provideMy2BView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static My2BModule_ProvideMy2BViewFactory create(My2BModule module) {
    return new My2BModule_ProvideMy2BViewFactory(module);
  }

  public static My2BContract.View proxyProvideMy2BView(My2BModule instance) {
    return Preconditions.checkNotNull(instance.provideMy2BView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
