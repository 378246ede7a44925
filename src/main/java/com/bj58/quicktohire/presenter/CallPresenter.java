package com.bj58.quicktohire.presenter;

import android.content.Context;
import android.os.Handler;

import com.bj58.common.model.base.BaseResponse;
import com.bj58.common.proxy.BaseProxy;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.LaidianBean;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * Free call-back: the server rings both phones (tok, src, dst) and answers the display number.
 */
public class CallPresenter extends BaseProxy {

    public CallPresenter(Handler handler, Context context) {
        super(handler, context);
    }

    public void call(String query) {
        request(context, AppConfig.serverUrl + "callByLaidian", simpleName, ParamBuilder.parseQuery(query),
                "callByLaidian", new TypeToken<BaseResponse<LaidianBean>>() {});
    }

    @Override
    protected void handleResult(String action, Object data) {
        sendResult(action, 100, data);
    }
}
