/*
 * Exercises the retailer's my tab (MyFragment2B) and the screens it starts, with push messages
 * delivered by calling JPushReceiver.onReceive directly. openMyTab builds MainActivity on that tab
 * and returns the fragment's view; open builds the screen named by the last recorded intent after
 * checking its class. Unlike PromoJobsTest's startNext, started drains every recorded intent and
 * keeps only the last, so earlier starts nobody consumed don't matter. Most tests log in as mj01;
 * enquiries switches to gys02 and back to pass one enquiry between buyer and supplier.
 */
package com.go2.amm;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.go2.amm.jsbridge.Go2Interface;
import com.go2.amm.manager.SettingsManager;
import com.go2.amm.receiver.JPushReceiver;
import com.go2.amm.ui.MainActivity;
import com.go2.amm.ui.activity.b1.message.EnquiryMsgListActivity;
import com.go2.amm.ui.activity.b2.BindingShopActivity;
import com.go2.amm.ui.activity.b2.ContactListActivity;
import com.go2.amm.ui.activity.b2.DownProductListActivity;
import com.go2.amm.ui.activity.b2.FollowProductActivity;
import com.go2.amm.ui.activity.b2.NecessaryToolsActivity;
import com.go2.amm.ui.activity.b2.PublishProductDetailActivity;
import com.go2.amm.ui.activity.b2.PublishProductListActivity;
import com.go2.amm.ui.activity.b2.ShopAuthActivity;
import com.go2.amm.ui.activity.b2.WebShopAuthActivity;
import com.go2.amm.ui.activity.b2.askprice.AskPriceActivity;
import com.go2.amm.ui.activity.b2.askprice.AskPriceListActivity;
import com.go2.amm.ui.activity.b2.askprice.AskPriceReplyActivity;
import com.go2.amm.ui.activity.b2.askprice.AskPriceReplyListActivity;
import com.go2.amm.ui.activity.rongcloud.MsgListActivity;
import com.go2.amm.ui.base.WebActivity;
import com.go2.amm.ui.fragment.b2.MyFragment2B;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

import static com.go2.amm.TestSupport.rows;
import static com.go2.amm.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The retailer's (2B) my tab and the screens it leads to, run against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RetailerJobsTest {
    /**
     * JUnit builds a new instance of this rule for each test method.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /** MainActivity (not the first run) with its my tab shown; returns the tab's view. */
    static View openMyTab() {
        // The first-use flag is cleared before MainActivity is built, as in PromoJobsTest's
        // tapTool.
        SettingsManager.getInstance(RuntimeEnvironment.getApplication()).setValue("sp_is_first_use_app", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(0)).getChildAt(3).performClick();
        // Picks the MyFragment2B among the activity's fragments. It waits until its header's
        // collect count view exists, since the header is part of a list that fills later.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MyFragment2B)) continue;
            TestSupport.waitFor(() -> f.getView().findViewById(R.id.tvCollect) != null);
            return f.getView();
        }
        // Reached when the logged-in account's my tab is not the retailer fragment.
        throw new AssertionError("no MyFragment2B on the my tab");
    }

    /** Clicks a view of the my tab and opens the screen it starts, with the intent it was given. */
    static <T extends Activity> T openFromMyTab(int id, Class<T> screen) {
        openMyTab().findViewById(id).performClick();
        // Must follow the click directly, because open takes the last started intent.
        return open(screen);
    }

    /** The screen the app started last, created from that intent. */
    static <T extends Activity> T open(Class<T> screen) {
        Intent intent = started();
        // Comparing the full class name makes a wrong screen fail with both names in the message
        // instead of failing later on a missing view.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent started() {
        Intent last = null;
        // Keeps pulling intents until none are left; the last one pulled is the most recent start.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        assertTrue("no screen started", last != null);
        return last;
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.mRecyclerView);
    }

    /** Scrolls to the end of the list and waits until more than `before` rows are loaded. */
    static void loadMore(RecyclerView list, int before) {
        // Scrolling to the last adapter position reaches the list's end, which loads the next
        // page; the wait then needs more rows than before.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> rows(list) > before);
    }

    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        // The instanceof test is part of the loop condition, so a leaf view ends the search at
        // once with null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The header is row 0 and is taken before the 20 products load. The test follows a product and
     * refreshes to see the collect count rise, then checks that a product push sets the chat icon.
     * Finally each header or tab view is clicked against the screen it should open.
     */
    @Test
    public void myTab() {
        TestSupport.logIn("mj01", "123456");
        View tab = openMyTab();
        RecyclerView grid = tab.findViewById(R.id.mRecyclerView);
        View header = TestSupport.row(grid, 0);
        TestSupport.waitFor(() -> rows(grid) == 20);
        assertEquals("mj01", text(header, R.id.tvAccountPrice));
        assertEquals("商品收藏  22", text(header, R.id.tvCollect));
        assertEquals("已绑店铺 2", text(header, R.id.tvBindStore));
        assertTrue(((TextView) ((LinearLayout) header.findViewById(R.id.llRecords)).getChildAt(0)).getText().toString().startsWith("21"));
        loadMore(grid, 20);
        // With the header at position 0, row rows(grid) is the last loaded product, the one the
        // next page added.
        View last = TestSupport.row(grid, rows(grid));
        assertEquals("雅致皮鞋厂&A1203", text(last, R.id.tvName));

        // follow that product from its row, pull to refresh: the header counts it
        last.findViewById(R.id.tvFollow).performClick();
        TestSupport.waitFor(() -> "关注商品成功".equals(toast()));
        ((RefreshLayout) tab.findViewById(R.id.mRefreshLayout)).autoRefresh();
        // Following the product takes the collect count in the header from 22 to 23 after the
        // pull-to-refresh.
        TestSupport.waitFor(() -> "商品收藏  23".equals(text(header, R.id.tvCollect)));

        // a pushed message marks the chat icon
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.EXTRA", "{\"type\":\"product_message\"}");
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        // The icon is checked by the drawable resource it was created from, since the drawable
        // object itself cannot be compared.
        assertEquals(R.drawable.chat_new_msg, shadowOf(((ImageView) tab.findViewById(R.id.ivChat)).getDrawable()).getCreatedFromResId());

        // each row opens its screen
        int[] ids = {R.id.ivHead, R.id.rlBindShop, R.id.tvBindStore, R.id.rlContact, R.id.rlTools, R.id.tvCollect, R.id.tv_supplier,
                R.id.tv_mypublish, R.id.tv_inquiry, R.id.tvSetting, R.id.tvDownNum, R.id.rlTaobaoTool, R.id.rl_xueyuan};
        String[] screens = {"PersonalInfoActivity", "BindingShopActivity", "BindingShopActivity", "ContactListActivity",
                "NecessaryToolsActivity", "FollowProductActivity", "MySupplierActivity", "PublishProductListActivity",
                "ShoppingCartActivity", "SettingActivity2B", "DownProductListActivity", "WebActivity", "WebActivity"};
        for (int i = 0; i < ids.length; i++) {
            (ids[i] == R.id.tvSetting ? tab : header).findViewById(ids[i]).performClick();
            assertTrue(screens[i], started().getComponent().getClassName().endsWith("." + screens[i]));
        }
        header.findViewById(R.id.rlService).performClick();
        // The service row opens a dialog instead of a screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Unbinds the first shop (2 to 1), then adds a shop type again through its authorisation web
     * page. It fetches that page's URL as the page itself would, makes the page's JavaScript call
     * back, and expects 2 shops again. It finally checks that a second shop type shows a tip
     * dialog before its authorisation page.
     */
    @Test
    public void linkedShops() {
        TestSupport.logIn("mj01", "123456");
        BindingShopActivity shops = openFromMyTab(R.id.rlBindShop, BindingShopActivity.class);
        TestSupport.waitFor(() -> rows(list(shops)) == 2);
        assertEquals("已绑定2个店铺", text(shops.getWindow().getDecorView(), R.id.tv_shop_count));
        assertEquals("重新授权", text(TestSupport.row(list(shops), 1), R.id.tvUnbind));

        TestSupport.row(list(shops), 0).findViewById(R.id.tvUnbind).performClick();
        TestSupport.waitFor(() -> rows(list(shops)) == 1);
        assertEquals("已绑定1个店铺", text(shops.getWindow().getDecorView(), R.id.tv_shop_count));

        // add the taobao shop again through its authorisation page
        shadowOf(shops).clickMenuItem(R.id.menuItem);
        ShopAuthActivity add = open(ShopAuthActivity.class);
        TestSupport.row(list(add), 0).findViewById(R.id.tvAdd).performClick();
        WebShopAuthActivity page = open(WebShopAuthActivity.class);
        String url = shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://app.mall.example/api/appproduct/apptaobaooauth?user_id="));
        // Loading the URL is what makes the server link the shop; the test checks the page text,
        // since the WebView itself loads nothing under Robolectric's shadow.
        assertTrue(fetch(url).contains("授权成功"));
        // Calls the bridge method directly, as the page's JavaScript would, which returns to the
        // shop list and finishes the web page.
        new Go2Interface(page, null).backToStoreList();    // what the page calls when it is done
        TestSupport.waitFor(() -> rows(list(shops)) == 2);
        assertEquals("已绑定2个店铺", text(shops.getWindow().getDecorView(), R.id.tv_shop_count));
        assertTrue(page.isFinishing());

        // JD authorises after its tip dialog
        TestSupport.row(list(add), 2).findViewById(R.id.tvAdd).performClick();
        // The tip dialog's confirm view is found by id on the dialog itself, and its click starts
        // a web page whose URL extra names the second authorisation path.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertTrue(started().getStringExtra("key_url").contains("/api/appproduct/jdoauth?user_id="));
    }

    /** What the shop's web page does when the app opens it: the stand-in server links the shop. */
    static String fetch(String url) {
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // response body as one token.
        try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            // A failed request fails the test as an assertion error instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Followed goods are grouped under date headers: row 0 heads this month, row 15 heads older
     * ones. Loading the second page brings the 22 goods plus 2 headers to 24 rows; cancelling one
     * leaves 23.
     */
    @Test
    public void followedGoods() {
        TestSupport.logIn("mj01", "123456");
        FollowProductActivity follows = openFromMyTab(R.id.tvCollect, FollowProductActivity.class);
        RecyclerView list = list(follows);
        TestSupport.waitFor(() -> rows(list) > 0);
        assertEquals("本月收藏", text(TestSupport.row(list, 0), R.id.tvTitle));
        assertEquals("一个月以前收藏", text(TestSupport.row(list, 15), R.id.tvTitle));
        loadMore(list, 22);
        assertEquals(24, rows(list));     // 22 goods under two headers

        TestSupport.row(list, 1).findViewById(R.id.tvCancelFollow).performClick();
        TestSupport.waitFor(() -> rows(list) == 23);
        assertEquals("取消收藏成功", toast());
    }

    /**
     * Downloads load 20 rows and then 22 after the second page. The filter, with a keyword and the
     * first state chip selected, narrows the list to 3 rows.
     */
    @Test
    public void downloadedGoods() {
        TestSupport.logIn("mj01", "123456");
        DownProductListActivity downloads = openFromMyTab(R.id.tvDownNum, DownProductListActivity.class);
        RecyclerView list = list(downloads);
        TestSupport.waitFor(() -> rows(list) == 20);
        loadMore(list, 20);
        assertEquals(22, rows(list));

        shadowOf(downloads).clickMenuItem(R.id.menuItem);
        View filter = downloads.findViewById(R.id.flFilter);
        ((EditText) filter.findViewById(R.id.etInput)).setText("小白鞋");
        ((ViewGroup) filter.findViewById(R.id.mStateFlowLayout)).getChildAt(0).performClick();   // 正常
        filter.findViewById(R.id.tvConfirm).performClick();
        TestSupport.waitFor(() -> rows(list) == 3);
        assertEquals("温岭鞋业旗舰店 A1000", text(TestSupport.row(list, 0), R.id.tvName));
    }

    /**
     * Opens published goods from the third record entry in the tab, filters with the view tagged
     * leftover (7 rows to 2), then opens a product's shops. Tapping row 1's button is expected to
     * change that button's text.
     */
    @Test
    public void publishedGoods() {
        TestSupport.logIn("mj01", "123456");
        View tab = openMyTab();
        ((LinearLayout) tab.findViewById(R.id.llRecords)).getChildAt(2).performClick();     // 1688
        PublishProductListActivity published = open(PublishProductListActivity.class);
        RecyclerView list = list(published);
        TestSupport.waitFor(() -> rows(list) == 7);

        shadowOf(published).clickMenuItem(R.id.menuItem);
        View filter = published.findViewById(R.id.flFilter);
        // The filter's tagged option appears only after the filter has loaded its choices, so the
        // test waits before tapping it.
        TestSupport.waitFor(() -> filter.findViewWithTag("leftover") != null);
        filter.findViewWithTag("leftover").performClick();
        filter.findViewById(R.id.tvConfirm).performClick();
        TestSupport.waitFor(() -> rows(list) == 2);

        TestSupport.row(list, 0).performClick();
        PublishProductDetailActivity detail = open(PublishProductDetailActivity.class);
        RecyclerView shops = list(detail);
        TestSupport.waitFor(() -> rows(shops) == 3);
        TextView button = TestSupport.row(shops, 1).findViewById(R.id.tvDownProduct);
        String before = button.getText().toString();
        button.performClick();
        // Only a change of text is required, so the check holds whichever way the button toggles.
        TestSupport.waitFor(() -> !before.equals(((TextView) TestSupport.row(shops, 1).findViewById(R.id.tvDownProduct)).getText().toString()));
    }

    /**
     * Contacts are listed in index order, 4 of them. A touch at 5/8 of the index bar's height
     * shows the letter W in the hint. Row 2's call and chat buttons start a dial and a chat, the
     * chat with supplier id 1001 as target.
     */
    @Test
    public void contacts() {
        TestSupport.logIn("mj01", "123456");
        ContactListActivity contacts = openFromMyTab(R.id.rlContact, ContactListActivity.class);
        RecyclerView list = list(contacts);
        TestSupport.waitFor(() -> rows(list) == 4);
        assertEquals("步步高女鞋", text(TestSupport.row(list, 0), R.id.tvName));
        assertEquals("温岭鞋业旗舰店", text(TestSupport.row(list, 2), R.id.tvName));

        View bar = contacts.findViewById(R.id.indexBar);
        // A single down event at x = 1 and y = height × 5 / 8; with a bar 800 pixels high that is
        // y = 500.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 5 / 8f, 0));
        assertEquals("W", text(contacts.getWindow().getDecorView(), R.id.indexBarHint));

        TestSupport.row(list, 2).findViewById(R.id.ivCall).performClick();
        assertEquals("tel:13800000001", started().getDataString());
        TestSupport.row(list, 2).findViewById(R.id.ll_chat).performClick();
        assertEquals("1001", started().getStringExtra("targetId"));
    }

    /**
     * Each of the five tool buttons opens WebActivity with an http URL in key_url; started drains
     * the intents, so each pass reads only its own start.
     */
    @Test
    public void tools() {
        TestSupport.logIn("mj01", "123456");
        NecessaryToolsActivity tools = openFromMyTab(R.id.rlTools, NecessaryToolsActivity.class);
        int[] ids = {R.id.tvDaShuJu, R.id.tvProfessionRobot, R.id.tvFreeRobot, R.id.tvToolsBox, R.id.tvZhiJi};
        for (int id : ids) {
            tools.findViewById(id).performClick();
            TestSupport.waitFor(() -> true);
            Intent page = started();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("key_url").startsWith("http"));
        }
    }

    /**
     * One enquiry makes a round trip: mj01 asks for 300 pairs from a product page, gys02 quotes 70
     * from its enquiry inbox, and mj01 finds the single reply through the messages page and marks
     * the enquiry done.
     */
    @Test
    public void enquiries() {
        // a product page asks for a price (the page's JavaScript calls goXundan with the image)
        TestSupport.logIn("mj01", "123456");
        // WebActivity is built directly with a product URL, standing for the product page that
        // would call the bridge.
        Activity page = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("key_url", "http://app.mall.example/product/appshow?product_id=101")).setup().get();
        new Go2Interface(page, null).goXundan("http://upload.images.example/p/101.jpg");
        AskPriceActivity ask = open(AskPriceActivity.class);
        ((EditText) ask.findViewById(R.id.etNumber)).setText("300");
        ((EditText) ask.findViewById(R.id.etExpectPrice)).setText("66");
        ask.findViewById(R.id.tvConfirm).performClick();
        TestSupport.waitFor(ask::isFinishing);

        // a supplier offers a price on it from the enquiry messages
        TestSupport.logIn("gys02", "123456");
        // The supplier's inbox is built directly; row 0 is the enquiry just made, which the reply
        // screen confirms with a quantity of 300.
        EnquiryMsgListActivity inbox = Robolectric.buildActivity(EnquiryMsgListActivity.class).setup().get();
        TestSupport.waitFor(() -> rows(list(inbox)) == 3);
        TestSupport.row(list(inbox), 0).performClick();
        AskPriceReplyActivity reply = open(AskPriceReplyActivity.class);
        assertEquals("求购数量: 300", text(reply.getWindow().getDecorView(), R.id.tvNumber));
        ((EditText) reply.findViewById(R.id.etInputPrice)).setText("70");
        ((EditText) reply.findViewById(R.id.etDes)).setText("现货");
        reply.findViewById(R.id.tvConfirm).performClick();
        TestSupport.waitFor(reply::isFinishing);

        // the retailer finds the reply from the messages page, through the list of its enquiries, and finishes the enquiry
        TestSupport.logIn("mj01", "123456");
        // The messages page lists 4 latest entries; child 3 is the enquiry summary, counting one
        // supplier reply.
        ViewGroup latest = Robolectric.buildActivity(MsgListActivity.class).setup().get().findViewById(R.id.llContent);
        TestSupport.waitFor(() -> latest.getChildCount() == 4);
        assertEquals("求购300双：1位供应商应答", text(latest.getChildAt(3), R.id.tvDes));
        latest.getChildAt(3).performClick();
        AskPriceListActivity mine = open(AskPriceListActivity.class);
        TestSupport.waitFor(() -> rows(list(mine)) == 3);
        TestSupport.row(list(mine), 0).performClick();
        AskPriceReplyListActivity replies = open(AskPriceReplyListActivity.class);
        TestSupport.waitFor(() -> rows(list(replies)) == 1);
        assertEquals("¥70", text(TestSupport.row(list(replies), 0), R.id.tvPrice));
        replies.findViewById(R.id.tvDeal).performClick();
        // Marking the enquiry done disables the deal button and changes its text, and a toast
        // confirms it.
        TestSupport.waitFor(() -> !replies.findViewById(R.id.tvDeal).isEnabled());
        assertEquals("询单已完成", text(replies.getWindow().getDecorView(), R.id.tvDeal));
        assertEquals("标记完成", toast());
    }

    /**
     * A supplier push marks the chat icon. Opening the messages page lists 4 entries, the first
     * one system messages, and resets the icon on the my tab, which is still alive.
     */
    @Test
    public void messages() {
        TestSupport.logIn("mj01", "123456");
        View tab = openMyTab();
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.EXTRA", "{\"type\":\"supplier_message\"}");
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        tab.findViewById(R.id.ivChat).performClick();
        MsgListActivity messages = open(MsgListActivity.class);
        ViewGroup latest = messages.findViewById(R.id.llContent);
        TestSupport.waitFor(() -> latest.getChildCount() == 4);
        assertEquals("系统消息", text(latest.getChildAt(0), R.id.tvTitle));
        assertEquals("您的店铺授权即将到期", text(latest.getChildAt(0), R.id.tvDes));
        // the messages were seen: the my tab's icon is back to normal
        assertEquals(R.drawable.chat_white, shadowOf(((ImageView) tab.findViewById(R.id.ivChat)).getDrawable()).getCreatedFromResId());
    }
}
