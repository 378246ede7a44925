package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: work experiences. Each logged-in user has a list; "updateWorkExperience" adds
 * one, or changes the one whose expid is sent. The job is sent as an id of the seeded job list,
 * which "getJobNameList" serves; "getResume" serves the user's resume with its experiences.
 */
public class MineHandlers {
    private final Map<String, String> jobNames = new HashMap<String, String>();
    private final Map<String, List<Map<String, String>>> experiences = new HashMap<String, List<Map<String, String>>>();
    private int nextId = 1;

    MineHandlers(final BackendServer server) {
        for (JsonElement job : server.seed.getAsJsonObject("mine").getAsJsonArray("jobs")) {
            jobNames.put(job.getAsJsonObject().get("id").getAsString(), job.getAsJsonObject().get("name").getAsString());
        }
        server.route("getJobNameList", params -> BackendServer.ok(server.seed.getAsJsonObject("mine").get("jobs")));
        server.route("getResume", params -> {
            String phone = server.login.phoneOf(params.get("tok"));
            if (phone == null) {
                return BackendServer.fail(-100);
            }
            return BackendServer.ok(Collections.singletonMap("workexp", experiencesOf(phone)));
        });
        server.route("updateWorkExperience", new BackendServer.Route() {
            @Override
            public BackendServer.Reply handle(Map<String, String> params) throws Exception {
                String phone = server.login.phoneOf(params.get("tok"));
                if (phone == null) {
                    return BackendServer.fail(-100);
                }
                JsonObject fields = server.gson.fromJson(params.get("updateFields"), JsonObject.class);
                synchronized (MineHandlers.this) {
                    Map<String, String> exp = null;
                    if (fields.has("expid")) {
                        exp = find(phone, fields.get("expid").getAsString());
                        if (exp == null) {
                            return BackendServer.fail(-104);
                        }
                    } else {
                        exp = new LinkedHashMap<String, String>();
                        exp.put("expid", String.valueOf(nextId++));
                        experiencesOf(phone).add(exp);
                    }
                    exp.put("company", URLDecoder.decode(fields.get("company").getAsString(), "UTF-8"));
                    String job = fields.get("job").getAsString();
                    exp.put("jobname", jobNames.containsKey(job) ? jobNames.get(job) : "");
                    exp.put("startdate", fields.get("startdate").getAsString());
                    exp.put("enddate", fields.get("enddate").getAsString());
                    exp.put("desc", URLDecoder.decode(fields.get("desc").getAsString(), "UTF-8"));
                    return BackendServer.ok(exp);
                }
            }
        });
    }

    /** A user's work experiences, oldest first. */
    public synchronized List<Map<String, String>> experiencesOf(String phone) {
        if (!experiences.containsKey(phone)) {
            experiences.put(phone, new ArrayList<Map<String, String>>());
        }
        return experiences.get(phone);
    }

    private Map<String, String> find(String phone, String expid) {
        for (Map<String, String> exp : experiencesOf(phone)) {
            if (expid.equals(exp.get("expid"))) {
                return exp;
            }
        }
        return null;
    }
}
