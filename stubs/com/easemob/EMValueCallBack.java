package com.easemob;

/**
 * Stand-in for the Easemob chat SDK: a callback with a value.
 */
public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String message);
}
