/*
 * Fills the two injected fields of FirstHandFragment from providers. The presenter goes through
 * the base fragment injector, and the list adapter is written directly to the fragment's
 * package-visible field. Each injectMembers call asks both providers for a value once.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import com.go2.amm.mvp.mvp.presenter.FirstHandPresenter;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendListAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstHandFragment_MembersInjector
    implements MembersInjector<FirstHandFragment> {
  private final Provider<FirstHandPresenter> mPresenterProvider;

  private final Provider<NewRecommendListAdapter> mListAdapterProvider;

  public FirstHandFragment_MembersInjector(
      Provider<FirstHandPresenter> mPresenterProvider,
      Provider<NewRecommendListAdapter> mListAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mListAdapterProvider = mListAdapterProvider;
  }

  public static MembersInjector<FirstHandFragment> create(
      Provider<FirstHandPresenter> mPresenterProvider,
      Provider<NewRecommendListAdapter> mListAdapterProvider) {
    return new FirstHandFragment_MembersInjector(mPresenterProvider, mListAdapterProvider);
  }

  @Override
  public void injectMembers(FirstHandFragment instance) {
    // The presenter is assigned before the list adapter, and both are in place before initData
    // passes the presenter to the adapter as its click listener.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMListAdapter(instance, mListAdapterProvider.get());
  }

  /**
   * Being static, this lets the component set the field without an injector instance. The direct
   * field write works only because both classes share a package.
   */
  public static void injectMListAdapter(
      FirstHandFragment instance, NewRecommendListAdapter mListAdapter) {
    instance.mListAdapter = mListAdapter;
  }
}
