package com.go2.amm;

import android.content.Context;

import com.go2.amm.manager.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {
    @Test
    public void appResourcesAndPreferencesWork() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsManager.getInstance(context).setValue("sp_account", context.getString(R.string.app_name));
        assertEquals("批发商城", SettingsManager.getInstance(context).getString("sp_account", ""));
    }
}
