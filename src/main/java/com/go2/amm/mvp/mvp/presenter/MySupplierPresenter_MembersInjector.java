/*
 * Sets the adapter field of an existing MySupplierPresenter. injectMembers takes the value from
 * the stored provider, while the static injectMAdapter takes a given value and is what
 * MySupplierPresenter_Factory calls.
 */
package com.go2.amm.mvp.mvp.presenter;

import com.go2.amm.mvp.mvp.ui.adapter.MySupplierAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MySupplierPresenter_MembersInjector implements MembersInjector<MySupplierPresenter> {
  private final Provider<MySupplierAdapter> mAdapterProvider;

  public MySupplierPresenter_MembersInjector(Provider<MySupplierAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<MySupplierPresenter> create(
      Provider<MySupplierAdapter> mAdapterProvider) {
    return new MySupplierPresenter_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(MySupplierPresenter instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(MySupplierPresenter instance, MySupplierAdapter mAdapter) {
    // Works because mAdapter is package-private and this class is in the same package.
    instance.mAdapter = mAdapter;
  }
}
