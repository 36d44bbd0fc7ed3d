package com.galsatia.korov.android.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;

/**
 * The app's animations. animateProgress and animateRocket start themselves; the callers start the
 * others.
 */
public class AnimUtils {

  public static Animator createScaleAnimator(View view, float from, float to) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, from, to),
        ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to));
    set.setDuration(100L);
    return set;
  }

  /**
   * Runs the gauge from one percent to another: the arc, the number and, when given, the needle
   * (225 degrees at 0, 2.7 degrees a percent).
   */
  public static Animator animateProgress(final ArcProgress arcProgress, final TextView percents,
                                         final ImageView needle, long duration, int from, int to) {
    ValueAnimator animator = ValueAnimator.ofInt(from, to);
    animator.setDuration(duration);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        int progress = (Integer) animation.getAnimatedValue();
        arcProgress.setProgress(progress);
        percents.setText("" + progress);
        if (needle != null) {
          needle.setRotation(225.0F + (float) (progress * 2.7));
        }
      }
    });
    animator.start();
    return animator;
  }

  /**
   * Turns the circle once while the rocket lifts a little and settles back.
   */
  public static void animateRocket(ImageView circle, ImageView rocket, long circleDuration, long rocketDuration) {
    ObjectAnimator.ofFloat(circle, View.ROTATION, 0f, 360f).setDuration(circleDuration).start();
    ObjectAnimator lift = ObjectAnimator.ofFloat(rocket, View.TRANSLATION_Y, 0f, -rocket.getHeight() / 10f);
    lift.setDuration(rocketDuration);
    lift.setRepeatCount(1);
    lift.setRepeatMode(ValueAnimator.REVERSE);
    lift.start();
  }

  /**
   * Moves the view up by the distance, from where it stands now.
   */
  public static ObjectAnimator translationAnimator(View view, int distance, long duration) {
    float start = view.getTranslationY();
    return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, start, start - distance).setDuration(duration);
  }

  /**
   * Shakes the view sideways by the distance, the given number of times.
   */
  public static Animator shakeAnimator(View view, int distance, long duration, int times) {
    float[] values = new float[times * 2 + 1];
    for (int i = 0; i < times * 2; i++) {
      values[i] = i % 2 == 0 ? distance : -distance;
    }
    return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, values).setDuration(duration);
  }

  public static ObjectAnimator appearAnimator(View view, float from, float to) {
    return ObjectAnimator.ofFloat(view, View.ALPHA, from, to);
  }

  public static Animator fadeOut(View view, long duration) {
    return ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(duration);
  }
}
