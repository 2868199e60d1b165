// Stand-in for MPAndroidChart's Highlight (com.github.PhilJay:MPAndroidChart, not served by Maven
// Central): the picked point.
package com.github.mikephil.charting.highlight;

/**
 * Only getX is readable here; the library's Highlight also exposes y and the data set index.
 */
public class Highlight {
    private final float mX;
    private final float mY;
    private final int mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }
}
