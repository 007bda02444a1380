/*
 * Response code key and values, kept as strings; TextConfig compares the code as an int against 0.
 */
package com.go2.amm.tools;

public interface HttpCode {
    /**
     * code的键
     */
    String KEY_CODE = "code";

    /**
     * 网络请求成功，操作成功
     */
    String CODE_200 = "200";

    /**
     * 网络请求成功，操作成功
     */
    String CODE_SUCCESS = "0";

    /**
     * 登录失效，重新获取token
     */
    String CODE_LOGIN_OUT = "-1";

}
