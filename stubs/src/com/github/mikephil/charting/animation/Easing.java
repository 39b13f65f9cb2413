// Stand-in for the MPAndroidChart library (not served): only the members this app calls.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public enum EasingOption implements TimeInterpolator {
        EaseInOutQuad;

        @Override
        public float getInterpolation(float input) {
            return input < 0.5f ? 2 * input * input : -1 + (4 - 2 * input) * input;
        }
    }
}
