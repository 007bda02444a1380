/*
 * Opens WexinShareFragment through CommonUtils.startCommon1BActivity, passing param[0] as
 * key_product_id and param[1] as key_product_des in a Bundle.
 */
package com.go2.amm.jsbridge.execute;

import android.app.Activity;
import android.os.Bundle;

import com.go2.amm.App;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.fragment.WexinShareFragment;
import com.just.agentweb.AgentWeb;

public class SendToSnsExecute extends BaseExecute {

    public SendToSnsExecute(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public void execute(String... param) {
        Bundle bundle = new Bundle();
        bundle.putString("key_product_id", param[0]);
        bundle.putString("key_product_des", param[1]);
        // Launched with App.getApp() instead of mActivity; both params must be present.
        CommonUtils.startCommon1BActivity(App.getApp(), WexinShareFragment.class, bundle);
    }
}
