/*
 * Supplies BindNewAccountActivity with its presenter. injectMembers takes a presenter from the
 * provider and stores it through the base activity's injector, so mPresenter is set once the
 * component injects the activity. create is a static shortcut for the constructor.
 */
package com.go2.amm.mvp.mvp.ui.activity;

import com.go2.amm.mvp.mvp.presenter.BindNewAccountPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindNewAccountActivity_MembersInjector implements MembersInjector<BindNewAccountActivity> {
  private final Provider<BindNewAccountPresenter> mPresenterProvider;

  public BindNewAccountActivity_MembersInjector(Provider<BindNewAccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindNewAccountActivity> create(Provider<BindNewAccountPresenter> mPresenterProvider) {
      return new BindNewAccountActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindNewAccountActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
