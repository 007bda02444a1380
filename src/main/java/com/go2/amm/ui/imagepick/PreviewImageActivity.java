/*
 * Full-screen pager that previews a list of ImageInfo passed in the intent under KEY_IMAGE_CHECK,
 * starting at the 1-based page given by KEY_IMAGE_PAGE. A counter reads "current/total" and is
 * updated through the adapter's item-change listener as the user swipes. KEY_IS_SAVE, default
 * true, is handed to the adapter, and tapping any photo closes the activity.
 */
package com.go2.amm.ui.imagepick;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.go2.amm.R;
import com.go2.amm.ui.base.BaseActivity;
import com.go2.amm.ui.widgets.photo.HackyViewPager;
import com.go2.amm.ui.widgets.photo.adapter.BasePagerAdapter;
import com.go2.amm.ui.widgets.photo.adapter.UrlAndFilePagerAdapter;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

/**
 * 预览大图
 */
public class PreviewImageActivity extends BaseActivity {

    public final static String KEY_IMAGE_CHECK = "image_check";
    public final static String KEY_IMAGE_PAGE = "image_page";
    public final static String KEY_IS_SAVE = "key_is_save";
    private HackyViewPager gallery;
    private List<ImageInfo> imageInfos;
    private UrlAndFilePagerAdapter adapter;
    private TextView page;
    private boolean isSave;

    @Override
    protected boolean isUseDefaultHeader() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_image;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        gallery = (HackyViewPager) findViewById(R.id.imgGallery);
        page = (TextView) findViewById(R.id.page);
    }

    @Override
    protected void fillData(Bundle savedInstanceState) {
        isSave = getIntent().getBooleanExtra(KEY_IS_SAVE, true);
        imageInfos = getIntent().getParcelableArrayListExtra(KEY_IMAGE_CHECK);
        // The page extra is 1-based and defaults to 1, the first image.
        int pageIndex = getIntent().getIntExtra(KEY_IMAGE_PAGE, 1);
        adapter = new UrlAndFilePagerAdapter(getApplicationContext(), imageInfos);
        adapter.setIsSave(isSave);
        // The counter first shows the raw extra value, before it is turned into a pager index
        // below.
        page.setText(pageIndex + "/" + imageInfos.size());
        // 设置单击监听
        adapter.setOnPhotoTapListener(new OnPhotoTapListener() {

            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                finish();
            }
        });
        // Keeps three pages on each side of the current one alive, so nearby images are not
        // rebuilt on every swipe.
        gallery.setOffscreenPageLimit(3);
        gallery.setAdapter(adapter);
        // Turns the 1-based page into a 0-based pager index: with 3 images, page 2 opens index 1,
        // and a page of 0 or less opens index 0.
        gallery.setCurrentItem(pageIndex <= 0 ? 0 : (pageIndex > imageInfos.size() ? imageInfos.size() : pageIndex - 1));
        adapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange(int currentPosition) {
                // currentPosition is 0-based, so 1 is added to match the 1-based counter.
                page.setText((currentPosition + 1) + "/" + imageInfos.size());
            }
        });
    }
}
