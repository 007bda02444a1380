package com.nordelia.amm.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享等等 回调
 */
public class WXEntryActivity extends WXCallbackActivity {
}
