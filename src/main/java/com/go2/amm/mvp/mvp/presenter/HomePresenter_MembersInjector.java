/*
 * Sets HomePresenter's package-visible mHotSearchBarAdapter field for Dagger, either through
 * injectMembers with a value from its provider or through the static injectMHotSearchBarAdapter,
 * which the factory calls right after construction.
 */
package com.go2.amm.mvp.mvp.presenter;

import com.go2.amm.mvp.mvp.ui.adapter.home.HomeHotSearchBarAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<HomeHotSearchBarAdapter> mHotSearchBarAdapterProvider;

  public HomePresenter_MembersInjector(
      Provider<HomeHotSearchBarAdapter> mHotSearchBarAdapterProvider) {
    this.mHotSearchBarAdapterProvider = mHotSearchBarAdapterProvider;
  }

  public static MembersInjector<HomePresenter> create(
      Provider<HomeHotSearchBarAdapter> mHotSearchBarAdapterProvider) {
    return new HomePresenter_MembersInjector(mHotSearchBarAdapterProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    injectMHotSearchBarAdapter(instance, mHotSearchBarAdapterProvider.get());
  }

  /**
   * Static, so the factory can pass an adapter it already obtained without building an injector
   * instance.
   */
  public static void injectMHotSearchBarAdapter(HomePresenter instance,
      HomeHotSearchBarAdapter mHotSearchBarAdapter) {
    instance.mHotSearchBarAdapter = mHotSearchBarAdapter;
  }
}
