/*
 * Sends the category request through BaseProxy and hands every answer back unchanged. getCateList
 * turns the query string into parameters, tags the request getCateList and parses the answer as a
 * list of CateListBean.
 */
package com.bj58.quicktohire.presenter;

import android.content.Context;
import android.os.Handler;

import com.bj58.common.model.base.BaseResponse;
import com.bj58.common.proxy.BaseProxy;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.CateListBean;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The job categories (the intentions a user can pick).
 */
public class CateListPresenter extends BaseProxy {

    public CateListPresenter(Handler handler, Context context) {
        super(handler, context);
    }

    public void getCateList(String query) {
        request(context, AppConfig.serverUrl + "getCateList", simpleName, ParamBuilder.parseQuery(query),
                "getCateList", new TypeToken<BaseResponse<List<CateListBean>>>() {});
    }

    /**
     * Forwards each answer with the fixed code 100 for every action; no checks of the data happen
     * here.
     */
    @Override
    protected void handleResult(String action, Object data) {
        sendResult(action, 100, data);
    }
}
