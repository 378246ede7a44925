/*
 * One BaseProxy request: load sends the query as parameters to getRecommendJobList and parses the
 * answer into a list of JobBean, the same type the job list uses. handleResult forwards it with
 * code 100.
 */
package com.bj58.quicktohire.request;

import android.content.Context;
import android.os.Handler;

import com.bj58.common.model.base.BaseResponse;
import com.bj58.common.proxy.BaseProxy;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.JobBean;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Jobs recommended for a process.
 */
public class RecommendJobRequest extends BaseProxy {

    public RecommendJobRequest(Handler handler, Context context) {
        super(handler, context);
    }

    public void load(String query) {
        request(context, AppConfig.serverUrl + "getRecommendJobList", simpleName, ParamBuilder.parseQuery(query),
                "getRecommendJobList", new TypeToken<BaseResponse<List<JobBean>>>() {});
    }

    /**
     * Forwards with code 100 whatever the answer, like the other requests.
     */
    @Override
    protected void handleResult(String action, Object data) {
        sendResult(action, 100, data);
    }
}
