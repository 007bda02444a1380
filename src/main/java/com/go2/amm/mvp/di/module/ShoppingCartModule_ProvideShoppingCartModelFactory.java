/*
 * Supplies ShoppingCartContract.Model by taking a ShoppingCartModel from the injected provider and
 * handing it to ShoppingCartModule.provideShoppingCartModel, which returns it as is.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.ShoppingCartContract;
import com.go2.amm.mvp.mvp.model.ShoppingCartModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShoppingCartModule_ProvideShoppingCartModelFactory implements Factory<ShoppingCartContract.Model> {
  private final ShoppingCartModule module;

  /**
   * Asked for a model on every get call. Whether the same instance comes back depends on how this
   * provider is scoped.
   */
  private final Provider<ShoppingCartModel> modelProvider;

  public ShoppingCartModule_ProvideShoppingCartModelFactory(ShoppingCartModule module,
      Provider<ShoppingCartModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ShoppingCartContract.Model get() {
    return Preconditions.checkNotNull(module.provideShoppingCartModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShoppingCartModule_ProvideShoppingCartModelFactory create(ShoppingCartModule module,
      Provider<ShoppingCartModel> modelProvider) {
    return new ShoppingCartModule_ProvideShoppingCartModelFactory(module, modelProvider);
  }

  /**
   * For a caller that already holds a ShoppingCartModel: it bypasses the provider but keeps the
   * NullPointerException on a null result.
   */
  public static ShoppingCartContract.Model proxyProvideShoppingCartModel(ShoppingCartModule instance,
      ShoppingCartModel model) {
    return Preconditions.checkNotNull(instance.provideShoppingCartModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
