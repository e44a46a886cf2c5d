/* Stand-in for Banner 1.4.x (com.youth.banner, not on Maven Central): the page animations; Default is the ViewPager's own slide. */
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Default = Slide.class;

    /** Leaves each page where the pager slides it. */
    public static class Slide implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(0f);
            page.setAlpha(1f);
        }
    }
}
