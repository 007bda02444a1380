/*
 * Wraps the seller's product endpoints as asynchronous POST requests. Each public method resolves
 * a path with CommonUtils.getUrl and fills HttpParams. It then builds an HttpRequest with
 * setAutoGetToken(true) and a JSONCallBack, and calls exeAsyncPost, so results reach the caller
 * only through its callback. Methods taking an HttpCallBack turn the reply into a Result through
 * CommonUtils, while methods taking a JSONCallBack forward each stage unchanged. Adding to the
 * order list and following a product first check login; when logged out they open the login screen
 * and run again through AfterAuth once login succeeds.
 */
package com.go2.amm.model;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.go2.amm.App;
import com.go2.amm.entity.ProductDownLogBean;
import com.go2.amm.entity.ProductPushLogBean;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.manager.UserManager;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.ui.activity.LoginActivity;
import com.go2.http.callback.JSONCallBack;
import com.go2.tool.listener.HttpCallBack;
import com.go2.tool.listener.Result;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductModel {

    /**
     * Passed as the first HttpRequest argument by every method that takes no tag. It stays null
     * when the no-argument constructor is used.
     */
    private Context mContext;

    public ProductModel() {

    }

    public ProductModel(Context context) {
        this.mContext = context;
    }

    /**
     * 获取商品下载日志
     */
    public void getProductDownLog(final int pageIndex, final int pager, final HttpCallBack callBack) {
        // Requests one page of seller logs, sending page and pageSize as POST parameters and
        // mapping the reply's data object to ProductDownLogBean.
        String url = CommonUtils.getUrl("/api/seller/logs");
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", pageIndex);
        httpParams.put("pageSize", pager);

        HttpRequest httpRequest = new HttpRequest(mContext, url, httpParams);
        httpRequest.setAutoGetToken(true);
        // Each stage is forwarded to the caller's HttpCallBack through CommonUtils, so the start
        // and finish notifications bracket whichever result is delivered.
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                CommonUtils.onStartCallBack(callBack);
            }

            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // Only page 1 is served from cache. For any other page a cached reply is ignored
                // and the caller waits for the network. If both a cached and a network reply
                // arrive for page 1, the caller receives two results.
                if (pageIndex == 1) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // A reply with no data object, or one whose mapping gives null, is reported as an
                // empty error rather than an empty success. Otherwise the mapped bean becomes the
                // success payload.
                JSONObject jsonObject = response.body().getJSONObject("data");

                if (jsonObject == null) {
                    CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
                } else {
                    ProductDownLogBean productDownLogBean = jsonObject.toJavaObject(ProductDownLogBean.class);

                    if (productDownLogBean != null) {
                        CommonUtils.onCallBack(new Result.Builder<ProductDownLogBean>().buildSuccess(productDownLogBean), callBack);
                    } else {
                        CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                // The failed response is dropped, so the caller only learns that an empty error
                // occurred. The action methods further down instead build their error from the
                // response.
                CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
            }

            @Override
            public void onFinish() {
                // Forwarded after the success or error result, so the finish notification comes
                // last.
                CommonUtils.onFinishCallBack(callBack);
            }
        });

        // Returns at once; everything the caller learns comes through the callback set above.
        httpRequest.exeAsyncPost();
    }

    /**
     * 获取商品推送状态
     */
    public void getProductPushLog(final int pageIndex, final int pager, final HttpCallBack callBack) {
        // Same flow as getProductDownLog, including the page-1-only cache rule, but against the
        // seller item endpoint and mapping data to ProductPushLogBean.
        String url = CommonUtils.getUrl("/api/seller/item");
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", pageIndex);
        httpParams.put("pageSize", pager);

        HttpRequest httpRequest = new HttpRequest(mContext, url, httpParams);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                CommonUtils.onStartCallBack(callBack);
            }

            @Override
            public void onCacheSuccess(Response<JSONObject> response) {
                super.onCacheSuccess(response);
                // As in getProductDownLog, a cached reply counts only for the first page.
                if (pageIndex == 1) {
                    onSuccess(response);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body().getJSONObject("data");

                if (jsonObject == null) {
                    CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
                } else {
                    // A null mapping result falls to the same empty error as a missing data
                    // object.
                    ProductPushLogBean productPushLogBean = jsonObject.toJavaObject(ProductPushLogBean.class);

                    if (productPushLogBean != null) {
                        CommonUtils.onCallBack(new Result.Builder<ProductPushLogBean>().buildSuccess(productPushLogBean), callBack);
                    } else {
                        CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
                    }
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.onCallBack(new Result.Builder<>().buildEmptyError(), callBack);
            }

            @Override
            public void onFinish() {
                CommonUtils.onFinishCallBack(callBack);
            }
        });

        httpRequest.exeAsyncPost();
    }

    /**
     * 加入进货单，默认提示
     */
    public void addProductSelected(final String productId, final HttpCallBack callBack) {
        // Delegates with isTip true, so the success and failure toasts are shown.
        addProductSelected(productId, true, callBack);
    }

    /**
     * 添加我的进货单
     *
     * @param productId 商品ID
     * @param isTip     是否提示
     * @param callBack  接口回调
     */
    public void addProductSelected(final String productId, final boolean isTip, final HttpCallBack callBack) {
        // When logged out, the login screen is opened first and the request is sent after it
        // succeeds.
        if (UserManager.getInstance().isLogin()) {
            // Sends the id as product_id. Success yields an empty success Result, because the
            // reply body is never read.
            String url = CommonUtils.getUrl("/seller/api/seller/selected");
            HttpParams httpParams = new HttpParams();
            httpParams.put("product_id", productId);

            HttpRequest httpRequest = new HttpRequest(mContext, url, httpParams);
            httpRequest.setAutoGetToken(true);
            httpRequest.setCallback(new JSONCallBack() {
                @Override
                public void onStart(Request<JSONObject, ? extends Request> request) {
                    CommonUtils.onStartCallBack(callBack);
                }

                @Override
                public void onSuccess(Response<JSONObject> response) {
                    // isTip controls only the toast. The callback gets its result either way.
                    if (isTip) {
                        CommonUtils.toast(null, "加入进货单成功");
                    }
                    CommonUtils.onCallBack(new Result.Builder<>().buildEmptySuccess(), callBack);
                }

                @Override
                public void onError(Response<JSONObject> response) {
                    if (isTip) {
                        CommonUtils.toast(response.body(), "加入进货单失败");
                    }
                    // buildError is given the whole response, so the caller can inspect the
                    // failure, unlike the log methods, which report a bare empty error.
                    CommonUtils.onCallBack(new Result.Builder<>().buildError(response), callBack);
                }

                @Override
                public void onFinish() {
                    CommonUtils.onFinishCallBack(callBack);
                }
            });

            httpRequest.exeAsyncPost();
        } else {
            // The activity is started from the application context rather than an activity, which
            // is why FLAG_ACTIVITY_NEW_TASK is set below.
            Intent intent = new Intent(App.getApp(), LoginActivity.class);
            // Opens the login screen with "key_is_auth" set to true; the add is sent once it succeeds.
            new AfterAuth(() -> addProductSelected(productId, isTip, callBack));
            intent.putExtra("key_is_auth", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The AfterAuth listener is registered before startActivity, so the login result
            // cannot be posted before something is subscribed. On this branch callBack is never
            // touched: if login is cancelled the caller gets no start, result or finish.
            App.getApp().startActivity(intent);
        }
    }

    /**
     * 移除进货单
     */
    public void removeProductSelected(final String productId, final HttpCallBack callBack) {
        // No login check and no toast here. The request is sent as given, and the outcome reaches
        // only the callback.
        String url = CommonUtils.getUrl("/seller/api/seller/remove-selected");
        HttpParams httpParams = new HttpParams();
        httpParams.put("product_id", productId);

        HttpRequest httpRequest = new HttpRequest(mContext, url, httpParams);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                CommonUtils.onStartCallBack(callBack);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                // Any reply routed to onSuccess counts as removed; the body is not inspected.
                CommonUtils.onCallBack(new Result.Builder<>().buildEmptySuccess(), callBack);
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.onCallBack(new Result.Builder<>().buildError(response), callBack);
            }

            @Override
            public void onFinish() {
                CommonUtils.onFinishCallBack(callBack);
            }
        });

        httpRequest.exeAsyncPost();
    }

    /**
     * 关注商品，默认提示
     */
    public void followProduct(final String productId, final HttpCallBack callBack) {
        // Delegates with isTip true, so toasts are shown.
        followProduct(productId, true, callBack);
    }

    /**
     * 关注商品
     */
    public void followProduct(final String productId, final boolean isTip, final HttpCallBack callBack) {
        // Same login gate as addProductSelected: when logged out the login screen opens first.
        if (UserManager.getInstance().isLogin()) {
            // Same request shape as addProductSelected, against the product collection endpoint.
            // The retry after login re-enters this method, so login is checked again.
            String url = CommonUtils.getUrl("/seller/api/seller/add-product-collection");
            HttpParams httpParams = new HttpParams();
            httpParams.put("product_id", productId);

            HttpRequest httpRequest = new HttpRequest(mContext, url, httpParams);
            httpRequest.setAutoGetToken(true);
            httpRequest.setCallback(new JSONCallBack() {
                @Override
                public void onStart(Request<JSONObject, ? extends Request> request) {
                    CommonUtils.onStartCallBack(callBack);
                }

                @Override
                public void onSuccess(Response<JSONObject> response) {
                    if (isTip) {
                        CommonUtils.toast(null, "关注商品成功");
                    }
                    // The body is ignored; the caller gets an empty success after the optional
                    // toast.
                    CommonUtils.onCallBack(new Result.Builder<>().buildEmptySuccess(), callBack);
                }

                @Override
                public void onError(Response<JSONObject> response) {
                    if (isTip) {
                        CommonUtils.toast(response.body(), "关注商品失败");
                    }
                    CommonUtils.onCallBack(new Result.Builder<>().buildError(response), callBack);
                }

                @Override
                public void onFinish() {
                    CommonUtils.onFinishCallBack(callBack);
                }
            });

            httpRequest.exeAsyncPost();
        } else {
            Intent intent = new Intent(App.getApp(), LoginActivity.class);
            // The lambda captures the original arguments, so the call after login uses the same
            // product id, tip flag and callback.
            new AfterAuth(() -> followProduct(productId, isTip, callBack));
            intent.putExtra("key_is_auth", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getApp().startActivity(intent);
        }
    }

    /**
     * An action that waits for the login it opened: it runs on "action_auth_success" and is dropped
     * when the login is abandoned, as LoginExecute does for web pages.
     */
    public static class AfterAuth {
        /**
         * The work to run after a successful login. It is held only until one of the two ending
         * events arrives.
         */
        private final Runnable mAction;

        AfterAuth(Runnable action) {
            mAction = action;
            // Registering in the constructor keeps the instance reachable through EventBus even
            // though callers keep no reference to it. It is released only by the unregister in
            // onLogin.
            EventBus.getDefault().register(this);
        }

        /**
         * Receives every Intent posted to the default bus, on the main thread. Only the
         * auth-success and cancel-login actions end the wait; other actions are ignored and leave
         * the listener registered.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLogin(Intent intent) {
            if ("action_auth_success".equals(intent.getAction()) || LoginActivity.ACTION_CANCEL_LOGIN.equals(intent.getAction())) {
                // Unregistering before running the action means each AfterAuth runs its action at
                // most once, even if further success events are posted later.
                EventBus.getDefault().unregister(this);
                if ("action_auth_success".equals(intent.getAction())) {
                    mAction.run();
                }
            }
        }
    }

    /**
     * 取消关注
     */
    public void cancelCollectProduct(final String productId, final boolean isTip, final HttpCallBack callBack) {
        // No login check. The id goes as product_id, and the result is converted exactly as in
        // removeProductSelected.
        String url = CommonUtils.getUrl("/seller/api/seller/cancel-product-collection");
        HttpParams httpParams = new HttpParams();
        httpParams.put("product_id", productId);

        HttpRequest httpRequest = new HttpRequest(mContext, url, httpParams);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                CommonUtils.onStartCallBack(callBack);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                CommonUtils.onCallBack(new Result.Builder<>().buildEmptySuccess(), callBack);
            }

            @Override
            public void onError(Response<JSONObject> response) {
                CommonUtils.onCallBack(new Result.Builder<>().buildError(response), callBack);
            }

            @Override
            public void onFinish() {
                CommonUtils.onFinishCallBack(callBack);
            }
        });

        httpRequest.exeAsyncPost();
    }

    /**
     * 刷新排名, 默认提示
     */
    public void refreshRank(final String productId, final HttpCallBack callBack) {
        // Delegates with isTip true.
        refreshRank(productId, true, callBack);
    }

    /**
     * 刷新排名
     */
    public void refreshRank(final String productId, final boolean isTip, final HttpCallBack callBack) {
        // The parameter key here is productId, not product_id as in the order list and follow
        // endpoints.
        String url = CommonUtils.getUrl("/api/supplier/update-rank");
        HttpParams httpParams = new HttpParams();
        httpParams.put("productId", productId);

        HttpRequest httpRequest = new HttpRequest(mContext, url, httpParams);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                CommonUtils.onStartCallBack(callBack);
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                if (isTip) {
                    CommonUtils.toast(null, "刷新排名成功");
                }
                // The body is not read; a toast (when isTip) and an empty success are all the
                // caller gets.
                CommonUtils.onCallBack(new Result.Builder<>().buildEmptySuccess(), callBack);
            }

            @Override
            public void onError(Response<JSONObject> response) {
                if (isTip) {
                    CommonUtils.toast(response.body(), "刷新排名失败");
                }
                CommonUtils.onCallBack(new Result.Builder<>().buildError(response), callBack);
            }

            @Override
            public void onFinish() {
                CommonUtils.onFinishCallBack(callBack);
            }
        });

        httpRequest.exeAsyncPost();
    }

    /**
     * 更新商品，默认提示
     */
    public void updateProductProperty(String productId, String propertyName, String propertyValue, JSONCallBack callBack) {
        // Delegates with isTip true, so the set-success and set-failure toasts appear.
        updateProductProperty(productId, propertyName, propertyValue, true, callBack);
    }

    /**
     * 更新商品属性
     */
    public void updateProductProperty(String productId, String propertyName, String propertyValue, boolean isTip, JSONCallBack callBack) {
        // propertyName becomes a parameter key. For example, updateProductProperty("p1", "title",
        // "x", true, cb) posts productId=p1 and title=x.
        String url = CommonUtils.getUrl("/api/product/update-product");

        HttpParams httpParams = new HttpParams();
        httpParams.put("productId", productId);
        httpParams.put(propertyName, propertyValue);

        HttpRequest httpRequest = new HttpRequest(mContext, url, httpParams);
        httpRequest.setAutoGetToken(true);
        // Wraps the caller's JSONCallBack: each stage is forwarded raw after an optional toast. No
        // Result conversion takes place.
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(com.lzy.okgo.request.base.Request<JSONObject, ? extends com.lzy.okgo.request.base.Request> request) {
                // Every forward is null-checked, so a caller may pass a null callback and rely on
                // the toast alone.
                if (callBack != null) {
                    callBack.onStart(request);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                if (isTip) {
                    CommonUtils.toast(null, "设置成功");
                }
                if (callBack != null) {
                    callBack.onSuccess(response);
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                if (isTip) {
                    CommonUtils.toast(response.body(), "设置失败");
                }
                if (callBack != null) {
                    callBack.onError(response);
                }
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });

        httpRequest.exeAsyncPost();
    }

    /**
     * 设置商品上架
     *
     * @param tag       请求标签
     * @param platform  平台
     * @param sellerId  商家ID
     * @param thirdPid  平台商品ID
     * @param callBack  接口回调
     */
    public void onSaleProduct(Object tag, String platform, String sellerId, String thirdPid, final JSONCallBack callBack) {
        // Uses the given tag instead of mContext as the HttpRequest's first argument. The three
        // identifiers are sent as platform, sellerId and thirdPid.
        String url = CommonUtils.getUrl("/seller/api/publish/onsale");

        HttpParams httpParams = new HttpParams();
        httpParams.put("platform", platform);
        httpParams.put("sellerId", sellerId);
        httpParams.put("thirdPid", thirdPid);

        HttpRequest httpRequest = new HttpRequest(tag, url, httpParams);
        httpRequest.setAutoGetToken(true);
        // A plain pass-through with null checks: no toast and no Result conversion, so the caller
        // reads the raw response itself.
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(com.lzy.okgo.request.base.Request<JSONObject, ? extends com.lzy.okgo.request.base.Request> request) {
                if (callBack != null) {
                    callBack.onStart(request);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                if (callBack != null) {
                    callBack.onSuccess(response);
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                if (callBack != null) {
                    callBack.onError(response);
                }
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });

        httpRequest.exeAsyncPost();
    }

    /**
     * 下架商品
     *
     * @param tag       请求标签
     * @param platform  平台
     * @param sellerId  商家ID
     * @param thirdPid  平台商品ID
     * @param callBack  接口回调
     */
    public void onShelfProduct(Object tag, String platform, String sellerId, String thirdPid, JSONCallBack callBack) {
        // Same parameters and pass-through callback as onSaleProduct, sent to the shelf endpoint.
        String url = CommonUtils.getUrl("/seller/api/publish/shelf");

        HttpParams httpParams = new HttpParams();
        httpParams.put("platform", platform);
        httpParams.put("sellerId", sellerId);
        httpParams.put("thirdPid", thirdPid);

        HttpRequest httpRequest = new HttpRequest(tag, url, httpParams);
        httpRequest.setAutoGetToken(true);
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                if (callBack != null) {
                    callBack.onStart(request);
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                if (callBack != null) {
                    callBack.onSuccess(response);
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                if (callBack != null) {
                    callBack.onError(response);
                }
            }

            @Override
            public void onFinish() {
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });

        httpRequest.exeAsyncPost();
    }

    /**
     * 统计微信分享次数
     */
    public void statisticsWexinSns(Object tag, String product_id) {
        // Reports a share of product_id. The request is still sent asynchronously with token
        // handling enabled.
        String url = CommonUtils.getUrl("/seller/api/publish/weixin-sns");

        HttpParams httpParams = new HttpParams();
        httpParams.put("product_id", product_id);

        HttpRequest httpRequest = new HttpRequest(tag, url, httpParams);
        httpRequest.setAutoGetToken(true);
        // Every stage is empty, so the outcome of the report, success or failure, is not delivered
        // anywhere.
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {

            }

            @Override
            public void onSuccess(Response<JSONObject> response) {

            }

            @Override
            public void onError(Response<JSONObject> response) {

            }

            @Override
            public void onFinish() {

            }
        });

        httpRequest.exeAsyncPost();
    }
}
