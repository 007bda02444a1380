/*
 * Opens the store home page for the store id in param[0] through CommonUtils.startStoreHome.
 */
package com.go2.amm.jsbridge.execute;

import android.app.Activity;
import android.text.TextUtils;

import com.go2.amm.tools.CommonUtils;
import com.just.agentweb.AgentWeb;

public class StoreInfoExecute extends BaseExecute {

    public StoreInfoExecute(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public void execute(String... param) {
        // A null array or an empty store id returns without navigating.
        if (param == null || TextUtils.isEmpty(param[0])) {
            return;
        }
        CommonUtils.startStoreHome(mActivity, param[0]);
    }
}
