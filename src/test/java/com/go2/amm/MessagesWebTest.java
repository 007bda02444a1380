/*
 * Robolectric tests, run against the stub server, for the message pages, the chat entry, pushed
 * messages, the lost-network notice and the two web pages. Each test builds an activity directly,
 * picks up the intent the app started with next(), and builds that one in turn, so each screen
 * change is checked by class name or extras. Helpers find a tab's TextView, detect a drawn dot by
 * rendering the tab bar to a bitmap, and search a view tree for its WebView. Login goes through
 * TestSupport.logIn or the login screen, and waitFor polls the asynchronous loads.
 */
package com.go2.amm;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.go2.amm.entity.JPushMessage;
import com.go2.amm.entity.WelcomeWindow;
import com.go2.amm.jsbridge.Go2Interface;
import com.go2.amm.mvp.mvp.ui.activity.StoreHomeActivity;
import com.go2.amm.ui.MainActivity;
import com.go2.amm.ui.activity.LoginActivity;
import com.go2.amm.ui.activity.ProductDetailActivity;
import com.go2.amm.ui.activity.UserProtocolActivity;
import com.go2.amm.ui.activity.b1.CommonActivity1B;
import com.go2.amm.ui.activity.b1.merchant.SourceMerchantActivity;
import com.go2.amm.ui.activity.rongcloud.MsgListActivity;
import com.go2.amm.ui.fragment.b1.merchant.SourceMerchantFragment;
import com.go2.amm.ui.fragment.b1.message.NoticeListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;

import static com.go2.amm.CircleJobsTest.fragment;
import static com.go2.amm.CircleJobsTest.next;
import static com.go2.amm.CircleJobsTest.returningUser;
import static com.go2.amm.TestSupport.row;
import static com.go2.amm.CircleJobsTest.tap;
import static com.go2.amm.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesWebTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Gives short access to the application Robolectric creates for each test.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static TextView tab(View tabLayout, int i) {
        // Assumes the tab layout's first child holds one TextView per tab, in order. Index i picks
        // the tab, and any other layout throws ClassCastException.
        return (TextView) ((ViewGroup) ((ViewGroup) tabLayout).getChildAt(0)).getChildAt(i);
    }

    @Test
    public void supplierMessagesAndNotices() {
        TestSupport.logIn("gys01", "123456");
        returningUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the fourth tab before flChat is tapped.
        tab(main.findViewById(R.id.mTabLayout), 3).performClick();
        tap(main.findViewById(R.id.flChat));
        Intent chats = next();
        assertEquals(MsgListActivity.class.getName(), chats.getComponent().getClassName());
        MsgListActivity messages = Robolectric.buildActivity(MsgListActivity.class, chats).setup().get();

        // the latest message of each kind heads the chats page; a kind opens its list
        LinearLayout kinds = messages.findViewById(R.id.llContent);
        // The kinds are added after a load, so the container starts empty.
        waitFor(() -> kinds.getChildCount() > 0);
        // Index 1, not 0, because the system-message kind is the second row.
        View system = kinds.getChildAt(1);
        assertEquals("系统消息", ((TextView) system.findViewById(R.id.tvTitle)).getText().toString());
        system.performClick();
        CommonActivity1B list = Robolectric.buildActivity(CommonActivity1B.class, next()).setup().get();
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The first page has at least 10 rows, and scrolling to the last row then loads the rest,
        // 22 rows in all.
        waitFor(() -> adapter.getData().size() >= 10);
        assertEquals("系统消息 1", ((TextView) row(rv, 0).findViewById(R.id.tvStoreName)).getText().toString());
        rv.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 22);

        // notices by kind
        tab(messages.findViewById(R.id.commonTab), 1).performClick();
        // The notices list lives in a fragment, so it is found through the fragment manager and
        // not through the activity's views.
        RecyclerView notices = fragment(messages.getSupportFragmentManager(), NoticeListFragment.class).getView().findViewById(R.id.mRecyclerView);
        waitFor(() -> notices.getAdapter().getItemCount() == 4);
        row(notices, 0).performClick();
        Intent kind = next();
        // The screen opened from a notice gets that notice's message type as an extra.
        assertNotNull(kind.getStringExtra("key_message_type"));
    }

    @Test
    public void chatWithSupplierSendsGreeting() {
        TestSupport.logIn("mj01", "123456");
        // The login connects to RongIM asynchronously, so the current user can still be null just
        // after logIn returns.
        waitFor(() -> RongIM.getInstance().getCurrentUserInfo() != null);
        assertEquals("2001", RongIM.getInstance().getCurrentUserInfo().getUserId());

        SourceMerchantActivity suppliers = Robolectric.buildActivity(SourceMerchantActivity.class).setup().get();
        RecyclerView rv = fragment(suppliers.getSupportFragmentManager(), SourceMerchantFragment.class).getView().findViewById(R.id.mRecyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() > 1);
        // The service icon on the first supplier row starts a chat whose targetId is that
        // supplier.
        row(rv, 0).findViewById(R.id.ivService).performClick();
        Intent chat = next();
        String supplier = chat.getStringExtra("targetId");
        assertNotNull(supplier);
        // Exactly one WelcomeWindow row for that supplier must end up in the LitePal store; a
        // second greeting would make the count 2.
        waitFor(() -> DataSupport.where("userId=?", supplier).count(WelcomeWindow.class) == 1);
    }

    @Test
    public void loggedOutMessagesAskForLogin() {
        // With no one logged in, the same tap must route to login instead of the message list.
        returningUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.flChat));
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Both logged-out paths must set key_is_auth to true on the login intent.
        assertTrue(login.getBooleanExtra("key_is_auth", false));
    }

    @Test
    public void loggedOutChatAsksForLogin() {
        SourceMerchantActivity suppliers = Robolectric.buildActivity(SourceMerchantActivity.class).setup().get();
        RecyclerView rv = fragment(suppliers.getSupportFragmentManager(), SourceMerchantFragment.class).getView().findViewById(R.id.mRecyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() > 1);
        row(rv, 0).findViewById(R.id.ivService).performClick();
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("key_is_auth", false));
    }

    /** Whether the tab bar, drawn, shows a red dot (the only round mark it draws). */
    static boolean hasDot(View tabs) {
        // Bitmap.createBitmap throws on a zero width or height, so a tab bar not yet measured
        // still gets a 1 by 1 canvas.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, tabs.getWidth()), Math.max(1, tabs.getHeight()), Bitmap.Config.ARGB_8888));
        tabs.draw(canvas);
        // The shadow canvas records draw calls, so this reports whether any circle was drawn, not
        // which pixels it left.
        return shadowOf(canvas).hasDrawnCircle();
    }

    @Test
    public void pushedArticleMarksCircleTab() {
        returningUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = main.findViewById(R.id.mTabLayout);
        TextView circle = tab(tabs, 2);
        assertFalse(hasDot(tabs));
        // The broadcast carries the app's package as its category, which a push receiver filtering
        // on that category needs.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(app().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"content\"}"));
        // Broadcasts are delivered on the main looper, so it must be idled before the dot and the
        // stored JPushMessage can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasDot(tabs));
        // The pushed message is stored once, under its type.
        assertEquals(1, DataSupport.where("type=?", "content").count(JPushMessage.class));

        circle.performClick();
        tab(main.findViewById(R.id.mSlidingTabLayout), 1).performClick();
        // Opening the circle tab and then its second sliding tab clears the dot; the dot may go
        // only after a redraw, hence waitFor.
        waitFor(() -> !hasDot(tabs));

        // Opening a notification of another type must route to the message list.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"official_message\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MsgListActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void lostNetworkIsToasted() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Reports Wi-Fi as disconnected, so the connectivity broadcast finds no network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the latest toast is checked, so any earlier toast is ignored.
        assertEquals("您的网络飞走了，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    static WebView webView(View v) {
        // A depth-first search in child order, so the first WebView found wins, and null means the
        // tree has none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void productPageCallsReachTheApp() throws Exception {
        String url = "http://app.mall.example/product/appshow?product_id=101";
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(app(), ProductDetailActivity.class).putExtra("key_url", url)).setup().get();
        WebView web = webView(page.getWindow().getDecorView());
        // The activity loads the key_url extra unchanged.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // This is the bridge object the page reaches under the name android.
        Go2Interface bridge = (Go2Interface) shadowOf(web).getJavascriptInterface("android");

        // While logged out, the bridge hands the page an empty session.
        assertEquals("", bridge.getUserInfo());
        // goToStore starts the store page for the supplier id it is given.
        bridge.goToStore("1001");
        Intent store = next();
        assertEquals(StoreHomeActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1001", store.getStringExtra("key_supplier_id"));

        // a login the page asked for and the user backed out of is not reported to it later
        bridge.goLogin();
        // Backs out of the login the page asked for.
        Robolectric.buildActivity(LoginActivity.class, next()).setup().get().onBackPressed();
        // Logging in later through a separate login intent must not call back into the page, so no
        // script has been evaluated.
        GoodsJobsTest.logInAt(new Intent(app(), LoginActivity.class).putExtra("key_is_auth", true), "mj01");
        assertNull(shadowOf(web).getLastEvaluatedJavascript());

        // the page asks for a login, and gets the session back once the user has logged in
        bridge.goLogin();
        // On the second request, the login is completed on the very screen the bridge opened.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next()).setup().get();
        ((EditText) login.findViewById(R.id.etAccount)).setText("mj01");
        ((EditText) login.findViewById(R.id.etPwd)).setText("123456");
        login.findViewById(R.id.tvLogin).performClick();
        // The login completes asynchronously, and the page is called back once it does.
        waitFor(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        String session = bridge.getUserInfo();
        assertTrue(session.startsWith("userId="));
        // The session passed to the page is the same string getUserInfo now returns.
        assertEquals("vue.getUserIdAndToken('" + session + "')", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void protocolPageShowsServerText() {
        UserProtocolActivity protocol = Robolectric.buildActivity(UserProtocolActivity.class).setup().get();
        WebView web = protocol.findViewById(R.id.webView);
        // The protocol text comes from the server and is loaded as data with a base URL, not by
        // loading a URL.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.length() > 0);
    }
}
