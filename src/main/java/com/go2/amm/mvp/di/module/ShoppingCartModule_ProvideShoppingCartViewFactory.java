/*
 * Returns the view stored in a ShoppingCartModule, through get or the static proxy, and refuses
 * null.
 */
package com.go2.amm.mvp.di.module;

import com.go2.amm.mvp.mvp.contract.ShoppingCartContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShoppingCartModule_ProvideShoppingCartViewFactory implements Factory<ShoppingCartContract.View> {
  private final ShoppingCartModule module;

  public ShoppingCartModule_ProvideShoppingCartViewFactory(ShoppingCartModule module) {
    this.module = module;
  }

  @Override
  public ShoppingCartContract.View get() {
    // The module returns the constructor's view unchanged, so a module built with null fails here
    // with NullPointerException.
    return Preconditions.checkNotNull(module.provideShoppingCartView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a factory bound to one module; each get then reads that module's view.
   */
  public static ShoppingCartModule_ProvideShoppingCartViewFactory create(ShoppingCartModule module) {
    return new ShoppingCartModule_ProvideShoppingCartViewFactory(module);
  }

  public static ShoppingCartContract.View proxyProvideShoppingCartView(ShoppingCartModule instance) {
    return Preconditions.checkNotNull(instance.provideShoppingCartView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
