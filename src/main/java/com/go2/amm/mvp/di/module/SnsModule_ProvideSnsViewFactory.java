/*
 * Supplies the Sns contract view to Dagger by calling SnsModule.provideSnsView on every get() and
 * throwing a NullPointerException if that returns null. create and proxyProvideSnsView make the
 * same null-checked call, one through a factory object and one as a single static call.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.SnsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SnsModule_ProvideSnsViewFactory implements Factory<SnsContract.View> {
  private final SnsModule module;

  public SnsModule_ProvideSnsViewFactory(SnsModule module) {
    this.module = module;
  }

  @Override
  public SnsContract.View get() {
    return Preconditions.checkNotNull(
        module.provideSnsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SnsModule_ProvideSnsViewFactory create(SnsModule module) {
    return new SnsModule_ProvideSnsViewFactory(module);
  }

  /** Proxies {@link SnsModule#provideSnsView()}. */
  public static SnsContract.View proxyProvideSnsView(SnsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSnsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
