package com.go2.amm.mvp.mvp.ui.base;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;

/**
 * Base of the MVPArms fragments; Fragmentation's SupportFragment comes with BaseFragment.
 */
public abstract class AbsFragment<P extends IPresenter> extends BaseFragment<P> {
}
