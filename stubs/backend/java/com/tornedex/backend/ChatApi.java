/*
 * Chat area of the backend stand-in. The app's endpoints: doctors (queryDoctorList,
 * queryDoctorDetail), chat history (historyMessage), data permissions (detectPermissionQuery,
 * detectPermissionSet) and friend notifications (friendNotifyEvent, friendNotifyList). And the IM
 * server that the JMessage client stand-in talks to (im/...; its files at /download/): sign-in with the app session's token
 * or a doctor's password, users, friends and invitations, text, voice and picture messages, and
 * each session's queued events, fetched by polling. A second sign-in of the same user ends the
 * first session. A doctor's invitations and answers are recorded for friendNotifyList, as the
 * doctors' own app reports them. State lives here, so a test can act as a doctor through these
 * same methods.
 */
package com.tornedex.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ChatApi {
    static final String[] PERMISSION_TYPES = {"GLU", "UA", "BF", "HGB", "BP", "UC", "GUT"};
    static final String NOT_OPEN = "1";

    private final Backend backend;
    public final Map<String, JSONObject> doctors = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> permissions = new HashMap<>();
    private final List<JSONObject> notifications = new ArrayList<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> nicknames = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> current = new HashMap<>();
    private final Map<String, List<JSONObject>> inbox = new HashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, Set<String>> invitations = new HashMap<>();
    public final List<JSONObject> messages = new ArrayList<>();

    public ChatApi(Backend b) throws JSONException {
        backend = b;
        doctor("doctor01", "张明", "主任医师", "内分泌科", "市第一人民医院", "从事内分泌临床工作二十年", "糖尿病、甲状腺疾病");
        doctor("doctor02", "李华", "副主任医师", "心血管内科", "市中心医院", "擅长高血压的长期管理", "高血压、冠心病");
        doctor("doctor03", "王芳", "主治医师", "肾内科", "省人民医院", "关注慢性肾病与痛风", "高尿酸血症、痛风");

        b.on("queryDoctorList", call -> {
            call.user();
            String keyword = call.params.optString("keyword");
            JSONArray list = new JSONArray();
            for (JSONObject d : doctors.values()) {
                if (keyword.isEmpty() || d.toString().contains(keyword)) list.put(d);
            }
            return page(list, call.params.optInt("page", 1), call.params.optInt("limit", 20));
        });
        b.on("queryDoctorDetail", call -> {
            call.user();
            JSONObject d = doctors.get(call.params.optString("username"));
            if (d == null) throw new Backend.ApiError("没有这位医生");
            return d;
        });
        b.on("historyMessage", call -> history(imName(call.user()), call.params));
        b.on("detectPermissionQuery", call -> {
            Map<String, String> mine = permissions.getOrDefault(call.user(), new HashMap<>());
            JSONArray list = new JSONArray();
            for (String type : PERMISSION_TYPES) list.put(json("type", type, "isOpen", mine.getOrDefault(type, NOT_OPEN)));
            return json("list", list);
        });
        b.on("detectPermissionSet", call -> {
            Map<String, String> mine = permissions.computeIfAbsent(call.user(), k -> new HashMap<>());
            JSONArray list = call.params.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                mine.put(list.getJSONObject(i).getString("type"), list.getJSONObject(i).getString("isOpen"));
            }
            return json();
        });
        b.on("friendNotifyEvent", call -> {
            friendNotify(imName(call.user()), call.params.getString("type"), call.params.getString("targetUsername"), call.params.optString("reason"));
            return json();
        });
        b.on("friendNotifyList", call -> friendNotifyList(imName(call.user())));

        b.on("im/login", call -> {
            String user = call.params.getString("username");
            return json("sid", login(user, call.params.getString("password")), "nickname", nicknames.get(user));
        });
        b.on("im/logout", call -> {
            logout(me(call));
            return json();
        });
        b.on("im/poll", call -> poll(call.params.optString("sid")));
        b.on("im/user", call -> {
            String user = call.params.getString("username");
            if (!nicknames.containsKey(user)) throw new Backend.ApiError(898002, "user not exist");
            return json("username", user, "nickname", nicknames.get(user));
        });
        b.on("im/send", call -> {
            String data = call.params.optString("media", null);
            return send(me(call), call.params.getString("to"), call.params.getString("type"), call.params.optString("text", null),
                    data == null ? null : Base64.getDecoder().decode(data), call.params.optInt("duration"), call.params.optBoolean("needReceipt"));
        });
        b.on("im/read", call -> {
            read(me(call), call.params.getLong("msgId"));
            return json();
        });
        b.on("im/friends", call -> {
            JSONArray list = new JSONArray();
            for (String f : friends.getOrDefault(me(call), new LinkedHashSet<>())) list.put(json("username", f, "nickname", nicknames.get(f)));
            return list;
        });
        b.on("im/invite", call -> {
            invite(me(call), call.params.getString("user"), call.params.optString("reason"));
            return json();
        });
        b.on("im/accept", call -> {
            answer(me(call), call.params.getString("user"), true);
            return json();
        });
        b.on("im/decline", call -> {
            answer(me(call), call.params.getString("user"), false);
            return json();
        });
    }

    private void doctor(String username, String realName, String title, String department, String hospital,
                        String introduce, String expertise) throws JSONException {
        doctors.put(username, json("username", username, "realName", realName, "title", title, "department", department,
                "hospital", hospital, "userPic", "", "introduce", introduce, "expertise", expertise));
        passwords.put(username, "doctor");
        nicknames.put(username, realName);
    }

    // ---- the app's endpoints ----

    private JSONObject history(String me, JSONObject p) throws Backend.ApiError, JSONException {
        long end;
        try {
            end = new SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.US).parse(p.getString("endTime")).getTime();
        } catch (ParseException e) {
            throw new Backend.ApiError("endTime must be yyyyMMddHHmmss.SSS");
        }
        String other = p.getString("targetUsername");
        JSONArray list = new JSONArray();
        synchronized (this) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                JSONObject m = messages.get(i);
                boolean between = m.getString("from").equals(me) && m.getString("to").equals(other)
                        || m.getString("from").equals(other) && m.getString("to").equals(me);
                if (between && m.getLong("createTime") <= end) list.put(original(m));
            }
        }
        return page(list, p.optInt("page", 1), p.optInt("limit", 20));
    }

    /** A stored message as history gives it, media as a url. */
    private JSONObject original(JSONObject m) throws JSONException {
        JSONObject o = json("msgId", m.getLong("msgId"), "fromId", m.getString("from"),
                "msgType", m.getString("type"), "text", m.optString("text", null), "duration", m.optInt("duration"),
                "createTime", new SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.US).format(m.getLong("createTime")) + "000");
        if (m.has("mediaId")) o.put("mediaUrl", backend.baseUrl() + "/download/" + m.getString("mediaId"));
        return o;
    }

    private static JSONObject page(JSONArray all, int page, int limit) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * limit; i < all.length() && list.length() < limit; i++) list.put(all.get(i));
        return json("list", list, "total", all.length());
    }

    /** "invited" records an invitation from me; "accepted"/"declined" answer the one target sent me. */
    public synchronized void friendNotify(String me, String type, String target, String reason) throws JSONException {
        if (type.equals("invited")) {
            notifications.removeIf(n -> n.optString("inviter").equals(me) && n.optString("invitee").equals(target));
            notifications.add(json("inviter", me, "invitee", target, "type", type, "reason", reason));
            return;
        }
        for (JSONObject n : notifications) {
            if (n.getString("inviter").equals(target) && n.getString("invitee").equals(me)) n.put("type", type);
        }
    }

    private synchronized JSONObject friendNotifyList(String me) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = notifications.size() - 1; i >= 0; i--) {
            JSONObject n = notifications.get(i);
            boolean received = n.getString("invitee").equals(me);
            if (!received && !n.getString("inviter").equals(me)) continue;
            String other = received ? n.getString("inviter") : n.getString("invitee");
            JSONObject doctor = doctors.get(other);
            list.put(json("username", other, "nickname", nicknames.getOrDefault(other, other),
                    "userPic", doctor == null ? "" : doctor.getString("userPic"), "reason", n.getString("reason"),
                    "type", n.getString("type"), "received", received));
        }
        return json("list", list);
    }

    // ---- the IM server ----

    /** The password is a doctor's own, or the token of the user's app session. */
    public synchronized String login(String user, String password) throws Backend.ApiError {
        boolean ok = password.equals(passwords.get(user)) || user.equals(imName(backend.sessions.get(password)));
        if (!ok) throw new Backend.ApiError(801003, "wrong user name or password");
        nicknames.putIfAbsent(user, "");
        String sid = UUID.randomUUID().toString();
        sessions.put(sid, user);
        current.put(user, sid);
        return sid;
    }

    /** An account's IM user name: UserApi's sign-in answers username "u" + userNo. */
    static String imName(String userNo) {
        return userNo == null ? null : "u" + userNo;
    }

    private synchronized String me(Backend.Call call) throws Backend.ApiError {
        String sid = call.params.optString("sid");
        String user = sessions.get(sid);
        if (user == null || !sid.equals(current.get(user))) throw new Backend.ApiError(871300, "not logged in");
        return user;
    }

    public synchronized void logout(String user) {
        current.remove(user);
    }

    /** The session's waiting events; a session that another sign-in replaced gets "logout" once. */
    private synchronized JSONArray poll(String sid) throws Backend.ApiError, JSONException {
        String user = sessions.get(sid);
        if (user == null) throw new Backend.ApiError(871300, "not logged in");
        JSONArray events = new JSONArray();
        if (!sid.equals(current.get(user))) {
            sessions.remove(sid);
            if (current.containsKey(user)) events.put(json("type", "logout"));
            return events;
        }
        List<JSONObject> waiting = inbox.remove(user);
        if (waiting != null) for (JSONObject e : waiting) events.put(e);
        return events;
    }

    /** Queues an event for the user; one queued while signed out is marked offline. */
    private void push(String user, JSONObject event) throws JSONException {
        event.put("offline", !current.containsKey(user));
        inbox.computeIfAbsent(user, k -> new ArrayList<>()).add(event);
    }

    public synchronized JSONObject send(String from, String to, String type, String text, byte[] data, int duration,
                                        boolean needReceipt) throws Backend.ApiError, JSONException {
        if (!nicknames.containsKey(to)) throw new Backend.ApiError(898002, "user not exist");
        JSONObject m = json("msgId", messages.size() + 1L, "from", from, "fromName", nicknames.get(from), "to", to,
                "toName", nicknames.get(to), "type", type, "text", text, "duration", duration,
                "createTime", System.currentTimeMillis(), "needReceipt", needReceipt, "read", false);
        if (data != null) {
            String id = "im" + m.getLong("msgId");
            backend.store(id, data);
            m.put("mediaId", id);
        }
        messages.add(m);
        push(to, json("type", "message", "message", new JSONObject(m.toString())));
        return m;
    }

    public synchronized void read(String me, long msgId) throws JSONException {
        if (msgId < 1 || msgId > messages.size()) return;
        JSONObject m = messages.get((int) msgId - 1);
        if (!m.getString("to").equals(me) || m.getBoolean("read")) return;
        m.put("read", true);
        if (m.getBoolean("needReceipt")) push(m.getString("from"), json("type", "receipt", "msgId", msgId));
    }

    public synchronized void invite(String from, String to, String reason) throws Backend.ApiError, JSONException {
        if (!nicknames.containsKey(to)) throw new Backend.ApiError(898002, "user not exist");
        if (friends.getOrDefault(from, new LinkedHashSet<>()).contains(to)) throw new Backend.ApiError(805002, "already friends");
        invitations.computeIfAbsent(to, k -> new LinkedHashSet<>()).add(from);
        push(to, json("type", "contact", "event", "invite_received", "from", from, "reason", reason));
        if (doctors.containsKey(from)) friendNotify(from, "invited", to, reason); // as the doctor's own app reports it
    }

    public synchronized void answer(String me, String inviter, boolean accept) throws Backend.ApiError, JSONException {
        if (!invitations.getOrDefault(me, new LinkedHashSet<>()).remove(inviter)) {
            throw new Backend.ApiError(805001, "no invitation from " + inviter);
        }
        if (accept) {
            friends.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(inviter);
            friends.computeIfAbsent(inviter, k -> new LinkedHashSet<>()).add(me);
        }
        push(inviter, json("type", "contact", "event", accept ? "invite_accepted" : "invite_declined", "from", me));
        if (doctors.containsKey(me)) friendNotify(me, accept ? "accepted" : "declined", inviter, "");
    }

    static JSONObject json(Object... keysAndValues) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }
}
