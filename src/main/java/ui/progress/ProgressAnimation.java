/*
 * Animates a ProgressBar in a straight line from a start value to an end value, setting the bar's
 * progress on every animation frame.
 */
package ui.progress;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressAnimation extends Animation {

  public float startProgress;
  public float endProgress;
  public ProgressBar progressBar;

  public ProgressAnimation(ProgressBar progressBar, float startProgress, float endProgress) {
    this.startProgress = startProgress;
    this.endProgress = endProgress;
    this.progressBar = progressBar;

    // A start of 100 or more counts as a full bar, so the animation starts over from 0 and the bar
    // is cleared at once.
    if (startProgress >= 100) {
      this.startProgress = 0;
      progressBar.setProgress(0);
    }
  }

  @Override
  public void applyTransformation(float interpolatedTime, Transformation t) {
    super.applyTransformation(interpolatedTime, t);

    // Straight-line blend; for example, start 20, end 80 and time 0.5 give 50, and the int cast
    // drops any fraction.
    float value = ((endProgress - startProgress) * interpolatedTime) + startProgress;
    progressBar.setProgress((int) value);
  }

}
