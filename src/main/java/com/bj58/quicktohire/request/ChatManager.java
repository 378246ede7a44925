/*
 * Two chat-group requests share one BaseProxy, and handleResult forwards both with code 100. The
 * query string becomes the parameters. The join answer is a plain string, and the list answer is a
 * list of ChatGroupBean.
 */
package com.bj58.quicktohire.request;

import android.content.Context;
import android.os.Handler;

import com.bj58.common.model.base.BaseResponse;
import com.bj58.common.proxy.BaseProxy;
import com.bj58.quicktohire.config.AppConfig;
import com.bj58.quicktohire.model.ChatGroupBean;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The jobs' chat groups: join one, load the joined ones.
 */
public class ChatManager extends BaseProxy {

    public ChatManager(Handler handler, Context context) {
        super(handler, context);
    }

    /**
     * Tagged joinInChatGroup, which differs from the path joinChatGroup, so receivers must match
     * the tag and not the path.
     */
    public void joinChatGroup(String query) {
        request(context, AppConfig.serverUrl + "joinChatGroup", simpleName, ParamBuilder.parseQuery(query),
                "joinInChatGroup", new TypeToken<BaseResponse<String>>() {});
    }

    public void loadChatGroups(String query) {
        request(context, AppConfig.serverUrl + "getChatGroupList", simpleName, ParamBuilder.parseQuery(query),
                "getChatGroupList", new TypeToken<BaseResponse<List<ChatGroupBean>>>() {});
    }

    @Override
    protected void handleResult(String action, Object data) {
        sendResult(action, 100, data);
    }
}
