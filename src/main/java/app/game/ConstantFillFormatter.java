/*
 * MPAndroidChart fill formatter that fills every line data set toward the fixed line y = 2 instead
 * of a position taken from the chart's axis or data.
 */
package app.game;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public final class ConstantFillFormatter implements IFillFormatter {
    @Override
    public final float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        // Returns 2.0f whatever data set or provider is passed in.
        return 2.0f;
    }
}
