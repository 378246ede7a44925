/*
 * Handles one request's byte reply: it is decrypted, decompressed and parsed as JSON into a
 * BaseResponse through the TypeToken. Code 100 passes the data to owner.handleResult; any other
 * code is sent as an error with no data. Decoding, parsing and network failures all report code
 * 1000.
 */
package com.bj58.common.proxy;

import android.content.Context;

import com.android.volley.VolleyError;
import com.bj58.common.model.base.BaseResponse;
import com.bj58.common.utils.ByteHelper;
import com.bj58.common.utils.CipherHelper;
import com.bj58.common.utils.LogUtils;
import com.bj58.quicktohire.utils.RequestUtils.ResponseListener;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ProxyCallback extends ResponseListener<byte[]> {
    final BaseProxy owner;
    final String url;
    final Map params;
    final String action;
    final TypeToken typeToken;

    ProxyCallback(BaseProxy owner, Context context, String url, Map params, String action, TypeToken typeToken) {
        super(context);
        this.owner = owner;
        this.url = url;
        this.params = params;
        this.action = action;
        this.typeToken = typeToken;
    }

    @Override
    public void onResponse(byte[] response) {

        LogUtils.log(BaseProxy.class, "post请求的地址" + url + params);

        byte[] datas;
        try {
            // Decrypt runs before decompress; an exception from either leaves datas null.
            datas = ByteHelper.decompress(CipherHelper.decrypt(response, new String("YOUR_RESPONSE_KEY".getBytes(), "UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            datas = null;
        }
        if (datas == null) {
            owner.sendResult(action, 1000, null);
        } else {
            // Converted with the platform default charset.
            String resultJsonStr = new String(datas);
            LogUtils.log(BaseProxy.class, this.action + "返回的json：" + resultJsonStr);
            // typeToken must describe a BaseResponse type, or the cast throws. A body that does not
            // parse as that type is reported as code 1000, like an undecodable one.
            BaseResponse baseResponse;
            try {
                baseResponse = owner.gson.fromJson(resultJsonStr, typeToken.getType());
            } catch (JsonParseException e) {
                e.printStackTrace();
                owner.sendResult(action, 1000, null);
                return;
            }
            // If parsing yields null, nothing is sent for this action.
            if (baseResponse != null) {
                // 100 is the success code, the same as ProxyEntity's default; on success no entity
                // is sent here, and handleResult decides what to send.
                if (baseResponse.getCode() == 100) {
                    owner.handleResult(this.action, baseResponse.getData());
                } else {
                    owner.sendResult(this.action, baseResponse.getCode(), null);
                }
            }

        }
    }

    @Override
    public void onError(VolleyError error) {
        LogUtils.log(BaseProxy.class, error.toString());
        // Network failures carry no data, only the action and code 1000.
        owner.sendResult(action, 1000, null);
    }

}
