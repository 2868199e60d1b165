// Stand-in for MPAndroidChart's Description (not served by Maven Central); the stand-in chart draws none.
package com.github.mikephil.charting.components;

/**
 * Empty here, unlike the library's Description, which also holds text and position.
 */
public class Description extends ComponentBase {
}
