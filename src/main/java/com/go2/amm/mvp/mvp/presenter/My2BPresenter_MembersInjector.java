/*
 * Assigns the two adapter fields of an existing My2BPresenter. injectMembers takes one value from
 * each stored provider and sets both fields. The static inject methods each set a single field
 * from a given value, and My2BPresenter_Factory calls them after construction.
 */
package com.go2.amm.mvp.mvp.presenter;

import com.go2.amm.mvp.mvp.ui.adapter.My2BAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class My2BPresenter_MembersInjector implements MembersInjector<My2BPresenter> {
  private final Provider<NewRecommendAdapter> mRecommendAdapterProvider;

  private final Provider<My2BAdapter> mMy2BAdapterProvider;

  public My2BPresenter_MembersInjector(
      Provider<NewRecommendAdapter> mRecommendAdapterProvider,
      Provider<My2BAdapter> mMy2BAdapterProvider) {
    this.mRecommendAdapterProvider = mRecommendAdapterProvider;
    this.mMy2BAdapterProvider = mMy2BAdapterProvider;
  }

  public static MembersInjector<My2BPresenter> create(
      Provider<NewRecommendAdapter> mRecommendAdapterProvider,
      Provider<My2BAdapter> mMy2BAdapterProvider) {
    return new My2BPresenter_MembersInjector(mRecommendAdapterProvider, mMy2BAdapterProvider);
  }

  @Override
  public void injectMembers(My2BPresenter instance) {
    injectMRecommendAdapter(instance, mRecommendAdapterProvider.get());
    injectMMy2BAdapter(instance, mMy2BAdapterProvider.get());
  }

  public static void injectMRecommendAdapter(My2BPresenter instance,
      NewRecommendAdapter mRecommendAdapter) {
    // Direct assignment works because the presenter's field is package-private and both classes
    // are in the same package.
    instance.mRecommendAdapter = mRecommendAdapter;
  }

  public static void injectMMy2BAdapter(My2BPresenter instance, My2BAdapter mMy2BAdapter) {
    instance.mMy2BAdapter = mMy2BAdapter;
  }
}
