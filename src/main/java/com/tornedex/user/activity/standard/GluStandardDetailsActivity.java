/*
 * Edits the standard range for each project in StandardEnum.GluProject, reusing the rows of
 * StandardDetailsActivity with the fourth row hidden. Rows are filled from standardDao by project
 * in enum order and read back in that same order by getContentList. getContentList checks every
 * pair against RangeEnum.GLU and nests the pairs into one object for the GLU type. isContainEmpty
 * reports any blank row.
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

public class GluStandardDetailsActivity extends StandardDetailsActivity {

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

    /**
     * Loads the stored standard for each project with a null people argument. The row title comes
     * from the project name, and the unit label from the last standard found. A missing standard
     * leaves its row untouched but still advances position.
     */
    public void initStandard() {
        int position = 0;
        for (StandardEnum.GluProject gluProject : StandardEnum.GluProject.values()) {
            Standard standard = standardDao.queryByTypeProjectPeople(standardType.getCode(), gluProject.getCode(), null);
            if (standard != null) {
                titleArray.get(position).setText(gluProject.getName());
                minEditArray.get(position).setText(standard.getMin() + "");
                maxEditArray.get(position).setText(standard.getMax() + "");
                unitText.setText(standardType.getName() + "(" + standard.getUnit() + ")");
            }
            position++;
        }
    }

    @Override
    public JSONArray getContentList() {
        JSONArray codeArray = new JSONArray();
        try {
            // All projects share one outer object, so the result has at most one element: {code:
            // GLU type code, content: {projectCode: {standardMin, standardMax, unit}}}.
            JSONObject codeObject = new JSONObject();
            codeObject.put("code", StandardEnum.Type.GLU.getCode());
            JSONObject contentObject = new JSONObject();
            int position = 0;
            for (StandardEnum.GluProject bf : StandardEnum.GluProject.values()) {
                JSONObject content = new JSONObject();
                String minContent = minEditArray.get(position).getText().toString().trim();
                String maxContent = maxEditArray.get(position).getText().toString().trim();
                DecimalFormat df = new DecimalFormat("0.00");
                // Any rejected row returns a fresh empty array at once, dropping rows already
                // checked. The tests run in the same order as in BfStandardDetailsActivity:
                // equality after two-decimal rounding, then min above max, then the bounds.
                if (df.format(Double.parseDouble(minContent)).equals(df.format(Double.parseDouble(maxContent)))) {
                    codeArray = new JSONArray();
                    ToastUtils.showShort("标准数值不能设置为一致");
                    return codeArray;
                }
                if (Double.parseDouble(minContent) > Double.parseDouble(maxContent)) {
                    ToastUtils.showShort("最小值不能大于最大值");
                    return new JSONArray();
                }
                // Every project shares RangeEnum.GLU; this test and the next together require both
                // values inside its bounds, ends included.
                if (Double.parseDouble(minEditArray.get(position).getText().toString().trim()) >= RangeEnum.GLU.getMax()
                        || Double.parseDouble(maxEditArray.get(position).getText().toString().trim()) <= RangeEnum.GLU.getMin()) {
                    ToastUtils.showShort("标准值需在" + RangeEnum.GLU.getMin() + " - " + RangeEnum.GLU.getMax() + "之间");
                    return new JSONArray();
                }
                if (Double.parseDouble(minEditArray.get(position).getText().toString().trim()) < RangeEnum.GLU.getMin()
                        || Double.parseDouble(maxEditArray.get(position).getText().toString().trim()) > RangeEnum.GLU.getMax()) {
                    ToastUtils.showShort("标准值需在" + RangeEnum.GLU.getMin() + " - " + RangeEnum.GLU.getMax() + "之间");
                    return new JSONArray();
                }
                content.put("standardMin", minEditArray.get(position).getText().toString().trim());
                content.put("standardMax", maxEditArray.get(position).getText().toString().trim());

                content.put("unit", "mmol/L");
                contentObject.put(bf.getCode(), content);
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
        // Stops at the first project whose trimmed min or max is empty, walking rows in the same
        // order used to fill and read them.
        int position = 0;
        for (StandardEnum.GluProject bf : StandardEnum.GluProject.values()) {
            if (TextUtils.isEmpty(minEditArray.get(position).getText().toString().trim()) || TextUtils.isEmpty(maxEditArray.get(position).getText().toString().trim())) {
                return true;
            } else {
                position += 1;
            }
        }
        return false;
    }
}
