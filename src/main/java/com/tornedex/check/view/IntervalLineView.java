/*
 * Draws a horizontal bar split into equal-width coloured sections. Each section's name sits below
 * the bar, the inner boundary values sit above it, and a green dot marks the current value.
 * setRange supplies the boundaries, names and colour resource ids, and setValue supplies the
 * value; each stores its input and calls invalidate. onDraw then reads the view's current size and
 * draws the sections before the dot. n boundaries give n−1 sections, so the name and colour arrays
 * need at least n−1 entries each.
 */
package com.tornedex.check.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tornedex.check.R;
import com.tornedex.check.util.DensityUtil;

public class IntervalLineView extends View {

    /**
     * Refreshed from getWidth and getHeight at the start of every onDraw; all drawing is centred
     * vertically on height / 2.
     */
    int width;//画布宽度
    int height;//画布高度
    private Context context;
    /**
     * Expected in ascending order, since drawValue picks the first boundary above the value; the
     * first and last boundaries are the bar's ends and are never printed.
     */
    private float[] intervals;//区间分隔值
    private String[] sections;//区间名
    /**
     * Colour resource ids, resolved through the context's resources at draw time, not ARGB values.
     */
    private int[] colors;//区间颜色资源
    private float value;//当前数据

    /**
     * These sizes are in dp and are converted to pixels with DensityUtil.dip2px wherever they are
     * used.
     */
    private static int STROKE_WIDTH = 3;//线条大小
    private static int TEXT_SIZE = 14;//文字大小
    private static int POINT_SIZE = 5;//小圆点大小
    private static int LINE_SPACING = 1;//线之间的间隔

    //间隔数间距
    private static int INTERVALS_VALUE_SPACING = 5;
    //区间名间距
    private static int SECTIONS_NAME_SPACING = 12;

    public IntervalLineView(Context context) {
        super(context);
        this.context = context;
    }

    public IntervalLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public IntervalLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Keeps the arrays by reference; the parameter named value is the boundary array, not the
     * current value.
     */
    public void setRange(float[] value, String[] sections, int[] colors) {
        this.intervals = value;
        this.sections = sections;
        this.colors = colors;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        // Sections are drawn first so the dot lands on top of the line.
        drawRange(canvas);
        drawValue(canvas);
    }

    private void drawRange(Canvas canvas) {
        // Any missing or empty array skips the whole bar, while drawValue checks only intervals,
        // so a dot can still appear without a bar.
        if (intervals == null || intervals.length <= 0 || sections == null || sections.length <= 0 || colors == null || colors.length <= 0) {
            return;
        }
        //left：每一区间左侧X坐标
        float left = 0;
        // Runs once per section, with i as the index of the section's right boundary. With width
        // 300 and boundaries {0,10,20,30}, the sections span 0–100, 100–200 and 200–300, and
        // labels 10.0 and 20.0 are drawn at x 100 and 200.
        for (int i = 1; i < intervals.length; i++) {
            //一个区间的宽度
            float sectionLength = getSectionLength();
            //right：每一区间右侧X坐标
            float right = left + sectionLength;
            //每一区间的线条Right之间的间隔
            drawSectionLine(canvas, left, right - DensityUtil.dip2px(context, LINE_SPACING), colors[i - 1]);
            //区间名字
            drawSectionName(canvas, left + sectionLength / 2, sections[i - 1]);
            //间隔数
            if (i < intervals.length - 1) {
                // The last boundary is skipped because it sits at the bar's right edge.
                drawIntervalName(canvas, right, intervals[i] + "");
            }
            left = right;
        }
    }

    private void drawValue(Canvas canvas) {
        if (intervals == null || intervals.length <= 0) {
            return;
        }
        float left = 0;
        // Walks the sections until the first one whose right boundary exceeds value, then
        // interpolates linearly inside it. With width 300 and boundaries {0,10,20,30}, value 15
        // fails the 10 test and moves left to 100, then gives 100 + 100 / 10 * 5 = 150. A value at
        // or above the last boundary matches no section and draws no dot.
        for (int i = 1; i < intervals.length; i++) {
            //一个区间的宽度
            float sectionLength = getSectionLength();
            //right：每一区间右侧X坐标
            float right = left + sectionLength;
            if (value < intervals[i]) {
                //value对应的间隔真实长度
                float realValueLength = left + sectionLength / (intervals[i] - intervals[i - 1]) * (value - intervals[i - 1]);
                drawPoint(canvas, realValueLength, height / 2, DensityUtil.dip2px(context, POINT_SIZE));
                break;
            } else {
                left = right;
            }

        }
    }

    /**
     * @param canvas
     * @param cx     点X的值
     * @param cy     点Y的值
     * @param radius 点半径
     */
    private void drawPoint(final Canvas canvas, float cx, float cy, float radius) {
        // Only positive values get a dot, so 0 or a negative value leaves the bar without a
        // marker.
        if (value > 0) {
            final Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(DensityUtil.dip2px(context, POINT_SIZE));
            paint.setColor(context.getResources().getColor(R.color.mainGreen));
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }

    /**
     * @param canvas
     * @param startxy 起点X的值
     * @param stopxy  终点X的值
     * @param color   Paint颜色资源
     */
    private void drawSectionLine(final Canvas canvas, float startxy, float stopxy, int color) {
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(DensityUtil.dip2px(context, STROKE_WIDTH));
        paint.setColor(context.getResources().getColor(color));
        // Callers pass a stop point LINE_SPACING dp short of the section's right edge, which
        // leaves a small gap between adjacent colours.
        canvas.drawLine(startxy, height / 2, stopxy, height / 2, paint);
    }

    private void drawSectionName(final Canvas canvas, float x, String name) {
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtil.dip2px(context, TEXT_SIZE));
        paint.setColor(context.getResources().getColor(R.color.gray));
        // The baseline sits below the centre by POINT_SIZE / 2 + TEXT_SIZE + SECTIONS_NAME_SPACING
        // dp; POINT_SIZE / 2 is integer division, so this is 2 + 14 + 12 = 28 dp.
        canvas.drawText(name, x, height / 2 + DensityUtil.dip2px(context, POINT_SIZE / 2 + TEXT_SIZE + SECTIONS_NAME_SPACING), paint);
    }

    private void drawIntervalName(final Canvas canvas, float x, String name) {
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtil.dip2px(context, TEXT_SIZE));
        paint.setColor(context.getResources().getColor(R.color.gray));
        // The baseline sits 2 + 5 = 7 dp above the centre, so the boundary value rests just over
        // the bar.
        canvas.drawText(name, x, height / 2 - DensityUtil.dip2px(context, POINT_SIZE / 2 + INTERVALS_VALUE_SPACING), paint);
    }

    /**
     * 每一等分像素数
     *
     * @return
     */
    private float getSectionLength() {
        // Integer division of width by the section count: width 301 with 3 sections gives 100 px
        // each, and the remaining pixel stays unused at the right end. It is only called inside
        // loops that need at least two boundaries, so the divisor is never zero.
        return width / (intervals.length - 1);
    }

    /**
     * 数值对应坐标
     *
     * @return
     */
    private float getPointValue(float endValue, float currentValue) {
        return (float) width / (endValue) * currentValue;
    }
}
