package com.tornedex.common.utils;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Beans to and from JSON text (fastjson: bean properties by their getters and setters).
 */
public class JsonUtils {

    public static <T> T stringToBenn(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }

    public static JSONObject bennToJson(Object bean) {
        try {
            return new JSONObject(JSON.toJSONString(bean));
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a bean: " + bean, e);
        }
    }
}
