/*
 * Lifts a LinearLayout inside a CoordinatorLayout so it sits above any snackbar that overlaps it.
 * Snackbar layouts are declared as dependencies, so each time one moves or changes, the offset is
 * recomputed from all overlapping snackbars and applied as translationY. When a snackbar is
 * removed, the translation goes back to zero.
 */
package com.lanrilor.pelmetra.ui.fabar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;

import java.util.List;

public class FABarSnackbarTranslateYBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

  public FABarSnackbarTranslateYBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull LinearLayout child, @NonNull View dependency) {
    return dependency instanceof Snackbar.SnackbarLayout;
  }

  /**
   * Returns the upward offset needed so the child clears every overlapping snackbar.
   */
  public @VisibleForTesting float getSnackbarTranslationY(CoordinatorLayout parent, View child) {
    float deltaY = 0.0f;

    List<View> dependencies = parent.getDependencies(child);
    for (int i = 0, z = dependencies.size(); i < z; i++) {
      View view = dependencies.get(i);
      // Snackbars that do not overlap the child add no lift.
      if (view instanceof Snackbar.SnackbarLayout && parent.doViewsOverlap(child, view)) {
        // A 120px-tall snackbar at translationY 0 gives -120; while sliding in at translationY 120
        // it gives 0.
        float translationY = view.getTranslationY() - view.getHeight();
        // Starting from 0 and keeping the minimum picks the largest lift, so the result is never
        // positive and the child is never pushed down.
        deltaY = Math.min(deltaY, translationY);
      }
    }

    return deltaY;
  }

  @Override
  public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull LinearLayout child, @NonNull View dependency) {
    float deltaY = getSnackbarTranslationY(parent, child);
    child.setTranslationY(deltaY);
    return false;
  }

  @Override
  public void onDependentViewRemoved( @NonNull CoordinatorLayout parent, @NonNull LinearLayout child, @NonNull View dependency) {
    child.setTranslationY(0);
  }

}
