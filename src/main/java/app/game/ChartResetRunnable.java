package app.game;

import android.graphics.RectF;

import com.github.mikephil.charting.charts.LineChart;

import l2.a_2;

import u2.g_2;

public final class ChartResetRunnable implements Runnable {
    public final LineChart chart;

    public ChartResetRunnable(LineChart lineChart) {
        this.chart = lineChart;
    }

    @Override
    public final void run() {
        LineChart lineChart = this.chart;
        String str = AnalysisFragment.TAG;
        g_2 viewPortHandler = lineChart.getViewPortHandler();
        RectF rectF = viewPortHandler.b;
        float left = rectF.left;
        float top = rectF.top;
        // Offset measured from the right. For example, c of 1080 and a right edge of 1000 give 80.
        float rightOffset = viewPortHandler.c - rectF.right;
        // A0 is set before the post, so it is already true when the posted task runs.
        lineChart.A0 = true;
        lineChart.post(new a_2(lineChart, left, top, rightOffset));
        lineChart.postInvalidate();
    }
}
