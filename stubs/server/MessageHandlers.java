package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Backend stand-in: applications, processes and chat groups. A user's processes are listed by kind
 * ("apply", "interview", "done"); a process and an interview answer their job's catalogue data;
 * recommended jobs are the catalogue's other jobs of the process's category; leaving a group drops
 * the user from its members.
 */
public class MessageHandlers {
    private final BackendServer server;
    private final JsonArray processes;
    private final JsonObject groups;
    private final JsonArray interviews;

    MessageHandlers(BackendServer server) {
        this.server = server;
        JsonObject seed = server.seed.getAsJsonObject("messages");
        processes = seed.getAsJsonArray("processes");
        groups = seed.getAsJsonObject("groups");
        interviews = seed.getAsJsonArray("interviews");
        // The chat server holds the seeded groups.
        EMGroupManager.getInstance().reset();
        for (String groupId : groups.keySet()) {
            mirror(groupId);
        }
        server.route("getInterviewList", new BackendServer.Route() {
            @Override
            public BackendServer.Reply handle(Map<String, String> params) {
                String phone = phoneOf(params);
                if (phone == null) {
                    return BackendServer.fail(-1);
                }
                return BackendServer.ok(interviewsOf(phone));
            }
        });
        server.route("agreeInterview", new BackendServer.Route() {
            @Override
            public BackendServer.Reply handle(Map<String, String> params) {
                JsonObject invitation = interview(params);
                if (invitation == null) {
                    return BackendServer.fail(-1);
                }
                invitation.addProperty("agreed", true);
                return BackendServer.ok("");
            }
        });
        server.route("refuseInterview", new BackendServer.Route() {
            @Override
            public BackendServer.Reply handle(Map<String, String> params) {
                JsonObject invitation = interview(params);
                if (invitation == null) {
                    return BackendServer.fail(-1);
                }
                synchronized (interviews) {
                    interviews.remove(invitation);
                }
                return BackendServer.ok("");
            }
        });
        server.route("getProcessList", new BackendServer.Route() {
            @Override
            public BackendServer.Reply handle(Map<String, String> params) {
                String phone = phoneOf(params);
                if (phone == null) {
                    return BackendServer.fail(-1);
                }
                JsonArray list = new JsonArray();
                for (JsonElement e : processes) {
                    JsonObject p = e.getAsJsonObject();
                    if (phone.equals(p.get("phone").getAsString())
                            && p.get("type").getAsString().equals(params.get("type"))) {
                        list.add(withJob(p));
                    }
                }
                return BackendServer.ok(list);
            }
        });
        server.route("getProDetail", new BackendServer.Route() {
            @Override
            public BackendServer.Reply handle(Map<String, String> params) {
                JsonObject p = process(params);
                return p == null ? BackendServer.fail(-1) : BackendServer.ok(withJob(p));
            }
        });
        server.route("getRecommendJobList", new BackendServer.Route() {
            @Override
            public BackendServer.Reply handle(Map<String, String> params) {
                JsonObject p = process(params);
                if (p == null) {
                    return BackendServer.fail(-1);
                }
                JsonObject own = server.jobs.get(p.get("infoid").getAsLong());
                JsonArray list = new JsonArray();
                for (JsonObject job : server.jobs.values()) {
                    if (job.get("cate").equals(own.get("cate")) && job != own) {
                        list.add(BackendServer.withJob(new JsonObject(), job, "id", "cate=jobname", "salary",
                                "companyname", "joblat=lat", "joblon=lon"));
                    }
                }
                return BackendServer.ok(list);
            }
        });
        server.route("leaveOutChatGroup", new BackendServer.Route() {
            @Override
            public BackendServer.Reply handle(Map<String, String> params) {
                String phone = phoneOf(params);
                JsonArray members = groups.getAsJsonArray(params.get("groupid"));
                if (phone == null || members == null) {
                    return BackendServer.fail(-1);
                }
                synchronized (groups) {
                    for (int i = members.size() - 1; i >= 0; i--) {
                        if (members.get(i).getAsString().equals(phone)) {
                            members.remove(i);
                            mirror(params.get("groupid"));
                            return BackendServer.ok("");
                        }
                    }
                }
                return BackendServer.fail(-2);
            }
        });
    }

    /** Puts a user in a job's chat group, here and on the chat server. */
    void addMember(String groupId, String phone) {
        synchronized (groups) {
            JsonArray members = groups.getAsJsonArray(groupId);
            if (members == null) {
                members = new JsonArray();
                groups.add(groupId, members);
            }
            if (!members.contains(new JsonPrimitive(phone))) {
                members.add(phone);
            }
            mirror(groupId);
        }
    }

    /** Puts a group on the chat server as it is here: its job's name and its members' chat users. */
    private void mirror(String groupId) {
        List<String> chatUsers = new ArrayList<String>();
        for (String phone : membersOf(groupId)) {
            chatUsers.add(LoginHandlers.chatUserOf(phone));
        }
        String name = server.jobs.get(Long.valueOf(groupId.substring(1))).get("jobname").getAsString();
        EMGroupManager.getInstance().putServerGroup(new EMGroup(groupId, name, chatUsers));
    }

    /** The groups a user (phone) is in. */
    List<String> groupsOf(String phone) {
        List<String> list = new ArrayList<String>();
        synchronized (groups) {
            for (String groupId : groups.keySet()) {
                if (groups.getAsJsonArray(groupId).contains(new JsonPrimitive(phone))) {
                    list.add(groupId);
                }
            }
        }
        return list;
    }

    /** Records an application to a job as the user's new "apply" process. */
    void addApplication(String phone, JsonObject job) {
        JsonObject p = new JsonObject();
        p.addProperty("phone", phone);
        p.addProperty("type", "apply");
        synchronized (processes) {
            p.addProperty("id", processes.size() + 1);
            p.addProperty("needSuggest", 1);
            p.addProperty("infoid", job.get("id").getAsString());
            p.addProperty("processupdatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
            p.addProperty("processActionName", "已报名");
            p.addProperty("processDesc", "请留意电话通知");
            p.addProperty("showIntwInfo", "0");
            p.addProperty("showCorpAddr", "0");
            processes.add(p);
        }
    }

    /** A process as it is answered: with its job's catalogue data. */
    private JsonObject withJob(JsonObject p) {
        return BackendServer.withJob(p.deepCopy(), server.jobs.get(p.get("infoid").getAsLong()), "cateid=cate",
                "cate=jobname", "companyname", "salary", "joblat=lat", "joblon=lon", "endInterviewTime");
    }

    private String phoneOf(Map<String, String> params) {
        return server.login.phoneOf(params.get("tok"));
    }

    /** The user's process with the id "procid", or null. */
    private JsonObject process(Map<String, String> params) {
        String phone = phoneOf(params);
        for (JsonElement e : processes) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("phone").getAsString().equals(phone) && p.get("id").getAsString().equals(params.get("procid"))) {
                return p;
            }
        }
        return null;
    }

    /** The user's invitation to the interview for "jobid", or null. */
    private JsonObject interview(Map<String, String> params) {
        String phone = phoneOf(params);
        synchronized (interviews) {
            for (JsonElement e : interviews) {
                JsonObject invitation = e.getAsJsonObject();
                if (invitation.get("phone").getAsString().equals(phone) && invitation.get("id").getAsString().equals(params.get("jobid"))) {
                    return invitation;
                }
            }
        }
        return null;
    }

    /** The user's interview invitations, with their jobs' catalogue data. */
    public List<JsonObject> interviewsOf(String phone) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        synchronized (interviews) {
            for (JsonElement e : interviews) {
                JsonObject interview = e.getAsJsonObject();
                if (interview.get("phone").getAsString().equals(phone)) {
                    list.add(BackendServer.withJob(interview.deepCopy(), server.jobs.get(interview.get("id").getAsLong()),
                            "jobname", "salary", "companyname", "endInterviewTime"));
                }
            }
        }
        return list;
    }

    /** The phones in a group. */
    public List<String> membersOf(String groupId) {
        List<String> list = new ArrayList<String>();
        synchronized (groups) {
            for (JsonElement e : groups.getAsJsonArray(groupId)) {
                list.add(e.getAsString());
            }
        }
        return list;
    }
}
