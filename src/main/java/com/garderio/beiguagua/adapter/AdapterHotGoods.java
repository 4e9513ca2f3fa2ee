package com.garderio.beiguagua.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garderio.beiguagua.R;
import com.garderio.beiguagua.entity.MainDataInfo;

import java.util.List;

/**
 * The hot goods on the home page; tv_add_car is an item-child click (add to cart).
 */
public class AdapterHotGoods extends BaseQuickAdapter<MainDataInfo.HotgoodsBean, BaseViewHolder> {

    public AdapterHotGoods(List<MainDataInfo.HotgoodsBean> data) {
        super(R.layout.item_hot_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDataInfo.HotgoodsBean item) {
        // The price is prefixed with ¥ and printed as given. tv_add_car is a child click and is
        // reported with the item's position.
        helper.setText(R.id.tv_name, item.getTitle()).setText(R.id.tv_price, "¥" + item.getPrice())
                .addOnClickListener(R.id.tv_add_car);
    }
}
