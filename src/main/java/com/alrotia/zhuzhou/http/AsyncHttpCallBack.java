/*
 * Callback pair through which network requests report success or failure, each tagged with the
 * request's what code.
 */
package com.alrotia.zhuzhou.http;

import org.json.JSONObject;

/**
 * 描述:网络连接的回调接口统一,便于管理，在AsyncHttpCallBack中添加的方法必须实现
 */

public interface AsyncHttpCallBack {
    void onSuccess(int what, int statusCode, JSONObject response);
    void onFailure(int what, int statusCode, JSONObject errorResponse);
}
