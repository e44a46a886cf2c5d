/*
 * Edits the minimum and maximum standard for each project in StandardEnum.BfProject, one row per
 * project in enum order. initData runs the inherited setup, then fills the rows from the inherited
 * standardDao. getContentList later reads the same rows back by the same position index, checks
 * each pair and turns it into JSON. isContainEmpty reports whether any row was left blank. Rows,
 * edit fields and the unit label come from StandardDetailsActivity, so the enum order must match
 * the order of titleArray, minEditArray and maxEditArray.
 */
package com.tornedex.user.activity.standard;

import android.text.TextUtils;

import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.activity.standard.base.StandardDetailsActivity;
import com.tornedex.user.bean.Standard;
import com.tornedex.user.enums.RangeEnum;
import com.tornedex.user.enums.StandardEnum;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class BfStandardDetailsActivity extends StandardDetailsActivity {

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();
        initStandard();
    }

    /**
     * Loads one stored standard per project, queried by the screen's type code and the project
     * code with a null people argument, into the row at position. A project with no stored
     * standard leaves its row as it is, but position still advances, so later projects keep their
     * own rows. The unit label is rewritten on each hit, so the last project found sets it. The
     * row title shows the project code.
     */
    public void initStandard() {
        int position = 0;
        for (StandardEnum.BfProject bfProject : StandardEnum.BfProject.values()) {
            Standard standard = standardDao.queryByTypeProjectPeople(standardType.getCode(), bfProject.getCode(), null);
            if (standard != null) {
                titleArray.get(position).setText(bfProject.getCode());
                minEditArray.get(position).setText(standard.getMin() + "");
                maxEditArray.get(position).setText(standard.getMax() + "");
                unitText.setText(standardType.getName() + "(" + standard.getUnit() + ")");
            }
            position++;
        }
    }

    /**
     * Builds one entry per project as {code, content:{standardMin, standardMax, unit}}. A broken
     * rule shows a toast and returns an empty array, so a rejected screen saves nothing. A field
     * that does not parse throws, and the catch shows a toast and returns an empty array.
     */
    @Override
    public JSONArray getContentList() {
        JSONArray codeArray = new JSONArray();
        try {
            int position = 0;
            for (StandardEnum.BfProject bf : StandardEnum.BfProject.values()) {
                JSONObject codeObject = new JSONObject();
                JSONObject contentObject = new JSONObject();
                String minContent = minEditArray.get(position).getText().toString().trim();
                String maxContent = maxEditArray.get(position).getText().toString().trim();
                DecimalFormat df = new DecimalFormat("0.00");
                // Both values are rounded to two decimals before comparing, so near-equal input
                // counts as equal: min 5.001 and max 5.004 both format to 5.00 and the row is
                // rejected. An unparsable field throws here, before any range check, and lands in
                // the catch.
                if (df.format(Double.parseDouble(minContent)).equals(df.format(Double.parseDouble(maxContent)))) {
                    codeArray = new JSONArray();
                    ToastUtils.showShort("标准数值不能设置为一致");
                    return codeArray;
                }
                // This runs after the equality test, so pairs that round to the same value never
                // reach it; only a min strictly above max is rejected here.
                if (Double.parseDouble(minContent) > Double.parseDouble(maxContent)) {
                    ToastUtils.showShort("最小值不能大于最大值");
                    return new JSONArray();
                }
                // Each of these four project codes is checked against its own RangeEnum bounds; a
                // code matching none of the cases skips the range check and is saved as typed.
                switch (bf.getCode()) {
                    case "TC":
                        // Rejects a pair lying wholly outside the range: min at or above the range
                        // maximum, or max at or below the range minimum.
                        if (Double.parseDouble(minEditArray.get(position).getText().toString().trim()) >= RangeEnum.TC.getMax()
                                || Double.parseDouble(maxEditArray.get(position).getText().toString().trim()) <= RangeEnum.TC.getMin()) {
                            ToastUtils.showShort("TC值需在" + RangeEnum.TC.getMin() + " - " + RangeEnum.TC.getMax() + "之间");
                            return new JSONArray();
                        }
                        // Rejects a pair that sticks out of the range at either end, so together
                        // with the test above, min and max must both lie within the bounds, ends
                        // included. For a range of, say, 2 to 10, min 1 and max 5 pass the first
                        // test but fail here.
                        if (Double.parseDouble(minEditArray.get(position).getText().toString().trim()) < RangeEnum.TC.getMin()
                                || Double.parseDouble(maxEditArray.get(position).getText().toString().trim()) > RangeEnum.TC.getMax()) {
                            ToastUtils.showShort("TC值需在" + RangeEnum.TC.getMin() + " - " + RangeEnum.TC.getMax() + "之间");
                            return new JSONArray();
                        }
                        break;
                    case "TG":
                        if (Double.parseDouble(minEditArray.get(position).getText().toString().trim()) >= RangeEnum.TG.getMax()
                                || Double.parseDouble(maxEditArray.get(position).getText().toString().trim()) <= RangeEnum.TG.getMin()) {
                            ToastUtils.showShort("TG值需在" + RangeEnum.TG.getMin() + " - " + RangeEnum.TG.getMax() + "之间");
                            return new JSONArray();
                        }
                        if (Double.parseDouble(minEditArray.get(position).getText().toString().trim()) < RangeEnum.TG.getMin()
                                || Double.parseDouble(maxEditArray.get(position).getText().toString().trim()) > RangeEnum.TG.getMax()) {
                            ToastUtils.showShort("TG值需在" + RangeEnum.TG.getMin() + " - " + RangeEnum.TG.getMax() + "之间");
                            return new JSONArray();
                        }
                        break;
                    case "HDL":
                        if (Double.parseDouble(minEditArray.get(position).getText().toString().trim()) >= RangeEnum.HDL.getMax()
                                || Double.parseDouble(maxEditArray.get(position).getText().toString().trim()) <= RangeEnum.HDL.getMin()) {
                            ToastUtils.showShort("HDL值需在" + RangeEnum.HDL.getMin() + " - " + RangeEnum.HDL.getMax() + "之间");
                            return new JSONArray();
                        }
                        if (Double.parseDouble(minEditArray.get(position).getText().toString().trim()) < RangeEnum.HDL.getMin()
                                || Double.parseDouble(maxEditArray.get(position).getText().toString().trim()) > RangeEnum.HDL.getMax()) {
                            ToastUtils.showShort("HDL值需在" + RangeEnum.HDL.getMin() + " - " + RangeEnum.HDL.getMax() + "之间");
                            return new JSONArray();
                        }
                        break;
                    case "LDL":
                        if (Double.parseDouble(minEditArray.get(position).getText().toString().trim()) >= RangeEnum.LDL.getMax()
                                || Double.parseDouble(maxEditArray.get(position).getText().toString().trim()) <= RangeEnum.LDL.getMin()) {
                            ToastUtils.showShort("LDL值需在" + RangeEnum.LDL.getMin() + " - " + RangeEnum.LDL.getMax() + "之间");
                            return new JSONArray();
                        }
                        if (Double.parseDouble(minEditArray.get(position).getText().toString().trim()) < RangeEnum.LDL.getMin()
                                || Double.parseDouble(maxEditArray.get(position).getText().toString().trim()) > RangeEnum.LDL.getMax()) {
                            ToastUtils.showShort("LDL值需在" + RangeEnum.LDL.getMin() + " - " + RangeEnum.LDL.getMax() + "之间");
                            return new JSONArray();
                        }
                        break;
                }
                // The trimmed text, not the parsed number, is stored, so input such as 5.0 is
                // saved exactly as typed.
                contentObject.put("standardMin", minEditArray.get(position).getText().toString().trim());
                contentObject.put("standardMax", maxEditArray.get(position).getText().toString().trim());

                // The unit is always written as mmol/L, whatever unit the stored standard carried
                // when the row was loaded.
                contentObject.put("unit", "mmol/L");
                codeObject.put("content", contentObject);
                codeObject.put("code", bf.getCode());
                codeArray.put(codeObject);
                position += 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("标准数值格式错误");
            codeArray = new JSONArray();
        }
        return codeArray;
    }

    @Override
    public boolean isContainEmpty() {
        // Returns true at the first row whose min or max is empty after trimming, so a field of
        // only spaces counts as empty; rows are visited in the same project order used to fill and
        // read them.
        int position = 0;
        for (StandardEnum.BfProject bf : StandardEnum.BfProject.values()) {
            if (TextUtils.isEmpty(minEditArray.get(position).getText().toString().trim()) || TextUtils.isEmpty(maxEditArray.get(position).getText().toString().trim())) {
                return true;
            } else {
                position += 1;
            }
        }
        return false;
    }
}
