/*
 * Five circle-post requests share one BaseProxy. Each turns its query string into parameters and
 * picks a parse type and a tag, and handleResult forwards the answer with code 100. The detail
 * parses into DynamicCommentBean, a topic into a list of DynamicBean, and the writes into plain
 * strings.
 */
package com.bj58.quicktohire.request;

import android.content.Context;
import android.os.Handler;

import com.bj58.common.model.base.BaseResponse;
import com.bj58.common.proxy.BaseProxy;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.DynamicBean;
import com.bj58.quicktohire.model.DynamicCommentBean;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Circle posts: a post's detail, a topic's posts, comments and likes.
 */
public class DynamicApi extends BaseProxy {

    public DynamicApi(Handler handler, Context context) {
        super(handler, context);
    }

    /**
     * The tags are lower case and differ from the paths, so a receiver matches getdynamicdetail,
     * not getDynamicDetail.
     */
    public void getDynamicDetail(String query) {
        request(context, AppConfig.serverUrl + "getDynamicDetail", simpleName, ParamBuilder.parseQuery(query),
                "getdynamicdetail", new TypeToken<BaseResponse<DynamicCommentBean>>() {});
    }

    public void getTopicDynamic(String query) {
        request(context, AppConfig.serverUrl + "getTopicDynamic", simpleName, ParamBuilder.parseQuery(query),
                "gettopicdynamic", new TypeToken<BaseResponse<List<DynamicBean>>>() {});
    }

    /**
     * The answer is a plain string.
     */
    public void setComment(String query) {
        request(context, AppConfig.serverUrl + "setComment", simpleName, ParamBuilder.parseQuery(query),
                "setcomment", new TypeToken<BaseResponse<String>>() {});
    }

    /**
     * Tagged addlick, while removeLike is tagged deletelick; receivers must match these exact
     * spellings.
     */
    public void addLike(String query) {
        request(context, AppConfig.serverUrl + "addLike", simpleName, ParamBuilder.parseQuery(query),
                "addlick", new TypeToken<BaseResponse<String>>() {});
    }

    public void removeLike(String query) {
        request(context, AppConfig.serverUrl + "removeLike", simpleName, ParamBuilder.parseQuery(query),
                "deletelick", new TypeToken<BaseResponse<String>>() {});
    }

    @Override
    protected void handleResult(String action, Object data) {
        sendResult(action, 100, data);
    }
}
