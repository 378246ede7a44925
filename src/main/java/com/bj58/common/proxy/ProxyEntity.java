/*
 * Carries one result from a proxy to a fragment's handler in Message.obj: the action string
 * identifying the request, an error code and any data. The action defaults to "" and errorCode to
 * 100, the code ProxyCallback treats as success, so constructors without a code describe a
 * success.
 */
package com.bj58.common.proxy;

import java.io.Serializable;

/**
 * 封装的Http请求回应的实体对象
 */
public class ProxyEntity implements Serializable {
    private String mAction = "";
    private int mErrorCode = 100;
    /**
     * Java serialization of an instance succeeds only when this data object is itself
     * serializable.
     */
    private Object mData;

    public ProxyEntity() {
    }

    public ProxyEntity(String action) {
        this.mAction = action;
    }

    public ProxyEntity(String action, int errorCode) {
        this.mAction = action;
        this.mErrorCode = errorCode;
    }

    public ProxyEntity(String action, int errorCode, Object data) {
        this.mAction = action;
        this.mErrorCode = errorCode;
        this.mData = data;
    }

    public ProxyEntity(String action, Object data) {
        this.mAction = action;
        this.mData = data;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String mAction) {
        this.mAction = mAction;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object mData) {
        this.mData = mData;
    }

}
