package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in: posts, comments and likes. Posts come from the seed ("circle.posts"); each
 * post keeps its comments (newest first) and the users (phones) that like it. Commenting and
 * liking need a logged-in token (-101 otherwise); a comment over 100 characters gives -102.
 */
public class CircleHandlers {
    private final BackendServer server;
    private final Map<String, JsonObject> posts = new LinkedHashMap<String, JsonObject>();
    private final Map<String, List<Map<String, Object>>> comments = new HashMap<String, List<Map<String, Object>>>();
    private final Map<String, Set<String>> likes = new HashMap<String, Set<String>>();

    CircleHandlers(final BackendServer server) {
        this.server = server;
        JsonObject seed = server.seed.getAsJsonObject("circle");
        JsonArray seeded = seed.has("posts") ? seed.getAsJsonArray("posts") : new JsonArray();
        for (JsonElement e : seeded) {
            JsonObject post = e.getAsJsonObject();
            String id = post.get("id").getAsString();
            posts.put(id, post);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            if (post.has("comments")) {
                for (JsonElement c : post.getAsJsonArray("comments")) {
                    list.add(new Gson().fromJson(c, Map.class));
                }
            }
            comments.put(id, list);
            Set<String> likers = new LinkedHashSet<String>();
            if (post.has("likedBy")) {
                for (JsonElement l : post.getAsJsonArray("likedBy")) {
                    likers.add(l.getAsString());
                }
            }
            likes.put(id, likers);
        }
        server.route("getDynamicDetail", new BackendServer.Route() {
            @Override
            public BackendServer.Reply handle(Map<String, String> params) {
                JsonObject post = posts.get(params.get("newsid"));
                if (post == null) {
                    return BackendServer.ok(null);
                }
                return BackendServer.ok(detail(post, server.login.phoneOf(params.get("tok"))));
            }
        });
        server.route("getTopicDynamic", new BackendServer.Route() {
            @Override
            public BackendServer.Reply handle(Map<String, String> params) {
                String phone = server.login.phoneOf(params.get("tok"));
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (JsonObject post : posts.values()) {
                    if (post.get("topicid").getAsString().equals(params.get("topicid"))) {
                        list.add(item(post, phone));
                    }
                }
                return BackendServer.ok(list);
            }
        });
        server.route("setComment", new BackendServer.Route() {
            @Override
            public BackendServer.Reply handle(Map<String, String> params) {
                String phone = server.login.phoneOf(params.get("tok"));
                List<Map<String, Object>> list = comments.get(params.get("newsid"));
                if (phone == null) {
                    return BackendServer.fail(-101);
                }
                if (list == null) {
                    return BackendServer.fail(-1);
                }
                String content = params.get("content");
                if (content == null || content.length() > 100) {
                    return BackendServer.fail(-102);
                }
                Map<String, Object> comment = new HashMap<String, Object>();
                comment.put("nickname", "u" + phone);
                comment.put("content", content);
                comment.put("addtime", String.valueOf(System.currentTimeMillis()));
                synchronized (list) {
                    list.add(0, comment);
                }
                return BackendServer.ok("");
            }
        });
        server.route("addLike", new LikeRoute(true));
        server.route("removeLike", new LikeRoute(false));
    }

    private class LikeRoute implements BackendServer.Route {
        final boolean add;

        LikeRoute(boolean add) {
            this.add = add;
        }

        @Override
        public BackendServer.Reply handle(Map<String, String> params) {
            String phone = server.login.phoneOf(params.get("tok"));
            Set<String> likers = likes.get(params.get("newsid"));
            if (phone == null) {
                return BackendServer.fail(-101);
            }
            if (likers == null) {
                return BackendServer.fail(-1);
            }
            synchronized (likers) {
                if (add) {
                    likers.add(phone);
                } else {
                    likers.remove(phone);
                }
            }
            return BackendServer.ok("");
        }
    }

    /** How many users like the post. */
    public int likeCount(String newsId) {
        return likes.get(newsId).size();
    }

    /** The post's comments, newest first. */
    public List<Map<String, Object>> commentsOf(String newsId) {
        return comments.get(newsId);
    }

    private Map<String, Object> common(JsonObject post) {
        Map<String, Object> m = new HashMap<String, Object>();
        for (String key : new String[] { "content", "nickname", "userphoto", "addtime", "currentplacename",
                "industryname", "dist", "scannum" }) {
            m.put(key, post.get(key).getAsString());
        }
        m.put("photo", new Gson().fromJson(post.get("photo"), List.class));
        m.put("commentnum", String.valueOf(comments.get(post.get("id").getAsString()).size()));
        return m;
    }

    private Map<String, Object> detail(JsonObject post, String phone) {
        String id = post.get("id").getAsString();
        Map<String, Object> m = common(post);
        m.put("topicid", post.get("topicid").getAsString());
        m.put("topicname", post.get("topicname").getAsString());
        m.put("sex", post.get("sex").getAsString());
        m.put("age", post.get("age").getAsString());
        m.put("likenum", String.valueOf(likes.get(id).size()));
        m.put("islike", String.valueOf(likes.get(id).contains(phone)));
        m.put("interact", comments.get(id));
        return m;
    }

    private Map<String, Object> item(JsonObject post, String phone) {
        String id = post.get("id").getAsString();
        Map<String, Object> m = common(post);
        m.put("id", post.get("id").getAsLong());
        m.put("sex", post.get("sex").getAsInt());
        m.put("age", post.get("age").getAsInt());
        m.put("likenum", likes.get(id).size());
        m.put("islike", likes.get(id).contains(phone));
        return m;
    }
}
