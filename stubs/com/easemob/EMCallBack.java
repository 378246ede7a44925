package com.easemob;

/**
 * Stand-in for the Easemob chat SDK: a callback without a value.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
