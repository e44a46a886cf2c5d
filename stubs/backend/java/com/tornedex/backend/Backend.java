/*
 * Stand-in for the app's backend server (not available here): a small JDK HttpServer on a free
 * loopback port, state in memory. Requests carry the form field `paramsMap` (JSON text) and the
 * header `token`; answers are {status, errorMsg, result}. `health-test/` paths are served like
 * `health/`. Each area registers its endpoints from its own *Api class (UserApi, CheckApi, ...),
 * found by name, so that the areas do not share one file.
 */
package com.tornedex.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {
    /** One endpoint: returns the `result` value (JSONObject, JSONArray, String, null...). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** Refuses a request: status and errorMsg go back to the app. */
    public static class ApiError extends Exception {
        public final Object status;

        public ApiError(Object status, String errorMsg) {
            super(errorMsg);
            this.status = status;
        }

        public ApiError(String errorMsg) {
            this(1, errorMsg);
        }
    }

    /** One request as the handler sees it. */
    public class Call {
        public final String path;
        public final String method;
        public final JSONObject params;
        public final String token;
        public final Map<String, byte[]> files;

        Call(String path, String method, JSONObject params, String token, Map<String, byte[]> files) {
            this.path = path;
            this.method = method;
            this.params = params;
            this.token = token;
            this.files = files;
        }

        /** The signed-in account's id, or ApiError with status "0003" (session gone). */
        public String user() throws ApiError {
            String user = token == null ? null : sessions.get(token);
            if (user == null) throw new ApiError("0003", "login expired");
            return user;
        }
    }

    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Files served as they are at /download/NAME (uploads, pictures, update packages). */
    public final Map<String, byte[]> downloads = new ConcurrentHashMap<>();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> apis = new HashMap<>();
    private final HttpServer server;

    public static Backend start() throws IOException {
        return new Backend();
    }

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        for (String area : new String[] {"Common", "Health", "User", "Check", "Meter", "Record", "Scale", "Patch", "Strip", "Camera", "Chat", "Circle", "Store"}) {
            try {
                Class<?> c = Class.forName("com.tornedex.backend." + area + "Api");
                apis.put(c, c.getConstructor(Backend.class).newInstance(this));
            } catch (ClassNotFoundException absent) {
                // that area has no endpoints yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        server.start();
    }

    /** Registers `name`, served at /health/name and /health-test/name. */
    public void on(String name, Handler handler) {
        handlers.put(name, handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T api(Class<T> type) {
        return (T) apis.get(type);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Keeps bytes under a new name and returns the url that serves them. */
    public String store(String name, byte[] bytes) {
        downloads.put(name, bytes);
        return baseUrl() + "/download/" + name;
    }

    public void stop() {
        server.stop(0);
    }

    public static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.startsWith("download/")) {
            byte[] file = downloads.get(path.substring(9));
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream os = ex.getResponseBody()) {
                if (file != null) os.write(file);
            }
            return;
        }
        String name = path.replaceFirst("^(health|health-test)/", "");
        JSONObject answer = new JSONObject();
        int code = 200;
        try {
            Map<String, String> fields = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            readBody(ex, fields, files);
            JSONObject params = fields.containsKey("paramsMap") ? new JSONObject(fields.get("paramsMap")) : new JSONObject();
            Handler handler = handlers.get(name);
            if (handler == null) {
                code = 404;
                answer.put("status", 404).put("errorMsg", "no such endpoint: " + path);
            } else {
                Object result;
                try {
                    result = handler.handle(new Call(name, ex.getRequestMethod(), params,
                            ex.getRequestHeaders().getFirst("token"), files));
                } catch (JSONException e) {
                    throw new ApiError("参数错误: " + e.getMessage()); // a field missing or of the wrong kind
                }
                answer.put("status", 0).put("errorMsg", "").put("result", result == null ? JSONObject.NULL : result);
            }
        } catch (ApiError e) {
            try {
                answer.put("status", e.status).put("errorMsg", e.getMessage());
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
            code = 500;
            answer = new JSONObject();
            try {
                answer.put("status", 500).put("errorMsg", String.valueOf(e));
            } catch (Exception ignored) {
            }
        }
        log(ex.getRequestMethod() + " /" + path + " -> " + answer.optString("status"));
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Form fields (urlencoded or multipart) into fields; multipart file parts into files. */
    private static void readBody(HttpExchange ex, Map<String, String> fields, Map<String, byte[]> files) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseUrlEncoded(query, fields);
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                java.util.regex.Matcher n = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!n.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) files.put(n.group(1), bytes);
                else fields.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), fields);
        }
    }

    private static void parseUrlEncoded(String text, Map<String, String> fields) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
