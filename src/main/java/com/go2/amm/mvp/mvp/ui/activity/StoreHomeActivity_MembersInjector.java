/*
 * Fills StoreHomeActivity's injected fields: the presenter through the base activity's injector,
 * and mListAdapter by direct assignment. Each injectMembers call asks both providers for a value
 * with get(), so the providers' scoping decides whether instances are shared.
 */
package com.go2.amm.mvp.mvp.ui.activity;

import com.go2.amm.mvp.mvp.presenter.StoreHomePresenter;
import com.go2.amm.mvp.mvp.ui.adapter.storehome.ProductListAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreHomeActivity_MembersInjector implements MembersInjector<StoreHomeActivity> {
  private final Provider<StoreHomePresenter> mPresenterProvider;

  private final Provider<ProductListAdapter> mListAdapterProvider;

  public StoreHomeActivity_MembersInjector(
      Provider<StoreHomePresenter> mPresenterProvider,
      Provider<ProductListAdapter> mListAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mListAdapterProvider = mListAdapterProvider;
  }

  public static MembersInjector<StoreHomeActivity> create(
      Provider<StoreHomePresenter> mPresenterProvider,
      Provider<ProductListAdapter> mListAdapterProvider) {
    return new StoreHomeActivity_MembersInjector(mPresenterProvider, mListAdapterProvider);
  }

  @Override
  public void injectMembers(StoreHomeActivity instance) {
    // The presenter field belongs to the base activity, so its own injector sets it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMListAdapter(instance, mListAdapterProvider.get());
  }

  public static void injectMListAdapter(
      StoreHomeActivity instance, ProductListAdapter mListAdapter) {
    // This direct assignment works only while mListAdapter is not private in the activity.
    instance.mListAdapter = mListAdapter;
  }
}
