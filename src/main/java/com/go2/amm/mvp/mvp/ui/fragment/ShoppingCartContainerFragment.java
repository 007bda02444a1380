/*
 * Hosts three ShoppingCartFragment tabs in a ViewPager with a sliding tab strip and tracks the
 * type of the tab in front. Child fragments post select-change events on the event bus. Events for
 * the current type are stored per type and drive the bottom bar's select-all icon and create-order
 * button. The select-all button posts the current type back on the bus. Swipes and tab taps both
 * go through onPageChange, which restores the bottom bar from the stored maps or hides the bar on
 * the third tab.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.R;
import com.go2.amm.mvp.event.ShoppingCartEvent;
import com.go2.amm.mvp.mvp.model.entity.ShoppingCartProduct;
import com.go2.amm.mvp.mvp.ui.base.AbsFragment;
import com.go2.amm.ui.adapter.FragmentAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ShoppingCartContainerFragment extends AbsFragment implements ViewPager.OnPageChangeListener, OnTabSelectListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    @BindView(R.id.tvCreateOrder)
    TextView tvCreateOrder;
    @BindView(R.id.rl_bottom)
    View rl_bottom;
    /**
     * Type codes for the three tabs, in page order 0, 1 and 2. They are passed to each child and
     * used as map keys.
     */
    public static final String TYPE_ONSALE = "1";
    public static final String TYPE_OVERLEFT = "2";
    public static final String TYPE_NOT_ONSALE = "3";
    /**
     * Latest checked items per type, as last reported by a select-change event for that type.
     */
    private Map<String, List<ShoppingCartProduct>> mCheckMap = new HashMap<>();
    /**
     * Latest full item list per type; its size is compared against the checked list to choose the
     * select-all icon.
     */
    private Map<String, List<ShoppingCartProduct>> mAllMap = new HashMap<>();
    /**
     * Tab titles in page order; the array length also sets the offscreen page limit.
     */
    private String[] titles = {"在售", "尾货", "不在售"};
    /**
     * Starts on the on-sale type to match page 0, which the ViewPager shows first.
     */
    private String mCurType = TYPE_ONSALE;
    public static ShoppingCartContainerFragment newInstance() {
        ShoppingCartContainerFragment fragment = new ShoppingCartContainerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean useEventBus() {
        // Returns true so the @Subscriber handler below receives select-change events.
        return true;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopinng_cart_container, container, false);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initStatusBar();
        toolbar.setNavigationOnClickListener(v -> getActivity().finish());
        // Both buttons start disabled until a select-change event reports a non-empty list for the
        // current tab.
        tvCreateOrder.setEnabled(false);
        tvSelectAll.setEnabled(false);

        List<Fragment> list = new ArrayList<>();
        Fragment fragment = ShoppingCartFragment.newInstance(TYPE_ONSALE);
        list.add(fragment);
        fragment = ShoppingCartFragment.newInstance(TYPE_OVERLEFT);
        list.add(fragment);
        fragment = ShoppingCartFragment.newInstance(TYPE_NOT_ONSALE);
        list.add(fragment);
        // Both the pager and the tab strip get listeners, so a tab change reaches onPageChange
        // through either path.
        viewPager.addOnPageChangeListener(this);
        mSlidingTabLayout.setOnTabSelectListener(this);

        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), list, Arrays.asList(titles)));
        // A limit of 3 for 3 pages keeps every child fragment alive, so off-screen tabs keep their
        // loaded carts.
        viewPager.setOffscreenPageLimit(titles.length);
        mSlidingTabLayout.setViewPager(viewPager);
    }

    private void initStatusBar() {
    }

    @Override
    public void setData(Object data) {

    }

    @OnClick(R.id.tvSelectAll)
    public void btnSelectAll() {
        // Posts the current tab's type string under the select-all tag; this class does nothing
        // else on the click.
        EventBus.getDefault().post(mCurType, "tag_shopping_cart_select_all");
    }

    @OnClick(R.id.tvCreateOrder)
    public void btnCreateOrder() {

    }

    @Subscriber(tag = "tag_shopping_cart_select_change")
    public void changeSelectProduct(ShoppingCartEvent event) {
        // Events for other tabs are dropped, so the maps only change for the tab in front.
        if (mCurType.equals(event.getType())) {
            List<ShoppingCartProduct> checkList = event.getCheckList();
            List<ShoppingCartProduct> list = event.getList();
            // An empty list disables select-all and clears this tab's entries in the maps and the
            // bottom bar state.
            if (list.isEmpty()){
                tvSelectAll.setEnabled(false);
                mCheckMap.remove(event.getType());
                mAllMap.remove(event.getType());
                setSelectStatus(null, null);
            }else {
                tvSelectAll.setEnabled(true);
                mCheckMap.put(event.getType(), checkList);
                mAllMap.put(event.getType(), list);
                setSelectStatus(checkList, list);
            }
        }
    }

    private void setSelectStatus(List<ShoppingCartProduct> checkList, List<ShoppingCartProduct> list) {
        if (checkList != null && list != null) {
            // For example, 3 checked of 3 shows the checked icon, while 1 of 3 shows the unchecked
            // icon.
            if (checkList.size() == list.size()) {
                tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0);
            } else {
                tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_uncheck, 0, 0, 0);
            }
            // Create-order is enabled, with the price colour, only when at least one item is
            // checked; otherwise it is greyed out.
            if (checkList.isEmpty()) {
                tvCreateOrder.setEnabled(false);
                tvCreateOrder.setBackgroundColor(getActivity().getResources().getColor(R.color.ccecece));
            } else {
                tvCreateOrder.setEnabled(true);
                tvCreateOrder.setBackgroundColor(getActivity().getResources().getColor(R.color.price_color_2b));
            }
        } else {
            // Used for a tab with no stored lists, such as one that has not reported yet or
            // reported an empty cart. It resets the bar to unchecked and disabled.
            tvCreateOrder.setEnabled(false);
            tvCreateOrder.setBackgroundColor(getActivity().getResources().getColor(R.color.ccecece));
            // tvSelectAll's enabled flag is not changed here; only changeSelectProduct sets it.
            tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_uncheck, 0, 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        onPageChange(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelect(int position) {
        onPageChange(position);
    }

    @Override
    public void onTabReselect(int position) {
    }

    private void onPageChange(int position) {
        // Pages 0 and 1 reload their stored selection into the bar, and a missing map entry yields
        // null and so the reset state.
        if (position == 0) {
            mCurType = TYPE_ONSALE;
            setSelectStatus(mCheckMap.get(TYPE_ONSALE), mAllMap.get(TYPE_ONSALE));
        } else if (position == 1) {
            mCurType = TYPE_OVERLEFT;
            setSelectStatus(mCheckMap.get(TYPE_OVERLEFT), mAllMap.get(TYPE_OVERLEFT));
        } else if (position == 2) {
            // Page 2 only records its type, because the bottom bar is hidden for it just below.
            mCurType = TYPE_NOT_ONSALE;
        }

        if (position == 2) {
            rl_bottom.setVisibility(View.GONE);
        } else {
            rl_bottom.setVisibility(View.VISIBLE);
        }
    }
}
