/*
 * Lets the user view and edit the remark fields of a HcPaperData record, then posts the record and
 * returns it to the caller. The record holds a colour choice, a drinking choice, a foam choice, a
 * medication choice and free food text. initData takes the record from the "data" extra and
 * highlights each option whose label equals the stored string. click runs the save branch and then
 * all four group handlers, which update both the highlight and the record field. Each group keeps
 * its selected index in an int field whose starting value, the group size, means no selection, and
 * a successful upload hands the same record back as the activity result.
 */
package com.tornedex.check.activity.uc;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tornedex.check.R;
import com.tornedex.check.bean.HcPaperData;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.inputFilter.CustomCoinNameFilter;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UcSampleRemarkActivity extends BaseActivity {

    private ImageView colorlessCup;
    private ImageView lightYellowCup;
    private ImageView darkYellowCup;
    private ImageView milkWhiteCup;
    private ImageView blueCup;
    private ImageView redCup;
    private ImageView sauceOilCup;
    private ImageView lightGreenCup;
    private ImageView darkGreenCup;
    private ImageView blackCup;
    private LinearLayout drinkingLess;
    private LinearLayout drinkingRight;
    private LinearLayout drinkingMore;
    private LinearLayout noFoam;
    private LinearLayout moreFoam;
    private LinearLayout uselessMedicine;
    private LinearLayout haveMedication;
    private EditText food;
    private Button save;
    private HcPaperData hcPaperData;
    /**
     * Each label array runs parallel to the id array below it. The label at index i is what gets
     * stored in the record when the view with the id at index i is chosen, and what is matched
     * against when a record is loaded.
     */
    private static String[] uccloreArray = {"无色","浅黄色","深黄色","乳白色","蓝色","红色","酱油色","淡绿色","暗绿色","黑色"};
    private static int[] uccloreIdArray = {R.id.colorlessCup,R.id.lightYellowCup,R.id.darkYellowCup,R.id.milkWhiteCup,
                                            R.id.blueCup,R.id.redCup,R.id.sauceOilCup,R.id.lightGreenCup,R.id.darkGreenCup,R.id.blackCup};
    private static String[] drinkingArray = {"偏少","合适","偏多"};
    private static int[] drinkingIdArray = {R.id.drinkingLess,R.id.drinkingRight,R.id.drinkingMore};
    private static String[] foamArray = {"无泡沫","较多泡沫长时间不散"};
    private static int[] foamIdArray = {R.id.noFoam,R.id.moreFoam};
    private static String[] medicineArray = {"无","有"};
    private static int[] medicineIdArray = {R.id.uselessMedicine,R.id.haveMedication};

    /**
     * Selected index per group. Starting at the array length puts each one past the last valid
     * index, so the re-highlight checks in the click methods skip it until a choice is made or
     * loaded.
     */
    int uccloreId = uccloreIdArray.length;
    int drinkingId = drinkingIdArray.length;
    int foamId = foamIdArray.length;
    int medicineId = medicineIdArray.length;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_uc_sample_remark);
    }

    @Override
    public void initView() {
        colorlessCup = (ImageView) findViewById(R.id.colorlessCup);
        colorlessCup.setOnClickListener(this);
        lightYellowCup = (ImageView) findViewById(R.id.lightYellowCup);
        lightYellowCup.setOnClickListener(this);
        darkYellowCup = (ImageView) findViewById(R.id.darkYellowCup);
        darkYellowCup.setOnClickListener(this);
        milkWhiteCup = (ImageView) findViewById(R.id.milkWhiteCup);
        milkWhiteCup.setOnClickListener(this);
        blueCup = (ImageView) findViewById(R.id.blueCup);
        blueCup.setOnClickListener(this);
        redCup = (ImageView) findViewById(R.id.redCup);
        redCup.setOnClickListener(this);
        sauceOilCup = (ImageView) findViewById(R.id.sauceOilCup);
        sauceOilCup.setOnClickListener(this);
        lightGreenCup = (ImageView) findViewById(R.id.lightGreenCup);
        lightGreenCup.setOnClickListener(this);
        darkGreenCup = (ImageView) findViewById(R.id.darkGreenCup);
        darkGreenCup.setOnClickListener(this);
        blackCup = (ImageView) findViewById(R.id.blackCup);
        blackCup.setOnClickListener(this);
        drinkingLess = (LinearLayout) findViewById(R.id.drinkingLess);
        drinkingLess.setOnClickListener(this);
        drinkingRight = (LinearLayout) findViewById(R.id.drinkingRight);
        drinkingRight.setOnClickListener(this);
        drinkingMore = (LinearLayout) findViewById(R.id.drinkingMore);
        drinkingMore.setOnClickListener(this);
        noFoam = (LinearLayout) findViewById(R.id.noFoam);
        noFoam.setOnClickListener(this);
        moreFoam = (LinearLayout) findViewById(R.id.moreFoam);
        moreFoam.setOnClickListener(this);
        uselessMedicine = (LinearLayout) findViewById(R.id.uselessMedicine);
        uselessMedicine.setOnClickListener(this);
        haveMedication = (LinearLayout) findViewById(R.id.haveMedication);
        haveMedication.setOnClickListener(this);
        food = (EditText) findViewById(R.id.food);
        food.setOnClickListener(this);
        // Text typed into the food field passes through a CustomCoinNameFilter built with 100
        // before it reaches the field.
        food.setFilters(new InputFilter[] {new CustomCoinNameFilter(100)});
        save = (Button) findViewById(R.id.save);
        save.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Without extras, or without a "data" record, hcPaperData stays null: nothing is
        // pre-selected and the save branch in click does nothing.
        Bundle bundle = getIntent().getExtras();

        if(bundle != null){
            hcPaperData = (HcPaperData) bundle.getSerializable("data");
            if(hcPaperData != null){
                setUcclore(hcPaperData.getColor(),uccloreArray,uccloreIdArray);
                setDrinking(hcPaperData.getWater(),drinkingArray,drinkingIdArray);
                setFoam(hcPaperData.getFoam(),foamArray,foamIdArray);
                setMedicine(hcPaperData.getMedication(),medicineArray,medicineIdArray);
                food.setText(hcPaperData.getFood());
            }
        }
    }

    /**
     * Empty body; the only request this screen makes is answered through the HttpListener given in
     * requestUpload.
     */
    @Override
    public void loadData(int i, String[] stringArray, String result, RequestMethod requestMethod) {

    }

    /**
     * Posts the record as JSON to the addDetectUc URL with request code 1 and shows the loading
     * string meanwhile. A status of 0 closes the screen with the record as result, and any other
     * status shows the server's errorMsg. A missing status, result or errorMsg key throws into the
     * JSONException branch, which shows the generic HTTP error, as a failed request also does.
     */
    public void requestUpload(HcPaperData hcPaperData){
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).addDetectUc(),
                JsonUtils.bennToJson(hcPaperData), RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
                    @Override
                    public void onSucceed(int what, JSONObject response) {
                        try {
                            if (response.getInt("status") == 0) {
                                // The result object is read but not kept. If the key is absent
                                // this throws, and the screen stays open with the error toast
                                // instead of returning.
                                response.getJSONObject("result");
                                setReturnActivity();
                            } else {
                                ToastUtils.showShort(response.getString("errorMsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                        }
                    }

                    @Override
                    public void onFailed(int what, Response response) {
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                });
    }

    /**
     * Hands the saved record back to the caller and closes.
     */
    private void setReturnActivity(){
        Intent intent = new Intent();
        Bundle liquidBundle = new Bundle();

        liquidBundle.putSerializable("data",hcPaperData);
        intent.putExtras(liquidBundle);
        // -1 equals Activity.RESULT_OK, so the caller receives a success code with the record
        // under "data".
        setResult(-1,intent);
        finish();
    }

    /**
     * Runs for every registered view. After the save branch, all four group handlers get the same
     * id. Each handler repaints its whole group but changes the selection and the record only when
     * the id belongs to that group, so a click in one group keeps the other groups' choices.
     */
    @Override
    public void click(int id) {
        switch (id){
            case R.id.save:
                if(hcPaperData != null) {

                    // Food text is copied into the record only at save time, whereas the four
                    // choices are written to it as soon as they are clicked.
                    hcPaperData.setFood(food.getText().toString());
                    requestUpload(hcPaperData);
                }
                break;
            default:
                break;
        }
        clickUcclore(id,uccloreArray,uccloreIdArray);
        clickDrinking(id,drinkingArray,drinkingIdArray);
        clickFoam(id,foamArray,foamIdArray);
        clickMedicine(id,medicineArray,medicineIdArray);
    }

    /**
     * Paints the colour group from a stored label: the matching view turns mainGreen and its index
     * is stored, and the others turn white. A null or empty label leaves the views untouched, and
     * a label matching none paints all white and keeps the old index. Example: the third label
     * turns darkYellowCup green and sets uccloreId to 2.
     */
    void setUcclore(String color,String[] uccloreArray,int[] uccloreIdArray) {
        if(color != null && !"".equals(color)){
            for (int i = 0; i < uccloreArray.length; i++) {
                if (color.equals(uccloreArray[i])) {
                    findViewById(uccloreIdArray[i]).setBackground(mContext.getDrawable(R.color.mainGreen));
                    uccloreId = i;
                } else {
                    findViewById(uccloreIdArray[i]).setBackground(mContext.getDrawable(R.color.white));
                }
            }
        }
    }

    /**
     * Example: with uccloreId 2 loaded, tapping blueCup (index 4) paints it green, sets uccloreId
     * to 4 and writes the fifth label into the record. A tap outside the group paints all ten
     * white, and the final step turns index 2 green again.
     */
    void clickUcclore(int id,String[] uccloreArray,int[] uccloreIdArray) {
        for (int i = 0; i < uccloreArray.length; i++) {
            if(id == uccloreIdArray[i]){
                findViewById(uccloreIdArray[i]).setBackground(mContext.getDrawable(R.color.mainGreen));
                uccloreId = i;
                hcPaperData.setColor(uccloreArray[i]);
            } else {
                findViewById(uccloreIdArray[i]).setBackground(mContext.getDrawable(R.color.white));
            }
        }
        // Restores the current choice after the loop whitened it on a click from another group.
        // The bound check skips this while the index still holds its no-selection value.
        if(uccloreId < uccloreIdArray.length){
            findViewById(uccloreIdArray[uccloreId]).setBackground(mContext.getDrawable(R.color.mainGreen));
        }
    }

    /**
     * Same matching as setUcclore, but unselected views return to a per-position colour instead of
     * white: lightblue, darkturquoise and lightseagreen for indices 0 to 2.
     */
    void setDrinking(String water,String[] drinkingArray,int[] drinkingIdArray) {
        if(water != null && !"".equals(water)){
            for (int i = 0; i < drinkingArray.length; i++) {
                if (water.equals(drinkingArray[i])) {
                    findViewById(drinkingIdArray[i]).setBackground(mContext.getDrawable(R.color.mainGreen));
                    drinkingId = i;
                } else {
                    if (i == 0) {
                        findViewById(drinkingIdArray[i]).setBackground(mContext.getDrawable(R.color.lightblue));
                    } else if (i == 1) {
                        findViewById(drinkingIdArray[i]).setBackground(mContext.getDrawable(R.color.darkturquoise));
                    } else if (i == 2) {
                        findViewById(drinkingIdArray[i]).setBackground(mContext.getDrawable(R.color.lightseagreen));
                    }

                }
            }
        }
    }

    void clickDrinking(int id,String[] drinkingArray,int[] drinkingIdArray) {
        for (int i = 0; i < drinkingArray.length; i++) {
            if(id == drinkingIdArray[i]){
                findViewById(drinkingIdArray[i]).setBackground(mContext.getDrawable(R.color.mainGreen));
                drinkingId = i;

                hcPaperData.setWater(drinkingArray[i]);
            } else {
                if (i == 0) {
                    findViewById(drinkingIdArray[i]).setBackground(mContext.getDrawable(R.color.lightblue));
                } else if (i == 1) {
                    findViewById(drinkingIdArray[i]).setBackground(mContext.getDrawable(R.color.darkturquoise));
                } else if (i == 2) {
                    findViewById(drinkingIdArray[i]).setBackground(mContext.getDrawable(R.color.lightseagreen));
                }
            }
        }
        // As in clickUcclore, this re-highlights the stored choice when the id came from
        // elsewhere. drinkingId stays 3 until a choice exists, so the check fails and no
        // out-of-range id is read.
        if(drinkingId < drinkingIdArray.length){
            findViewById(drinkingIdArray[drinkingId]).setBackground(mContext.getDrawable(R.color.mainGreen));
        }
    }

    /**
     * Two-option version of setDrinking: unselected views get lightblue at index 0 and
     * darkturquoise at index 1.
     */
    void setFoam(String foam,String[] foamArray,int[] foamIdArray) {
        if(foam != null && !"".equals(foam)){
            for (int i = 0; i < foamArray.length; i++) {
                if (foam.equals(foamArray[i])) {
                    findViewById(foamIdArray[i]).setBackground(mContext.getDrawable(R.color.mainGreen));
                    foamId = i;
                } else {
                    if (i == 0) {
                        findViewById(foamIdArray[i]).setBackground(mContext.getDrawable(R.color.lightblue));
                    } else if (i == 1) {
                        findViewById(foamIdArray[i]).setBackground(mContext.getDrawable(R.color.darkturquoise));
                    }
                }
            }
        }
    }

    void clickFoam(int id,String[] foamArray,int[] foamIdArray) {
        for (int i = 0; i < foamArray.length; i++) {
            if(id == foamIdArray[i]){
                findViewById(foamIdArray[i]).setBackground(mContext.getDrawable(R.color.mainGreen));
                foamId = i;
                // The record takes the label at the clicked position, so a tap on moreFoam stores
                // the second foamArray entry.
                hcPaperData.setFoam(foamArray[i]);
            } else {
                if (i == 0) {
                    findViewById(foamIdArray[i]).setBackground(mContext.getDrawable(R.color.lightblue));
                } else if (i == 1) {
                    findViewById(foamIdArray[i]).setBackground(mContext.getDrawable(R.color.darkturquoise));
                }
            }
        }
        if(foamId < foamIdArray.length){
            findViewById(foamIdArray[foamId]).setBackground(mContext.getDrawable(R.color.mainGreen));
        }
    }

    /**
     * Same matching for the medication group: a null or empty value changes nothing, and a value
     * matching neither label repaints both views in their default colours.
     */
    void setMedicine(String medicine,String[] medicineArray,int[] medicineIdArray) {
        if(medicine != null && !"".equals(medicine)){
            for (int i = 0; i < medicineArray.length; i++) {
                if (medicine.equals(medicineArray[i])) {
                    findViewById(medicineIdArray[i]).setBackground(mContext.getDrawable(R.color.mainGreen));
                    medicineId = i;
                } else {
                    if (i == 0) {
                        findViewById(medicineIdArray[i]).setBackground(mContext.getDrawable(R.color.lightblue));
                    } else if (i == 1) {
                        findViewById(medicineIdArray[i]).setBackground(mContext.getDrawable(R.color.darkturquoise));
                    }
                }
            }
        }
    }

    /**
     * Writes the chosen medication label into the record. While medicineId keeps its starting
     * value of 2, the final re-highlight is skipped.
     */
    void clickMedicine(int id,String[] medicineArray,int[] medicineIdArray) {
        for (int i = 0; i < medicineArray.length; i++) {
            if(id == medicineIdArray[i]){
                findViewById(medicineIdArray[i]).setBackground(mContext.getDrawable(R.color.mainGreen));
                medicineId = i;
                hcPaperData.setMedication(medicineArray[i]);
            } else {
                if (i == 0) {
                    findViewById(medicineIdArray[i]).setBackground(mContext.getDrawable(R.color.lightblue));
                } else if (i == 1) {
                    findViewById(medicineIdArray[i]).setBackground(mContext.getDrawable(R.color.darkturquoise));
                }
            }
        }
        if(medicineId < medicineIdArray.length){
            findViewById(medicineIdArray[medicineId]).setBackground(mContext.getDrawable(R.color.mainGreen));
        }
    }

}
