/*
 * Sets My2BFragment's injected fields from three providers. create and the constructor only store
 * the providers. injectMembers takes one instance from each provider per call: it sets the
 * presenter through BaseFragment_MembersInjector, then sets the two adapters straight onto the
 * fragment's package-visible fields.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import com.go2.amm.mvp.mvp.presenter.My2BPresenter;
import com.go2.amm.mvp.mvp.ui.adapter.My2BAdapter;
import com.go2.amm.mvp.mvp.ui.adapter.home.NewRecommendAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class My2BFragment_MembersInjector implements MembersInjector<My2BFragment> {
  private final Provider<My2BPresenter> mPresenterProvider;
  private final Provider<NewRecommendAdapter> mRecommendAdapterProvider;
  private final Provider<My2BAdapter> mMy2BAdapterProvider;
  /**
   * Stores the providers only; nothing is fetched until injectMembers.
   */
  public My2BFragment_MembersInjector(Provider<My2BPresenter> mPresenterProvider,
      Provider<NewRecommendAdapter> mRecommendAdapterProvider,
      Provider<My2BAdapter> mMy2BAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mRecommendAdapterProvider = mRecommendAdapterProvider;
    this.mMy2BAdapterProvider = mMy2BAdapterProvider;
  }

  public static MembersInjector<My2BFragment> create(Provider<My2BPresenter> mPresenterProvider,
      Provider<NewRecommendAdapter> mRecommendAdapterProvider,
      Provider<My2BAdapter> mMy2BAdapterProvider) {
    return new My2BFragment_MembersInjector(mPresenterProvider, mRecommendAdapterProvider, mMy2BAdapterProvider);
  }

  @Override
  public void injectMembers(My2BFragment instance) {
    // The presenter is set first, then the recommendation adapter, then mMy2BAdapter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMRecommendAdapter(instance, mRecommendAdapterProvider.get());
    injectMMy2BAdapter(instance, mMy2BAdapterProvider.get());
  }

  /**
   * Static so a single field can be set without building an injector.
   */
  public static void injectMRecommendAdapter(My2BFragment instance,
      NewRecommendAdapter mRecommendAdapter) {
    instance.mRecommendAdapter = mRecommendAdapter;
  }

  public static void injectMMy2BAdapter(My2BFragment instance, My2BAdapter mMy2BAdapter) {
    instance.mMy2BAdapter = mMy2BAdapter;
  }
}
