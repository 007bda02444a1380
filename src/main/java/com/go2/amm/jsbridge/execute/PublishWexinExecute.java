/*
 * Handles one bridge command from the web page: it asks CommonUtils whether the WeChat package is
 * installed, shows a toast if not, and otherwise builds a web link card and opens a share to
 * Moments through the Umeng share library.
 */
package com.go2.amm.jsbridge.execute;

import android.app.Activity;

import com.go2.amm.App;
import com.go2.amm.R;
import com.go2.amm.tools.CommonUtils;
import com.just.agentweb.AgentWeb;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Publishes a web page to WeChat Moments. param: description (the title), url, sender (the
 * description and text).
 */
public class PublishWexinExecute extends BaseExecute {

    public PublishWexinExecute(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public void execute(String... param) {
        if (!CommonUtils.isInstallApp("com.tencent.mm")) {
            App.toast(mActivity.getString(R.string.tip_not_install_wexin));
        } else {
            // Reading index 2 means param must hold at least three entries; fewer throws
            // ArrayIndexOutOfBoundsException before any share starts.
            UMWeb web = new UMWeb(param[1]);
            web.setTitle(param[0]);
            web.setDescription(param[2]);
            ShareAction shareAction = new ShareAction(mActivity);
            // The listener's four methods are empty, so whatever the outcome, neither the page nor
            // the user gets any further response from this class.
            shareAction.withText(param[2]).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                }
            }).share();
        }
    }
}
