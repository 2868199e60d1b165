// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart v3.1.0, which Maven
// Central does not serve). It folds the library's Chart and BarLineChartBase into one ViewGroup with
// only the members the project calls: it keeps the data it is given, draws it as a plain line, and a
// tap picks the nearest entry and tells the OnChartValueSelectedListener, as the library does.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends ViewGroup implements LineDataProvider {
    protected LineData mData;
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight mHighlight;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mCustomViewPortEnabled = false;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /**
     * The flag is only stored, and nothing here zooms on a double tap; the library's chart zooms
     * on one when this is enabled.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setViewPortOffsets(final float left, final float top, final float right, final float bottom) {
        mCustomViewPortEnabled = true;
        post(new Runnable() {
            @Override
            public void run() {
                mViewPortHandler.restrainViewPort(left, top, right, bottom);
                invalidate();
            }
        });
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Picks the entry of the given data set nearest to x; a negative data set index clears the pick. */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        ILineDataSet set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        Entry entry = set == null ? null : nearest(set, x);
        mHighlight = entry == null ? null : new Highlight(entry.getX(), entry.getY(), dataSetIndex);
        if (callListener && mSelectionListener != null) {
            if (mHighlight == null)
                mSelectionListener.onNothingSelected();
            else
                mSelectionListener.onValueSelected(entry, mHighlight);
        }
        invalidate();
    }

    private static Entry nearest(ILineDataSet set, float x) {
        Entry best = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x))
                best = e;
        }
        return best;
    }

    // {xMin, xMax, yMin, yMax} over all entries, the y bounds replaced by the left axis' fixed ones
    private float[] range() {
        float[] r = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int s = 0; mData != null && s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                r[0] = Math.min(r[0], e.getX());
                r[1] = Math.max(r[1], e.getX());
                r[2] = Math.min(r[2], e.getY());
                r[3] = Math.max(r[3], e.getY());
            }
        }
        if (mAxisLeft.isAxisMinCustom())
            r[2] = mAxisLeft.getAxisMinimum();
        if (mAxisLeft.isAxisMaxCustom())
            r[3] = mAxisLeft.getAxisMaximum();
        return r;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float[] r = range();
            RectF content = mViewPortHandler.getContentRect();
            if (r[0] <= r[1] && content.width() > 0f) {
                float x = r[0] + (event.getX() - content.left) / content.width() * (r[1] - r[0]);
                highlightValue(x, 0, true);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mViewPortHandler.setChartDimens(w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] r = range();
        RectF c = mViewPortHandler.getContentRect();
        if (mData == null || r[0] > r[1] || r[2] >= r[3] || c.width() <= 0f)
            return;
        float sx = r[1] > r[0] ? c.width() / (r[1] - r[0]) : 0f;
        float sy = c.height() / (r[3] - r[2]);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            if (set.getEntryCount() == 0)
                continue;
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = c.left + (e.getX() - r[0]) * sx;
                float py = c.bottom - (e.getY() - r[2]) * sy;
                if (i == 0)
                    line.moveTo(px, py);
                else
                    line.lineTo(px, py);
            }
            if (set.isDrawFilledEnabled() && set.getFillFormatter() != null) {
                float fill = set.getFillFormatter().getFillLinePosition(set, this);
                float fy = Math.max(c.top, Math.min(c.bottom, c.bottom - (fill - r[2]) * sy));
                Path area = new Path(line);
                area.lineTo(c.left + (set.getEntryForIndex(set.getEntryCount() - 1).getX() - r[0]) * sx, fy);
                area.lineTo(c.left + (set.getEntryForIndex(0).getX() - r[0]) * sx, fy);
                area.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(85);
                canvas.drawPath(area, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(3f);
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);
        }
        if (mHighlight != null) {
            float hx = c.left + (mHighlight.getX() - r[0]) * sx;
            mPaint.setColor(0xFF888888);
            canvas.drawLine(hx, c.top, hx, c.bottom, mPaint);
        }
    }
}
