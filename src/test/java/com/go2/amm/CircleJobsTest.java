/*
 * Robolectric tests for the business-circle tab, the service centre, and listing, filtering and
 * publishing classified ads, run under a StubServerRule. Each test builds a screen, taps views and
 * checks which activity was started and with which extras. Started activities are not launched; a
 * test that needs one builds it from the captured intent. next() removes intents from the
 * application shadow's queue in order, so every started screen must be read before the next one.
 * The static helpers open the circle tab as a returning user, search nested fragments, find a
 * dialog's ListView and check dial intents.
 */
package com.go2.amm;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.go2.amm.entity.Article;
import com.go2.amm.manager.SettingsManager;
import com.go2.amm.mvp.mvp.model.entity.Conversation;
import com.go2.amm.mvp.mvp.ui.adapter.SnsAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.go2.amm.mvp.mvp.ui.fragment.ProductSourceFragment;
import com.go2.amm.ui.MainActivity;
import com.go2.amm.ui.activity.BusinessCircleDetailActivity;
import com.go2.amm.ui.activity.ProductDetailActivity;
import com.go2.amm.ui.activity.b1.category.RentDetailActivity;
import com.go2.amm.ui.activity.b1.category.ZhaoPinDetailActivity;
import com.go2.amm.ui.activity.b1.merchant.SourceMerchantActivity;
import com.go2.amm.mvp.mvp.ui.activity.StoreHomeActivity;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.go2.amm.entity.CategoryInfo;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.go2.amm.ui.activity.DaiFaContentActivity;
import com.go2.amm.ui.activity.b1.CommonActivity1B;
import com.go2.amm.ui.activity.b1.ServiceActivity;
import com.go2.amm.ui.activity.b1.category.CategoryListActivity;
import com.go2.amm.ui.activity.b1.category.PublishCategoryInfoActivity;
import com.go2.amm.ui.fragment.b1.category.CategoryAllFragment;
import com.go2.amm.ui.fragment.service.DaiFaFragment;
import com.go2.amm.ui.fragment.service.EMSFragment;
import com.go2.amm.ui.fragment.service.QualityCheckFragment;
import com.go2.amm.ui.fragment.service.TakePhotoFragment;

import com.go2.amm.ui.imagepick.PreviewImageActivity;
import com.go2.amm.ui.widgets.app.UploadView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Rule;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;

import static com.go2.amm.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {
    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own rule
     * instance.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns and gives null when none
     * is queued, so a caller that then calls getComponent() fails with a NullPointerException.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The business circle tab of the main screen, on its 广场 (0) or 文章 (1) page; returns that page's list. */
    static RecyclerView circle(int page) {
        // Set before the activity is built, so the main screen starts with the flag already false.
        returningUser();
        // In each tab layout the first child holds the tab views, so getChildAt(2) of it is the
        // third bottom tab and getChildAt(page) is the chosen page tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(0)).getChildAt(2).performClick();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mSlidingTabLayout)).getChildAt(0)).getChildAt(page).performClick();
        ViewGroup pager = main.findViewById(R.id.mViewPager);
        // A one-element array lets the lambda store its result, since a local captured by a lambda
        // must be effectively final.
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView rv = pager.getChildAt(i).findViewById(R.id.mRecyclerView);
                // A pager child qualifies when its list has an adapter and at least one laid-out
                // row, and its adapter type matches the page. For page 1 the adapter must be a
                // BaseQuickAdapter; for page 0 it must not be one. If several children qualify,
                // the loop keeps the last.
                if (rv != null && rv.getAdapter() != null && rv.getChildCount() > 0
                        && (rv.getAdapter() instanceof BaseQuickAdapter) == (page == 1)) found[0] = rv;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Past the first run's consent, as the main screen is opened by a returning user. */
    static void returningUser() {
        // The key is written through SettingsManager, the same store the main screen reads its
        // first-run flag from.
        SettingsManager.getInstance(RuntimeEnvironment.getApplication()).setValue("sp_is_first_use_app", false);
    }

    @Test
    public void articlesPageBannerAndViewCount() {
        RecyclerView rv = circle(1);
        BaseQuickAdapter<Article, ?> adapter = (BaseQuickAdapter<Article, ?>) rv.getAdapter();
        // the first page does not fill the screen, so the second is asked for at once: 20 different articles
        waitFor(() -> adapter.getData().size() >= 20);
        // Compares the list's size with the size of a HashSet of it, so two entries that are equal
        // under Article.equals would fail the check.
        assertEquals(adapter.getData().size(), new HashSet<>(adapter.getData()).size());

        // the circle's banners: the second one is of type "supplier", the third "firsthand"
        waitFor(() -> adapter.getHeaderLayoutCount() == 1);
        // Row 0 is the header; the banner view lies three levels down inside it, and it is cast to
        // ViewPager further on.
        ViewGroup banner = (ViewGroup) ((ViewGroup) ((ViewGroup) TestSupport.row(rv, 0)).getChildAt(0)).getChildAt(0);
        banner.getChildAt(1).performClick();
        assertEquals(SourceMerchantActivity.class.getName(), next().getComponent().getClassName());

        Article first = adapter.getData().get(0);
        // viewCount is a String, so it is parsed here; a non-numeric value throws
        // NumberFormatException.
        int before = Integer.parseInt(first.getViewCount());
        // Data item 0 sits at adapter position headerCount; with the one header waited for above,
        // that is row 1.
        TestSupport.row(rv, adapter.getHeaderLayoutCount()).performClick();
        Intent detail = next();
        assertEquals(BusinessCircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("key_url").endsWith("/api/content/show?id=" + first.getId()));
        // The list's text is only expected to change after the detail screen has been set up. With
        // before = 41, the row must come to read "阅读 42".
        Robolectric.buildActivity(BusinessCircleDetailActivity.class, detail).setup();
        // the changed row may be bound into another holder, so it is looked up each time
        waitFor(() -> ("阅读 " + (before + 1)).equals(
                ((TextView) TestSupport.row(rv, adapter.getHeaderLayoutCount()).findViewById(R.id.tvLookNum)).getText().toString()));

        // the "firsthand" banner switches the main screen to its 找货 tab
        ((ViewPager) banner).setCurrentItem(2);
        // Runs pending main-looper tasks so the page change settles before the pager's children
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        tap(banner.getChildAt(banner.getChildCount() - 1));
        // The cast relies on the list's context being the MainActivity that circle() built.
        MainActivity main = (MainActivity) rv.getContext();
        assertEquals(1, ((CommonTabLayout) main.findViewById(R.id.mTabLayout)).getCurrentTab());
        assertTrue(fragment(main.getSupportFragmentManager(), ProductSourceFragment.class).isVisible());
    }

    @Test
    public void postsOpenWhatTheirTypeImplies() {
        RecyclerView rv = circle(0);
        // The count spans every sub-adapter of the DelegateAdapter, not only the posts.
        waitFor(() -> rv.getAdapter().getItemCount() >= 10);
        // The SnsAdapter is the delegate at index 0. Its data list is read again after the scroll,
        // which relies on it being the adapter's own list as it grows from 10 to 20 posts.
        List<Conversation> posts = ((SnsAdapter) ((DelegateAdapter) rv.getAdapter()).findAdapterByIndex(0)).getData();
        assertEquals("招聘", posts.get(0).getName());
        // This list has no header, so row 0 shows posts.get(0).
        TestSupport.row(rv, 0).performClick();
        Intent ad = next();
        assertEquals(ZhaoPinDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(posts.get(0).getId(), ((CategoryInfo) ad.getParcelableExtra("key_category_info")).getId());
        // a classified ad's avatar opens its publisher's store
        TestSupport.row(rv, 0).findViewById(R.id.ivHead).performClick();
        assertEquals("1001", next().getStringExtra("key_supplier_id"));

        assertEquals("product", posts.get(1).getType());
        TestSupport.row(rv, 1).performClick();
        assertTrue(next().getStringExtra("key_url").endsWith("/product/appshow?product_id=" + posts.get(1).getId()));
        TestSupport.row(rv, 1).findViewById(R.id.tvName).performClick();
        Intent store = next();
        assertEquals(StoreHomeActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(posts.get(1).getSupplier_id(), store.getStringExtra("key_supplier_id"));

        // pulling up asks for the next page
        rv.scrollBy(0, 100000);
        // 100000 pixels only needs to exceed the list's height, so the scroll reaches the end.
        waitFor(() -> posts.size() == 20);
    }

    /** The first fragment of that class in the activity or nested in its fragments. */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> c) {
        // Depth-first, checking each fragment before its child fragments, in getFragments order.
        // It returns null when nothing matches, and callers that call getView() on the result then
        // fail.
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
            T child = fragment(f.getChildFragmentManager(), c);
            if (child != null) return child;
        }
        return null;
    }

    /** A tap, then the main looper turns (ButterKnife takes no second click before that). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void dials(String number) {
        // Consumes one started intent. For example, "13555550000" must appear as data
        // "tel:13555550000" on an ACTION_DIAL intent.
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    @Test
    public void serviceCentreTabsAndContacts() {
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        // Clicking the tab views at index 1–3 below switches pages; each page's fragment is looked
        // up only after its tab has been clicked.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) service.findViewById(R.id.slidTabLayout)).getChildAt(0);
        FragmentManager fm = service.getSupportFragmentManager();

        // The first tab's fragment is searched for right after setup, with no tab click.
        RecyclerView photo = fragment(fm, TakePhotoFragment.class).getView().findViewById(R.id.mRecyclerView);
        waitFor(() -> photo.getAdapter().getItemCount() >= 10);
        assertEquals("光影摄影工作室1", ((TextView) TestSupport.row(photo, 0).findViewById(R.id.shoot_name)).getText().toString());
        TestSupport.row(photo, 0).findViewById(R.id.shoot_call).performClick();
        dials("13555550000");

        tabs.getChildAt(1).performClick();
        RecyclerView express = fragment(fm, EMSFragment.class).getView().findViewById(R.id.mRecyclerView);
        waitFor(() -> express.getAdapter().getItemCount() == 5);
        View company = TestSupport.row(express, 0);
        company.findViewById(R.id.shoot_call).performClick();
        // The dialled number is taken from the row's own text minus the "查件: " prefix, so "查件: X"
        // must dial exactly X.
        dials(((TextView) company.findViewById(R.id.shoot_qq)).getText().toString().replace("查件: ", ""));

        tabs.getChildAt(2).performClick();
        RecyclerView check = fragment(fm, QualityCheckFragment.class).getView().findViewById(R.id.mRecyclerView);
        waitFor(() -> check.getAdapter().getItemCount() == 4);
        TestSupport.row(check, 0).findViewById(R.id.tvZixun).performClick();
        dials("0576-8800000");

        tabs.getChildAt(3).performClick();
        RecyclerView daifa = fragment(fm, DaiFaFragment.class).getView().findViewById(R.id.mRecyclerView);
        waitFor(() -> daifa.getAdapter().getItemCount() == 4);
        TestSupport.row(daifa, 0).findViewById(R.id.ivCall).performClick();
        dials("13666660000");
        TestSupport.row(daifa, 0).findViewById(R.id.drop_promise).performClick();
        // DaiFaContentActivity is built from the intent the drop_promise click queued.
        DaiFaContentActivity content = Robolectric.buildActivity(DaiFaContentActivity.class, next()).setup().get();
        assertEquals("代发服务承诺", ((TextView) content.findViewById(R.id.toolbar_title)).getText().toString());
        WebView page = content.findViewById(R.id.webView);
        // The shadow records the last loadDataWithBaseURL call; .data is the string passed to it.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals("24小时内发货，错发包退。", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void adsByCategoryAndDistrict() {
        // key_is_self is false here; the publish test opens the same activity with no extras.
        CategoryListActivity ads = Robolectric.buildActivity(CategoryListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryListActivity.class).putExtra("key_is_self", false)).setup().get();
        RecyclerView rv = ads.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<CategoryInfo, ?> adapter = (BaseQuickAdapter<CategoryInfo, ?>) rv.getAdapter();
        // 14 is the unfiltered first load; the filter below brings it to 6 and the district tab to
        // 2.
        waitFor(() -> adapter.getData().size() == 14);

        ads.findViewById(R.id.tvFilter).performClick();
        View drawer = fragment(ads.getSupportFragmentManager(), CategoryAllFragment.class).getView();
        RecyclerView kinds = drawer.findViewById(R.id.mRecyclerView);
        waitFor(() -> kinds.getAdapter().getItemCount() == 4);
        // Only row 1's category text is clicked; the filter takes effect when tvConfirm is
        // clicked.
        TestSupport.row(kinds, 1).findViewById(R.id.tvCategory).performClick();
        drawer.findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> adapter.getData().size() == 6);
        for (CategoryInfo info : adapter.getData()) assertEquals("招聘", info.getPname());

        ((ViewGroup) ((ViewGroup) ads.findViewById(R.id.mCommonTabLayout)).getChildAt(0)).getChildAt(2).performClick();
        // The third tab of mCommonTabLayout selects by district. Waiting on the first item's
        // district shows the new data has arrived before subRecycleView is used.
        waitFor(() -> "台州市".equals(adapter.getData().get(0).getDistrict()));
        RecyclerView sub = ads.findViewById(R.id.subRecycleView);
        TestSupport.row(sub, 2).performClick();
        waitFor(() -> adapter.getData().size() == 2);
        assertEquals("设计师", adapter.getData().get(0).getName());

        TestSupport.row(rv, 0).performClick();
        Intent open = next();
        assertEquals(ZhaoPinDetailActivity.class.getName(), open.getComponent().getClassName());
        ZhaoPinDetailActivity job = Robolectric.buildActivity(ZhaoPinDetailActivity.class, open).setup().get();
        TextView pay = job.findViewById(R.id.tvGongzi);
        // The detail screen loads its data asynchronously, so the salary text is polled until it
        // appears.
        waitFor(() -> pay.getText().toString().equals("薪资：￥5100-8100/月"));
        job.findViewById(R.id.tvCall).performClick();
        dials("13700000001");
    }

    @Test
    public void publishRentAdThenOpenIt() {
        TestSupport.logIn("gys01", "123456");
        CategoryListActivity mine = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        // The options-menu item opens the publish form. Its intent is then built into
        // PublishCategoryInfoActivity.
        shadowOf(mine).clickMenuItem(R.id.menuItem);
        PublishCategoryInfoActivity publish = Robolectric.buildActivity(PublishCategoryInfoActivity.class, next()).setup().get();

        publish.findViewById(R.id.rlFenlei).performClick();
        // Records the intent and request code of the picker started for a result.
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        CommonActivity1B picker = Robolectric.buildActivity(CommonActivity1B.class, pick.intent).setup().get();
        RecyclerView kinds = picker.findViewById(R.id.mRecyclerView);
        waitFor(() -> kinds.getAdapter().getItemCount() == 3);
        TestSupport.row(kinds, 2).performClick();
        // Two taps in sequence; the second lands on the list as it stands after the first.
        TestSupport.row(kinds, 0).performClick();
        // Activities built separately are not linked, so the picker's result code and intent are
        // handed back to the form by hand.
        shadowOf(publish).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("厂房出租", ((TextView) publish.findViewById(R.id.tvCategory)).getText().toString());

        ((EditText) publish.findViewById(R.id.tvInputTitle)).setText("临街厂房出租 300平");
        ((EditText) publish.findViewById(R.id.etContact)).setText("周先生");
        ((EditText) publish.findViewById(R.id.etPhone)).setText("13711112222");
        ((EditText) publish.findViewById(R.id.etZujin)).setText("1500");
        tap(publish.findViewById(R.id.tvDanwei));
        // Picks position 1 with a null view, so the dialog's item listener must not rely on the
        // view argument. The chosen unit later shows as "/季" in "租金：￥1500/季".
        findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        tap(publish.findViewById(R.id.tvConfirm));
        // The form finishing is taken as the sign that publishing succeeded.
        waitFor(publish::isFinishing);

        // A fresh list screen reloads the ads, so the new one is expected first among 6 rows.
        mine = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        RecyclerView rv = mine.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<CategoryInfo, ?> adapter = (BaseQuickAdapter<CategoryInfo, ?>) rv.getAdapter();
        waitFor(() -> adapter.getData().size() == 6);
        assertEquals("临街厂房出租 300平", adapter.getData().get(0).getTitle());
        TestSupport.row(rv, 0).performClick();
        RentDetailActivity rent = Robolectric.buildActivity(RentDetailActivity.class, next()).setup().get();
        TextView money = rent.findViewById(R.id.tvGongzi);
        waitFor(() -> money.getText().toString().equals("租金：￥1500/季"));
        rent.findViewById(R.id.tvCall).performClick();
        dials("13711112222");
    }

    /**
     * Depth-first over the view tree; returns null when no ListView exists, and the caller then
     * fails on performItemClick.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    @Test
    public void uploadedPictureOpensInPreview() throws Exception {
        TestSupport.logIn("gys01", "123456");
        PublishCategoryInfoActivity publish = Robolectric.buildActivity(PublishCategoryInfoActivity.class).setup().get();
        tap(publish.findViewById(R.id.ivAdd));
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        File photo = new File(publish.getCacheDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 40×30 PNG into the cache directory so the upload has a readable file;
            // PNG ignores the quality value 100.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // Stands in for the image picker by returning RESULT_CODE_ITEMS with a list holding the
        // one ImageItem.
        shadowOf(publish).receiveResult(pick.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        // The uploaded picture's view is the first child of flChecked; the test waits for its
        // upload to end and then checks it did not fail.
        UploadView upload = (UploadView) ((ViewGroup) publish.findViewById(R.id.flChecked)).getChildAt(0);
        waitFor(() -> !upload.isUploading());
        assertFalse(upload.isFail());

        upload.performClick();
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, next()).setup().get();
        // One picture gives the page counter "1/1" and a pager with one page.
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.page)).getText().toString());
        ViewPager pages = preview.findViewById(R.id.imgGallery);
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals(View.GONE, pages.getChildAt(0).findViewById(R.id.btnSave).getVisibility());
    }

    @Test
    public void adWithoutCategoryIsRefusedAndKept() {
        TestSupport.logIn("gys01", "123456");
        PublishCategoryInfoActivity publish = Robolectric.buildActivity(PublishCategoryInfoActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.tvInputTitle)).setText("仓库出租");
        // Only a title is filled in and no category is picked. Confirming must show the "请选择分类"
        // toast and leave the form open.
        tap(publish.findViewById(R.id.tvConfirm));
        waitFor(() -> "请选择分类".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());
    }
}
