/*
 * Connects ClassifyFragment's @BindView fields to views in the inflated layout and its img_search
 * click to onViewClicked, and undoes both in unbind. ButterKnife.bind in onCreateView creates it,
 * and the fragment's onDestroyView calls unbind, so the fragment's view fields are non-null only
 * between those two points.
 */
package com.garderio.beiguagua.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.beiguagua.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  private View imgSearchView;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field in that error.
    target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.tvNoNet = Utils.findRequiredViewAsType(source, R.id.tv_no_net, "field 'tvNoNet'", TextView.class);
    target.tvFlush = Utils.findRequiredViewAsType(source, R.id.tv_flush, "field 'tvFlush'", TextView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    // img_search is looked up once and serves both as the field and as the click source; the view
    // is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.recyclerView1 = null;
    target.tvNoNet = null;
    target.tvFlush = null;
    target.llError = null;
    target.imgSearch = null;

    // Removing the listener means the view no longer holds a reference to the fragment.
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
  }
}
