/*
 * Static entry point for network calls: get and post resolve the address with serverUrl, take the
 * shared client from prepareClient, and wrap the caller's AsyncHttpCallBack in a ResponseHandler
 * that carries its what code. ResponseHandler narrows the library's typed callbacks to two. A JSON
 * object body goes to onSuccess, and every other outcome reaches onFailure, with the error body
 * passed on only when it is a JSON object. The client and its cookie store are static and shared
 * by every request in the process.
 */
package com.alrotia.zhuzhou.http;

import android.content.Context;
import android.util.Log;

import com.alrotia.zhuzhou.base.BaseApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述: 网络请求封装（android-async-http）。返回JSON对象时回调 onSuccess，
 * 其余情况（网络错误、非2xx、非JSON对象）回调 onFailure，errorResponse 可能为 null。
 * 回调在发起请求的线程（主线程）的Looper上执行。
 *
 * 服务器地址：请求地址以 AsyncHttpConfig.URL 开头时，若设置了系统属性 zhuzhou.server
 * （如 http://127.0.0.1:8899），则把该前缀替换为属性值；未设置时使用代码中的地址。
 */
public class AsyncHttp {

    public static final String SERVER_PROPERTY = "zhuzhou.server";

    // 每个请求用自己的HttpContext（父级为共享的context，cookie仍存取在其中）。共用一个context时，
    // 并发请求会在其中取到别的请求的连接而失败（"Connection has been shut down"）
    private static AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected RequestHandle sendRequest(DefaultHttpClient httpClient, HttpContext httpContext, HttpUriRequest request,
                                            String contentType, ResponseHandlerInterface handler, Context context) {
            return super.sendRequest(httpClient, new BasicHttpContext(httpContext), request, contentType, handler, context);
        }
    };
    // 当前cookie所属的Application，Application变化时重新创建PersistentCookieStore
    private static BaseApplication cookieApp;

    public static void get(int what, String url, AsyncHttpCallBack callBack) {
        get(what, url, null, callBack);
    }

    public static void get(int what, String url, RequestParams params, AsyncHttpCallBack callBack) {
        // callBack must not be null, since ResponseHandler calls it without a check; what is
        // handed back unchanged so one callback can tell several requests apart.
        prepareClient().get(serverUrl(url), params, new ResponseHandler(what, callBack));
    }

    public static void post(int what, String url, RequestParams params, AsyncHttpCallBack callBack) {
        prepareClient().post(serverUrl(url), params, new ResponseHandler(what, callBack));
    }

    /**
     * 保持cookie（登录会话），cookie保存在Application的SharedPreferences中
     */
    private static AsyncHttpClient prepareClient() {
        // Before Application.onCreate has run, getInstance is null and the client is used with
        // whatever cookie store it already has.
        BaseApplication app = BaseApplication.getInstance();
        // Comparing with cookieApp creates the store once per Application instance rather than on
        // every request.
        if (app != null && app != cookieApp) {
            client.setCookieStore(new PersistentCookieStore(app));
            cookieApp = app;
        }
        return client;
    }

    /**
     * 按系统属性 zhuzhou.server 替换服务器地址
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // Only addresses under AsyncHttpConfig.URL are rewritten; other urls, and an unset or
        // empty property, return url unchanged.
        if (server != null && server.length() > 0 && url.startsWith(AsyncHttpConfig.URL)) {
            if (server.endsWith("/")) {
                server = server.substring(0, server.length() - 1);
            }
            return server + url.substring(AsyncHttpConfig.URL.length());
        }
        return url;
    }

    private static class ResponseHandler extends JsonHttpResponseHandler {
        private int what;
        private AsyncHttpCallBack callBack;

        ResponseHandler(int what, AsyncHttpCallBack callBack) {
            this.what = what;
            this.callBack = callBack;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            // A null object here stands for an empty body and is reported as a failure carrying
            // only the status code.
            if (response != null) {
                callBack.onSuccess(what, statusCode, response);
            } else {    //空内容
                callBack.onFailure(what, statusCode, null);
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
            // JsonHttpResponseHandler picks the overload from the parsed body type; an array body
            // counts as a failure.
            Log.w("AsyncHttp", what + " 返回的不是JSON对象：" + response);
            callBack.onFailure(what, statusCode, null);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            Log.w("AsyncHttp", what + " 返回的不是JSON：" + responseString);
            callBack.onFailure(what, statusCode, null);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            Log.w("AsyncHttp", what + " 请求失败：" + statusCode, throwable);
            // Only this overload passes the error body on, because the callback accepts only a
            // JSON object.
            callBack.onFailure(what, statusCode, errorResponse);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
            Log.w("AsyncHttp", what + " 请求失败：" + statusCode, throwable);
            callBack.onFailure(what, statusCode, null);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Log.w("AsyncHttp", what + " 请求失败：" + statusCode + " " + responseString, throwable);
            callBack.onFailure(what, statusCode, null);
        }
    }
}
