/*
 * Produces MySupplierContract.Model by passing a MySupplierModel from the injected provider
 * through MySupplierModule.provideMySupplierModel, which returns it as is.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.MySupplierContract;
import com.go2.amm.mvp.mvp.model.MySupplierModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MySupplierModule_ProvideMySupplierModelFactory implements Factory<MySupplierContract.Model> {
  private final MySupplierModule module;

  /**
   * Queried on each get call, so whether consumers share one model rests on how this provider is
   * scoped.
   */
  private final Provider<MySupplierModel> modelProvider;

  public MySupplierModule_ProvideMySupplierModelFactory(MySupplierModule module,
      Provider<MySupplierModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MySupplierContract.Model get() {
    return Preconditions.checkNotNull(module.provideMySupplierModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySupplierModule_ProvideMySupplierModelFactory create(MySupplierModule module,
      Provider<MySupplierModel> modelProvider) {
    return new MySupplierModule_ProvideMySupplierModelFactory(module, modelProvider);
  }

  /**
   * Gives the same result as get for a caller that already has the model in hand, with the same
   * null check and NullPointerException on failure.
   */
  public static MySupplierContract.Model proxyProvideMySupplierModel(MySupplierModule instance,
      MySupplierModel model) {
    return Preconditions.checkNotNull(instance.provideMySupplierModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
