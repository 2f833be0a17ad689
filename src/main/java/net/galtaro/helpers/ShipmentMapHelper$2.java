package net.galtaro.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * This only delegates to the superclass, so the end of the animation triggers nothing further.
 */
class ShipmentMapHelper$2 extends AnimatorListenerAdapter {
    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
    }
}
