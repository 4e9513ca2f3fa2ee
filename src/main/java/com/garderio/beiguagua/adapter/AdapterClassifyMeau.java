/*
 * Lists the top categories. The one held in selectItem gets colorPrimaryDark text on white, and
 * all others get text_black on bg_gray.
 */
package com.garderio.beiguagua.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garderio.beiguagua.R;
import com.garderio.beiguagua.entity.ClassifyInfo;

import java.util.List;

/**
 * The category menu; the selected category is highlighted.
 */
public class AdapterClassifyMeau extends BaseQuickAdapter<ClassifyInfo, BaseViewHolder> {
    /**
     * Null, the starting value, highlights no row.
     */
    private ClassifyInfo selectItem;

    public AdapterClassifyMeau(List<ClassifyInfo> data) {
        super(R.layout.item_classify_menu, data);
    }

    public void setSelectItem(ClassifyInfo selectItem) {
        // This does not redraw; the caller must notify the adapter for the change to show.
        this.selectItem = selectItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyInfo item) {
        // Compared by reference, so selectItem must be the same object as a list item to be
        // highlighted; an equal copy is not.
        boolean selected = item == selectItem;
        helper.setText(R.id.tv_name, item.getName())
                .setTextColor(R.id.tv_name, ContextCompat.getColor(helper.itemView.getContext(), selected ? R.color.colorPrimaryDark : R.color.text_black))
                .setBackgroundColor(R.id.tv_name, ContextCompat.getColor(helper.itemView.getContext(), selected ? R.color.white : R.color.bg_gray));
    }
}
