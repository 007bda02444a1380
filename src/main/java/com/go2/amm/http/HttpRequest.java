/*
 * Wraps one OkGo call so that each send carries the current user's encrypted userId and token.
 * Results reach the caller's callback only while the tag Fragment is still added or the tag
 * Activity is not finishing. A caller builds it with a tag and URL, sets a callback, then calls
 * exeAsyncPost or exeAsyncGet, which reset the retry count and call request. When a response
 * carries the logged-out code, the wrapper hands itself to HttpToken, which logs in again and
 * calls request with the same mode and method, up to a capped number of tries.
 */
package com.go2.amm.http;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.entity.UserInfoBean;
import com.go2.amm.manager.UserManager;
import com.go2.amm.tools.HttpCode;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.OkLogger;

import java.io.IOException;

public class HttpRequest {

    public enum HttpModel {ASYNC, SYNC}//同步 异步

    public enum HttpMethod {GET, POST}//请求方式

    private static final String TAG = HttpRequest.class.getSimpleName();
    /**
     * request increments mRetry after each send, so the logged-out answers to the first, second
     * and third sends see 1, 2 and 3 and trigger a re-login. The answer to the fourth send sees 4
     * and goes to onError.
     */
    private static final int MAX_RETRY_COUNT = 3;                //最大重试次数
    /**
     * Created by genParams on first use and reused by every replay, so the credentials are put
     * into the same object again on each send.
     */
    private HttpParams mParams;                          //请求的参数
    private final String mUrl;                                 //请求的链接
    private AbsCallback mCallback;                       //数据处理的回调(调用的时候)
    /**
     * Package-private so HttpToken can replay the last mode and method after logging in again.
     */
    HttpModel mHttpModel = HttpModel.ASYNC;                      //请求模式
    HttpMethod mMethod = HttpMethod.POST;                       //请求方式
    private int mRetry = 0;                                //重试次数
    private Object mTagObject;
    /**
     * When false, genParams adds no credentials, and a logged-out code goes straight to onError
     * with no re-login.
     */
    private boolean isAutoGetToken = true;   //默认是处理用户校验的(token和id)

    public HttpRequest(Object tagObject, String url) {
        this(tagObject, url, null);
    }

    public HttpRequest(Object tagObject, final String url, HttpParams parmas) {
        this.mTagObject = tagObject;
        this.mUrl = url;
        this.mParams = parmas;
    }

    public void setAutoGetToken(boolean autoGetToken) {
        isAutoGetToken = autoGetToken;
    }

    public void setCallback(AbsCallback callback) {
        mCallback = callback;
    }

    public void exeAsyncPost() {
        // Without this reset, a count left over from an earlier call on this object could block
        // re-login.
        mRetry = 0;//调用的时候重置
        request(HttpModel.ASYNC, HttpMethod.POST);
    }

    public void exeAsyncGet() {
        mRetry = 0;//调用的时候重置
        request(HttpModel.ASYNC, HttpMethod.GET);
    }

    /**
     * Package-private and without a reset, so HttpToken's replays keep counting toward
     * MAX_RETRY_COUNT.
     */
    void request(final HttpModel httpModel, final HttpMethod method) {
        mHttpModel = httpModel;
        mMethod = method;
        if (httpModel == HttpModel.ASYNC) {
            if (method == HttpMethod.POST) {
                OkGo.<JSONObject>post(mUrl)
                        .tag(mTagObject).params(genParams()).execute(genCallBack());
            } else {
                OkGo.<JSONObject>get(mUrl)
                        .tag(mTagObject).params(genParams()).execute(genCallBack());
            }
        } else {
            // The synchronous branch runs on the calling thread and does not pass its response to
            // mCallback; an IOException is only printed.
            if (method == HttpMethod.POST) {
                try {
                    OkGo.<JSONObject>post(mUrl)
                            .tag(mTagObject).params(genParams()).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    OkGo.<JSONObject>get(mUrl)
                            .tag(mTagObject).params(genParams()).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Counts every send, including HttpToken replays; onSuccess compares this count with
        // MAX_RETRY_COUNT.
        mRetry++;
    }

    private JSONCallBack genCallBack() {
        return new JSONCallBack() {

            // onStart is forwarded without the isReturnResult check that the other callbacks
            // apply.
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                if (mCallback != null) {
                    mCallback.onStart(request);
                }
            }

            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                if (isReturnResult() && mCallback != null) {
                    mCallback.onCacheSuccess(response);
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                OkLogger.printStackTrace(response.getException());
                if (isReturnResult() && mCallback != null) {
                    mCallback.onError(response);
                }
            }

            @Override
            public void onFinish() {
                if (isReturnResult() && mCallback != null) {
                    mCallback.onFinish();
                }
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                if (isReturnResult() && mCallback != null) {
                    mCallback.uploadProgress(progress);
                }
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                if (isReturnResult() && mCallback != null) {
                    mCallback.downloadProgress(progress);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject json = response.body();
                // An empty body is reported to the caller as an error.
                if (json == null) {
                    if (isReturnResult() && mCallback != null) {
                        mCallback.onError(response);
                    }
                    return;
                }
                // fastjson returns null for a missing code key, which matches neither constant, so
                // such a response ends in onError below.
                String code = json.getString(HttpCode.KEY_CODE);
                if (HttpCode.CODE_LOGIN_OUT.equals(code)) {//用户未登录,或者token异常
                    // Returns before mCallback hears anything and before mRetry is reset, so the
                    // count keeps growing across replays.
                    if (isAutoGetToken && mRetry <= MAX_RETRY_COUNT) {
                        new HttpToken(HttpRequest.this, mTagObject).getToken();
                        return;
                    } else if (mCallback != null) {
                        if (!isReturnResult()) {
                            return;
                        }
                        mCallback.onError(response);
                    }
                } else if (mCallback != null) {
                    if (!isReturnResult()) {
                        return;
                    }
                    // Only CODE_SUCCESS counts as success; every other code goes to onError.
                    if (HttpCode.CODE_SUCCESS.equals(code)) {
                        mCallback.onSuccess(response);
                    } else {
                        mCallback.onError(response);
                    }
                }
                // Reset after a final delivery, so the next call on this object starts a fresh
                // retry count.
                mRetry = 0;//重置
            }
        };
    }

    private HttpParams genParams() {
        if (mParams == null) {
            mParams = new HttpParams();
        }
        // The user info is read on every send, so a replay after HttpToken's login picks up
        // whatever token is stored then.
        if (isAutoGetToken) {
            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
            mParams.put("userId", userInfoBean.getEncryptUserId());
            mParams.put("token", userInfoBean.getEncryptToken());
        }
        return mParams;
    }

    /**
     * 是否继续回调参数
     */
    private boolean isReturnResult() {
        // A null tag, or a tag that is neither a Fragment nor an Activity, always lets results
        // through.
        if (mTagObject != null) {
            if (mTagObject instanceof Fragment) {
                Fragment temp = (Fragment) mTagObject;
                if (!temp.isAdded())
                    return false;
            } else if (mTagObject instanceof Activity) {
                Activity temp = (Activity) mTagObject;
                if (temp.isFinishing())
                    return false;
            }
        }
        return true;
    }
}
