/*
 * Animates a ProgressBar by setting its progress linearly between two values as the interpolated
 * time advances.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public final class ProgressBarAnimation extends Animation {
    private final ProgressBar progressBar;
    private final float from;
    private final float to;

    public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
        super();
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // The cast truncates toward zero. For from 20 and to 80, time 0.5 gives 50, and time 0.33
        // gives 39.8, which is set as 39.
        float value = this.from + (this.to - this.from) * interpolatedTime;
        this.progressBar.setProgress((int)value);
    }
}
