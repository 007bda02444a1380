/*
 * Injects a SourceFilterPresenter taken from the provider into the mPresenter field of a
 * SourceFilterFragment. The static create method and the constructor only keep the provider. The
 * presenter is fetched only when injectMembers runs, once per call, and is handed to the base
 * fragment's injector.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import com.go2.amm.mvp.mvp.presenter.SourceFilterPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SourceFilterFragment_MembersInjector implements MembersInjector<SourceFilterFragment> {
    private final Provider<SourceFilterPresenter> mPresenterProvider;

    public SourceFilterFragment_MembersInjector(Provider<SourceFilterPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SourceFilterFragment> create(Provider<SourceFilterPresenter> mPresenterProvider) {
        return new SourceFilterFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SourceFilterFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
