/*
 * Form for childcare advice: the user taps any of eleven symptom labels to toggle them, picks a
 * temperature from a scrolling list, answers two yes/no radio groups, and pressing next passes all
 * four answers as string extras to the details screen. Symptom choice is kept only as each label's
 * activated state, and read back when next is pressed.
 */
package com.tornedex.check.activity.temppatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.tornedex.check.R;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 育儿建议
 */
public class TempNursingAdviceActivity extends BaseActivity  implements RadioGroup.OnCheckedChangeListener {

    private LinearLayout temp_ll;
    private TextView temp_tv;
    private RadioGroup vaccines_rg,fever_rg;
    private Button next_bt;
    /**
     * Ids of the symptom labels; each toggles on click and its text becomes part of the "symptoms"
     * extra.
     */
    private int[] stateArray={
            //状态
            R.id.state1_tv,R.id.state2_tv,R.id.state3_tv,R.id.state4_tv,R.id.state5_tv,
            R.id.state6_tv,R.id.state7_tv,R.id.state8_tv,R.id.state9_tv,R.id.state10_tv,R.id.state11_tv
    };

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_nursing_advice);
    }

    @Override
    public void initView() {
        // Symptom labels share this activity as click listener, so their taps arrive in click().
        initClickListener(stateArray);
        next_bt = findViewById(R.id.next_bt);
        next_bt.setOnClickListener(this);
        temp_ll = findViewById(R.id.temp_ll);
        temp_ll.setOnClickListener(this);
        temp_tv = findViewById(R.id.temp_tv);
        vaccines_rg = findViewById(R.id.vaccines_rg);
        vaccines_rg.setOnCheckedChangeListener(this);
        fever_rg = findViewById(R.id.fever_rg);
        fever_rg.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {

    }

    private void initClickListener(int[] arrays) {
        for(int array : arrays){
            findViewById(array).setOnClickListener(this);
        }
    }
    /**
     * Flips the activated state of the view whose id equals cid; an id not in the array changes
     * nothing.
     */
    private void setClickActivated(int cid, int[] arrays) {
        for(int array : arrays){
            if(cid == array){
                View view = findViewById(array);
                if(!view.isActivated()){
                    view.setActivated(true);
                }else{
                    view.setActivated(false);
                }
            }
        }
    }

    /**
     * Joins the texts of activated labels, each followed by ";", in array order: with labels 1 and
     * 3 active and texts A and C the result is "A;C;"; with none active it is "".
     */
    private String getClickValue(int[] arrays) {
        String str = "";
        for(int array : arrays){
            TextView textView = findViewById(array);
            if(textView.isActivated()){
                str += textView.getText().toString() + ";";
            }
        }
        return str;
    }

    @Override
    public void click(int res) {
        // Runs on every click, but only symptom ids toggle anything, so next and temperature
        // clicks pass through unchanged.
        setClickActivated(res, stateArray);

        if(res == R.id.next_bt){
            Intent detailsIntent = new Intent(this, TempNursingAdviceDetailsActivity.class);
            // Sends the text shown in temp_tv, which is whatever the picker last set.
            detailsIntent.putExtra("temp",temp_tv.getText().toString());
            detailsIntent.putExtra("symptoms",getClickValue(stateArray));
            detailsIntent.putExtra("vaccines",getRadioGroupChecked(vaccines_rg));
            detailsIntent.putExtra("fever",getRadioGroupChecked(fever_rg));
            startActivity(detailsIntent);
        }else if(res == R.id.temp_ll){
            showTempPickerView();
        }
    }

    /**
     * Every branch is empty; the chosen answers are read only when next is pressed.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (radioGroup == vaccines_rg) {
            if (i == R.id.vaccines_yes_rb) {

            } else if (i == R.id.vaccines_no_rb) {

            }
        } else if (radioGroup == fever_rg) {
            if (i == R.id.fever_yes_rb) {

            } else if (i == R.id.fever_no_rb) {

            }
        }
    }

    /**
     * Reads the text of the checked button rather than its id.
     */
    private String getRadioGroupChecked(RadioGroup radioGroup) {
        RadioButton rb = findViewById(radioGroup.getCheckedRadioButtonId());
        return rb.getText().toString();
    }

    @Override
    public void loadData(int what, String[] SourceType, String value, RequestMethod requestMethod) {

    }

    private void showTempPickerView(){
        final List<String>  options1Items = new ArrayList<>();

        // 36.00℃ is added first; the loop then adds i+0.1 after each check, so the list ends one
        // step past the last i that was still at most 42.0.
        options1Items.add(String.format("%.2f",36.0)+"℃");
        double step = 0.1;
        double i = 36.0;
        while(i<=42.0){
            i=i+step;
            // Adding 0.1 repeatedly builds up small binary errors; "%.2f" rounds them away, so
            // 36.1 shows as "36.10℃".
            options1Items.add(String.format("%.2f",i)+"℃");
        }

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(TempNursingAdviceActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String str = options1Items.get(options1);
                // The picker has one column, so options1 indexes options1Items directly.
                temp_tv.setText(str);
            }
        }).setTitleText("选择温度")
                .setDividerColor(mContext.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mContext.getResources().getColor(R.color.mainColor))
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }
}
