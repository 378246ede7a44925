package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: banners, prefectures, cities, the job lists (the catalogue's "chance" jobs, by
 * city, category, district, filter and order, ten a page) and the detail of any catalogue job.
 */
public class ChanceHandlers {
    private final BackendServer server;
    private final JsonObject data;

    ChanceHandlers(BackendServer server) {
        this.server = server;
        data = server.seed.getAsJsonObject("chance");
        server.route("getHomeBanner", params -> BackendServer.ok(data.get("banners")));
        server.route("getHomePrefecture", params -> BackendServer.ok(data.get("prefectures")));
        server.route("getCityList", params -> BackendServer.ok(data.get("cities")));
        server.route("getNewJobList", params -> {
            JsonObject page = new JsonObject();
            page.add("list", jobs(params));
            return BackendServer.ok(page);
        });
        server.route("getJobDetail", params -> {
            JsonObject job = server.jobs.get(Long.valueOf(or(params.get("jobid"), "0")));
            return job == null ? BackendServer.fail(-201) : BackendServer.ok(item(job));
        });
    }

    /** A catalogue job as the job lists and the detail show it. */
    private static JsonObject item(JsonObject job) {
        return BackendServer.withJob(new JsonObject(), job, "id", "jobName=jobname", "companyName=companyname",
                "companyAlias", "salary", "description", "distance", "logoUrl", "district", "tags=welfare");
    }

    private JsonArray jobs(Map<String, String> params) {
        String city = or(params.get("cityid"), "1");
        String cate = or(params.get("cateid"), "-1");
        String district = or(params.get("citylv2"), "");
        String filter = or(params.get("filter"), "4");
        String intention = or(params.get("expectcate"), "");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject job : server.jobsOf("chance")) {
            if (!city.equals(job.get("city").getAsString())
                    || (!"-1".equals(cate) && !cate.equals(job.get("cate").getAsString()))
                    || (!intention.isEmpty() && !intention.equals(job.get("cate").getAsString()))
                    || (!district.isEmpty() && !district.equals(job.get("district").getAsString()))
                    || (!"4".equals(filter) && !job.getAsJsonArray("types").toString().contains("\"" + filter + "\""))) {
                continue;
            }
            found.add(job);
        }
        String order = or(params.get("order"), "0");
        if ("1".equals(order)) {
            Collections.sort(found, Comparator.comparingInt((JsonObject j) -> -j.get("salary").getAsInt()));
        } else if ("3".equals(order)) {
            Collections.sort(found, Comparator.comparingDouble((JsonObject j) -> j.get("distance").getAsDouble()));
        }
        int pageNo = Integer.parseInt(or(params.get("pageno"), "1"));
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * 10; i < Math.min(found.size(), pageNo * 10); i++) {
            list.add(item(found.get(i)));
        }
        return list;
    }

    private static String or(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }
}
