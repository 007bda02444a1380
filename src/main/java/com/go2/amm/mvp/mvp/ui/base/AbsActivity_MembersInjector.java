/*
 * Supplies the presenter to an AbsActivity under Dagger's MembersInjector contract: create wraps a
 * presenter Provider, and each injectMembers call draws one presenter from it and passes it to the
 * base activity's presenter injector.
 */
package com.go2.amm.mvp.mvp.ui.base;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbsActivity_MembersInjector<P extends IPresenter>
    implements MembersInjector<AbsActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public AbsActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<AbsActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new AbsActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(AbsActivity<P> instance) {
    // Provider.get runs once per injection, so whether activities share a presenter depends on the
    // Provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
