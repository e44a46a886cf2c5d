/*
 * Shows a list of knowledge articles with pull-to-refresh and load-more, plus an image banner of
 * featured articles above it. Both come from the same article-list endpoint, the banner with
 * displayType 2 and the list with displayType 1, ten items per request; list rows are kept as raw
 * JSONObjects in commentList and drawn by an adapter. pageNo is the next list page to fetch and
 * also tells the refresh-layout callbacks whether a response ends a refresh (page 1) or a
 * load-more. Tapping a row or a banner slide maps its JSON to a Knowledge bean with a reformatted
 * createTime and opens TempKnowledgeDetailsActivity with it under the "data" extra.
 */
package com.tornedex.check.activity.temppatch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tornedex.check.R;
import com.tornedex.check.bean.Knowledge;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.JsonUtils;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TempKnowledgeActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private Banner banner;
    private ListView listView;
    private RefreshLayout refreshLayout;
    protected CommAdapter mAdapter;
    /**
     * Backing list of the adapter; it is cleared and refilled in place, and notifyDataSetChanged
     * must follow each change for the ListView to redraw.
     */
    protected List<JSONObject> commentList = new ArrayList<JSONObject>();
    /**
     * Next list page to request, starting at 1; it advances by one only after a page that returned
     * at least one item, so an empty page leaves it unchanged and the same page is requested again
     * on the next load-more.
     */
    private int pageNo = 1;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_knowledge);
    }

    @Override
    public void initView() {
        banner = (Banner) findViewById(R.id.banner);
        // Stays hidden until the banner request returns at least one article.
        banner.setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.listView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Both header and footer are attached, and this activity answers both the refresh and the
        // load-more gesture.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.Translate));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Translate));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void initData() {
        pageNo = 1;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Rows are the raw server objects; each is mapped to Knowledge so it can
                    // travel in the Intent as a Serializable.
                    JSONObject json = (JSONObject) mAdapter.getItem(position);
                    Knowledge data = JsonUtils.stringToBenn(json.toString(), Knowledge.class);
                    String time = json.getString("createTime");
                    // createTime is read by position: characters 0-3 year, 4-5 month, 6-7 day, 8-9
                    // hour, 10-11 minute, giving "yyyy-MM-dd HH:mm"; the value must hold at least
                    // twelve characters for these substrings.
                    String dateTime = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
                    String dateTime1 = time.substring(8, 10) + ":" + time.substring(10, 12);
                    data.setCreateTime(dateTime + " " + dateTime1);
                    Intent i = new Intent(mContext, TempKnowledgeDetailsActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("data", data);
                    i.putExtras(b);
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Cleared before the adapter is built so each initData starts from an empty list.
        commentList.clear();
        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.temp_knowledge_item) {
            @Override
            public void convert(CommViewHolder helper, final JSONObject item, int position) {
                try {
                    // Each row reads imageUrl, title and createTime in that order; a missing key
                    // throws JSONException, and the fields after it in that row are left unset.
                    String imgUrl = item.getString("imageUrl");
                    ImageView iv = (ImageView) helper.getView(R.id.image);
                    Glide.with(mContext).load(imgUrl).into(iv);
                    String title = item.getString("title");
                    TextView tv = (TextView) helper.getView(R.id.title);
                    tv.setText(title);
                    String time = item.getString("createTime");
                    String dateTime = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
                    String dateTime1 = time.substring(8, 10) + ":" + time.substring(10, 12);
                    TextView createTime = (TextView) helper.getView(R.id.createTime);
                    createTime.setText(dateTime + " " + dateTime1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        listView.setAdapter(mAdapter);
        loadBannerDatas();
        pageNo = 1;
        loadListDatas();
    }

    private void bannerStart(final List<JSONObject> list) {
        // A null or empty list returns at once and leaves the banner as it was.
        if (list == null || list.size() == 0) {
            return;
        }
        ArrayList<String> imageList = new ArrayList<>();
        List<String> list_title = new ArrayList<>();
        for (JSONObject jsonObject : list) {
            try {
                imageList.add(jsonObject.getString("imageUrl"));
                list_title.add(jsonObject.getString("title"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Slides advance every 3000 ms; the click handler looks up the slide position in the list
        // passed in, so slides map to articles by index.
        banner.setImages(imageList).setBannerTitles(list_title).setBannerStyle(4).setDelayTime(3000).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                JSONObject json = list.get(position);
                try {
                    String createTime = json.getString("createTime");
                    String dateTime = createTime.substring(0, 4) + "-" + createTime.substring(4, 6) + "-" + createTime.substring(6, 8);
                    String dateTime1 = createTime.substring(8, 10) + ":" + createTime.substring(10, 12);
                    Knowledge data = JsonUtils.stringToBenn(json.toString(), Knowledge.class);
                    data.setCreateTime(dateTime + " " + dateTime1);
                    Intent i = new Intent(mContext, TempKnowledgeDetailsActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("data", data);
                    i.putExtras(b);
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        }).start();
    }

    public void loadBannerDatas() {
        try {
            final JSONObject params = new JSONObject();
            // The banner always asks for the first ten featured articles, independent of pageNo.
            params.put("page", 1);
            params.put("limit", 10);
            params.put("displayType", 2);

            NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).getArticleList(), params, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject json) {
                    try {
                        int status = json.getInt("status");
                        if (status == 0) {
                            // An empty-string result means no data; the method returns before
                            // touching the banner, which keeps its previous visibility.
                            if ("".equals(json.getString("result"))) {
                                return;
                            }
                            JSONObject result = json.getJSONObject("result");
                            JSONArray jsonArray = result.getJSONArray("list");
                            List<JSONObject> list = new ArrayList<>();
                            // 写一个for循环将jsonArray中数据加入list中
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(jsonArray.getJSONObject(i));
                            }
                            if (list.size() > 0) {
                                banner.setVisibility(View.VISIBLE);
                                bannerStart(list);
                            }
                        } else {
                            ToastUtils.showShort(json.getString("errorMsg"));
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
            e.printStackTrace();
        }
    }

    public void loadListDatas() {
        try {
            final JSONObject params = new JSONObject();
            // pageNo is read when the request is built; it only changes later, in the success
            // callback.
            params.put("page", pageNo);
            params.put("limit", 10);
            params.put("displayType", 1);

            NetHelper.getInstance().request(mContext, 1, RequestUrl.newInstance(mContext).getArticleList(), params, RequestMethod.POST, getString(R.string.string_loading), new HttpListener() {
                @Override
                public void onSucceed(int what, JSONObject json) {
                    // Called before parsing, while pageNo still holds the page just requested, so
                    // it closes the header for page 1 and the footer otherwise.
                    closereFreshLayout();
                    try {
                        int status = json.getInt("status");
                        if (status == 0) {
                            // For a page-1 response the old rows are dropped first, so a
                            // pull-to-refresh replaces the list instead of appending, even when
                            // the new result is empty.
                            if (isRefresh()) {
                                commentList.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            if ("".equals(json.getString("result"))) {
                                return;
                            }
                            JSONObject result = json.getJSONObject("result");
                            JSONArray jsonArray = result.getJSONArray("list");

                            // 写一个for循环将jsonArray中数据加入list中
                            for (int i = 0; i < jsonArray.length(); i++) {
                                commentList.add(jsonArray.getJSONObject(i));
                            }
                            // Example: after page 1 returns ten rows pageNo becomes 2; if page 2
                            // then returns none it stays 2.
                            if (jsonArray.length() > 0) {
                                pageNo += 1;
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort(json.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                    }
                }

                @Override
                public void onFailed(int what, Response response) {
                    closereFreshLayout();
                    ToastUtils.showShort(BaseApplication.getContex().getString(R.string.error_http));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void click(int i) {

    }

    @Override
    public void loadData(int what, String[] urls, String json, RequestMethod method) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // If an earlier gesture is still animating, both indicators are closed first so only the
        // new request's callback drives the layout.
        if (refreshLayout.getState().isAnimating()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
        loadBannerDatas();
        // Resetting to 1 makes the next list response clear the old rows and close the header.
        pageNo = 1;
        loadListDatas();
    }

    private void closereFreshLayout() {
        if (isRefresh()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * True until some list page has returned rows, which is what both closereFreshLayout and the
     * success callback rely on.
     */
    private boolean isRefresh() {
        return pageNo == 1;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (refreshLayout.getState().isAnimating()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
        // pageNo is still 1 only when no page has returned rows, so load-more then just closes the
        // footer instead of fetching.
        if (pageNo > 1) {
            loadListDatas();
        } else {
            refreshLayout.finishLoadmore();
        }
    }
}
