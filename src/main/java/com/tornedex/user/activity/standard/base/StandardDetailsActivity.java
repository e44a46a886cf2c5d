/*
 * Shows an editing screen of up to four titled minimum/maximum rows for the standard type passed
 * in the launching Intent, and posts the entered ranges to the server when the title-bar save icon
 * is tapped. initView binds the views and gathers the titles, minimum fields and maximum fields
 * into three index-aligned lists. initData reads the type and sets the screen title, so it must
 * run after initView has bound that view. Saving goes through upLoadData, which asks
 * isContainEmpty and getContentList for its check and its payload.
 */
package com.tornedex.user.activity.standard.base;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.common.utils.TwoDecimalInputFilter;
import com.tornedex.user.R;
import com.tornedex.user.database.StandardDao;
import com.tornedex.user.enums.StandardEnum;
import com.tornedex.user.net.RequestUrl;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandardDetailsActivity extends BaseActivity {
    /**
     * Intent extra key; the caller must put a StandardEnum.Type under it, because initData casts
     * the extra to that type.
     */
    public static String TYPE = "type";

    protected TextView title;
    protected ImageView title_right_img_btn;
    protected TextView unitText;
    protected LinearLayout firstLinear, secondLinear, thirdLinear, fourthLinear;
    protected TextView firstTitle, secondTitle, thirdTitle, fourthTitle;
    protected LinearLayout firstContentLinear, secondContentLinear, thirdContentLinear, fourthContentLinear;
    protected EditText firstMinEdit, firstMaxEdit, secondMinEdit, secondMaxEdit, thirdMinEdit, thirdMaxEdit, fourthMinEdit, fourthMaxEdit;

    protected StandardEnum.Type standardType;
    /**
     * Index i in each of these lists is row i (0 first to 3 fourth), filled in that order by
     * initView, so titleArray.get(2), minEditArray.get(2) and maxEditArray.get(2) all belong to
     * the third row.
     */
    protected List<TextView> titleArray = new ArrayList<>();
    protected List<EditText> minEditArray = new ArrayList<>();
    protected List<EditText> maxEditArray = new ArrayList<>();

    protected StandardDao standardDao;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_standard_details);
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.title);
        unitText = (TextView) findViewById(R.id.unitText);
        title_right_img_btn = (ImageView) findViewById(R.id.title_right_img_btn);
        // The save icon registers this activity as its listener, so a tap reaches click with its
        // id.
        title_right_img_btn.setBackgroundResource(R.mipmap.save);
        title_right_img_btn.setVisibility(View.VISIBLE);
        title_right_img_btn.setOnClickListener(this);

        firstLinear = (LinearLayout) findViewById(R.id.firstLinear);
        secondLinear = (LinearLayout) findViewById(R.id.secondLinear);
        thirdLinear = (LinearLayout) findViewById(R.id.thirdLinear);
        fourthLinear = (LinearLayout) findViewById(R.id.fourthLinear);

        firstTitle = (TextView) findViewById(R.id.firstTitle);
        titleArray.add(firstTitle);
        secondTitle = (TextView) findViewById(R.id.secondTitle);
        titleArray.add(secondTitle);
        thirdTitle = (TextView) findViewById(R.id.thirdTitle);
        titleArray.add(thirdTitle);
        fourthTitle = (TextView) findViewById(R.id.fourthTitle);
        titleArray.add(fourthTitle);

        firstContentLinear = (LinearLayout) findViewById(R.id.firstContentLinear);
        secondContentLinear = (LinearLayout) findViewById(R.id.secondContentLinear);
        thirdContentLinear = (LinearLayout) findViewById(R.id.thirdContentLinear);
        fourthContentLinear = (LinearLayout) findViewById(R.id.fourthContentLinear);

        // Each minimum field is added right after its row's title and before the next row, which
        // keeps minEditArray and maxEditArray aligned with titleArray.
        firstMinEdit = (EditText) findViewById(R.id.firstMinEdit);
        minEditArray.add(firstMinEdit);
        firstMaxEdit = (EditText) findViewById(R.id.firstMaxEdit);
        maxEditArray.add(firstMaxEdit);
        secondMinEdit = (EditText) findViewById(R.id.secondMinEdit);
        minEditArray.add(secondMinEdit);
        secondMaxEdit = (EditText) findViewById(R.id.secondMaxEdit);
        maxEditArray.add(secondMaxEdit);
        thirdMinEdit = (EditText) findViewById(R.id.thirdMinEdit);
        minEditArray.add(thirdMinEdit);
        thirdMaxEdit = (EditText) findViewById(R.id.thirdMaxEdit);
        maxEditArray.add(thirdMaxEdit);
        fourthMinEdit = (EditText) findViewById(R.id.fourthMinEdit);
        minEditArray.add(fourthMinEdit);
        fourthMaxEdit = (EditText) findViewById(R.id.fourthMaxEdit);
        maxEditArray.add(fourthMaxEdit);

        // setFilters replaces any filters declared in the layout with one TwoDecimalInputFilter,
        // and the input type asks for a numeric keyboard that allows a decimal point; each of the
        // eight fields gets its own filter instance.
        firstMinEdit.setFilters(new InputFilter[]{new TwoDecimalInputFilter()});
        firstMinEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        firstMaxEdit.setFilters(new InputFilter[]{new TwoDecimalInputFilter()});
        firstMaxEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        secondMinEdit.setFilters(new InputFilter[]{new TwoDecimalInputFilter()});
        secondMinEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        secondMaxEdit.setFilters(new InputFilter[]{new TwoDecimalInputFilter()});
        secondMaxEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        thirdMinEdit.setFilters(new InputFilter[]{new TwoDecimalInputFilter()});
        thirdMinEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        thirdMaxEdit.setFilters(new InputFilter[]{new TwoDecimalInputFilter()});
        thirdMaxEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        fourthMinEdit.setFilters(new InputFilter[]{new TwoDecimalInputFilter()});
        fourthMinEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        fourthMaxEdit.setFilters(new InputFilter[]{new TwoDecimalInputFilter()});
        fourthMaxEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    public void initData() {
        // If the launching Intent carries no such extra, standardType is null and the next line
        // throws.
        standardType = (StandardEnum.Type) getIntent().getSerializableExtra(TYPE);
        title.setText(standardType.getName());
        standardDao = new StandardDao(mContext);
    }

    @Override
    public void click(int id) {
        // Only the save icon is handled; other ids are ignored.
        if (id == R.id.title_right_img_btn) {
            upLoadData();
        }
    }

    @Override
    public void loadData(int what, String[] strResult, String statusCode, RequestMethod requestMethod) {

    }

    public void upLoadData() {
        try {
            // The empty check runs first so the user sees the prompt toast instead of a silent
            // return.
            if (isContainEmpty()) {
                ToastUtils.showShort(BaseApplication.getContex().getString(R.string.please_input_content));
                return;
            }

            // With no entries nothing is sent and nothing is shown; the base getContentList always
            // returns an empty array, so this stops every save unless it is overridden.
            if (getContentList().length() == 0) return;

            JSONObject param = new JSONObject();
            // This second call builds a fresh array, so the body is {"list": [...]} holding
            // whatever getContentList returns at this moment.
            param.put("list", getContentList());

            System.out.println(param.toString());

            // POST with request code 1 to the URL from setStandard; the reply arrives in the
            // listener below.
            NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).setStandard(), param, RequestMethod.POST, null, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject response) {
                    try {
                        // A status of 0 means success; any other status shows the server's
                        // errorMsg text.
                        if (response.getInt("status") == 0) {
                            ToastUtils.showShort("修改成功");
                        } else {
                            ToastUtils.showShort(response.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Base payload for upLoadData: an empty array, which makes upLoadData return before any
     * request.
     */
    public JSONArray getContentList() {
        JSONArray array = new JSONArray();
        return array;
    }

    /**
     * Base check for upLoadData: always reports that no field is empty.
     */
    public boolean isContainEmpty() {
        return false;
    }
}
