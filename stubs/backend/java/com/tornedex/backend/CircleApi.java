/*
 * The community circle's endpoints of the backend stand-in: topics, posts, comments, likes,
 * collections, follows, blacklists, shielded posts and comments, and reports, kept in memory.
 * Accounts and their names and pictures come from UserApi.
 */
package com.tornedex.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class CircleApi {
    static class Post {
        String id, userNo, title, content, typeNo, createTime, state = "已发布";
        List<String> imgs = new ArrayList<>();
        int viewNum;
    }

    static class Comment {
        String id, postId, userNo, content, createTime;
    }

    final Backend backend;
    final Map<String, String[]> topics = new LinkedHashMap<>(); // typeNo -> {typeName, toLoad}
    final List<Post> posts = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final Set<String> likes = new LinkedHashSet<>();        // userNo|postId
    final Set<String> collections = new LinkedHashSet<>();  // userNo|postId
    final Set<String> shielded = new LinkedHashSet<>();     // userNo|postId or userNo|c:commentId
    final Map<String, Set<String>> follows = new LinkedHashMap<>();
    final Map<String, Set<String>> blacklists = new LinkedHashMap<>();
    final List<JSONObject> reports = new ArrayList<>();
    private int nextId = 1;

    public CircleApi(Backend b) {
        backend = b;
        topics.put("T1", new String[] {"健康饮食", ""});
        topics.put("T2", new String[] {"运动健身", ""});
        topics.put("T3", new String[] {"慢病管理", ""});

        b.on("bbsType", call -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String[]> t : topics.entrySet()) {
                int likeNum = 0, viewNum = 0;
                for (Post p : posts) {
                    if (!t.getKey().equals(p.typeNo)) continue;
                    likeNum += count(likes, p.id);
                    viewNum += p.viewNum;
                }
                list.put(new JSONObject().put("typeNo", t.getKey()).put("typeName", t.getValue()[0])
                        .put("toLoad", t.getValue()[1]).put("likeNum", likeNum).put("viewNum", viewNum));
            }
            return new JSONObject().put("list", list);
        });
        b.on("bbsArticleList", call -> {
            JSONObject q = call.params;
            String me = viewer(call);
            return page(call, posts(me, p -> (q.optString("typeNo").isEmpty() || q.optString("typeNo").equals(p.typeNo))
                    && (q.optString("daRenNo").isEmpty() || q.optString("daRenNo").equals(p.userNo))
                    && (q.optString("key").isEmpty() || p.title.contains(q.optString("key")) || p.content.contains(q.optString("key")))));
        });
        b.on("bbsAttentionArticleList", call -> {
            String me = call.user();
            return page(call, posts(me, p -> set(follows, me).contains(p.userNo)));
        });
        b.on("bbsDaRenArticleList", call -> {
            String me = viewer(call);
            List<JSONObject> daren = new ArrayList<>();
            for (String userNo : authors()) {
                if (me != null && set(blacklists, me).contains(userNo)) continue;
                JSONArray articles = new JSONArray();
                for (JSONObject p : posts(me, p -> p.userNo.equals(userNo))) articles.put(p);
                JSONObject person = person(userNo);
                daren.add(new JSONObject().put("userNo", userNo).put("nickName", person.optString("nickName"))
                        .put("userPic", person.optString("userPic")).put("label", "")
                        .put("isAttention", me != null && set(follows, me).contains(userNo) ? 0 : 1)
                        .put("articleList", new JSONObject().put("list", articles)));
            }
            return page(call, daren);
        });
        b.on("bbsArticleDetail", call -> {
            String me = viewer(call);
            Post p = post(call.params.optString("id"));
            p.viewNum++;
            JSONObject o = json(p, me);
            o.put("content", p.content).put("state", p.state).put("viewNum", p.viewNum)
                    .put("typeName", topics.containsKey(p.typeNo) ? topics.get(p.typeNo)[0] : "")
                    .put("imgList", new JSONArray(p.imgs))
                    .put("isAttention", me != null && set(follows, me).contains(p.userNo) ? 0 : 1);
            return o;
        });
        b.on("addBbsArticle", call -> {
            String me = call.user();
            JSONObject q = call.params;
            if (q.optString("content").trim().isEmpty()) throw new Backend.ApiError("请输入内容");
            if (!topics.containsKey(q.optString("typeNo"))) throw new Backend.ApiError("请选择话题");
            Post p = new Post();
            p.id = String.valueOf(nextId++);
            p.userNo = me;
            p.title = q.optString("title");
            p.content = q.optString("content");
            p.typeNo = q.optString("typeNo");
            p.createTime = now();
            JSONArray imgs = q.optJSONArray("imgList");
            for (int i = 0; imgs != null && i < imgs.length(); i++) p.imgs.add(imgs.getString(i));
            posts.add(0, p);
            return new JSONObject().put("id", p.id);
        });
        b.on("myArticleList", call -> {
            String me = call.user();
            return page(call, posts(me, p -> p.userNo.equals(me)));
        });
        b.on("likeArticle", call -> mark(likes, call, true));
        b.on("cancelLikeArticle", call -> mark(likes, call, false));
        b.on("collectArticle", call -> mark(collections, call, true));
        b.on("cancelCollectArticle", call -> mark(collections, call, false));
        b.on("shieldArticle", call -> mark(shielded, call, true));
        b.on("collectArticleList", call -> {
            String me = call.user();
            return page(call, posts(me, p -> collections.contains(me + "|" + p.id)));
        });
        b.on("bbsCommentList", call -> {
            String me = viewer(call);
            String postId = call.params.optString("id");
            List<JSONObject> list = new ArrayList<>();
            for (Comment c : comments) {
                if (!c.postId.equals(postId) || hidden(me, c.userNo) || shielded.contains(me + "|c:" + c.id)) continue;
                JSONObject person = person(c.userNo);
                list.add(new JSONObject().put("id", c.id).put("userNo", c.userNo).put("content", c.content)
                        .put("nickName", person.optString("nickName")).put("userPic", person.optString("userPic"))
                        .put("createTime", c.createTime));
            }
            return page(call, list);
        });
        b.on("addBbsComment", call -> {
            String me = call.user();
            Post p = post(call.params.optString("id"));
            if (call.params.optString("content").trim().isEmpty()) throw new Backend.ApiError("请输入要发表的内容");
            Comment c = new Comment();
            c.id = String.valueOf(nextId++);
            c.postId = p.id;
            c.userNo = me;
            c.content = call.params.optString("content").trim();
            c.createTime = now();
            comments.add(0, c);
            return new JSONObject().put("id", c.id);
        });
        b.on("shieldComment", call -> {
            shielded.add(call.user() + "|c:" + call.params.optString("id"));
            return new JSONObject();
        });
        b.on("attentionUser", call -> follow(follows, call, true));
        b.on("cancelAttentionUser", call -> follow(follows, call, false));
        b.on("addBlacklist", call -> follow(blacklists, call, true));
        b.on("cancelBlacklist", call -> follow(blacklists, call, false));
        b.on("myAttentionList", call -> page(call, people(set(follows, call.user()))));
        b.on("myBlacklist", call -> page(call, people(set(blacklists, call.user()))));
        b.on("userDetail", call -> {
            String userNo = call.params.optString("userNo");
            JSONObject person = person(userNo);
            int articleNum = 0, likeNum = 0, fans = 0;
            for (Post p : posts) {
                if (!p.userNo.equals(userNo)) continue;
                articleNum++;
                likeNum += count(likes, p.id);
            }
            for (Set<String> s : follows.values()) if (s.contains(userNo)) fans++;
            return new JSONObject().put("userPic", person.optString("userPic")).put("articleNum", articleNum)
                    .put("attentions", fans).put("articleLikeNum", likeNum);
        });
        b.on("searchUser", call -> {
            String me = call.user();
            String key = call.params.optString("keyWord").trim();
            int skip = Math.max(1, call.params.optInt("page", 1)) - 1; // page N is the N-th user found
            for (UserApi.Account account : backend.api(UserApi.class).accounts()) {
                String userNo = account.userNo;
                JSONObject person = account.info;
                if (key.isEmpty() || !person.optString("nickName").contains(key) || skip-- > 0) continue;
                return new JSONObject().put("userNo", userNo).put("nickName", person.optString("nickName"))
                        .put("userPic", person.optString("userPic")).put("isAttention", set(follows, me).contains(userNo) ? 0 : 1);
            }
            throw new Backend.ApiError("没有找到该用户");
        });
        b.on("queryAdviceSubType", call -> {
            String[] names = "2".equals(call.params.optString("type"))
                    ? new String[] {"垃圾广告", "辱骂攻击", "色情低俗", "其他"}
                    : new String[] {"垃圾广告", "虚假信息", "色情低俗", "侵权抄袭", "其他"};
            JSONArray list = new JSONArray();
            for (int i = 0; i < names.length; i++) list.put(new JSONObject().put("code", String.valueOf(i + 1)).put("name", names[i]));
            return new JSONObject().put("list", list);
        });
        b.on("addBbsAdvice", call -> {
            JSONObject report = new JSONObject(call.params.toString()).put("userNo", call.user()).put("createTime", now());
            if (report.optString("subType").isEmpty() || report.optString("id").isEmpty()) throw new Backend.ApiError("请选择举报类型");
            reports.add(report);
            Backend.log("report " + report);
            return new JSONObject();
        });
    }

    /** The signed-in account, or null when the request has no valid session (lists are public). */
    private String viewer(Backend.Call call) {
        return call.token == null ? null : backend.sessions.get(call.token);
    }

    private boolean hidden(String me, String author) {
        return me != null && set(blacklists, me).contains(author);
    }

    private List<JSONObject> posts(String me, Predicate<Post> filter) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (Post p : posts) {
            if (filter.test(p) && !hidden(me, p.userNo) && !shielded.contains(me + "|" + p.id)) list.add(json(p, me));
        }
        return list;
    }

    private JSONObject json(Post p, String me) throws JSONException {
        JSONObject person = person(p.userNo);
        int commentNum = 0;
        for (Comment c : comments) if (c.postId.equals(p.id)) commentNum++;
        return new JSONObject().put("id", p.id).put("title", p.title).put("content", p.content).put("userNo", p.userNo)
                .put("nickName", person.optString("nickName")).put("userPic", person.optString("userPic"))
                .put("netToLoad", p.imgs.isEmpty() ? "" : p.imgs.get(0)).put("createTime", p.createTime)
                .put("likeNum", count(likes, p.id)).put("commentNum", commentNum).put("state", p.state)
                .put("isLike", likes.contains(me + "|" + p.id) ? 0 : 1)
                .put("isCollect", collections.contains(me + "|" + p.id) ? 0 : 1);
    }

    private JSONObject page(Backend.Call call, List<JSONObject> all) throws JSONException {
        int page = Math.max(1, call.params.optInt("page", 1)), limit = call.params.optInt("limit", 20);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) list.put(all.get(i));
        return new JSONObject().put("list", list).put("total", all.size());
    }

    private List<JSONObject> people(Set<String> userNos) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (String userNo : userNos) {
            JSONObject person = person(userNo);
            list.add(new JSONObject().put("toUserNo", userNo).put("nickName", person.optString("nickName"))
                    .put("userPic", person.optString("userPic")));
        }
        return list;
    }

    private Post post(String id) throws Backend.ApiError {
        for (Post p : posts) if (p.id.equals(id)) return p;
        throw new Backend.ApiError("帖子不存在");
    }

    private Object mark(Set<String> marks, Backend.Call call, boolean on) throws Backend.ApiError {
        String key = call.user() + "|" + post(call.params.optString("id")).id;
        if (on) marks.add(key);
        else marks.remove(key);
        return new JSONObject();
    }

    private Object follow(Map<String, Set<String>> relation, Backend.Call call, boolean on) throws Backend.ApiError {
        String me = call.user(), other = call.params.optString("toUserNo");
        if (on && me.equals(other)) throw new Backend.ApiError("不能对自己操作");
        if (on && backend.api(UserApi.class).account(other) == null) throw new Backend.ApiError("用户不存在");
        if (on) set(relation, me).add(other);
        else set(relation, me).remove(other);
        return new JSONObject();
    }

    /** Authors of posts, most liked first. */
    private List<String> authors() {
        Map<String, Integer> score = new LinkedHashMap<>();
        for (Post p : posts) score.merge(p.userNo, count(likes, p.id), Integer::sum);
        List<String> list = new ArrayList<>(score.keySet());
        list.sort((a, c) -> score.get(c) - score.get(a));
        return list;
    }

    private static int count(Set<String> marks, String postId) {
        int n = 0;
        for (String m : marks) if (m.endsWith("|" + postId)) n++;
        return n;
    }

    private static Set<String> set(Map<String, Set<String>> relation, String userNo) {
        return relation.computeIfAbsent(userNo, k -> new LinkedHashSet<>());
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /** An account's profile (nickName, userPic...) from UserApi; empty once the account is gone. */
    private JSONObject person(String userNo) {
        UserApi.Account account = backend.api(UserApi.class).account(userNo);
        return account == null ? new JSONObject() : account.info;
    }
}
