/*
 * Shows an instrument's tutorial as a ListView whose header holds a VideoView with a play button
 * and whose rows are guide images. initData reads the Serializable "instrument" extra, builds the
 * rows from InstrumentTable.Model's guide ids for its model and queries the video URL with a POST.
 * getCommentList uses the adapter that initView creates, so initView must run before initData.
 * When a non-empty URL arrives, a background thread takes a frame as the video background and
 * shows the play button; tapping it plays, and scrolling the header away stops playback.
 */
package com.tornedex.check.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.tornedex.check.R;
import com.tornedex.check.bean.Instrument;
import com.tornedex.check.http.RequestUrl;
import com.tornedex.check.table.InstrumentTable;
import com.tornedex.common.adapter.CommAdapter;
import com.tornedex.common.adapter.CommViewHolder;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.base.BaseApplication;
import com.tornedex.common.http.HttpListener;
import com.tornedex.common.http.NetHelper;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailsActivity extends BaseActivity {

    private ListView listView;
    private Instrument instrument;
    private ImageView playImage;
    private String videoUrl = "";//视频地址
    private RelativeLayout videoLinear;
    private VideoView videoView;
    private CommAdapter<JSONObject> mAdapter;
    private List<JSONObject> commentList;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_details);
    }

    @Override
    public void initData() {
        Bundle b = getIntent().getExtras();
        // With no instrument extra, neither the rows nor the video are loaded.
        instrument = (Instrument) b.getSerializable("instrument");
        if (instrument != null) {
            getCommentList(instrument.getModel());
            loadData();
        }
    }

    public void loadData() {
        try {
            JSONObject json = new JSONObject();
            json.put("type", instrument.getType());
            json.put("model", instrument.getModel());
            // Sends the instrument's type and model; a non-zero status shows errorMsg, and a JSON
            // error shows the generic HTTP error.
            NetHelper.getInstance().request(mContext, 1,
                    RequestUrl.newInstance(mContext).queryInstrumentResource(),
                    json, RequestMethod.POST, null, new HttpListener() {
                        @Override
                        public void onSucceed(int what, JSONObject response) {
                            try {
                                if (response.getInt("status") == 0) {
                                    JSONObject result = response.getJSONObject("result");
                                    // The thumbnail load starts before the field is set, but the
                                    // play button only calls playVideo when videoUrl is non-empty.
                                    // An empty URL hides the whole video area instead.
                                    String videoUrl = result.getString("videoUrl");
                                    if (!"".equals(videoUrl)) {
                                        //加载第一帧作为背景
                                        loadThumbNailImage(videoUrl);
                                        CourseDetailsActivity.this.videoUrl = videoUrl;
                                    } else {
                                        // Posted with runOnUiThread so the visibility change runs
                                        // on the UI thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                videoLinear.setVisibility(View.GONE);
                                            }
                                        });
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
            e.printStackTrace();
        }
    }

    @Override
    public void loadData(int resultCode, String[] messages, String result, RequestMethod method) {

    }

    @Override
    public void initView() {
        View videoViewLinear = LayoutInflater.from(this).inflate(R.layout.layout_video_view, null);
        playImage = videoViewLinear.findViewById(R.id.playImage);
        playImage.setOnClickListener(this);
        videoLinear = videoViewLinear.findViewById(R.id.videoLinear);
        videoView = videoViewLinear.findViewById(R.id.videoView);
        listView = (ListView) findViewById(R.id.listView);
        // The video layout becomes list position 0, so the guide rows start at position 1.
        listView.addHeaderView(videoViewLinear);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem is 1 once the header has scrolled off, and playback is then
                // stopped and the play button shown again.
                if (firstVisibleItem == 1) {//刚好HeaderView隐藏时执行
                    if (videoView.isPlaying()) {
                        videoView.stopPlayback();
                        playImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        initListViewAdapter();
    }

    /**
     * 获取头部组件在屏幕中的位置
     */
    private float getHeaderY() {
        // Returns the Y of the first visible child, which is the header only while it is on
        // screen, or -1 when the list has no children.
        View firstView = listView.getChildAt(0);
        if (firstView != null) {
            return firstView.getY();
        }
        return -1;
    }

    //加载缩略图
    private void loadThumbNailImage(String voideUrl) {
        // Frame retrieval from a URL blocks, so it runs off the UI thread; if no frame is
        // returned, the play button stays hidden.
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = getNetVideoBitmap(voideUrl);
                if (bitmap == null){
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoView.setBackground(new BitmapDrawable(getResources(), bitmap));
                        playImage.setVisibility(View.VISIBLE);
                    }
                });
            }
        }.start();
    }

    /**
     * 获得视频某帧缩略图
     * @param videoPath 视频路径
     * @return Bitmap or null
     */
    private Bitmap getNetVideoBitmap(String videoPath) {
        // setDataSource with an empty header map reads the remote URL, and getFrameAtTime with no
        // argument lets the retriever pick the frame. Any exception gives null, and the retriever
        // is released in every case.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // 根据文件路径获取缩略图
            mmr.setDataSource(videoPath, new HashMap());
            Bitmap bitmap = mmr.getFrameAtTime();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /**
     * The play button is hidden at once; the thumbnail background is removed only when the video
     * is prepared, and playback starts then.
     */
    private void playVideo() {
        MediaController controller = new MediaController(this);
        videoView.setMediaController(controller);
        videoView.setVideoPath(videoUrl);
        playImage.setVisibility(View.GONE);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                System.out.println("onPrepared");
                videoView.setBackground(null);
                playImage.setVisibility(View.GONE);
                videoView.start();
            }
        });
    }

    private void initListViewAdapter() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        commentList = new ArrayList<>();
        // Each row's guideId is a drawable resource id, loaded with getDrawable and shown in the
        // row's ImageView.
        mAdapter = new CommAdapter<JSONObject>(mContext, commentList, R.layout.course_details_item) {

            @Override
            public void convert(CommViewHolder holder, JSONObject item, int position) {
                try {
                    ((ImageView) holder.getView(R.id.imageView))
                            .setImageDrawable(mContext.getDrawable(item.getInt("guideId")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        listView.setAdapter(mAdapter);
    }

    /**
     * Each guide id for the model becomes a row object holding {"guideId": id}, and the list is
     * rebuilt from scratch on each call.
     */
    public void getCommentList(String model) {
        commentList.clear();
        InstrumentTable.Model modelByCode = InstrumentTable.Model.getModelByCode(model);
        int[] guideIds = modelByCode.getGuideId();
        for (int i : guideIds) {
            JSONObject json = new JSONObject();
            try {
                json.put("guideId",i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            commentList.add(json);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void click(int id) {
        // Plays only after loadData has stored a non-empty URL; earlier taps do nothing.
        if (id == R.id.playImage && !"".equals(videoUrl)) {
            playVideo();
        }
    }
}
