package com.garderio.beiguagua.entity;

import java.util.List;

/**
 * The home page's data for one district: cart count, banners, nav buttons, the seckill offer and
 * the hot goods.
 */
public class MainDataInfo {
    /**
     * This is an int, so a count that is never set stays 0.
     */
    private int cartcount;
    private List<AdvBean> adv;
    private List<NavBean> nav;
    private SeckillBean seckill;
    private List<HotgoodsBean> hotgoods;

    public int getCartcount() {
        return cartcount;
    }

    public void setCartcount(int cartcount) {
        this.cartcount = cartcount;
    }

    public List<AdvBean> getAdv() {
        return adv;
    }

    public void setAdv(List<AdvBean> adv) {
        this.adv = adv;
    }

    public List<NavBean> getNav() {
        return nav;
    }

    public void setNav(List<NavBean> nav) {
        this.nav = nav;
    }

    public SeckillBean getSeckill() {
        return seckill;
    }

    public void setSeckill(SeckillBean seckill) {
        this.seckill = seckill;
    }

    public List<HotgoodsBean> getHotgoods() {
        return hotgoods;
    }

    public void setHotgoods(List<HotgoodsBean> hotgoods) {
        this.hotgoods = hotgoods;
    }

    /** A banner slide and the page it opens. */
    public static class AdvBean {
        private String link;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /** A slide of the second (ad) banner. */
    public static class BannerBean extends AdvBean {
    }

    /** A nav button; its name is a category's name. */
    public static class NavBean {
        /**
         * This must be spelled exactly like the category's name it stands for.
         */
        private String navname;

        public String getNavname() {
            return navname;
        }

        public void setNavname(String navname) {
            this.navname = navname;
        }
    }

    /**
     * have_seckill: -1 none, 0 running until endtime, 1 starting at starttime ("yyyy-MM-dd HH:mm:ss").
     */
    public static class SeckillBean {
        /**
         * Only -1, 0 and 1 have a meaning. A value that is never set stays 0, which reads as
         * running until endtime.
         */
        private int have_seckill;
        /**
         * Both times are text, not dates. starttime matters when have_seckill is 1, endtime when
         * it is 0; parse them with that pattern before comparing them with the clock.
         */
        private String starttime;
        private String endtime;
        private List<SeckillGoodsBean> seckill_goods;

        public int getHave_seckill() {
            return have_seckill;
        }

        public void setHave_seckill(int have_seckill) {
            this.have_seckill = have_seckill;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public List<SeckillGoodsBean> getSeckill_goods() {
            return seckill_goods;
        }

        public void setSeckill_goods(List<SeckillGoodsBean> seckill_goods) {
            this.seckill_goods = seckill_goods;
        }

        /** A goods item shown with its name and price; url is its shop page. */
        public static class SeckillGoodsBean {
            private String title;
            /**
             * The price is text, so the server's form is kept: "9.90" stays "9.90".
             */
            private String price;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /** A goods item that can be put in the cart by its id. */
    public static class HotgoodsBean extends SeckillBean.SeckillGoodsBean {
        /**
         * The id is added on top of title, price and url. A plain seckill item has no id; hot
         * goods and category goods have one.
         */
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
