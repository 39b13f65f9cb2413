// Stand-in for the MPAndroidChart library (not served): only the members this app calls (the type, passed as null).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
