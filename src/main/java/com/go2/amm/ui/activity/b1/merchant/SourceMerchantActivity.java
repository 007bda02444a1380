/*
 * Shows source merchants in tabs, one SourceMerchantFragment per entry from
 * TabFactory.genSourceMerchant, under a header with back, search, an expand toggle and a district
 * picker. The expand state is kept as a Boolean in tv_expand's tag. It is handed to each fragment
 * when the pager creates it and posted on EventBus whenever it is toggled. The district picker
 * lists districts read from LitePal storage. A pick writes their id and name to SettingsManager
 * under the same key fillData reads the displayed name from.
 */
package com.go2.amm.ui.activity.b1.merchant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.go2.amm.R;
import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.DistrictBean;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.manager.SettingsManager;
import com.go2.amm.model.DistrictModel;
import com.go2.amm.ui.activity.b1.SearchThinkActivity;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.fragment.b1.merchant.SourceMerchantFragment;
import com.go2.amm.ui.widgets.CustomPopWindow;
import com.go2.amm.ui.widgets.app.SimplePopView;
import com.go2.tool.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class SourceMerchantActivity extends BaseActivity {

    @BindView(R.id.tv_expand)
    TextView tv_expand;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.slidTabLayout)
    SlidingTabLayout slidTabLayout;

    /**
     * Assigned in fillData and used later by the district picker's item click to save the choice.
     */
    SettingsManager mSettingsManager;

    CustomPopWindow mCustomPopWindow;

    /**
     * mFragments, titles and list are parallel lists: index i in each refers to the same tab.
     */
    List<Fragment> mFragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.rl_header)
    View rl_header;

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_source_merchant_list;
    }

    ArrayList<TabEntity> list;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The tag must hold a Boolean before any getItem or click. Both cast it to boolean, and a
        // null tag would throw on unboxing.
        tv_expand.setTag(false);

        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position.
            // The expand flag passed is therefore the one current at creation, and later changes
            // reach the fragment only through EventBus.
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = mFragments.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("key_parent_category_id", list.get(position).getValue());
                bundle.putBoolean("key_is_expand", (boolean) tv_expand.getTag());
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        // The lists are filled before setAdapter, so getCount and getItem see every tab once the
        // pager starts asking for pages.
        list = TabFactory.genSourceMerchant();
        for (TabEntity tabEntity : list) {
            titles.add(tabEntity.getTabTitle());
            mFragments.add(new SourceMerchantFragment());
        }
        mViewPager.setAdapter(mAdapter);
        slidTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void fillData(Bundle savedInstanceState) {

        mSettingsManager = SettingsManager.getInstance(this);
        // Falls back to the "all districts" string resource when no district has been chosen yet.
        String tvAddressStr = mSettingsManager.getString("sp_select_district_name", getString(R.string.txt_all_district));
        tvAddress.setText(tvAddressStr);
        new DistrictModel().getAddressList(this, null);
    }

    @OnClick({R.id.flBack, R.id.flSearch, R.id.flExpand, R.id.tvAddress})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.flBack: // 返回
                finish();
                break;
            case R.id.flSearch: // 搜索
                startActivity(SearchThinkActivity.class);
                break;
            case R.id.flExpand: // 展开

                // The new state is posted as a plain Boolean, so it reaches EventBus subscribers
                // that take a Boolean event.
                boolean isExpand = (boolean) tv_expand.getTag();

                if (isExpand) {
                    tv_expand.setText("展开");
                    tv_expand.setTag(false);
                    EventBus.getDefault().post(false);
                } else {
                    tv_expand.setText("收起");
                    tv_expand.setTag(true);
                    EventBus.getDefault().post(true);
                }
                break;

            case R.id.tvAddress:

                // The popup is built on the first tap and then reused, so its district list is
                // read from storage only that first time.
                if (mCustomPopWindow == null) {
                    final List<DistrictBean> list = DataSupport.where("uniqueid=?", "-1000").find(DistrictBean.class);
                    final List<String> data = new ArrayList<>();
                    for (DistrictBean district : list) {
                        data.add(district.getName());
                    }
                    CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(this);
                    SimplePopView simplePopView = new SimplePopView();
                    simplePopView.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            mCustomPopWindow.dissmiss();

                            tvAddress.setText((String) adapter.getItem(position));
                            // list and data are filled in the same order, so the tapped position
                            // indexes the matching DistrictBean.
                            DistrictBean district = list.get(position);
                            // A null unique id is stored as an empty string.
                            mSettingsManager.setValue("sp_select_district_id", district.getUniqueId() == null ? "" : district.getUniqueId());
                            mSettingsManager.setValue("sp_select_district_name", district.getName());

                        }
                    });
                    DisplayMetrics displayMetrics = Utils.getScreenPix(this);
                    builder.size(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                    builder.setView(simplePopView.genSimpleListView(this, data));
                    builder.enableBackgroundDark(true);
                    mCustomPopWindow = builder.create();
                    mCustomPopWindow.showAsDropDown(rl_header, 0, 0);
                } else {
                    // Shows the popup again only when it is hidden, so showAsDropDown is not
                    // called on a popup already on screen.
                    if (!mCustomPopWindow.isShowing()) {
                        mCustomPopWindow.showAsDropDown(rl_header, 0, 0);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
