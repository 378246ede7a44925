/*
 * Requests a page of jobs or one job's detail through BaseProxy. Query strings are parsed into
 * parameters and posted under AppConfig.serverUrl. Replies are parsed by the given TypeToken and
 * forwarded with their action name.
 */
package com.bj58.quicktohire.loader;

import android.content.Context;
import android.os.Handler;

import com.bj58.common.model.base.BaseResponse;
import com.bj58.common.proxy.BaseProxy;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.NewJobBean;
import com.bj58.quicktohire.model.NewJobListBean;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * A page of jobs for a city, category, district, filter and order; one job by its id.
 */
public class JobListLoader extends BaseProxy {

    public JobListLoader(Handler handler, Context context) {
        super(handler, context);
    }

    public void loadJobList(String query) {
        // The path is "getNewJobList" but the reply's action is "getJobList", so handlers must
        // match on the action.
        request(context, AppConfig.serverUrl + "getNewJobList", simpleName, ParamBuilder.parseQuery(query),
                "getJobList", new TypeToken<BaseResponse<NewJobListBean>>() {});
    }

    public void loadJobDetail(String query) {
        request(context, AppConfig.serverUrl + "getJobDetail", simpleName, ParamBuilder.parseQuery(query),
                "getJobDetail", new TypeToken<BaseResponse<NewJobBean>>() {});
    }

    @Override
    protected void handleResult(String action, Object data) {
        // Sends 100 and the parsed data whichever request answered.
        sendResult(action, 100, data);
    }
}
