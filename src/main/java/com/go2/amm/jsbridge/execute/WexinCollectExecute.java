/*
 * Saves a web link to the WEIXIN_FAVORITE platform through the share library, and shows a toast
 * instead when package com.tencent.mm is not installed. The argument order differs from
 * SendToFriendExecute: param[0] is the link URL, param[1] the thumbnail, param[2] the title, and
 * param[3] both the description and the share text.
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
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class WexinCollectExecute extends BaseExecute {

    public WexinCollectExecute(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public void execute(String... param) {
        if (!CommonUtils.isInstallApp("com.tencent.mm")) {
            App.toast(mActivity.getString(R.string.tip_not_install_wexin));
        } else {
            // Needs at least four params, or the indexing throws before ShareAction is built.
            UMWeb web = new UMWeb(param[0]);
            web.setTitle(param[2]);
            UMImage umImage = new UMImage(mActivity, param[1]);
            web.setThumb(umImage);
            web.setDescription(param[3]);
            ShareAction shareAction = new ShareAction(mActivity);
            // The listener is empty, so the outcome of the share is not reported anywhere.
            shareAction.withText(param[3]).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE).setCallback(new UMShareListener() {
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
