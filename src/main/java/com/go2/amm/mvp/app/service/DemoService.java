package com.go2.amm.mvp.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by NetworkConnectivityReceiver ("action_open_window") when WiFi is not connected; it
 * holds no work of its own and stops once started.
 */
public class DemoService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
