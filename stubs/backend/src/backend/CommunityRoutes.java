// Stand-in for the app's backend, written for tests and local runs: the health community feed, likes and comments.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The community feed (CListResp), seeded from data/community.json and kept in memory: posts pinned
 * first then newest first, each with its likes (is_like for the caller) and comments; doLike adds
 * or removes the caller's like, doComment appends a comment or a reply to one.
 */
class CommunityRoutes {
    private static final int MAX_COMMENT = 200;

    static void register(BackendServer s) {
        long start = System.currentTimeMillis() / 1000;
        List<JSONObject> posts = new ArrayList<>();
        for (Object o : s.data("community").getJSONArray("posts")) {
            JSONObject seed = (JSONObject) o;
            JSONObject p = new JSONObject(new LinkedHashMap<>(seed));
            p.put("add_time", start - seed.getLongValue("hours_ago") * 3600);
            p.put("likes", new ArrayList<>(seed.getJSONArray("likes").toJavaList(JSONObject.class)));
            List<JSONObject> comments = new ArrayList<>();
            for (JSONObject c : seed.getJSONArray("comments").toJavaList(JSONObject.class)) {
                JSONObject x = new JSONObject(new LinkedHashMap<>(c));
                x.put("id", s.ids.incrementAndGet());
                comments.add(x);
            }
            p.put("comments", comments);
            posts.add(p);
        }

        s.route("/app/normal/dynamic/getDynamicList", r -> {
            if (!"home".equals(r.param("mode", "home"))) {
                throw new ApiError(0, "列表类型不存在");
            }
            Account me = r.user();
            List<JSONObject> rows = new ArrayList<>();
            synchronized (posts) {
                posts.sort(Comparator.comparing((JSONObject p) -> p.getIntValue("is_top")).thenComparing(p -> p.getLongValue("add_time")).reversed());
                for (Object o : BackendServer.page(posts, r)) {
                    JSONObject p = (JSONObject) o;
                    JSONObject d = ContentRoutes.pick(p, "id", "name", "upic", "title");
                    d.put("content", JSON.toJSONString(p.get("content")));
                    d.put("add_time", p.getLongValue("add_time"));
                    d.put("is_top", p.getIntValue("is_top"));
                    List<JSONObject> likes = likes(p);
                    d.put("is_like", me != null && likes.stream().anyMatch(l -> l.getIntValue("mid") == me.id) ? 1 : 0);
                    d.put("like_list", likes.stream().map(l -> ContentRoutes.pick(l, "mid", "name")).collect(Collectors.toList()));
                    d.put("comment_list", comments(p).stream().map(c -> ContentRoutes.pick(c, "id", "name", "content")).collect(Collectors.toList()));
                    rows.add(d);
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("rs_list", rows);
            return d;
        });

        s.route("/app/normal/dynamic/doLike", r -> {
            Account me = r.requireUser();
            String mode = r.param("mode", "");
            synchronized (posts) {
                List<JSONObject> likes = likes(post(posts, r));
                boolean liked = likes.stream().anyMatch(l -> l.getIntValue("mid") == me.id);
                if ("add".equals(mode)) {
                    if (liked) {
                        throw new ApiError(0, "您已经点过赞了");
                    }
                    JSONObject l = new JSONObject(true);
                    l.put("mid", me.id);
                    l.put("name", me.nickname);
                    likes.add(l);
                    r.msg("点赞成功");
                } else if ("del".equals(mode)) {
                    if (!liked) {
                        throw new ApiError(0, "您还没有点赞");
                    }
                    likes.removeIf(l -> l.getIntValue("mid") == me.id);
                    r.msg("已取消点赞");
                } else {
                    throw new ApiError(0, "参数错误");
                }
            }
            return null;
        });

        s.route("/app/normal/dynamic/doComment", r -> {
            Account me = r.requireUser();
            String content = r.param("content", "").trim();
            if (content.isEmpty()) {
                throw new ApiError(0, "请输入评论内容");
            }
            if (content.length() > MAX_COMMENT) {
                throw new ApiError(0, "评论不能超过" + MAX_COMMENT + "个字");
            }
            synchronized (posts) {
                List<JSONObject> comments = comments(post(posts, r));
                String name = me.nickname;
                String replyTo = r.param("comment_id", "");
                if (!replyTo.isEmpty()) {
                    JSONObject target = comments.stream().filter(c -> replyTo.equals(c.getString("id"))).findFirst()
                            .orElseThrow(() -> new ApiError(0, "评论不存在"));
                    name += " 回复 " + target.getString("name").replaceAll(" 回复 .*$", "");
                }
                JSONObject c = new JSONObject(true);
                c.put("id", s.ids.incrementAndGet());
                c.put("mid", me.id);
                c.put("name", name);
                c.put("content", content);
                comments.add(c);
            }
            r.msg("评论成功");
            return null;
        });
    }

    private static JSONObject post(List<JSONObject> posts, Req r) throws ApiError {
        String id = r.param("dynamic_id", "");
        return posts.stream().filter(p -> id.equals(p.getString("id"))).findFirst().orElseThrow(() -> new ApiError(0, "动态不存在"));
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> likes(JSONObject p) {
        return (List<JSONObject>) p.get("likes");
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> comments(JSONObject p) {
        return (List<JSONObject>) p.get("comments");
    }
}
