/*
 * Requests the home tab's banners and prefectures and the city list through BaseProxy. Each method
 * parses a query string into parameters, posts to its path under AppConfig.serverUrl and tags the
 * reply with an action name. handleResult forwards that action with the parsed data.
 */
package com.bj58.quicktohire.loader;

import android.content.Context;
import android.os.Handler;

import com.bj58.common.model.base.BaseResponse;
import com.bj58.common.proxy.BaseProxy;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.CityListBean;
import com.bj58.quicktohire.model.HomeBannerBean;
import com.bj58.quicktohire.model.HomePrefectionBean;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The home tab's banners and prefectures, and the cities to choose from.
 */
public class HomeDataLoader extends BaseProxy {

    public HomeDataLoader(Handler handler, Context context) {
        super(handler, context);
    }

    public void loadBanners(String query) {
        // The reply arrives under the action "get_home_banner_field", parsed as a list of
        // HomeBannerBean.
        request(context, AppConfig.serverUrl + "getHomeBanner", simpleName, ParamBuilder.parseQuery(query),
                "get_home_banner_field", new TypeToken<BaseResponse<ArrayList<HomeBannerBean>>>() {});
    }

    public void loadPrefectures(String query) {
        // The reply arrives under "get_home_prefecture_field", parsed as a list of
        // HomePrefectionBean.
        request(context, AppConfig.serverUrl + "getHomePrefecture", simpleName, ParamBuilder.parseQuery(query),
                "get_home_prefecture_field", new TypeToken<BaseResponse<ArrayList<HomePrefectionBean>>>() {});
    }

    public void loadCities(String query) {
        // The action name here is the same as the path, "getCityList".
        request(context, AppConfig.serverUrl + "getCityList", simpleName, ParamBuilder.parseQuery(query),
                "getCityList", new TypeToken<BaseResponse<ArrayList<CityListBean>>>() {});
    }

    @Override
    protected void handleResult(String action, Object data) {
        // Sends 100 and the parsed data for every action.
        sendResult(action, 100, data);
    }
}
