package com.garderio.beiguagua.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that measures all its rows, for lists inside a scroll view (RecyclerView's auto-measure
 * lays out every row when the height is unbounded).
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * A vertical grid of spanCount columns; measuring is left to GridLayoutManager.
     */
    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
