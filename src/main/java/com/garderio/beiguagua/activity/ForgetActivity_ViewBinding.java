/*
 * Binds the password-reset screen's fields to views found by id under a root view. It also sends
 * clicks on the submit button and on the code text view to the activity's onViewClicked through a
 * debouncing listener. The one-argument constructor uses the window's decor view as that root.
 * unbind clears every bound field and detaches both listeners, and it may run only once per
 * binding.
 */
package com.garderio.beiguagua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.beiguagua.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  /**
   * Held only so unbind can remove the click listener from the same view object it was attached
   * to.
   */
  private View btnForgetView;

  private View tvCodeView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, so a layout without this view
    // fails at bind time rather than later with a null field.
    target.mBar = Utils.findRequiredView(source, R.id.bar, "field 'mBar'");
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'mIconBack'", ImageView.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mToolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'mToolbarSubtitle'", TextView.class);
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.mRelCon = Utils.findRequiredViewAsType(source, R.id.rel_con, "field 'mRelCon'", RelativeLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // A single lookup feeds both the typed field and the click listener; the description string
    // names both so a missing view reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_forget, "field 'mBtnForget' and method 'onViewClicked'");
    target.mBtnForget = Utils.castView(view, R.id.btn_forget, "field 'mBtnForget'", Button.class);
    btnForgetView = view;
    // Butter Knife's debouncing listener collapses a burst of rapid taps, so onViewClicked runs
    // once for it rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both clickable views share the one onViewClicked handler, so the activity must tell them
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // The target is cleared first, so a second unbind throws here instead of reaching the
    // already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBar = null;
    target.mIconBack = null;
    target.mLlBack = null;
    target.mToolbarSubtitle = null;
    target.mImgRight = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mRelCon = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mEtPassword = null;
    target.mBtnForget = null;
    target.mTvCode = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are
    // already null.
    btnForgetView.setOnClickListener(null);
    btnForgetView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
  }
}
