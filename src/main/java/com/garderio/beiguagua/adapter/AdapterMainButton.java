/*
 * Binds each nav entry's name into tv_name of item_main_button. No child click is registered, so a
 * tap on a row can reach only an item click listener set on the adapter.
 */
package com.garderio.beiguagua.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garderio.beiguagua.R;
import com.garderio.beiguagua.entity.MainDataInfo;

import java.util.List;

/**
 * The home page's nav buttons.
 */
public class AdapterMainButton extends BaseQuickAdapter<MainDataInfo.NavBean, BaseViewHolder> {

    public AdapterMainButton(List<MainDataInfo.NavBean> data) {
        super(R.layout.item_main_button, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDataInfo.NavBean item) {
        helper.setText(R.id.tv_name, item.getNavname());
    }
}
