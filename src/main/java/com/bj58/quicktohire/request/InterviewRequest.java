/*
 * Three invitation requests share one BaseProxy. loadList parses into a list of JobDetailBean,
 * while agree and refuse each answer a plain string. Each turns its query into parameters, and
 * handleResult forwards every answer with code 100 under its action name.
 */
package com.bj58.quicktohire.request;

import android.content.Context;
import android.os.Handler;

import com.bj58.common.model.base.BaseResponse;
import com.bj58.common.proxy.BaseProxy;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.JobDetailBean;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The user's interview invitations, and the answers to them.
 */
public class InterviewRequest extends BaseProxy {

    public InterviewRequest(Handler handler, Context context) {
        super(handler, context);
    }

    public void loadList(String query) {
        request(context, AppConfig.serverUrl + "getInterviewList", simpleName, ParamBuilder.parseQuery(query),
                "getInterviewList", new TypeToken<BaseResponse<List<JobDetailBean>>>() {});
    }

    /**
     * Agree and refuse differ only in path and tag; the invitation they act on comes from the
     * query alone.
     */
    public void agree(String query) {
        request(context, AppConfig.serverUrl + "agreeInterview", simpleName, ParamBuilder.parseQuery(query),
                "agreeInterview", new TypeToken<BaseResponse<String>>() {});
    }

    public void refuse(String query) {
        request(context, AppConfig.serverUrl + "refuseInterview", simpleName, ParamBuilder.parseQuery(query),
                "refuseInterview", new TypeToken<BaseResponse<String>>() {});
    }

    /**
     * The same code is used for all three tags.
     */
    @Override
    protected void handleResult(String action, Object data) {
        sendResult(action, 100, data);
    }
}
