/*
 * Refreshes the locally stored market list. One async post fetches the markets, and on success
 * their names replace the DistrictBean rows tagged "-1000" in the LitePal database. Only after
 * that is the optional caller callback told. Only onSuccess and onError are forwarded to the
 * caller.
 */
package com.go2.amm.model;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.go2.amm.entity.DistrictBean;
import com.go2.amm.http.HttpRequest;
import com.go2.amm.tools.CommonUtils;
import com.go2.amm.tools.UrlConst;
import com.go2.http.callback.JSONCallBack;
import com.lzy.okgo.model.Response;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

public class DistrictModel {

    /**
     * Loads the market list and stores each market as a DistrictBean row with uniqueId "-1000",
     * the rows the supplier directory's district popup reads. callBack, if given, then gets the
     * response.
     */
    public void getAddressList(Context context, JSONCallBack callBack) {
        // The URL comes from getUrlWithoutLogin, and unlike the other models no setAutoGetToken
        // call is made.
        HttpRequest httpRequest = new HttpRequest(context, CommonUtils.getUrlWithoutLogin(UrlConst.ADDRESS_LIST));
        httpRequest.setCallback(new JSONCallBack() {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONArray markets = response.body().getJSONArray("data");
                if (markets != null) {
                    List<DistrictBean> list = new ArrayList<>();
                    for (int i = 0; i < markets.size(); i++) {
                        list.add(new DistrictBean("-1000", markets.getJSONObject(i).getString("name")));
                    }
                    // Old "-1000" rows are deleted before saving, so repeated loads replace them
                    // rather than duplicate them. An empty array clears them, while a missing
                    // "data" array leaves them untouched.
                    DataSupport.deleteAll(DistrictBean.class, "uniqueid=?", "-1000");
                    DataSupport.saveAll(list);
                }
                // The caller is told only after the rows are saved, so it can read the new list
                // from the database.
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
        });
        httpRequest.exeAsyncPost();
    }
}
