/*
 * Exposes app actions to the page loaded in AgentWeb through @JavascriptInterface methods. Some
 * calls go to handler objects registered in registerExecute and found by class through
 * BaseJsInterface.execute. Others act directly: returning credentials as a query string, copying
 * text, saving an image, opening chats, URLs or screens. JavaScript calls arrive on a WebView
 * background thread, so methods that touch views or finish the Activity post their work with
 * runOnUiThread.
 */
package com.go2.amm.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.event.EventObject;
import com.go2.amm.event.EventTag;
import com.go2.amm.jsbridge.execute.LoginExecute;
import com.go2.amm.jsbridge.execute.PublishWexinExecute;
import com.go2.amm.jsbridge.execute.SendToFriendExecute;
import com.go2.amm.jsbridge.execute.SendToSnsExecute;
import com.go2.amm.jsbridge.execute.StoreInfoExecute;
import com.go2.amm.jsbridge.execute.WexinCollectExecute;
import com.go2.amm.jsbridge.execute.XunDanExecute;
import com.go2.amm.manager.ActManager;
import com.go2.amm.manager.UserManager;
import com.go2.amm.mvp.mvp.ui.activity.ShoppingCartActivity;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.b2.ShopAuthActivity;
import com.go2.tool.Utils;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.utils.ArmsUtils;
import com.just.agentweb.AgentWeb;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class Go2Interface extends BaseJsInterface {

    private static final String TAG = "Go2Interface";

    public Go2Interface(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }


    /**
     * A handler class must be registered here, or the matching execute call below does nothing.
     */
    @Override
    protected void registerExecute() {
        registerExecuteImpl(new StoreInfoExecute(mActivity, mAgentWeb));
        registerExecuteImpl(new LoginExecute(mActivity, mAgentWeb));
        registerExecuteImpl(new SendToSnsExecute(mActivity, mAgentWeb));
        registerExecuteImpl(new SendToFriendExecute(mActivity, mAgentWeb));
        registerExecuteImpl(new WexinCollectExecute(mActivity, mAgentWeb));
        registerExecuteImpl(new XunDanExecute(mActivity, mAgentWeb));
        registerExecuteImpl(new PublishWexinExecute(mActivity, mAgentWeb));
    }

    @JavascriptInterface
    public String getUserInfo() {
        // The page gets an empty string when the user is logged out or either encrypted value is
        // empty.
        if (!UserManager.getInstance().isLogin()) {
            return "";
        }
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        String tokenAES = userInfoBean.getEncryptToken();
        String userIdAES = userInfoBean.getEncryptUserId();
        if (TextUtils.isEmpty(tokenAES) || TextUtils.isEmpty(userIdAES)) {
            return "";
        }
        // Builds userId=<encrypted id>&token=<encrypted token>, with the stored values appended as
        // they are.
        StringBuffer params = new StringBuffer();
        params.append("userId=");
        params.append(userIdAES);
        params.append("&");
        params.append("token=");
        params.append(tokenAES);
        return params.toString();
    }

    @JavascriptInterface
    public void goLogin() {
        // No strings are passed, so the handler receives an empty array.
        execute(LoginExecute.class);
    }

    @JavascriptInterface
    public void goToStore(String obj) {
        execute(StoreInfoExecute.class, obj);
    }


    @JavascriptInterface
    public void setToFriend(String des, String sender) {
        execute(SendToSnsExecute.class, des, sender);
    }


    @JavascriptInterface
    public String copyUrl(String url) {

        // Returns "1" once the text is set.
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(url);
        return "1";
    }


    @JavascriptInterface
    public String saveCodeImg(String url) {
        try {
            // get blocks until the file is downloaded; this is allowed because the bridge thread
            // is not the UI thread.
            File source = Glide.with(mActivity)
                    .asFile()
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
            // Returns "1" only after the album save. A missing file, or any exception from the
            // download or the save, gives "0".
            if (source != null && source.exists()) {
                Utils.saveImageAlbum(mActivity, source);
                return "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    @JavascriptInterface
    public void collectionForWeixin(String gid, String img_url, String desc, String sender) {
        execute(WexinCollectExecute.class, gid, img_url, desc, sender);
    }


    @JavascriptInterface
    public void goXundan(String value) {
        execute(XunDanExecute.class, value);
    }

    @JavascriptInterface
    public void openQQ(String qq) {
        CommonUtils.startQQChat(qq);
    }

    @JavascriptInterface
    public void chatOnline(String id, String name) {
        CommonUtils.startRongCloudChat(mActivity, id, name);
    }

    @JavascriptInterface
    public void goPublish(String url) {
        // ACTION_VIEW lets the system choose an app for the URL. If no app can handle it,
        // startActivity throws ActivityNotFoundException.
        Intent intent= new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void changeTopbarColor(String color, float opactiy) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Alpha is the inverse of the opacity: 0.25 gives (int)(255 × 0.75) = 191, 1 gives
                // 0 and 0 gives 255. Color.parseColor needs a form such as #RRGGBB.
                int alpha = (int)(255 * (1 - opactiy));
                StatusBarUtil.setColor(mActivity, Color.parseColor(color), alpha);
            }
        });
    }

    @JavascriptInterface
    public void goBack() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When AgentWeb does not handle the back step, the Activity closes instead.
                if (!mAgentWeb.getIEventHandler().back()) {
                    mActivity.finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void pubToWeixin(String desc, String url, String sender, String title) {
        execute(PublishWexinExecute.class, desc, url, sender);
    }

    @JavascriptInterface
    public void backToStoreList() {
        // The event is posted before either screen closes. ActManager then closes
        // ShopAuthActivity, and finally this Activity closes.
        mActivity.runOnUiThread(() -> {
            EventBus.getDefault().post(new EventObject(EventTag.TAG_SHOP_AUTH_SUCCESS));
            ActManager.getInstance().finishActivity(ShopAuthActivity.class);
            mActivity.finish();
        });
    }

    @JavascriptInterface
    public void backToProductDetail(String productId) {
        mActivity.runOnUiThread(() -> {
            // Clearing the history first means a later back step will not return to the pages
            // shown before the product page.
            mAgentWeb.getWebCreator().getWebView().clearHistory();
            String url = CommonUtils.getUrlWithoutLogin("/product/appshow");
            StringBuffer params = new StringBuffer();
            // For productId 42 this gives the URL returned for /product/appshow, followed by
            // ?product_id=42.
            params.append(url).append("?");
            params.append("product_id=");
            params.append(productId);
            mAgentWeb.getUrlLoader().loadUrl(params.toString());
        });
    }

    @JavascriptInterface
    public String goToSelect() {
        // Returns "0" without opening the cart for users is1BUser accepts, and "1" after starting
        // ShoppingCartActivity.
        if (UserManager.getInstance().is1BUser()) {
            return "0";
        }
        ArmsUtils.startActivity(mActivity, ShoppingCartActivity.class);
        return "1";
    }
}
