/*
 * Turns MySupplierModule.provideMySupplierAdapter into a Factory and takes the Context argument
 * from an injected provider. The static proxy accepts the Context directly.
 */
package com.go2.amm.mvp.di.module;

import android.content.Context;

import com.go2.amm.mvp.mvp.ui.adapter.MySupplierAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MySupplierModule_ProvideMySupplierAdapterFactory implements Factory<MySupplierAdapter> {
  private final MySupplierModule module;

  /**
   * Supplies the Context argument. It is read once per get call, right before the adapter is
   * built.
   */
  private final Provider<Context> contextProvider;

  public MySupplierModule_ProvideMySupplierAdapterFactory(MySupplierModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MySupplierAdapter get() {
    // A new adapter is built on each call with whatever Context the provider returns. A null
    // result from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideMySupplierAdapter(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySupplierModule_ProvideMySupplierAdapterFactory create(MySupplierModule module,
      Provider<Context> contextProvider) {
    return new MySupplierModule_ProvideMySupplierAdapterFactory(module, contextProvider);
  }

  public static MySupplierAdapter proxyProvideMySupplierAdapter(MySupplierModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideMySupplierAdapter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
