/*
 * Shows the message screen as a pager of message lists, laid out by the user kind that UserManager
 * reports. For a 1B user there are two pages, messages and notices, under a tab bar, and tab and
 * pager listeners keep the selected tab, page and title in step. Other users get no tab bar and a
 * single message list in the pager. After the pages are set up the RongCloud connection is
 * re-established, and Umeng session tracking follows the resume and pause callbacks.
 */
package com.go2.amm.ui.activity.rongcloud;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.R;
import com.go2.amm.common.TabFactory;
import com.go2.amm.manager.RongCloudManager;
import com.go2.amm.manager.UserManager;
import com.go2.amm.ui.adapter.FragmentAdapter;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.fragment.b1.message.MsgListFragment;
import com.go2.amm.ui.fragment.b1.message.NoticeListFragment;
import com.go2.amm.ui.fragment.b2.message.MsgListFragment2B;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

public class MsgListActivity extends BaseActivity {

    @BindView(R.id.commonTab)
    CommonTabLayout commonTab;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title starts as 消息 for both user kinds, which matches the first page.
        tvTitle.setText("消息");
        if (UserManager.getInstance().is1BUser()) {
            String[] titles = {"消息","公告"};
            Fragment[] mFragments = {new MsgListFragment(),new NoticeListFragment()};
            FragmentPagerAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), Arrays.asList(mFragments), Arrays.asList(titles));
            // Tapping a tab sets the title to that page's name and moves the pager there; position
            // 1, for example, shows 公告 and the notice list.
            commonTab.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    if (position == 0) {
                        tvTitle.setText("消息");
                    } else if (position == 1) {
                        tvTitle.setText("公告");
                    }
                    viewPager.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Swiping the pager moves the tab highlight to the same index, so both
                    // controls stay on one page.
                    commonTab.setCurrentTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            viewPager.setAdapter(mAdapter);
            // Tab labels come from TabFactory, not from the titles array given to the adapter.
            commonTab.setTabData(TabFactory.genMsgTab());
        } else {
            commonTab.setVisibility(View.GONE);
            String[] titles = {"消息"};
            Fragment[] mFragments = {new MsgListFragment2B()};
            FragmentPagerAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), Arrays.asList(mFragments), Arrays.asList(titles));
            viewPager.setAdapter(mAdapter);
        }


        // Runs for both user kinds, after the pager holds its pages.
        RongCloudManager.getInstance(this).reconnectRongCloud();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics pairs this call with the one in onPause to time page sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.btnBack)
    public void btnBack() {
        this.finish();
    }


}
