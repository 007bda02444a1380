package com.go2.amm;

import com.go2.amm.common.TabFactory;
import com.go2.amm.entity.comm.TabEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The aapt resources reach the app: TabFactory builds the main tabs from the app's own strings. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {
    @Test
    public void mainTabsReadTheAppsStrings() {
        List<?> tabs = TabFactory.genHomeItem();
        assertEquals(4, tabs.size());
        assertEquals("首页", ((TabEntity) tabs.get(0)).getTabTitle());
        assertEquals("我的", ((TabEntity) tabs.get(3)).getTabTitle());
    }
}
