/*
 * Opens LoginActivity with key_is_auth set to true and waits on EventBus for an Intent carrying
 * the login result. On the cancel action it only stops listening. On action_auth_success it stops
 * listening, reads the encrypted user id and token from UserManager, and passes them to the page
 * function vue.getUserIdAndToken as one string. execute has to run first, because it is what
 * registers the subscriber.
 */
package com.go2.amm.jsbridge.execute;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.manager.UserManager;
import com.go2.amm.ui.activity.LoginActivity;
import com.just.agentweb.AgentWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginExecute extends BaseExecute {

    public LoginExecute(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    /**
     * Delivered on the main thread, so the AgentWeb JavaScript call below runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginCallBack(Intent intent) {
        if (LoginActivity.ACTION_CANCEL_LOGIN.equals(intent.getAction())) {
            EventBus.getDefault().unregister(this);
        }
        if ("action_auth_success".equals(intent.getAction())) {
            EventBus.getDefault().unregister(this);
            UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
            String tokenAES = userInfo.getEncryptToken();
            String userIdAES = userInfo.getEncryptUserId();
            // Nothing reaches the page unless both values are non-empty; with both present the
            // argument reads userId=<id>&token=<token>.
            if (!TextUtils.isEmpty(tokenAES) && !TextUtils.isEmpty(userIdAES)) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("userId=").append(userIdAES);
                buffer.append("&");
                buffer.append("token=").append(tokenAES);
                mAgentWeb.getJsAccessEntrace().quickCallJs("vue.getUserIdAndToken", buffer.toString());
            }
        }
    }

    @Override
    public void execute(String... param) {
        // EventBus rejects a second registration of the same subscriber, so a repeated login
        // request before a result arrives must skip register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra("key_is_auth", true);
        mActivity.startActivity(intent);
    }
}
