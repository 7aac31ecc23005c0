// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's description; this app only switches it off, and it carries no text to draw. */
public class Description extends ComponentBase {
}
