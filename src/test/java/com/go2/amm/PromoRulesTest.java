/*
 * Covers the paging, empty-list and server-refusal paths of the promotion tools. It reuses
 * PromoJobsTest's openTool, tapTool, pageList and clickDialogButton, with a new StubServerRule per
 * test. dialogShows checks that the latest dialog is showing and contains a given text.
 */
package com.go2.amm;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.go2.amm.PromoJobsTest.clickDialogButton;
import static com.go2.amm.TestSupport.find;
import static com.go2.amm.PromoJobsTest.openTool;
import static com.go2.amm.PromoJobsTest.pageList;
import static com.go2.amm.TestSupport.row;
import static com.go2.amm.TestSupport.rows;
import static com.go2.amm.PromoJobsTest.tapTool;
import static com.go2.amm.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paging, empty-list and server-error paths the promotion tools rest on. */
@RunWith(RobolectricTestRunner.class)
public class PromoRulesTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void adSlotsLoadTheNextPageAtTheEnd() {
        Activity adMain = openTool("gys01", "预订广告");
        RecyclerView list = pageList(adMain, 0);
        TestSupport.waitFor(() -> rows(list) == 20);
        // Asking for row 20 while only 20 rows are loaded takes the list to its end, which is what
        // loads the next page; that page adds a 21st slot.
        row(list, 20);
        TestSupport.waitFor(() -> rows(list) == 21);
        assertEquals("用户中心 第11位", text(row(list, 20), R.id.tvName));
    }

    @Test
    public void aStoreWithoutComplaintsSeesTheEmptyView() {
        // gys02 has no complaints, so the list shows only its empty view and counts no rows.
        Activity complaints = openTool("gys02", "投诉列表");
        RecyclerView list = complaints.findViewById(R.id.mRecyclerView);
        TestSupport.waitFor(() -> find(list, "暂无数据") != null);
        assertEquals(0, rows(list));
    }

    @Test
    public void applyingTwiceShowsTheServersRefusal() {
        Activity materials = openTool("gys01", "物料申请");
        RecyclerView offers = materials.findViewById(R.id.mRecyclerView);
        TestSupport.waitFor(() -> rows(offers) == 3);
        row(offers, 0).findViewById(R.id.tvDeal).performClick();
        TestSupport.waitFor(() -> dialogShows("您的申请已经成功提交，点击申请进度查看申请详情"));
        clickDialogButton("确定");
        // The same offer applied for a second time is refused by the server, and the refusal is
        // shown in a dialog instead of the success text.
        row(offers, 0).findViewById(R.id.tvDeal).performClick();
        TestSupport.waitFor(() -> dialogShows("您已申请门牌制作，请勿重复申请"));
    }

    @Test
    public void anUncertifiedStoreIsAskedToCertifyBeforeRefreshingRanks() {
        // tapTool rather than openTool, because no screen should start: the refusal dialog comes
        // up on the main screen and the started-activity list stays empty.
        tapTool("gys03", "刷新排名");
        assertTrue(dialogShows("认证商家才能刷新排名，请联系客服认证"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns false instead of throwing when no dialog was shown yet, so it can be polled
        // inside waitFor.
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
    }
}
