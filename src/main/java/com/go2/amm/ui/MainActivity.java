package com.go2.amm.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.R;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.JPushMessage;
import com.go2.amm.event.EventObject;
import com.go2.amm.manager.UserManager;
import com.go2.amm.mvp.mvp.ui.fragment.BusinessCircleFragment;
import com.go2.amm.mvp.mvp.ui.fragment.HomeFragment;
import com.go2.amm.mvp.mvp.ui.fragment.ProductSourceFragment;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.fragment.b1.MyFragment1B;
import com.go2.amm.ui.fragment.b2.MyFragment2B;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 主界面: 首页、找货、商圈、我的四个底部标签, 每个标签一个根 Fragment, 切换时显示一个隐藏其余。
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    CommonTabLayout mTabLayout;

    ISupportFragment[] mFragments = new ISupportFragment[4];
    int mCurrentTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mFragments[0] = HomeFragment.newInstance();
        mFragments[1] = ProductSourceFragment.newInstance();
        mFragments[2] = BusinessCircleFragment.newInstance();
        // 我的: 厂商(1B)与卖家(2B)各有自己的页面
        mFragments[3] = UserManager.getInstance().is1BUser() ? new MyFragment1B() : new MyFragment2B();
        loadMultipleRootFragment(R.id.flContent, 0, mFragments);

        mTabLayout.setTabData(TabFactory.genHomeItem());
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showHideFragment(mFragments[position], mFragments[mCurrentTab]);
                mCurrentTab = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // 商圈: 推送来新文章时标签显示红点, 文章列表刷新后消失
        EventBus.getDefault().register(this);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /** 首页、商圈 "firsthand" 横幅: 切到找货标签 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openFindProduct(EventObject event) {
        if ("tag_open_find_product".equals(event.getAction())) {
            mTabLayout.setCurrentTab(1);
            showHideFragment(mFragments[1], mFragments[mCurrentTab]);
            mCurrentTab = 1;
        }
    }

    @Subscriber(tag = "tag_msg_business_article")
    public void showBusinessMsg(JPushMessage message) {
        mTabLayout.showDot(2);
    }

    @Subscriber(tag = "tag_cancel_business_msg")
    public void cancelBusinessMsg(boolean cancel) {
        mTabLayout.hideMsg(2);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
