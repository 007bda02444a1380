/*
 * Opens AskPriceActivity and passes param[0] as the key_url_image extra.
 */
package com.go2.amm.jsbridge.execute;

import android.app.Activity;
import android.content.Intent;

import com.go2.amm.ui.activity.b2.askprice.AskPriceActivity;
import com.just.agentweb.AgentWeb;

public class XunDanExecute extends BaseExecute {

    public XunDanExecute(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public void execute(String... param) {
        Intent intent = new Intent(mActivity, AskPriceActivity.class);
        // param[0] is read without a check, so callers must supply at least one argument.
        intent.putExtra("key_url_image", param[0]);
        mActivity.startActivity(intent);
    }
}
