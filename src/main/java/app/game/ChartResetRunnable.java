package app.game;

import android.graphics.RectF;

import com.github.mikephil.charting.charts.LineChart;

import com.github.mikephil.charting.utils.ViewPortHandler;

public final class ChartResetRunnable implements Runnable {
    public final LineChart chart;

    public ChartResetRunnable(LineChart lineChart) {
        this.chart = lineChart;
    }

    @Override
    public final void run() {
        LineChart lineChart = this.chart;
        ViewPortHandler viewPortHandler = lineChart.getViewPortHandler();
        RectF contentRect = viewPortHandler.getContentRect();
        float left = contentRect.left;
        float top = contentRect.top;
        // Offset measured from the right. For example, a chart width of 1080 and a right edge of
        // 1000 give 80.
        float rightOffset = viewPortHandler.getChartWidth() - contentRect.right;
        // mCustomViewPortEnabled is set before the post, so it is already true when the posted
        // task runs.
        lineChart.setViewPortOffsets(left, top, rightOffset, 0f);
        lineChart.postInvalidate();
    }
}
