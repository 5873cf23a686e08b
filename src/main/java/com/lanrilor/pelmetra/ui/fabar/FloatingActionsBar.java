package com.lanrilor.pelmetra.ui.fabar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Horizontal bar whose children report clicks by their index. Fade-in makes it VISIBLE when it
 * starts, and fade-out makes it GONE when it ends.
 */
public class FloatingActionsBar extends LinearLayout {
  public interface OnItemClickListener {
    void onItemClick(int index);

  }

  @VisibleForTesting
  public Animation fadeInAnimation;

  @VisibleForTesting
  public Animation fadeOutAnimation;

  @VisibleForTesting
  public OnItemClickListener onItemClickListener;

  @VisibleForTesting
  public int animationDuration;

  public FloatingActionsBar(Context context) {
    super(context);
    initialize();
  }

  public FloatingActionsBar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public FloatingActionsBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  /**
   * Dispatches the item click to the registered listener
   * @param view reference to the view that was clicked
   */
  private void dispatchItemClick(View view) {
    if (onItemClickListener != null) {
      // The tag holds the child's index as set in onFinishInflate. The cast requires every
      // clickable child to carry an Integer tag.
      onItemClickListener.onItemClick((Integer) view.getTag());
    }
  }

  /**
   * returns true if the fade in or fade out animation is running
   * @return boolean value indicating if an animation is running or not
   */
  public final boolean isAnimating() {
    // Both animations must be non-null. Every constructor sets them through initialize.
    return (fadeInAnimation.hasStarted() && !fadeInAnimation.hasEnded()) || (fadeOutAnimation.hasStarted() && !fadeOutAnimation.hasEnded());
  }

  /**
   * Hides the bar with fadeout animation
   */
  public void hide() {
    // Dropped, not queued, while either fade runs. A hide during a fade-in leaves the bar visible.
    if (!isAnimating() && getVisibility() == View.VISIBLE) {
      startAnimation(fadeOutAnimation);
    }
  }

  /**
   * Initializes this view
   */
  public final void initialize() {
    animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
    setOrientation(HORIZONTAL);

    // animationDuration must be read before this call, because setting up the listeners applies it
    // to both animations.
    setAnimations(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in), AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
  }

  /**
   * Setup the animation listeners for show/hide actions
   */
  public final void setupAnimationListeners() {
    fadeInAnimation.setDuration(animationDuration);
    fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        // Made visible at the start so the fade-in is drawn. A GONE view would not show it.
        setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });

    fadeOutAnimation.setDuration(animationDuration);
    fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Hidden only at the end so the whole fade-out is seen.
        setVisibility(View.GONE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  /**
   * Shows the bar with fade in animation
   */
  public void show() {
    if (!isAnimating() && getVisibility() != View.VISIBLE) {
      startAnimation(fadeInAnimation);
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    setupAnimationListeners();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // The listeners are attached again when the bar is next attached to a window.
    fadeInAnimation.setAnimationListener(null);
    fadeOutAnimation.setAnimationListener(null);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();

    for (int i = 0; i < getChildCount(); i++) {
      // Only children present at inflation get an index tag and a click listener. Children added
      // later report no clicks.
      getChildAt(i).setTag(i);
      getChildAt(i).setOnClickListener(view -> dispatchItemClick(view));
    }
  }

  /**
   * Customize the duration
   *
   * @param duration duration to set the animation on
   */
  public void setAnimationDuration(int duration) {
    animationDuration = duration;
    fadeOutAnimation.setDuration(duration);
    // Both animations get the same duration.
    fadeInAnimation.setDuration(animationDuration);
  }

  /**
   * Customize the animations using desired custom animations
   *
   * @param fadeIn  fadeIn animation to show the bar
   * @param fadeOut fadeOut animation to hide the bar
   */
  public void setAnimations(@NonNull Animation fadeIn, @NonNull Animation fadeOut) {
    // Any duration carried by the new animations is replaced by animationDuration when the
    // listeners are set up.
    fadeInAnimation = fadeIn;
    fadeOutAnimation = fadeOut;

    // sets up the listeners for show/hide actions
    setupAnimationListeners();
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }
}
