/*
 * The fields have getters but no setters; T is the type of the data payload.
 */
package com.bj58.common.model.base;

/**
 * The server's answer: {"code":..,"data":..}; code 100 is success.
 */
public class BaseResponse<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
