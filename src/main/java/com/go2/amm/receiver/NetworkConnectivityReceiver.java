/*
 * Each connectivity broadcast is checked twice, independently. A toast is shown when no network is
 * connected, and DemoService is started with action "action_open_window" whenever Wi-Fi is not
 * connected.
 */
package com.go2.amm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.go2.amm.mvp.app.service.DemoService;

public class NetworkConnectivityReceiver extends BroadcastReceiver {
	private static final String TAG = NetworkConnectivityReceiver.class.getSimpleName();
	@Override
	public void onReceive(Context context, Intent intent) {
		// 网络断开
		if (!NetworkUtils.isConnected()) {
			ToastUtils.showShort("您的网络飞走了，请检查网络");
		}

		// 未连接WiFi
		if (!NetworkUtils.isWifiConnected()) {
			// Also runs when there is no network at all, right after the toast.
			Intent mIntent = new Intent(context, DemoService.class);
			mIntent.setAction("action_open_window");
			context.startService(mIntent);
		}
	}
}
