/*
 * Backend stand-in, body-composition scale area: the scale's analysed weighings, kept in
 * CheckApi's results store (kind weight) beside the weights added by hand, so the weight journal,
 * its trends and the dashboard see them; the member's target weight, kept on the member.
 */
package com.tornedex.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ScaleApi {
    private final Backend backend;

    public ScaleApi(Backend b) {
        backend = b;
        backend.on("addDetectWeight", this::addDetectWeight);
        backend.on("detectDetailWeight", call -> {
            JSONObject record = find(call.params.getString("id"));
            if (record == null) throw new Backend.ApiError("记录不存在");
            owned(call, record);
            return record;
        });
        backend.on("lastDetailWeight", this::lastDetailWeight);
        backend.on("setTargetWeight", call -> {
            String target = call.params.getString("targetWeight");
            try {
                Double.parseDouble(target);
            } catch (NumberFormatException e) {
                throw new Backend.ApiError("目标体重有误: " + target);
            }
            member(call, call.params.getString("memberNo")).put("targetWeight", target);
            return new JSONObject();
        });
    }

    /**
     * Stores a weighing. Posted again (the ketone value chosen afterwards) it replaces the stored
     * one: the same id, or for a new weighing the same member, scale and time.
     */
    private synchronized Object addDetectWeight(Backend.Call call) throws Backend.ApiError, JSONException {
        JSONObject record = new JSONObject(call.params.toString());
        if (record.optString("testTime").isEmpty()) throw new Backend.ApiError("测量时间不能为空");
        owned(call, record);
        if (record.optString("ratioFat").isEmpty()) {
            String ratioFat = RecordApi.weightValue(record, "ratioOfFat");
            if (ratioFat != null) record.put("ratioFat", ratioFat);
        }
        CheckApi check = backend.api(CheckApi.class);
        synchronized (check) {
            List<JSONObject> weights = check.results("weight");
            for (int i = 0; i < weights.size(); i++) {
                JSONObject stored = weights.get(i);
                if (record.has("id") ? record.getString("id").equals(stored.optString("id"))
                        : same(record, stored, "memberNo") && same(record, stored, "deviceId") && same(record, stored, "testTime")) {
                    owned(call, stored);
                    weights.set(i, record.put("id", stored.getString("id")));
                    return new JSONObject(record.toString());
                }
            }
            record.remove("id");
            return new JSONObject(check.addResult("weight", record).toString());
        }
    }

    /** The member's latest analysed weighing (one with body items), or "" when there is none. */
    private Object lastDetailWeight(Backend.Call call) throws Backend.ApiError, JSONException {
        String memberNo = call.params.getString("memberNo");
        member(call, memberNo);
        JSONObject last = null;
        CheckApi check = backend.api(CheckApi.class);
        synchronized (check) {
            for (JSONObject r : check.results("weight")) {
                JSONArray items = r.optJSONArray("itemList");
                if (memberNo.equals(r.optString("memberNo")) && items != null && items.length() > 0
                        && (last == null || r.optString("testTime").compareTo(last.optString("testTime")) >= 0)) {
                    last = r;
                }
            }
            return last == null ? "" : new JSONObject(last.toString());
        }
    }

    private JSONObject find(String id) throws JSONException {
        CheckApi check = backend.api(CheckApi.class);
        synchronized (check) {
            for (JSONObject r : check.results("weight")) {
                if (r.optString("id").equals(id)) return new JSONObject(r.toString());
            }
        }
        return null;
    }

    private static boolean same(JSONObject a, JSONObject b, String field) {
        return a.optString(field).equals(b.optString(field));
    }

    /** A member of the signed-in account, or ApiError. */
    private JSONObject member(Backend.Call call, String memberNo) throws Backend.ApiError {
        return backend.api(UserApi.class).member(call.user(), memberNo);
    }

    /** Refuses a record whose member is not one of the signed-in account's. */
    private void owned(Backend.Call call, JSONObject record) throws Backend.ApiError {
        member(call, record.optString("memberNo"));
    }
}
