/*
 * Wraps the two login steps as BaseProxy requests. requestCode comes first, and its answer is a
 * plain string; login follows, and its answer parses into PhoneCode. Both turn a query string into
 * parameters, and handleResult forwards each answer tagged requestCode or login.
 */
package com.bj58.quicktohire.presenter;

import android.content.Context;
import android.os.Handler;

import com.bj58.common.model.base.BaseResponse;
import com.bj58.common.proxy.BaseProxy;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.PhoneCode;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * SMS-code login: asks for a code for a phone, then logs in with phone and code.
 */
public class LoginPresenter extends BaseProxy {

    public LoginPresenter(Handler handler, Context context) {
        super(handler, context);
    }

    public void requestCode(String query) {
        request(context, AppConfig.serverUrl + "requestCode", simpleName, ParamBuilder.parseQuery(query),
                "requestCode", new TypeToken<BaseResponse<String>>() {});
    }

    public void login(String query) {
        request(context, AppConfig.serverUrl + "login", simpleName, ParamBuilder.parseQuery(query),
                "login", new TypeToken<BaseResponse<PhoneCode>>() {});
    }

    /**
     * The code is 100 for both actions, so the receiver tells them apart by the action.
     */
    @Override
    protected void handleResult(String action, Object data) {
        sendResult(action, 100, data);
    }
}
