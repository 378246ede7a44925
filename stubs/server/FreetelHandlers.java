package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Backend stand-in: free calls and call minutes. Each user starts with the seed's minutes; a
 * call-back rings both phones (here: answers the display number) and spends the seed's minutes per
 * call; with none left it answers -401.
 */
public class FreetelHandlers {
    private final Map<String, Integer> minutes = new HashMap<String, Integer>();
    private final int startMinutes;
    private final int minutesPerCall;
    private final String displayNumber;

    FreetelHandlers(final BackendServer server) {
        JsonObject seed = server.seed.getAsJsonObject("freetel");
        startMinutes = seed.get("minutes").getAsInt();
        minutesPerCall = seed.get("minutesPerCall").getAsInt();
        displayNumber = seed.get("displayNumber").getAsString();
        server.route("callByLaidian", new BackendServer.Route() {
            @Override
            public BackendServer.Reply handle(Map<String, String> params) {
                String phone = server.login.phoneOf(params.get("tok"));
                if (phone == null) {
                    return BackendServer.fail(1000);
                }
                String dst = params.get("dst");
                if (dst == null || dst.isEmpty()) {
                    return BackendServer.fail(-1);
                }
                synchronized (minutes) {
                    int left = minutesLeft(phone);
                    if (left <= 0) {
                        return BackendServer.fail(-401);
                    }
                    minutes.put(phone, Math.max(0, left - minutesPerCall));
                }
                Map<String, Object> data = new HashMap<String, Object>();
                data.put("srcDisplayNum", displayNumber);
                return BackendServer.ok(data);
            }
        });
        server.route("getFreeTime", new BackendServer.Route() {
            @Override
            public BackendServer.Reply handle(Map<String, String> params) {
                String phone = server.login.phoneOf(params.get("tok"));
                if (phone == null) {
                    return BackendServer.fail(1000);
                }
                Map<String, Object> data = new HashMap<String, Object>();
                synchronized (minutes) {
                    data.put("seconds", minutesLeft(phone) * 60);
                }
                return BackendServer.ok(data);
            }
        });
    }

    private int minutesLeft(String phone) {
        Integer left = minutes.get(phone);
        return left == null ? startMinutes : left;
    }

    /** Sets a user's minutes left (for tests). */
    public void setMinutes(String phone, int left) {
        synchronized (minutes) {
            minutes.put(phone, left);
        }
    }
}
