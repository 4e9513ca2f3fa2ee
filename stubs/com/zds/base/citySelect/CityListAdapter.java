/*
 * Adapter positions are one past list indices because of row 0, so scrollToSection scrolls to
 * index plus one of the first city whose sectionLetter matches, and does nothing when none does.
 */
package com.zds.base.citySelect;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the app's base library's city picker (com.zds.base, not served): row 0 is the
 * located-city row, then one row a city, in the list's order (grouped by pinyin initial when the
 * list is sorted). A city tap calls InnerListener.dismiss; with autoLocate a tap on row 0 asks to
 * locate again.
 */
public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int LOCATING = 123;
    public static final int SUCCESS = 132;

    private final Context context;
    private final List<City> cities;
    private int locateState;
    private boolean autoLocate;
    private InnerListener innerListener;
    private LinearLayoutManager layoutManager;

    public CityListAdapter(Context context, List<City> cities, int locateState) {
        this.context = context;
        this.cities = cities;
        this.locateState = locateState;
    }

    public void autoLocate(boolean autoLocate) {
        this.autoLocate = autoLocate;
    }

    public void setInnerListener(InnerListener innerListener) {
        this.innerListener = innerListener;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** Redraws the located-city row, for a state that changed while the list scrolled. */
    public void refreshLocationItem() {
        notifyItemChanged(0);
    }

    public void scrollToSection(String section) {
        for (int i = 0; i < cities.size(); i++) {
            if (section.equals(cities.get(i).sectionLetter())) {
                layoutManager.scrollToPositionWithOffset(i + 1, 0);
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(Color.BLACK);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        if (position == 0) {
            row.setText(locateState == SUCCESS ? "定位成功" : locateState == LOCATING ? "正在定位…" : "定位失败，点击重试");
            row.setOnClickListener(v -> {
                if (autoLocate && innerListener != null) {
                    locateState = LOCATING;
                    refreshLocationItem();
                    innerListener.locate();
                }
            });
            return;
        }
        final City city = cities.get(position - 1);
        row.setText(city.getName());
        row.setOnClickListener(v -> {
            if (innerListener != null) {
                innerListener.dismiss(holder.getAdapterPosition(), city);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size() + 1;
    }
}
