// Stand-in for MPAndroidChart's YAxis (not served by Maven Central).
package com.github.mikephil.charting.components;

/**
 * Empty here, unlike the library's YAxis, which adds side and inversion settings.
 */
public class YAxis extends AxisBase {
}
