// Stand-in for MPAndroidChart's XAxis (not served by Maven Central).
package com.github.mikephil.charting.components;

/**
 * Empty here, unlike the library's XAxis, which adds position and label settings.
 */
public class XAxis extends AxisBase {
}
