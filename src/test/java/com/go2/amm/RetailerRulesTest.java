/*
 * Robolectric tests that drive the retailer's my tab and the screens it opens against the server
 * rule: the header follows log-in and log-out, a failed load-more can be retried for the same
 * page, a refresh resets paging, an empty shop list shows the empty view, downloads filter by year
 * and month, and finishing an enquiry shows the server's error. Each test first logs in through
 * TestSupport.logIn, then opens a screen with helpers shared with RetailerJobsTest. It polls with
 * TestSupport.waitFor until the server's answers reach the views. logOut, pick and the found
 * buffer are static helpers.
 */
package com.go2.amm;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.go2.amm.manager.UserManager;
import com.go2.amm.ui.activity.LoginActivity;
import com.go2.amm.ui.activity.b2.BindingShopActivity;
import com.go2.amm.ui.activity.b2.DownProductListActivity;
import com.go2.amm.ui.activity.b2.SettingActivity2B;
import com.go2.amm.ui.activity.b2.askprice.AskPriceReplyListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.go2.amm.RetailerJobsTest.list;
import static com.go2.amm.RetailerJobsTest.loadMore;
import static com.go2.amm.RetailerJobsTest.openFromMyTab;
import static com.go2.amm.RetailerJobsTest.openMyTab;
import static com.go2.amm.TestSupport.row;
import static com.go2.amm.TestSupport.rows;
import static com.go2.amm.RetailerJobsTest.started;
import static com.go2.amm.TestSupport.text;
import static com.go2.amm.RetailerJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules and error paths the retailer's my-tab jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RetailerRulesTest {
    /**
     * JUnit applies this rule around each test; loadMoreAfterAServerErrorAsksForTheSamePage
     * reaches its server through server() to drop sessions.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void myTabFollowsLogInAndLogOut() {
        // The header is the list's first row, kept as one view so the same header is checked for
        // both accounts.
        View tab = openMyTab();
        View header = row(tab.findViewById(R.id.mRecyclerView), 0);
        // While logged out, the chat button must start LoginActivity instead of a chat.
        tab.findViewById(R.id.ivChat).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        TestSupport.logIn("mj01", "123456");
        TestSupport.waitFor(() -> "mj01".equals(text(header, R.id.tvAccountPrice)));

        // Logging out first makes the header change to another account's data rather than stay on
        // mj01.
        logOut();
        TestSupport.logIn("mj02", "123456");
        TestSupport.waitFor(() -> "mj02".equals(text(header, R.id.tvAccountPrice)));
        // The bound-store count comes from mj02's data, so this checks the header refreshed more
        // than the name.
        assertEquals("已绑店铺 1", text(header, R.id.tvBindStore));
    }

    /** Through the settings screen's log-out button. */
    static void logOut() {
        // Builds a fresh settings screen and clicks its exit-login view; the wait with an
        // always-true condition that follows is the settle step these tests use after a click.
        Robolectric.buildActivity(SettingActivity2B.class).setup().get().findViewById(R.id.tvExitLogin).performClick();
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void loadMoreAfterAServerErrorAsksForTheSamePage() {
        TestSupport.logIn("mj01", "123456");
        DownProductListActivity downloads = openFromMyTab(R.id.tvDownNum, DownProductListActivity.class);
        RecyclerView list = list(downloads);
        // The first page holds 20 rows.
        TestSupport.waitFor(() -> rows(list) == 20);
        // From here the server no longer accepts the current session, so the next page request
        // fails.
        server.server().dropSessions();
        // and no password for HttpToken to log in again with, so the token stays out
        UserManager.getInstance().getUserInfo().setPwd(null);
        // Fetching the footer row at position 20 triggers load-more; the wait then looks for 失败 in
        // that footer's text.
        row(list, 20);
        TestSupport.waitFor(() -> ((TextView) row(list, 20)).getText().toString().contains("失败"));

        // A new log-in gives a valid session before the retry.
        logOut();
        TestSupport.logIn("mj01", "123456");
        row(list, 20).performClick();       // the footer: retry
        // 22 rows means the retry fetched page two's 2 rows, not page one again or a page after
        // it.
        TestSupport.waitFor(() -> rows(list) == 22);
        assertEquals("温岭鞋业旗舰店 A1147", text(row(list, 21), R.id.tvName));
    }

    @Test
    public void aRefreshAfterTheLastPageLetsTheListPageAgain() {
        TestSupport.logIn("mj01", "123456");
        DownProductListActivity downloads = openFromMyTab(R.id.tvDownNum, DownProductListActivity.class);
        RecyclerView list = list(downloads);
        TestSupport.waitFor(() -> rows(list) == 20);
        // Page two brings the count to 22 and is the last page, so load-more stops after it.
        loadMore(list, 20);     // the last page: load-more ends
        ((RefreshLayout) downloads.findViewById(R.id.mRefreshLayout)).autoRefresh();
        // The refresh drops the list back to page one's 20 rows.
        TestSupport.waitFor(() -> rows(list) == 20);
        loadMore(list, 20);
        // If the refresh had not cleared the no-more-data state, loadMore would add nothing and
        // the count would stay 20.
        assertEquals(22, rows(list));
    }

    @Test
    public void anEmptyListShowsTheEmptyViewAndNoShops() {
        // mj03 has no bound shops.
        TestSupport.logIn("mj03", "123456");
        BindingShopActivity shops = openFromMyTab(R.id.rlBindShop, BindingShopActivity.class);
        TestSupport.waitFor(() -> "已绑定0个店铺".equals(text(shops.getWindow().getDecorView(), R.id.tv_shop_count)));
        assertEquals(0, rows(list(shops)));
        // No data rows, yet the adapter reports one item: the empty view.
        assertEquals(1, list(shops).getAdapter().getItemCount());     // the empty view
    }

    @Test
    public void downloadsFilterByYearAndMonth() {
        TestSupport.logIn("mj01", "123456");
        DownProductListActivity downloads = openFromMyTab(R.id.tvDownNum, DownProductListActivity.class);
        TestSupport.waitFor(() -> rows(list(downloads)) == 20);
        org.robolectric.Shadows.shadowOf(downloads).clickMenuItem(R.id.menuItem);
        View filter = downloads.findViewById(R.id.flFilter);
        // Choosing a month before a year is refused with a toast.
        filter.findViewById(R.id.tvMonth).performClick();
        assertEquals("请选择年份", toast());

        TestSupport.waitFor(() -> true);
        filter.findViewById(R.id.tvYear).performClick();
        // Each pick confirms the picker's preselected value, and the test expects the current year
        // and month.
        pick(downloads);
        filter.findViewById(R.id.tvMonth).performClick();
        pick(downloads);
        filter.findViewById(R.id.tvConfirm).performClick();
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // The filtered list must be non-empty and shorter than the unfiltered first page of 20.
        TestSupport.waitFor(() -> rows(list(downloads)) > 0 && rows(list(downloads)) < 20);
        for (int i = 0; i < rows(list(downloads)); i++) {
            assertTrue(text(row(list(downloads), i), R.id.tvTime).startsWith(month));
        }
    }

    /** Confirms the date picker that is showing (its 确定). */
    static void pick(android.app.Activity a) {
        // Settles first so the picker has been added to the content view.
        TestSupport.waitFor(() -> true);
        ViewGroup content = a.findViewById(android.R.id.content);
        // The picker is taken as the content view's last child, the one added most recently.
        View picker = content.getChildAt(content.getChildCount() - 1);
        // Matches are appended to the shared buffer; the last match is clicked and the buffer is
        // cleared so the next call starts empty.
        picker.findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
        found.clear();
        TestSupport.waitFor(() -> true);
    }

    /**
     * Shared buffer for pick; it holds views only during a pick call.
     */
    static final java.util.ArrayList<View> found = new java.util.ArrayList<>();

    @Test
    public void finishingAnEnquiryThatIsNotOpenShowsTheServersMessage() {
        TestSupport.logIn("mj02", "123456");
        // Opens the reply list directly with enquiry id 3 and status 0 instead of going through
        // the my tab.
        AskPriceReplyListActivity replies = Robolectric.buildActivity(AskPriceReplyListActivity.class, new Intent()
                .putExtra(AskPriceReplyListActivity.KEY_ENQUIRY_ID, "3").putExtra(AskPriceReplyListActivity.KEY_ENQUIRY_STATUS, "0")).setup().get();
        TestSupport.waitFor(() -> rows(list(replies)) == 1);
        replies.findViewById(R.id.tvDeal).performClick();
        // The server refuses to finish this enquiry and its message is shown as a toast.
        TestSupport.waitFor(() -> "询单已结束".equals(toast()));
        // After the failure the button stays enabled, so the user can try again.
        assertTrue(replies.findViewById(R.id.tvDeal).isEnabled());
    }
}
