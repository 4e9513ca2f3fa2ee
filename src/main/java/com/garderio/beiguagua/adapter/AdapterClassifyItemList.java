/*
 * Lists sub-category names and colours the row at the stored position colorPrimaryDark and the
 * rest text_black. setPosition changes that position and redraws every row.
 */
package com.garderio.beiguagua.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garderio.beiguagua.R;
import com.garderio.beiguagua.entity.ClassifyInfo;

import java.util.List;

/**
 * The sub-category tabs of the selected category; the chosen tab is highlighted.
 */
public class AdapterClassifyItemList extends BaseQuickAdapter<ClassifyInfo.ChildBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted until setPosition is called.
     */
    private int position;

    public AdapterClassifyItemList(List<ClassifyInfo.ChildBean> data) {
        super(R.layout.item_classify_tab, data);
    }

    /** Highlights the tab at position. */
    public void setPosition(int position) {
        this.position = position;
        // Every row is rebound, which clears the old highlight as well as setting the new one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyInfo.ChildBean item) {
        // Example: after setPosition(2), only the row whose layout position is 2 gets
        // colorPrimaryDark.
        helper.setText(R.id.tv_name, item.getName()).setTextColor(R.id.tv_name, ContextCompat.getColor(helper.itemView.getContext(),
                helper.getLayoutPosition() == position ? R.color.colorPrimaryDark : R.color.text_black));
    }
}
