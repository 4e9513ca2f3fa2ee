/*
 * Finds MainActivity's tab views and cart badge, and sends clicks on the four tabs to one shared
 * debouncing listener that calls target.onViewClicked. unbind nulls the fields, detaches every
 * listener and throws if called twice.
 */
package com.garderio.beiguagua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.beiguagua.R;

/**
 * Binds the tabs of MainActivity and their click handler.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The four view fields exist only so unbind can detach the listeners.
   */
  private View tabHomeView;

  private View tabClassifyView;

  private View tabCarView;

  private View tabPasswordView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.tab_home, "field 'tabHome' and method 'onViewClicked'");
    target.tabHome = Utils.castView(view, R.id.tab_home, "field 'tabHome'", TextView.class);
    tabHomeView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tab_classify, "field 'tabClassify' and method 'onViewClicked'");
    target.tabClassify = Utils.castView(view, R.id.tab_classify, "field 'tabClassify'", TextView.class);
    tabClassifyView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tab_car, "field 'tabCar' and method 'onViewClicked'");
    // tab_car is stored as a plain View, so no cast is needed.
    target.tabCar = view;
    tabCarView = view;
    view.setOnClickListener(click);
    // tab_password has no field on the activity. It only gets the click listener and is kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tab_password, "method 'onViewClicked'");
    tabPasswordView = view;
    view.setOnClickListener(click);
    // The badge takes no clicks, so it is not kept for unbind.
    target.tvCarCount = Utils.findRequiredViewAsType(source, R.id.tv_car_count, "field 'tvCarCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHome = null;
    target.tabClassify = null;
    target.tabCar = null;
    target.tvCarCount = null;

    tabHomeView.setOnClickListener(null);
    tabHomeView = null;
    tabClassifyView.setOnClickListener(null);
    tabClassifyView = null;
    tabCarView.setOnClickListener(null);
    tabCarView = null;
    tabPasswordView.setOnClickListener(null);
    tabPasswordView = null;
  }
}
