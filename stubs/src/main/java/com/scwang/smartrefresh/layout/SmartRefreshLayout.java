/* Stand-in for SmartRefreshLayout 1.0.x (not on Maven Central): a vertical layout holding its content between a header and
   a footer. Pulling down when the content is at its top starts a refresh, pulling up when it is at its end loads more;
   the listeners are called and the header or footer shows until the app finishes it. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Places header, content and footer in a vertical LinearLayout and shows or hides the header and
 * footer by visibility instead of moving them, unlike the library, which extends ViewGroup and
 * offsets the content while the header or footer is dragged out.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    /** How long a finished header or footer stays before it closes. */
    private static final int FINISH_SHOW_MILLIS = 500;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmore = true;
    private RefreshState mState = RefreshState.None;
    private float mDownY;
    private final float mPullDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPullDistance = 48 * context.getResources().getDisplayMetrics().density;
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
    }

    /** Content goes between header and footer; a content filling the height shares it with them. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        boolean content = (mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView());
        if (content) {
            if (index < 0 && mFooter != null && mFooter.getView().getParent() == this) {
                index = indexOfChild(mFooter.getView());
            }
            if (params instanceof LayoutParams && params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                params.height = 0;
                ((LayoutParams) params).weight = 1;
            }
        }
        super.addView(child, index, params);
    }

    @Override
    public void setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(mState);
    }

    @Override
    public void setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addView(footer.getView(), -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(mState);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    @Override
    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
    }

    @Override
    public void setEnableLoadmore(boolean enabled) {
        mEnableLoadmore = enabled;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    private void setState(RefreshState state) {
        mState = state;
        boolean refreshing = state == RefreshState.Refreshing || state == RefreshState.RefreshFinish;
        boolean loading = state == RefreshState.Loading || state == RefreshState.LoadFinish;
        // The header stays GONE until a refresh has started, so nothing follows the finger during
        // the pull, unlike the library, whose header is revealed as the content is dragged down.
        mHeader.getView().setVisibility(refreshing ? VISIBLE : GONE);
        mHeader.onStateChanged(state);
        if (mFooter != null) {
            mFooter.getView().setVisibility(loading ? VISIBLE : GONE);
            mFooter.onStateChanged(state);
        }
    }

    @Override
    public void finishRefresh() {
        finish(RefreshState.Refreshing, RefreshState.RefreshFinish);
    }

    @Override
    public void finishLoadmore() {
        finish(RefreshState.Loading, RefreshState.LoadFinish);
    }

    private void finish(RefreshState running, RefreshState finished) {
        if (mState == running) {
            setState(finished);
            postDelayed(() -> {
                if (mState == finished) {
                    setState(RefreshState.None);
                }
            }, FINISH_SHOW_MILLIS);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader.getView() && child != mFooter.getView()) {
                return child;
            }
        }
        return null;
    }

    /** Which pull a vertical move of dy would be, or null when the content scrolls instead or one is running. */
    private RefreshState pullFor(float dy) {
        View content = content();
        if (mState != RefreshState.None || Math.abs(dy) < mPullDistance / 4) {
            return null;
        }
        if (dy > 0 && (content == null || !content.canScrollVertically(-1))) {
            return RefreshState.Refreshing;
        }
        if (dy < 0 && mEnableLoadmore && (content == null || !content.canScrollVertically(1))) {
            return RefreshState.Loading;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullFor(ev.getY() - mDownY) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - mDownY;
            // A pull is acted on only when the finger lifts after at least 48dp, scaled by
            // density, and the layout goes straight to Refreshing or Loading with no dragged
            // intermediate state.
            RefreshState pull = Math.abs(dy) >= mPullDistance ? pullFor(dy) : null;
            if (pull != null) {
                setState(pull);
                if (pull == RefreshState.Refreshing) {
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh(this);
                    } else {
                        finishRefresh();
                    }
                } else if (mLoadmoreListener != null) {
                    mLoadmoreListener.onLoadmore(this);
                } else {
                    finishLoadmore();
                }
            }
        }
        return true;
    }
}
