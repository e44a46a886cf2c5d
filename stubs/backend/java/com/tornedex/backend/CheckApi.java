/*
 * Backend stand-in, check area: the results measured for each family member and the instruments
 * bound to each account. detectLastOne answers the dashboard with the latest stored result of
 * each measurement for a member of the signed-in account; bindDeviceList lists the account's
 * instruments. Members and the profile (userInfo, userMemberList, modifyUserMember) live in
 * UserApi.
 */
package com.tornedex.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckApi {
    /** The measurements, named as detectLastOne answers them: glu gives gluInfo, and so on. */
    public static final String[] KINDS = {"glu", "bp", "bf", "ua", "hgb", "hc", "temp", "weight"};

    private final Backend backend;
    /** kind -> stored results, each with memberNo and testTime (yyyyMMddHHmmss). */
    private final Map<String, List<JSONObject>> results = new HashMap<>();
    /** account id -> bound instruments (type, model, bluetoothName, mac, version). */
    private final Map<String, List<JSONObject>> devices = new HashMap<>();
    private int nextId = 1;

    public CheckApi(Backend b) {
        backend = b;
        backend.on("detectLastOne", this::detectLastOne);
        backend.on("bindDeviceList", this::bindDeviceList);
    }

    /** Stores a result of one kind for its memberNo and returns it with its new id. */
    public synchronized JSONObject addResult(String kind, JSONObject result) throws JSONException {
        result.put("id", String.valueOf(nextId++));
        results(kind).add(result);
        return result;
    }

    /** The stored results of one kind (a live list). */
    public synchronized List<JSONObject> results(String kind) {
        return results.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** The account's bound instruments (a live list). */
    public synchronized List<JSONObject> devices(String userNo) {
        return devices.computeIfAbsent(userNo, k -> new ArrayList<>());
    }

    private synchronized Object detectLastOne(Backend.Call call) throws Backend.ApiError, JSONException {
        String memberNo = call.params.getString("memberNo");
        backend.api(UserApi.class).member(call.user(), memberNo);
        JSONObject last = new JSONObject();
        for (String kind : KINDS) {
            JSONObject latest = null;
            for (JSONObject r : results(kind)) {
                if (memberNo.equals(r.optString("memberNo"))
                        && (latest == null || r.optString("testTime").compareTo(latest.optString("testTime")) >= 0)) {
                    latest = r;
                }
            }
            last.put(kind + "Info", latest == null ? "" : latest);
        }
        return last;
    }

    private synchronized Object bindDeviceList(Backend.Call call) throws Backend.ApiError, JSONException {
        String type = call.params.optString("type");
        String model = call.params.optString("model");
        JSONArray list = new JSONArray();
        for (JSONObject d : devices(call.user())) {
            if ((type.isEmpty() || type.equals(d.optString("type")))
                    && (model.isEmpty() || model.equals(d.optString("model")))) {
                list.put(d);
            }
        }
        return new JSONObject().put("list", list);
    }
}
