package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in: jobs, favourites, applications, chat groups, categories. The cards are the job
 * catalogue's "opportunity" jobs, listed by city, category and order, 20 a page; the categories come
 * from the seed ("opportunity": cates).
 * Favourites and applications are kept per user (the phone of the token); a job's chat group is
 * "g" + its id, and its members are kept by MessageHandlers.
 */
public class OpportunityHandlers {
    static final int PAGE_SIZE = 20;
    private final BackendServer server;
    private final List<JsonObject> jobs = new ArrayList<JsonObject>();
    private final Map<String, Set<Long>> favorites = new HashMap<String, Set<Long>>();
    private final Map<String, Set<Long>> applied = new HashMap<String, Set<Long>>();

    OpportunityHandlers(BackendServer server) {
        this.server = server;
        JsonObject seed = server.seed.getAsJsonObject("opportunity");
        jobs.addAll(server.jobsOf("opportunity"));
        server.route("getCateList", params -> BackendServer.ok(seed.getAsJsonArray("cates")));
        server.route("getJobList", this::jobList);
        server.route("favorJob", params -> change(favorites, params, true, false));
        server.route("cancelFavorJob", params -> change(favorites, params, false, false));
        server.route("getFavorJobList", params -> user(params) == null ? BackendServer.fail(-101)
                : BackendServer.ok(favoriteList(user(params))));
        server.route("applyJob", params -> change(applied, params, true, true));
        server.route("getRequestJobList", params -> user(params) == null ? BackendServer.fail(-101)
                : BackendServer.ok(idList(applied, user(params))));
        server.route("joinChatGroup", this::joinGroup);
        server.route("getChatGroupList", params -> user(params) == null ? BackendServer.fail(-101)
                : BackendServer.ok(groupList(user(params))));
    }

    private String user(Map<String, String> params) {
        return server.login.phoneOf(params.get("tok"));
    }

    private BackendServer.Reply jobList(Map<String, String> params) {
        String city = params.get("cityid");
        String cate = params.get("cateid");
        String order = params.get("order");
        double lat = parse(params.get("lat")), lon = parse(params.get("lon"));
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        List<JsonObject> matching = new ArrayList<JsonObject>();
        for (JsonObject job : jobs) {
            if (job.get("city").getAsString().equals(city)
                    && (cate == null || cate.isEmpty() || job.get("cate").getAsString().equals(cate))) {
                matching.add(job);
            }
        }
        if ("1".equals(order)) {
            matching.sort(Comparator.comparingInt((JsonObject j) -> -j.get("salary").getAsInt()));
        } else if ("2".equals(order)) {
            matching.sort(Comparator.comparingInt((JsonObject j) -> -j.getAsJsonArray("welfare").size()));
        } else if ("3".equals(order)) {
            matching.sort(Comparator.comparingDouble((JsonObject j) -> Math.hypot(
                    j.get("lat").getAsDouble() - lat, j.get("lon").getAsDouble() - lon)));
        }
        int page = Math.max(1, (int) parse(params.get("pageno")));
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, matching.size()); i++) {
            found.add(card(matching.get(i)));
        }
        return BackendServer.ok(found);
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private Map<String, Object> card(JsonObject job) {
        Map<String, Object> card = new LinkedHashMap<String, Object>();
        long id = job.get("id").getAsLong();
        card.put("id", id);
        card.put("jobpic", new String[0]);
        card.put("jobname", job.get("jobname").getAsString());
        card.put("companyname", job.get("companyname").getAsString());
        card.put("salary", job.get("salary").getAsString());
        card.put("agecondition", job.get("agecondition").getAsString());
        card.put("address", job.get("address").getAsString());
        card.put("groupChatId", "g" + id);
        card.put("applycount", applicants(id));
        card.put("endInterviewTime", job.get("endInterviewTime").getAsLong());
        card.put("welfare", server.gson.fromJson(job.getAsJsonArray("welfare"), String[].class));
        card.put("cate", job.get("cate").getAsString());
        return card;
    }

    private synchronized int applicants(long jobId) {
        int count = 0;
        for (Set<Long> ids : applied.values()) {
            count += ids.contains(jobId) ? 1 : 0;
        }
        return count;
    }

    private JsonObject job(long id) {
        return server.jobs.get(id);
    }

    /** Adds or removes a job of a user's set; an application twice is -207. */
    private synchronized BackendServer.Reply change(Map<String, Set<Long>> sets, Map<String, String> params,
            boolean add, boolean isApply) {
        String user = user(params);
        if (user == null) {
            return BackendServer.fail(-101);
        }
        long jobId = (long) parse(params.get("jobid"));
        if (job(jobId) == null) {
            return BackendServer.fail(-201);
        }
        Set<Long> ids = sets.computeIfAbsent(user, k -> new LinkedHashSet<Long>());
        if (!add) {
            ids.remove(jobId);
            return BackendServer.ok("");
        }
        if (!ids.add(jobId) && isApply) {
            return BackendServer.fail(-207);
        }
        if (isApply) {
            server.message.addApplication(user, job(jobId));
        }
        return BackendServer.ok(isApply ? idList(applied, user) : favoriteList(user));
    }

    private synchronized List<String> idList(Map<String, Set<Long>> sets, String user) {
        List<String> ids = new ArrayList<String>();
        for (Long id : sets.getOrDefault(user, new LinkedHashSet<Long>())) {
            ids.add(String.valueOf(id));
        }
        return ids;
    }

    private synchronized List<Map<String, Object>> favoriteList(String user) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Long id : favorites.getOrDefault(user, new LinkedHashSet<Long>())) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("id", String.valueOf(id));
            item.put("jobname", job(id).get("jobname").getAsString());
            list.add(item);
        }
        return list;
    }

    /** Joins the group of a job the user applied to. */
    private synchronized BackendServer.Reply joinGroup(Map<String, String> params) {
        String user = user(params);
        if (user == null) {
            return BackendServer.fail(-101);
        }
        String group = params.get("groupid");
        long jobId = group != null && group.startsWith("g") ? (long) parse(group.substring(1)) : 0;
        if (!applied.getOrDefault(user, new LinkedHashSet<Long>()).contains(jobId)) {
            return BackendServer.fail(-208);
        }
        server.message.addMember(group, user);
        return BackendServer.ok("");
    }

    private synchronized List<Map<String, Object>> groupList(String user) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (String groupId : server.message.groupsOf(user)) {
            long id = (long) parse(groupId.substring(1));
            Map<String, Object> group = new LinkedHashMap<String, Object>();
            group.put("hx_groupid", groupId);
            group.put("jobid", id);
            group.put("hx_groupname", job(id).get("jobname").getAsString());
            group.put("endInterviewTime", job(id).get("endInterviewTime").getAsLong());
            list.add(group);
        }
        return list;
    }

    /** The jobs a user (phone) applied to. */
    public synchronized Set<Long> appliedBy(String phone) {
        return new LinkedHashSet<Long>(applied.getOrDefault(phone, new LinkedHashSet<Long>()));
    }

    /** The jobs a user (phone) favours. */
    public synchronized Set<Long> favoritesOf(String phone) {
        return new LinkedHashSet<Long>(favorites.getOrDefault(phone, new LinkedHashSet<Long>()));
    }

    /** Records an application, as if made earlier. */
    public synchronized void apply(String phone, long jobId) {
        applied.computeIfAbsent(phone, k -> new LinkedHashSet<Long>()).add(jobId);
    }
}
