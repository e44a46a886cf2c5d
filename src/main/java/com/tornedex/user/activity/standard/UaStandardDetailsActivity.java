/*
 * Edits the UA standard per people type, skipping StandardEnum.PeopleType.CHILDREN, with the third
 * and fourth rows hidden. Each method walks PeopleType in enum order and skips CHILDREN in the
 * same way, so the remaining types map to consecutive rows starting at 0. Loading, saving and the
 * blank check must keep that identical skip, or rows and types fall out of step. getContentList
 * checks each pair against RangeEnum.UA and nests the pairs under people type codes in one object
 * tagged with the UA type code.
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

public class UaStandardDetailsActivity extends StandardDetailsActivity {

    @Override
    public void initView() {
        super.initView();
        thirdLinear.setVisibility(View.GONE);
        thirdContentLinear.setVisibility(View.GONE);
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
            // Skipping before position++ means CHILDREN takes no row: if it came first, the next
            // type would land in row 0.
            if (type == StandardEnum.PeopleType.CHILDREN) {
                continue;
            }
            Standard standard = standardDao.queryByTypeProjectPeople(standardType.getCode(), null, type.getCode());
            if (standard != null) {
                titleArray.get(position).setText(type.getName());
                // Bounds are displayed rounded to whole numbers, so 357.5 shows as 358, and that
                // rounded text is what a later save reads.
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
            // Built once and appended only after the loop, so the result has one element or none.
            JSONObject codeObject = new JSONObject();
            codeObject.put("code", StandardEnum.Type.UA.getCode());
            JSONObject contentObject = new JSONObject();
            int position = 0;
            for (StandardEnum.PeopleType peopleType : StandardEnum.PeopleType.values()) {
                // Same skip as in initStandard, so position here points at the row that people
                // type was loaded into.
                if (peopleType == StandardEnum.PeopleType.CHILDREN) {
                    continue;
                }
                JSONObject content = new JSONObject();
                String minContent = minEditArray.get(position).getText().toString().trim();
                String maxContent = maxEditArray.get(position).getText().toString().trim();
                DecimalFormat df = new DecimalFormat("0.00");
                // Both sides are rounded to two decimals before comparing, so 300 and 300.004
                // format alike and are rejected. The min-above-max test and the bound tests follow
                // in that order.
                if (df.format(Double.parseDouble(minContent)).equals(df.format(Double.parseDouble(maxContent)))) {
                    ToastUtils.showShort("标准数值不能设置为一致");
                    return new JSONArray();
                }
                if (Double.parseDouble(minContent) > Double.parseDouble(maxContent)) {
                    ToastUtils.showShort("最小值不能大于最大值");
                    return new JSONArray();
                }
                // Every people type shares RangeEnum.UA; with the next test, both values must lie
                // inside its bounds, ends included.
                if (Double.parseDouble(minEditArray.get(position).getText().toString().trim()) >= RangeEnum.UA.getMax()
                        || Double.parseDouble(maxEditArray.get(position).getText().toString().trim()) <= RangeEnum.UA.getMin()) {
                    ToastUtils.showShort("标准值需在" + RangeEnum.UA.getMin() + " - " + RangeEnum.UA.getMax() + "之间");
                    return new JSONArray();
                }
                if (Double.parseDouble(minEditArray.get(position).getText().toString().trim()) < RangeEnum.UA.getMin()
                        || Double.parseDouble(maxEditArray.get(position).getText().toString().trim()) > RangeEnum.UA.getMax()) {
                    ToastUtils.showShort("标准值需在" + RangeEnum.UA.getMin() + " - " + RangeEnum.UA.getMax() + "之间");
                    return new JSONArray();
                }
                content.put("standardMin", minEditArray.get(position).getText().toString().trim());
                content.put("standardMax", maxEditArray.get(position).getText().toString().trim());

                // The saved unit is umol/L for every row.
                content.put("unit", "umol/L");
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
        int position = 0;
        for (StandardEnum.PeopleType peopleType : StandardEnum.PeopleType.values()) {
            // Skips CHILDREN like the other methods, so the row index matches the rows filled in
            // initStandard.
            if (peopleType == StandardEnum.PeopleType.CHILDREN) {
                continue;
            }
            if (TextUtils.isEmpty(minEditArray.get(position).getText().toString().trim()) || TextUtils.isEmpty(maxEditArray.get(position).getText().toString().trim())) {
                return true;
            } else {
                position += 1;
            }
        }
        return false;
    }
}
