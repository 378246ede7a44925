/*
 * One request on BaseProxy: cancelFavorite sends the query as parameters to the cancelFavorJob
 * path, and handleResult forwards its plain-string answer with code 100.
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
 * Removes a job from the user's favourites.
 */
public class FavoriteManager extends BaseProxy {

    public FavoriteManager(Handler handler, Context context) {
        super(handler, context);
    }

    /**
     * Tagged cancelFavorites, not the path name, so a receiver must match that tag.
     */
    public void cancelFavorite(String query) {
        request(context, AppConfig.serverUrl + "cancelFavorJob", simpleName, ParamBuilder.parseQuery(query),
                "cancelFavorites", new TypeToken<BaseResponse<String>>() {});
    }

    @Override
    protected void handleResult(String action, Object data) {
        sendResult(action, 100, data);
    }
}
