/*
 * Shows a swipeable first-run guide of four full-screen images, with a row of dots marking the
 * current page. initDataExt builds the page views and the dots from the same image list, so page i
 * and dot i correspond. It then attaches the adapter and a page listener that updates the dots.
 * The confirm button on the last page records that the app has been used, starts MainActivity and
 * clears the image loader's memory cache.
 */
package com.go2.amm.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.go2.amm.R;
import com.go2.amm.manager.SettingsManager;
import com.go2.amm.mvp.mvp.ui.base.AbsActivity;
import com.go2.amm.ui.MainActivity;
import com.go2.tool.Utils;
import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AbsActivity {

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.llDots)
    ViewGroup llDots;

    private ImmersionBar mImmersionBar;

    /**
     * Pages are built once up front and kept for the activity's lifetime; the adapter adds and
     * removes these same View objects instead of creating new ones.
     */
    private List<View> mPages = new ArrayList<>();
    private PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page View itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mPages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mPages.get(position), 0);
            return mPages.get(position);
        }
    };

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_guide;
    }

    @Override
    public void initDataExt(Bundle savedInstanceState) {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();

        List<Integer> imageIds = new ArrayList<>();
        imageIds.add(R.drawable.guide1);
        imageIds.add(R.drawable.guide2);
        imageIds.add(R.drawable.guide3);
        imageIds.add(R.drawable.guide4);

        genGuideImage(imageIds);
        genDots(imageIds);
        // Page 0 is shown first, so its dot is enabled before any page-change event arrives.
        initDots(0);

        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                initDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void genGuideImage(List<Integer> imageIds) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        for (int i = 0; i < imageIds.size(); i++) {
            View view = mLayoutInflater.inflate(R.layout.layout_guide, null);
            ImageView imageView = ButterKnife.findById(view, R.id.ivImage);
            View tvConfirm = ButterKnife.findById(view, R.id.tvConfirm);
            imageView.setImageResource(imageIds.get(i));
            // only the last page shows the confirm button
            if (i == imageIds.size() - 1) {
                tvConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setOnClickListener(v -> {
                    // The first-use flag is written before MainActivity starts. This activity does
                    // not call finish itself.
                    SettingsManager.getInstance(getApplicationContext()).setValue("sp_is_first_use_app", false);
                    ArmsUtils.startActivity(MainActivity.class);
                    ArmsUtils.obtainAppComponentFromContext(GuideActivity.this).imageLoader().clear(GuideActivity.this, ImageConfigImpl.builder().isClearMemory(true).build());
                });
            } else {
                tvConfirm.setVisibility(View.GONE);
            }
            mPages.add(view);
        }
    }

    private void genDots(List<Integer> imageIds) {
        // Dots are 8 dp squares with a 5 dp gap. Example: with four images, dots 0 to 2 get a
        // right margin and the last gets none, so the row spans 4×8 + 3×5 = 47 dp.
        int leftMargin = Utils.dipToPx(this, 5);
        int widthAndHeight = Utils.dipToPx(this, 8);
        for (int i = 0; i < imageIds.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(R.drawable.selector_guide_dot);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthAndHeight, widthAndHeight);
            if (i != imageIds.size() - 1) {
                lp.rightMargin = leftMargin;
            }
            imageView.setLayoutParams(lp);
            llDots.addView(imageView);
        }
    }

    private void initDots(int position) {
        for (int i = 0; i < mPages.size(); i++) {
            // Only the dot at position is enabled, which drives the selector drawable. Example:
            // position 2 enables the third dot and disables the other three. This relies on the
            // dots sitting at child indices 0 to n-1 of llDots, in page order.
            llDots.getChildAt(i).setEnabled(i == position);
        }
    }

    public void onRiggerBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // mImmersionBar is assigned in initDataExt, so this line relies on that method having run.
        mImmersionBar.destroy();
    }
}
