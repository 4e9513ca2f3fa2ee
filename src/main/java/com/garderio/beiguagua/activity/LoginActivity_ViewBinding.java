/*
 * Wires LoginActivity's views to its fields and sends clicks on the login button, the register
 * link and the forget link to target.onViewClicked. The constructor finds each view by id in the
 * source view and casts it where the field has a concrete type. It also keeps the three clickable
 * views so unbind can detach their listeners. unbind clears every field and listener once, and a
 * second call throws.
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

/**
 * Binds the views of LoginActivity, and its click handler to login, register and forget.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private LoginActivity target;

  /**
   * The three view fields are held only so unbind can remove their listeners; the matching fields
   * on target are cleared separately.
   */
  private View btnLoginView;

  private View tvToRegisterView;

  private View tvToForgetView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source given, views are searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // One debouncing listener is shared by all three clickable views. onViewClicked tells them
    // apart by view id, and taps in quick succession are dropped.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Each required lookup throws with the quoted description when the id is absent from the
    // layout. A layout mismatch therefore fails at bind time instead of later as a null field.
    target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.relCon = Utils.findRequiredViewAsType(source, R.id.rel_con, "field 'relCon'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // Each clickable view is found once as a plain View, then given the listener and also cast
    // into its typed field, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'mTvToRegister' and method 'onViewClicked'");
    target.mTvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'mTvToRegister'", TextView.class);
    tvToRegisterView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_to_forget, "field 'mTvToForget' and method 'onViewClicked'");
    target.mTvToForget = Utils.castView(view, R.id.tv_to_forget, "field 'mTvToForget'", TextView.class);
    tvToForgetView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Stops a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.iconBack = null;
    target.llBack = null;
    target.toolbarTitle = null;
    target.imgRight = null;
    target.toolbarSubtitle = null;
    target.toolbar = null;
    target.relCon = null;
    target.viewLine = null;
    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mTvToRegister = null;
    target.mTvToForget = null;

    // Removing each listener drops the reference to target that the views would otherwise keep
    // through it.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvToRegisterView.setOnClickListener(null);
    tvToRegisterView = null;
    tvToForgetView.setOnClickListener(null);
    tvToForgetView = null;
  }
}
