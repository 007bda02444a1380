/*
 * Builds the product-source screen: a title popup switches between a first-hand list and a search
 * list, with a navigation bar above and an attribute filter in a right-hand drawer. On first
 * visibility it creates four child fragments that all receive the same SourceNavEvent, which lists
 * the EventBus tags they post and listen on. Choosing a title entry posts a new SourceNavEvent
 * under "tag_switch_firsthand_search", plus either a first-hand switch flag or a Bundle of search
 * parameters, then shows one content fragment and hides the other. EventBus tags also open, toggle
 * and close the filter drawer.
 */
package com.go2.amm.mvp.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.go2.amm.R;
import com.go2.amm.mvp.app.event.SourceNavEvent;
import com.go2.amm.mvp.mvp.ui.base.AbsFragment;
import com.go2.amm.ui.activity.b1.SearchThinkActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.zyyoona7.lib.EasyPopup;

import me.yokeyword.fragmentation.ISupportFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ProductSourceFragment extends AbsFragment implements DrawerLayout.DrawerListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    /**
     * Index 0 is the first-hand fragment and index 1 is the search fragment; btnClickTitle relies
     * on this order when it shows one and hides the other.
     */
    private ISupportFragment[] mFragments = new ISupportFragment[2];
    private EasyPopup mEasyPopup;


    public static ProductSourceFragment newInstance() {
        return new ProductSourceFragment();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_source, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Removes the navigation icon and lets ImmersionBar adjust the toolbar for the immersive
        // status bar.
        toolbar.setNavigationIcon(null);
        ImmersionBar.setTitleBar(getActivity(), toolbar);
        mDrawerLayout.addDrawerListener(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // This event carries the first-hand tags and post type; the navigation and filter
        // fragments start in first-hand mode, matching the content fragment shown at index 0.
        SourceNavEvent navEvent = new SourceNavEvent();
        navEvent.categoryList.add("tag_firsthand_category_id");
        navEvent.sortList.add("tag_firsthand_sort");
        navEvent.attrList.add("tag_firsthand_attr");
        navEvent.switchLayoutList.add("tag_firsthand_search_switch_layout");
        navEvent.postType = "type_attach_source_firsthand";
        AbsFragment fragment = SourceNavFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_attach_type", navEvent);
        fragment.setArguments(bundle);
        loadRootFragment(R.id.fl_nav_container, fragment);

        fragment = SourceFilterFragment.newInstance();
        bundle = new Bundle();
        bundle.putParcelable("key_attach_type", navEvent);
        fragment.setArguments(bundle);
        loadRootFragment(R.id.layoutFilter, fragment);

        fragment = FirstHandFragment.newInstance();
        bundle = new Bundle();
        bundle.putParcelable("key_attach_type", navEvent);
        fragment.setArguments(bundle);
        mFragments[0] = fragment;

        fragment = SearchProductSourceFragment.newInstance();
        bundle = new Bundle();
        bundle.putParcelable("key_attach_type", navEvent);
        fragment.setArguments(bundle);
        mFragments[1] = fragment;
        // Both content fragments are loaded at once into the same container, and only position 0
        // (first-hand) is visible at first.
        loadMultipleRootFragment(R.id.fl_content_container, 0, mFragments[0], mFragments[1]);
    }

    @Override
    public void setData(Object data) {

    }

    @OnClick(R.id.tvTitle)
    public void btnClickTitle() {
        // The popup is built once, on the first tap, and reused for later taps.
        if (mEasyPopup == null) {
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.layout_popup_product_source, null);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                TextView textView = (TextView) viewGroup.getChildAt(i);
                textView.setOnClickListener(v -> {
                    mEasyPopup.dismiss();
                    // Tapping the entry that is already the title only closes the popup, so no
                    // events are posted and no fragment is switched.
                    if (tvTitle.getText().toString().equals(textView.getText().toString())) {
                        return;
                    }
                    tvTitle.setText(textView.getText());
                    // The category id comes from the tag of the tapped view, and may be null if
                    // that entry has no tag.
                    String categoryId = (String) v.getTag();
                    if ("一手货源".equals(textView.getText().toString())) {
                        SourceNavEvent navEvent = new SourceNavEvent();
                        navEvent.categoryList.add("tag_firsthand_category_id");
                        navEvent.sortList.add("tag_firsthand_sort");
                        navEvent.attrList.add("tag_firsthand_attr");
                        navEvent.switchLayoutList.add("tag_firsthand_search_switch_layout");
                        navEvent.postType = "type_attach_source_firsthand";
                        EventBus.getDefault().post(true, "tag_switch_firsthand");
                        EventBus.getDefault().post(navEvent, "tag_switch_firsthand_search");
                        showHideFragment(mFragments[0], mFragments[1]);
                    } else {
                        // Only two entries change the search: one sets the category type to
                        // "other" and the other uses its own label as the keyword. Any other entry
                        // sends just its tag as the category id, with keyword and type both null.
                        String keyword = null;
                        String categoryType = null;
                        if ("其他女鞋".equals(textView.getText().toString())) {
                            categoryType = "other";
                        } else if ("运动鞋".equals(textView.getText().toString())) {
                            keyword = "运动鞋";
                        }
                        SourceNavEvent navEvent = new SourceNavEvent();
                        navEvent.categoryList.add("tag_product_search_category");
                        navEvent.sortList.add("tag_product_search_sort");
                        navEvent.attrList.add("tag_product_search_attr");
                        navEvent.switchLayoutList.add("tag_firsthand_search_switch_layout");
                        navEvent.postType = "type_attach_source_search";
                        // The navigation and filter fragments get the search tags first; then the
                        // search parameters are posted, and then the search fragment is shown.
                        EventBus.getDefault().post(navEvent, "tag_switch_firsthand_search");

                        Bundle bundle = new Bundle();
                        bundle.putString("key_keyword", keyword);
                        bundle.putString("key_category_id", categoryId);
                        bundle.putString("key_category_type", categoryType);
                        EventBus.getDefault().post(bundle, "tag_search_param");
                        showHideFragment(mFragments[1], mFragments[0]);
                    }

                });
            }
            mEasyPopup = new EasyPopup(getActivity()).setOutsideTouchable(true)
                    .setContentView(viewGroup)
                    .setFocusable(true)
                    .setHorizontalGravity(0)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.5f).setOutsideTouchable(true)
                    .createPopup();
        }

        mEasyPopup.showAsDropDown(tvTitle);
    }

    @OnClick(R.id.flSearch)
    public void btnClickSearch() {
        ArmsUtils.startActivity(SearchThinkActivity.class);
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Subscriber(tag = "tag_open_attr_filter")
    public void openAttrFilter(boolean b) {
        // A "tag_open_attr_filter" event toggles the right drawer: it closes it if it is open and
        // opens it otherwise.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    @Subscriber(tag = "tag_close_attr_filter")
    public void closeAttrFilter(boolean b) {
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Subscriber(tag = "tag_firsthand_attr")
    public void selectAtrFilter(SourceNavEvent navEvent) {
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Subscriber(tag = "tag_product_search_attr")
    public void selectAtrrFilter(SourceNavEvent navEvent) {
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }

}
