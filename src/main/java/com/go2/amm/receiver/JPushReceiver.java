/*
 * Routes JPush broadcasts by action. The registration ID goes into SettingsManager under
 * "sp_jpush_registration_id". Custom messages go to dealExtraMessage, which stores an unread
 * marker and posts on EventBus. An opened notification starts an activity chosen from its JSON
 * extra. The whole body is wrapped in a catch, so a missing extras bundle or a bad JSON extra is
 * printed and the broadcast ends quietly.
 */
package com.go2.amm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.go2.amm.entity.JPushMessage;
import com.go2.amm.manager.SettingsManager;
import com.go2.amm.ui.MainActivity;
import com.go2.amm.ui.activity.rongcloud.MsgListActivity;

import org.simple.eventbus.EventBus;

/**
 * Handles JPush broadcasts. The registration ID, custom messages and opened notifications have an
 * effect. The other actions read a value and drop it.
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                // Stores whatever the bundle holds, including null when the extra is absent.
                SettingsManager.getInstance(context).setValue("sp_jpush_registration_id", regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                dealExtraMessage(bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                // A new article opens the main screen (the business circle's tab shows it); a
                // message opens the message list.
                JSONObject extra = JSON.parseObject(bundle.getString("cn.jpush.android.EXTRA"));
                // The message list opens only when "type" ends with "_message". For example,
                // "product_message" opens MsgListActivity, while "content", a missing type or
                // unparseable JSON opens MainActivity.
                boolean isMessage = extra != null && extra.getString("type") != null && extra.getString("type").endsWith("_message");
                // NEW_TASK is needed because a receiver's context is not an activity.
                context.startActivity(new Intent(context, isMessage ? MsgListActivity.class : MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealExtraMessage(Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.EXTRA");
        // Null or empty extras are skipped without parsing.
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject jsonObject = JSON.parseObject(message);
                if (jsonObject != null) {
                    String type = jsonObject.getString("type");
                    if (!TextUtils.isEmpty(type)) {
                        // Each known type sets an unread count of 1 and saves the record with the
                        // condition "type=?", so records are matched by type. "content" posts on
                        // "tag_msg_business_article". The three "_message" types post on a tag
                        // equal to their own type. Any other type only builds the object and drops
                        // it.
                        JPushMessage jPushMessage = new JPushMessage(type);
                        if ("content".equals(type)) {
                            jPushMessage.setUnreadCount(1);
                            jPushMessage.saveOrUpdate("type=?", type);
                            EventBus.getDefault().post(jPushMessage, "tag_msg_business_article");
                        } else if ("product_message".equals(type)) {
                            jPushMessage.setUnreadCount(1);
                            jPushMessage.saveOrUpdate("type=?", type);
                            EventBus.getDefault().post(jPushMessage, "product_message");
                        } else if ("supplier_message".equals(type)) {
                            jPushMessage.setUnreadCount(1);
                            jPushMessage.saveOrUpdate("type=?", type);
                            EventBus.getDefault().post(jPushMessage, "supplier_message");
                        } else if ("official_message".equals(type)) {
                            jPushMessage.setUnreadCount(1);
                            jPushMessage.saveOrUpdate("type=?", type);
                            EventBus.getDefault().post(jPushMessage, "official_message");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
