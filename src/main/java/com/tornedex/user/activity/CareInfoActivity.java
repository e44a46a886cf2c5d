/*
 * Fills and saves one family member's profile form. initData picks add or edit mode from the id
 * extra; in edit mode, request 1 fetches the whole member list and showMember copies the matching
 * entry into the fields. Submitting checks the nickname, then sends request 2 with every field
 * read from the form, and finishes the screen on success. Both requests share one listener that
 * branches on the request id. id stays fixed after initData, so the save chooses between adding
 * and modifying from it.
 */
package com.tornedex.user.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.R;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a family member, or edits the one whose id comes in the extra "id". Request 1 loads the
 * member list to fill the form, request 2 saves through modifyUserMember (operate "1" adds, "2"
 * modifies).
 */
public class CareInfoActivity extends BaseActivity {

    TextView title;
    EditText nick_edit, phone_edit, height_edit, weight_edit, target_weight_edit;
    TextView birthday_text;
    RadioButton gender_radio_man, gender_radio_woman;
    CheckBox sports_man_check;
    /**
     * Null means a new member is being added. It is read once in initData and decides the title,
     * whether the form is loaded, and the operate value sent.
     */
    private String id;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_care_info);
    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        nick_edit = findViewById(R.id.nick_edit);
        phone_edit = findViewById(R.id.phone_edit);
        height_edit = findViewById(R.id.height_edit);
        weight_edit = findViewById(R.id.weight_edit);
        target_weight_edit = findViewById(R.id.target_weight_edit);
        birthday_text = findViewById(R.id.birthday_text);
        gender_radio_man = findViewById(R.id.gender_radio_man);
        gender_radio_woman = findViewById(R.id.gender_radio_woman);
        sports_man_check = findViewById(R.id.sports_man_check);
        birthday_text.setOnClickListener(this);
        findViewById(R.id.user_info_submit).setOnClickListener(this);
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        title.setText(id == null ? R.string.add_member : R.string.edit_member);
        if (id != null) {
            // Only edit mode loads, which also keeps showMember's id.equals from running with a
            // null id.
            loadData(1, null, getString(R.string.string_loading), RequestMethod.GET);
        }
    }

    @Override
    public void loadData(int what, String[] value, String msg, RequestMethod requestMethod) {
        try {
            // Request 1 sends an empty body to the list endpoint; only request 2 switches the URL
            // and fills the body.
            String url = "health/userMemberList";
            JSONObject body = new JSONObject();
            if (what == 2) {
                url = "health/modifyUserMember";
                body.put("operate", id == null ? "1" : "2");
                if (id != null) {
                    body.put("id", id);
                }
                body.put("nickName", nick_edit.getText().toString().trim());
                body.put("phone", phone_edit.getText().toString().trim());
                // Gender goes as 1 when the man button is ticked and 0 otherwise, so a form with
                // neither button ticked saves as 0.
                body.put("gender", gender_radio_man.isChecked() ? "1" : "0");
                // Birthday and the three measurements are sent as trimmed text with no format or
                // number check here. An untouched birthday sends whatever the text view holds.
                body.put("birthday", birthday_text.getText().toString().trim());
                body.put("height", height_edit.getText().toString().trim());
                body.put("weight", weight_edit.getText().toString().trim());
                body.put("targetWeight", target_weight_edit.getText().toString().trim());
                body.put("isSportsMan", sports_man_check.isChecked() ? "1" : "0");
            }
            NetHelper.getInstance().request(mContext, what, url, body, requestMethod, msg, new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject response) {
                    try {
                        if (response.getInt("status") == 0) {
                            // Both requests read result before branching, so a success reply
                            // without it ends in the generic error toast.
                            JSONObject result = response.getJSONObject("result");
                            if (what == 1) {
                                showMember(result.getJSONArray("membersList"));
                            } else {
                                ToastUtils.showShort(getString(R.string.modified_success));
                                finish();
                            }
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
        } catch (Exception e) {
            // Catches any Exception from building the body or issuing the request; the user sees
            // no message for these.
            e.printStackTrace();
        }
    }

    private void showMember(JSONArray membersList) throws JSONException {
        for (int i = 0; i < membersList.length(); i++) {
            JSONObject member = membersList.getJSONObject(i);
            // Every entry is checked, so if two entries share the id, the later one's values are
            // what stay. No match leaves the form as it was.
            if (id.equals(member.optString("id"))) {
                nick_edit.setText(member.optString("nickName"));
                phone_edit.setText(member.optString("phone"));
                birthday_text.setText(member.optString("birthday"));
                height_edit.setText(member.optString("height"));
                weight_edit.setText(member.optString("weight"));
                target_weight_edit.setText(member.optString("targetWeight"));
                gender_radio_man.setChecked(!"0".equals(member.optString("gender"))); // as UserInfoActivity: all but 0 is man
                // Woman is ticked only for 0 while man takes every other value, so exactly one
                // radio is on after a match.
                gender_radio_woman.setChecked("0".equals(member.optString("gender")));
                sports_man_check.setChecked("1".equals(member.optString("isSportsMan")));
            }
        }
    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.user_info_submit) {
            // Only the nickname is validated: after trimming it must be non-empty and at most 8
            // characters, so 9 characters are refused.
            String nickName = nick_edit.getText().toString().trim();
            if (TextUtils.isEmpty(nickName)) {
                ToastUtils.showShort(getString(R.string.nickname_cannot_empty));
                return;
            }
            if (nickName.length() > 8) {
                ToastUtils.showShort(getString(R.string.nickname_exceeds_length_limit));
                return;
            }
            loadData(2, null, getString(R.string.string_loading), RequestMethod.POST);
        } else if (viewId == R.id.birthday_text) {
            Calendar calendar = Calendar.getInstance();
            // The picker opens at today's date, not at the birthday already shown.
            new DatePickerDialog(mContext, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months start at 0, so 1 is added, and month and day are
                    // zero-padded. Month index 2 and day 7 become -03-07 after the year.
                    birthday_text.setText(year + "-" + String.format("%02d", (month + 1)) + "-" + String.format("%02d", dayOfMonth));
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }
}
