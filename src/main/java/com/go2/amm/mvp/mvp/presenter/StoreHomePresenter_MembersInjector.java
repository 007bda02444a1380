/*
 * Fills StoreHomePresenter's field-injected mListAdapter. injectMembers takes the adapter from the
 * stored provider, and the static injectMListAdapter is also called directly by
 * StoreHomePresenter_Factory right after construction.
 */
package com.go2.amm.mvp.mvp.presenter;

import com.go2.amm.mvp.mvp.ui.adapter.storehome.ProductListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreHomePresenter_MembersInjector
    implements MembersInjector<StoreHomePresenter> {
  private final Provider<ProductListAdapter> mListAdapterProvider;

  public StoreHomePresenter_MembersInjector(Provider<ProductListAdapter> mListAdapterProvider) {
    this.mListAdapterProvider = mListAdapterProvider;
  }

  public static MembersInjector<StoreHomePresenter> create(
      Provider<ProductListAdapter> mListAdapterProvider) {
    return new StoreHomePresenter_MembersInjector(mListAdapterProvider);
  }

  @Override
  public void injectMembers(StoreHomePresenter instance) {
    injectMListAdapter(instance, mListAdapterProvider.get());
  }

  /**
   * Assigns the field directly, which requires mListAdapter to stay non-private and in the same
   * package.
   */
  public static void injectMListAdapter(
      StoreHomePresenter instance, ProductListAdapter mListAdapter) {
    instance.mListAdapter = mListAdapter;
  }
}
