/*
 * Two-page onboarding pager that leads to the home screen. Both pages are inflated once in
 * initData and kept in the data list, the inline PagerAdapter adds and removes those same View
 * objects, and a page-change listener moves the highlighted dot in point_layout. Every exit
 * (either skip button, the enter button, or a 20-second timer) stores false under "isShowGuide",
 * starts HomeActivity and finishes, and onDestroy cancels the pending timer.
 */
package com.tornedex.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.utils.SPUtils;
import com.tornedex.health.R;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    private ViewPager view_pager;
    private LinearLayout point_layout;
    private LayoutInflater inflater;
    private List<View> data;
    /**
     * Index of the dot currently drawn as selected; selectedPoint() reads it to grey out the old
     * dot before highlighting the new one.
     */
    private int selectedPoint = 0;

    private Handler handler = new Handler();
    /**
     * Timed exit posted from initData; it does the same three steps as the buttons: store the
     * flag, start HomeActivity, finish.
     */
    private Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {

            SPUtils.getInstance().put("isShowGuide", false);
            GuideActivity.this.startActivity(new Intent(GuideActivity.this, HomeActivity.class));
            GuideActivity.this.finish();
        }
    };

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void initView() {
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        point_layout = (LinearLayout) findViewById(R.id.point_layout);
    }

    @Override
    public void initData() {
        inflater = LayoutInflater.from(this);
        data = new ArrayList<>();

        // Inflated with a null parent, so the page is not attached anywhere until instantiateItem
        // adds it to the pager.
        View page1 = inflater.inflate(R.layout.guide_pager1, null);
        page1.findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SPUtils.getInstance().put("isShowGuide", false);
                GuideActivity.this.startActivity(new Intent(GuideActivity.this, HomeActivity.class));
                GuideActivity.this.finish();
            }
        });

        View page2 = inflater.inflate(R.layout.guide_pager2, null);
        page2.findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SPUtils.getInstance().put("isShowGuide", false);
                GuideActivity.this.startActivity(new Intent(GuideActivity.this, HomeActivity.class));
                GuideActivity.this.finish();
            }
        });
        page2.findViewById(R.id.enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SPUtils.getInstance().put("isShowGuide", false);
                GuideActivity.this.startActivity(new Intent(GuideActivity.this, HomeActivity.class));
                GuideActivity.this.finish();
            }
        });

        data.add(page1);
        data.add(page2);

        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Returns the stored view itself as the page key, so isViewFromObject can match by
                // identity and destroyItem can cast the key back to a View to remove it.
                View itemView = data.get(position);
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }
        };

        view_pager.setAdapter(adapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectedPoint(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 20000 ms, so the guide closes on its own after 20 seconds unless a button ends it first.
        handler.postDelayed(connectRunnable, 20000);
    }

    /**
     * Needs a child in point_layout at both the previous and the new index; e.g. moving from page
     * 0 to page 1 turns child 0 grey, child 1 black and stores 1.
     */
    private void selectedPoint(int index) {
        point_layout.getChildAt(selectedPoint).setBackgroundResource(R.drawable.gray_circle);
        point_layout.getChildAt(index).setBackgroundResource(R.drawable.black_circle);
        selectedPoint = index;
    }

    @Override
    public void click(int viewId) {

    }

    @Override
    public void loadData(int what, String[] data, String path, RequestMethod requestMethod) {

    }

    @Override
    public void onDestroy() {
        // Removing the callback stops a pending timer from starting HomeActivity after a button
        // has already closed the guide.
        handler.removeCallbacks(connectRunnable);
        super.onDestroy();
    }
}
