/*
 * Fills the mPresenter field of a SnsFragment with a presenter taken from the provider. Each
 * injectMembers call fetches a value from the provider and passes it to the base fragment's
 * injector. Whether that value is a new instance depends on the provider.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import com.go2.amm.mvp.mvp.presenter.SnsPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SnsFragment_MembersInjector implements MembersInjector<SnsFragment> {
    private final Provider<SnsPresenter> mPresenterProvider;

    public SnsFragment_MembersInjector(Provider<SnsPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SnsFragment> create(Provider<SnsPresenter> mPresenterProvider) {
        return new SnsFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SnsFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
