/*
 * Binds the views of a password-change screen to fields of UpPasswordActivity, wires the submit
 * view's click to the activity's onViewClicked, and later undoes both. The constructor finds each
 * view by id under a source view, and every lookup is required. The submit view is also kept here
 * so that unbind can detach its listener. unbind clears target first, so it works once per binding
 * and any later call throws.
 */
package com.garderio.beiguagua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.beiguagua.R;

public class UpPasswordActivity_ViewBinding implements Unbinder {
  private UpPasswordActivity target;

  /**
   * Kept apart from the activity field so unbind can still reach the view after that field is
   * nulled.
   */
  private View tvToSubmitView;

  @UiThread
  public UpPasswordActivity_ViewBinding(UpPasswordActivity target) {
    // Uses the window's decor view as the search root, so every id must appear somewhere in the
    // activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpPasswordActivity_ViewBinding(final UpPasswordActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent, and the quoted text names the field in the
    // error; the AsType variants also check the view's class.
    target.mBar = Utils.findRequiredView(source, R.id.bar, "field 'mBar'");
    target.mIconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'mIconBack'", ImageView.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mToolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'mToolbarSubtitle'", TextView.class);
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mRelCon = Utils.findRequiredViewAsType(source, R.id.rel_con, "field 'mRelCon'", RelativeLayout.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", EditText.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
    target.mLieTjr = Utils.findRequiredView(source, R.id.lie_tjr, "field 'mLieTjr'");
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    View view;
    // One lookup serves both the field and the click binding, so its description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_tosubmit, "field 'mTvTosubmit' and method 'onViewClicked'");
    target.mTvTosubmit = Utils.castView(view, R.id.tv_tosubmit, "field 'mTvTosubmit'", TextView.class);
    tvToSubmitView = view;
    // The debouncing listener filters rapid repeated taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing, so a repeated call fails at the check above.
    this.target = null;

    target.mBar = null;
    target.mIconBack = null;
    target.mLlBack = null;
    target.mToolbarSubtitle = null;
    target.mImgRight = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mViewLine = null;
    target.mRelCon = null;
    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mLieTjr = null;
    target.mEtPassword = null;
    target.mTvTosubmit = null;

    // Removing the listener drops the anonymous listener's hold on the activity, which the view
    // would otherwise keep reachable.
    tvToSubmitView.setOnClickListener(null);
    tvToSubmitView = null;
  }
}
