/*
 * Applies the given duration in milliseconds and a decelerating interpolator to the
 * ObjectAnimator, changing it in place.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

public final class AnimatorUtils {
    public static void setupAnimator(ObjectAnimator objectAnimator, long duration) {
        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
    }
}
