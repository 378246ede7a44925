/*
 * Sends the free-call requests, calling back and fetching free time, through BaseProxy's request.
 * Each call parses a query string into parameters, posts to a path under AppConfig.serverUrl, and
 * names an action and a Gson TypeToken for the reply. handleResult then forwards the action and
 * the parsed data.
 */
package com.bj58.quicktohire.api;

import android.content.Context;
import android.os.Handler;

import com.bj58.common.model.base.BaseResponse;
import com.bj58.common.proxy.BaseProxy;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.LaidianBean;
import com.bj58.quicktohire.model.FreeTimeBean;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * Free-call requests of the contact and free-time screens.
 */
public class ApiRequest extends BaseProxy {

    public ApiRequest(Handler handler, Context context) {
        super(handler, context);
    }

    public void callByLaidian(String query) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson parses the reply as
        // BaseResponse of LaidianBean.
        request(context, AppConfig.serverUrl + "callByLaidian", simpleName, ParamBuilder.parseQuery(query),
                "callByLaidian", new TypeToken<BaseResponse<LaidianBean>>() {});
    }

    public void getFreeTime(String query) {
        request(context, AppConfig.serverUrl + "getFreeTime", simpleName, ParamBuilder.parseQuery(query),
                "getFreeTime", new TypeToken<BaseResponse<FreeTimeBean>>() {});
    }

    @Override
    protected void handleResult(String action, Object data) {
        // Passes 100 with every action's data, whichever request produced it.
        sendResult(action, 100, data);
    }
}
