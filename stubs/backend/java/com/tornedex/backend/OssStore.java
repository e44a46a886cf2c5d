/*
 * Stand-in for the Aliyun OSS storage service (a server that can't be had here): a JDK HttpServer
 * on a free loopback port that the served OSS SDK reaches path-style as its endpoint. PUT
 * /bucket/key stores the body, GET /bucket/key returns it (404 NoSuchKey when absent), each with
 * the object's ETag. Request signatures are not checked.
 */
package com.tornedex.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OssStore {
    private static OssStore instance;
    private final HttpServer server;
    /** "bucket/key" -> the object's bytes. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    /** The store of this process, started on first use. */
    public static synchronized OssStore get() throws IOException {
        if (instance == null) instance = new OssStore();
        return instance;
    }

    private OssStore() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(HttpExchange ex) throws IOException {
        String name = URLDecoder.decode(ex.getRequestURI().getRawPath().substring(1), StandardCharsets.UTF_8);
        byte[] body = ex.getRequestBody().readAllBytes();
        int code = 200;
        if ("PUT".equals(ex.getRequestMethod())) {
            objects.put(name, body);
            ex.getResponseHeaders().set("ETag", etag(body));
            body = new byte[0];
        } else if (objects.containsKey(name)) {
            body = objects.get(name);
            ex.getResponseHeaders().set("ETag", etag(body));
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            code = 404;
            body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Message>The specified key"
                    + " does not exist.</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/xml");
        }
        Backend.log("OSS " + ex.getRequestMethod() + " /" + name + " -> " + code);
        ex.getResponseHeaders().set("x-oss-request-id", "0");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String etag(byte[] body) {
        try {
            StringBuilder hex = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) hex.append(String.format("%02X", b));
            return hex.append('"').toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
