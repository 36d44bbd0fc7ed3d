/*
 * Fills MainFragment's gauge and label views, and wires five controls to its boost, clean,
 * speedUp, topApps and tasks methods. The clickable views are also kept in this object's own
 * fields, because they are not stored on the fragment and unbind must find them again to detach
 * their listeners. unbind clears the fragment's fields and those listeners, and may run only once.
 */
package com.galsatia.korov.android.ui.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.ArcProgress;

import com.galsatia.korov.android.R;

/**
 * Binds the home screen's gauge views and its five entry controls; unbind clears them.
 */
public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the other four view fields below
   * serve the same purpose.
   */
  private View boostView;

  private View cleanView;

  private View speedUpView;

  private View topAppsView;

  private View tasksView;

  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgTriangle = Utils.findRequiredViewAsType(source, R.id.image_view_triangle, "field 'imgTriangle'", ImageView.class);
    target.imRocketMain = Utils.findRequiredViewAsType(source, R.id.image_view_rocket, "field 'imRocketMain'", ImageView.class);
    target.tvPercents = Utils.findRequiredViewAsType(source, R.id.text_view_percents, "field 'tvPercents'", TextView.class);
    target.arcProgress = Utils.findRequiredViewAsType(source, R.id.arc_progress, "field 'arcProgress'", ArcProgress.class);
    target.rlForScale = Utils.findRequiredViewAsType(source, R.id.relative_layout_for_scale, "field 'rlForScale'", RelativeLayout.class);
    target.imgCircleRocket = Utils.findRequiredViewAsType(source, R.id.image_view_circle, "field 'imgCircleRocket'", ImageView.class);
    target.tvRam = Utils.findRequiredViewAsType(source, R.id.text_view_ram, "field 'tvRam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_boost, "method 'boost'");
    boostView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap runs boost once. The same applies to the other click handlers here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.boost();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_clean, "method 'clean'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clean();
      }
    });
    // rl_for_scale is a separate id from relative_layout_for_scale bound above, and it receives
    // both a click and a touch listener.
    view = Utils.findRequiredView(source, R.id.rl_for_scale, "method 'speedUp' and method 'touchSpeedUp'");
    speedUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.speedUp();
      }
    });
    // Whatever touchSpeedUp returns is passed back to the view. Returning true consumes the event,
    // so the view's own click handling, and with it speedUp, does not run for that gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.touchSpeedUp(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_top_apps, "method 'topApps'");
    topAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topApps();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_tasks, "method 'tasks'");
    tasksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tasks();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgTriangle = null;
    target.imRocketMain = null;
    target.tvPercents = null;
    target.arcProgress = null;
    target.rlForScale = null;
    target.imgCircleRocket = null;
    target.tvRam = null;

    boostView.setOnClickListener(null);
    boostView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    // The speed-up view has two listeners, and both are removed before its reference is dropped.
    speedUpView.setOnClickListener(null);
    speedUpView.setOnTouchListener(null);
    speedUpView = null;
    topAppsView.setOnClickListener(null);
    topAppsView = null;
    tasksView.setOnClickListener(null);
    tasksView = null;

    this.target = null;
  }
}
