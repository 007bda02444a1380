// Stand-in for Fragmentation's SupportFragment (not served): child fragments and the lazy first-show call.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * onLazyInitView runs once per view, from onResume on (after the view is set up), when the
 * fragment is not hidden, is the pager's current page and its parents are visible too.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    private boolean mLazyInitDone;
    private boolean mStarted;
    private Bundle mSavedInstanceState;

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportActivity.loadFragments(getChildFragmentManager(), containerId, 0, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportActivity.loadFragments(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportActivity.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    /**
     * Runs once, after the view is set up, when the fragment is first shown (not hidden, the
     * current page of a pager, and inside a visible parent).
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        mStarted = true;
        dispatchLazyInit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets its own first showing.
        mStarted = false;
        mLazyInitDone = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchLazyInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            dispatchLazyInit();
        }
    }

    private void dispatchLazyInit() {
        if (!mStarted || !isAdded() || !isVisibleToUser()) {
            return;
        }
        if (!mLazyInitDone) {
            mLazyInitDone = true;
            onLazyInitView(mSavedInstanceState);
        }
        // Children that waited for this fragment to become visible get their turn now.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                ((SupportFragment) child).dispatchLazyInit();
            }
        }
    }

    private boolean isVisibleToUser() {
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden() || !f.getUserVisibleHint()) {
                return false;
            }
        }
        return true;
    }
}
