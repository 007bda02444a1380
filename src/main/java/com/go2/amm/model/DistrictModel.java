package com.go2.amm.model;

import android.content.Context;

import com.go2.http.callback.JSONCallBack;

public class DistrictModel {

    /**
     * Returns immediately. Neither context nor callBack is used.
     */
    public void getAddressList(Context context, JSONCallBack callBack) {
    }
}
