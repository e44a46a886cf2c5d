/* Stand-in for MPAndroidChart 3.0.x (not on Maven Central): the chart's description; this stand-in draws no description text, so only its on/off switch is kept. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
