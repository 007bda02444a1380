/*
 * Drives the supplier's screens under Robolectric, against the StubServer that StubServerRule
 * starts for each test and routes the app's HTTP through. Each test logs in, opens the dashboard
 * with myTab, and then walks screen to screen. next and common pick up the activity the last click
 * started, so each must be called right after that click. Every wait goes through
 * TestSupport.waitFor, which turns the main looper until the server's answer has reached the
 * views. The static helpers are shared with SupplierRulesTest through static imports, so changing
 * their signatures or behaviour affects both classes.
 */
package com.go2.amm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.go2.amm.entity.AppFun;
import com.go2.amm.entity.Product;
import com.go2.amm.manager.SettingsManager;
import com.go2.amm.ui.MainActivity;
import com.go2.amm.ui.activity.ModifyIntroduceActivity;
import com.go2.amm.ui.activity.StoreInfoActivity;
import com.go2.amm.ui.activity.b1.CommonActivity1B;
import com.go2.amm.ui.activity.b1.message.PublishStoreNoticeActivity;
import com.go2.amm.ui.activity.b1.vip.VipApplyActivity;
import com.go2.amm.ui.fragment.b1.ChildrenShoesFragment;
import com.go2.amm.ui.fragment.b1.MyFragment1B;
import com.go2.amm.ui.fragment.b1.goodproduct.GoodProductFragment;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.go2.amm.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The supplier's (1B) my tab and the screens its tools open, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SupplierJobsTest {
    /**
     * Public instance rule: JUnit wraps every test in its before and after, which reset the app's
     * static singletons, start a fresh server on a free port and set the proxy properties, then
     * restore them.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    // ---- helpers for this class and SupplierRulesTest ----

    /** Logs in, opens the main screen and its my tab, and waits for the dashboard's figures. */
    static View myTab(String account) {
        // Set before MainActivity is built, so the launch reads the first-use setting as false.
        SettingsManager.getInstance(RuntimeEnvironment.getApplication()).setValue("sp_is_first_use_app", false);
        // logIn returns only once UserManager holds this account, so MainActivity is built with
        // the session already in place.
        TestSupport.logIn(account, "123456");
        // setup() takes the activity through create, start and resume, so the tab layout exists
        // for the click below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(0)).getChildAt(3).performClick();
        // One-element array because the lambda can only capture effectively final locals; the
        // lambda stores the found view here.
        View[] my = new View[1];
        TestSupport.waitFor(() -> {
            // Searched again on every turn of the looper, since the fragment is added only after
            // the click has been processed.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyFragment1B) my[0] = f.getView();
            }
            // the store data has landed once its gift rows are in (the counts show "0" before that)
            return my[0] != null && my[0].findViewById(R.id.flActive) != null && ((ViewGroup) my[0].findViewById(R.id.flActive)).getChildCount() > 0;
        });
        // The root view of the last MyFragment1B seen; the tests keep using this view after later
        // navigation.
        return my[0];
    }

    /** The activity the app started last, created as Android would. */
    static <T extends Activity> T next(Class<T> c) {
        // Takes the next recorded start off the shadow application, so each started activity can
        // be consumed once.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Assumes an explicit intent: a started intent without a component fails here with
        // NullPointerException, and a wrong target fails with both class names in the message.
        assertEquals(c.getName(), i.getComponent().getClassName());
        // Built with the app's own intent so that its extras (the fragment to host, ids, urls)
        // reach the new activity.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Most tools open CommonActivity1B, which picks its content from the started intent's extras.
     */
    static Activity common() {
        return next(CommonActivity1B.class);
    }

    /** CommonActivity1B hosting a fragment, as CommonUtils.startCommon1BActivity starts it. */
    static Activity common(Class<?> fragment) {
        // The app's start is skipped here: the intent is built directly, carrying the fragment's
        // fully qualified class name under key_fragment_class.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommonActivity1B.class)
                .putExtra("key_fragment_class", fragment.getName());
        return Robolectric.buildActivity(CommonActivity1B.class, i).setup().get();
    }

    /**
     * Unchecked cast: a list whose adapter is not a BaseQuickAdapter fails here with
     * ClassCastException.
     */
    static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    /**
     * Returns null when the activity has no view with this id, which then fails in the caller.
     */
    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.mRecyclerView);
    }

    /** Taps a row (childId 0) or a view in it. */
    static void tap(RecyclerView rv, int adapterPosition, int childId) {
        // row scrolls to the position and waits for its holder; childId 0 selects the row itself,
        // since a generated resource id is never 0.
        View row = TestSupport.row(rv, adapterPosition);
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    /**
     * Same layout as the tab strip in myTab: the tab views sit under the layout's first child.
     */
    static void tab(View tabLayout, int index) {
        ((ViewGroup) ((ViewGroup) tabLayout).getChildAt(0)).getChildAt(index).performClick();
    }

    /** The new-style page, opened from the my tab's first tool, with a category picked (the second child of the second group). */
    static Activity newStyleWithCategory(View my) {
        // Adapter position 0 of the dashboard's tool grid is its first tool, which opens the
        // new-style page.
        tap(my.findViewById(R.id.appFunRecycler), 0, 0);
        Activity style = common();
        // rl_select opens the category picker, itself another CommonActivity1B.
        style.findViewById(R.id.rl_select).performClick();
        Activity categories = common();
        RecyclerView cats = list(categories);
        // Waits for more than one item so that position 1 exists before it is tapped.
        TestSupport.waitFor(() -> adapter(cats).getData().size() > 1);
        // Position 1 is tapped twice, so the javadoc's group-then-child pick depends on the list
        // changing between the two taps.
        tap(cats, 1, 0);
        tap(cats, 1, 0);
        // The picker finishes once a category is chosen; style, built earlier, is returned with
        // the category filled in.
        TestSupport.waitFor(categories::isFinishing);
        return style;
    }

    /**
     * Each data item is cast to AppFun; the names come back in adapter order, without headers.
     */
    static List<String> tiles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : adapter(rv).getData()) out.add(((AppFun) o).getName());
        return out;
    }

    /** Opens the tool editor from the dashboard and taps a tool of its lower grid. */
    static Activity tool(View my, String name) {
        // The all_utils button sits in the dashboard list's row at position 0 and opens the tool
        // editor.
        TestSupport.row(my.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.all_utils).performClick();
        // The editor's mRecyclerView is the lower grid of tools not on the dashboard.
        RecyclerView other = list(common());
        int i = tiles(other).indexOf(name);
        // The tool's name is the message, so a missing tool names itself in the failure.
        assertTrue(name, i >= 0);
        // One is added because the grid's adapter counts a header before its data: the tool at
        // data index 0 is at adapter position 1.
        tap(other, i + 1, 0);
        // Every tool from this grid is expected to open another CommonActivity1B.
        return common();
    }

    /**
     * Each data item is cast to Product, so this only suits lists of Product.
     */
    static List<String> articles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : adapter(rv).getData()) out.add(((Product) o).getArticle_number());
        return out;
    }

    // ---- one test per job ----

    @Test
    public void dashboardShowsTheStoreAndClaimsGifts() {
        // gys01's store figures below are the ones the stub server serves for that account.
        View my = myTab("gys01");
        // one title bar: the my tab's own, above the store page
        assertTrue(my.findViewById(R.id.flChat).isShown());
        // ivChat is hidden, so only the my tab's own chat button remains.
        assertFalse(my.findViewById(R.id.ivChat).isShown());
        assertEquals("温岭鞋业", text(my, R.id.tvStoreName));
        assertEquals("关注 2  积分 860", text(my, R.id.store_score));
        assertEquals("实力厂家", text(my, R.id.tvStoreLevel));
        assertEquals("21", text(my, R.id.tv_product_num));
        ViewGroup gifts = my.findViewById(R.id.flActive);
        // Three unclaimed gifts at the start; each claim below removes its row.
        assertEquals(3, gifts.getChildCount());

        // Claiming the first gift removes its row and adds 5 points: 860 becomes 865, then 870
        // after the next claim.
        gifts.getChildAt(0).findViewById(R.id.tvStatus).performClick();
        TestSupport.waitFor(() -> gifts.getChildCount() == 2);
        assertEquals("关注 2  积分 865", text(my, R.id.store_score));
        gifts.getChildAt(0).findViewById(R.id.tvStatus).performClick();
        TestSupport.waitFor(() -> gifts.getChildCount() == 1);
        // The one gift left is the first-new-product gift, which these clicks do not claim.
        assertEquals("首次上新", text(gifts.getChildAt(0), R.id.title));
        assertEquals("关注 2  积分 870", text(my, R.id.store_score));

        RecyclerView products = my.findViewById(R.id.mRecyclerView);
        // The dashboard's first page of products holds 20 items.
        TestSupport.waitFor(() -> adapter(products).getData().size() == 20);
        // Data index 0 is read, but the row is tapped at adapter position 1 because the dashboard
        // list has a header at 0.
        String article = ((Product) adapter(products).getData().get(0)).getArticle_number();
        tap(products, 1, R.id.ivMore);
        // The more button opens a dialog; the first entry of its mRecyclerView2 takes the product
        // down, which sets its state to "0".
        RecyclerView onSale = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView2);
        tap(onSale, 0, 0);
        TestSupport.waitFor(() -> "0".equals(((Product) adapter(products).getData().get(0)).getState()));
        // The taken-down product must then be listed by the taken-down tool, opened through the
        // editor's lower grid.
        Activity down = tool(my, "下架商品");
        TestSupport.waitFor(() -> articles(list(down)).contains(article));
    }

    @Test
    public void toolsGridIsEditedKeptAndShown() {
        View my = myTab("gys01");
        // Here all_utils is found straight from the dashboard's root view, without scrolling to
        // its row.
        my.findViewById(R.id.all_utils).performClick();
        Activity editor = common();
        // top is the editor's grid of tools shown on the dashboard; other holds the rest.
        RecyclerView top = editor.findViewById(R.id.commonRecyclerView), other = list(editor);
        assertEquals("应季新款", tiles(top).get(0));
        // The menu item is clicked twice: once to start editing, once after the two taps to
        // finish.
        shadowOf(editor).clickMenuItem(R.id.menuItem);
        // Removes the first tool from the top grid, and the next tap appends the recycle-bin tool
        // at its end, which gives the expected list below.
        tap(top, 0, 0);
        tap(other, tiles(other).indexOf("回收站") + 1, 0);
        shadowOf(editor).clickMenuItem(R.id.menuItem);

        List<String> expected = Arrays.asList("VIP管理", "预订广告", "已订广告", "刷新排名", "活动报名", "询价信息", "产品管理", "回收站");
        assertEquals(expected, tiles(top));
        // The dashboard's grid has to change along with the editor's, without reopening the tab.
        assertEquals(expected, tiles(my.findViewById(R.id.appFunRecycler)));
        TestSupport.waitFor(() -> {
            List<String> saved = new ArrayList<>();
            // The choice is saved with LitePal: rows whose status is status_delete, ordered by
            // oderid, must name the same eight tools. It is polled because the write may land
            // later.
            for (AppFun f : DataSupport.where("status=?", "status_delete").order("oderid").find(AppFun.class)) saved.add(f.getName());
            return saved.equals(expected);
        });
    }

    @Test
    public void storeProfileIsEditedAndANoticePublished() {
        View my = myTab("gys01");
        // tvSetting opens the settings page, whose tv_store_info starts StoreInfoActivity.
        my.findViewById(R.id.tvSetting).performClick();
        common().findViewById(R.id.tv_store_info).performClick();
        StoreInfoActivity info = next(StoreInfoActivity.class);
        // Waits until the introduction loaded from the server is shown.
        TestSupport.waitFor(() -> text(info, R.id.tvIntroduce).startsWith("温岭鞋业旗舰店"));
        info.findViewById(R.id.tvIntroduce).performClick();
        // The introduction editor is started for a result; its intent is reused to build it and to
        // hand the result back.
        ShadowActivity.IntentForResult open = shadowOf(info).getNextStartedActivityForResult();
        Activity edit = Robolectric.buildActivity(ModifyIntroduceActivity.class, open.intent).setup().get();
        EditText et = edit.findViewById(R.id.et_account);
        // The counter shows the current length over 500, so "新的店铺介绍", 6 characters, reads "6/500".
        assertEquals(et.length() + "/500", text(edit, R.id.tvCount));
        et.setText("新的店铺介绍");
        assertEquals("6/500", text(edit, R.id.tvCount));
        edit.findViewById(R.id.tvSave).performClick();
        TestSupport.waitFor(edit::isFinishing);
        // edit was built apart from info, so its result is delivered to info by hand.
        shadowOf(info).receiveResult(open.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("新的店铺介绍", text(info, R.id.tvIntroduce));
        // A fresh StoreInfoActivity reloads the introduction from the server, so the change has to
        // have been saved there.
        StoreInfoActivity again = Robolectric.buildActivity(StoreInfoActivity.class).setup().get();
        TestSupport.waitFor(() -> text(again, R.id.tvIntroduce).equals("新的店铺介绍"));

        PublishStoreNoticeActivity notice = Robolectric.buildActivity(PublishStoreNoticeActivity.class).setup().get();
        ((EditText) notice.findViewById(R.id.et_service_promise)).setText("国庆期间正常发货");
        // Publishing the notice closes the page and shows a success toast.
        notice.findViewById(R.id.tvPush).performClick();
        TestSupport.waitFor(notice::isFinishing);
        assertEquals("发布公告成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productsAreFilteredSetAndStocked() {
        View my = myTab("gys01");
        // Adapter position 7 is the eighth tool, product management in gys01's grid.
        tap(my.findViewById(R.id.appFunRecycler), 7, 0);
        Activity products = common();
        RecyclerView rows = list(products);
        TestSupport.waitFor(() -> adapter(rows).getData().size() == 20);
        assertEquals("产品管理", text(products, R.id.tvTopTitle));

        // The article at data index 5 is kept before its rank is refreshed.
        String ranked = articles(rows).get(5);
        tap(rows, 5, R.id.tvRank);
        TestSupport.waitFor(() -> "刷新排名成功".equals(ShadowToast.getTextOfLatestToast()));
        tab(products.findViewById(R.id.commonTab), 1);
        // Tab 1 lists that refreshed article first; tab 2 lists A1091 first.
        TestSupport.waitFor(() -> ranked.equals(articles(rows).get(0)));
        tab(products.findViewById(R.id.commonTab), 2);
        TestSupport.waitFor(() -> "A1091".equals(articles(rows).get(0)));

        products.findViewById(R.id.tvFilter).performClick();
        // The condition holds at once, so the loop is skipped and only the final turn of the
        // looper runs, letting the filter panel appear.
        TestSupport.waitFor(() -> true);
        RecyclerView channels = products.findViewById(R.id.flFilter).findViewById(R.id.mRecyclerView);
        // Picking the channel at position 7 and confirming narrows the list to the single article
        // A1028.
        tap(channels, 7, 0);
        products.findViewById(R.id.tvConfirm).performClick();
        TestSupport.waitFor(() -> articles(rows).equals(Arrays.asList("A1028")));

        tap(rows, 0, R.id.ivMore);
        // The first entry of the product's more dialog opens its stock page.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView), 0, 0);
        Activity stock = common();
        assertEquals("颜色：黑色 白色", text(stock, R.id.tvColor));
        // The stock page's own adder, then a size row's add, then after switching to the second
        // colour a size row's subtraction.
        stock.findViewById(R.id.addSubView).findViewById(R.id.tvAdd).performClick();
        RecyclerView sizes = list(stock);
        tap(sizes, 1, R.id.tvAdd);
        tab(stock.findViewById(R.id.commonTab), 1);
        tap(sizes, 2, R.id.tvSub);
        stock.findViewById(R.id.tvConfirm).performClick();
        TestSupport.waitFor(stock::isFinishing);
        ((RefreshLayout) products.findViewById(R.id.mRefreshLayout)).autoRefresh();
        // Compared as the exact JSON string, so key order and spacing must match: black size 35
        // ends at 2 and white size 36 at 0, every other size at 1.
        TestSupport.waitFor(() -> ("{\"黑色\":{\"35\":2,\"36\":1,\"37\":1,\"38\":1,\"39\":1},"
                + "\"白色\":{\"35\":1,\"36\":0,\"37\":1,\"38\":1,\"39\":1}}").equals(((Product) adapter(rows).getData().get(0)).getStock()));
    }

    @Test
    public void takenDownRecycledAndViolatingProducts() {
        View my = myTab("gys01");
        Activity down = tool(my, "下架商品");
        RecyclerView rows = list(down);
        // gys01 has one taken-down product; the title's count follows the list.
        TestSupport.waitFor(() -> adapter(rows).getData().size() == 1);
        assertEquals("下架商品(1)", text(down, R.id.tvTopTitle));
        tap(rows, 0, R.id.tvDelete);
        TestSupport.waitFor(() -> adapter(rows).getData().isEmpty());
        assertEquals("下架商品(0)", text(down, R.id.tvTopTitle));

        Activity bin = tool(my, "回收站");
        TestSupport.waitFor(() -> adapter(list(bin)).getData().size() == 2);
        assertEquals("回收站(2)", text(bin, R.id.tvTopTitle));
        // The recycle bin's contact button starts a dial intent for a number beginning "400-".
        tap(list(bin), 0, R.id.tv_link_kehu);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getDataString().startsWith("tel:400-"));

        Activity bad = tool(my, "违规商品");
        TestSupport.waitFor(() -> adapter(list(bad)).getData().size() == 1);
        assertEquals("违规商品(1)", text(bad, R.id.tvTopTitle));
        // The violating product's row shows the reason it was taken down.
        assertEquals("图片涉嫌盗用他人商品图", text(TestSupport.row(list(bad), 0), R.id.tv_del_reason));
    }

    @Test
    public void newStyleIsPublished() throws Exception {
        View my = myTab("gys01");
        Activity style = newStyleWithCategory(my);
        assertEquals("高帮鞋", text(style, R.id.tvFenlei));

        // iv_add starts the image picker for a result; no picker activity is built.
        style.findViewById(R.id.iv_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(style).getNextStartedActivityForResult();
        // A real 8×8 PNG is written to a temp file, since the page uploads the file at this path.
        File image = File.createTempFile("shoe", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = image.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>(Arrays.asList(item));
        // The picker's answer is sent back as ImagePicker's result code with a one-item list.
        shadowOf(style).receiveResult(pick.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        ((EditText) style.findViewById(R.id.tvPrice)).setText("88");
        ((EditText) style.findViewById(R.id.tv_discount)).setText("N2024");
        // Publishing waits until the first image's upload progress is hidden.
        TestSupport.waitFor(() -> {
            View upload = ((ViewGroup) style.findViewById(R.id.llImages)).getChildAt(0);
            return upload.findViewById(R.id.upload_prog).getVisibility() != View.VISIBLE;
        });
        RecyclerView products = my.findViewById(R.id.mRecyclerView);
        // The current list object is kept so its replacement can be detected by reference after
        // publishing.
        List<?> before = adapter(products).getData();
        // The text put into tv_discount, N2024, is the article number looked for below.
        style.findViewById(R.id.tvPushNewStyle).performClick();
        TestSupport.waitFor(style::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The dashboard reloads its first page; scrolling to the end then loads the new style.
        TestSupport.waitFor(() -> adapter(products).getData() != before);
        TestSupport.waitFor(() -> {
            // Scrolling to the last item on each turn triggers the next page until the new article
            // has loaded.
            products.scrollToPosition(products.getAdapter().getItemCount() - 1);
            return articles(products).contains("N2024");
        });
    }

    @Test
    public void goodProductsAndChildrensShoes() {
        // No dashboard here: both fragments are hosted directly by CommonActivity1B after logging
        // in.
        TestSupport.logIn("gys01", "123456");
        Activity good = common(GoodProductFragment.class);
        RecyclerView goods = list(good);
        TestSupport.waitFor(() -> adapter(goods).getData().size() == 7);
        assertEquals("59下载 54发布 294分销", text(TestSupport.row(goods, 0), R.id.tvNumber));
        good.findViewById(R.id.rtKind).performClick();
        RecyclerView kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.childRecycler);
        // The kind popup's data are strings, so the kind is found by its index and tapped at that
        // position.
        tap(kinds, ((List<?>) adapter(kinds).getData()).indexOf("帆布鞋"), 0);
        TestSupport.waitFor(() -> adapter(goods).getData().size() == 2);
        assertEquals("帆布鞋", text(good, R.id.rtKind));

        Activity shoes = common(ChildrenShoesFragment.class);
        RecyclerView children = list(shoes);
        TestSupport.waitFor(() -> adapter(children).getData().size() == 3);
        assertEquals("共3件相关商品", text(shoes, R.id.tvCount));
        // The sort tabs sit under the tab layout's first child, as in tab.
        ViewGroup sorts = (ViewGroup) ((ViewGroup) shoes.findViewById(R.id.mCommonTabLayout)).getChildAt(0);
        assertEquals("综合", ((TextView) sorts.getChildAt(0)).getText().toString());
        assertEquals("价格", ((TextView) sorts.getChildAt(1)).getText().toString());
        sorts.getChildAt(1).performClick();
        // Data items here are fastjson JSONObjects; sorting by price puts A1161 first and A1168
        // third.
        TestSupport.waitFor(() -> "A1161".equals(((com.alibaba.fastjson.JSONObject) adapter(children).getData().get(0)).getString("articleNumber")));
        assertEquals("A1168", ((com.alibaba.fastjson.JSONObject) adapter(children).getData().get(2)).getString("articleNumber"));
    }

    @Test
    public void vipMembersApplicationsAndDownloads() {
        View my = myTab("gys01");
        // Adapter position 1 is the second tool, VIP management.
        tap(my.findViewById(R.id.appFunRecycler), 1, 0);
        Activity vips = common();
        TestSupport.waitFor(() -> adapter(list(vips)).getData().size() == 1);
        shadowOf(vips).clickMenuItem(R.id.menuItem);
        VipApplyActivity apply = next(VipApplyActivity.class);
        RecyclerView applies = list(apply);
        TestSupport.waitFor(() -> adapter(applies).getData().size() == 2);
        assertEquals("mj03", text(TestSupport.row(applies, 0), R.id.tvName));
        // Accepting mj03 removes it from the applications; mj02 is then ignored, emptying the
        // list.
        tap(applies, 0, R.id.tvAdd);
        TestSupport.waitFor(() -> adapter(applies).getData().size() == 1);
        assertEquals("mj02", text(TestSupport.row(applies, 0), R.id.tvName));
        tap(applies, 0, R.id.tvIgnore);
        TestSupport.waitFor(() -> adapter(applies).getData().isEmpty());

        ((RefreshLayout) vips.findViewById(R.id.mRefreshLayout)).autoRefresh();
        // After reloading, the members list includes the accepted mj03 as its first row.
        TestSupport.waitFor(() -> adapter(list(vips)).getData().size() == 2);
        assertEquals("mj03", text(TestSupport.row(list(vips), 0), R.id.tvName));
        tap(list(vips), 1, R.id.tvDelete);
        TestSupport.waitFor(() -> adapter(list(vips)).getData().size() == 1);

        Activity stats = tool(my, "下载统计");
        TestSupport.waitFor(() -> adapter(list(stats)).getData().size() == 1);
        // The download statistics list only mj03, with its follow and favourite states.
        View mj03 = TestSupport.row(list(stats), 0);
        assertEquals("mj03", text(mj03, R.id.tvName));
        assertEquals("未关注", text(mj03, R.id.tvAttention));
        assertEquals("已收藏", text(mj03, R.id.tvCollect));
    }

    @Test
    public void downloadAndPublishLogsPage() {
        View my = myTab("gys01");
        Activity downloads = tool(my, "下载记录");
        RecyclerView rows = list(downloads);
        TestSupport.waitFor(() -> adapter(rows).getData().size() == 20);
        // Scrolling to position 20, just past the first page, loads the next page: 25 rows in all.
        TestSupport.row(rows, 20);
        TestSupport.waitFor(() -> adapter(rows).getData().size() == 25);
        assertFalse(text(TestSupport.row(rows, 24), R.id.tvVipId).isEmpty());

        Activity publishes = tool(my, "发布记录");
        TestSupport.waitFor(() -> adapter(list(publishes)).getData().size() == 20);
        tap(list(publishes), 0, 0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Tapping a publish record starts a detail page whose key_url ends with the product's id.
        assertTrue(detail.getStringExtra("key_url").endsWith("product_id=101"));
    }
}
