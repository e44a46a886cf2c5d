/* Stand-in for SmartCamera's MaskView (not on Maven Central): dims the camera view outside a centred frame, draws the
   frame's rounded border and a scan line running down it. Sizes in pixels. */
package me.pqpo.smartcameralib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

public class MaskView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMaskWidth, mMaskHeight;
    private int mLineColor = 0xFFFFFFFF;
    private int mLineWidth = 2;
    private int mRadius;
    private boolean mShowScanLine;
    private int mScanStartColor = 0xFFFFFFFF, mScanEndColor = 0x00FFFFFF;
    private int mScanSpeed = 4;
    private int mScanSpread = 60;
    private float mScanY;

    public MaskView(Context context) {
        super(context);
    }

    public void setMaskSize(int width, int height) {
        mMaskWidth = width;
        mMaskHeight = height;
        invalidate();
    }

    public void setMaskLineColor(int color) { mLineColor = color; }
    public void setMaskLineWidth(int width) { mLineWidth = width; }
    public void setMaskRadius(int radius) { mRadius = radius; }
    public void setShowScanLine(boolean show) { mShowScanLine = show; }
    public void setScanSpeed(int pixelsPerFrame) { mScanSpeed = pixelsPerFrame; }
    public void setScanGradientSpread(int spread) { mScanSpread = spread; }

    public void setScanLineGradient(int startColor, int endColor) {
        mScanStartColor = startColor;
        mScanEndColor = endColor;
    }

    /** The frame in this view's pixels: centred, the whole view while no size is set. */
    public Rect getMaskRect() {
        int w = mMaskWidth > 0 ? Math.min(mMaskWidth, getWidth()) : getWidth();
        int h = mMaskHeight > 0 ? Math.min(mMaskHeight, getHeight()) : getHeight();
        int left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect r = getMaskRect();
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), r.top, mPaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mPaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mLineWidth);
        mPaint.setColor(mLineColor);
        canvas.drawRoundRect(new RectF(r), mRadius, mRadius, mPaint);
        if (mShowScanLine && r.height() > 0) {
            mScanY = mScanY + mScanSpeed > r.height() ? 0 : mScanY + mScanSpeed;
            float y = r.top + mScanY;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setShader(new LinearGradient(0, Math.max(r.top, y - mScanSpread), 0, y, mScanEndColor, mScanStartColor, Shader.TileMode.CLAMP));
            canvas.drawRect(r.left, Math.max(r.top, y - mScanSpread), r.right, y, mPaint);
            postInvalidateDelayed(16);
        }
    }
}
