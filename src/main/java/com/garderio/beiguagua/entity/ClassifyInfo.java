/*
 * Holds a two-level category tree as plain beans: a category's name with its sub-categories, and
 * each sub-category's name with its goods.
 */
package com.garderio.beiguagua.entity;

import java.util.List;

/**
 * A category with its sub-categories, each with its goods.
 */
public class ClassifyInfo {
    private String name;
    private List<ChildBean> child;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    public static class ChildBean {
        private String name;
        private List<GoodsBean> goods;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Goods reuse the hot-goods bean, so they carry the same title, price, url and cart id.
         */
        public static class GoodsBean extends MainDataInfo.HotgoodsBean {
        }
    }
}
