/*
 * Hosts the four bottom tabs, each backed by one root fragment in mFragments, and turns tab taps,
 * bus events and returns from the guide screen into tab changes. selectTab is the only path that
 * changes the visible tab. It moves the tab bar, swaps fragment visibility and records mCurrentTab
 * and mPreTab, and the cancel-login handler later reads mPreTab to step back. The "my" slot at
 * index 3 is rebuilt after a login that leaves it holding the page for the other user role. Bus
 * subscriptions are registered in initView and removed in onDestroy.
 */
package com.go2.amm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.R;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.JPushMessage;
import com.go2.amm.event.EventObject;
import com.go2.amm.event.EventTag;
import com.go2.amm.manager.SettingsManager;
import com.go2.amm.manager.UserManager;
import com.go2.amm.model.LoginModel;
import com.go2.amm.mvp.mvp.ui.fragment.BusinessCircleFragment;
import com.go2.amm.mvp.mvp.ui.fragment.HomeFragment;
import com.go2.amm.mvp.mvp.ui.fragment.ProductSourceFragment;
import com.go2.amm.tools.Actions;
import com.go2.amm.tools.KeyPreference;
import com.go2.amm.tools.TextConfig;
import com.go2.amm.ui.activity.LoginActivity;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.dialog.AgreementDialog;
import com.go2.amm.ui.fragment.b1.MyFragment1B;
import com.go2.amm.ui.fragment.b2.MyFragment2B;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 主界面: 首页、找货、商圈、我的四个底部标签, 每个标签一个根 Fragment, 切换时显示一个隐藏其余。
 * 首次使用时先弹出同意对话框, 同意后进入引导页, 引导页看完再回到这里。
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    CommonTabLayout mTabLayout;

    /**
     * Indexed by tab position, because onTabSelect passes the position straight in. Index i must
     * therefore be the fragment for the i-th tab item, and only slot 3 is ever replaced.
     */
    ISupportFragment[] mFragments = new ISupportFragment[4];
    /**
     * Starts at 0, which matches the fragment that loadMultipleRootFragment shows first.
     */
    int mCurrentTab;
    /** 切到当前标签之前的标签: 在"我的"取消登录时回到这里 */
    int mPreTab;
    private AgreementDialog mAgreementDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // All four fragments are created and added at once with index 0 visible and the rest
        // hidden, so later switches only toggle visibility and never recreate a page.
        mFragments[0] = HomeFragment.newInstance();
        mFragments[1] = ProductSourceFragment.newInstance();
        mFragments[2] = BusinessCircleFragment.newInstance();
        mFragments[3] = newMyFragment();
        loadMultipleRootFragment(R.id.flContent, 0, mFragments);

        mTabLayout.setTabData(TabFactory.genHomeItem());
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Reselecting the current tab goes to the empty onTabReselect and changes nothing.
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Handlers annotated with @Subscriber are delivered through this registration. It is
        // undone in onDestroy.
        EventBus.getDefault().register(this);

        // A missing preference counts as first use because the default passed is true. The dialog
        // is created only in that case, which is why mAgreementDialog can still be null in
        // onNewIntent.
        if (SettingsManager.getInstance(this).getBoolean(KeyPreference.SP_IS_FIRST_USE_APP, true)) {
            mAgreementDialog = new AgreementDialog(this);
            mAgreementDialog.show();
        }
        TextConfig.getInstance(getApplicationContext()).getTextVersion();
        // Reports whether a user is logged in at the moment the screen is built.
        new LoginModel().loginStatistics(this, UserManager.getInstance().isLogin());
    }

    /**
     * 我的: 厂商(1B)与卖家(2B)各有自己的页面
     */
    private ISupportFragment newMyFragment() {
        // The role is read at call time, so a call after a login returns the page for the newly
        // logged-in role.
        return UserManager.getInstance().is1BUser() ? new MyFragment1B() : new MyFragment2B();
    }

    /**
     * The order of steps matters: the fragment to hide is looked up from mCurrentTab before it is
     * overwritten, and mPreTab takes the old value. For example, tapping tab 3 from tab 1 while
     * logged out shows 3, hides 1, sets mPreTab to 1 and mCurrentTab to 3, then opens login.
     * Cancelling login then calls selectTab(1).
     */
    private void selectTab(int position) {
        mTabLayout.setCurrentTab(position);
        showHideFragment(mFragments[position], mFragments[mCurrentTab]);
        mPreTab = mCurrentTab;
        mCurrentTab = position;
        // The tab switches to "my" before login opens, so backing out of login depends on the
        // cancel event handled below.
        if (position == 3 && !UserManager.getInstance().isLogin()) {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 引导页看完回到这里 (singleTask), 同意对话框也就完成了
        if (mAgreementDialog != null) {
            mAgreementDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Intent intent) {
        // Steps back only while "my" is still current and nobody logged in, so a late cancel after
        // the user already left the tab changes nothing.
        if (LoginActivity.ACTION_CANCEL_LOGIN.equals(intent.getAction())
                && mCurrentTab == 3 && !UserManager.getInstance().isLogin()) {
            selectTab(mPreTab);
        }
        // 换了另一种身份登录: 我的页换成该身份的页面
        if (Actions.ACTION_LOGIN_SUCCESS.equals(intent.getAction())
                && mFragments[3] instanceof MyFragment1B != UserManager.getInstance().is1BUser()) {
            // instanceof binds tighter than !=, so the test asks whether the page type differs
            // from the role. A 2B page (false) with a 1B user (true) swaps the page, while a
            // matching pair keeps it. The new page replaces the old one in a single transaction.
            Fragment my = (Fragment) newMyFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                    .remove((Fragment) mFragments[3]).add(R.id.flContent, my);
            // When another tab is showing, the new page is added hidden so it does not cover that
            // tab.
            if (mCurrentTab != 3) {
                transaction.hide(my);
            }
            // Allowing state loss lets the swap go through even when the event arrives after the
            // activity has saved its state.
            transaction.commitAllowingStateLoss();
            // The slot is updated so that later selectTab calls show and hide the new page, not
            // the removed one.
            mFragments[3] = (ISupportFragment) my;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventObject event) {
        // Both tags switch to the find-goods tab. The category tag then also picks a category.
        if (EventTag.TAG_OPEN_FIND_PRODUCT.equals(event.getAction())
                || EventTag.TAG_SELECT_CATEGORY_FIND_PRODUCT.equals(event.getAction())) {
            selectTab(1);
        }
        if (EventTag.TAG_SELECT_CATEGORY_FIND_PRODUCT.equals(event.getAction())) {
            // 找货页第一次显示时才建出分类栏: 先让它建好, 再点中首页选的那个分类
            Fragment find = (Fragment) mFragments[1];
            // Pending transactions in the activity, then in the fragment's child manager, are run
            // synchronously so the page's view and category bar exist before the lookup. The event
            // object must be an Integer index within the children of the indicator's first child.
            getSupportFragmentManager().executePendingTransactions();
            find.getChildFragmentManager().executePendingTransactions();
            ViewGroup categories = find.getView().findViewById(R.id.mScrollIndicatorView);
            ((ViewGroup) categories.getChildAt(0)).getChildAt((Integer) event.getObject()).performClick();
        }
    }

    @Subscriber(tag = EventTag.TAG_MSG_BUSINESS_ARTICLE)
    public void onBusinessArticle(JPushMessage message) {
        // Position 2 is the business-circle tab. A pushed article marks it with a dot until the
        // cancel event below clears it.
        mTabLayout.showDot(2);
    }

    @Subscriber(tag = EventTag.TAG_CANCEL_BUSINESS_MSG)
    public void onCancelBusinessMsg(boolean cancel) {
        // The boolean payload is not read, so any event with this tag hides the mark.
        mTabLayout.hideMsg(2);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the activity while it is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
