/*
 * Supplies BindOldAccountActivity with its presenter. injectMembers takes a presenter from the
 * provider and stores it through the base activity's injector, so mPresenter is set once the
 * component injects the activity. create is a static shortcut for the constructor.
 */
package com.go2.amm.mvp.mvp.ui.activity;

import com.go2.amm.mvp.mvp.presenter.BindOldAccountPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindOldAccountActivity_MembersInjector implements MembersInjector<BindOldAccountActivity> {
  private final Provider<BindOldAccountPresenter> mPresenterProvider;

  public BindOldAccountActivity_MembersInjector(Provider<BindOldAccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindOldAccountActivity> create(Provider<BindOldAccountPresenter> mPresenterProvider) {
      return new BindOldAccountActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindOldAccountActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
