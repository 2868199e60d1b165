// Stand-in for MPAndroidChart's IFillFormatter (com.github.PhilJay:MPAndroidChart, not served by Maven
// Central): where a filled line's area ends, in values of the y axis.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface IFillFormatter {
    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
