/*
 * Checks the input rules of the standard detail screens without the backend. Each screen is opened
 * with its StandardEnum.Type extra, its min/max rows are filled through rows(), and isContainEmpty
 * and getContentList are called directly. getContentList returns the JSON payload when every row
 * passes, or an empty array together with a toast that explains the first failure. Each type has
 * its own allowed range, such as 0.6–33.3 for GLU.
 */
package com.tornedex.user.activity.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.tornedex.user.R;
import com.tornedex.user.activity.standard.base.StandardDetailsActivity;
import com.tornedex.user.enums.StandardEnum;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The range checks of the standard screens (RangeEnum) and the payload they build. */
@RunWith(RobolectricTestRunner.class)
public class StandardDetailsRulesTest {

    /**
     * The TYPE extra tells the shared base screen which standard it shows.
     */
    private static <T extends StandardDetailsActivity> T open(Class<T> screen, StandardEnum.Type type) {
        return Robolectric.buildActivity(screen, new Intent().putExtra(StandardDetailsActivity.TYPE, type)).setup().get();
    }

    /**
     * MIN and MAX line up by index, so row i is MIN[i] and MAX[i]; this allows four rows at most.
     */
    private static final int[] MIN = {R.id.firstMinEdit, R.id.secondMinEdit, R.id.thirdMinEdit, R.id.fourthMinEdit};
    private static final int[] MAX = {R.id.firstMaxEdit, R.id.secondMaxEdit, R.id.thirdMaxEdit, R.id.fourthMaxEdit};

    /** Types min, max of the first rows. */
    private static void rows(StandardDetailsActivity screen, String... minMax) {
        // Only whole pairs are typed, and rows after the given ones keep their earlier text;
        // rows(glu, "5", "5.00") changes row one alone.
        for (int i = 0; i < minMax.length / 2; i++) {
            ((EditText) screen.findViewById(MIN[i])).setText(minMax[2 * i]);
            ((EditText) screen.findViewById(MAX[i])).setText(minMax[2 * i + 1]);
        }
    }

    @Test
    public void gluRowsMustDifferAndStayWithinTheGluRange() throws Exception {
        GluStandardDetailsActivity glu = open(GluStandardDetailsActivity.class, StandardEnum.Type.GLU);

        // Row two's maximum is blank, so isContainEmpty reports true and saving shows the
        // please-input toast.
        rows(glu, "3.9", "6.1", "3.9", "", "3.9", "7.8");
        assertTrue(glu.isContainEmpty());
        glu.findViewById(R.id.title_right_img_btn).performClick();
        assertEquals(glu.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());

        rows(glu, "3.9", "6.1", "3.9", "7.8", "3.9", "7.8");
        // GLU gives one payload entry with code GLU, whose content is keyed by project: row one is
        // "before" and row three is "bSleep".
        JSONArray list = glu.getContentList();
        assertEquals(1, list.length());
        assertEquals("GLU", list.getJSONObject(0).getString("code"));
        JSONObject content = list.getJSONObject(0).getJSONObject("content");
        assertEquals("6.1", content.getJSONObject("before").getString("standardMax"));
        assertEquals("7.8", content.getJSONObject("bSleep").getString("standardMax"));

        // "5" and "5.00" are equal as numbers, so the check compares values, not text; rows two
        // and three stay valid from before.
        rows(glu, "5", "5.00");
        assertEquals(0, glu.getContentList().length());
        assertEquals("标准数值不能设置为一致", ShadowToast.getTextOfLatestToast());
        // Each pair puts the minimum or the maximum outside 0.6–33.3, for example 0.5 below the
        // floor and 33.4 above the ceiling.
        for (String[] outside : new String[][] {{"0.5", "6.1"}, {"3.9", "33.4"}, {"33.3", "40"}, {"0", "0.6"}}) {
            rows(glu, outside);
            assertEquals(0, glu.getContentList().length());
            assertEquals("标准值需在0.6 - 33.3之间", ShadowToast.getTextOfLatestToast());
        }
        // The exact bounds 0.6 and 33.3 pass, so both ends of the range are allowed.
        rows(glu, "0.6", "33.3");
        assertEquals(1, glu.getContentList().length());
    }

    @Test
    public void bfRejectsAnInvertedRangeAndSavesNoRowWhenOneDoesNotParse() throws Exception {
        BfStandardDetailsActivity bf = open(BfStandardDetailsActivity.class, StandardEnum.Type.BF);
        rows(bf, "2.8", "5.17", "0.56", "1.7", "1.04", "2.5", "1.3", "3.37");
        // BF gives one payload entry for each of its four rows, not a single entry like GLU.
        assertEquals(4, bf.getContentList().length());

        // Only row one changes, to a minimum above its maximum.
        rows(bf, "5.17", "2.8");
        assertEquals(0, bf.getContentList().length());
        assertEquals("最小值不能大于最大值", ShadowToast.getTextOfLatestToast());

        // A lone "." in row four fails to parse, and the whole payload is empty, so the three
        // valid rows are not saved either.
        rows(bf, "2.8", "5.17", "0.56", "1.7", "1.04", "2.5", ".", "3.37");
        assertEquals(0, bf.getContentList().length());
    }

    @Test
    public void hgbRowsAreThePeopleTypesInTheHgbRange() throws Exception {
        HgbStandardDetailsActivity hgb = open(HgbStandardDetailsActivity.class, StandardEnum.Type.HGB);
        rows(hgb, "110", "150", "120", "160", "110", "160");

        JSONObject content = hgb.getContentList().getJSONObject(0).getJSONObject("content");
        // HGB content is keyed by people type, such as sex-1 and sex-c, and each entry carries the
        // g/L unit.
        assertEquals("160", content.getJSONObject("sex-c").getString("standardMax"));
        assertEquals("g/L", content.getJSONObject("sex-1").getString("unit"));

        // 39 lies just below the HGB floor of 40.0.
        rows(hgb, "39", "150");
        assertEquals(0, hgb.getContentList().length());
        assertEquals("标准值需在40.0 - 265.0之间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uaLeavesChildrenOutAndKeepsTheUaRange() throws Exception {
        UaStandardDetailsActivity ua = open(UaStandardDetailsActivity.class, StandardEnum.Type.UA);
        // Only two rows are filled, yet nothing counts as empty, because UA has no children's row.
        rows(ua, "155", "357", "208", "428");
        assertFalse(ua.isContainEmpty());

        JSONObject content = ua.getContentList().getJSONObject(0).getJSONObject("content");
        assertEquals("428", content.getJSONObject("sex-1").getString("standardMax"));
        // The payload has no sex-c key, which is the children's entry.
        assertFalse(content.has("sex-c"));

        // 1191 lies just above the UA ceiling of 1190.0.
        rows(ua, "155", "357", "208", "1191");
        assertEquals(0, ua.getContentList().length());
        assertEquals("标准值需在119.0 - 1190.0之间", ShadowToast.getTextOfLatestToast());
    }
}
