/*
 * Backend stand-in, meters area: binding and unbinding instruments, and the detections of the five
 * meter kinds (BP, GLU, BF, HGB, UA) for a member of the signed-in account: add, the journal by
 * time range and page, the time list of a trend chart, the tendency of the overview (newest first),
 * the detail of one, and deleting. Results and devices are kept by CheckApi, so the dashboard's
 * detectLastOne sees them too. queryInstrumentResource answers the model's tutorial video, which the
 * stand-in makes when it is first asked for (two seconds of H.264 in MP4, drawn: the model's name on
 * a green ground and a bar filling up).
 */
package com.tornedex.backend;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MeterApi {
    /** The instrument type codes of the endpoints, e.g. addDetectBP, detectListBP. */
    private static final String[] TYPES = {"BP", "GLU", "BF", "HGB", "UA"};

    private final Backend backend;
    private final Map<String, String> videos = new HashMap<>();
    private int nextDeviceId = 1;

    private interface Endpoint {
        Object handle(Backend.Call call, String type) throws Backend.ApiError, JSONException;
    }

    private void on(String name, String type, Endpoint endpoint) {
        backend.on(name, call -> {
            synchronized (backend.api(CheckApi.class)) {
                return endpoint.handle(call, type);
            }
        });
    }

    public MeterApi(Backend b) {
        backend = b;
        on("addBindDevice", null, this::addBindDevice);
        on("delBindDevice", null, this::delBindDevice);
        on("delDetectOther", null, this::delDetectOther);
        b.on("queryInstrumentResource", call -> new JSONObject().put("videoUrl", video(call.params.getString("model"))));
        for (String type : TYPES) {
            on("addDetect" + type, type, this::addDetect);
            on("detectTendency" + type, type, (call, t) -> list(results(call, t, "", ""), 1, -1));
            on("detectList" + type, type, (call, t) -> list(results(call, t, call.params.getString("startTime"),
                    call.params.getString("endTime")), call.params.optInt("page", 1), call.params.optInt("limit", -1)));
            on("detectTimeList" + type, type, (call, t) -> list(results(call, t, call.params.getString("startTime"),
                    call.params.getString("endTime")), 1, -1));
            on("detectDetail" + type, type, this::detail);
        }
    }

    /** The url of an instrument model's tutorial video. */
    private synchronized String video(String model) throws IOException {
        if (!videos.containsKey(model)) videos.put(model, backend.store("course_" + model + ".mp4", tutorial(model)));
        return videos.get(model);
    }

    private static byte[] tutorial(String model) throws IOException {
        File mp4 = File.createTempFile("course", ".mp4");
        SequenceEncoder encoder = new SequenceEncoder(mp4);
        BufferedImage image = new BufferedImage(176, 144, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        for (int frame = 0; frame < 50; frame++) {
            g.setColor(new Color(0x388E3C));
            g.fillRect(0, 0, 176, 144);
            g.setColor(Color.WHITE);
            g.drawString(model, 8, 24);
            g.fillRect(8, 120, frame * 160 / 49, 8);
            Picture picture = Picture.create(176, 144, ColorSpace.RGB);
            int[] rgb = picture.getPlaneData(0);
            for (int i = 0; i < 176 * 144; i++) {
                int p = image.getRGB(i % 176, i / 176);
                rgb[3 * i] = p >> 16 & 0xFF;
                rgb[3 * i + 1] = p >> 8 & 0xFF;
                rgb[3 * i + 2] = p & 0xFF;
            }
            encoder.encodeNativeFrame(picture);
        }
        encoder.finish();
        byte[] video = Files.readAllBytes(mp4.toPath());
        mp4.delete();
        return video;
    }

    /** CheckApi's stored results of one type (BP, GLU, ... TEMP, UC, GUT). */
    private List<JSONObject> stored(String type) {
        return backend.api(CheckApi.class).results("UC".equals(type) ? "hc" : type.toLowerCase());
    }

    private Object addBindDevice(Backend.Call call, String type) throws Backend.ApiError, JSONException {
        List<JSONObject> devices = backend.api(CheckApi.class).devices(call.user());
        for (JSONObject d : devices) {
            if (d.optString("mac").equals(call.params.getString("mac"))) throw new Backend.ApiError("该仪器已绑定");
        }
        JSONObject device = new JSONObject(call.params.toString()).put("id", String.valueOf(nextDeviceId++));
        devices.add(device);
        return device;
    }

    private Object delBindDevice(Backend.Call call, String type) throws Backend.ApiError, JSONException {
        List<JSONObject> devices = backend.api(CheckApi.class).devices(call.user());
        JSONArray ids = call.params.getJSONArray("list");
        for (int i = 0; i < ids.length(); i++) {
            String id = ids.getJSONObject(i).getString("id");
            devices.removeIf(d -> d.optString("id").equals(id));
        }
        return null;
    }

    private Object addDetect(Backend.Call call, String type) throws Backend.ApiError, JSONException {
        JSONObject detection = new JSONObject(call.params.toString());
        backend.api(UserApi.class).member(call.user(), detection.getString("memberNo"));
        return backend.api(CheckApi.class).addResult(type.toLowerCase(), detection);
    }

    /** The member's detections of one type tested from start to end (all when empty), newest first. */
    private List<JSONObject> results(Backend.Call call, String type, String start, String end) throws Backend.ApiError, JSONException {
        String memberNo = call.params.getString("memberNo");
        backend.api(UserApi.class).member(call.user(), memberNo);
        String project = call.params.optString("projectId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : stored(type)) {
            String time = r.optString("testTime");
            if (memberNo.equals(r.optString("memberNo")) && (start.isEmpty() || time.compareTo(start) >= 0)
                    && (end.isEmpty() || time.compareTo(end) <= 0)
                    && (project.isEmpty() || project.equals(r.optString("projectId")))) {
                list.add(0, r); // the later stored first among equal times, as the sort keeps their order
            }
        }
        list.sort((a, b) -> b.optString("testTime").compareTo(a.optString("testTime")));
        return list;
    }

    /** Page page (from 1) of limit rows (all when limit < 0), with the total count. */
    private static JSONObject list(List<JSONObject> all, int page, int limit) throws JSONException {
        int from = limit < 0 ? 0 : Math.min(all.size(), (Math.max(page, 1) - 1) * limit);
        int to = limit < 0 ? all.size() : Math.min(all.size(), from + limit);
        return new JSONObject().put("list", new JSONArray(all.subList(from, to))).put("total", all.size());
    }

    private Object detail(Backend.Call call, String type) throws Backend.ApiError, JSONException {
        String id = call.params.getString("id");
        for (JSONObject r : stored(type)) {
            if (r.optString("id").equals(id)) {
                backend.api(UserApi.class).member(call.user(), r.getString("memberNo"));
                return r;
            }
        }
        throw new Backend.ApiError("记录不存在");
    }

    private Object delDetectOther(Backend.Call call, String type) throws Backend.ApiError, JSONException {
        String user = call.user();
        JSONArray list = call.params.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            for (Iterator<JSONObject> it = stored(item.getString("type")).iterator(); it.hasNext(); ) {
                JSONObject r = it.next();
                if (r.optString("id").equals(item.getString("id"))) {
                    backend.api(UserApi.class).member(user, r.getString("memberNo"));
                    it.remove();
                }
            }
        }
        return null;
    }
}
