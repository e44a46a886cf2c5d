/*
 * Backend stand-in, meters area: binding and unbinding instruments, and the detections of the five
 * meter kinds (BP, GLU, BF, HGB, UA) for a member of the signed-in account: add, the journal by
 * time range and page, the time list of a trend chart, the tendency of the overview (newest first),
 * the detail of one, and deleting. Results and devices are kept by CheckApi, so the dashboard's
 * detectLastOne sees them too. queryInstrumentResource answers the tutorial video of a model that
 * the server holds (addVideo), or "" when it holds none.
 */
package com.tornedex.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
        on("queryInstrumentResource", null, (call, type) ->
                new JSONObject().put("videoUrl", videos.getOrDefault(call.params.getString("model"), "")));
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

    /** Keeps a tutorial video for an instrument model; queryInstrumentResource then answers its url. */
    public void addVideo(String model, byte[] video) {
        videos.put(model, backend.store("course_" + model + ".mp4", video));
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
                list.add(r);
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
