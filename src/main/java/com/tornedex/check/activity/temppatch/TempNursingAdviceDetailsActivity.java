/*
 * Shows nursing advice for a temperature passed in the intent, plus a list of reported symptoms.
 * initData strips the degree Celsius sign from the "temp" extra and classifies the number with
 * getDiagnosticResult, which tests each TempLevel's stored range through getResult. It then sets
 * the tip text, its colour and its description. The "symptoms" extra is split by getCommentList
 * into commentList, which the adapter built in initData renders, so mAdapter must exist before
 * getCommentList runs.
 */
package com.tornedex.check.activity.temppatch;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.table.TempTable;
import com.tornedex.check.view.ExpandListView;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.user.bean.Standard;
import com.tornedex.user.database.StandardDao;
import com.tornedex.user.enums.StandardEnum;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体温护理建议详情界面
 */
public class TempNursingAdviceDetailsActivity extends BaseActivity {

    private TextView temp_tips_tv;
    private TextView temp_tips_des_tv;
    private TextView symptom_title_tv;
    private ExpandListView symptom_lv;
    /**
     * Each row shows the raw symptom text and, when TempTable recognises that symptom, its
     * description as well.
     */
    private CommAdapter<JSONObject> mAdapter;
    /**
     * Shared by mAdapter and getCommentList; it is cleared and refilled in place so the adapter
     * keeps the same list reference.
     */
    private List<JSONObject> commentList;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_nursing_advice_details);
    }

    @Override
    public void initView() {
        temp_tips_tv = (TextView) this.findViewById(R.id.temp_tips_tv);
        temp_tips_des_tv = (TextView) this.findViewById(R.id.temp_tips_des_tv);
        symptom_title_tv = (TextView) this.findViewById(R.id.symptom_title_tv);
        symptom_lv = (ExpandListView) this.findViewById(R.id.symptom_lv);
    }

    @Override
    public void loadData(int what, String[] httpUrls, String filter, RequestMethod mode) {

    }

    @Override
    public void initData() {
        String temp = getIntent().getStringExtra("temp");
        String symptoms = getIntent().getStringExtra("symptoms");
        getIntent().getStringExtra("vaccines");
        getIntent().getStringExtra("fever");

        //处理体温护理提示
        StandardEnum.TempLevel tempLevel = getDiagnosticResult(temp.replace("\u2103", ""));
        temp_tips_tv.setText(tempLevel.getNurseTips(temp));
        // NORMAL is shown in green, LOW_FEVER in orange and the three upper fever levels in
        // firebrick; any other level keeps the layout's text colour.
        if(tempLevel == StandardEnum.TempLevel.NORMAL) {
            temp_tips_tv.setTextColor(mContext.getResources().getColor(R.color.mainGreen));
        } else if(tempLevel == StandardEnum.TempLevel.LOW_FEVER) {
            temp_tips_tv.setTextColor(mContext.getResources().getColor(R.color.mainOrange));
        } else if(tempLevel == StandardEnum.TempLevel.MIDDLE_FEVER || tempLevel == StandardEnum.TempLevel.HIGH_FEVER || tempLevel == StandardEnum.TempLevel.VERY_HIGH_FEVER) {
            temp_tips_tv.setTextColor(mContext.getResources().getColor(R.color.firebrick));
        }
        temp_tips_des_tv.setText(tempLevel.getNurseTipsDes());

        //处理护理建议适应症状列表
        commentList = new ArrayList<>();
        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.temp_symptom_item) {
            @Override
            public void convert(CommViewHolder holder, JSONObject obj, int position) {
                try {
                    String symptomStr = obj.getString("symptom");
                    holder.setText(R.id.symptom_tv, symptomStr);
                    TempTable.BabySymptom symptom = TempTable.BabySymptom.getTempSymptomBySymptom(symptomStr);
                    // For an unknown symptom the description view is not set, so only the symptom
                    // name is filled in for that row.
                    if(symptom != null) {
                        holder.setText(R.id.symptom_des_tv, symptom.getSymptomDes());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        symptom_lv.setAdapter(mAdapter);
        // A null or empty extra hides the section title and leaves the list empty.
        if(symptoms == null || symptoms.equals("")) {
            symptom_title_tv.setVisibility(View.GONE);
        } else {
            getCommentList(symptoms);
        }
    }

    @Override
    public void click(int viewId) {

    }

    /**
     * Turns a semicolon-separated string into rows: "a;b" gives {"symptom":"a"} and
     * {"symptom":"b"}, then the adapter is told to redraw. An empty piece between two semicolons
     * becomes an empty row, while String.split drops trailing empty pieces.
     */
    public void getCommentList(String symptomStr) {
        commentList.clear();
        String[] symptomArr = symptomStr.split(";");
        if(symptomArr != null && symptomArr.length > 0) {
            for(String symptom : symptomArr) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("symptom", symptom);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                commentList.add(obj);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Walks the TempLevel values in declaration order, loads the temperature standard for each
     * level code and returns the first level whose range holds the value, or NORMAL if none does.
     * For example, with a level range of 37.3 to 38, the value "37.5" selects that level even if a
     * later level also covers it.
     */
    private StandardEnum.TempLevel getDiagnosticResult(String temp) {
        StandardDao standardDao = new StandardDao(this);
        StandardEnum.TempLevel tempLevel = StandardEnum.TempLevel.NORMAL;
        for(StandardEnum.TempLevel level : StandardEnum.TempLevel.values()) {
            Standard standard = standardDao.queryByTypeProjectPeople(StandardEnum.Type.TEMP.getCode(), null, null, level.getCode());
            String result = getResult(standard, temp);
            if(result.equals(StandardEnum.ResultType.NORMAL.getCode())) {
                tempLevel = level;
                break;
            }
        }

        return tempLevel;
    }

    /**
     * The range check is inclusive at both ends, so a value equal to min or max counts as NORMAL.
     * The R.string.input placeholder returns ABNORMAL before any number parsing.
     */
    public String getResult(Standard standard, String value) {
        String resultType = StandardEnum.ResultType.ABNORMAL.getCode();

        if(value.equals(getString(R.string.input))) {
            return StandardEnum.ResultType.ABNORMAL.getCode();
        }

        double doubleValue = Double.parseDouble(value);
        if(doubleValue < standard.getMin() || doubleValue > standard.getMax()) {
            resultType = StandardEnum.ResultType.ABNORMAL.getCode();
        } else {
            resultType = StandardEnum.ResultType.NORMAL.getCode();
        }

        return resultType;
    }

}
