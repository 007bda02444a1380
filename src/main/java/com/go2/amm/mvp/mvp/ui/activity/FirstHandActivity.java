/*
 * Hosts the first-hand source list: a navigation bar, the content list and a right-hand drawer
 * with attribute filters. The three fragments share one SourceNavEvent, whose tag lists and post
 * type name the event-bus tags for this screen, so the fragments and the activity agree on which
 * events belong here. The activity listens on the event bus to toggle and close the filter drawer,
 * and it sets the toolbar title one second after setup.
 */
package com.go2.amm.mvp.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.go2.amm.R;
import com.go2.amm.mvp.app.event.SourceNavEvent;
import com.go2.amm.mvp.mvp.ui.base.AbsActivity;
import com.go2.amm.mvp.mvp.ui.base.AbsFragment;
import com.go2.amm.mvp.mvp.ui.fragment.FirstHandFragment;
import com.go2.amm.mvp.mvp.ui.fragment.SourceFilterFragment;
import com.go2.amm.mvp.mvp.ui.fragment.SourceNavFragment;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.Subscriber;

/**
 * 一手货源页面，右侧抽屉为属性筛选
 */
public class FirstHandActivity extends AbsActivity implements DrawerLayout.DrawerListener {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_firsthand;
    }

    @Override
    public void initDataExt(@Nullable Bundle savedInstanceState) {
        // This registers the activity for drawer events, but the four callbacks below do nothing.
        mDrawerLayout.addDrawerListener(this);
        // These tags are specific to this screen. tag_firsthand_attr is also the tag
        // selectAtrFilter subscribes to, so choosing an attribute closes the drawer.
        SourceNavEvent attachTypeEvent = new SourceNavEvent();
        attachTypeEvent.categoryList.add("tag_firsthand_category_id");
        attachTypeEvent.sortList.add("tag_firsthand_sort");
        attachTypeEvent.attrList.add("tag_firsthand_attr");
        attachTypeEvent.switchLayoutList.add("tag_firsthand_switch_layout");
        attachTypeEvent.postType = "type_attach_firsthand";

        //加载 SourceNavFragment
        AbsFragment navFragment = SourceNavFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_attach_type", attachTypeEvent);
        navFragment.setArguments(bundle);
        loadRootFragment(R.id.fl_nav_container, navFragment);

        //加载 FirstHandFragment
        AbsFragment sourceRecommendFragment = FirstHandFragment.newInstance();
        // The content fragment gets the launching intent's extras plus the attach type, so
        // whatever the caller passed reaches it. The other two fragments get fresh bundles.
        Bundle contentArgs = getIntent().getExtras();
        contentArgs.putParcelable("key_attach_type", attachTypeEvent);
        sourceRecommendFragment.setArguments(contentArgs);
        loadRootFragment(R.id.fl_content_container, sourceRecommendFragment);

        //加载 SourceFilterFragment
        AbsFragment rightFragment = SourceFilterFragment.newInstance();
        Bundle filterbundle = new Bundle();
        filterbundle.putParcelable("key_attach_type", attachTypeEvent);
        rightFragment.setArguments(filterbundle);
        loadRootFragment(R.id.layoutFilter, rightFragment);

        //延迟设置标题
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Long aLong) -> {
                    String title = getIntent().getStringExtra("key_title");
                    // The views are unbound (null) when the screen was closed within the second.
                    if (toolbar_title != null) toolbar_title.setText(title);
                });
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


    /**
     * Each event flips the right drawer. The boolean payload is not read, so sending false still
     * opens a closed drawer.
     */
    @Subscriber(tag = "tag_open_attr_filter")
    public void openAttrFilter(boolean isOpen) {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * This closes the right drawer whatever the payload; a drawer that is already closed stays
     * closed.
     */
    @Subscriber(tag = "tag_close_attr_filter")
    public void closeAttrFilter(boolean isOpen) {
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * This fires when an attribute is chosen under this screen's attr tag, so picking a filter
     * also dismisses the drawer.
     */
    @Subscriber(tag = "tag_firsthand_attr")
    public void selectAtrFilter(SourceNavEvent filterEvent) {
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }

}
