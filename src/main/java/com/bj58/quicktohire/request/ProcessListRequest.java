/*
 * One BaseProxy request: loadList sends the query as parameters to getProcessList and parses the
 * answer into a list of ProcessDoingBean, which handleResult forwards with code 100.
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

import java.util.List;

/**
 * The user's application processes of one kind (apply, interview, done).
 */
public class ProcessListRequest extends BaseProxy {

    public ProcessListRequest(Handler handler, Context context) {
        super(handler, context);
    }

    /**
     * The kind of process is decided only by the query. The same tag comes back for every kind, so
     * a receiver that loads several kinds must tell them apart itself.
     */
    public void loadList(String query) {
        request(context, AppConfig.serverUrl + "getProcessList", simpleName, ParamBuilder.parseQuery(query),
                "getProcessList", new TypeToken<BaseResponse<List<ProcessDoingBean>>>() {});
    }

    @Override
    protected void handleResult(String action, Object data) {
        sendResult(action, 100, data);
    }
}
