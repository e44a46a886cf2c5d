/*
 * Backend stand-in, records area: the urine analyser's records (HC), the 3-in-1 meter's (GUT),
 * temperature records and weight records, kept in CheckApi's results store (kinds hc, gut, temp,
 * weight) for members of the signed-in account. Lists are newest first; trends and tendencies are
 * computed from the stored values.
 */
package com.tornedex.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class RecordApi {
    private final Backend backend;

    public RecordApi(Backend b) {
        backend = b;
        backend.on("addDetectHC", call -> add(call, "hc"));
        backend.on("detectListHC", call -> page(call, "hc"));
        backend.on("detectDetailHC", call -> detail(call, "hc"));
        backend.on("detectItemCodeListHC", this::itemCodeList);
        backend.on("addDetectGUT", call -> add(call, "gut"));
        backend.on("detectListGUT", call -> page(call, "gut"));
        backend.on("detectTimeListGUT", call -> {
            int projectId = call.params.optInt("projectId", 0);
            JSONArray list = new JSONArray();
            for (JSONObject r : records(call, "gut", call.params.getString("startTime"), call.params.getString("endTime"))) {
                if (projectId == 0 || r.optInt("projectId") == projectId) list.put(r);
            }
            return new JSONObject().put("list", list);
        });
        backend.on("addDetectSelfTWT", call -> {
            JSONObject record = new JSONObject(call.params.toString());
            // a hand-taken temperature is its own highest value
            if (!record.has("maxVal")) record.put("maxVal", record.optString("tempVal"));
            return store(call, "temp", record);
        });
        backend.on("detectListTWT", call -> page(call, "temp"));
        backend.on("detectTimeListTWT", call -> list(call, "temp"));
        backend.on("detectTendencyTWT", call -> tendency(call, "temp"));
        backend.on("addDetectSelfWeight", call -> add(call, "weight"));
        backend.on("detectListWeight", call -> page(call, "weight"));
        backend.on("detectTendencyWeight", call -> tendency(call, "weight"));
        backend.on("delDetectWeight", call -> {
            JSONArray ids = call.params.getJSONArray("list");
            for (int i = 0; i < ids.length(); i++) {
                JSONObject record = find("weight", ids.getJSONObject(i).getString("id"));
                if (record != null) {
                    owned(call, record);
                    synchronized (check()) {
                        check().results("weight").remove(record);
                    }
                }
            }
            return new JSONObject();
        });
        backend.on("weightCodeTendency", call -> {
            String code = call.params.getString("code");
            List<JSONObject> records = records(call, "weight", call.params.getString("startTime"), call.params.getString("endTime"));
            JSONArray list = new JSONArray();
            for (int i = records.size() - 1; i >= 0; i--) {
                String value = weightValue(records.get(i), code);
                if (value != null) list.put(new JSONObject().put("testTime", records.get(i).getString("testTime")).put("value", value));
            }
            return new JSONObject().put("list", list);
        });
        backend.on("detailWeightTendency", this::detailWeightTendency);
    }

    private Object add(Backend.Call call, String kind) throws Backend.ApiError, JSONException {
        return store(call, kind, new JSONObject(call.params.toString()));
    }

    private Object store(Backend.Call call, String kind, JSONObject record) throws Backend.ApiError, JSONException {
        if (record.optString("testTime").isEmpty()) throw new Backend.ApiError("测量时间不能为空");
        owned(call, record);
        synchronized (check()) {
            return new JSONObject(check().addResult(kind, record).toString());
        }
    }

    /** Refuses a record whose member is not one of the signed-in account's. */
    private void owned(Backend.Call call, JSONObject record) throws Backend.ApiError {
        backend.api(UserApi.class).member(call.user(), record.optString("memberNo"));
    }

    private CheckApi check() {
        return backend.api(CheckApi.class);
    }

    private JSONObject find(String kind, String id) {
        synchronized (check()) {
            for (JSONObject r : check().results(kind)) {
                if (r.optString("id").equals(id)) return r;
            }
        }
        return null;
    }

    private Object detail(Backend.Call call, String kind) throws Backend.ApiError, JSONException {
        JSONObject record = find(kind, call.params.getString("id"));
        if (record == null) throw new Backend.ApiError("记录不存在");
        owned(call, record);
        return record;
    }

    /** The member's records of a kind within [start, end] (open when empty), newest first. */
    private List<JSONObject> records(Backend.Call call, String kind, String start, String end) throws Backend.ApiError, JSONException {
        String memberNo = call.params.getString("memberNo");
        backend.api(UserApi.class).member(call.user(), memberNo);
        List<JSONObject> found = new ArrayList<>();
        synchronized (check()) {
            for (JSONObject r : check().results(kind)) {
                String time = r.optString("testTime");
                if (memberNo.equals(r.optString("memberNo")) && (start.isEmpty() || time.compareTo(start) >= 0)
                        && (end.isEmpty() || time.compareTo(end) <= 0)) {
                    found.add(0, r); // the later stored first among equal times, as the sort keeps their order
                }
            }
        }
        found.sort((a, b) -> b.optString("testTime").compareTo(a.optString("testTime")));
        return found;
    }

    private Object list(Backend.Call call, String kind) throws Backend.ApiError, JSONException {
        return new JSONObject().put("list", new JSONArray(records(call, kind,
                call.params.optString("startTime"), call.params.optString("endTime"))));
    }

    /** One page (page from 1, limit -1 for all) of the member's records in the time range. */
    private Object page(Backend.Call call, String kind) throws Backend.ApiError, JSONException {
        List<JSONObject> all = records(call, kind, call.params.optString("startTime"), call.params.optString("endTime"));
        int limit = call.params.optInt("limit", -1);
        int from = limit < 0 ? 0 : Math.min(all.size(), (call.params.optInt("page", 1) - 1) * limit);
        int to = limit < 0 ? all.size() : Math.min(all.size(), from + limit);
        return new JSONObject().put("list", new JSONArray(all.subList(from, to)));
    }

    /** The overview's latest records, newest first. */
    private Object tendency(Backend.Call call, String kind) throws Backend.ApiError, JSONException {
        List<JSONObject> all = records(call, kind, "", "");
        return new JSONObject().put("list", new JSONArray(all.subList(0, Math.min(7, all.size()))));
    }

    /** A strip item's value in each urine record that has it, newest first. */
    private Object itemCodeList(Backend.Call call) throws Backend.ApiError, JSONException {
        String itemCode = call.params.getString("itemCode");
        JSONArray list = new JSONArray();
        for (JSONObject r : records(call, "hc", call.params.optString("startTime"), call.params.optString("endTime"))) {
            JSONArray items = r.optJSONArray("itemList");
            for (int i = 0; items != null && i < items.length(); i++) {
                if (itemCode.equals(items.getJSONObject(i).optString("itemCode"))) {
                    list.put(new JSONObject().put("testTime", r.getString("testTime"))
                            .put("value", items.getJSONObject(i).optString("value")));
                }
            }
        }
        return new JSONObject().put("list", list);
    }

    /** A body item's value in a weight record: from its itemList, else the record's own field; null when empty. */
    static String weightValue(JSONObject record, String code) throws JSONException {
        String value = record.optString("ratioOfFat".equals(code) ? "ratioFat" : code);
        JSONArray items = record.optJSONArray("itemList");
        for (int i = 0; items != null && i < items.length(); i++) {
            if (code.equals(items.getJSONObject(i).optString("code"))) {
                value = items.getJSONObject(i).optString("value");
                break;
            }
        }
        return value.isEmpty() ? null : value;
    }

    /** The averages of a body item per day (D), week from Monday (W) or month (M), oldest first. */
    private Object detailWeightTendency(Backend.Call call) throws Backend.ApiError, JSONException {
        String code = call.params.getString("code");
        String type = call.params.getString("type");
        Map<String, double[]> periods = new TreeMap<>();
        for (JSONObject r : records(call, "weight", "", "")) {
            String value = weightValue(r, code);
            if (value == null) continue;
            double[] sum = periods.computeIfAbsent(periodStart(r.getString("testTime"), type), k -> new double[2]);
            sum[0] += Double.parseDouble(value);
            sum[1]++;
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, double[]> p : periods.entrySet()) {
            list.put(new JSONObject().put("startDate", p.getKey())
                    .put("avg", String.valueOf(Math.round(p.getValue()[0] / p.getValue()[1] * 100) / 100.0)));
        }
        return new JSONObject().put("list", list);
    }

    /** The first day (yyyyMMdd) of the period of type D, W or M that holds testTime. */
    static String periodStart(String testTime, String type) throws Backend.ApiError {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(day.parse(testTime.substring(0, 8)));
        } catch (ParseException | IndexOutOfBoundsException e) {
            throw new Backend.ApiError("测量时间有误: " + testTime);
        }
        if ("W".equals(type)) {
            c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        } else if ("M".equals(type)) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        } else if (!"D".equals(type)) {
            throw new Backend.ApiError("type 应为 D、W 或 M");
        }
        return day.format(c.getTime());
    }
}
