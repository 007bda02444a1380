/*
 * Fills MySupplierFragment's injected fields: injectMembers sets the presenter through the base
 * fragment's injector, then the adapter, taking a fresh value from each Provider on every call.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import com.go2.amm.mvp.mvp.presenter.MySupplierPresenter;
import com.go2.amm.mvp.mvp.ui.adapter.MySupplierAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MySupplierFragment_MembersInjector implements MembersInjector<MySupplierFragment> {
  private final Provider<MySupplierPresenter> mPresenterProvider;

  private final Provider<MySupplierAdapter> mAdapterProvider;

  public MySupplierFragment_MembersInjector(
      Provider<MySupplierPresenter> mPresenterProvider,
      Provider<MySupplierAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<MySupplierFragment> create(
      Provider<MySupplierPresenter> mPresenterProvider,
      Provider<MySupplierAdapter> mAdapterProvider) {
    return new MySupplierFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(MySupplierFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Assigns the field directly, which works only because mAdapter in MySupplierFragment has
   * package access and this class is in the same package.
   */
  public static void injectMAdapter(MySupplierFragment instance, MySupplierAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
