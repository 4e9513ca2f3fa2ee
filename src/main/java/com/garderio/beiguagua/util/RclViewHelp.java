/*
 * Sets up RecyclerViews with a layout manager and adapter, and optionally wires a
 * SmartRefreshLayout's pull-to-refresh and load-more gestures to one callback. Methods differ by
 * layout: vertical or horizontal linear, fixed-column grid, staggered grid, or a flow layout that
 * wraps items, and each sets the layout manager before the adapter. Some overloads branch on
 * instanceof RecyclerView and otherwise cast to MyRecyclerView; others cast straight to
 * RecyclerView. The view passed in must therefore match what the chosen method casts to. Refresh
 * variants report 0 for a pull-down refresh and 1 for load-more through OnMyRefreshListener.
 */
package com.garderio.beiguagua.util;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.garderio.beiguagua.view.MyRecyclerView;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class RclViewHelp {
    //---------刷新---------上拉加载监听
    public interface OnMyRefreshListener {
        /**
         * @param type 0刷新  1加载
         */
        void onRefresh(int type);
    }

    /**
     * 加载RecyclerView 列表专用 StaggeredGrid布局
     * 需要刷新
     */
    public static <T extends RecyclerView.Adapter> void initRcStaggeredGrid(@NonNull View rclView, int spanCount, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull T adapter,
                                                                            OnMyRefreshListener listener) {
        //StaggeredGridLayoutManager.HORIZONTAL是横向
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, OrientationHelper.VERTICAL);
        // A view that is not a RecyclerView is cast to MyRecyclerView, so any other view type
        // throws ClassCastException.
        if (rclView instanceof RecyclerView) {
            ((RecyclerView) rclView).setLayoutManager(staggeredGridLayoutManager);
            ((RecyclerView) rclView).setAdapter(adapter);
        } else {
            ((MyRecyclerView) rclView).setLayoutManager(staggeredGridLayoutManager);
            ((MyRecyclerView) rclView).setAdapter(adapter);
        }
        //监听加载更多
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // listener is only dereferenced when a gesture fires, so a null one fails then
                // rather than during setup.
                listener.onRefresh(1);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                listener.onRefresh(0);
            }
        });
    }

    /**
     * Same staggered layout as the refresh overload, but it touches no SmartRefreshLayout, for
     * lists without refresh or paging.
     */
    public static <T extends RecyclerView.Adapter> void initRcStaggeredGrid(@NonNull View rclView, int spanCount, @NonNull T adapter) {
        //StaggeredGridLayoutManager.HORIZONTAL是横向
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, OrientationHelper.VERTICAL);
        if (rclView instanceof RecyclerView) {
            ((RecyclerView) rclView).setLayoutManager(staggeredGridLayoutManager);
            ((RecyclerView) rclView).setAdapter(adapter);
        } else {
            ((MyRecyclerView) rclView).setLayoutManager(staggeredGridLayoutManager);
            ((MyRecyclerView) rclView).setAdapter(adapter);
        }
    }

    /**
     * 加载RecyclerView 列表专用 Grid布局
     * 无刷新
     */
    public static <T extends RecyclerView.Adapter> void initRcLmGrid(@NonNull View rclView, int spanCount, @NonNull T adapter) {
        // spanCount is the column count; for example, 3 gives rows of three equal cells, filled
        // left to right and then top to bottom.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(rclView.getContext(), spanCount);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        if (rclView instanceof RecyclerView) {
            ((RecyclerView) rclView).setLayoutManager(gridLayoutManager);
            ((RecyclerView) rclView).setAdapter(adapter);
        } else {
            ((MyRecyclerView) rclView).setLayoutManager(gridLayoutManager);
            ((MyRecyclerView) rclView).setAdapter(adapter);
        }
    }

    /**
     * 加载RecyclerView 列表专用 Grid布局 自动换行项
     * 无下拉刷新，承接其它的
     */
    public static <T extends RecyclerView.Adapter> void initRcLmGridWrap(@NonNull View rclView, @NonNull T adapter) {
        // Unlike the grid helpers, this casts straight to RecyclerView with no MyRecyclerView
        // branch, so any other view type throws ClassCastException.
        RecyclerView recyclerView = ((RecyclerView) rclView);
        FlowLayoutManager manager = new FlowLayoutManager();
        // The gap is fixed at 5 dp, converted to pixels for the screen density; the overload
        // taking padding sets another gap.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(5));
        // addItemDecoration adds rather than replaces, so calling this twice on one view stacks
        // two gaps between items.
        recyclerView.addItemDecoration(spaceItemDecoration);
        // Fixed size tells RecyclerView that adapter changes do not alter its own bounds, and
        // nested scrolling off stops it passing scrolls to a scrolling parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载RecyclerView 列表专用 Grid布局 自动换行项 间距自定义
     * 无下拉刷新，承接其它的
     */
    public static <T extends RecyclerView.Adapter> void initRcLmGridWrap(@NonNull View rclView, @NonNull T adapter, int padding) {
        RecyclerView recyclerView = ((RecyclerView) rclView);
        FlowLayoutManager manager = new FlowLayoutManager();
        // padding is in dp; for example, 8 becomes 8 times the density factor in pixels, and each
        // call again adds a new decoration.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtil.dp2px(padding));
        recyclerView.addItemDecoration(spaceItemDecoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载RecyclerView 列表专用 Grid布局
     * 下拉刷新 上拉加载
     */
    public static <T extends RecyclerView.Adapter> void initRcLmGrid(@NonNull View rclView, @NonNull SmartRefreshLayout smartRefreshLayout, int spanCount, @NonNull T adapter,
                                                                     OnMyRefreshListener listener) {
        // Cast before anything else, so a view that is not a RecyclerView throws
        // ClassCastException here and no listener is set.
        RecyclerView rView = ((RecyclerView) rclView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(rclView.getContext(), spanCount);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rView.setLayoutManager(gridLayoutManager);
        rView.setAdapter(adapter);
        // The listener tells the gestures apart only by the int: 0 for pull-down here, 1 for
        // load-more below.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                listener.onRefresh(0);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                listener.onRefresh(1);
            }
        });
    }

    /**
     * 加载RecyclerView 列表专用 横向布局
     * 无刷新
     */
    public static <T extends RecyclerView.Adapter> void initRcLmLevel(@NonNull View rclView, @NonNull T adapter) {
        // One row whose items run left to right and scroll sideways; both view kinds are accepted.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rclView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (rclView instanceof RecyclerView) {
            ((RecyclerView) rclView).setLayoutManager(linearLayoutManager);
            ((RecyclerView) rclView).setAdapter(adapter);
        } else {
            ((MyRecyclerView) rclView).setLayoutManager(linearLayoutManager);
            ((MyRecyclerView) rclView).setAdapter(adapter);
        }
    }

    /**
     * 加载RecyclerView 列表专用 普通布局
     * 下拉刷新 上拉加载
     */
    public static <T extends RecyclerView.Adapter> void initRcLmVertical(@NonNull View rclView, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull T adapter,
                                                                         OnMyRefreshListener listener) {
        // Casting before reading the context means a view of another type fails on this first
        // line.
        RecyclerView recyclerView = ((RecyclerView) rclView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {//下拉刷新
                listener.onRefresh(0);
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                listener.onRefresh(1);
            }
        });
    }

    /**
     * 创建普通的布局
     */
    public static <T extends RecyclerView.Adapter> void initRcLmVertical(@NonNull View rclView, @NonNull T adapter) {
        // Plain vertical list with no refresh wiring; like initRcLmGrid, it accepts both view
        // kinds.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rclView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (rclView instanceof RecyclerView) {
            ((RecyclerView) rclView).setLayoutManager(linearLayoutManager);
            ((RecyclerView) rclView).setAdapter(adapter);
        } else {
            ((MyRecyclerView) rclView).setLayoutManager(linearLayoutManager);
            ((MyRecyclerView) rclView).setAdapter(adapter);
        }
    }
}
