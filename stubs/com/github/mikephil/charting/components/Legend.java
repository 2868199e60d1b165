// Stand-in for MPAndroidChart's Legend (not served by Maven Central); the stand-in chart draws none.
package com.github.mikephil.charting.components;

/**
 * Empty here, unlike the library's Legend, which has its own layout settings.
 */
public class Legend extends ComponentBase {
}
