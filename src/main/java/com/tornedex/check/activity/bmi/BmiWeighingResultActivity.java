/*
 * Shows one body-composition weighing record: header values plus a list with one row per measured
 * item. initData picks the source. A BmiData passed in the intent extras is displayed and then
 * posted to the server. Otherwise an "id" extra triggers a detail request, and its parsed result
 * is displayed. The row binder and the click listener share unfoldList, indexed by row position,
 * to remember which rows show their details. Choosing a ketone value in the dialog changes that
 * item in place, redraws the list and posts the whole record again.
 */
package com.tornedex.check.activity.bmi;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tornedex.check.R;
import com.tornedex.check.adapter.CommonAdapter;
import com.tornedex.check.bean.BmiData;
import com.tornedex.check.bean.BmiItemData;
import com.tornedex.check.dialog.ListDialog;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.BmiTable;
import com.tornedex.check.util.DateUtils;
import com.tornedex.check.view.ExpandGridView;
import com.tornedex.check.view.IntervalLineView;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体脂测量结果
 */

public class BmiWeighingResultActivity extends BaseActivity {

    /**
     * Header views that bmiDetailDispay fills from the top-level fields of bmiData.
     */
    private TextView valueText, testingTimeText, fractionText, totalResultText, kpiValueText;
    private ListView listView;
    private CommonAdapter commonAdapter;

    /**
     * Holds one "true" or "false" string per item, at the same index as bmiData's item list. Rows
     * other than ketone and ideal weight read it while binding and write it on click, so it must
     * be at least as long as the list or get throws IndexOutOfBoundsException.
     */
    private List<String> unfoldList = new ArrayList<>();
    /**
     * Starts as an empty record so the adapter built in initView has a list to show. initData or
     * loadData replaces it later.
     */
    private BmiData bmiData = new BmiData();

    /**
     * A body-shape grid cell's position indexes this array, so it needs an image for each section
     * of BmiTable.Item.BODY_SHAPE.
     */
    private int[] BODY_SHAPE_ARRAY = new int[]{
            R.mipmap.body_shape1, R.mipmap.body_shape2, R.mipmap.body_shape3,
            R.mipmap.body_shape4, R.mipmap.body_shape5, R.mipmap.body_shape6,
            R.mipmap.body_shape7, R.mipmap.body_shape8, R.mipmap.body_shape9};

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bmi_weighing_result);
    }

    @Override
    public void initView() {
        valueText = findViewById(R.id.value);
        testingTimeText = findViewById(R.id.testingTime);
        fractionText = findViewById(R.id.fraction);
        totalResultText = findViewById(R.id.totalResult);
        kpiValueText = findViewById(R.id.kpiValue);

        listView = findViewById(R.id.listView);
        listView.setFocusable(false);
        // Rows read bmiData's current item list directly rather than the adapter's copy, so the
        // field and the data given to setData must stay the same list.
        commonAdapter = new CommonAdapter(mContext, bmiData.getItemList(), R.layout.bmi_result_item) {
            @Override
            public void convertView(int position, View view) {
                BmiItemData bmiItemData = bmiData.getItemList().get(position);
                BmiTable.Item item = BmiTable.Item.getItemByKey(bmiItemData.getCode());
                ((TextView) view.findViewById(R.id.name)).setText(bmiItemData.getName());

                TextView value = view.findViewById(R.id.value);
                // Body shape and nutrition state show the result text instead of the raw value.
                // Ketone shows an input prompt until a value has been chosen in the dialog.
                if (bmiItemData.getCode().equals(BmiTable.Item.BODY_SHAPE.getKey()) ||
                        bmiItemData.getCode().equals(BmiTable.Item.STATE_OF_NUTRITION.getKey())) {
                    value.setText(bmiItemData.getResult());
                } else if (bmiItemData.getCode().equals(BmiTable.Item.KETONE_BODY.getKey())) {
                    if (bmiItemData.getValue() == null || bmiItemData.getValue().equals("")) {
                        value.setText("请输入");
                    } else {
                        value.setText(bmiItemData.getValue());
                    }
                } else if (bmiItemData.getCode().equals(BmiTable.Item.WEIGHT_T_CONTROL.getKey()) ||
                        bmiItemData.getCode().equals(BmiTable.Item.FAT_TO_CONTROL.getKey()) ||
                        bmiItemData.getCode().equals(BmiTable.Item.MUSCLE_TO_CONTROL.getKey())) {
                    // For the three control amounts, an empty value leaves the text as it is.
                    // Otherwise the sign is dropped and at most two decimals are kept: "-3.456"
                    // becomes "3.46" and "4.0" becomes "4".
                    if (bmiItemData.getValue() == null || bmiItemData.getValue().equals("")) {
                    } else {
                        value.setText(new DecimalFormat("#.##").
                                format(Math.abs(Float.parseFloat(bmiItemData.getValue()))));
                    }
                } else {
                    value.setText(bmiItemData.getValue());
                }

                //图示
                ExpandGridView gridView = view.findViewById(R.id.gridView);
                gridView.setFocusable(false);
                // Only the body-shape row shows the picture grid. Its cells are the table's
                // section names, copied into a new ArrayList for the inner adapter.
                if (bmiItemData.getCode().equals(BmiTable.Item.BODY_SHAPE.getKey())) {
                    gridView.setVisibility(View.VISIBLE);
                    gridView.setAdapter(new CommonAdapter(mContext,
                            new ArrayList<>(Arrays.asList(BmiTable.Item.BODY_SHAPE.getSections())),
                            R.layout.bmi_bodyshape_item) {
                        @Override
                        public void convertView(int position, View v) {
                            ((TextView) v.findViewById(R.id.text)).setText((String) getItem(position));
                            ((ImageView) v.findViewById(R.id.image)).setImageDrawable(
                                    mContext.getDrawable(BODY_SHAPE_ARRAY[position]));

                            LinearLayout linear = v.findViewById(R.id.linear);
                            // The item's value is the index of the matching body shape: "4"
                            // highlights the fifth cell. A value that is not an integer throws
                            // NumberFormatException here.
                            if (position == Integer.parseInt(bmiItemData.getValue())) {
                                linear.setBackgroundColor(mContext.getResources().getColor(R.color.whitesmoke));
                            } else {
                                linear.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                            }
                        }
                    });
                } else {
                    gridView.setVisibility(View.GONE);
                }

                ((TextView) view.findViewById(R.id.unit)).setText(item.getUnit());
                ((ImageView) view.findViewById(R.id.image)).setBackground(
                        mContext.getDrawable(item.getSrcId()));

                // A row without a gap-to-standard text hides that view.
                TextView gapStandard = view.findViewById(R.id.gapStandard);
                if (bmiItemData.getGapStandard() == null || bmiItemData.getGapStandard().equals("")) {
                    gapStandard.setVisibility(View.GONE);
                } else {
                    gapStandard.setText(bmiItemData.getGapStandard());
                }

                TextView result = view.findViewById(R.id.result);
                // The result text appears only when both the gap standard and the result are
                // non-empty.
                if (bmiItemData.getGapStandard() == null || bmiItemData.getGapStandard().equals("")
                        || bmiItemData.getResult() == null || bmiItemData.getResult().equals("")) {
                    result.setVisibility(View.GONE);
                } else {
                    result.setText(bmiItemData.getResult());
                }

                IntervalLineView intervalLineView = view.findViewById(R.id.intervalLineView);
                // The interval bar needs the server's boundary strings as floats, plus this item's
                // section names and colours from BmiTable. The value is parsed as a float too, so
                // a non-numeric value throws.
                if (bmiItemData.getIntervals() == null) {
                    intervalLineView.setVisibility(View.GONE);
                } else {
                    intervalLineView.setRange(stringArrayToFloat(bmiItemData.getIntervals()),
                            item.getSections(), item.getColors());
                    intervalLineView.setValue(stringToFloat(bmiItemData.getValue()));
                }

                TextView remind = view.findViewById(R.id.remind);
                if (bmiItemData.getHealthRemind() == null || bmiItemData.getHealthRemind().equals("")) {
                    remind.setVisibility(View.GONE);
                } else {
                    remind.setVisibility(View.VISIBLE);
                    remind.setText(bmiItemData.getHealthRemind());
                }

                // Ketone and ideal-weight rows have no expandable details. INVISIBLE keeps the
                // arrow's space so these rows line up with the others.
                LinearLayout moreLinear = view.findViewById(R.id.moreLinear);
                ImageView moreImage = view.findViewById(R.id.moreImage);
                if (bmiItemData.getCode().equals(BmiTable.Item.KETONE_BODY.getKey())) {
                    moreLinear.setVisibility(View.GONE);
                    moreImage.setVisibility(View.INVISIBLE);
                } else if (bmiItemData.getCode().equals(BmiTable.Item.IDEAL_WEIGHT.getKey())) {
                    moreLinear.setVisibility(View.GONE);
                    moreImage.setVisibility(View.INVISIBLE);
                } else {
                    // Restores the stored expanded state so a row keeps it when the list rebinds
                    // it.
                    String unfold = unfoldList.get(position);
                    moreImage.setVisibility(View.VISIBLE);
                    if (unfold.equals("true")) {
                        moreLinear.setVisibility(View.VISIBLE);
                        moreImage.setBackground(mContext.getDrawable(R.mipmap.unfold));
                    } else {
                        moreLinear.setVisibility(View.GONE);
                        moreImage.setBackground(mContext.getDrawable(R.mipmap.updown));
                    }
                }
            }
        };
        // Toggles the clicked row's views directly, then records the new state at the same index
        // so later rebinding matches. Ideal-weight rows ignore clicks.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BmiItemData bmiItemData = bmiData.getItemList().get(position);
                if (bmiItemData.getCode().equals(BmiTable.Item.KETONE_BODY.getKey())) {
                    openKetListDialog(bmiItemData);
                } else if (bmiItemData.getCode().equals(BmiTable.Item.IDEAL_WEIGHT.getKey())) {
                } else {
                    LinearLayout moreLinear = view.findViewById(R.id.moreLinear);
                    ImageView moreImage = view.findViewById(R.id.moreImage);
                    if (unfoldList.get(position).equals("false")) {
                        moreLinear.setVisibility(View.VISIBLE);
                        moreImage.setBackground(mContext.getDrawable(R.mipmap.unfold));

                        // Removing and then re-inserting at the same index replaces the entry in
                        // place. The list size stays equal to the item count.
                        unfoldList.remove(position);
                        unfoldList.add(position, "true");
                    } else {
                        moreLinear.setVisibility(View.GONE);
                        moreImage.setBackground(mContext.getDrawable(R.mipmap.updown));

                        unfoldList.remove(position);
                        unfoldList.add(position, "false");
                    }
                }
            }
        });
        listView.setAdapter(commonAdapter);
    }

    @Override
    public void click(int viewId) {
    }

    /**
     * Left empty. The detail request goes through the loadData(String) overload below.
     */
    @Override
    public void loadData(int what, String[] keys, String msg, RequestMethod method) {
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Reads the record under "data". If it is absent this yields null and the code falls
            // through to the "id" lookup.
            bmiData = (BmiData) bundle.getSerializable("data");
            if(bmiData != null){
                bmiDetailDispay();
                // Only a record handed in directly is posted back. A record loaded by id is only
                // displayed.
                saveData(bmiData);
            }else{
                String id = bundle.getString("id");
                if(id != null){
                    loadData(id);
                }
            }
        }
    }

    /**
     * Needs initView to have run, since it writes to the views and commonAdapter. unfoldList is
     * rebuilt before the adapter gets the list, so every row bound afterwards finds its entry.
     */
    private void bmiDetailDispay(){
        valueText.setText(bmiData.getWeight());
        testingTimeText.setText(DateUtils.hhmmssFormTransHH_mm(bmiData.getTestTime()));
        fractionText.setText(bmiData.getFraction());
        totalResultText.setText(bmiData.getTotalResult());
        initUnfoldList(bmiData.getItemList().size());
        commonAdapter.setData(bmiData.getItemList());
    }

    public void saveData(BmiData bmiData) {
        // Posts the whole record as JSON with request code 1. Status 0 counts as success. Any
        // other status toasts the server's errorMsg, and a missing field or a network failure
        // toasts the generic HTTP error.
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).addDetectWeight(), JsonUtils.bennToJson(bmiData), RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("status") == 0) {
                        // getJSONObject throws JSONException when "result" is absent, which leads
                        // to the generic error toast.
                        jsonObject.getJSONObject("result");
                    } else {
                        ToastUtils.showShort(jsonObject.getString("errorMsg"));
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

    public void loadData(String id) {
        // The request body is just {"id": id}.
        JSONObject jb = new JSONObject();
        try {
            jb.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).detectDetailWeight(), jb, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("status") == 0) {
                        JSONObject jb = jsonObject.getJSONObject("result");
                        System.out.println(jb.toString());
                        // Replaces the shared record with the parsed result. A null parse leaves
                        // the screen unchanged, while bmiData itself stays null.
                        bmiData = JsonUtils.stringToBenn(jb.toString(), BmiData.class);
                        if (bmiData != null) {
                            bmiDetailDispay();
                        }
                    } else {
                        ToastUtils.showShort(jsonObject.getString("errorMsg"));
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

    public void openKetListDialog(BmiItemData bmiItemData) {
        // The dialog lists the ketone section names. The chosen text becomes the item's value
        // as-is.
        new ListDialog(mContext, "请选择酮体值", BmiTable.Item.KETONE_BODY.getSections()) {
            @Override
            public void setDate(int index, String date) {
                // The item is the same object held in bmiData's list, so both the redraw and the
                // following save pick up the new value.
                bmiItemData.setValue(date);
                commonAdapter.notifyDataSetChanged();

                saveData(bmiData);

                dismiss();
            }
        }.show();
    }

    /**
     * Size 0 keeps whatever states were there before. Size 3 gives ["false", "false", "false"], so
     * every row starts collapsed.
     */
    private void initUnfoldList(int size) {
        if (size > 0) {
            unfoldList.clear();
            for (int i = 0; i < size; i++) {
                unfoldList.add("false");
            }
        }
    }

    /**
     * Returns an array of the same length and order. A null or non-numeric entry throws from
     * stringToFloat.
     */
    private float[] stringArrayToFloat(String[] str) {
        float[] result = new float[str.length];
        for (int i = 0; i < str.length; i++) {
            result[i] = stringToFloat(str[i]);
        }
        return result;
    }

    /**
     * Float.parseFloat trims surrounding whitespace, so " 12.5" gives 12.5. Null throws
     * NullPointerException, and other text throws NumberFormatException.
     */
    private float stringToFloat(String str) {
        return Float.parseFloat(str);
    }
}
