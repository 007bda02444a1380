/*
 * Sets the list adapter field of SearchProductSourcePresenter. injectMembers takes a value from
 * the provider and passes it to the static injectMListAdapter, which the factory also calls
 * directly right after construction.
 */
package com.go2.amm.mvp.mvp.presenter;

import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchProductSourcePresenter_MembersInjector implements MembersInjector<SearchProductSourcePresenter> {
  private final Provider<NewRecommendListAdapter> mListAdapterProvider;

  public SearchProductSourcePresenter_MembersInjector(
      Provider<NewRecommendListAdapter> mListAdapterProvider) {
    this.mListAdapterProvider = mListAdapterProvider;
  }

  public static MembersInjector<SearchProductSourcePresenter> create(
      Provider<NewRecommendListAdapter> mListAdapterProvider) {
    return new SearchProductSourcePresenter_MembersInjector(mListAdapterProvider);
  }

  @Override
  public void injectMembers(SearchProductSourcePresenter instance) {
    injectMListAdapter(instance, mListAdapterProvider.get());
  }

  public static void injectMListAdapter(SearchProductSourcePresenter instance,
      NewRecommendListAdapter mListAdapter) {
    // A plain assignment works because the field is package-private and this class sits in the
    // same package.
    instance.mListAdapter = mListAdapter;
  }
}
