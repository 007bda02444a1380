/*
 * Holds the development and release server addresses for four service groups (general,
 * not-logged-in, image upload and login), the short key naming each group, and the code values
 * read from responses.
 */
package com.go2.amm.mvp.mvp.model.api;

public interface Api {
    String DEV_URL = "http://192.168.10.151:8812/";
    String DEV_URL_UPLOAD_IMAGE = "http://192.168.10.35:43010/";
    String DEV_URL_LOGIN = "http://192.168.10.37:16800/";

    String DEV_URL_NOT_LOGIN = "http://192.168.10.151:8811/";

    String RELEASE_URL_UPLOAD_IMAGE = "https://fabu.images.example/";
    String RELEASE_URL_NOT_LOGIN = "https://app.mall.example/";
    String RELEASE_URL = "https://ucapp.mall.example/";
    String RELEASE_URL_LOGIN = "https://passport.mall.example/";
    String DOMAIN_NAME_BASE_URL = "base_url";
    String DOMAIN_NAME_NOT_LOGIN = "not_login";
    String DOMAIN_NAME_UPLOAD_IMAGE = "upload_image";
    String DOMAIN_NAME_LOGIN = "login";
    /**
     * Name of the response field compared against the success and token-expired values below.
     */
    String KEY_CODE = "code";
    String CODE_SUCCESS = "0";
    //token过期
    String CODE_TOKEN_OUT = "-1";
}
