/*
 * Shows a searchable city list with an alphabet side index, lets the user pick a city, sends it to
 * the server, then stores it and closes. mAllCitiesLocation holds the full list, and mAllCities
 * holds the filtered list that the adapter and the section decoration were built with. searchCity
 * rebuilds mAllCities from the full list on each query. getData fills both lists from the stored
 * cache first, then requests the list from the server, sorted by the first letter of its pinyin.
 * Tapping a city calls upLocation, which saves it, posts event 7 and finishes only when the server
 * accepts it.
 */
package com.garderio.beiguagua.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garderio.beiguagua.R;
import com.garderio.beiguagua.base.BaseActivity;
import com.garderio.beiguagua.base.Storage;
import com.garderio.beiguagua.http.ApiClient;
import com.garderio.beiguagua.http.ResultListener;
import com.zds.base.citySelect.City;
import com.zds.base.citySelect.CityListAdapter;
import com.zds.base.citySelect.DividerItemDecoration;
import com.zds.base.citySelect.InnerListener;
import com.zds.base.citySelect.ScreenUtil;
import com.zds.base.citySelect.SectionItemDecoration;
import com.zds.base.citySelect.SideIndexBar;
import com.zds.base.entity.EventCenter;
import com.zds.base.json.FastJsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LocationActivity extends BaseActivity {

    @BindView(R.id.bar)
    View bar;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ed_word)
    EditText edWord;
    @BindView(R.id.tv_sousuo)
    TextView tvSousuo;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.rel_con)
    RelativeLayout relCon;
    @BindView(R.id.cp_city_recyclerview)
    RecyclerView cpCityRecyclerview;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar cpSideIndexBar;
    @BindView(R.id.cp_no_result_icon)
    ImageView cpNoResultIcon;
    @BindView(R.id.cp_no_result_text)
    TextView cpNoResultText;
    @BindView(R.id.cp_empty_view)
    LinearLayout cpEmptyView;
    @BindView(R.id.select_address)
    TextView selectAddress;
    /**
     * Shared by reference with the adapter and the section decoration, so it is changed in place
     * with clear and addAll; assigning a new list would leave them showing the old one.
     */
    List<City> mAllCities;
    /**
     * Full unfiltered list; searchCity reads from it and never writes to it.
     */
    List<City> mAllCitiesLocation;
    CityListAdapter mAdapter;
    LinearLayoutManager mLayoutManager;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_city_picker);
    }

    @Override
    protected void initLogic() {
        mAllCities = new ArrayList<>();
        mAllCitiesLocation = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        cpCityRecyclerview.setLayoutManager(mLayoutManager);
        cpCityRecyclerview.setHasFixedSize(true);
        // Added at index 0 because afterTextChanged casts getItemDecorationAt(0) to
        // SectionItemDecoration; changing this order breaks that cast.
        cpCityRecyclerview.addItemDecoration(new SectionItemDecoration(mContext, mAllCities), 0);
        cpCityRecyclerview.addItemDecoration(new DividerItemDecoration(mContext), 1);
        mAdapter = new CityListAdapter(mContext, mAllCities, CityListAdapter.SUCCESS);
        mAdapter.autoLocate(true);
        mAdapter.setInnerListener(new InnerListener() {
            @Override
            public void locate() {
            }

            @Override
            public void dismiss(int position, City data) {
                // The tapped city's name is what upLocation sends as the city id, while getCity is
                // only stored locally on success.
                upLocation(data.getName(), data.getCity());
                hideSoftKeyboard();
            }
        });
        mAdapter.setLayoutManager(mLayoutManager);
        cpCityRecyclerview.setAdapter(mAdapter);
        cpCityRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The location item refreshes only when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mAdapter.refreshLocationItem();
                }
            }
        });
        cpSideIndexBar.setNavigationBarHeight(ScreenUtil.getNavigationBarHeight(this));
        // Touching a letter on the side bar scrolls the list to that section, and the overlay text
        // view shows the touched letter.
        cpSideIndexBar.setOverlayTextView(cpOverlay)
                .setOnIndexChangedListener(new SideIndexBar.OnIndexTouchedChangedListener() {
                    @Override
                    public void onIndexChanged(String section, int position) {
                        mAdapter.scrollToSection(section);
                    }
                });
        edWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty word matches every name, because String.contains("") is true, so
                // clearing the box restores the full list.
                String word = s.toString();
                searchCity(word);
                if (TextUtils.isEmpty(word)) {
                    cpEmptyView.setVisibility(View.GONE);

                    ((SectionItemDecoration) cpCityRecyclerview.getItemDecorationAt(0)).setData(mAllCities);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ((SectionItemDecoration) cpCityRecyclerview.getItemDecorationAt(0)).setData(mAllCities);
                    // Example: typing text that no city name contains leaves mAllCities empty, so
                    // the empty view shows instead of the list.
                    if (mAllCities.isEmpty()) {
                        cpEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        cpEmptyView.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Each edit jumps back to the top so the first match is in view.
                cpCityRecyclerview.scrollToPosition(0);
            }
        });

        // The label joins the stored city and the stored location into one text.
        selectAddress.setText("当前选择城市：" + Storage.getCity() + Storage.getLocation());
        getData();
    }

    /**
     * Storage is written only in onSuccess, so a failed request leaves the previous choice in
     * place and keeps this screen open.
     */
    private void upLocation(final String area, final String city) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cityid", area);
        ApiClient.requestNetGet(LocationActivity.this,
                "https://app.shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=citysl",
                "设置中...", params, new ResultListener() {
            @Override
            public void onSuccess(String data, String msg) {
                Storage.saveLocation(area);
                Storage.saveCity(city);
                // Posts event code 7 on the default EventBus before finishing, for subscribers
                // elsewhere in the app.
                EventBus.getDefault().post(new EventCenter<>(7));
                finish();
            }

            @Override
            public void onFailure(String error) {
                toast(error);
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * The search button runs the same filter as typing but does not toggle the empty view or reset
     * the scroll.
     */
    @OnClick({R.id.tv_sousuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sousuo:
                String word = edWord.getText().toString();
                searchCity(word);
                break;
        }
    }

    /**
     * The null branch copies the full list, but both shown callers pass a toString result, so they
     * always take the substring branch. Matching is a plain case-sensitive contains on the city
     * name.
     */
    private void searchCity(final String word) {
        if (word != null) {
            List<City> list = new ArrayList<>();
            for (City city : mAllCitiesLocation) {
                if (city.getName().contains(word)) {
                    list.add(city);
                }
            }
            mAllCities.clear();
            mAllCities.addAll(list);
        } else {
            mAllCities.clear();
            mAllCities.addAll(mAllCitiesLocation);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Orders cities by the first character of their pinyin only. For example "beijing" sorts
     * before "shanghai" because "b" is less than "s". A null or empty pinyin becomes "" and sorts
     * before every letter. Collections.sort is stable, so cities sharing a first letter keep their
     * server order.
     */
    private class CityComparator implements Comparator<City> {
        @Override
        public int compare(City lhs, City rhs) {
            String a ="";
            try {
                a = lhs.getPinyin().substring(0, 1);
            }catch (Exception e){

            }
            String b = "";
            try {
                b = rhs.getPinyin().substring(0, 1);
            }catch (Exception e){

            }

            return a.compareTo(b);
        }

    }

    private void getData() {
        // The cached list is shown at once if it is not empty; the network request below is sent
        // whether or not the cache hit.
        if (Storage.getLocationList().size() > 0) {
            List<City> locationList = Storage.getLocationList();
            mAllCities.clear();
            mAllCitiesLocation.clear();
            mAllCities.addAll(locationList);
            mAllCitiesLocation.addAll(locationList);
            mAdapter.notifyDataSetChanged();
        }
        ApiClient.requestNetGet(LocationActivity.this,
                "https://app.shop.example/proStorage/public/fresh/index/index/city", new HashMap(),
                new ResultListener() {
            @Override
            public void onSuccess(final String json, String msg) {
                // Parsing runs off the UI thread; the lists that the adapter and the search read
                // are changed and notified only through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The result is null-checked before sorting because getList's result is
                        // treated here as possibly null.
                        final List<City> list = FastJsonUtil.getList(json, City.class);
                        if (list != null) Collections.sort(list, new CityComparator());
                        // If the cache already filled the full list, the reply only updates the
                        // stored cache and the list on screen stays as it is until the next open.
                        if (mAllCitiesLocation.size() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAllCities.clear();
                                    mAllCitiesLocation.clear();
                                    if (list != null && list.size() > 0) {
                                        mAllCities.addAll(list);
                                        mAllCitiesLocation.addAll(list);
                                        // At this point mAllCities holds exactly the parsed list,
                                        // so the cache is overwritten with the fresh server data.
                                        Storage.saveLocationList(mAllCities);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            if (list != null && list.size() > 0) {
                                Storage.saveLocationList(list);
                            }
                        }
                    }
                }).start();


            }

            @Override
            public void onFailure(String error) {
                // On failure only a toast appears, and any list already loaded from the cache
                // stays usable.
                toast(error);
            }
        });
    }
}
