/*
 * Takes a goods keyword and opens SearchGoodsActivity with it in the searchKey extra. The
 * keyboard's search action and the search_text view both go through search(), which refuses an
 * empty keyword.
 */
package com.tornedex.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.utils.ToastUtils;
import com.tornedex.store.R;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * 商品搜索: the keyword typed here opens the results screen.
 */
public class SearchActivity extends BaseActivity {
    EditText search_edit;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("搜索");
        search_edit = findViewById(R.id.search_edit);
        findViewById(R.id.search_text).setOnClickListener(this);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Any other action returns false, so the edit
                // text keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void click(int viewId) {
        if (viewId == R.id.search_text) {
            search();
        }
    }

    private void search() {
        // The keyword is trimmed, so one made only of spaces counts as empty and shows the prompt
        // instead of opening results.
        String key = search_edit.getText().toString().trim();
        if (key.isEmpty()) {
            ToastUtils.showShort("请输入商品名称");
            return;
        }
        startActivity(new Intent(mContext, SearchGoodsActivity.class).putExtra("searchKey", key));
    }

    @Override
    public void loadData(int what, String[] args, String msg, RequestMethod method) {
    }
}
