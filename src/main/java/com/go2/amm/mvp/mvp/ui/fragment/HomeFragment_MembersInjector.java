/*
 * Fills the two injected fields of HomeFragment from providers. The presenter goes through the
 * base fragment injector, and the hot-search bar adapter is written directly to the fragment's
 * package-visible field. Each injectMembers call asks both providers for a value once, before the
 * fragment uses either field.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import com.go2.amm.mvp.mvp.presenter.HomePresenter;
import com.go2.amm.mvp.mvp.ui.adapter.home.HomeHotSearchBarAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> mPresenterProvider;

  private final Provider<HomeHotSearchBarAdapter> mHotSearchBarAdapterProvider;

  public HomeFragment_MembersInjector(
      Provider<HomePresenter> mPresenterProvider,
      Provider<HomeHotSearchBarAdapter> mHotSearchBarAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mHotSearchBarAdapterProvider = mHotSearchBarAdapterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter> mPresenterProvider,
      Provider<HomeHotSearchBarAdapter> mHotSearchBarAdapterProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider, mHotSearchBarAdapterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // The presenter must be assigned first because the base injector owns that field. The bar
    // adapter follows and is first used when showHotSearch inserts it.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMHotSearchBarAdapter(instance, mHotSearchBarAdapterProvider.get());
  }

  /**
   * Being static, this lets the component set the field without an injector instance. The direct
   * write to the package-visible field works only because both classes share a package.
   */
  public static void injectMHotSearchBarAdapter(
      HomeFragment instance, HomeHotSearchBarAdapter mHotSearchBarAdapter) {
    instance.mHotSearchBarAdapter = mHotSearchBarAdapter;
  }
}
