/*
 * Backend stand-in, temperature-patch area: the monitoring reports (kept in CheckApi's results as
 * kind "temp", and here by id), the Wi-Fi base paired with each patch, the patch and base device
 * list, the fever-care articles and the OSS credentials. Starting it also starts the OSS storage
 * (OssStore) and the MQTT broker (MqttBroker) of this process and points the app's settings
 * tornedex.oss_endpoint and tornedex.mqtt_uri at them.
 */
package com.tornedex.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.imageio.ImageIO;

public class PatchApi {
    private final Backend backend;
    /** report id -> the report (the object CheckApi keeps) and the account that saved it. */
    private final Map<String, JSONObject> reports = new HashMap<>();
    private final Map<String, String> owners = new HashMap<>();
    /** patch MAC -> {mac, matchMac (the base), model, version, wifiName}, with the account. */
    private final Map<String, JSONObject> wifiConfigs = new HashMap<>();
    private final Map<String, String> configOwners = new HashMap<>();
    private final List<JSONObject> articles = new ArrayList<>();

    public PatchApi(Backend b) throws IOException, JSONException {
        backend = b;
        System.setProperty("tornedex.oss_endpoint", OssStore.get().endpoint());
        System.setProperty("tornedex.mqtt_uri", MqttBroker.get().uri());
        backend.on("addDetectTWT", this::addDetectTWT);
        backend.on("detectDetailTWT", call -> report(call, call.params.getString("id")));
        backend.on("lastDetailTWT", this::lastDetailTWT);
        backend.on("deviceWifiConfig", this::deviceWifiConfig);
        backend.on("queryWifiConfig", this::queryWifiConfig);
        backend.on("queryTempDevice", this::queryTempDevice);
        backend.on("articleList", this::articleList);
        backend.on("articleDetail", call -> {
            for (JSONObject a : articles) {
                if (a.getString("id").equals(call.params.optString("id"))) return new JSONObject().put("content", a.getString("content"));
            }
            throw new Backend.ApiError("文章不存在");
        });
        backend.on("ossTokenGenerator", call -> {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            return new JSONObject().put("StatusCode", 200).put("AccessKeyId", "STS." + UUID.randomUUID())
                    .put("AccessKeySecret", UUID.randomUUID().toString()).put("SecurityToken", UUID.randomUUID().toString())
                    .put("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000)));
        });
        article("1", 2, "202612010900", "孩子发烧怎么护理", "#E57373",
                "<h3>孩子发烧怎么护理</h3><p>室内保持凉爽舒适，给孩子穿轻薄衣物，多喝温水。一小时内再测一次体温。</p>");
        article("2", 1, "202612020930", "什么时候需要就医", "#64B5F6",
                "<h3>什么时候需要就医</h3><p>三个月以下的宝宝发烧、发烧超过两天，或孩子异常嗜睡时，请及时就医。</p>");
        article("3", 1, "202612031000", "如何正确测量体温", "#81C784",
                "<h3>如何正确测量体温</h3><p>将体温贴贴在腋下，手臂贴紧身体，等待读数稳定。</p>");
    }

    /** An article; its picture, a plain colour, is kept in the OSS storage like the samples files. */
    private void article(String id, int displayType, String createTime, String title, String color, String content)
            throws IOException, JSONException {
        String picture = "tornedex-temp/articles/" + id + ".png";
        if (!OssStore.get().objects.containsKey(picture)) {
            BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(Color.decode(color));
            g.fillRect(0, 0, 120, 80);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            OssStore.get().objects.put(picture, png.toByteArray());
        }
        articles.add(new JSONObject().put("id", id).put("displayType", displayType).put("title", title)
                .put("createTime", createTime).put("imageUrl", OssStore.get().endpoint() + "/" + picture)
                .put("content", content));
    }

    /**
     * Saves a report. One that names an existing report by its id, or by its samples file, updates
     * that report with the fields sent (care notes added later, or the finished monitoring).
     */
    private synchronized Object addDetectTWT(Backend.Call call) throws Backend.ApiError, JSONException {
        String user = call.user();
        JSONObject p = call.params;
        if (p.has("memberNo")) backend.api(UserApi.class).member(user, p.getString("memberNo"));
        JSONObject report = p.has("id") ? report(call, p.getString("id")) : null;
        for (JSONObject r : reports.values()) {
            if (report == null && !p.optString("filePath").isEmpty() && user.equals(owners.get(r.getString("id")))
                    && p.getString("filePath").equals(r.optString("filePath"))) {
                report = r;
            }
        }
        if (report == null) {
            report = backend.api(CheckApi.class).addResult("temp", new JSONObject());
            reports.put(report.getString("id"), report);
            owners.put(report.getString("id"), user);
        }
        for (java.util.Iterator<String> keys = p.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("id")) report.put(key, p.get(key));
        }
        return new JSONObject().put("id", report.getString("id"));
    }

    private synchronized JSONObject report(Backend.Call call, String id) throws Backend.ApiError {
        JSONObject report = reports.get(id);
        if (report == null || !call.user().equals(owners.get(id))) throw new Backend.ApiError("记录不存在");
        return report;
    }

    /** The member's latest report, or "" when there is none. */
    private synchronized Object lastDetailTWT(Backend.Call call) throws Backend.ApiError, JSONException {
        String memberNo = call.params.getString("memberNo");
        backend.api(UserApi.class).member(call.user(), memberNo);
        JSONObject latest = null;
        for (JSONObject r : reports.values()) {
            if (memberNo.equals(r.optString("memberNo"))
                    && (latest == null || r.optString("testTime").compareTo(latest.optString("testTime")) > 0)) {
                latest = r;
            }
        }
        return latest == null ? "" : latest;
    }

    /** The base has joined Wi-Fi: it is paired with the patch and serves it from now on. */
    private synchronized Object deviceWifiConfig(Backend.Call call) throws Backend.ApiError, JSONException {
        String user = call.user();
        JSONObject p = call.params;
        JSONObject config = new JSONObject().put("mac", p.getString("mac")).put("matchMac", p.getString("matchMac"))
                .put("model", p.optString("model")).put("version", p.optString("version")).put("wifiName", p.optString("wifiName"));
        wifiConfigs.put(p.getString("mac"), config);
        configOwners.put(p.getString("mac"), user);
        return new JSONObject();
    }

    /** The base paired with the patch, matchMac "" when there is none. */
    private synchronized Object queryWifiConfig(Backend.Call call) throws Backend.ApiError, JSONException {
        String mac = call.params.optString("mac");
        JSONObject config = wifiConfigs.get(mac);
        boolean own = config != null && call.user().equals(configOwners.get(mac));
        return new JSONObject().put("mac", mac).put("matchMac", own ? config.getString("matchMac") : "");
    }

    /** The account's patches (its bound TEMP instruments) and their bases, "" for an empty list. */
    private synchronized Object queryTempDevice(Backend.Call call) throws Backend.ApiError, JSONException {
        String user = call.user();
        JSONArray temps = new JSONArray();
        for (JSONObject d : backend.api(CheckApi.class).devices(user)) {
            if ("TEMP".equals(d.optString("type"))) {
                JSONObject config = wifiConfigs.get(d.optString("mac"));
                temps.put(new JSONObject().put("model", d.optString("model")).put("mac", d.optString("mac"))
                        .put("version", d.optString("version")).put("wifiName", config == null ? "" : config.getString("wifiName")));
            }
        }
        JSONArray bases = new JSONArray();
        for (Map.Entry<String, JSONObject> e : wifiConfigs.entrySet()) {
            if (user.equals(configOwners.get(e.getKey()))) {
                JSONObject c = e.getValue();
                bases.put(new JSONObject().put("model", c.getString("model")).put("mac", c.getString("matchMac"))
                        .put("version", c.getString("version")).put("wifiName", c.getString("wifiName")));
            }
        }
        return new JSONObject().put("tempList", temps.length() == 0 ? "" : temps).put("baseList", bases.length() == 0 ? "" : bases);
    }

    /** A page of the articles of one display type (2 the banner, 1 the list), without their content. */
    private Object articleList(Backend.Call call) throws JSONException {
        int page = call.params.optInt("page", 1);
        int limit = call.params.optInt("limit", 10);
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject a : articles) {
            if (a.getInt("displayType") == call.params.optInt("displayType", 1)) shown.add(a);
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * limit; i >= 0 && i < Math.min(shown.size(), page * limit); i++) {
            JSONObject a = new JSONObject(shown.get(i).toString());
            a.remove("content");
            list.put(a);
        }
        return new JSONObject().put("list", list).put("total", shown.size());
    }
}
