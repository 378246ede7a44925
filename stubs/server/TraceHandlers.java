/*
 * Records each trace upload's decompressed body and Cookie header in thread-safe lists, then
 * replies 200 with intertime as JSON, or {} when it is null.
 */
package server;

import com.bj58.common.utils.ByteHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Backend stand-in: trace uploads. Keeps each uploaded log (decompressed) with its cookie and
 * answers {"intertime": seconds}, or {} when intertime is null.
 */
public class TraceHandlers {
    public final List<String> logs = new CopyOnWriteArrayList<String>();
    public final List<String> cookies = new CopyOnWriteArrayList<String>();
    public volatile Integer intertime = 60;

    TraceHandlers(BackendServer server) {
        server.rawRoute("trace/upload", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = ByteHelper.readAll(exchange.getRequestBody());
                logs.add(new String(ByteHelper.decompress(body), "UTF-8"));
                cookies.add(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
                byte[] reply = (intertime == null ? "{}" : "{\"intertime\":" + intertime + "}").getBytes("UTF-8");
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
    }
}
