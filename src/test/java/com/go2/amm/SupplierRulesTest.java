/*
 * Checks the rules under the supplier's jobs, using the helpers of SupplierJobsTest through static
 * imports and the same per-test StubServerRule. Tests that need the dashboard start with myTab;
 * the others log in and build the screen directly. Failures the app reports are read back through
 * ShadowToast, and isFinishing shows that a rejected action leaves its page open.
 */
package com.go2.amm;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.go2.amm.ui.activity.ModifyPromiseActivity;
import com.go2.amm.ui.activity.b1.message.PublishStoreNoticeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.go2.amm.SupplierJobsTest.adapter;
import static com.go2.amm.SupplierJobsTest.common;
import static com.go2.amm.SupplierJobsTest.list;
import static com.go2.amm.SupplierJobsTest.myTab;
import static com.go2.amm.SupplierJobsTest.newStyleWithCategory;
import static com.go2.amm.TestSupport.row;
import static com.go2.amm.SupplierJobsTest.tap;
import static com.go2.amm.TestSupport.text;
import static com.go2.amm.SupplierJobsTest.tiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the supplier's jobs rest on: certification, paging, input checks, server errors. */
@RunWith(RobolectricTestRunner.class)
public class SupplierRulesTest {
    /**
     * Gives each test its own server and proxy settings, and resets the app's singletons first.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void toolSetFollowsCertificationAndTheDashboardFollowsTheLogin() {
        View my = myTab("gys01");
        RecyclerView grid = my.findViewById(R.id.appFunRecycler);
        // gys01 is certified and gets these eight tools.
        assertEquals(Arrays.asList("应季新款", "VIP管理", "预订广告", "已订广告", "刷新排名", "活动报名", "询价信息", "产品管理"), tiles(grid));

        my.findViewById(R.id.tvSetting).performClick();
        // tv_exit on the settings page logs out, before gys03 logs in through the login screen.
        common().findViewById(R.id.tv_exit).performClick();
        TestSupport.logIn("gys03", "123456");
        // The same dashboard view updates to the new account's store, without rebuilding
        // MainActivity.
        TestSupport.waitFor(() -> "步步高".equals(text(my, R.id.tvStoreName)));
        assertEquals("未认证", text(my, R.id.tvStoreLevel));
        // The uncertified account gets a different set of eight tools.
        assertEquals(Arrays.asList("应季新款", "VIP管理", "刷新排名", "询价信息", "产品管理", "回收站", "违规商品", "投诉列表"), tiles(grid));
    }

    @Test
    public void productListPagesUpToTheTotal() {
        View my = myTab("gys01");
        // Position 7 opens product management, whose first page holds 20 of 21 products.
        tap(my.findViewById(R.id.appFunRecycler), 7, 0);
        RecyclerView rows = list(common());
        TestSupport.waitFor(() -> adapter(rows).getData().size() == 20);
        // Scrolling to position 20 loads the last product; the footer at 21 then reads that there
        // is no more data.
        row(rows, 20);
        TestSupport.waitFor(() -> adapter(rows).getData().size() == 21);
        TestSupport.waitFor(() -> "没有更多数据了".equals(((android.widget.TextView) row(rows, 21)).getText().toString()));
        // No further page is requested once the total is reached.
        assertEquals(21, adapter(rows).getData().size());
    }

    @Test
    public void storeTextsAreChecked() {
        TestSupport.logIn("gys01", "123456");
        Activity promise = Robolectric.buildActivity(ModifyPromiseActivity.class).setup().get();
        // Saving an empty promise gives a toast and keeps the page open.
        promise.findViewById(R.id.tvSave).performClick();
        assertEquals("请输入服务承诺", ShadowToast.getTextOfLatestToast());
        assertFalse(promise.isFinishing());

        Activity notice = Robolectric.buildActivity(PublishStoreNoticeActivity.class).setup().get();
        EditText et = notice.findViewById(R.id.et_service_promise);
        // 501 characters are set, but the field keeps only 500, the counter reads "500/500" and a
        // toast names the limit.
        char[] text = new char[501];
        Arrays.fill(text, '货');
        et.setText(new String(text));
        assertEquals(500, et.length());
        assertEquals("500/500", text(notice, R.id.tv_count));
        assertEquals("最多输入500个字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newStyleAndToolsAreChecked() {
        View my = myTab("gys01");
        tap(my.findViewById(R.id.appFunRecycler), 0, 0);
        Activity style = common();
        // Publishing before a category is picked is refused with a toast.
        style.findViewById(R.id.tvPushNewStyle).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        assertFalse(style.isFinishing());

        row(my.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.all_utils).performClick();
        Activity editor = common();
        org.robolectric.Shadows.shadowOf(editor).clickMenuItem(R.id.menuItem);
        // The top grid already holds 8 tools, so adding one more is refused and the count stays at
        // 8.
        tap(list(editor), 1, 0);
        assertEquals("首页工具最多添加8个", ShadowToast.getTextOfLatestToast());
        assertEquals(8, tiles(editor.findViewById(R.id.commonRecyclerView)).size());
    }

    @Test
    public void aRejectedPublishShowsTheServersReason() {
        Activity style = newStyleWithCategory(myTab("gys01"));
        ((EditText) style.findViewById(R.id.tv_discount)).setText("N2025");
        style.findViewById(R.id.tvPushNewStyle).performClick();
        // The toast's text is the reason the server gave; the page stays open with its publish
        // button still shown.
        TestSupport.waitFor(() -> "请输入正确的价格".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(style.isFinishing());
        assertTrue(style.findViewById(R.id.tvPushNewStyle).isShown());
    }
}
