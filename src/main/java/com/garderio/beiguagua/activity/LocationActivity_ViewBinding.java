/*
 * Binds the city picker's fields to views found by id under a root view, and sends clicks on the
 * search text view to onViewClicked through a debouncing listener. ButterKnife.bind(this) in the
 * activity's onCreate creates this binding with the window's decor view as root. unbind nulls
 * every bound field and detaches the one listener, and it may be called only once.
 */
package com.garderio.beiguagua.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.zds.base.citySelect.SideIndexBar;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  /**
   * The search text view is the only view here with a click listener; it is kept so unbind can
   * detach that listener.
   */
  private View tvSousuoView;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.edWord = Utils.findRequiredViewAsType(source, R.id.ed_word, "field 'edWord'", EditText.class);
    // One lookup serves both the tvSousuo field and the click listener, and the description string
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_sousuo, "field 'tvSousuo' and method 'onViewClicked'");
    target.tvSousuo = Utils.castView(view, R.id.tv_sousuo, "field 'tvSousuo'", TextView.class);
    tvSousuoView = view;
    // The debouncing listener lets a burst of rapid taps trigger only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.relCon = Utils.findRequiredViewAsType(source, R.id.rel_con, "field 'relCon'", RelativeLayout.class);
    // findRequiredViewAsType also checks the class, so a layout whose id points at a view of
    // another type fails at bind time.
    target.cpCityRecyclerview = Utils.findRequiredViewAsType(source, R.id.cp_city_recyclerview, "field 'cpCityRecyclerview'", RecyclerView.class);
    target.cpOverlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
    target.cpSideIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'cpSideIndexBar'", SideIndexBar.class);
    target.cpNoResultIcon = Utils.findRequiredViewAsType(source, R.id.cp_no_result_icon, "field 'cpNoResultIcon'", ImageView.class);
    target.cpNoResultText = Utils.findRequiredViewAsType(source, R.id.cp_no_result_text, "field 'cpNoResultText'", TextView.class);
    target.cpEmptyView = Utils.findRequiredViewAsType(source, R.id.cp_empty_view, "field 'cpEmptyView'", LinearLayout.class);
    target.selectAddress = Utils.findRequiredViewAsType(source, R.id.select_address, "field 'selectAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // Clearing target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.iconBack = null;
    target.llBack = null;
    target.edWord = null;
    target.tvSousuo = null;
    target.toolbar = null;
    target.relCon = null;
    target.cpCityRecyclerview = null;
    target.cpOverlay = null;
    target.cpSideIndexBar = null;
    target.cpNoResultIcon = null;
    target.cpNoResultText = null;
    target.cpEmptyView = null;
    target.selectAddress = null;

    // Detaching the listener keeps clicks from reaching the activity once its fields are null.
    tvSousuoView.setOnClickListener(null);
    tvSousuoView = null;
  }
}
