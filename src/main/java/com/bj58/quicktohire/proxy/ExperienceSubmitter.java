/*
 * Groups the three requests of the work-experience form on one BaseProxy. The job names and the
 * resume are loaded to fill the form, and submit sends it. Each answer is parsed into its own type
 * and forwarded by handleResult under its action name, so one handler receives all three.
 */
package com.bj58.quicktohire.proxy;

import android.content.Context;
import android.os.Handler;

import com.bj58.common.model.base.BaseResponse;
import com.bj58.common.proxy.BaseProxy;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.IdNameBean;
import com.bj58.quicktohire.model.ResumeBean;
import com.bj58.quicktohire.model.WorkExperienceBean;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Adds a work experience, or updates one when its expid is sent; loads the job names and the
 * user's resume that the form reads.
 */
public class ExperienceSubmitter extends BaseProxy {

    public ExperienceSubmitter(Handler handler, Context context) {
        super(handler, context);
    }

    public void submit(String query) {
        request(context, AppConfig.serverUrl + "updateWorkExperience", simpleName, ParamBuilder.parseQuery(query),
                "updateWorkExperience", new TypeToken<BaseResponse<WorkExperienceBean>>() {});
    }

    /**
     * The only request here without a query; it sends a fresh, empty parameter map.
     */
    public void loadJobNames() {
        request(context, AppConfig.serverUrl + "getJobNameList", simpleName, ParamBuilder.newParamMap(),
                "getJobNameList", new TypeToken<BaseResponse<List<IdNameBean>>>() {});
    }

    public void loadResume(String query) {
        request(context, AppConfig.serverUrl + "getResume", simpleName, ParamBuilder.parseQuery(query),
                "getResume", new TypeToken<BaseResponse<ResumeBean>>() {});
    }

    /**
     * The code is 100 for every action, so the receiver uses the action to tell the three answers
     * apart.
     */
    @Override
    protected void handleResult(String action, Object data) {
        sendResult(action, 100, data);
    }
}
