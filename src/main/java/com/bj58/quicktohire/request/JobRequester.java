/*
 * Sends job-list, favourite and application requests on one BaseProxy, parsing each answer into
 * its own type. Paging state lives here. The caller sets pageNo and lastPage, while requestJobList
 * raises loading and sendResult drops it; every answer passes through sendResult via handleResult.
 * isLoading merges the two flags, so one check covers both a pending page and the end of the list.
 */
package com.bj58.quicktohire.request;

import android.content.Context;
import android.os.Handler;

import com.bj58.common.model.base.BaseResponse;
import com.bj58.common.proxy.BaseProxy;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.JobBean;
import com.bj58.quicktohire.model.JobListBean;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Job requests: the job list page by page (the answer keeps the caller's action), favourites and
 * applications. It is also the home pager's paginator: isLoading() is true while a page is on its
 * way and after the last page.
 */
public class JobRequester extends BaseProxy {
    private int pageNo = 1;
    private boolean lastPage;
    /**
     * Volatile, so a write on one thread is seen by a reader on another thread without locking.
     */
    private volatile boolean loading;

    public JobRequester(Handler handler, Context context) {
        super(handler, context);
    }

    /**
     * The caller chooses the action, unlike the other requests here. loading is cleared again only
     * when the answer's action starts with getJobList; for example, getJobList_more clears it.
     */
    public void requestJobList(String action, String query) {
        loading = true;
        request(context, AppConfig.serverUrl + "getJobList", simpleName, ParamBuilder.parseQuery(query), action,
                new TypeToken<BaseResponse<List<JobBean>>>() {});
    }

    public void favoriteJob(String query) {
        request(context, AppConfig.serverUrl + "favorJob", simpleName, ParamBuilder.parseQuery(query), "setFavorJob",
                new TypeToken<BaseResponse<List<JobListBean>>>() {});
    }

    public void requestFavoriteJobs(String query) {
        request(context, AppConfig.serverUrl + "getFavorJobList", simpleName, ParamBuilder.parseQuery(query),
                "getFavorJobList", new TypeToken<BaseResponse<List<JobListBean>>>() {});
    }

    public void applyJob(String query) {
        request(context, AppConfig.serverUrl + "applyJob", simpleName, ParamBuilder.parseQuery(query), "setRequestJob",
                new TypeToken<BaseResponse<List<String>>>() {});
    }

    public void requestAppliedJobs(String query) {
        request(context, AppConfig.serverUrl + "getRequestJobList", simpleName, ParamBuilder.parseQuery(query),
                "getRequestJobList", new TypeToken<BaseResponse<List<String>>>() {});
    }

    /**
     * Starts at 1; nothing in this class advances it, so the caller sets the next page.
     */
    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public boolean isLoading() {
        return loading || lastPage;
    }

    @Override
    protected void sendResult(String action, int errorCode, Object data) {
        // Only job-list answers clear the flag; favourite and apply answers pass through without
        // touching it.
        if (action.startsWith("getJobList")) {
            loading = false;
        }
        super.sendResult(action, errorCode, data);
    }

    @Override
    protected void handleResult(String action, Object data) {
        sendResult(action, 100, data);
    }
}
