/*
 * Shows a scrollable category indicator, a row of sort tabs, and buttons for layout and filter.
 * Each user choice becomes SourceNavEvent posts on EventBus, one post for each tag listed in the
 * matching list of mNavEvent (categoryList, sortList or switchLayoutList), so one choice can reach
 * several listeners. initData must run before any listener fires, because the listeners read
 * mNavEvent and the tab lists it fills. The first sort tab opens a drop-down built from
 * mSortAllList, and a pick there replaces that tab. Three subscribers change the category list or
 * mNavEvent at runtime, and a category change rebuilds the indicator.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.go2.amm.R;
import com.go2.amm.entity.comm.TabEntity;
import com.go2.amm.mvp.app.event.SourceNavEvent;
import com.go2.amm.mvp.factory.ItemFactory;
import com.go2.amm.mvp.mvp.ui.base.AbsFragment;
import com.go2.amm.ui.widgets.CustomPopWindow;
import com.go2.amm.ui.widgets.app.SimplePopView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SourceNavFragment extends AbsFragment {
    @BindView(R.id.mScrollIndicatorView)
    ScrollIndicatorView mScrollIndicatorView;
    private List<TabEntity> mCategoryList;

    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.iv_switch)
    ImageView iv_switch;

    private SourceNavEvent mNavEvent;
    /**
     * Starts in grid mode. btnSwitchLayout flips it and posts the new value.
     */
    private boolean isGrid = true;
    /**
     * The list shown in mCommonTabLayout. Slot 0 is the sort picked from the popup and gets
     * replaced in place.
     */
    private List<TabEntity> mSortList;
    /**
     * The full sort choices shown in the popup. Popup row positions index straight into this list,
     * because the rows are built from it in order.
     */
    private List<TabEntity> mSortAllList;
    /**
     * Built on first open and then reused, so the popup rows keep the titles that were in
     * mSortAllList at that time.
     */
    private CustomPopWindow mSortPopWindow;

    public static SourceNavFragment newInstance() {
        return new SourceNavFragment();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_source_nav, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the routing event passed under "key_attach_type". When it is missing, a new
        // SourceNavEvent is used, whose postType and tag lists then decide every post.
        mNavEvent = getArguments().getParcelable("key_attach_type");
        if (mNavEvent == null) {
            mNavEvent = new SourceNavEvent();
        }
        // Must be set before initIndicator, because the adapter's getCount and getView read this
        // field.
        mCategoryList = ItemFactory.createFirstProductTab();
        initIndicator();
        initSortTab();
    }

    @Override
    public void setData(Object data) {

    }

    private void initIndicator() {
        mScrollIndicatorView.setSplitAuto(true);
        // The adapter reads the mCategoryList field on each call, so a reassigned list appears
        // once a new adapter is set by calling initIndicator again.
        mScrollIndicatorView.setAdapter(new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return mCategoryList.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Inflates only when no recycled view is offered. The cast below needs
                // layout_source_nav_tab's root to be a TextView.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.layout_source_nav_tab, parent, false);
                }
                TextView textView = (TextView) convertView;
                textView.setText(mCategoryList.get(position).getTabTitle());
                return convertView;
            }
        });
        // Selected and unselected tabs differ only in colour, because the text size is 15 in both
        // states.
        mScrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColorId(getActivity(), R.color.price_color_2b, R.color.importance_txt_color)
                .setSize(15, 15));
        // A transparent bar of height 1 leaves no visible underline under the selected tab.
        mScrollIndicatorView.setScrollBar(new ColorBar(getActivity(), getResources().getColor(R.color.transparent), 1));
        // Posts one event per tag in categoryList. With postType "type_attach_search" the tab
        // title is sent, otherwise the tab value is sent. For example, two tags in categoryList
        // give two identical posts.
        mScrollIndicatorView.setOnItemSelectListener((selectItemView, select, preSelect) -> {
            TabEntity entity = mCategoryList.get(select);
            for (String tag : mNavEvent.categoryList) {
                SourceNavEvent navEvent = new SourceNavEvent();
                navEvent.postType = mNavEvent.postType;
                if(mNavEvent.postType.equals("type_attach_search")) {
                    navEvent.value = entity.getTabTitle();
                }else{
                    navEvent.value = entity.getValue();
                }
                EventBus.getDefault().post(navEvent, tag);
            }
        });

        // Resets the selection to the first category each time the indicator is built, including
        // rebuilds from the subscribers.
        mScrollIndicatorView.setCurrentItem(0);
    }

    private void initSortTab() {
        ArrayList tabList = ItemFactory.genFirstSortTab();
        mSortAllList = ItemFactory.genFirstHandSortAllTab();
        // mSortList is the same list object given to setTabData here. Later edits pass a fresh
        // copy instead.
        mSortList = tabList;
        mCommonTabLayout.setTabData(tabList);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Slot 0 never posts directly; it opens the popup. Any other position posts its
                // entry's value to every tag in sortList.
                if (position == 0) {
                    showSortPopwind();
                } else {
                    TabEntity entity = mSortList.get(position);
                    for (String tag : mNavEvent.sortList) {
                        SourceNavEvent navEvent = new SourceNavEvent();
                        navEvent.postType = mNavEvent.postType;
                        navEvent.value = entity.getValue();
                        EventBus.getDefault().post(navEvent, tag);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the current tab again only matters for slot 0, where it reopens the
                // popup. Other tabs do not re-post.
                if (position == 0) {
                    showSortPopwind();
                }
            }
        });
    }

    private void showSortPopwind() {
        if (mSortPopWindow == null) {
            List<String> list = new ArrayList<>();
            for (TabEntity tabEntity : mSortAllList) {
                list.add(tabEntity.getTabTitle());
            }
            CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(getActivity());
            SimplePopView simplePopView = new SimplePopView();
            // The title check stops the tabs redrawing and events re-posting when the chosen sort
            // is already shown. For example, if slot 0 shows "A", picking "A" only closes the
            // popup. Picking "B" puts B in slot 0, redraws the tabs and posts B's value.
            simplePopView.setOnItemClickListener((adapter, view, position) -> {
                mSortPopWindow.dissmiss();
                TabEntity tabEntity = mSortAllList.get(position);
                TabEntity entity = mSortList.get(0);
                if (!tabEntity.getTabTitle().equals(entity.getTabTitle())) {
                    mSortList.set(0, tabEntity);
                    mCommonTabLayout.setTabData(new ArrayList<CustomTabEntity>(mSortList));
                    for (String tag : mNavEvent.sortList) {
                        SourceNavEvent navEvent = new SourceNavEvent();
                        navEvent.postType = mNavEvent.postType;
                        navEvent.value = tabEntity.getValue();
                        EventBus.getDefault().post(navEvent, tag);
                    }
                }
            });
            // The popup spans the full screen width, and its height follows the list.
            builder.size(ArmsUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
            builder.setView(simplePopView.genSimpleListView(getActivity(), list));
            builder.enableBackgroundDark(true);
            mSortPopWindow = builder.create();
            mSortPopWindow.showAsDropDown(mCommonTabLayout, 0, 0);
        } else {
            // Avoids showing an already open popup a second time.
            if (!mSortPopWindow.isShowing()) {
                mSortPopWindow.showAsDropDown(mCommonTabLayout, 0, 0);
            }
        }
    }


    @Subscriber(tag = "tag_switch_firsthand")
    public void switchFirsthand(boolean flag) {
        mCategoryList = ItemFactory.createFirstProductTab();
        initIndicator();
    }

    @Subscriber(tag = "tag_switch_firsthand_search")
    public void switchType(SourceNavEvent navEvent) {
        // Later posts use this event's postType and tag lists in place of the ones from the
        // arguments.
        mNavEvent = navEvent;
    }

    @Subscriber(tag = "tag_switch_search")
    public void switchSearch(ArrayList list) {
        // The raw list is used as TabEntity items by the adapter and the select listener, so it
        // must hold only TabEntity.
        mCategoryList = list;
        initIndicator();
    }

    @OnClick(R.id.iv_switch)
    public void btnSwitchLayout() {
        // The icon shows the mode the user can switch to: grid icon while in list mode, list icon
        // while in grid mode.
        if (isGrid) {
            isGrid = false;
            iv_switch.setImageResource(R.drawable.menu_grid_black);
        } else {
            isGrid = true;
            iv_switch.setImageResource(R.drawable.menu_list_black);
        }

        for (String tag : mNavEvent.switchLayoutList) {
            SourceNavEvent navEvent = new SourceNavEvent();
            navEvent.postType = mNavEvent.postType;
            navEvent.value = isGrid;
            EventBus.getDefault().post(navEvent, tag);
        }

    }

    @OnClick(R.id.flFilter)
    public void btnFilter() {
        // Does not depend on mNavEvent. It always posts true on one fixed tag.
        EventBus.getDefault().post(true, "tag_open_attr_filter");
    }

}
