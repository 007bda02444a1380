/*
 * Robolectric tests that drive the list newStyles opens and the product search screen against the
 * stub server. One test pages through the list by scrolling, one stops the server before the list
 * opens, and one backs out of a login and then logs in. The GoodsJobsTest helpers supply row text,
 * scrolling, login and started intents, and waitFor polls until a condition holds.
 */
package com.go2.amm;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.go2.amm.mvp.mvp.ui.activity.FirstHandActivity;
import com.go2.amm.ui.activity.FindProductMainActivity;
import com.go2.amm.ui.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.go2.amm.GoodsJobsTest.logInAt;
import static com.go2.amm.GoodsJobsTest.row;
import static com.go2.amm.GoodsJobsTest.rows;
import static com.go2.amm.GoodsJobsTest.scrollToEnd;
import static com.go2.amm.GoodsJobsTest.shown;
import static com.go2.amm.GoodsJobsTest.started;
import static com.go2.amm.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The rules the goods jobs rest on: paging, the login gate, a server that fails. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GoodsRulesTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** The home menu's 三日新款 screen, as HomePresenter.clickMenu opens it. */
    static Activity newStyles() {
        // Both extras are on the intent the activity is built with, so they are in place before
        // onCreate runs.
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), FirstHandActivity.class)
                .putExtra("key_title", "三日新款").putExtra("key_type_param", "newstyle");
        // setup() takes the activity through create, start, resume and visible, so it is laid out
        // by the time it is returned.
        return Robolectric.buildActivity(FirstHandActivity.class, menu).setup().get();
    }

    @Test
    public void loadMoreFetchesTheNextPageUntilTheEnd() {
        Activity list = newStyles();
        View page = list.getWindow().getDecorView();
        RecyclerView products = list.findViewById(R.id.mRecyclerView);
        // The first page holds 10 rows. Waiting for that count first makes sure the scroll below
        // is a load-more and not the initial load.
        waitFor(() -> products.getAdapter().getItemCount() == 10);
        scrollToEnd(list, products);
        // The count goes from 10 to 12, so the second page adds two rows.
        waitFor(() -> products.getAdapter().getItemCount() == 12);
        scrollToEnd(list, products);
        // rows reads what the page shows, so this waits until rows are visible again before they
        // are read.
        waitFor(() -> rows(list, page).size() > 2);
        // After the second scroll the count is still 12, so no third page added rows.
        assertEquals(12, products.getAdapter().getItemCount());
        List<String> shown = rows(list, page);
        // The last two visible rows must be the second page's two items, in the server's order.
        assertEquals(Arrays.asList("雅致皮鞋厂&Q2001", "温岭鞋业旗舰店&A1000"), shown.subList(shown.size() - 2, shown.size()));
    }

    @Test
    public void aListTheServerFailsToSendShowsTheRetryPage() {
        // Stopping the stub server before the activity exists makes the first list request fail.
        server.server().stop();
        Activity list = newStyles();
        View page = list.getWindow().getDecorView();
        // Waiting for either text means a run that shows the empty page ends at the assert below
        // instead of timing out.
        waitFor(() -> shown(list, page).contains("加载失败，点击重试") || shown(list, page).contains("暂无数据"));
        assertEquals(true, shown(list, page).contains("加载失败，点击重试"));
    }

    @Test
    public void anAbandonedLoginDropsTheActionThatWaitedForIt() {
        Intent banner = new Intent(RuntimeEnvironment.getApplication(), FindProductMainActivity.class)
                .putExtra("key_search_keyword", "小白鞋").putExtra("key_is_show_back", true);
        Activity find = Robolectric.buildActivity(FindProductMainActivity.class, banner).setup().get();
        View page = find.getWindow().getDecorView();
        // The search for the keyword extra must have returned this row before its add button can
        // be clicked.
        waitFor(() -> rows(find, page).contains("帆布鞋小白鞋&A1140"));
        View add = row(page, "帆布鞋小白鞋&A1140").findViewById(R.id.tvAddSelect);

        // While logged out, the click opens LoginActivity instead of adding the product.
        add.performClick();
        // Backing out of that login abandons the action the first click left waiting.
        Robolectric.buildActivity(LoginActivity.class, started()).setup().get().onBackPressed();
        add.performClick();
        // The login finishes on the screen the second click opened, so only the second add should
        // run.
        logInAt(started(), "mj03");
        waitFor(() -> ShadowToast.showedToast("加入进货单成功"));
        // One more second of wall-clock time lets a replayed first click, had it been kept, show
        // its toast before the check.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        // A repeated add of the product would produce this toast, so its absence shows that only
        // one add ran.
        assertFalse(ShadowToast.showedToast("该商品已在进货单中"));
    }
}
