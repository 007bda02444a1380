/*
 * Robolectric tests for finding and buying goods, on a screen fixed at w1080dp-h1920dp. They find
 * views by the text they show and tap them as a user would. The helpers rest on layout(View),
 * which advances the main looper 100 ms and then measures, lays out and draws the tree at display
 * size. After that, getGlobalVisibleRect tells what is on screen, and texts/view skip anything
 * hidden or outside it. Product rows are recognised as texts containing "&". started() and
 * waitForStarted() take started intents in order from the application shadow's queue, and screens
 * are built from those intents.
 */
package com.go2.amm;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.app.AlertDialog;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.go2.amm.entity.DistrictBean;
import com.go2.amm.manager.SettingsManager;
import com.go2.amm.mvp.mvp.ui.activity.FirstHandActivity;
import com.go2.amm.mvp.mvp.ui.activity.SearchProductActivity;
import com.go2.amm.mvp.mvp.ui.activity.ShoppingCartActivity;
import com.go2.amm.mvp.mvp.ui.activity.StoreHomeActivity;
import com.go2.amm.ui.fragment.b1.ChildrenShoesFragment;
import com.go2.amm.ui.MainActivity;
import com.go2.amm.mvp.mvp.ui.activity.MapLocationActivity;
import com.go2.amm.mvp.mvp.ui.activity.MySupplierActivity;
import com.go2.amm.ui.activity.FindProductMainActivity;
import com.go2.amm.ui.activity.MerchantDynamicActivity;
import com.go2.amm.ui.activity.b1.CommonActivity1B;
import com.go2.amm.ui.activity.b1.MerchantInfoActivity;
import com.go2.amm.ui.fragment.WexinShareFragment;
import com.go2.amm.ui.activity.b1.merchant.SourceMerchantActivity;
import com.go2.amm.ui.activity.rongcloud.MsgListActivity;
import com.go2.amm.ui.activity.LoginActivity;
import com.go2.amm.ui.activity.b1.SearchThinkActivity;
import com.go2.amm.ui.activity.ProductDetailActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.go2.amm.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of finding and buying goods, each from where the program starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class GoodsJobsTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own rule.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void homeTab() {
        Activity main = startMain();
        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        // shown() lays out the activity first, so the texts(list) call after && reads the same
        // fresh layout without laying out again.
        waitFor(() -> shown(main, list).contains("热门搜索") && texts(list).contains("推荐商品 / 厂家直供 / 今日上新32款"));
        // The banner's first child is its ViewPager; its adapter must hold 3 pages.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // The count before loading more; after scrolling to the end, exactly 10 rows must be
        // added.
        int rows = list.getAdapter().getItemCount();

        tap(list, "三日新款");
        Intent menu = started();
        assertEquals(FirstHandActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("newstyle", menu.getStringExtra("key_type_param"));
        Activity newStyles = Robolectric.buildActivity(FirstHandActivity.class, menu).setup().get();
        View page = newStyles.getWindow().getDecorView();
        waitFor(() -> shown(newStyles, page).contains("三日新款"));
        waitRows(newStyles, page, "清凉凉拖&A1224", "潮流帆布&A1217", "温岭鞋业旗舰店&A1105", "潮流帆布&A1210", "温岭鞋业旗舰店&A1133",
                "温岭鞋业旗舰店&A1021", "温岭鞋业旗舰店&A1126", "温岭鞋业旗舰店&A1014", "温岭鞋业旗舰店&A1119", "温岭鞋业旗舰店&A1007");

        tap(list, "童鞋");
        // The 童鞋 entry opens a generic host screen whose fragment class arrives as an extra.
        assertEquals(ChildrenShoesFragment.class.getName(), started().getStringExtra("key_fragment_class"));

        tap(list, "老爹鞋");
        assertEquals("老爹鞋", started().getStringExtra("key_keyword"));

        tap(list, "温岭鞋业旗舰店&A1000");
        Intent product = started();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertTrue(product.getStringExtra("key_url").endsWith("/product/appshow?product_id=101"));

        scrollToEnd(main, list);
        waitFor(() -> list.getAdapter().getItemCount() == rows + 10);

        // Tapping 高帮鞋 switches to the goods tab, whose rows sit inside mDrawerLayout.
        tap(list, "高帮鞋");
        View goods = main.findViewById(R.id.mDrawerLayout);
        waitRows(main, goods, "温岭鞋业旗舰店&A1021", "温岭鞋业旗舰店&A1126");
    }

    @Test
    public void goodsTab() {
        Activity main = startMain();
        // The tab is found by its 找货 text inside mTabLayout, not by index.
        tap(main.findViewById(R.id.mTabLayout), "找货");
        View goods = main.findViewById(R.id.mDrawerLayout);
        waitFor(() -> rows(main, goods).size() == 10);

        tap(goods, "凉鞋");
        waitRows(main, goods, "温岭鞋业旗舰店&A1084", "温岭鞋业旗舰店&A1147", "温岭鞋业旗舰店&A1077", "温岭鞋业旗舰店&A1070");
        tap(goods, "价格");
        // After 价格 the same four products must reappear in a new order.
        waitRows(main, goods, "温岭鞋业旗舰店&A1147", "温岭鞋业旗舰店&A1070", "温岭鞋业旗舰店&A1084", "温岭鞋业旗舰店&A1077");

        tap(goods, "筛选");
        // Both conditions are needed: the filter text must be on screen and the right-hand drawer
        // reported open.
        waitFor(() -> shown(main, goods).contains("跟高") && ((DrawerLayout) goods).isDrawerOpen(Gravity.RIGHT));
        tap(goods, "颜色");
        tap(goods, "跟高");
        tap(goods, "高跟");
        tap(goods, "温岭");
        tap(goods, "确定");
        waitRows(main, goods, "温岭鞋业旗舰店&A1077");
        // shown() is called first so the screen is laid out before the drawer state is read.
        waitFor(() -> shown(main, goods).size() > 0 && !((DrawerLayout) goods).isDrawerOpen(Gravity.RIGHT));

        // Switching the list layout must keep the single filtered row.
        main.findViewById(R.id.iv_switch).performClick();
        waitRows(main, goods, "温岭鞋业旗舰店&A1077");
        tap(goods, "温岭鞋业旗舰店&A1077");
        assertTrue(started().getStringExtra("key_url").endsWith("product_id=112"));

        tap(goods, "一手货源");
        // The category list opens in a popup window, so the tap is made in popup().
        tap(popup(), "男鞋");
        waitFor(() -> shown(main, goods).containsAll(Arrays.asList("男鞋", "运动鞋", "休闲鞋", "皮鞋")));
        waitRows(main, goods, "潮流帆布&A1217", "雅致皮鞋厂&A1203", "雅致皮鞋厂&A1196");
    }

    @Test
    public void search() {
        Activity main = startMain();
        tap(main.findViewById(R.id.toolbar), "搜索商品");
        Intent think = started();
        Activity search = Robolectric.buildActivity(SearchThinkActivity.class, think).setup().get();
        View page = search.getWindow().getDecorView();
        waitFor(() -> shown(search, page).contains("老爹鞋"));

        ((EditText) search.findViewById(R.id.etInput)).setText("凉鞋");
        waitFor(() -> shown(search, page).contains("罗马凉鞋女平底"));
        ((EditText) search.findViewById(R.id.etInput)).setText("");     // and no keyword stored yet
        // Clearing the input must remove the suggestion list.
        waitFor(() -> !shown(search, page).contains("罗马凉鞋女平底"));
        ((EditText) search.findViewById(R.id.etInput)).setText("凉鞋");
        waitFor(() -> shown(search, page).contains("罗马凉鞋女平底"));
        // The suggestion list is mRecyclerView; tapping 凉鞋 there starts the result screen with the
        // keyword as an extra.
        tap(search.findViewById(R.id.mRecyclerView), "凉鞋");
        Intent results = started();
        assertEquals("凉鞋", results.getStringExtra("key_keyword"));
        Activity found = Robolectric.buildActivity(SearchProductActivity.class, results).setup().get();
        View foundPage = found.getWindow().getDecorView();
        waitRows(found, foundPage, "温岭鞋业旗舰店&A1084", "温岭鞋业旗舰店&A1147", "温岭鞋业旗舰店&A1077", "温岭鞋业旗舰店&A1070");
        tap(foundPage, "靴子");
        waitRows(found, foundPage, "温岭鞋业旗舰店&A1042", "温岭鞋业旗舰店&A1035", "温岭鞋业旗舰店&A1049", "温岭鞋业旗舰店&A1133");
        tap(foundPage, "全部");
        waitRows(found, foundPage, "温岭鞋业旗舰店&A1084", "温岭鞋业旗舰店&A1147", "温岭鞋业旗舰店&A1077", "温岭鞋业旗舰店&A1070");

        ((EditText) search.findViewById(R.id.etInput)).setText("");
        // Unlike the first clearing, 凉鞋 must now still show, while the suggestion 罗马凉鞋女平底 must be
        // gone.
        waitFor(() -> shown(search, page).contains("凉鞋") && !texts(page).contains("罗马凉鞋女平底"));
    }

    @Test
    public void findGoodsByCategory() {
        Intent banner = new Intent(RuntimeEnvironment.getApplication(), FindProductMainActivity.class).putExtra("key_is_show_back", true);
        Activity find = Robolectric.buildActivity(FindProductMainActivity.class, banner).setup().get();
        View page = find.getWindow().getDecorView();
        waitFor(() -> rows(find, page).size() >= 10);
        tap(page, "综合");
        tap(popup(), "价格");
        // Polls until the price sort puts 凉拖鞋防滑&A1224 first.
        waitFor(() -> rows(find, page).get(0).equals("凉拖鞋防滑&A1224"));
        tap(page, "女鞋货源");
        tap(popup(), "男鞋货源");
        // The category switch is done only when the new sub-categories show and the list holds
        // exactly 3 rows.
        waitFor(() -> shown(find, page).containsAll(Arrays.asList("男鞋货源", "皮鞋", "休闲鞋", "运动鞋")) && rows(find, page).size() == 3);
        tap(page, "皮鞋");
        waitRows(find, page, "男士休闲鞋&A1203", "男士商务皮鞋&A1196");
    }

    @Test
    public void productRowActions() {
        Intent banner = new Intent(RuntimeEnvironment.getApplication(), FindProductMainActivity.class)
                .putExtra("key_search_keyword", "小白鞋").putExtra("key_is_show_back", true);
        Activity find = Robolectric.buildActivity(FindProductMainActivity.class, banner).setup().get();
        View page = find.getWindow().getDecorView();
        waitFor(() -> rows(find, page).contains("真皮小白鞋女&A1000"));
        View row = row(page, "真皮小白鞋女&A1000");
        // ivMore reveals the row's llMore action area.
        row.findViewById(R.id.ivMore).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.llMore).getVisibility());

        row.findViewById(R.id.tvAddSelect).performClick();
        Intent login = started();
        // Adding while logged out opens the login screen with key_is_auth set to true.
        assertTrue(login.getBooleanExtra("key_is_auth", false));
        Activity loginPage = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginPage.findViewById(R.id.etAccount)).setText("mj03");
        ((EditText) loginPage.findViewById(R.id.etPwd)).setText("123456");
        loginPage.findViewById(R.id.tvLogin).performClick();
        // The success toast after logging in shows the pending add completes once the login ends.
        waitFor(() -> "加入进货单成功".equals(ShadowToast.getTextOfLatestToast()));

        row.findViewById(R.id.tvFollow).performClick();
        waitFor(() -> "关注商品成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void productPage() throws Exception {
        Activity main = startMain();
        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        waitFor(() -> shown(main, list).contains("温岭鞋业旗舰店&A1000"));
        tap(list, "温岭鞋业旗舰店&A1000");
        Activity page = Robolectric.buildActivity(ProductDetailActivity.class, started()).setup().get();
        // The WebView is found by type because the test names no id for it.
        WebView web = (WebView) find(page.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://app.mall.example/product/appshow?product_id=101", url);
        assertEquals(View.GONE, page.findViewById(R.id.toolbar).getVisibility());
        // The shadow WebView does not render, so the page's HTML is checked by fetching the loaded
        // URL directly with a new OkHttpClient.
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html.contains("<h3>真皮小白鞋女</h3>"));
    }

    @Test
    public void storeHome() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StoreHomeActivity.class).putExtra("key_supplier_id", "1001");
        Activity store = Robolectric.buildActivity(StoreHomeActivity.class, open).setup().get();
        View page = store.getWindow().getDecorView();
        // Waits for both the header's address and ten product rows.
        waitFor(() -> shown(store, page).contains("档口地址: 温岭市鞋城1号") && rows(store, page).size() == 10);
        assertEquals("温岭鞋业旗舰店", ((TextView) store.findViewById(R.id.tvName)).getText().toString());

        tap(page, "关注");
        // The first tap on 关注 while logged out opens login; logInAt finishes it.
        logInAt(started(), "mj03");
        // After login the button still reads 关注; only a second tap makes it 已关注.
        waitFor(() -> shown(store, page).contains("关注"));
        tap(page, "关注");
        waitFor(() -> shown(store, page).contains("已关注"));
        tap(page, "已关注");
        waitFor(() -> shown(store, page).contains("关注") && "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(page, "上架时间");
        waitFor(() -> rows(store, page).get(0).equals("真皮小白鞋女&A1000"));
        tap(page, "默认");
        // Tapping 默认 opens a popup, and choosing 默认 there restores the default order, with
        // 长筒靴过膝&A1042 first.
        tap(popup(), "默认");
        waitFor(() -> rows(store, page).get(0).equals("长筒靴过膝&A1042"));

        ImageView layoutSwitch = store.findViewById(R.id.iv_switch);
        layoutSwitch.performClick();
        // The switch's drawable must now come from menu_grid_black.
        assertEquals(R.drawable.menu_grid_black, shadowOf(layoutSwitch.getDrawable()).getCreatedFromResId());
        tap(page, "长筒靴过膝&A1042");
        assertTrue(started().getStringExtra("key_url").endsWith("product_id=107"));

        tap(page, "店铺介绍");
        Activity intro = Robolectric.buildActivity(MerchantInfoActivity.class, started()).setup().get();
        List<String> introTexts = shown(intro, intro.getWindow().getDecorView());
        assertTrue(introTexts.contains("温岭鞋业旗舰店，专注女鞋、童鞋生产批发十余年，款式新、出货快。"));
        assertTrue(introTexts.contains("七天无理由退换，断码包补，48小时发货。"));

        tap(page, "店铺动态");
        Activity news = Robolectric.buildActivity(MerchantDynamicActivity.class, started()).setup().get();
        waitFor(() -> shown(news, news.getWindow().getDecorView()).contains("五一期间正常发货。"));

        tap(page, "档口地址: 温岭市鞋城1号");
        Activity map = Robolectric.buildActivity(MapLocationActivity.class, started()).setup().get();
        assertTrue(shown(map, map.getWindow().getDecorView()).contains("温岭市鞋城1号"));

        tap(page, "电话联系");
        ListView phones = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Picks position 1 of the dialog's phone list, which must dial 13800000001.
        shadowOf(phones).performItemClick(1);
        assertEquals("tel:13800000001", started().getDataString());

        store.findViewById(R.id.iv_more).performClick();
        // iv_more opens a popup whose 消息 entry starts MsgListActivity.
        tap(popup(), "消息");
        assertEquals(MsgListActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void mySuppliers() {
        TestSupport.logIn("mj01", "123456");
        Activity mine = Robolectric.buildActivity(MySupplierActivity.class).setup().get();
        View page = mine.getWindow().getDecorView();
        waitFor(() -> shown(mine, page).containsAll(Arrays.asList("温岭鞋业旗舰店", "童趣童鞋", "雅致皮鞋厂", "步步高女鞋")));
        // the blacklist page's first load lands now, so that only the reload after blocking is pending later
        tap(page, "黑名单");
        waitFor(() -> shown(mine, page).contains("步步高女鞋") && !texts(page).contains("温岭鞋业旗舰店"));
        tap(page, "已关注");
        waitFor(() -> shown(mine, page).contains("雅致皮鞋厂") && !texts(page).contains("步步高女鞋"));

        View row = row(page, "雅致皮鞋厂");
        row.findViewById(R.id.ivMore).performClick();
        row.findViewById(R.id.tvCancelFollow).performClick();
        // Cancelling a follow asks for confirmation in a dialog before the row disappears.
        dialog().findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> shown(mine, page).contains("取消关注成功") && !texts(page).contains("雅致皮鞋厂"));

        row = row(page, "童趣童鞋");
        row.findViewById(R.id.ivMore).performClick();
        row.findViewById(R.id.tv_black).performClick();
        // A reason is tapped in the dialog before it is confirmed.
        tap(dialog(), "发货太慢");
        dialog().findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> shown(mine, page).contains("添加黑名单成功"));
        tap(page, "黑名单");
        waitFor(() -> shown(mine, page).containsAll(Arrays.asList("童趣童鞋", "步步高女鞋")));

        // Only 步步高女鞋 is removed; 童趣童鞋 was just added and must stay.
        row(page, "步步高女鞋").findViewById(R.id.tv_remove_black).performClick();
        dialog().findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> shown(mine, page).contains("移除黑名单成功") && !texts(page).contains("步步高女鞋"));

        tap(page, "童趣童鞋");
        // Tapping a supplier's name opens its store with the supplier id as an extra.
        assertEquals("1002", started().getStringExtra("key_supplier_id"));
    }

    @Test
    public void supplierDirectory() {
        Activity main = startMain();
        RecyclerView home = main.findViewById(R.id.mRecyclerView);
        waitFor(() -> shown(main, home).contains("源头商家"));
        tap(home, "源头商家");
        Activity dir = Robolectric.buildActivity(SourceMerchantActivity.class, started()).setup().get();
        View page = dir.getWindow().getDecorView();
        List<String> wenling = Arrays.asList("温岭鞋业旗舰店", "步步高女鞋", "清凉凉拖");
        waitFor(() -> shown(dir, page).containsAll(wenling));
        // only() keeps just these three names in screen order, so this checks both presence and
        // order.
        assertEquals(wenling, only(shown(dir, page), wenling));

        // 全部地区 lists the markets, once they are stored
        waitFor(() -> DataSupport.where("uniqueid=?", "-1000").count(DistrictBean.class) == 3);
        dir.findViewById(R.id.tvAddress).performClick();
        // The address picker is a popup window whose list is childRecycler.
        RecyclerView markets = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.childRecycler);
        assertEquals(Arrays.asList("温岭鞋城", "泉州晋江鞋城", "广州鞋城"), ((BaseQuickAdapter<?, ?>) markets.getAdapter()).getData());
        TestSupport.row(markets, 1).performClick();
        assertEquals("泉州晋江鞋城", TestSupport.text(dir, R.id.tvAddress));

        tap(page, "注册时间");
        // Sorting by 注册时间 must reverse the order of the three names.
        waitFor(() -> only(shown(dir, page), wenling).equals(Arrays.asList("清凉凉拖", "步步高女鞋", "温岭鞋业旗舰店")));
        tap(page, "童鞋商家");
        waitFor(() -> shown(dir, page).contains("童趣童鞋") && !texts(page).contains("清凉凉拖"));

        tap(page, "晋江市鞋城2号");
        // Tapping the address shows that supplier's counts.
        waitFor(() -> shown(dir, page).containsAll(Arrays.asList("共计3款商品", "2个分销", "注册300天")));
        tap(page, "童趣童鞋");
        assertEquals("1002", started().getStringExtra("key_supplier_id"));
    }

    @Test
    public void selectionCart() {
        TestSupport.logIn("mj01", "123456");
        Activity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        View page = cart.getWindow().getDecorView();
        // ￥89.00 appears twice; only() keeps duplicates, so both rows are counted.
        List<String> onSale = Arrays.asList("￥89.00", "￥119.00", "￥59.00", "￥39.00", "￥69.00", "￥89.00");
        waitFor(() -> only(shown(cart, page), onSale).equals(onSale));
        View createOrder = cart.findViewById(R.id.tvCreateOrder);
        // With nothing selected, the order button is disabled.
        assertTrue(!createOrder.isEnabled());

        tap(page, "￥119.00");
        assertTrue(createOrder.isEnabled());
        tap(page, "全选");
        // The row's parent is the cart's RecyclerView; the loop assumes all six rows are laid out
        // as its first six children.
        RecyclerView list = (RecyclerView) row(page, "￥119.00").getParent();
        for (int i = 0; i < 6; i++) {
            ImageView check = list.getChildAt(i).findViewById(R.id.ivCheck);
            assertEquals(R.drawable.ic_check, shadowOf(check.getDrawable()).getCreatedFromResId());
        }

        row(page, "￥59.00").findViewById(R.id.ivDelete).performClick();
        // Deleting ￥59.00 must keep the order button enabled, since 全选 left other items selected.
        waitFor(() -> only(shown(cart, page), onSale).equals(Arrays.asList("￥89.00", "￥119.00", "￥39.00", "￥69.00", "￥89.00")));
        assertTrue(createOrder.isEnabled());

        tap(page, "尾货");
        waitFor(() -> shown(cart, page).containsAll(Arrays.asList("尾货商品", "￥39.00")) && !texts(page).contains("￥119.00"));
        tap(page, "￥39.00");
        assertTrue(createOrder.isEnabled());
        row(page, "￥39.00").findViewById(R.id.ivDelete).performClick();
        waitFor(() -> !shown(cart, page).contains("￥39.00"));
        assertTrue(!createOrder.isEnabled());     // nothing left to order
        tap(page, "不在售");
        // The off-sale tab shows 已下架 and 已删除 and has no order button text.
        waitFor(() -> shown(cart, page).containsAll(Arrays.asList("已下架", "已删除")) && !texts(page).contains("生成订单"));
    }

    @Test
    public void shareToWeChat() throws Exception {
        TestSupport.logIn("mj01", "123456");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.versionName = "6.7.3";
        weChat.versionCode = 1360;
        // Registers a package record for com.tencent.mm with the shadow package manager, so the
        // share page finds it installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonActivity1B.class)
                .putExtra("key_fragment_class", WexinShareFragment.class.getName())
                .putExtra("key_product_id", "101").putExtra("key_product_des", "真皮小白鞋女 货号A1000");
        Activity share = Robolectric.buildActivity(CommonActivity1B.class, open).setup().get();
        // Opening the share page must copy the product description to the clipboard and show the
        // toast at once.
        assertEquals("该商品属性已被复制, 请到朋友圈粘贴编辑", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("真皮小白鞋女 货号A1000", clip.getPrimaryClip().getItemAt(0).getText().toString());

        RecyclerView images = share.findViewById(R.id.mRecyclerView);
        // The layout call sits inside the polled condition, so the RecyclerView gets laid out and
        // its 3 children can appear.
        waitFor(() -> { layout(images.getRootView()); return images.getChildCount() == 3; });
        images.getChildAt(0).performClick();
        // Items 0 and 2 are picked; item 2's ivCheck must then be visible.
        images.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, images.getChildAt(2).findViewById(R.id.ivCheck).getVisibility());

        share.findViewById(R.id.tvShareSns).performClick();
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(board.getListView()).performItemClick(1);
        // Polls, since this intent may be started after the item click returns.
        Intent toWeChat = waitForStarted();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", toWeChat.getComponent().getClassName());
        // The two picked pictures must arrive as two EXTRA_STREAM entries.
        assertEquals(2, toWeChat.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        String found = new OkHttpClient().newCall(new Request.Builder().url("http://app.mall.example/api/base/search")
                .post(new FormBody.Builder().add("keyword", "A1000").build()).build()).execute().body().string();
        // The response body is the failure message, so a failing check shows what the search
        // returned.
        assertTrue(found, found.contains("\"publishCount\":3"));
    }

    // ---- helpers ----

    static Intent waitForStarted() {
        Intent[] next = new Intent[1];
        // The assignment inside the condition pops one intent per poll and keeps it once one is
        // found.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The main screen, as on any run after the first (the consent and guide are done). */
    static Activity startMain() {
        // The first-run flag is cleared before the activity is built.
        SettingsManager.getInstance(RuntimeEnvironment.getApplication()).setValue("sp_is_first_use_app", false);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** What the latest dialog shows. */
    static View dialog() {
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's tree is laid out before it is returned, so visibility checks on it hold.
        layout(d);
        return d;
    }

    /** What the latest popup window shows. */
    static View popup() {
        // The popup's content view is returned without layout; tap() lays out its root before
        // searching.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Logs in on the login screen the app opened. */
    static void logInAt(Intent login, String account) {
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) page.findViewById(R.id.etAccount)).setText(account);
        ((EditText) page.findViewById(R.id.etPwd)).setText("123456");
        page.findViewById(R.id.tvLogin).performClick();
        // The login screen finishing marks a completed login; the password is always 123456.
        waitFor(() -> page.isFinishing());
    }

    /**
     * Depth-first, and unlike view() it also returns hidden or off-screen views; null when none
     * matches.
     */
    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    /** Waits until the screen shows these product rows, in this order. */
    static void waitRows(Activity a, View root, String... expected) {
        try {
            // waitFor is expected to throw AssertionError on timeout. The catch re-asserts with
            // assertEquals so the failure lists the expected and actual rows.
            waitFor(() -> rows(a, root).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(expected), rows(a, root));
        }
    }

    /** The texts of the list that are among these, in the order shown. */
    static List<String> only(List<String> texts, List<String> these) {
        // Works on a copy so the caller's list is untouched; retainAll keeps the shown order and
        // any duplicates.
        List<String> out = new ArrayList<>(texts);
        out.retainAll(these);
        return out;
    }

    /** The list row (a child of its RecyclerView) that shows this text. */
    static View row(View root, String text) {
        // Climbs from the matched text to the ancestor whose parent is a RecyclerView. A missing
        // text gives a NullPointerException, and a text outside any list ends in a
        // ClassCastException at the window root.
        layout(root.getRootView());
        View v = view(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The product rows shown (their "shop&article number" lines). */
    static List<String> rows(Activity a, View root) {
        List<String> out = new ArrayList<>();
        // Filters on "&": "温岭鞋业旗舰店&A1000" counts as a row, "三日新款" does not.
        for (String t : shown(a, root)) if (t.contains("&")) out.add(t);
        return out;
    }


    static Intent started() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails with "no screen started" when the queue is empty, instead of returning null.
        assertTrue("no screen started", i != null);
        return i;
    }

    static void layout(Activity a) {
        layout(a.getWindow().getDecorView());
    }

    /** One display frame: 100 ms pass on the main looper, then the screen is laid out and drawn. */
    static void layout(View d) {
        // Android lays views out only on measure and layout passes, so RecyclerView rows are bound
        // and visibility rectangles are correct only after this runs. The measure specs are
        // EXACTLY the display's pixel size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        DisplayMetrics screen = d.getResources().getDisplayMetrics();
        d.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, screen.widthPixels, screen.heightPixels);
        d.draw(new Canvas());
    }

    static void scrollToEnd(Activity a, RecyclerView list) {
        layout(a);
        // The activity is laid out first because a RecyclerView that has not been laid out does
        // not scroll; 100000 pixels only needs to exceed the content height.
        list.scrollBy(0, 100000);
    }

    /** The texts on screen (laid out as on a phone). */
    static List<String> shown(Activity a, View v) {
        // Lays out the whole activity, then reads only v's subtree.
        layout(a);
        return texts(v);
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A hidden view, or one whose rectangle falls entirely outside the window, is dropped
        // together with all its children; the rest are read depth-first in child order.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Taps the text as a user would: the click lands on the nearest view that takes clicks. */
    static void tap(View root, String text) {
        layout(root.getRootView());
        View v = view(root, text);
        assertTrue("not shown: " + text, v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Idling afterwards lets the screen the click starts, or a toast it shows, be posted
        // before the caller checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static View view(View v, String text) {
        // Same visibility rule as texts(); the text must match exactly, and the first depth-first
        // match wins.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = view(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
