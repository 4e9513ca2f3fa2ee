/*
 * Shows each goods item of the chosen sub-category in item_classify_goods, with its title and its
 * price after a ¥ sign. tv_add_car is registered as a child click, so the adapter's item-child
 * listener receives add-to-cart taps.
 */
package com.garderio.beiguagua.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garderio.beiguagua.R;
import com.garderio.beiguagua.entity.ClassifyInfo;

import java.util.List;

/**
 * The goods of the chosen sub-category; tv_add_car is an item-child click (add to cart).
 */
public class AdapterClassifyItem extends BaseQuickAdapter<ClassifyInfo.ChildBean.GoodsBean, BaseViewHolder> {

    public AdapterClassifyItem(List<ClassifyInfo.ChildBean.GoodsBean> data) {
        super(R.layout.item_classify_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyInfo.ChildBean.GoodsBean item) {
        // The price is appended to ¥ as it is, with no formatting added here.
        helper.setText(R.id.tv_name, item.getTitle()).setText(R.id.tv_price, "¥" + item.getPrice())
                .addOnClickListener(R.id.tv_add_car);
    }
}
