/*
 * Image browser that reads a list of strings from the "imgList" intent extra and shows them in a
 * horizontally scrolling Gallery, with one Glide-loaded image per item. It closes itself at once
 * when the extra is missing or empty, and tapping an image only shows a toast with its index.
 * GalleryAdapter reads the activity's imgList directly, so the list is set in initView before the
 * adapter is attached.
 */
package com.tornedex.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tornedex.circle.R;
import com.tornedex.common.base.BaseActivity;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;

public class CircleGalleryActivity extends BaseActivity {

    /**
     * Set in initView and read by GalleryAdapter for the item count, the items and the image
     * sources.
     */
    ArrayList<String> imgList;

    @Override
    public void setContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle_gallery);
    }

    @Override
    public void initView() {
        imgList = getIntent().getStringArrayListExtra("imgList");
        if (imgList == null || imgList.size() == 0){
            this.finish();
            // Returning after finish keeps the Gallery from being set up with no images.
            return;
        }
        Gallery galPicture = (Gallery)this.findViewById(R.id.galPicture);

        galPicture.setAdapter(new GalleryAdapter());
        galPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The toast text is the word for picture followed by the zero-based position.
                Toast.makeText(mContext, "图片" + position, Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void click(int v) {
    }

    @Override
    public void loadData(int what, String[] successResult, String msg, RequestMethod divider) {

    }


    public class GalleryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public Object getItem(int position) {
            return imgList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are the positions, since the string list has no ids of its own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is built on each call and Glide starts loading the image into it.
            // MATCH_PARENT in both directions makes each picture fill the gallery cell, while
            // adjustViewBounds keeps its proportions.
            ImageView iv = new ImageView(mContext);
            Glide.with(mContext).load(imgList.get(position)).into(iv);
            iv.setAdjustViewBounds(true);
            iv.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return iv;
        }
    }
}
