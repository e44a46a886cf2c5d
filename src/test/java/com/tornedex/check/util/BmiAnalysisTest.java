/*
 * Builds analysis replies for BmiAnalysis.jsonToBmiData and checks the grades, gaps and
 * identifiers it fills into BmiData. details() gives every interval item evenly spaced bounds,
 * with its value in the middle of its standard interval, so each test changes only the items it
 * checks. The member number and target weight come from SPUtils. The reply's code and its body
 * items decide whether any analysis is returned.
 */
package com.tornedex.check.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tornedex.check.bean.BmiData;
import com.tornedex.check.bean.BmiItemData;
import com.tornedex.check.table.BmiTable;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.common.utils.SPUtils;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scale's analysis reply graded against its own intervals and the member's target weight. */
@RunWith(RobolectricTestRunner.class)
public class BmiAnalysisTest {

    /** A reply where every item sits in the middle of its standard interval. */
    private static JSONObject details() throws Exception {
        JSONObject details = new JSONObject();
        for (BmiTable.Item item : BmiTable.Item.values()) {
            if (item.getKeyRange() != null) {
                JSONArray bounds = new JSONArray();
                // There is one more bound than there are sections, since n sections need n+1
                // bounds: 10, 20, 30 and up.
                for (int i = 0; i <= item.getSections().length; i++) {
                    bounds.put(String.valueOf(10 * (i + 1)));
                }
                details.put(item.getKeyRange(), bounds);
                // The value 10*(standardIndex+1)+5 lies halfway through the standard section; with
                // standardIndex 1 the section is 20..30 and the value 25.
                details.put(item.getKey(), 10 * (item.getStandardIndex() + 1) + 5);
            } else {
                // Items without a range get the category value "1".
                details.put(item.getKey(), "1");
            }
        }
        details.put("score", "86");
        details.put("idealWeight", "65");
        details.put("deviceInfo", new JSONObject().put("deviceMac", "AA:BB:CC:DD:EE:FF"));
        return details;
    }

    private static BmiItemData item(BmiData data, BmiTable.Item item) {
        for (BmiItemData itemData : data.getItemList()) {
            if (itemData.getCode().equals(item.getKey())) {
                return itemData;
            }
        }
        return null;
    }

    @Test
    public void gradesEachItemAgainstItsIntervals() throws Exception {
        // memberNo and targetWeight are read from SPUtils; a weight of 80 against a target of 70
        // gives the 10kg still to go in the total result.
        SPUtils.getInstance().put("memberNo", "M1");
        SPUtils.getInstance().put("targetWeight", "70");
        JSONObject details = details();
        // weight bounds 40 50 60 70 90: standard is 60..70, 80 is "过重"
        details.put("weight", "80").put("weightRange", new JSONArray("[\"40\",\"50\",\"60\",\"70\",\"90\"]"));
        // BMI bounds 10..50, standard 20..30: 12.5 is below, "偏瘦"
        details.put("bmi", 12.5);
        BmiData data = BmiAnalysis.jsonToBmiData(RuntimeEnvironment.getApplication(),
                new JSONObject().put("code", "0").put("details", details).toString());

        assertEquals("86", data.getFraction());
        // The device id is the SC130 model code, an underscore, and the MAC with its colons
        // removed.
        assertEquals(InstrumentTable.Model.SC130.getCode() + "_AABBCCDDEEFF", data.getDeviceId());
        assertEquals("M1", data.getMemberNo());
        assertEquals("距离目标体重还差10kg", data.getTotalResult());
        assertEquals(BmiTable.Item.KETONE_BODY.getKey(), data.getItemList().get(0).getCode());

        BmiItemData weight = item(data, BmiTable.Item.WEIGHT);
        assertEquals("过重", weight.getResult());
        // 80 is 10 above the standard's upper bound of 70.
        assertEquals("高于标准值10kg", weight.getGapStandard());
        BmiItemData bmi = item(data, BmiTable.Item.BMI);
        assertEquals("偏瘦", bmi.getResult());
        // 12.5 is 7.5 below the standard's lower bound of 20.
        assertEquals("低于标准值7.5", bmi.getGapStandard());
        // category items arrive 1-based and are kept 0-based
        assertEquals("0", item(data, BmiTable.Item.BODY_SHAPE).getValue());

        // A reply with code "1" gives null.
        assertNull(BmiAnalysis.jsonToBmiData(RuntimeEnvironment.getApplication(), "{\"code\":\"1\"}"));
    }

    @Test
    public void aValueAboveEveryBoundKeepsTheWeighing() throws Exception {
        JSONObject details = details();
        // BMI bounds 10..50, standard 20..30: 55 lies above the last bound
        details.put("bmi", 55);
        BmiData data = BmiAnalysis.jsonToBmiData(RuntimeEnvironment.getApplication(),
                new JSONObject().put("code", "0").put("details", details).toString());

        // 55 is 25 above the standard's upper bound of 30, and the item is still graded rather
        // than dropped.
        assertEquals("高于标准值25", item(data, BmiTable.Item.BMI).getGapStandard());
    }

    @Test
    public void aPhoneWritingDecimalCommasKeepsTheWeighing() throws Exception {
        Locale locale = Locale.getDefault();
        // A German default locale formats decimals with a comma, yet the value must still come
        // back as 12.5 and be graded. The old locale is restored in finally so later tests are
        // unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            JSONObject details = details();
            details.put("bmi", 12.5);
            BmiData data = BmiAnalysis.jsonToBmiData(RuntimeEnvironment.getApplication(),
                    new JSONObject().put("code", "0").put("details", details).toString());

            assertEquals("12.5", item(data, BmiTable.Item.BMI).getValue());
            assertEquals("偏瘦", item(data, BmiTable.Item.BMI).getResult());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aWeighingWithoutItsBodyItemsGivesNoAnalysis() throws Exception {
        // weighed in shoes: the weight, but no body composition
        JSONObject details = new JSONObject().put("weight", "72.4").put("score", "0").put("idealWeight", "68.9")
                .put("weightRange", new JSONArray("[\"50.9\",\"56.7\",\"62.5\",\"75\",\"85\"]"))
                .put("deviceInfo", new JSONObject().put("deviceMac", "AA:BB:CC:DD:EE:FF"));
        // Weight, score and range alone, without the body items, give null.
        assertNull(BmiAnalysis.jsonToBmiData(RuntimeEnvironment.getApplication(),
                new JSONObject().put("code", "0").put("details", details).toString()));
    }
}
