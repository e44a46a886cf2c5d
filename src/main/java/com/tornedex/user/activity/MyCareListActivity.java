/*
 * Shows the account's associated members in a list and lets the user open, add, set as default or
 * remove them. Each time the screen comes to the front, loadData sends request 1 to
 * health/userMemberList. Its success handler rebuilds the adapter and passes the returned
 * membersList to setCareList, which refills the shared careList with the default member first and
 * saves that member's details in SPUtils. Long-pressing a row sends request 2 (set default) or 3
 * (remove) to health/modifyUserMember, and success of either sends request 1 again. The requestId
 * given to NetHelper comes back in the callback and picks the branch there.
 */
package com.tornedex.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.AgeUtil;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.user.R;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCareListActivity extends BaseActivity {

    TextView title;
    ImageView title_right_img_btn;
    ListView list_view;

    /**
     * Rows shown by mAdapter. setCareList refills this same list object in place, so every adapter
     * built by initAdapter reads it.
     */
    private List<JSONObject> careList;
    /**
     * Replaced on each successful list load by initAdapter; setCareList notifies whichever adapter
     * is current.
     */
    private CommAdapter<JSONObject> mAdapter;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list_view);
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.title);
        title_right_img_btn = (ImageView) findViewById(R.id.title_right_img_btn);
        list_view = (ListView) findViewById(R.id.list_view);
        title.setText(getString(R.string.associated_member));
        title_right_img_btn.setBackgroundResource(R.mipmap.add_white);
        title_right_img_btn.setVisibility(View.VISIBLE);
        // The add button opens CareInfoActivity with no "id" extra, whereas a row click passes the
        // member's id.
        title_right_img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CareInfoActivity.class));
            }
        });

    }

    @Override
    public void initData() {
        // Must exist before initAdapter, because the adapter is built over this list and later
        // loads only clear and refill it.
        careList = new ArrayList<>();
        initAdapter();
    }

    private void initAdapter() {
        // Binds one member JSON object per row using item_care; fields read through optString come
        // back as empty text when absent rather than throwing.
        mAdapter = new CommAdapter<JSONObject>(mContext, careList, R.layout.item_care) {
            @Override
            public void convert(CommViewHolder holder, final JSONObject item, int position) {

                ImageView item_care_head_img = holder.getView(R.id.item_care_head_img);
                TextView item_care_nick = holder.getView(R.id.item_care_nick);
                TextView item_care_phone = holder.getView(R.id.item_care_phone);
                TextView item_care_gender = holder.getView(R.id.item_care_gender);
                TextView item_care_body = holder.getView(R.id.item_care_body);

                // An empty or absent userPic falls back to the default head icon; otherwise Glide
                // loads the URL cropped to a circle.
                if (!TextUtils.isEmpty(item.optString("userPic"))) {
                    Glide.with(mContext).load(item.optString("userPic")).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(item_care_head_img);
                } else {
                    item_care_head_img.setImageResource(R.mipmap.ic_head);
                }
                item_care_nick.setText(item.optString("nickName"));
                item_care_phone.setText(item.optString("phone"));
                // Gender "1" shows the man label, "0" the woman label, and any other value leaves
                // the field blank.
                String sex = "";
                if ("0".equals(item.optString("gender"))) {
                    sex = getString(R.string.woman);
                }
                item_care_gender.setText(("1".equals(item.optString("gender")) ? getString(R.string.man) : sex));
                // Each present measurement is appended with its unit and a trailing space, e.g.
                // height "170" and weight "65" give the height label + "170cm " then the weight
                // label + "65Kg "; with neither present the text is empty.
                String bodyStr = "";
                if (!TextUtils.isEmpty(item.optString("height"))) {
                    bodyStr += getString(R.string.height) + item.optString("height") + "cm ";
                }
                if (!TextUtils.isEmpty(item.optString("weight"))) {
                    bodyStr += getString(R.string.weight) + item.optString("weight") + "Kg ";
                }
                item_care_body.setText(bodyStr);

                // Both branches set every colour because a row view may be reused for another
                // member and would otherwise keep the previous colour; the default member is drawn
                // blue, others grey.
                if (item.optInt("isDefault") == 1) {
                    item_care_nick.setTextColor(Color.parseColor("#3ea0e0"));
                    item_care_phone.setTextColor(Color.parseColor("#3ea0e0"));
                    item_care_gender.setTextColor(Color.parseColor("#3ea0e0"));
                    item_care_body.setTextColor(Color.parseColor("#3ea0e0"));
                } else {
                    item_care_nick.setTextColor(Color.parseColor("#666666"));
                    item_care_phone.setTextColor(Color.parseColor("#666666"));
                    item_care_gender.setTextColor(Color.parseColor("#666666"));
                    item_care_body.setTextColor(Color.parseColor("#666666"));
                }

                //跳转详情
                holder.getView(R.id.item_care_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens CareInfoActivity for that member by its id.
                        Intent intent = new Intent(mContext, CareInfoActivity.class);
                        intent.putExtra("id", item.optString("id"));
                        startActivity(intent);
                    }
                });
                //长按事件
                holder.getView(R.id.item_care_layout).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The menu is built fresh on each long press and items are shown or hidden
                        // from the row's flags: a primary member (isPrimary 1) cannot be removed,
                        // and the default member (isDefault 1) is not offered as a new default.
                        PopupMenu popupMenu = new PopupMenu(mContext, v);
                        popupMenu.getMenuInflater().inflate(R.menu.menu_carelist, popupMenu.getMenu());
                        if (item.optInt("isPrimary") == 1) {
                            popupMenu.getMenu().findItem(R.id.careList_remove).setVisible(false);
                        } else {
                            popupMenu.getMenu().findItem(R.id.careList_remove).setVisible(true);
                        }
                        if (item.optInt("isDefault") == 1) {
                            popupMenu.getMenu().findItem(R.id.careList_default).setVisible(false);
                        } else {
                            popupMenu.getMenu().findItem(R.id.careList_default).setVisible(true);
                        }
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item2) {
                                if (item2.getItemId() == R.id.careList_default) {
                                    try {
                                        // getString throws if the row has no "id"; the exception
                                        // is then printed and no request is sent. Otherwise
                                        // request 2 asks the server to make this member the
                                        // default.
                                        loadData(2, new String[]{item.getString("id")}, getString(R.string.string_loading), RequestMethod.POST);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else if (item2.getItemId() == R.id.careList_remove) {
                                    try {
                                        // Request 3 asks the server to remove this member, under
                                        // the same missing-id rule.
                                        loadData(3, new String[]{item.getString("id")}, getString(R.string.string_loading), RequestMethod.POST);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                return false;
                            }
                        });
                        popupMenu.show();
                        // Returning true consumes the long press so the row's click listener does
                        // not also open the detail screen.
                        return true;
                    }
                });
            }
        };

        // Attaching the new adapter replaces any previous one on the list view.
        list_view.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list whenever the screen comes to the front, so changes made in
        // CareInfoActivity appear on return.
        loadData(1, null, getString(R.string.string_loading), RequestMethod.GET);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Android calls onResume after onRestart, so returning from another screen issues the list
        // request twice, once from each method.
        loadData(1, null, getString(R.string.string_loading), RequestMethod.GET);
    }

    @Override
    public void loadData(int requestId, String[] params, String loadingMsg, RequestMethod requestMethod) {
        try {
            String url = "";
            JSONObject body = new JSONObject();
            // Request 1 sends an empty body. Requests 2 and 3 both go to health/modifyUserMember
            // and are told apart by "operate", with 2 also setting isDefault to "1"; for these
            // two, params must hold the member id at index 0.
            if (requestId == 1) {
                url = "health/userMemberList";
            } else if (requestId == 2) {
                url = "health/modifyUserMember";
                body.put("operate", "2");
                body.put("id", params[0]);
                body.put("isDefault", "1");
            } else if (requestId == 3) {
                url = "health/modifyUserMember";
                body.put("operate", "3");
                body.put("id", params[0]);
            }
            NetHelper.getInstance().request(mContext, requestId, url, body, requestMethod, loadingMsg, new HttpListener() {
                @Override
                public void onSucceed(int requestId, JSONObject response) {
                    try {
                        // Status 0 means success; any other status shows the server's errorMsg. A
                        // missing key raises JSONException, which shows the generic network error.
                        if (response.getInt("status") == 0) {
                            JSONObject respJson = response.getJSONObject("result");
                            if (requestId == 1) {
                                // A fresh adapter is attached before the list is filled, so
                                // setCareList's notifyDataSetChanged reaches the adapter now on
                                // the list view.
                                initAdapter();
                                setCareList(respJson.getJSONArray("membersList"));
                            } else if (requestId == 2 || requestId == 3) {
                                // After a default change or removal the whole list is fetched
                                // again rather than edited locally, so order and colours follow
                                // the server's new isDefault values.
                                loadData(1, null, getString(R.string.string_loading), RequestMethod.GET);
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
                public void onFailed(int requestId, Response response) {
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 设置关怀人列表
     */
    private void setCareList(JSONArray membersList) throws JSONException {
        // Clearing first keeps a reload from showing members twice.
        careList.clear();
        for (int i = 0; i < membersList.length(); i++) {
            // First pass: members with isDefault 1 are added first and their details are written
            // to SPUtils. If several are flagged, each overwrites the stored values and the last
            // one wins. A missing key here throws and stops the fill, which the caller reports as
            // a network error.
            if (membersList.getJSONObject(i).getInt("isDefault") == 1) {
                SPUtils.getInstance().put("memberNo", membersList.getJSONObject(i).getString("id"));
                SPUtils.getInstance().put("memberName", membersList.getJSONObject(i).getString("nickName"));
                SPUtils.getInstance().put("memberPic", membersList.getJSONObject(i).getString("userPic"));
                SPUtils.getInstance().put("memberGender", membersList.getJSONObject(i).getString("gender"));
                SPUtils.getInstance().put("memberIsSportsMan", membersList.getJSONObject(i).getString("isSportsMan"));
                SPUtils.getInstance().put("memberHeight", membersList.getJSONObject(i).getString("height"));
                SPUtils.getInstance().put("targetWeight", membersList.getJSONObject(i).getString("targetWeight"));

                try {
                    // Age comes from a yyyy-MM-dd birthday through AgeUtil; a missing or
                    // unparsable birthday stores an empty memberAge instead of failing the whole
                    // list.
                    SPUtils.getInstance().put("memberAge", AgeUtil.getAge(new SimpleDateFormat("yyyy-MM-dd").parse(membersList.getJSONObject(i).getString("birthday"))) + "");
                } catch (Exception e) {
                    SPUtils.getInstance().put("memberAge", "");
                    e.printStackTrace();
                }

                careList.add(membersList.getJSONObject(i));
            }
        }
        // Second pass appends every non-default member in server order, so e.g. [A(0), B(1), C(0)]
        // becomes [B, A, C].
        for (int i = 0; i < membersList.length(); i++) {
            if (membersList.getJSONObject(i).getInt("isDefault") != 1) {
                careList.add(membersList.getJSONObject(i));
            }
        }
        // Needed because careList was changed in place; without it the list view keeps showing the
        // old rows.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void click(int viewId) {

    }
}
