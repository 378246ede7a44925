package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Backend stand-in: SMS codes and logins. A code is sent by "text message": it is printed and kept
 * for codeFor(phone). A login with the right code gives a token, the user's chat account, and the
 * user's apply count and op points (seed "login": per phone, else its "default").
 */
public class LoginHandlers {
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, String> tokens = new HashMap<String, String>();
    private final Random random = new Random();
    private final JsonObject seed;

    LoginHandlers(BackendServer server) {
        seed = server.seed.getAsJsonObject("login");
        server.route("requestCode", new BackendServer.Route() {
            @Override
            public BackendServer.Reply handle(Map<String, String> params) {
                String phone = params.get("phone");
                if (phone == null || phone.isEmpty()) {
                    return BackendServer.fail(-101);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                synchronized (codes) {
                    codes.put(phone, code);
                }
                System.out.println("SMS to " + phone + ": code " + code);
                return BackendServer.ok("");
            }
        });
        server.route("login", new BackendServer.Route() {
            @Override
            public BackendServer.Reply handle(Map<String, String> params) {
                String phone = params.get("phone");
                String code = params.get("vc");
                synchronized (codes) {
                    if (code == null || !code.equals(codes.get(phone))) {
                        return BackendServer.fail(-102);
                    }
                    codes.remove(phone);
                }
                return BackendServer.ok(loginAs(phone));
            }
        });
    }

    /** The code last sent to a phone, as its owner would read it. */
    public synchronized String codeFor(String phone) {
        synchronized (codes) {
            return codes.get(phone);
        }
    }

    /** Logs a phone in: its token, chat account, apply count and op points. */
    public synchronized Map<String, Object> loginAs(String phone) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        Map<String, Object> emchat = new HashMap<String, Object>();
        emchat.put("username", chatUserOf(phone));
        emchat.put("password", "p" + phone);
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("token", token);
        user.put("userid", phone);
        user.put("phone", phone);
        user.put("nickname", "");
        user.put("emchat", emchat);
        JsonObject counts = seed.getAsJsonObject(seed.has(phone) ? phone : "default");
        user.put("applycount", counts.get("applycount"));
        user.put("oppoint", counts.get("oppoint"));
        return user;
    }

    /** A phone's user on the chat server. */
    static String chatUserOf(String phone) {
        return "u" + phone;
    }

    /** The phone a token belongs to, or null. */
    public synchronized String phoneOf(String token) {
        return token == null ? null : tokens.get(token);
    }
}
