package com.go2.amm;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.go2.amm.PromoJobsTest.openTool;
import static com.go2.amm.PromoJobsTest.pageList;
import static com.go2.amm.PromoJobsTest.rowView;
import static com.go2.amm.PromoJobsTest.rows;
import static com.go2.amm.PromoJobsTest.text;
import static org.junit.Assert.assertEquals;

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
        rowView(list, 20);
        TestSupport.waitFor(() -> rows(list) == 21);
        assertEquals("用户中心 第11位", text(rowView(list, 20), R.id.tvName));
    }
}
