/*
 * Connects HomeFragment's fields to the views of its layout and routes clicks on six views to
 * target.onViewClicked. The constructor finds each view by id and fails, naming the field, when a
 * required view is missing or of the wrong type. unbind() reverses this, nulling the fragment's
 * fields and taking the listeners off the views it kept. The constructor must run before unbind,
 * and unbind succeeds only once.
 */
package com.garderio.beiguagua.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.beiguagua.R;
import com.garderio.beiguagua.view.BannerHeadView;
import com.garderio.beiguagua.view.BannerHeadView2;
import com.garderio.beiguagua.view.MyScollView;
import com.garderio.beiguagua.view.TimerTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of HomeFragment, and its click handler to the six clickable views.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept here so unbind can take their listeners off after the fragment's
   * fields are nulled.
   */
  private View tvAddressView;

  private View tvSearchView;

  private View imgMessageView;

  private View llXianshiMoreView;

  private View llHotView;

  private View llLocationView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // One listener is shared by all six views; onViewClicked tells them apart by the view passed
    // in, and the debouncing drops a click that follows another too closely.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // The text argument only names the field and method in the error thrown when tv_address is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    // castView checks the type, so a layout that turns tv_address into another kind of view fails
    // here rather than at first use.
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(click);
    // mBar is bound as a plain View, so no cast is needed.
    target.mBar = Utils.findRequiredView(source, R.id.bar, "field 'mBar'");
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onViewClicked'");
    target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    imgMessageView = view;
    view.setOnClickListener(click);
    // findRequiredViewAsType finds and casts in one step, used for views that take no click
    // handler.
    target.mBannerview = Utils.findRequiredViewAsType(source, R.id.bannerview, "field 'mBannerview'", BannerHeadView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.headLl = Utils.findRequiredViewAsType(source, R.id.head_ll, "field 'headLl'", LinearLayout.class);
    target.scoll = Utils.findRequiredViewAsType(source, R.id.scoll, "field 'scoll'", MyScollView.class);
    target.relGg = Utils.findRequiredViewAsType(source, R.id.rel_gg, "field 'relGg'", RelativeLayout.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    target.relXianshi = Utils.findRequiredViewAsType(source, R.id.rel_xianshi, "field 'relXianshi'", RelativeLayout.class);
    target.tvTimerType = Utils.findRequiredViewAsType(source, R.id.tv_timer_type, "field 'tvTimerType'", TextView.class);
    target.tvTimeShow = Utils.findRequiredViewAsType(source, R.id.tv_time_show, "field 'tvTimeShow'", TimerTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", LinearLayout.class);
    target.imgXianshi = Utils.findRequiredViewAsType(source, R.id.img_xianshi, "field 'imgXianshi'", ImageView.class);
    target.tvXianshi = Utils.findRequiredViewAsType(source, R.id.tv_xianshi, "field 'tvXianshi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xianshi_more, "field 'llXianshiMore' and method 'onViewClicked'");
    target.llXianshiMore = Utils.castView(view, R.id.ll_xianshi_more, "field 'llXianshiMore'", LinearLayout.class);
    llXianshiMoreView = view;
    view.setOnClickListener(click);
    target.bannerview2 = Utils.findRequiredViewAsType(source, R.id.bannerview2, "field 'bannerview2'", BannerHeadView2.class);
    target.relHotGoods = Utils.findRequiredViewAsType(source, R.id.rel_hot_goods, "field 'relHotGoods'", RelativeLayout.class);
    target.imgHotGoods = Utils.findRequiredViewAsType(source, R.id.img_hot_goods, "field 'imgHotGoods'", ImageView.class);
    target.tvHotGoods = Utils.findRequiredViewAsType(source, R.id.tv_hot_goods, "field 'tvHotGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hot, "field 'llHot' and method 'onViewClicked'");
    target.llHot = Utils.castView(view, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    llHotView = view;
    view.setOnClickListener(click);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    // ll_location gets the click handler but no fragment field, so llLocationView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    llLocationView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks these bindings as used.
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree, which the fragment
    // would otherwise keep after its view is destroyed.
    target.tvAddress = null;
    target.mBar = null;
    target.mTvSearch = null;
    target.imgMessage = null;
    target.mBannerview = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.headLl = null;
    target.scoll = null;
    target.relGg = null;
    target.mRecyclerView2 = null;
    target.relXianshi = null;
    target.tvTimerType = null;
    target.tvTimeShow = null;
    target.tvTime = null;
    target.imgXianshi = null;
    target.tvXianshi = null;
    target.llXianshiMore = null;
    target.bannerview2 = null;
    target.relHotGoods = null;
    target.imgHotGoods = null;
    target.tvHotGoods = null;
    target.llHot = null;
    target.recyclerView3 = null;

    // Taking the listeners off removes the views' path back to the fragment through the shared
    // click object.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    imgMessageView.setOnClickListener(null);
    imgMessageView = null;
    llXianshiMoreView.setOnClickListener(null);
    llXianshiMoreView = null;
    llHotView.setOnClickListener(null);
    llHotView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
  }
}
