/*
 * One BaseProxy request: quitGroup sends the query as parameters to leaveOutChatGroup, and
 * handleResult forwards the plain-string answer with code 100 under the same tag.
 */
package com.bj58.quicktohire.request;

import android.content.Context;
import android.os.Handler;

import com.bj58.common.model.base.BaseResponse;
import com.bj58.common.proxy.BaseProxy;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * Leaves a job's chat group.
 */
public class QuitGroupRequest extends BaseProxy {

    public QuitGroupRequest(Handler handler, Context context) {
        super(handler, context);
    }

    /**
     * The group to leave comes only from the query; no local state changes here.
     */
    public void quitGroup(String query) {
        request(context, AppConfig.serverUrl + "leaveOutChatGroup", simpleName, ParamBuilder.parseQuery(query),
                "leaveOutChatGroup", new TypeToken<BaseResponse<String>>() {});
    }

    @Override
    protected void handleResult(String action, Object data) {
        sendResult(action, 100, data);
    }
}
