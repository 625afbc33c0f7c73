/*
 * Maps animation progress through a damped cosine that starts at 0, swings past 1 and settles
 * toward 1.
 */
package com.dortalix.temp.helpers;

import android.view.animation.Interpolator;

public class OscillatingInterpolator implements Interpolator {
    private double decay = 1.0;
    private double frequency = 4.0;

    public OscillatingInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    // Damped oscillation: 1 - e^(-t / decay) * cos(frequency * t)
    @Override
    public float getInterpolation(float input) {
        // At input 0 this is -1, and -1 times cos 0 plus 1 gives 0, so the animation starts at
        // rest.
        double magnitudePart = -1 * Math.pow(Math.E, -input / decay);
        return (float) (magnitudePart * Math.cos(frequency * input) + 1);
    }
}
