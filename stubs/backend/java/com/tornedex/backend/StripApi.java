/*
 * Backend stand-in, strips area: addDetect takes a strip read by the camera (the paramsMap is the
 * Paper bean: memberNo, testTime, model, phone, itemList of pad colours and values) with its photo
 * as the multipart part `file`. The photo is kept (served at /download/) and its url set as the
 * record's img; the record goes to CheckApi's results as kind "paper". No screen of the app reads
 * strip uploads back: the urine journal and the dashboard read kind "hc" (the analyser's records,
 * methodWay "00", with paperModel and result, which a strip upload does not carry).
 */
package com.tornedex.backend;

import org.json.JSONObject;

public class StripApi {
    public StripApi(Backend b) {
        b.on("addDetect", call -> {
            JSONObject record = new JSONObject(call.params.toString());
            byte[] photo = call.files.get("file");
            if (photo == null) throw new Backend.ApiError("图片不能为空");
            if (record.optString("testTime").isEmpty()) throw new Backend.ApiError("测量时间不能为空");
            b.api(UserApi.class).member(call.user(), record.optString("memberNo"));
            CheckApi check = b.api(CheckApi.class);
            synchronized (check) {
                check.addResult("paper", record);
                record.put("img", b.store("paper" + record.getString("id") + ".jpg", photo));
                return new JSONObject(record.toString());
            }
        });
    }
}
