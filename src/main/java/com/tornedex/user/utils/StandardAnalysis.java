/*
 * Turns standard-range JSON into Standard rows and writes them through StandardDao. initStandard
 * seeds the built-in defaults into an empty table. loadStandard posts to the queryStandard
 * endpoint and, on status 0, passes result.userStandard to the same saveStandard parser.
 * saveStandard walks each type and key: a key whose object holds standardMin is one range, and
 * otherwise its children are levels, so both the flat shape and the BP-style nested shape become
 * rows. toStandard picks which column the key fills from the type code.
 */
package com.tornedex.user.utils;

import android.content.Context;

import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.user.bean.Standard;
import com.tornedex.user.database.StandardDao;
import com.tornedex.user.enums.StandardEnum;
import com.tornedex.user.net.RequestUrl;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the local standard table (StandardDao) in step with the user's standards. The server's
 * userStandard has the shape that setStandard sends: {type code: {key: {standardMin, standardMax,
 * unit}}}, where the key is the people code for HGB and UA, the level code for TEMP and the
 * project code otherwise; BP nests {project: {level: {...}}}.
 */
public class StandardAnalysis {

    /**
     * The standards a new account starts with, seeded into an empty table at start.
     */
    public static final String DEFAULT_STANDARD = "{"
            + "\"GLU\":{\"before\":{\"standardMin\":3.9,\"standardMax\":6.1,\"unit\":\"mmol/L\"},"
            + "\"after\":{\"standardMin\":3.9,\"standardMax\":7.8,\"unit\":\"mmol/L\"},"
            + "\"bSleep\":{\"standardMin\":3.9,\"standardMax\":7.8,\"unit\":\"mmol/L\"}},"
            + "\"BF\":{\"TC\":{\"standardMin\":2.8,\"standardMax\":5.17,\"unit\":\"mmol/L\"},"
            + "\"TG\":{\"standardMin\":0.56,\"standardMax\":1.7,\"unit\":\"mmol/L\"},"
            + "\"HDL\":{\"standardMin\":1.04,\"standardMax\":2.5,\"unit\":\"mmol/L\"},"
            + "\"LDL\":{\"standardMin\":1.3,\"standardMax\":3.37,\"unit\":\"mmol/L\"}},"
            + "\"HGB\":{\"sex-0\":{\"standardMin\":110,\"standardMax\":150,\"unit\":\"g/L\"},"
            + "\"sex-1\":{\"standardMin\":120,\"standardMax\":160,\"unit\":\"g/L\"},"
            + "\"sex-c\":{\"standardMin\":110,\"standardMax\":160,\"unit\":\"g/L\"}},"
            + "\"UA\":{\"sex-0\":{\"standardMin\":155,\"standardMax\":357,\"unit\":\"umol/L\"},"
            + "\"sex-1\":{\"standardMin\":208,\"standardMax\":428,\"unit\":\"umol/L\"}},"
            + "\"BP\":{\"SBP\":{\"normal\":{\"standardMin\":0,\"standardMax\":119,\"unit\":\"mmHg\"},"
            + "\"normalHigh\":{\"standardMin\":120,\"standardMax\":139,\"unit\":\"mmHg\"},"
            + "\"lightHigh\":{\"standardMin\":140,\"standardMax\":159,\"unit\":\"mmHg\"},"
            + "\"mediumHigh\":{\"standardMin\":160,\"standardMax\":179,\"unit\":\"mmHg\"},"
            + "\"severeHigh\":{\"standardMin\":180,\"standardMax\":299,\"unit\":\"mmHg\"}},"
            + "\"DBP\":{\"normal\":{\"standardMin\":0,\"standardMax\":79,\"unit\":\"mmHg\"},"
            + "\"normalHigh\":{\"standardMin\":80,\"standardMax\":89,\"unit\":\"mmHg\"},"
            + "\"lightHigh\":{\"standardMin\":90,\"standardMax\":99,\"unit\":\"mmHg\"},"
            + "\"mediumHigh\":{\"standardMin\":100,\"standardMax\":109,\"unit\":\"mmHg\"},"
            + "\"severeHigh\":{\"standardMin\":110,\"standardMax\":299,\"unit\":\"mmHg\"}}},"
            // levels are tried in order and the first range holding the value wins
            + "\"TEMP\":{\"lowAbnormal\":{\"standardMin\":0,\"standardMax\":35.99,\"unit\":\"℃\"},"
            + "\"normal\":{\"standardMin\":36,\"standardMax\":37.2,\"unit\":\"℃\"},"
            + "\"lowFever\":{\"standardMin\":37.2,\"standardMax\":38,\"unit\":\"℃\"},"
            + "\"middleFever\":{\"standardMin\":38,\"standardMax\":39,\"unit\":\"℃\"},"
            + "\"highFever\":{\"standardMin\":39,\"standardMax\":41,\"unit\":\"℃\"},"
            + "\"veryHighFever\":{\"standardMin\":41,\"standardMax\":42,\"unit\":\"℃\"},"
            + "\"highAbnormal\":{\"standardMin\":42,\"standardMax\":100,\"unit\":\"℃\"}}}";

    /**
     * Seeds the default standards when the local table is empty, so that results can be graded
     * before the user's own standards are loaded.
     */
    public static void initStandard() {
        // Only emptiness is checked, so once any row exists the defaults are not reapplied, even
        // if some types have no rows.
        if (new StandardDao(BaseApplication.getContex()).queryAllStandard().isEmpty()) {
            saveStandard(DEFAULT_STANDARD);
        }
    }

    /**
     * Fetches the signed-in user's standards and saves them into the local table.
     */
    public static void loadStandard(Context context) {
        // Posts an empty JSON object as the body under request what 1; the local table changes
        // only inside onSucceed.
        NetHelper.getInstance().request(context, 1, RequestUrl.newInstance(context).queryStandard(), new JSONObject(), RequestMethod.POST, null, new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    // Any status other than 0 leaves the table as it is. A missing status, result
                    // or userStandard throws JSONException, which is printed and dropped.
                    if (response.getInt("status") == 0) {
                        saveStandard(response.getJSONObject("result").getJSONObject("userStandard").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request is ignored, so the table keeps whatever it already held, such as
            // the seeded defaults.
            @Override
            public void onFailed(int what, Response response) {
            }
        });
    }

    /**
     * Adds or updates one local row for every range in the userStandard JSON text.
     */
    public static void saveStandard(String userStandard) {
        // Rows are collected first and written in one call at the end, so a parse error anywhere
        // returns before any row from this call is saved.
        List<Standard> standards = new ArrayList<>();
        try {
            JSONObject types = new JSONObject(userStandard);
            for (Iterator<String> t = types.keys(); t.hasNext(); ) {
                String type = t.next();
                JSONObject byKey = types.getJSONObject(type);
                for (Iterator<String> k = byKey.keys(); k.hasNext(); ) {
                    String key = k.next();
                    JSONObject range = byKey.getJSONObject(key);
                    // standardMin marks a leaf range. For example, GLU.before becomes one row with
                    // project before, min 3.9 and max 6.1.
                    if (range.has("standardMin")) {
                        standards.add(toStandard(type, key, range));
                    } else {
                        // No standardMin means one more level of nesting. For example,
                        // BP.SBP.normal becomes a row with project SBP, level normal, min 0 and
                        // max 119. Every child here must itself be an object, or getJSONObject
                        // throws.
                        for (Iterator<String> l = range.keys(); l.hasNext(); ) {
                            String level = l.next();
                            // The key is passed as null, so whatever column toStandard fills from
                            // it is null; project and level are then set from the two keys.
                            Standard standard = toStandard(type, null, range.getJSONObject(level));
                            standard.setProject(key);
                            standard.setLevel(level);
                            standards.add(standard);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed document aborts the whole save, and nothing parsed before the error
            // reaches the table.
            e.printStackTrace();
            return;
        }
        new StandardDao(BaseApplication.getContex()).addOrUpdateStandards(standards);
    }

    /**
     * For HGB and UA the key goes into people (e.g. sex-0), for TEMP into level (e.g. lowFever),
     * and for any other type into project. A missing standardMin or standardMax throws
     * JSONException, while a missing unit becomes an empty string through optString.
     */
    private static Standard toStandard(String type, String key, JSONObject range) throws JSONException {
        Standard standard = new Standard();
        standard.setType(type);
        if (StandardEnum.Type.HGB.getCode().equals(type) || StandardEnum.Type.UA.getCode().equals(type)) {
            standard.setPeople(key);
        } else if (StandardEnum.Type.TEMP.getCode().equals(type)) {
            standard.setLevel(key);
        } else {
            standard.setProject(key);
        }
        standard.setMin(range.getDouble("standardMin"));
        standard.setMax(range.getDouble("standardMax"));
        standard.setUnit(range.optString("unit"));
        return standard;
    }
}
