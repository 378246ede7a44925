/*
 * Checks that ProxyCallback turns an answer that doesn't parse as its expected type into an error
 * result on the proxy's handler. The body is packed the way the backend packs answers, so
 * unpacking succeeds and only parsing fails. The anonymous BaseProxy forwards whatever it gets to
 * the handler, which collects results for the assertions.
 */
package com.bj58.common.proxy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bj58.common.model.base.BaseResponse;
import com.bj58.common.utils.ByteHelper;
import com.bj58.common.utils.CipherHelper;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProxyCallbackTest {

    @Test
    public void answerThatIsNoJsonOfItsTypeReachesTheListenerAsCode1000() throws Exception {
        final List<ProxyEntity> results = new ArrayList<ProxyEntity>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add((ProxyEntity) msg.obj);
            }
        };
        BaseProxy proxy = new BaseProxy(handler, RuntimeEnvironment.getApplication()) {
            @Override
            protected void handleResult(String action, Object data) {
                // Passes each result on unchanged, so the handler sees exactly what ProxyCallback
                // produced.
                sendResult(action, 100, data);
            }
        };
        ProxyCallback callback = new ProxyCallback(proxy, RuntimeEnvironment.getApplication(), "url", null,
                "getJobList", new TypeToken<BaseResponse<List<String>>>() {});
        // A gateway's error page, packed as the backend packs its answers.
        byte[] page = "<html>502 Bad Gateway</html>".getBytes("UTF-8");
        callback.onResponse(CipherHelper.encrypt(ByteHelper.compress(page), BackendServer.RESPONSE_KEY));
        // The result arrives as a handler message, so the looper must run before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals("getJobList", results.get(0).getAction());
        assertEquals(1000, results.get(0).getErrorCode());
    }
}
