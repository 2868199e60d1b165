/*
 * Rebuilds the whole data set on every change of the sides array. The scores are read from the
 * fragment's protocol history at that moment, not from the observed value. The selection listener
 * is set again and a reset runnable is posted on every change.
 */
package observers;

import androidx.lifecycle.Observer;

import app.game.AnalysisFragment;
import app.game.ChartResetRunnable;
import app.game.ConstantFillFormatter;
import app.game.ScoreChangeListener;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

/**
 * Fills the score chart from the shown game's history whenever the players' sides change: one
 * entry per step (the score after step x), drawn in the first player's colour and filled above in
 * the other's. Picking an entry goes to its step.
 */
public final class ScoreChartObserver implements Observer<int[]> {
    // by side: the two piece colours, then no side yet
    private static final int[] SIDE_COLORS = {0xFFD32F2F, 0xFF455A64, 0xFF9E9E9E};

    public final AnalysisFragment fragment;
    public final LineChart chart;

    public ScoreChartObserver(AnalysisFragment fragment, LineChart chart) {
        this.fragment = fragment;
        this.chart = chart;
    }

    @Override
    public final void onChanged(int[] sides) {
        // The history is fetched again on each change, so the entries always match the latest
        // scores.
        float[] scores = fragment.getProtocol().history().scores;
        ArrayList<Entry> entries = new ArrayList<>(scores.length);
        // x starts at 1, so scores[0] is plotted at x = 1. An empty history gives an empty data
        // set.
        for (int i = 0; i < scores.length; i++)
            entries.add(new Entry(i + 1, scores[i]));
        LineDataSet dataSet = new LineDataSet(entries, "");
        // sides[0] picks the line colour and sides[1] the fill colour, so each must be 0, 1 or 2.
        // For example, {0, 2} draws the first colour filled with the third.
        dataSet.setColor(SIDE_COLORS[sides[0]]);
        dataSet.setFillColor(SIDE_COLORS[sides[1]]);
        dataSet.setDrawFilled(true);
        dataSet.setFillFormatter(new ConstantFillFormatter());
        chart.setData(new LineData(dataSet));
        chart.setOnChartValueSelectedListener(new ScoreChangeListener(fragment));
        // once laid out, the offsets the chart has are kept
        chart.post(new ChartResetRunnable(chart));
    }
}
