/*
 * Base for data-loading classes: request() sends an HTTP call with a ProxyCallback that parses the
 * reply and calls back into handleResult or sendResult. sendResult wraps action, error code and
 * data in a ProxyEntity and posts it to the handler, typically a fragment's FragmentHandler.
 */
package com.bj58.common.proxy;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bj58.quicktohire.utils.RequestUtils.RequestHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 代理基类
 */
public abstract class BaseProxy {

    protected Handler handler;
    protected final String simpleName;
    /**
     * Package-visible so ProxyCallback parses replies with this instance.
     */
    Gson gson;
    protected Context context;

    public BaseProxy(Handler handler, Context context) {
        this.handler = handler;
        simpleName = getClass().getSimpleName();
        gson = new Gson();
        this.context = context;

    }

    public void sendEntity(ProxyEntity entity) {
        if (handler != null) {
            // obtain(handler) sets the target that sendToTarget uses; with a null handler the
            // entity is dropped.
            Message msg = Message.obtain(handler);
            msg.obj = entity;
            msg.sendToTarget();
        }
    }

    protected void sendResult(String resultId, int errorCode, Object data) {
        ProxyEntity entity = new ProxyEntity();
        entity.setAction(resultId);
        entity.setData(data);
        entity.setErrorCode(errorCode);
        sendEntity(entity);
    }

    /**
     * 通过volly框架请求数据
     * 
     * @param context
     * @param url
     * @param tag
     * @param params
     * @param action
     * @param typeToken
     */
    public void request(Context context, String url, String tag, Map<String, String> params, String action,
            TypeToken typeToken) {
        // Uses the context argument, not the field, for both the callback and the request.
        ProxyCallback callback = new ProxyCallback(this, context, url, params, action, typeToken);
        RequestHelper.send(context, url, tag, params, callback);
    }

    /**
     * 处理http请求结果
     * 
     * @param action
     * @param data
     */
    protected abstract void handleResult(String action, Object data);

}
