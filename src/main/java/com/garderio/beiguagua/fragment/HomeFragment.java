/*
 * Runs the shop's home screen: a header that fades in as the page scrolls, banners, a five-column
 * shortcut grid, a flash-sale section with a countdown, and a two-column hot-goods grid. initLogic
 * builds each list and adapter once, then getDataMain fetches everything in one GET keyed by the
 * stored location. The response clears and refills those same list objects in place, so the
 * adapters and click handlers, which index into them, stay in step. Data reloads on
 * pull-to-refresh, when the countdown ends, and on event code 7, which initLocation posts after it
 * saves a district. Most taps open WebViewActivity with a URL that carries the stored location.
 */
package com.garderio.beiguagua.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.garderio.beiguagua.R;
import com.garderio.beiguagua.activity.LocationActivity;
import com.garderio.beiguagua.activity.MainActivity;
import com.garderio.beiguagua.activity.WebViewActivity;
import com.garderio.beiguagua.adapter.AdapterHotGoods;
import com.garderio.beiguagua.adapter.AdapterMainButton;
import com.garderio.beiguagua.adapter.AdapterXianshi;
import com.garderio.beiguagua.base.BaseFragment;
import com.garderio.beiguagua.base.MyApplication;
import com.garderio.beiguagua.base.Storage;
import com.garderio.beiguagua.entity.MainDataInfo;
import com.garderio.beiguagua.entity.MeiQiaInfo;
import com.garderio.beiguagua.entity.UserInfo;
import com.garderio.beiguagua.http.ApiClient;
import com.garderio.beiguagua.http.ResultListener;
import com.garderio.beiguagua.util.AnimUtil;
import com.garderio.beiguagua.util.FinshListener;
import com.garderio.beiguagua.util.FullyGridLayoutManager;
import com.garderio.beiguagua.util.RclViewHelp;
import com.garderio.beiguagua.util.SelfMapUtils;
import com.garderio.beiguagua.view.BannerHeadView;
import com.garderio.beiguagua.view.BannerHeadView2;
import com.garderio.beiguagua.view.MyScollView;
import com.garderio.beiguagua.view.TimerTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.listener.OnBannerListener;
import com.zds.base.entity.EventCenter;
import com.zds.base.json.FastJsonUtil;
import com.zds.base.util.DensityUtils;
import com.zds.base.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {


    /**
     * The bound views are set by ButterKnife.bind in onCreateView and reset by unbinder.unbind in
     * onDestroyView, so callbacks that arrive later must check them for null.
     */
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Handle returned by ButterKnife.bind; onDestroyView unbinds through it.
     */
    Unbinder unbinder;
    @BindView(R.id.bar)
    View mBar;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.bannerview)
    BannerHeadView mBannerview;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.head_ll)
    LinearLayout headLl;
    @BindView(R.id.scoll)
    MyScollView scoll;
    @BindView(R.id.rel_gg)
    RelativeLayout relGg;
    @BindView(R.id.recyclerView2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.rel_xianshi)
    RelativeLayout relXianshi;
    @BindView(R.id.tv_timer_type)
    TextView tvTimerType;
    @BindView(R.id.tv_time_show)
    TimerTextView tvTimeShow;
    @BindView(R.id.tv_time)
    LinearLayout tvTime;
    @BindView(R.id.img_xianshi)
    ImageView imgXianshi;
    @BindView(R.id.tv_xianshi)
    TextView tvXianshi;
    @BindView(R.id.ll_xianshi_more)
    LinearLayout llXianshiMore;
    @BindView(R.id.bannerview2)
    BannerHeadView2 bannerview2;
    @BindView(R.id.rel_hot_goods)
    RelativeLayout relHotGoods;
    @BindView(R.id.img_hot_goods)
    ImageView imgHotGoods;
    @BindView(R.id.tv_hot_goods)
    TextView tvHotGoods;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;


    /**
     * Scroll distance in pixels over which the header goes from clear to opaque; it stays 0 until
     * initLogic sets it from the screen width.
     */
    private int imageHeight = 0;


    /**
     * Backs adapterMainButton; getDataMain clears and refills this same instance, because the
     * adapter and the click listener both hold it.
     */
    private List<MainDataInfo.NavBean> navsBeanList;
    private AdapterMainButton adapterMainButton;

    private AdapterXianshi adapterXianshi;
    /**
     * Backs the flash-sale grid; it is only replaced when a response has a non-empty goods list,
     * so otherwise the previous items stay on screen.
     */
    private List<MainDataInfo.SeckillBean.SeckillGoodsBean> goodsList;

    /**
     * Backs adapterHotGoods; the item click and child-click handlers look up goods here by adapter
     * position.
     */
    private List<MainDataInfo.HotgoodsBean> hotgoodsBeans;
    private AdapterHotGoods adapterHotGoods;


    /**
     * Views can be used only after this bind; initLogic relies on them being non-null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void location() {
        startActivity(new Intent(getActivity(), LocationActivity.class));
    }

    @Override
    protected void initLogic() {
        // Scales a 213-unit height against a 375-unit width; on a 1080 px wide screen this gives
        // 1080 / 375 * 213 = 613.44, truncated to 613.
        imageHeight = (int) (DensityUtils.getWidthInPx(mContext) / 375f * 213);
        initBar();

        scoll.setScrollViewListener(new MyScollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScollView scrollView, int x, int y, int oldx, int oldy) {
                // Fades the header from transparent to the green background over the first
                // imageHeight pixels of scroll; past imageHeight it stays fully green.
                if (y <= 0) {
                    headLl.setBackgroundColor(Color.argb(0, 98, 210, 136));
                    tvAddress.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black));
                } else {
                    // Capping scale at 1 keeps alpha within 0–255 however far the page scrolls
                    // past imageHeight.
                    float scale = Math.min(1f, (float) y / imageHeight);
                    float alpha = 255 * scale;
                    headLl.setBackgroundColor(Color.argb((int) alpha, 98, 210, 136));
                    // With imageHeight 613, alpha passes 150 once y is above about 361: y = 400
                    // gives 255 * 0.6525 ≈ 166, so the text turns white, while y = 300 gives about
                    // 124 and stays black.
                    if (alpha > 150) {
                        tvAddress.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    } else {
                        tvAddress.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black));
                    }
                }
            }
        });

        // The list is created before the listener, which reads it by the clicked position, so it
        // must hold the same items the banner was last given through upData.
        bannerInfoList = new ArrayList<>();
        mBannerview.getBanner().setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A banner with an empty link does nothing when tapped; otherwise its link opens
                // in WebViewActivity.
                if (!StringUtil.isEmpty(bannerInfoList.get(position).getLink())) {
                    startActivity(new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("url", bannerInfoList.get(position).getLink()));
                }

            }
        });
        bannerInfoList2 = new ArrayList<>();
        // Works like the first banner but reads positions from bannerInfoList2.
        bannerview2.getBanner().setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (!StringUtil.isEmpty(bannerInfoList2.get(position).getLink())) {
                    startActivity(new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("url", bannerInfoList2.get(position).getLink()));
                }
            }
        });


        navsBeanList = new ArrayList<>();
        adapterMainButton = new AdapterMainButton(navsBeanList);
        // Five columns. Nested scrolling is turned off so the outer MyScollView does the scrolling
        // and reports the offsets the header fade uses.
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(getActivity(), 5));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapterMainButton);
        adapterMainButton.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts event code 5 on the default bus with the tapped shortcut item; nothing in
                // this class reacts to code 5.
                EventBus.getDefault().post(new EventCenter<>(5, navsBeanList.get(position)));
            }
        });

        goodsList = new ArrayList<>();
        adapterXianshi = new AdapterXianshi(goodsList);
        mRecyclerView2.setHasFixedSize(true);
        mRecyclerView2.setNestedScrollingEnabled(false);
        // Four-column grid. Tapping an item opens that item's URL in WebViewActivity.
        RclViewHelp.initRcLmGrid(mRecyclerView2, 4, adapterXianshi);
        adapterXianshi.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("url", goodsList.get(position).getUrl()));
            }
        });

        hotgoodsBeans = new ArrayList<>();
        adapterHotGoods = new AdapterHotGoods(hotgoodsBeans);
        recyclerView3.setHasFixedSize(true);
        recyclerView3.setNestedScrollingEnabled(false);
        // Two-column grid for hot goods.
        RclViewHelp.initRcLmGrid(recyclerView3, 2, adapterHotGoods);
        adapterHotGoods.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("url", hotgoodsBeans.get(position).getUrl()));
            }
        });

        adapterHotGoods.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // addCar runs only when checkUserToLogin returns true. The tapped child view is
                // passed on as the start point of the fly-to-cart animation.
                if (MyApplication.getInstance().checkUserToLogin(getActivity())) {
                    // The numeric id is turned into a string by concatenating it with an empty
                    // string.
                    addCar(view, hotgoodsBeans.get(position).getId()+"");
                }

            }
        });


        // Pull-to-refresh reruns the full load; the request's onFinsh callback stops the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getDataMain();
            }
        });

        relGg.setVisibility(View.GONE);

        // Load-more is off because one request returns the whole page.
        refreshLayout.setEnableLoadmore(false);

        // On first launch the stored location may still be empty. initLocation then saves one and
        // posts code 7, and onEventComing reloads with it.
        getDataMain();

        //更新地址
        if (StringUtil.isEmpty(Storage.getLocation())) {
            initLocation();
        }
    }


    /**
     * Sends the stored location as cityid. Both callbacks are empty, so the response and any
     * failure are ignored.
     */
    private void upLocation() {
        Map<String, Object> map = new HashMap<>();
        map.put("cityid", Storage.getLocation());
        ApiClient.requestNetGet(getActivity(), "https://app.shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=citysl", map, new ResultListener() {
            @Override
            public void onSuccess(String result, String msg) {
            }

            @Override
            public void onFailure(String message) {
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header shows whatever location is stored at that moment,
        // including one chosen in LocationActivity.
        tvAddress.setText(Storage.getLocation());
        upLocation();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        int code = eventCenter.getEventCode();
        // Code 7 is posted by initLocation once a location has been saved; reloading picks up the
        // new city parameter.
        if (code == 7) {
            getDataMain();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which is why the network callbacks check them
        // before use.
        unbinder.unbind();
    }


    private List<MainDataInfo.AdvBean> bannerInfoList;
    private List<MainDataInfo.BannerBean> bannerInfoList2;

    /**
     * Fetches the home data for the stored location, parses it into MainDataInfo and refreshes
     * each section. Each callback may arrive after the view has been destroyed.
     */
    private void getDataMain() {
        Map<String, Object> map = new HashMap<>();
        map.put("city", Storage.getLocation());
        ApiClient.requestNetGet(getActivity(), "https://app.shop.example/proStorage/public/fresh/index/index/index", "", true, map, new ResultListener() {
            @Override
            public void onSuccess(String result, String msg) {
                MainDataInfo mainDataInfo = FastJsonUtil.getObject(result, MainDataInfo.class);
                // The views are null once onDestroyView has unbound them.
                if (mainDataInfo != null && mBannerview != null) {
                    // 发出消息
                    EventBus.getDefault().post(new EventCenter<>(4, mainDataInfo.getCartcount()));
                    // The list is cleared before the null and size check, so a response with no
                    // ads empties the banner instead of keeping the old slides.
                    bannerInfoList.clear();
                    if (mainDataInfo.getAdv() != null && mainDataInfo.getAdv().size() > 0) {
                        bannerInfoList.addAll(mainDataInfo.getAdv());
                    }
                    mBannerview.upData(bannerInfoList);

                    navsBeanList.clear();
                    if (mainDataInfo.getNav() != null && mainDataInfo.getNav().size() > 0) {
                        navsBeanList.addAll(mainDataInfo.getNav());
                    }
                    adapterMainButton.notifyDataSetChanged();


                    // have_seckill -1 hides the section, 0 counts down to endtime, and 1 counts
                    // down to starttime. Any other value leaves the section visible and the timer
                    // untouched.
                    if (mainDataInfo.getSeckill() != null) {
                        relXianshi.setVisibility(View.VISIBLE);
                        if (mainDataInfo.getSeckill().getHave_seckill() == -1) {
                            relXianshi.setVisibility(View.GONE);
                        } else if (mainDataInfo.getSeckill().getHave_seckill() == 0) {
                            tvTimerType.setText("距结束");
                            tvTimeShow.setLastMillis(StringUtil.formatDateTime(mainDataInfo.getSeckill().getEndtime()));
                            tvTimeShow.start();
                        } else if (mainDataInfo.getSeckill().getHave_seckill() == 1) {
                            tvTimerType.setText("距开始");
                            tvTimeShow.setLastMillis(StringUtil.formatDateTime(mainDataInfo.getSeckill().getStarttime()));
                            tvTimeShow.start();
                        }

                        // The listener is set again on every load. When the countdown ends it
                        // reloads, and the new response decides the section's next state.
                        tvTimeShow.setFinshListener(new FinshListener() {
                            @Override
                            public void finsh() {
                                getDataMain();
                            }
                        });

                        // Unlike the other sections, an empty or missing goods list does not clear
                        // goodsList.
                        if (mainDataInfo.getSeckill().getSeckill_goods() != null && mainDataInfo.getSeckill().getSeckill_goods().size() > 0) {
                            goodsList.clear();
                            goodsList.addAll(mainDataInfo.getSeckill().getSeckill_goods());
                            adapterXianshi.notifyDataSetChanged();
                        }
                    }

                    hotgoodsBeans.clear();
                    if(mainDataInfo.getHotgoods()!=null&&mainDataInfo.getHotgoods().size()>0){
                        hotgoodsBeans.addAll(mainDataInfo.getHotgoods());
                    }
                    adapterHotGoods.notifyDataSetChanged();


                }
            }

            @Override
            public void onFinsh() {
                super.onFinsh();
                // Null-checked because the view may have been unbound before the request
                // completes.
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String message) {
                // Shows the failure message as a toast; the lists keep their previous contents.
                toast(message);
            }
        });
    }

    /**
     * One handler for all header and section taps, dispatched by view id; tv_address and
     * ll_location both open LocationActivity.
     */
    @OnClick({R.id.img_message, R.id.tv_address, R.id.tv_search, R.id.ll_xianshi_more, R.id.ll_hot, R.id.ll_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_message:
                // When checkUser is true, the nickname and mobile are serialized to JSON,
                // URL-encoded and appended as metadata to the chat page URL. Otherwise the page
                // opens with empty metadata.
                if (MyApplication.getInstance().checkUser()) {
                    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                    String json = FastJsonUtil.toJSONString(new MeiQiaInfo(userInfo.getNickname(),
                            userInfo.getMobile()));
                    startActivity(new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("url", "https://static.meiqia.com/dist/standalone.html?_=t&eid=YOUR_MEIQIA_EID&metadata=" + Uri.encode(json)));
                } else {
                    startActivity(new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("url", "https://static.meiqia.com/dist/standalone.html?_=t&eid=YOUR_MEIQIA_EID&metadata="));
                }
                break;
            case R.id.ll_hot:
                // ll_hot and tv_search open the same goods URL, with the stored location as ct.
                startActivity(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("url", "https://app.shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=goods&ct=" + Storage.getLocation()));
                break;
            case R.id.tv_address:
                location();
                break;
            case R.id.ll_location:
                location();
                break;
            case R.id.ll_xianshi_more:
                startActivity(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("url", "https://app.shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=seckill&ct=" + Storage.getLocation()));
                break;
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("url", "https://app.shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=goods&ct=" + Storage.getLocation()));
                break;
        }
    }


    /**
     * Posts one unit of the goods id to the cart. On success it animates from the tapped view to
     * the host's cart icon.
     */
    private void addCar(final View view, String goodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", goodsId);
        map.put("total", "1");
        ApiClient.requestNetPost(getActivity(), "https://app.shop.example/proStorage/public/fresh/index/user/add_cart", map, new ResultListener() {
            @Override
            public void onSuccess(String result, String msg) {
                // The fragment may have been detached while the request was running, so there is
                // no activity to reach a cart icon through.
                if (getActivity() == null) {
                    return;
                }
                View cartView = null;
                try {
                    // Throws ClassCastException when the host is not MainActivity; the catch below
                    // leaves cartView null.
                    cartView = ((MainActivity) getActivity()).getCarView();
                } catch (Exception e) {
                    // host is not the main activity: no cart icon to animate to
                }
                if (cartView == null) {
                    return;
                }
                int count = 0;
                try {
                    // If cartcount cannot be read or the animation throws, the toast confirms the
                    // add instead. The item is already in the cart at this point.
                    count = FastJsonUtil.getInt(result, "cartcount");
                    AnimUtil.setAnim(view, cartView, count);
                } catch (Exception e) {
                    toast("添加成功");
                }

            }

            @Override
            public void onFailure(String message) {
                toast(message);
            }
        });
    }

    /**
     * 初始定位
     */
    @SuppressLint("HandlerLeak")
    private void initLocation() {
        // Requests fine and coarse location together when coarse is missing. If coarse is already
        // granted, it locates straight away.
        if (!PermissionsUtil.hasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    // The handler expects an AMapLocation in msg.obj. It stores the district as
                    // the location and the city separately, posts code 7 so the home data reloads,
                    // and shows the district.
                    SelfMapUtils.getInstance(getActivity()).startLocation(new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            AMapLocation loaction = (AMapLocation) msg.obj;
                            Storage.saveLocation(loaction.getDistrict());
                            Storage.saveCity(loaction.getCity());
                            EventBus.getDefault().post(new EventCenter<>(7));
                            tvAddress.setText(loaction.getDistrict());
                        }
                    });
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    // On denial only a toast is shown; the stored location stays empty, so later
                    // loads send an empty city.
                    toast("请打开定位权限");
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            // Same save, event and label steps as the granted path above.
            SelfMapUtils.getInstance(getActivity()).startLocation(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    AMapLocation loaction = (AMapLocation) msg.obj;
                    Storage.saveLocation(loaction.getDistrict());
                    Storage.saveCity(loaction.getCity());
                    EventBus.getDefault().post(new EventCenter<>(7));
                    tvAddress.setText(loaction.getDistrict());
                }
            });
        }
    }

}
