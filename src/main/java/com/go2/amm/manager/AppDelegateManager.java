/*
 * Process-wide singleton that installs a RongIM send-message listener. Before each outgoing
 * message is handed on, the listener starts an asynchronous online check of the target user
 * through RongCloudManager.checkUserOnline. The message is returned unchanged and is sent without
 * waiting for that check.
 */
package com.go2.amm.manager;

import android.content.Context;

import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

public class AppDelegateManager {
    private Context mContext;
    private static AppDelegateManager instance;

    /**
     * Double-checked singleton: the Context passed on the first call is kept, and Contexts from
     * later calls are ignored.
     */
    public static AppDelegateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDelegateManager.class) {
                if (instance == null) {
                    instance = new AppDelegateManager(context);
                }
            }
        }
        return instance;
    }

    private AppDelegateManager(Context context) {
        mContext = context;
    }

    public void setAutoReply() {
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                RongCloudManager.checkUserOnline(message.getTargetId(), new HttpCallBack() {
                    @Override
                    public void onResult(Result result) {
                        if (result.getCode() != Result.ResultCode.SUCCESS) {
                        }
                    }
                });
                // Returning the same message lets sending go ahead; the online check cannot change
                // or block it.
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode e) {
                return false;
            }
        });
    }

}
