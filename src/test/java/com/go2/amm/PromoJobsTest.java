/*
 * Drives the supplier's promotion and service tools end to end under Robolectric against the
 * server that StubServerRule provides. Each test logs in through openTool, taps a tile on the main
 * screen's fourth tab and then walks the screens it opens. Screens are built by hand: startNext
 * takes the next intent the application recorded, startForResult takes the one a parent started
 * for a result, and returnResult hands a finished child's result back to its parent. pageList
 * selects a ViewPager page and digs out that page fragment's list. pickProduct chains the add
 * button, the product grid, a dialog confirm and returnResult. A click that starts a screen must
 * be followed by the start call that consumes its intent before the next screen is expected.
 */
package com.go2.amm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.go2.amm.manager.SettingsManager;
import com.go2.amm.tools.TextConfig;
import com.go2.amm.ui.MainActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.go2.amm.TestSupport.find;
import static com.go2.amm.TestSupport.rows;
import static com.go2.amm.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The supplier's promotion and service tools, each run from the my tab's tool tiles against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PromoJobsTest {
    /**
     * JUnit builds a new instance of this rule for each test method, so each test runs against its
     * own rule.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The checks chain across screens: after ordering the first slot at 200元/7天, the ordered-ads
     * screen shows a balance of 1000.00 where the ad screen showed 1200.00 (1200.00 - 200 =
     * 1000.00).
     */
    @Test
    public void orderAdSlot() {
        Activity adMain = openTool("gys01", "预订广告");
        RecyclerView list = pageList(adMain, 0);
        // The slot list loads asynchronously; 20 rows is one page, and PromoRulesTest loads a 21st
        // row from the next page.
        TestSupport.waitFor(() -> rows(list) == 20);
        assertEquals("余额：1200.00元", text(adMain, R.id.tvPrice));
        View row = TestSupport.row(list, 0);
        assertEquals("用户中心 第1位", text(row, R.id.tvName));
        assertEquals("200元/7天", text(row, R.id.tv_price));
        row.findViewById(R.id.tvOrder).performClick();
        // Ordering needs the confirm dialog's button, not just the row's order button.
        clickDialogButton("确定");
        TestSupport.waitFor(() -> "订购广告成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the order succeeds the list reloads, so row 0 now shows a different slot from the
        // one just ordered.
        assertEquals("一手货源 第2位", text(TestSupport.row(list, 0), R.id.tvName));

        adMain.findViewById(R.id.tvOrderedAd).performClick();
        // The ordered-ads button finishes the ad screen as it starts the next one.
        assertTrue(adMain.isFinishing());
        Activity ordered = startNext();
        RecyclerView mine = pageList(ordered, 0);
        TestSupport.waitFor(() -> rows(mine) == 2);
        assertEquals("余额：1000.00元", text(ordered, R.id.tvPrice));
        View ad = TestSupport.row(mine, 0);
        assertEquals("UC02", text(ad, R.id.tvRandom));
        // The ad code stays hidden until a product has been set for the ad.
        assertEquals(View.GONE, ad.findViewById(R.id.tvAdCode).getVisibility());

        ad.findViewById(R.id.tvSettingAd).performClick();
        Activity setting = startNext();
        assertNotNull(find(setting.findViewById(R.id.tvAdLocation), "用户中心"));
        // Position 0 of the 21-product grid is product A1000, which the next assertion expects.
        pickProduct(setting, 0);
        assertEquals("货号: A1000", text(setting, R.id.tvProductId));
        setting.findViewById(R.id.tvConfirm).performClick();
        TestSupport.waitFor(setting::isFinishing);
        // The ordered list is still the one built on the earlier screen, so the code showing here
        // proves that list reloaded after the setting screen finished.
        assertEquals("A1000", text(TestSupport.row(mine, 0), R.id.tvAdCode));
    }

    /**
     * Covers the ordered-ads pager, the order list with its statuses, an order's detail, setting a
     * product from that detail, and withdrawing an ad.
     */
    @Test
    public void orderedAdsByTypeOrdersAndDetail() {
        Activity ordered = openTool("gys01", "已订广告");
        RecyclerView all = pageList(ordered, 0);
        TestSupport.waitFor(() -> rows(all) == 1);
        View ad = TestSupport.row(all, 0);
        assertEquals("广告ID: AD1", text(ad, R.id.tvTitle));
        assertEquals("一手货源", text(ad, R.id.tvType));
        assertEquals("A1000", text(ad, R.id.tvAdCode));
        // Page 2 of the pager has no ads for this account, so only the empty view appears and the
        // row count stays 0.
        RecyclerView userCenter = pageList(ordered, 2);
        TestSupport.waitFor(() -> find(userCenter, "暂无数据") != null);
        assertEquals(0, rows(userCenter));

        ordered.findViewById(R.id.tvOrderList).performClick();
        Activity orders = startNext();
        // The order list is a plain screen without a pager, so its list is looked up directly.
        RecyclerView list = orders.findViewById(R.id.mRecyclerView);
        TestSupport.waitFor(() -> rows(list) == 2);
        assertEquals("订单状态: 有效", text(TestSupport.row(list, 0), R.id.tvOrderStatus));
        assertEquals("订单状态: 已退订", text(TestSupport.row(list, 1), R.id.tvOrderStatus));
        TestSupport.row(list, 0).performClick();
        Activity detail = startNext();
        RecyclerView items = detail.findViewById(R.id.mRecyclerView);
        TestSupport.waitFor(() -> rows(items) == 1);
        assertEquals("订单编号: 1", text(TestSupport.row(items, 0), R.id.tvOrderCode));
        TestSupport.row(items, 0).findViewById(R.id.tvSettingAd).performClick();
        Activity confirm = startNext();
        assertNotNull(find(confirm.findViewById(R.id.tvAdPrice), "￥300"));
        // Picks position 1 here, a different product from the one already set on the ad.
        pickProduct(confirm, 1);
        confirm.findViewById(R.id.tvConfirm).performClick();
        TestSupport.waitFor(() -> "设置广告产品成功".equals(ShadowToast.getTextOfLatestToast()));

        // The pager activity from the start of the test is still alive; pageList returns page 0's
        // current list view so the withdraw button can be reached.
        RecyclerView again = pageList(ordered, 0);
        TestSupport.waitFor(() -> rows(again) == 1);
        TestSupport.row(again, 0).findViewById(R.id.tvQuitAd).performClick();
        clickDialogButton("确定");
        // Withdrawing needs the dialog confirm, and the single ad then leaves the list.
        TestSupport.waitFor(() -> rows(again) == 0);
        assertEquals("退订成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The package list mixes plan headers with package rows: row 0 and row 4 are plan titles, and
     * row 2 is a package with 4 weeks, a 10% discount and the price ￥1080. That puts 7 rows under
     * 2 plans.
     */
    @Test
    public void adPackagesUnderTheirPlans() {
        Activity packages = openTool("gys01", "广告套餐");
        RecyclerView list = packages.findViewById(R.id.mRecyclerView);
        TestSupport.waitFor(() -> rows(list) == 7);
        assertEquals("A套餐：一手货源", text(TestSupport.row(list, 0), R.id.tvTitle));
        View month = TestSupport.row(list, 2);
        assertEquals("4", text(month, R.id.tvWeek));
        assertEquals("10%", text(month, R.id.tv_discount));
        assertEquals("￥1080", text(month, R.id.tv_discount_price));
        assertEquals("B套餐：用户中心", text(TestSupport.row(list, 4), R.id.tvTitle));
    }

    /**
     * Row 0 starts enrolled and row 1 open. Enrolling in row 1 flips its button. The second pager
     * page, after a pull-to-refresh, shows the same state. Then the rules page and an ended
     * campaign's preview are opened from the first page.
     */
    @Test
    public void enrolInACampaignReadItsRulesAndSeeAnEndedOne() {
        Activity campaigns = openTool("gys01", "活动报名");
        RecyclerView list = pageList(campaigns, 0);
        TestSupport.waitFor(() -> rows(list) == 6);
        assertEquals("修改款式", text(TestSupport.row(list, 0), R.id.tvRight));
        View open = TestSupport.row(list, 1);
        assertEquals("童鞋专场", text(open, R.id.tvDes));
        assertEquals("我要报名", text(open, R.id.tvRight));
        open.findViewById(R.id.tvRight).performClick();
        // The enrol screen is started for a result, so its intent is taken from the parent's
        // shadow rather than from the application's list.
        Activity enrol = startForResult(campaigns);
        // Position 2 of the product grid is A1014.
        pickProduct(enrol, 2);
        assertEquals("货号: A1014", text(enrol, R.id.tvProductId));
        enrol.findViewById(R.id.tvConfirm).performClick();
        TestSupport.waitFor(enrol::isFinishing);
        // Only once the result is handed back does the campaign list update row 1's button.
        returnResult(campaigns, enrol);
        assertEquals("修改款式", text(TestSupport.row(list, 1), R.id.tvRight));
        RecyclerView enrolling = pageList(campaigns, 1);
        ((RefreshLayout) enrolling.getParent()).autoRefresh();
        // Waiting on the row count alone is not enough: the refreshed page must also show row 1 as
        // enrolled.
        TestSupport.waitFor(() -> rows(enrolling) == 2 && "修改款式".equals(text(TestSupport.row(enrolling, 1), R.id.tvRight)));
        assertEquals("修改款式", text(TestSupport.row(enrolling, 1), R.id.tvRight));

        // Called only to switch the pager back to page 0; the list variable from before still
        // holds that page's view.
        pageList(campaigns, 0);
        TestSupport.row(list, 1).findViewById(R.id.tvRule).performClick();
        WebView rules = startNext().findViewById(R.id.webView);
        // The rules screen loads its HTML as data with a base URL, and that data starts with the
        // campaign name.
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.startsWith("童鞋专场："));

        View ended = TestSupport.row(list, 4);
        assertEquals("已结束", text(ended, R.id.tvStatus));
        // An ended campaign keeps its right button visible; tapping it opens an image preview with
        // a single page.
        assertEquals(View.VISIBLE, ended.findViewById(R.id.tvRight).getVisibility());
        ended.findViewById(R.id.tvRight).performClick();
        Activity preview = startNext();
        assertEquals("1/1", text(preview, R.id.page));
    }

    /**
     * Row 1 submits an application and shows a confirmation dialog. Row 2 dials a phone number
     * instead. The progress view lists applications newest first, each with a detail log.
     */
    @Test
    public void applyForMaterialsThenFollowProgressAndRecords() {
        Activity materials = openTool("gys01", "物料申请");
        RecyclerView offers = materials.findViewById(R.id.mRecyclerView);
        TestSupport.waitFor(() -> rows(offers) == 3);
        View logo = TestSupport.row(offers, 1);
        assertEquals("LOGO制作", text(logo, R.id.tv_mp));
        logo.findViewById(R.id.tvDeal).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您的申请已经成功提交，点击申请进度查看申请详情"));
        clickDialogButton("确定");
        TestSupport.row(offers, 2).findViewById(R.id.tvDeal).performClick();
        // A dial intent has no component, so it is read straight from the application; startNext
        // would fail on it in start.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getData().toString());

        materials.findViewById(R.id.tvPlan).performClick();
        // The progress button swaps the screen's content, so a new list with the same id replaces
        // the offers list; the wait compares identity, not contents.
        TestSupport.waitFor(() -> materials.findViewById(R.id.mRecyclerView) != offers);
        RecyclerView plan = materials.findViewById(R.id.mRecyclerView);
        TestSupport.waitFor(() -> rows(plan) == 3);
        View latest = TestSupport.row(plan, 0);
        // The application just made is the newest, so it sits at row 0 with the under-review
        // state, while row 2 is finished.
        assertEquals("LOGO制作申请", text(latest, R.id.tvTitle));
        assertEquals("审核中", text(latest, R.id.tvState));
        assertEquals("已完成", text(TestSupport.row(plan, 2), R.id.tvState));
        latest.findViewById(R.id.tvDetail).performClick();
        RecyclerView log = startNext().findViewById(R.id.mRecyclerView);
        TestSupport.waitFor(() -> rows(log) == 2);
        assertEquals("审核中", text(TestSupport.row(log, 0), R.id.tvState));
        assertEquals("已拒绝", text(TestSupport.row(log, 1), R.id.tvState));
    }

    /**
     * Refreshing needs a certified account, which gys01 is (gys03 is refused in PromoRulesTest).
     * The second openTool logs in again and builds a new MainActivity to reach the ranking tool.
     */
    @Test
    public void refreshAProductsRankAndSeeTheSupplierRanking() {
        Activity products = openTool("gys01", "刷新排名");
        assertEquals("刷新排名", text(products, R.id.tvTopTitle));
        RecyclerView list = products.findViewById(R.id.mRecyclerView);
        TestSupport.waitFor(() -> rows(list) > 0);
        TestSupport.row(list, 0).findViewById(R.id.tvRank).performClick();
        TestSupport.waitFor(() -> "刷新排名成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity ranking = openTool("gys01", "商家排名");
        RecyclerView top = ranking.findViewById(R.id.mRecyclerView);
        TestSupport.waitFor(() -> rows(top) == 6);
        assertEquals("您的排名: 1名", text(ranking, R.id.tvRank));
        assertEquals("积分: 860分", text(ranking, R.id.tvScore));
        View second = TestSupport.row(top, 1);
        assertEquals("童趣童鞋", text(second, R.id.tvName));
        assertEquals("排名：2名", text(second, R.id.tvRank));
        // The expand button shows the hidden detail list; its first row counts the supplier's
        // products on sale, 21, the same count the product picker loads.
        ranking.findViewById(R.id.tvExpand).performClick();
        RecyclerView details = ranking.findViewById(R.id.mDetailRecycler);
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("在售商品: 21", text(TestSupport.row(details, 0), R.id.tvDetail));
    }

    @Test
    public void complaintsAboutMyGoodsOpenTheProduct() {
        Activity complaints = openTool("gys01", "投诉列表");
        RecyclerView list = complaints.findViewById(R.id.mRecyclerView);
        TestSupport.waitFor(() -> rows(list) == 3);
        View newest = TestSupport.row(list, 0);
        assertEquals("温岭鞋业&A1077", text(newest, R.id.product_title));
        assertEquals("尺码偏小", text(newest, R.id.tv_del_reason));
        assertEquals("处理结果: 处理中", text(newest, R.id.tvResult));
        // Tapping a complaint opens the product's web page; only its URL extra is checked, so the
        // intent is read directly instead of being started.
        newest.performClick();
        Intent product = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(product.getStringExtra("key_url").endsWith("product_id=112"));
    }

    /**
     * gys03 is the uncertified account, so the certification screen offers to certify and the tap
     * dials customer service.
     */
    @Test
    public void certificationOfAnUncertifiedFactoryGoesToCustomerService() {
        Activity auth = openTool("gys03", "厂家认证");
        assertEquals("认证商家", text(auth, R.id.tvTopTitle));
        assertEquals("去认证", text(auth, R.id.tvResult));
        // The tap is only made after TextConfig has its text info.
        TestSupport.waitFor(() -> TextConfig.getInstance(auth).getTextInfo() != null);
        auth.findViewById(R.id.llAuth).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getData().toString());
    }

    /**
     * Reads the two enquiries newest first, opens the first and sends a quote of 79 with a note;
     * the reply screen finishes once the quote is accepted.
     */
    @Test
    public void buyersEnquiriesAndReplyingToOne() {
        Activity enquiries = openTool("gys01", "询价信息");
        RecyclerView list = enquiries.findViewById(R.id.mRecyclerView);
        TestSupport.waitFor(() -> rows(list) == 2);
        View newest = TestSupport.row(list, 0);
        assertEquals("小美鞋铺", text(newest, R.id.tvStoreName));
        assertEquals("求购小白鞋500双：36-39码，白色，月底前发货", text(newest, R.id.tvNotice));
        newest.performClick();
        Activity reply = startNext();
        assertEquals("询价中", text(reply, R.id.tvState));
        assertEquals("求购数量: 500", text(reply, R.id.tvNumber));
        ((EditText) reply.findViewById(R.id.etInputPrice)).setText("79");
        ((EditText) reply.findViewById(R.id.etDes)).setText("现货");
        reply.findViewById(R.id.tvConfirm).performClick();
        TestSupport.waitFor(reply::isFinishing);
        assertEquals("报价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myStoreHomeItsIntroductionWithPhonesAndNews() {
        Activity home = openTool("gys01", "店铺主页");
        // The store home is opened with the logged-in supplier's id in its intent; its name
        // appears only after loading, so it is waited for.
        assertEquals("1001", home.getIntent().getStringExtra("key_supplier_id"));
        TestSupport.waitFor(() -> "温岭鞋业旗舰店".equals(text(home, R.id.tvName)));
        home.findViewById(R.id.tvStoreIntroduce).performClick();
        Activity intro = startNext();
        TestSupport.waitFor(() -> text(intro, R.id.tvName).equals("温岭鞋业旗舰店"));
        assertEquals("七天无理由退换，断码包补，48小时发货。", text(intro, R.id.expand_textview_promise));
        assertTrue(text(intro, R.id.expand_textview_des).startsWith("温岭鞋业旗舰店，专注女鞋"));
        // The call button opens an action sheet of phone numbers; picking one dials it.
        intro.findViewById(R.id.fl_call).performClick();
        clickDialogItem("13800000001");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13800000001", dial.getData().toString());

        // The home screen is still alive after the introduction screen, so its news button can be
        // tapped next.
        home.findViewById(R.id.tvStoreNews).performClick();
        Activity news = startNext();
        RecyclerView list = news.findViewById(R.id.mRecyclerView);
        TestSupport.waitFor(() -> rows(list) > 0);
        assertEquals("店铺动态", text(TestSupport.row(list, 0), R.id.tvStoreName));
    }

    @Test
    public void adNoticeShowsTheServersText() {
        // pageList is called only to wait until the ad screen's first page fragment is built
        // before the notice button is tapped.
        Activity adMain = openTool("gys01", "预订广告");
        pageList(adMain, 0);
        adMain.findViewById(R.id.tvOrderExplain).performClick();
        Activity notice = startNext();
        WebView web = notice.findViewById(R.id.webView);
        // The notice loads its text from the server, so the test waits for the WebView to receive
        // data before checking it.
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("广告开始后不可退订"));
    }

    // ---- helpers ----

    /** Logs in, opens the my tab of the main screen and taps the tool tile (or finds it under all tools); returns the screen it opens. */
    static Activity openTool(String account, String tool) {
        // Returns the screen the tile opened, which is the last intent recorded before startNext.
        tapTool(account, tool);
        return startNext();
    }

    /**
     * Logs in with the shared test password, builds MainActivity, selects the fourth tab and taps
     * the named tile. If the tile is not in that tab's grid, it falls back to the all-tools
     * screen.
     */
    static void tapTool(String account, String tool) {
        TestSupport.logIn(account, "123456");
        // The first-use flag is set to false before MainActivity is built, so the main screen
        // starts as for a returning user.
        SettingsManager.getInstance(RuntimeEnvironment.getApplication()).setValue("sp_is_first_use_app", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab layout's first child holds the tab views; child 3 is the fourth tab, the my tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        TestSupport.waitFor(() -> main.findViewById(R.id.appFunRecycler) != null);
        RecyclerView grid = main.findViewById(R.id.appFunRecycler);
        // The tile grid is filled after the tab shows, so the wait keeps clickTile from seeing an
        // empty data list.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        if (!clickTile(grid, tool)) {
            main.findViewById(R.id.all_utils).performClick();
            Activity all = startNext();
            RecyclerView others = all.findViewById(R.id.mRecyclerView);
            // The assertion message names the tool when neither grid has its tile.
            assertTrue("no tile " + tool, clickTile(others, tool));
        }
        // The condition is already true, so this call ends tapTool only after one pass through
        // waitFor.
        TestSupport.waitFor(() -> true);
    }

    /**
     * Matches the name against each AppFun's name in the adapter's data. It then clicks the
     * adapter row offset by the header count: with one header, data item 2 is row 3. It returns
     * false without clicking when no name matches.
     */
    static boolean clickTile(RecyclerView grid, String name) {
        List<?> tiles = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        for (int i = 0; i < tiles.size(); i++) {
            if (name.equals(((com.go2.amm.entity.AppFun) tiles.get(i)).getName())) {
                int header = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getHeaderLayoutCount();
                TestSupport.row(grid, i + header).performClick();
                return true;
            }
        }
        return false;
    }

    /** Starts (created, resumed, laid out) the activity the app asked for last. */
    static Activity startNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails the test with a message rather than a NullPointerException when nothing was
        // started.
        assertNotNull("no activity started", intent);
        return start(intent);
    }

    static Activity start(Intent intent) {
        try {
            // The activity class is loaded from the intent's component name, so this needs an
            // explicit intent. Implicit ones, such as the dial intents, are read directly by the
            // tests.
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            TestSupport.waitFor(() -> true);
            return a;
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion error instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that parent started for a result. */
    static Activity startForResult(Activity parent) {
        // The request is read from the parent's shadow, which records activities started for a
        // result separately from plain starts.
        return start(shadowOf(parent).getNextStartedActivityForResult().intent);
    }

    /** Picks the product at position from the select-product screen that screen's add button opens (the supplier's 21 products). */
    static void pickProduct(Activity screen, int position) {
        // The add button starts the product picker for a result, which is why the picker is built
        // with startForResult.
        screen.findViewById(R.id.iv_add).performClick();
        Activity products = startForResult(screen);
        RecyclerView grid = products.findViewById(R.id.mRecyclerView);
        // The picker shows all 21 products at once, so any position from 0 to 20 can be clicked
        // without scrolling.
        TestSupport.waitFor(() -> rows(grid) == 21);
        TestSupport.row(grid, position).performClick();
        clickDialogButton("确定");
        // The picker finishes after the dialog confirm; returnResult then delivers its choice to
        // the screen that asked.
        returnResult(screen, products);
    }

    /** Hands the result that child finished with back to parent. */
    static void returnResult(Activity parent, Activity child) {
        // A child that has not finished has no result to hand back, so this fails early.
        assertTrue(child.isFinishing());
        // The child's own intent is passed as the request, along with the result code and data the
        // child set.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        TestSupport.waitFor(() -> true);
    }

    /** The list of the pager's page at index (its fragment's view; FragmentPagerAdapter tags). */
    static RecyclerView pageList(Activity host, int page) {
        ViewPager pager = host.findViewById(R.id.mViewPager);
        pager.setCurrentItem(page);
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<item id>,
        // where the item id defaults to the position. Page 2 therefore gets
        // android:switcher:<mViewPager id>:2.
        String tag = "android:switcher:" + R.id.mViewPager + ":" + page;
        android.support.v4.app.FragmentManager fm = ((FragmentActivity) host).getSupportFragmentManager();
        // The fragment and its view may not exist right after setCurrentItem, so both are waited
        // for before the list is read.
        TestSupport.waitFor(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        return fm.findFragmentByTag(tag).getView().findViewById(R.id.mRecyclerView);
    }

    static void clickDialogButton(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // Searches the dialog's whole decor view for a view showing the label, so any dialog
        // layout works as long as the button text matches.
        View button = find(dialog.getWindow().getDecorView(), label);
        assertNotNull("no button " + label, button);
        button.performClick();
        // The click's effects get one pass through waitFor before the caller continues.
        TestSupport.waitFor(() -> true);
    }

    /** Taps an entry of the latest dialog's list (an action sheet). */
    static void clickDialogItem(String label) {
        // The list is found by walking the dialog's view tree, because the action sheet's layout
        // ids are not used here.
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertNotNull("no list", list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared by their string form, so an adapter whose items are plain strings
            // matches on the shown text.
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // The click goes through the ListView with no item view, the position and the
                // position as its id; that is enough for an item click listener that only reads
                // the position.
                list.performItemClick(null, i, i);
                TestSupport.waitFor(() -> true);
                return;
            }
        }
        // Reached when no entry's text matches the label.
        throw new AssertionError("no entry " + label);
    }

    /**
     * Depth-first search that returns the first ListView met in child order, or null when the tree
     * has none.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
