/*
 * Fetches a device list and lets the user select several entries and delete them. loadData posts a
 * query, refills commentList in reverse server order and refreshes the adapter. Each row shows the
 * model code and the type's instrument name next to a checkbox. Tapping a row toggles its
 * membership in deleteList, and every checkbox is redrawn from that list by comparing "id"
 * strings. The delete button opens a confirm dialog. Its ensure sends the selected ids and clears
 * the selection, and on server success the list is reloaded.
 */
package com.tornedex.check.activity.instrument;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.tornedex.check.R;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.dialog.DeleteDialog;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstrumentBoundActivity extends BaseActivity {

    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private List<JSONObject> commentList;
    private ListView listView;
    private CommAdapter<JSONObject> mAdapter;
    /**
     * Items ticked for deletion. The tap handler, select-all, checkbox rendering and the delete
     * request all read or change this list.
     */
    protected List<JSONObject> deleteList = new ArrayList<>();

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_instrument_bound);
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap anywhere on the row toggles its checkbox, not only a tap on the box
                // itself.
                updateCheckBoxStatus(view, position);
            }
        });
        commentList = new ArrayList<>();
        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.instrument_bound_item) {
            @Override
            public void convert(CommViewHolder viewHolder, JSONObject item, int position) {
                try {
                    InstrumentTable.Model model = InstrumentTable.Model.getModelByCode(item.getString("model"));
                    viewHolder.setText(R.id.name, model.getCode() + " " + model.getType().getInstrumentName());
                    CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.checkBox);
                    // Rows are recycled, so the checkbox state is set from deleteList on every
                    // bind instead of being kept in the view.
                    displayCheckBox(checkBox, position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        listView.setAdapter(mAdapter);
        findViewById(R.id.delete).setOnClickListener(this);
    }

    @Override
    public void initData() {
        loadData();
    }

    /**
     * 加载数据
     */
    public void loadData() {
        JSONObject object = new JSONObject();
        try {
            // The request body is {"type":"","deviceType":"A"}.
            object.put("type", "");
            object.put("deviceType", "A");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).bindDeviceList(), object, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject jsonObject) {
                try {
                    // A status of 0 counts as success. Any other status shows the server's
                    // errorMsg and leaves the current list unchanged.
                    if (jsonObject.getInt("status") == 0) {
                        commentList.clear();
                        JSONArray listData = jsonObject.getJSONObject("result").getJSONArray("list");
                        if(listData != null && listData.length() > 0) {
                            // Walks the array backwards, so server order [a, b, c] is shown as [c,
                            // b, a].
                            for (int i = listData.length() - 1; i >= 0; i--) {
                                JSONObject itemObj = listData.getJSONObject(i);
                                commentList.add(itemObj);
                            }
                        }
                        // Called even for an empty result, so that rows cleared above disappear
                        // from the screen.
                        mAdapter.notifyDataSetChanged();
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

    /**
     * 取消选择
     */
    public void cancelSelect() {
        // Clears only the selection and leaves the list itself untouched; the redraw unticks every
        // visible checkbox.
        deleteList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除已选择项
     */
    public void deleteSelect() {
        openDeleteDialog();
    }

    /**
     * 全选
     */
    public void selectAll() {
        deleteList.clear();
        // The selection is rebuilt from scratch, so calling this twice does not add duplicates.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            deleteList.add(mAdapter.getItem(i));
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void displayCheckBox(CheckBox checkBox, int position) {
        // Matches by "id" rather than by object, so any item whose id equals a selected one is
        // shown ticked.
        boolean exsit = isFindInList(mAdapter.getItem(position), deleteList);
        if (exsit) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    public void updateCheckBoxStatus(View holder, int position) {
        CommViewHolder viewHolder = (CommViewHolder) holder.getTag();
        CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.checkBox);
        // Toggling first and then reading isChecked decides whether this tap selects or deselects
        // the row.
        checkBox.toggle();
        if (checkBox.isChecked()) {
            deleteList.add(mAdapter.getItem(position));
        } else {
            // org.json's JSONObject does not override equals, so remove drops an entry only if it
            // is the same instance that getItem returns here.
            deleteList.remove(mAdapter.getItem(position));
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 判断item的id值是否存在于list中
     *
     * @param item
     * @param list
     * @return
     */
    public boolean isFindInList(JSONObject item, List<JSONObject> list) {
        boolean isFind = false;
        // A null or empty list means nothing is selected, so the loop is skipped.
        if (list == null || list.size() == 0) {
            return isFind;
        }
        for (JSONObject temp : list) {
            try {
                // An entry without an "id" makes the whole lookup return false at once, even if a
                // later entry would match.
                if(temp.getString("id").equals(item.getString("id"))) {
                    isFind = true;
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return isFind;
    }

    /**
     * 开启删除对话框
     */
    public void openDeleteDialog() {
        DeleteDialog deleteDialog = new DeleteDialog(mContext, getString(R.string.delete_data), getString(R.string.want_to_delete_selected_data)) {
            @Override
            public void ensure() {
                // deleteData builds its request body from deleteList before it returns, so
                // clearing the selection right after does not empty the request.
                deleteData(deleteList);
                cancelSelect();
            }
        };
        deleteDialog.show();
    }

    /**
     * 删除
     *
     * @param list
     */
    public void deleteData(List<JSONObject> list) {
        // An empty selection sends nothing.
        if (list != null && list.size() == 0) {
            return;
        }
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            for (JSONObject item : list) {
                JSONObject subObject = new JSONObject();
                // The body has the shape {"list":[{"id":"..."},...]}, with one object per selected
                // item that carries only its id.
                subObject.put("id", item.getString("id"));
                array.put(subObject);
            }
            object.put("list", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Passes an empty loading text, unlike loadData. On success the list is fetched again, so
        // deleted rows vanish.
        NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).delBindDevice(), object, RequestMethod.POST, "", new HttpListener() {
            @Override
            public void onSucceed(int what, JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("status") == 0) {
                        loadData();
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

    @Override
    public void loadData(int what, String[] keys, String result, RequestMethod method) {

    }

    @Override
    public void click(int v) {
        if (v == R.id.delete) {
            // An empty selection only shows a hint. The dialog opens only when at least one device
            // is also listed.
            if (deleteList.size() == 0){
                ToastUtils.showShort("请选中需要删除的设备");
                return;
            }
            if (commentList != null && commentList.size() > 0){
                deleteSelect();
            }
        }
    }
}
