/*
 * Edits the HGB standard per people type rather than per project, one row per
 * StandardEnum.PeopleType in enum order, with the fourth row hidden. Rows are loaded from
 * standardDao with a null project argument and read back by getContentList under the same
 * positions. getContentList checks each row against RangeEnum.HGB and nests the rows under the
 * people type codes in one object tagged with the HGB type code. isContainEmpty reports a blank
 * row.
 */
package com.tornedex.user.activity.standard;

import android.text.TextUtils;
import android.view.View;

import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.activity.standard.base.StandardDetailsActivity;
import com.tornedex.user.bean.Standard;
import com.tornedex.user.enums.RangeEnum;
import com.tornedex.user.enums.StandardEnum;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class HgbStandardDetailsActivity extends StandardDetailsActivity {

    @Override
    public void initView() {
        super.initView();
        fourthLinear.setVisibility(View.GONE);
        fourthContentLinear.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        initStandard();
    }

    public void initStandard() {
        int position = 0;
        for (StandardEnum.PeopleType type : StandardEnum.PeopleType.values()) {
            Standard standard = standardDao.queryByTypeProjectPeople(standardType.getCode(), null, type.getCode());
            if (standard != null) {
                titleArray.get(position).setText(type.getName());
                // Stored bounds are shown rounded to whole numbers, so 120.6 appears as 121;
                // saving without editing then writes the rounded text, not the stored value.
                minEditArray.get(position).setText(String.format("%.0f", standard.getMin()));
                maxEditArray.get(position).setText(String.format("%.0f", standard.getMax()));
                unitText.setText(standardType.getName() + "(" + standard.getUnit() + ")");
            }
            position++;
        }
    }

    @Override
    public JSONArray getContentList() {
        JSONArray codeArray = new JSONArray();
        try {
            JSONObject codeObject = new JSONObject();
            // The outer object is built once and added only after every people type passes, so the
            // result holds one element or none.
            codeObject.put("code", StandardEnum.Type.HGB.getCode());
            JSONObject contentObject = new JSONObject();
            int position = 0;
            for (StandardEnum.PeopleType peopleType : StandardEnum.PeopleType.values()) {
                JSONObject content = new JSONObject();
                String minContent = minEditArray.get(position).getText().toString().trim();
                String maxContent = maxEditArray.get(position).getText().toString().trim();
                DecimalFormat df = new DecimalFormat("0.00");
                // The two-decimal comparison still applies even though values are shown as whole
                // numbers: 120 and 120.001 both format to 120.00 and are rejected as equal.
                if (df.format(Double.parseDouble(minContent)).equals(df.format(Double.parseDouble(maxContent)))) {
                    codeArray = new JSONArray();
                    ToastUtils.showShort("标准数值不能设置为一致");
                    return codeArray;
                }
                if (Double.parseDouble(minContent) > Double.parseDouble(maxContent)) {
                    ToastUtils.showShort("最小值不能大于最大值");
                    return new JSONArray();
                }
                // Both bound tests use RangeEnum.HGB for every people type, so all rows share one
                // allowed range, and each value must sit within it, ends included.
                if (Double.parseDouble(minEditArray.get(position).getText().toString().trim()) >= RangeEnum.HGB.getMax()
                        || Double.parseDouble(maxEditArray.get(position).getText().toString().trim()) <= RangeEnum.HGB.getMin()) {
                    ToastUtils.showShort("标准值需在" + RangeEnum.HGB.getMin() + " - " + RangeEnum.HGB.getMax() + "之间");
                    return new JSONArray();
                }
                if (Double.parseDouble(minEditArray.get(position).getText().toString().trim()) < RangeEnum.HGB.getMin()
                        || Double.parseDouble(maxEditArray.get(position).getText().toString().trim()) > RangeEnum.HGB.getMax()) {
                    ToastUtils.showShort("标准值需在" + RangeEnum.HGB.getMin() + " - " + RangeEnum.HGB.getMax() + "之间");
                    return new JSONArray();
                }
                content.put("standardMin", minEditArray.get(position).getText().toString().trim());
                content.put("standardMax", maxEditArray.get(position).getText().toString().trim());

                // The unit is written as g/L for every people type, independent of the unit shown
                // in the label.
                content.put("unit", "g/L");
                contentObject.put(peopleType.getCode(), content);
                position += 1;
            }
            codeObject.put("content", contentObject);
            codeArray.put(codeObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codeArray;
    }

    @Override
    public boolean isContainEmpty() {
        // Reports true at the first people type whose trimmed min or max is empty, using the same
        // row order as loading and saving.
        int position = 0;
        for (StandardEnum.PeopleType peopleType : StandardEnum.PeopleType.values()) {
            if (TextUtils.isEmpty(minEditArray.get(position).getText().toString().trim()) || TextUtils.isEmpty(maxEditArray.get(position).getText().toString().trim())) {
                return true;
            } else {
                position += 1;
            }
        }
        return false;
    }
}
