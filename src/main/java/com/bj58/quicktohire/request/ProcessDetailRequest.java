/*
 * One BaseProxy request: loadDetail turns the query into parameters, asks getProDetail and parses
 * the answer into a single ProcessDoingBean, which handleResult forwards with code 100.
 */
package com.bj58.quicktohire.request;

import android.content.Context;
import android.os.Handler;

import com.bj58.common.model.base.BaseResponse;
import com.bj58.common.proxy.BaseProxy;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.ProcessDoingBean;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * The detail of one application process.
 */
public class ProcessDetailRequest extends BaseProxy {

    public ProcessDetailRequest(Handler handler, Context context) {
        super(handler, context);
    }

    /**
     * The process to load is chosen only by the query; nothing is cached here, so each call is a
     * new request.
     */
    public void loadDetail(String query) {
        request(context, AppConfig.serverUrl + "getProDetail", simpleName, ParamBuilder.parseQuery(query),
                "getProDetail", new TypeToken<BaseResponse<ProcessDoingBean>>() {});
    }

    @Override
    protected void handleResult(String action, Object data) {
        sendResult(action, 100, data);
    }
}
