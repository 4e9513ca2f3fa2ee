/*
 * Shows a three-level catalogue: a vertical category menu (list1), a horizontal strip of the
 * selected category's sub-categories (list2), and a vertical list of the selected sub-category's
 * goods (list3). getData loads the categories with the saved location, then selects the first
 * category and its first sub-category. Menu taps, strip taps and event 5 rerun the same cascade
 * for another entry. Each adapter holds one of these list objects, so every change clears and
 * refills a list in place and then notifies its adapter. Tapping goods opens a web page, and a
 * goods row's child button adds the item to the cart with an animation toward the main activity's
 * cart view.
 */
package com.garderio.beiguagua.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garderio.beiguagua.R;
import com.garderio.beiguagua.activity.MainActivity;
import com.garderio.beiguagua.activity.WebViewActivity;
import com.garderio.beiguagua.adapter.AdapterClassifyItem;
import com.garderio.beiguagua.adapter.AdapterClassifyItemList;
import com.garderio.beiguagua.adapter.AdapterClassifyMeau;
import com.garderio.beiguagua.base.BaseFragment;
import com.garderio.beiguagua.base.MyApplication;
import com.garderio.beiguagua.base.Storage;
import com.garderio.beiguagua.entity.ClassifyInfo;
import com.garderio.beiguagua.entity.MainDataInfo;
import com.garderio.beiguagua.http.ApiClient;
import com.garderio.beiguagua.http.ResultListener;
import com.garderio.beiguagua.util.AnimUtil;
import com.garderio.beiguagua.util.RclViewHelp;
import com.zds.base.entity.EventCenter;
import com.zds.base.json.FastJsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 分类
 */

public class ClassifyFragment extends BaseFragment {
    @BindView(R.id.bar)
    View bar;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.tv_no_net)
    TextView tvNoNet;
    @BindView(R.id.tv_flush)
    TextView tvFlush;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    /**
     * Top-level categories; adapterClassifyMeau holds this same list object, so it is mutated in
     * place and never reassigned.
     */
    List<ClassifyInfo> list1;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    /**
     * Sub-categories of the selected category, held by adapterClassifyItemList.
     */
    List<ClassifyInfo.ChildBean> list2;
    /**
     * Goods of the selected sub-category, held by adapterClassifyItem.
     */
    List<ClassifyInfo.ChildBean.GoodsBean> list3;
    AdapterClassifyMeau adapterClassifyMeau;
    AdapterClassifyItem adapterClassifyItem;
    AdapterClassifyItemList adapterClassifyItemList;
    LinearLayoutManager linearLayoutManager;

    /**
     * Set in onCreateView and released in onDestroyView, after which the bound view fields are
     * null.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Builds all three lists and adapters before getData, because the network callback fills and
     * notifies them.
     */
    @Override
    protected void initLogic() {
        initBar();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        list1 = new ArrayList<>();
        adapterClassifyMeau = new AdapterClassifyMeau(list1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapterClassifyMeau);
        //分类列表
        adapterClassifyMeau.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting a category replaces list2 with its children and list3 with the first
                // child's goods; a category with no children leaves both empty. list2 and list3
                // are assigned further down, which works because taps only arrive after initLogic
                // has finished.
                if (list1.get(position) == null)
                    return;
                adapterClassifyMeau.setSelectItem(list1.get(position));
                adapterClassifyMeau.notifyDataSetChanged();
                list2.clear();
                if (list1.get(position).getChild() != null && list1.get(position).getChild().size() > 0) {
                    list2.addAll(list1.get(position).getChild());
                    // Moves the strip highlight back to the first sub-category, matching the goods
                    // loaded below.
                    adapterClassifyItemList.setPosition(0);
                }
                adapterClassifyItemList.notifyDataSetChanged();
                list3.clear();
                if (list2.size() > 0 && list2.get(0).getGoods() != null && list2.get(0).getGoods().size() > 0) {
                    list3.addAll(list2.get(0).getGoods());
                }
                adapterClassifyItem.notifyDataSetChanged();
            }
        });
        list2 = new ArrayList<>();
        adapterClassifyItemList = new AdapterClassifyItemList(list2);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView1.setLayoutManager(linearLayoutManager);
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setAdapter(adapterClassifyItemList);
        //分类列表标题
        adapterClassifyItemList.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Replaces only the goods; the selected category and the strip contents stay as
                // they are.
                adapterClassifyItemList.setPosition(position);
                list3.clear();
                if (list2.size() > 0 && list2.get(position).getGoods() != null && list2.get(position).getGoods().size() > 0) {
                    list3.addAll(list2.get(position).getGoods());
                }
                adapterClassifyItem.notifyDataSetChanged();
            }
        });
        list3 = new ArrayList<>();
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setNestedScrollingEnabled(true);
        adapterClassifyItem = new AdapterClassifyItem(list3);
        RclViewHelp.initRcLmVertical(recyclerView2, adapterClassifyItem);
        //分类列表跳网页
        adapterClassifyItem.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the goods page with the saved location appended as ct; with no saved
                // location the link ends in "&ct=".
                mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url",list3.get(position).getUrl()+"&ct="+Storage.getLocation()));
            }
        });
        //加购物车
        adapterClassifyItem.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cart request goes out only when checkUserToLogin returns true.
                if (!MyApplication.getInstance().checkUserToLogin(getActivity()))
                    return;
                // view is the tapped child, used as the start point of the animation.
                addCar(view,list3.get(position).getId()+"");
            }
        });
        // The first load runs as soon as the views are wired; tvFlush repeats it after an error,
        // showing a loading indicator that both callbacks dismiss.
        getData();
        tvFlush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("正在刷新");
                getData();
            }
        });
    }

    //添加购物车（带动画）
    private void addCar(final View animView,String id) {
        Map<String, Object> map = new HashMap<>();
        // Adds one unit of the given goods id; total is sent as the string "1".
        map.put("id",id);
        map.put("total","1");
        ApiClient.requestNetPost(getActivity(), "https://app.freshshop.example/proStorage/public/fresh/index/user/add_cart", map, new ResultListener(){

            @Override
            public void onSuccess(String json, String msg) {
                // The fragment may already be detached when the response arrives.
                if (getActivity()==null)
                    return;
                View carView=null;
                try {
                    // The cast throws if the host is not MainActivity; carView then stays null and
                    // the method returns without animating.
                    carView=((MainActivity)getActivity()).getCarView();
                } catch (Exception e) {
                }
                if (carView==null)
                    return;
                // If reading cartcount or the animation throws, a plain 添加成功 toast is shown
                // instead.
                try {
                    //开始购物车动画
                    AnimUtil.setAnim(animView,carView,FastJsonUtil.getInt(json,"cartcount"));//第一个参数为飞跃起始view，第二个参数为结束的view，第三个参数为提示更新的红点数
                } catch (Exception e) {
                    toast("添加成功");
                }
            }

            @Override
            public void onFailure(String msg) {
                toast(msg);
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Event code 5 carries a MainDataInfo.NavBean that selects a category by name; code 7
        // reloads the catalogue.
        if (eventCenter.getEventCode() == 5) {
            change((MainDataInfo.NavBean) eventCenter.getData());
        }else if (eventCenter.getEventCode() == 7) {
            getData();
        }
    }

    /**
     * Selects the menu entry whose name equals info's navname. With no match, index stays 0, so
     * the first category is chosen; with several matches the last wins. For example, navname
     * "Fruit" against names [Veg, Fruit] gives index 1.
     */
    private void change(MainDataInfo.NavBean info){
        if (info==null)
            return;
        int index=0;
        for (int i=0;i<list1.size();i++){
            if (info.getNavname()!=null&&info.getNavname().equals(list1.get(i).getName())) {
                index = i;
            }
        }
        // An empty list1 (categories not loaded yet) has nothing to select.
        if (list1.isEmpty() || list1.get(index) == null)
            return;
        adapterClassifyMeau.setSelectItem(list1.get(index));
        adapterClassifyMeau.notifyDataSetChanged();
        try {
            // Any exception from scrolling is ignored; the lists below are updated either way.
            recyclerView.smoothScrollToPosition(index);
        } catch (Exception e) {
        }
        list2.clear();
        if (list1.get(index) .getChild()!= null && list1.get(index) .getChild().size() > 0) {
            list2.addAll(list1.get(index) .getChild());
            adapterClassifyItemList.setPosition(0);
        }
        adapterClassifyItemList.notifyDataSetChanged();
        list3.clear();
        if (list2.size() > 0 && list2.get(0).getGoods() != null && list2.get(0).getGoods().size() > 0) {
            list3.addAll(list2.get(0).getGoods());
        }
        adapterClassifyItem.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // ct is the saved location, or "" when none was saved.
        map.put("ct",Storage.getLocation());
        ApiClient.requestNetGet(getActivity(), "https://app.freshshop.example/proStorage/public/fresh/index/category/index", "",true,map, new ResultListener() {
            @Override
            public void onSuccess(String json, String msg) {
                // llError is null once onDestroyView has unbound the views, as in onFailure.
                if (llError != null)
                    llError.setVisibility(View.GONE);
                dismissLoading();
                // The categories come from the "list" field of the response JSON.
                List<ClassifyInfo> list = FastJsonUtil.getList(json,"list", ClassifyInfo.class);
                list1.clear();
                if (list != null && list.size() > 0) {
                    list1.addAll(list);
                    adapterClassifyMeau.setSelectItem(list1.get(0));
                }
                // This runs even when the list is empty, so a blank result clears the menu, and
                // the lower lists with it: their own checks find no first entry.
                list2.clear();
                if (list1.size() > 0 && list1.get(0) .getChild()!= null&&list1.get(0) .getChild().size() > 0) {
                    list2.addAll(list1.get(0) .getChild());
                    adapterClassifyItemList.setPosition(0);
                }
                adapterClassifyItemList.notifyDataSetChanged();
                list3.clear();
                if (list2.size() > 0&&list2.get(0).getGoods() != null && list2.get(0).getGoods().size() > 0) {
                    list3.addAll(list2.get(0).getGoods());
                }
                adapterClassifyItem.notifyDataSetChanged();
                adapterClassifyMeau.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                // Shows the message and the error panel; a later successful load hides the panel
                // again.
                toast(msg);
                dismissLoading();
                if (llError != null)
                    llError.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.img_search)
    public void onViewClicked() {
        // Search opens a web page with the saved location as ct.
        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", "https://app.freshshop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=goods&ct="+Storage.getLocation()));
    }
}
