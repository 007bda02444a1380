/*
 * A product search screen. The keyword arrives in the intent, and three fragments are loaded into
 * their containers: a top navigation bar, the product results, and an attribute filter in a
 * right-side drawer. Each fragment gets the same SourceNavEvent under "key_attach_type", which
 * lists the bus tags for category, sort, attribute and layout switching. The activity listens for
 * tags that toggle or close the drawer, closes it when an attribute is picked, and posts the typed
 * keyword on the keyboard action. useEventBus returning true turns on the subscriptions.
 */
package com.go2.amm.mvp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.go2.amm.R;
import com.go2.amm.mvp.app.event.SourceNavEvent;
import com.go2.amm.mvp.mvp.ui.base.AbsActivity;
import com.go2.amm.mvp.mvp.ui.base.AbsFragment;
import com.go2.amm.mvp.mvp.ui.fragment.SearchProductSourceFragment;
import com.go2.amm.mvp.mvp.ui.fragment.SourceFilterFragment;
import com.go2.amm.mvp.mvp.ui.fragment.SourceNavFragment;
import com.go2.amm.tools.CommonUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.di.component.AppComponent;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchProductActivity extends AbsActivity implements DrawerLayout.DrawerListener, TextView.OnEditorActionListener {

    public static final String KEY_INPUT_TEXT = "key_input_text";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.etInput)
    EditText etInput;

    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;

    private ImmersionBar mImmersionBar;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search_product;
    }

    @Override
    public void initDataExt(Bundle savedInstanceState) {
        mImmersionBar = ImmersionBar.with(this)
                .titleBar(toolbar);
        CommonUtils.setStatusBarFont(mImmersionBar, true);
        Intent intent = getIntent();
        etInput.setText(intent.getStringExtra(KEY_INPUT_TEXT));
        // Puts the cursor after the prefilled keyword; with no extra the box is empty and the
        // selection is 0.
        etInput.setSelection(etInput.getText().length());
        etInput.setOnEditorActionListener(this);
        mDrawerLayout.addDrawerListener(this);

        // The same tag set goes to all three fragments, so the navigation bar, results and filter
        // use the same bus tags.
        SourceNavEvent navEvent = new SourceNavEvent();
        navEvent.categoryList.add("tag_product_search_category");
        navEvent.sortList.add("tag_product_search_sort");
        navEvent.attrList.add("tag_product_search_attr");
        navEvent.switchLayoutList.add("tag_product_search_switch_layout");
        navEvent.postType = "type_attach_search";


        /**
         * 1、顶部导航
         */
        AbsFragment fragment = SourceNavFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_attach_type", navEvent);
        fragment.setArguments(bundle);
        loadRootFragment(R.id.fl_nav_container, fragment);

        /**
         * 2、产品瀑布流
         */
        fragment = SearchProductSourceFragment.newInstance();
        // Reuses the intent's extras, so the results fragment also receives KEY_INPUT_TEXT along
        // with the shared tag set.
        bundle = intent.getExtras();
        bundle.putParcelable("key_attach_type", navEvent);
        fragment.setArguments(bundle);
        loadRootFragment(R.id.fl_content_container, fragment);

        /**
         * 3、按属性筛选
         */
        fragment = SourceFilterFragment.newInstance();
        bundle = new Bundle();
        bundle.putParcelable("key_attach_type", navEvent);
        fragment.setArguments(bundle);
        loadRootFragment(R.id.layoutFilter, fragment);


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
     * Toggles the right drawer: it closes if already open, otherwise it opens. The boolean payload
     * is not read.
     */
    @Subscriber(tag = "tag_open_attr_filter")
    public void openAttrFilter(boolean postEvent) {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Hides the keyboard before the normal back handling, so it does not stay up after
        // leaving.
        KeyboardUtils.hideSoftInput(etInput);
        super.onBackPressedSupport();
    }

    @Subscriber(tag = "tag_close_attr_filter")
    public void closeAttrFilter(boolean postEvent) {
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * "tag_product_search_attr" is the attrList tag handed to the fragments, so picking an
     * attribute closes the drawer; the event's contents are not read here.
     */
    @Subscriber(tag = "tag_product_search_attr")
    public void selectAtrFilter(SourceNavEvent event) {
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String text = etInput.getText().toString();
        // Empty input posts nothing. True is returned for every action, including empty text, so
        // the editor treats it as handled.
        if (!TextUtils.isEmpty(text)) {
            EventBus.getDefault().post(text, "tag_search_keyword");
        }
        return true;
    }
}
