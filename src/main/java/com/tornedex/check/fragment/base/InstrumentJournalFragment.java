/*
 * Shows one month of journal entries in a pull-to-refresh list and lets the user step between
 * months and delete entries in batches. Every month change, refresh or return to view resets
 * pageNo to 1 and calls the subclass's loadData with that month's first and last date-times. The
 * subclass reads getPageNo, fills mAdapter and commentList, calls refreshLayoutloadMoreSuccess
 * after a page arrives and refreshLayoutClose to stop the spinner. Batch mode is switched by
 * setShowCheckBox, rows are ticked through updateCheckBoxStatus and drawn through displayCheckBox,
 * and the chosen entries, matched by their "id" string and collected in deleteList, go to
 * deleteData once the user confirms the dialog.
 */
package com.tornedex.check.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tornedex.check.R;
import com.tornedex.check.util.DataTools;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseFragment;
import com.tornedex.common.dialog.DeleteDialog;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测量日志基类
 */
public abstract class InstrumentJournalFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    protected Button previous, latter;
    protected LinearLayout menuLinear, cancel, delete, select_all;
    private boolean isShowCheckBox = false;
    protected TextView yearMonthText;
    protected ListView journalListView;
    protected CommAdapter<JSONObject> mAdapter;
    protected String yearMonth;
    protected TextView select_all_text;
    /**
     * Entries ticked for deletion; membership is decided by the "id" field, not by object
     * identity, and the list is emptied whenever batch mode ends.
     */
    protected List<JSONObject> deleteList = new ArrayList<>();
    /**
     * Full data set supplied by the subclass; its size is compared with deleteList to decide
     * whether the select-all label reads 全选 or 取消全选.
     */
    protected List<JSONObject> commentList;

    /**
     * Next page to fetch for the current month: it starts at 1 and only
     * refreshLayoutloadMoreSuccess raises it, so a value of 1 also marks a refresh in
     * refreshLayoutIsRefresh.
     */
    private int pageNo = 1;
    private boolean isSelectAll = false;

    private boolean isAllCheckBox = false;

    private RefreshLayout refreshLayout;

    @Override
    public View setContent(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_instrument_journal, null);
    }

    @Override
    public void initView() {

        /** 日志列表 */
        journalListView = rootView.findViewById(R.id.journal_list);
        journalListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        /** 上个月 */
        previous = rootView.findViewById(R.id.previous);
        previous.setOnClickListener(this);

        /** 下个月 */
        latter = rootView.findViewById(R.id.latter);
        latter.setOnClickListener(this);

        /** 年月 */
        yearMonthText = rootView.findViewById(R.id.yearMorth);

        yearMonthText.setOnClickListener(this);
        // setYearMonth reads this value as yyyyMM from its first six characters.
        yearMonth = DataTools.getNowMonth();
        setYearMonth(yearMonth);

        /** 导航栏 */
        menuLinear = rootView.findViewById(R.id.menuLinear);

        /** 取消 */
        menuLinear.setOnClickListener(this);
        cancel = rootView.findViewById(R.id.cancel);

        /** 删除 */
        cancel.setOnClickListener(this);
        delete = rootView.findViewById(R.id.delete);

        /** 全选 */
        delete.setOnClickListener(this);
        select_all = rootView.findViewById(R.id.select_all);

        select_all.setOnClickListener(this);

        /** 全选按钮文字 */
        select_all_text = rootView.findViewById(R.id.select_all_text);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setSpinnerStyle(SpinnerStyle.Translate));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Translate));

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

    }


    /**
     * 重新显示时请求数据
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view reloads page 1 of the month still shown, so the list matches the
        // displayed month after the fragment was hidden.
        if(!hidden){
            pageNo = 1;
            loadData(DataTools.getMinMonthDateTime(yearMonth), DataTools.getMaxMonthDateTime(yearMonth));//获取数据
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        pageNo = 1;
        // Leaving batch mode here hides menuLinear, so initView must already have bound it or this
        // throws a NullPointerException.
        setShowCheckBox(false);//初始化时重置为非批量删除模式
    }

    /**
     * 账户信息
     */
    public String getMemberName() {
        // Reads the stored "memberNo" value through SPUtils.
        return SPUtils.getInstance().getString("memberNo");
    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.previous) {
            // The previous button replaces yearMonth with DataTools.getLastMonth and reloads page
            // 1 across the new month's full date range.
            yearMonth=DataTools.getLastMonth(yearMonth);
            setYearMonth(yearMonth);
            pageNo = 1;
            loadData(DataTools.getMinMonthDateTime(yearMonth), DataTools.getMaxMonthDateTime(yearMonth));//获取数据
        } else if (viewId == R.id.latter) {
            // The latter button does the same with DataTools.getPreMonth.
            yearMonth=DataTools.getPreMonth(yearMonth);
            setYearMonth(yearMonth);
            pageNo = 1;
            loadData(DataTools.getMinMonthDateTime(yearMonth), DataTools.getMaxMonthDateTime(yearMonth));//获取数据
        } else if (viewId == R.id.cancel) {
            //退出批量删除模式
            cancelSelect();
        } else if (viewId == R.id.delete) {
            if(deleteList.size()==0){
                ToastUtils.showShort("未选择需要删除的数据");
                return;
            }
            // pageNo is reset only after the empty check, so it stays as is when nothing is
            // deleted.
            pageNo = 1;
            deleteSelect();
        } else if (viewId == R.id.select_all) {
            //checkbox的全选和取消全选
            if (deleteList.size() < commentList.size()) {
                selectAll();
                select_all_text.setText("取消全选");
            } else {
                closeSelectAll();
                select_all_text.setText("全选");
            }

        }
    }

    /**
     * 取消全选方法
     */
    private void closeSelectAll() {
        //取消全选按钮则清空数组,刷新adapter
        deleteList.clear();
        // Redraw so displayCheckBox unticks every visible row.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 取消批量删除
     */
    public void cancelSelect() {
        // Ends batch mode; because the selection is emptied, the next batch starts with nothing
        // ticked.
        setShowCheckBox(false);
        deleteList.clear();

    }

    /**
     * 批量删除
     */
    public void deleteSelect() {
        openDeleteDialog();
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Rebuilt from scratch so rows ticked earlier are not added twice.
        deleteList.clear();//全选时重新初始化List
        // Takes rows from mAdapter rather than commentList, so it selects what the adapter
        // currently holds.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            deleteList.add(mAdapter.getItem(i));
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        isSelectAll = true;
    }

    public abstract void deleteData(List<JSONObject> deleteList);

    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    /**
     * Besides storing the flag, this redraws the rows so displayCheckBox shows or hides every
     * checkbox, and it shows menuLinear only in batch mode.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        isShowCheckBox = showCheckBox;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (isShowCheckBox) {
            menuLinear.setVisibility(View.VISIBLE);
        } else {
            menuLinear.setVisibility(View.GONE);
        }
    }

    /**
     * For the adapter's row binding: in batch mode the box is ticked when the row's "id" is in
     * deleteList; outside batch mode it is hidden and unticked so a recycled row never keeps an
     * old tick.
     */
    public void displayCheckBox(CheckBox checkBox, int position) {
        /*** 判断批量删除模式选中的状态*/
        if (isShowCheckBox()) {
            if (isFindInList(mAdapter.getItem(position), deleteList)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
            checkBox.setChecked(false);
        }

    }

    /**
     * 更改CheckBox的选中状态
     */
    public void updateCheckBoxStatus(View view, int position) {
        // The row view's tag must be the CommViewHolder holding a view with id checkBox; toggle
        // flips the visible state first, and the branch below follows the new state.
        CommViewHolder holder = (CommViewHolder) view.getTag();
        CheckBox chkSelected = (CheckBox) holder.getView(R.id.checkBox);
        chkSelected.toggle();

        if (chkSelected.isChecked()) {
            deleteList.add(mAdapter.getItem(position));
            // Example: ticking the 4th of 4 entries makes the sizes equal, so the button switches
            // to 取消全选.
            if (deleteList.size() == commentList.size()) {
                isSelectAll = true;
                select_all_text.setText("取消全选");
            }
        } else {
            // JSONObject does not override equals, so entries are removed by "id", as isFindInList
            // matches them.
            JSONObject item = mAdapter.getItem(position);
            // Walks backwards so that removing index i does not shift entries still to be checked,
            // and drops every entry sharing the row's id, not just the first one.
            for (int i = deleteList.size() - 1; i >= 0; i--) {
                if (isFindInList(item, deleteList.subList(i, i + 1))) {
                    deleteList.remove(i);
                }
            }
            if (deleteList.size() < commentList.size()) {
                isSelectAll = false;
                select_all_text.setText("全选");
            }

        }
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Compares the "id" strings of object and each list entry and stops at the first match; a null
     * or empty list gives false, and an entry or object without "id" ends the search with false
     * even if a later entry would match.
     */
    public boolean isFindInList(JSONObject object, List<JSONObject> objList) {
        if (objList == null || objList.size() == 0) {
            return false;
        }
        for (JSONObject list : objList) {
            try {
                if (list.getString("id").equals(object.getString("id"))) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }


    /**
     * 将yyyyMM格式的年月显示为中文格式，如201812显示为2018年12月
     */
    public void setYearMonth(String yearMonthString) {
        // Needs at least six characters or substring throws; 201812 gives 2018, the year string,
        // 12 and then the month string.
        String year = yearMonthString.substring(0, 4);
        String month = yearMonthString.substring(4, 6);
        yearMonthText.setText(year + getString(R.string.year) + month + getString(R.string.month));
    }

    /*** 打开删除记录的对话框*/
    public void openDeleteDialog() {
        // deleteData receives the live deleteList and cancelSelect clears it right afterwards, so
        // a subclass that uses the entries later, for example in an asynchronous request, must
        // copy them first.
        new DeleteDialog(mContext, getString(R.string.delete_data), getString(R.string.want_to_delete_selected_data)) {
            @Override
            public void ensure() {
                deleteData(deleteList);
                cancelSelect();
            }
        }.show();
    }

    public abstract void loadData(String startDate, String endDate);

    //刷新框架相关方法

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        System.out.println("onLoadmore");
        // An animation still running from an earlier pull is ended before anything new starts.
        if (refreshlayout.getState().isAnimating()) {
            refreshlayout.finishRefresh();
            refreshlayout.finishLoadmore();
        }
        //如果第一页未完成加载更多则主动完成刷新视图
        if (pageNo > 1) {
            loadData(DataTools.getMinMonthDateTime(yearMonth), DataTools.getMaxMonthDateTime(yearMonth));//获取数据
        } else {
            refreshlayout.finishLoadmore();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (refreshlayout.getState().isAnimating()) {
            refreshlayout.finishRefresh();
            refreshlayout.finishLoadmore();
        }
        pageNo = 1;//重置pageNo
        loadData(DataTools.getMinMonthDateTime(yearMonth), DataTools.getMaxMonthDateTime(yearMonth));//获取数据
    }

    protected void refreshLayoutClose() {
        // A pageNo still at 1 means the finished load was a refresh, so the header closes;
        // otherwise the footer does.
        if (refreshLayoutIsRefresh()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    protected void refreshLayoutloadMoreSuccess() {
        // The subclass calls this after a page arrives, so the next load-more asks for the
        // following page and refreshLayoutIsRefresh turns false.
        pageNo++;
    }

    protected int getPageNo() {
        return pageNo;
    }

    protected boolean refreshLayoutIsRefresh() {
        return pageNo == 1;
    }

    public boolean getIsSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll( boolean selectAll) {
        isSelectAll = selectAll;
    }



    @Override
    public void loadData(int what, String[] urlKey, String url, RequestMethod method) {

    }

}
