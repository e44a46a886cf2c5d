/*
 * Stand-in for the JMessage (JPush IM) SDK's client, which is not served here. It talks to the IM
 * server stand-in (ChatApi in the backend stand-in) over HTTP: POST <server>/im/<op> with the
 * form field paramsMap, answered with {status, errorMsg, result}; <server> is the system property
 * "jmessage.server". It keeps the signed-in user's conversations in memory, polls the server
 * for events and hands each to the registered receivers' onEvent/onEventMainThread methods, all on
 * the main thread. A message that arrives while signed in also posts a notification; tapping it
 * gives a NotificationClickEvent. The sign-in is kept in the app's "jmessage" preferences and
 * resumed by init, as the SDK keeps it across restarts. The public members the SDK lacks (context, call, user,
 * conversation, download, markRead) are this stand-in's plumbing for its other classes.
 */
package cn.jpush.im.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.MediaContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.ContactNotifyEvent;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    private static final String TAG = "JMessageClient";
    private static final String CLICK = "cn.jpush.im.android.NOTIFICATION_CLICK";
    private static final int NETWORK_ERROR = 871310;
    public static Context context;
    private static volatile String session;
    private static UserInfo myInfo;
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private static final List<Object> receivers = new CopyOnWriteArrayList<>();
    private static final ExecutorService io = Executors.newSingleThreadExecutor();

    /** What an asynchronous call does with the server's answer, on the main thread. */
    public abstract static class Done {
        public abstract void ok(Object result) throws JSONException;

        public abstract void fail(int code, String desc);
    }

    public static void init(Context ctx) {
        if (context == ctx.getApplicationContext()) return;
        context = ctx.getApplicationContext();
        BroadcastReceiver click = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Message message = Message.fromJson(intent.getStringExtra("message"));
                if (message != null) post(new NotificationClickEvent(message));
            }
        };
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(click, new IntentFilter(CLICK), Context.RECEIVER_NOT_EXPORTED);
        else context.registerReceiver(click, new IntentFilter(CLICK));
        // like the SDK, a sign-in outlives the process
        SharedPreferences saved = saved();
        if (saved.contains("sid")) {
            myInfo = user(saved.getString("username", ""), saved.getString("nickname", ""));
            session = saved.getString("sid", null);
            poll(session);
        }
    }

    private static SharedPreferences saved() {
        return context.getSharedPreferences("jmessage", Context.MODE_PRIVATE);
    }

    public static void login(final String username, String password, final BasicCallback callback) {
        call("login", params("username", username, "password", password), new Done() {
            @Override
            public void ok(Object result) throws JSONException {
                JSONObject r = (JSONObject) result;
                synchronized (conversations) {
                    conversations.clear();
                }
                myInfo = user(username, r.optString("nickname"));
                session = r.getString("sid");
                if (context != null) saved().edit().putString("username", username)
                        .putString("nickname", r.optString("nickname")).putString("sid", session).apply();
                poll(session);
                callback.gotResult(0, "");
            }

            @Override
            public void fail(int code, String desc) {
                callback.gotResult(code, desc);
            }
        });
    }

    public static void logout() {
        final String old = session;
        session = null;
        myInfo = null;
        synchronized (conversations) {
            conversations.clear();
        }
        if (context != null) saved().edit().clear().apply();
        if (old != null) io.execute(() -> {
            try {
                request("logout", params("sid", old));
            } catch (ImError ignored) {
                // the server ends the session on its own when it cannot be told
            }
        });
    }

    public static UserInfo getMyInfo() {
        return myInfo;
    }

    /**
     * The appKey argument is ignored in this stub, unlike the SDK, where it selects the
     * application the user belongs to; every name is resolved on the one server.
     */
    public static void getUserInfo(final String username, String appKey, final GetUserInfoCallback callback) {
        call("user", params("username", username), new Done() {
            @Override
            public void ok(Object result) {
                callback.gotResult(0, "", user(username, ((JSONObject) result).optString("nickname")));
            }

            @Override
            public void fail(int code, String desc) {
                callback.gotResult(code, desc, null);
            }
        });
    }

    /**
     * Conversations are keyed by user name alone, so the appKey the SDK uses to tell apart
     * same-named users of other applications is ignored here.
     */
    public static Conversation getSingleConversation(String username, String appKey) {
        synchronized (conversations) {
            return conversations.get(username);
        }
    }

    /** Newest activity first. */
    public static List<Conversation> getConversationList() {
        List<Conversation> list;
        synchronized (conversations) {
            list = new ArrayList<>(conversations.values());
        }
        Collections.sort(list, (a, b) -> Long.compare(time(b), time(a)));
        return list;
    }

    private static long time(Conversation c) {
        Message latest = c.getLatestMessage();
        return latest == null ? 0 : latest.getCreateTime();
    }

    public static void sendMessage(Message message) {
        sendMessage(message, null);
    }

    /**
     * Only the read-receipt flag of the options is read in this stub; the SDK's other sending
     * options, such as whether the receiver is shown a notification or the message is kept
     * offline, have no effect here.
     */
    public static void sendMessage(final Message message, MessageSendingOptions options) {
        message.status = MessageStatus.send_going;
        message.needReadReceipt = options != null && options.isNeedReadReceipt();
        JSONObject p = params("sid", session, "to", ((UserInfo) message.getTargetInfo()).getUserName(),
                "type", message.getContentType().name(), "needReceipt", message.needReadReceipt);
        try {
            if (message.getContent() instanceof TextContent) p.put("text", ((TextContent) message.getContent()).getText());
            if (message.getContent() instanceof VoiceContent) p.put("duration", ((VoiceContent) message.getContent()).getDuration());
            if (message.getContent() instanceof MediaContent) {
                byte[] bytes = Files.readAllBytes(new File(((MediaContent) message.getContent()).getLocalPath()).toPath());
                p.put("media", Base64.getEncoder().encodeToString(bytes));
            }
        } catch (Exception e) {
            message.status = MessageStatus.send_fail;
            complete(message, 871102, "cannot read the file: " + e);
            return;
        }
        call("send", p, new Done() {
            @Override
            public void ok(Object result) {
                JSONObject r = (JSONObject) result;
                message.serverMessageId = r.optLong("msgId");
                if (message.getContent() instanceof MediaContent) ((MediaContent) message.getContent()).mediaId = r.optString("mediaId");
                message.status = MessageStatus.send_success;
                complete(message, 0, "");
            }

            @Override
            public void fail(int code, String desc) {
                message.status = MessageStatus.send_fail;
                complete(message, code, desc);
            }
        });
    }

    private static void complete(Message message, int code, String desc) {
        if (message.isSendCompleteCallbackExists()) message.getSendCompleteCallback().gotResult(code, desc);
    }

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    // ---- the stand-in's plumbing ----

    static String sid() {
        return session;
    }

    /** The one UserInfo kept for a user name; a non-empty nickname updates it. */
    public static UserInfo user(String username, String nickname) {
        synchronized (users) {
            UserInfo info = users.get(username);
            if (info == null) users.put(username, info = new UserInfo(username, nickname, null));
            else if (nickname != null && !nickname.isEmpty()) info.setNickname(nickname);
            return info;
        }
    }

    public static Conversation conversation(String username, String nickname) {
        synchronized (conversations) {
            Conversation c = conversations.get(username);
            if (c == null) conversations.put(username, c = new Conversation(user(username, nickname)));
            return c;
        }
    }

    /** Tells the server that a received message was read (it sends the receipt when one was asked for). */
    public static void markRead(Message message, final BasicCallback callback) {
        if (message.getDirect() != MessageDirect.receive || session == null) {
            callback.gotResult(0, "");
            return;
        }
        call("read", params("sid", session, "msgId", message.getServerMessageId()), new Done() {
            @Override
            public void ok(Object result) {
                callback.gotResult(0, "");
            }

            @Override
            public void fail(int code, String desc) {
                callback.gotResult(code, desc);
            }
        });
    }

    /** Fetches a media file from the server into the cache directory. */
    public static void download(final String mediaId, final String fileName, final DownloadCompletionCallback callback) {
        final Object owner = app();
        io.execute(() -> {
            File file = new File(context.getCacheDir(), "jmessage/" + fileName);
            int code = 0;
            String desc = "";
            try {
                file.getParentFile().mkdirs();
                HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("jmessage.server") + "/download/" + mediaId).openConnection();
                try (InputStream in = c.getInputStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            } catch (Exception e) {
                code = NETWORK_ERROR;
                desc = "download failed: " + e;
            }
            final int result = code;
            final String message = desc;
            main(owner, () -> callback.onComplete(result, message, result == 0 ? file : null));
        });
    }

    public static JSONObject params(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    /** Runs op on the IM thread, then done on the main thread. */
    public static void call(final String op, final JSONObject params, final Done done) {
        final Object owner = app();
        io.execute(() -> {
            Object result = null;
            ImError error = null;
            try {
                result = request(op, params);
            } catch (ImError e) {
                error = e;
            }
            final Object r = result;
            final ImError e = error;
            main(owner, () -> {
                if (e != null) {
                    done.fail(e.code, e.getMessage());
                    return;
                }
                try {
                    done.ok(r);
                } catch (JSONException bad) {
                    done.fail(NETWORK_ERROR, "bad answer: " + bad);
                }
            });
        });
    }

    /** Runs r on the main thread if the process that asked is still the one running. */
    private static void main(Object owner, Runnable r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (owner == app()) r.run();
        });
    }

    /** The running process's Application (under a test host, each test has its own). */
    private static Object app() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static class ImError extends Exception {
        final int code;

        ImError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static Object request(String op, JSONObject params) throws ImError {
        String server = System.getProperty("jmessage.server");
        if (server == null) throw new ImError(NETWORK_ERROR, "no IM server set (system property jmessage.server)");
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server + "/im/" + op).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(15000);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("paramsMap=" + URLEncoder.encode(params.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            JSONObject answer = new JSONObject(body.toString("UTF-8"));
            int status = answer.optInt("status", NETWORK_ERROR);
            if (status != 0) throw new ImError(status, answer.optString("errorMsg"));
            return answer.opt("result");
        } catch (java.io.IOException | JSONException e) {
            throw new ImError(NETWORK_ERROR, "IM server unreachable: " + e);
        }
    }

    /** Polls for this session's events twice a second until the session ends. */
    private static void poll(final String sid) {
        final Object owner = app();
        Thread t = new Thread(() -> {
            while (sid.equals(session) && owner == app()) {
                try {
                    final JSONArray events = (JSONArray) request("poll", params("sid", sid));
                    if (events.length() > 0) main(owner, () -> deliver(sid, events));
                    if (events.toString().contains("\"logout\"")) return;
                } catch (ImError e) {
                    Log.w(TAG, e.getMessage());
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }, "jmessage-poll");
        t.setDaemon(true);
        t.start();
    }

    private static void deliver(String sid, JSONArray events) {
        Map<Conversation, List<Message>> offline = new LinkedHashMap<>();
        for (int i = 0; i < events.length() && sid.equals(session); i++) {
            JSONObject e = events.optJSONObject(i);
            String type = e.optString("type");
            if (type.equals("message")) {
                Message m = Message.fromJson(e.optJSONObject("message").toString());
                UserInfo peer = (UserInfo) m.getTargetInfo();
                Conversation c = conversation(peer.getUserName(), peer.getDisplayName());
                c.add(m);
                if (e.optBoolean("offline")) {
                    if (!offline.containsKey(c)) offline.put(c, new ArrayList<>());
                    offline.get(c).add(m);
                } else {
                    post(new MessageEvent(m));
                    notifyMessage(m);
                }
            } else if (type.equals("contact")) {
                post(new ContactNotifyEvent(ContactNotifyEvent.Type.valueOf(e.optString("event"))));
            } else if (type.equals("receipt")) {
                post(new MessageReceiptStatusChangeEvent(Collections.singletonList(
                        new MessageReceiptStatusChangeEvent.MessageReceiptMeta(e.optLong("msgId"), 0))));
            } else if (type.equals("logout")) {
                session = null;
                myInfo = null;
                if (context != null) saved().edit().clear().apply();
                post(new LoginStateChangeEvent(LoginStateChangeEvent.Reason.user_logout));
            }
        }
        for (Map.Entry<Conversation, List<Message>> entry : offline.entrySet()) {
            post(new OfflineMessageEvent(entry.getKey(), entry.getValue()));
        }
    }

    private static void post(Object event) {
        for (Object receiver : receivers) {
            for (Method m : receiver.getClass().getMethods()) {
                if ((m.getName().equals("onEvent") || m.getName().equals("onEventMainThread"))
                        && m.getParameterTypes().length == 1 && m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(receiver, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        Log.e(TAG, "event receiver failed", e instanceof InvocationTargetException ? e.getCause() : e);
                    }
                }
            }
        }
    }

    private static void notifyMessage(Message m) {
        if (context == null) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) nm.createNotificationChannel(new NotificationChannel("jmessage", "IM", NotificationManager.IMPORTANCE_DEFAULT));
        Intent click = new Intent(CLICK).setPackage(context.getPackageName()).putExtra("message", m.toJson());
        PendingIntent tap = PendingIntent.getBroadcast(context, (int) m.getId(), click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder b = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, "jmessage") : new Notification.Builder(context);
        String text = m.getContent() instanceof TextContent ? ((TextContent) m.getContent()).getText() : "[" + m.getContentType() + "]";
        nm.notify(((UserInfo) m.getTargetInfo()).getUserName().hashCode(), b.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(((UserInfo) m.getTargetInfo()).getDisplayName()).setContentText(text)
                .setContentIntent(tap).setAutoCancel(true).build());
    }
}
