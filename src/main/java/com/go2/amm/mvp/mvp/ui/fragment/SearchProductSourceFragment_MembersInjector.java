/*
 * Dagger members injector for SearchProductSourceFragment. It sets the presenter through the base
 * fragment's injector and then the list adapter, taking each from its Provider every time
 * injectMembers runs. The static create method builds it from the two providers.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import com.go2.amm.mvp.mvp.presenter.SearchProductSourcePresenter;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendListAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchProductSourceFragment_MembersInjector implements MembersInjector<SearchProductSourceFragment> {
  private final Provider<SearchProductSourcePresenter> mPresenterProvider;

  private final Provider<NewRecommendListAdapter> mListAdapterProvider;

  public SearchProductSourceFragment_MembersInjector(
      Provider<SearchProductSourcePresenter> mPresenterProvider,
      Provider<NewRecommendListAdapter> mListAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mListAdapterProvider = mListAdapterProvider;
  }

  public static MembersInjector<SearchProductSourceFragment> create(
      Provider<SearchProductSourcePresenter> mPresenterProvider,
      Provider<NewRecommendListAdapter> mListAdapterProvider) {
    return new SearchProductSourceFragment_MembersInjector(mPresenterProvider, mListAdapterProvider);
  }

  @Override
  public void injectMembers(SearchProductSourceFragment instance) {
    // The presenter goes in first, then the adapter; both come from a fresh Provider.get call on
    // each injection.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMListAdapter(instance, mListAdapterProvider.get());
  }

  /**
   * Writes the field directly, so mListAdapter in the fragment must stay non-private.
   */
  public static void injectMListAdapter(
      SearchProductSourceFragment instance, NewRecommendListAdapter mListAdapter) {
    instance.mListAdapter = mListAdapter;
  }
}
