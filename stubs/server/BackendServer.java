package server;

import com.bj58.common.utils.ByteHelper;
import com.bj58.common.utils.CipherHelper;
import com.bj58.quicktohire.utils.http.ParamBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which can't be had: a small working server on the JDK's
 * HttpServer. Each request the app makes has a handler (one class per area) that works on
 * in-memory state seeded from seed.json. Every job that any list hands out is one entry of the job
 * catalogue (seed "jobs"), and the lists answer its data. Answers are {"code":..,"data":..}, packed the way
 * ProxyCallback unpacks them: compressed, then encrypted with the same key, by the app's own helpers.
 */
public class BackendServer {
    public static final String RESPONSE_KEY = "YOUR_RESPONSE_KEY";

    /** One request of the app: its form and query params in, a reply out. */
    public interface Route {
        Reply handle(Map<String, String> params) throws Exception;
    }

    public static class Reply {
        final int code;
        final Object data;

        Reply(int code, Object data) {
            this.code = code;
            this.data = data;
        }
    }

    public static Reply ok(Object data) {
        return new Reply(100, data);
    }

    public static Reply fail(int code) {
        return new Reply(code, null);
    }

    public final Gson gson = new Gson();
    public final JsonObject seed;
    /** The job catalogue by id, in the seed's order. */
    public final Map<Long, JsonObject> jobs = new LinkedHashMap<Long, JsonObject>();
    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();

    public final LoginHandlers login;
    public final OpportunityHandlers opportunity;
    public final ChanceHandlers chance;
    public final FreetelHandlers freetel;
    public final CircleHandlers circle;
    public final MessageHandlers message;
    public final MineHandlers mine;
    public final TraceHandlers trace;

    private BackendServer(int port) throws IOException {
        seed = loadSeed();
        for (JsonElement job : seed.getAsJsonArray("jobs")) {
            jobs.put(job.getAsJsonObject().get("id").getAsLong(), job.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
        login = new LoginHandlers(this);
        opportunity = new OpportunityHandlers(this);
        chance = new ChanceHandlers(this);
        freetel = new FreetelHandlers(this);
        circle = new CircleHandlers(this);
        message = new MessageHandlers(this);
        mine = new MineHandlers(this);
        trace = new TraceHandlers(this);
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A handler that answers with its own bytes, for clients that don't use the packed format. */
    public void rawRoute(String path, HttpHandler handler) {
        http.createContext("/" + path, handler);
    }

    /** The catalogue's jobs that a list ("chance", "opportunity") hands out. */
    public List<JsonObject> jobsOf(String list) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject job : jobs.values()) {
            if (job.has("list") && list.equals(job.get("list").getAsString())) {
                found.add(job);
            }
        }
        return found;
    }

    /**
     * Adds a catalogue job's data to an answer: each name is "answerName=catalogueName", or one name
     * for both.
     */
    public static JsonObject withJob(JsonObject answer, JsonObject job, String... names) {
        for (String name : names) {
            String[] pair = name.split("=");
            answer.add(pair[0], job.get(pair[pair.length - 1]));
        }
        return answer;
    }

    private JsonObject loadSeed() throws IOException {
        File file = new File(System.getProperty("server.seed", "stubs/server/seed.json"));
        InputStreamReader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
        try {
            return gson.fromJson(reader, JsonObject.class);
        } finally {
            reader.close();
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Route route = routes.get(path);
        byte[] body;
        int status = 200;
        try {
            if (route == null) {
                status = 404;
                body = new byte[0];
            } else {
                String query = exchange.getRequestURI().getRawQuery();
                Map<String, String> params = ParamBuilder.parseQuery(query == null ? "" : query);
                params.putAll(ParamBuilder.parseQuery(new String(ByteHelper.readAll(exchange.getRequestBody()), "UTF-8")));
                Reply reply = route.handle(params);
                Map<String, Object> json = new HashMap<String, Object>();
                json.put("code", reply.code);
                json.put("data", reply.data);
                body = pack(gson.toJson(json));
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = new byte[0];
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static byte[] pack(String json) throws Exception {
        return CipherHelper.encrypt(ByteHelper.compress(json.getBytes("UTF-8")), RESPONSE_KEY);
    }

    /** Runs the server alone: java server.BackendServer [port]. */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8958);
        System.out.println("backend stand-in at " + server.url());
    }
}
