/*
 * Sets the presenter's mListAdapter field, either from a provider in injectMembers or directly
 * through the static injectMListAdapter that the factory calls after construction.
 */
package com.go2.amm.mvp.mvp.presenter;

import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstHandPresenter_MembersInjector implements MembersInjector<FirstHandPresenter> {
  private final Provider<NewRecommendListAdapter> mListAdapterProvider;

  public FirstHandPresenter_MembersInjector(Provider<NewRecommendListAdapter> mListAdapterProvider) {
    this.mListAdapterProvider = mListAdapterProvider;
  }

  public static MembersInjector<FirstHandPresenter> create(
      Provider<NewRecommendListAdapter> mListAdapterProvider) {
    return new FirstHandPresenter_MembersInjector(mListAdapterProvider);
  }

  @Override
  public void injectMembers(FirstHandPresenter instance) {
    injectMListAdapter(instance, mListAdapterProvider.get());
  }

  public static void injectMListAdapter(
      FirstHandPresenter instance, NewRecommendListAdapter mListAdapter) {
    // A direct field write from another class, which works only because the field is not private
    // and both classes share a package.
    instance.mListAdapter = mListAdapter;
  }
}
