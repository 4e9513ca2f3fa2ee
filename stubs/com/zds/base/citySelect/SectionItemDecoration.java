/*
 * A city row gets a header offset and drawing only when it is the first city or its sectionLetter
 * differs from the one before, so an unsorted list can show a letter more than once.
 */
package com.zds.base.citySelect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the app's base library's city picker (com.zds.base, not served): draws a letter
 * header above the first city of each pinyin initial (adapter row 0 is the located-city row).
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    private List<City> cities;
    private final int height;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectionItemDecoration(Context context, List<City> cities) {
        this.cities = cities;
        float density = context.getResources().getDisplayMetrics().density;
        height = (int) (28 * density);
        background.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        text.setColor(Color.DKGRAY);
        text.setTextSize(14 * density);
    }

    public void setData(List<City> cities) {
        this.cities = cities;
    }

    private String headerAt(int position) {
        int index = position - 1;
        if (index < 0 || index >= cities.size()) {
            return null;
        }
        String section = cities.get(index).sectionLetter();
        return index == 0 || !section.equals(cities.get(index - 1).sectionLetter()) ? section : null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, headerAt(parent.getChildAdapterPosition(view)) != null ? height : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String header = headerAt(parent.getChildAdapterPosition(child));
            if (header != null) {
                int bottom = child.getTop();
                c.drawRect(parent.getPaddingLeft(), bottom - height, parent.getWidth() - parent.getPaddingRight(), bottom, background);
                c.drawText(header, parent.getPaddingLeft() + height / 2f, bottom - height / 3f, text);
            }
        }
    }
}
