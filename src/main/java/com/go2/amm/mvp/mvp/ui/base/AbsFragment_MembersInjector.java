/*
 * Supplies the presenter to an AbsFragment under Dagger's MembersInjector contract: create wraps a
 * presenter Provider, and each injectMembers call draws one presenter from it and passes it to the
 * base fragment's presenter injector.
 */
package com.go2.amm.mvp.mvp.ui.base;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbsFragment_MembersInjector<P extends IPresenter>
    implements MembersInjector<AbsFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public AbsFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<AbsFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new AbsFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(AbsFragment<P> instance) {
    // Provider.get runs once per injection, so whether fragments share a presenter depends on the
    // Provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
