/*
 * Shows each seckill goods item of the home page in an item_xianshi row, with its title and its
 * price.
 */
package com.garderio.beiguagua.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garderio.beiguagua.R;
import com.garderio.beiguagua.entity.MainDataInfo;

import java.util.List;

/**
 * The seckill goods on the home page.
 */
public class AdapterXianshi extends BaseQuickAdapter<MainDataInfo.SeckillBean.SeckillGoodsBean, BaseViewHolder> {

    public AdapterXianshi(List<MainDataInfo.SeckillBean.SeckillGoodsBean> data) {
        super(R.layout.item_xianshi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDataInfo.SeckillBean.SeckillGoodsBean item) {
        // setText returns the helper, so both texts are set in one chain; the price text is shown
        // as sent, so 9.90 appears as ¥9.90.
        helper.setText(R.id.tv_name, item.getTitle()).setText(R.id.tv_price, "¥" + item.getPrice());
    }
}
