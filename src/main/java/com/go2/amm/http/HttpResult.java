package com.go2.amm.http;

/**
 * The server's reply envelope: code ("0" is success), msg and the payload in data.
 */
public class HttpResult<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
