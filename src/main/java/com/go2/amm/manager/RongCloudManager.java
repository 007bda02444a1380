/*
 * Connects the RongIM client and calls three RongCloud server REST endpoints through OkGo.
 * connectServer uses the token cached in settings under sp_rong_cloud_token. If none is cached, it
 * fetches a token from the token endpoint using the current user's id, nickname and photo, caches
 * it, and then calls RongIM.connect. When the server rejects a token, connectServerImpl fetches a
 * fresh one a bounded number of times before reporting onTokenIncorrect. Static helpers check
 * whether a user is online and send a private text message; each signs its request with getHeaders
 * and maps the reply to a Result for an HttpCallBack.
 */
package com.go2.amm.manager;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.tools.CommonUtils;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.Utils;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.UUID;

public class RongCloudManager {
    private static final String TAG = "RongCloudManager";

    /**
     * Volatile so that the double-checked getInstance hands out only a fully constructed instance.
     */
    private static volatile RongCloudManager instance;

    /**
     * Server API endpoints; every request to them carries the signed headers from getHeaders.
     */
    private static final String URL_TOKEN = "http://api.cn.ronghub.com/user/getToken.json";
    private static final String URL_CHECKONLINE = "http://api.cn.ronghub.com/user/checkOnline.json";
    private static final String URL_SEND_MESSAGE = "http://api.cn.ronghub.com/message/private/publish.json";
    /**
     * Application context, so the singleton does not keep an Activity alive.
     */
    private Context mContext;
    /**
     * Counts token refetches within one connect attempt. It is reset by connectServer and by a
     * successful connect, and it is shared by all callers of the singleton.
     */
    private int retryCount;
    /**
     * Registered once in the constructor; it ignores every status change.
     */
    private RongIMClient.ConnectionStatusListener mConnectionStatusListener = new RongIMClient.ConnectionStatusListener() {
        @Override
        public void onChanged(ConnectionStatus connectionStatus) {
        }
    };

    private RongCloudManager(Context context) {
        mContext = context.getApplicationContext();
        RongIMClient.setConnectionStatusListener(mConnectionStatusListener);
    }

    /**
     * The first caller's Context creates the instance and registers the connection listener; later
     * calls return the same instance.
     */
    public static RongCloudManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RongCloudManager.class) {
                if (instance == null) {
                    instance = new RongCloudManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reconnects only from the four failure states listed. Any other status, such as CONNECTED, is
     * left alone. No callback is passed, so a failed reconnect is silent.
     */
    public void reconnectRongCloud() {
        RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus = RongIMClient.getInstance().getCurrentConnectionStatus();
        if (RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED == connectionStatus ||
                RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT == connectionStatus ||
                RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT == connectionStatus ||
                RongIMClient.ConnectionStatusListener.ConnectionStatus.SERVER_INVALID == connectionStatus) {
            RongCloudManager.getInstance(mContext).connectServer(null);
        }
    }

    /**
     * Reports ErrorCode.UNKNOWN at once when there is no network. Otherwise it prefers the cached
     * token, so the token endpoint is called only when nothing is cached.
     */
    public void connectServer(final RongIMClient.ConnectCallback callback) {
        if (!Utils.hasNetwork(mContext)) {
            if (callback != null) {
                callback.onError(RongIMClient.ErrorCode.UNKNOWN);
            }
            return;
        }
        // Each new connect attempt starts with a fresh retry budget.
        retryCount = 0;
        String token = SettingsManager.getInstance(mContext).getString("sp_rong_cloud_token", null);
        if (!TextUtils.isEmpty(token)) {
            connectServerImpl(token, callback);
        } else {
            getTokenImpl(callback);
        }
    }

    /**
     * 获取融云Token
     */
    private void getTokenImpl(final RongIMClient.ConnectCallback callback) {
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        String userId = userInfoBean.getUserId();
        // Without a user id there is nothing to request a token for, so the callback gets UNKNOWN
        // and no request is made.
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(RongIMClient.ErrorCode.UNKNOWN);
            }
            return;
        }
        // Form fields for the token endpoint: the app user id becomes the RongIM identity, and the
        // nickname and photo URL are display data.
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("name", userInfoBean.getNickName());
        params.put("portraitUri", userInfoBean.getPhotoUrl());
        JSONCallBack jsonCallBack = new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                // A missing body, any code other than 200, or an empty token all map to UNKNOWN,
                // and nothing is cached in those cases.
                if (jsonObject == null) {
                    if (callback != null) {
                        callback.onError(RongIMClient.ErrorCode.UNKNOWN);
                    }
                    return;
                }
                int code = jsonObject.getIntValue("code");
                if (code != 200) {
                    if (callback != null) {
                        callback.onError(RongIMClient.ErrorCode.UNKNOWN);
                    }
                    return;
                }
                String token = jsonObject.getString("token");
                if (TextUtils.isEmpty(token)) {
                    if (callback != null) {
                        callback.onError(RongIMClient.ErrorCode.UNKNOWN);
                    }
                    return;
                }
                // The token is cached before connecting, so the next connectServer skips the token
                // request.
                SettingsManager.getInstance(mContext).setValue("sp_rong_cloud_token", token);
                connectServerImpl(token, callback);
            }

            @Override
            public void onError(Response<JSONObject> response) {
                if (callback != null) {
                    callback.onError(RongIMClient.ErrorCode.UNKNOWN);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        // Headers are built for each request, so each one gets its own nonce and timestamp.
        PostRequest request = OkGo.post(URL_TOKEN);
        request.headers(getHeaders());
        request.params(params).execute(jsonCallBack);
    }

    private void connectServerImpl(String token, final RongIMClient.ConnectCallback callback) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // retryCount starts at 0, so this check passes for 0, 1 and 2: up to three fresh
                // tokens are fetched before the caller sees onTokenIncorrect. Each refetch calls
                // getTokenImpl directly and overwrites the cached token.
                if (retryCount <= 2) {
                    retryCount++;
                    getTokenImpl(callback);
                } else {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                }
            }

            @Override
            public void onSuccess(String userid) {
                // Reset so that a later rejection starts counting from zero again.
                retryCount = 0;
                UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
                // The photo URL is parsed only when it is non-null; a null photo gives a UserInfo
                // with no portrait Uri.
                UserInfo userInfo = new UserInfo(userid, userInfoBean.getNickName(),
                        userInfoBean.getPhotoUrl() != null ? Uri.parse(userInfoBean.getPhotoUrl()) : null);
                RongIM.getInstance().setCurrentUserInfo(userInfo);
                // Tells RongIM to attach the current user info to the messages it sends.
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                if (callback != null) {
                    callback.onSuccess(userid);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Other connection errors are passed through unchanged, with no retry.
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /**
     * 判断用户是否在线
     */
    public static void checkUserOnline(final String toUserId, final HttpCallBack httpCallBack) {
        HttpParams params = new HttpParams();
        params.put("userId", toUserId);
        JSONCallBack jsonCallBack = new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                // onStart and onFinish are forwarded to httpCallBack through CommonUtils, so the
                // caller can bracket the request.
                CommonUtils.onStartCallBack(httpCallBack);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), httpCallBack);
                    return;
                }
                int code = jsonObject.getIntValue("code");
                if (code != 200) {
                    CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), httpCallBack);
                    return;
                }
                // Success needs code 200 and a status equal to the string "1". A status of "0" or
                // a missing status gives the same empty error as a failed request, so callers
                // cannot tell an offline user from an error.
                String status = jsonObject.getString("status");
                if ("1".equals(status)) {
                    CommonUtils.onCallBack(new Result.Builder<>().buildEmptySuccess(), httpCallBack);
                } else {
                    CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), httpCallBack);
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), httpCallBack);
            }

            @Override
            public void onFinish() {
                CommonUtils.onFinishCallBack(httpCallBack);
            }
        };
        PostRequest request = OkGo.post(URL_CHECKONLINE);
        request.headers(getHeaders());
        request.params(params).execute(jsonCallBack);
    }

    /**
     * 发送消息
     */
    public static void sendMessage(String fromUserId, String toUserId, String content, final HttpCallBack httpCallBack) {
        // The text is wrapped as a JSON object with a single content field and sent with object
        // name RC:TxtMsg.
        JSONObject objectContent = new JSONObject();
        objectContent.put("content", content);
        HttpParams params = new HttpParams();
        params.put("fromUserId", fromUserId);
        params.put("toUserId", toUserId);
        params.put("objectName", "RC:TxtMsg");
        params.put("content", objectContent.toJSONString());
        JSONCallBack jsonCallBack = new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                CommonUtils.onStartCallBack(httpCallBack);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                if (jsonObject == null) {
                    CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), httpCallBack);
                    return;
                }
                int code = jsonObject.getIntValue("code");
                if (code != 200) {
                    CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), httpCallBack);
                    return;
                }
                // Code 200 is the only success condition; nothing else in the reply body is read.
                CommonUtils.onCallBack(new Result.Builder<>().buildEmptySuccess(), httpCallBack);
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), httpCallBack);
            }

            @Override
            public void onFinish() {
                CommonUtils.onFinishCallBack(httpCallBack);
            }
        };
        PostRequest request = OkGo.post(URL_SEND_MESSAGE);
        request.headers(getHeaders());
        request.params(params).execute(jsonCallBack);
    }

    /**
     * 获取header
     */
    @NonNull
    private static HttpHeaders getHeaders() {
        // Each call creates a new random UUID nonce and a millisecond timestamp string. Signature
        // is the SHA-1 of the app secret string followed by the nonce and then the timestamp, so
        // all three must be sent together.
        String nonce = UUID.randomUUID().toString();
        String timestamp = System.currentTimeMillis() + "";
        HttpHeaders headers = new HttpHeaders();
        headers.put("App-Key", "YOUR_APP_KEY");
        headers.put("Nonce", nonce);
        headers.put("Timestamp", timestamp);
        headers.put("Signature", Utils.encryptSHA1("YOUR_APP_SECRET" + nonce + timestamp));
        return headers;
    }
}
