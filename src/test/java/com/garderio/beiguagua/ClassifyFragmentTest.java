/*
 * Tests the categories tab of MainActivity. The tab has three lists: top categories, sub-tabs of
 * the chosen category, and goods of the chosen sub-tab. The tests check how taps and an EventBus
 * nav event move through these lists, where a tap on goods or add-to-cart leads, and the error
 * view with refresh when the server cannot be reached. openCategories brings every test to that
 * tab and stores the lists in fields.
 */
package com.garderio.beiguagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garderio.beiguagua.activity.LoginActivity;
import com.garderio.beiguagua.activity.MainActivity;
import com.garderio.beiguagua.activity.WebViewActivity;
import com.garderio.beiguagua.base.Storage;
import com.garderio.beiguagua.entity.MainDataInfo;
import com.garderio.beiguagua.http.ApiClient;
import com.zds.base.entity.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import shop.ShopServer;

public class ClassifyFragmentTest extends ShopTestCase {
    private MainActivity activity;
    private RecyclerView menu;
    private RecyclerView tabs;
    private RecyclerView goods;
    private Throwable thrown;

    private void openCategories() {
        // The district is saved before the activity starts, so it reaches the goods detail URL as
        // ct.
        Storage.saveLocation("西湖区");
        activity = start(MainActivity.class);
        activity.findViewById(R.id.tab_classify).performClick();
        View tab = activity.getSupportFragmentManager().findFragmentByTag("classify").getView();
        menu = tab.findViewById(R.id.recyclerView);
        tabs = tab.findViewById(R.id.recyclerView1);
        goods = tab.findViewById(R.id.recyclerView2);
    }

    /**
     * The row must be laid out: findViewHolderForAdapterPosition returns null for rows not shown,
     * and this line would then throw.
     */
    private String text(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void categoriesSubTabsAndGoodsFollowTheTaps() {
        openCategories();
        waitFor(() -> goods.getAdapter().getItemCount() > 0);
        // Five top categories. The first is selected at start, which fills the other two lists.
        assertEquals(5, menu.getAdapter().getItemCount());
        assertEquals("叶菜", text(tabs, 0));
        assertEquals("有机菠菜 500g", text(goods, 0));

        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Selecting the second category replaces the sub-tabs.
        waitFor(() -> "苹果梨".equals(text(tabs, 0)));
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> goods.getAdapter().getItemCount() == 2 && "海南香蕉 1kg".equals(text(goods, 0)));

        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The detail URL carries the goods id and the saved district.
        assertEquals("https://app.shop.example/app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=goods.detail&id=5&ct=西湖区",
                page.getStringExtra("url"));

        waitFor(() -> true); // lets the click debouncer take clicks again
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add_car).performClick();
        // With no logged-in user, add-to-cart leads to login. The start is read from the
        // application's shadow, not the activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aNavTapSelectsTheCategoryOfThatName() {
        openCategories();
        waitFor(() -> goods.getAdapter().getItemCount() > 0);
        MainDataInfo.NavBean nav = new MainDataInfo.NavBean();
        nav.setNavname("海鲜水产");
        // Event code 5 with a NavBean selects the category whose name matches.
        EventBus.getDefault().post(new EventCenter<>(5, nav));
        waitFor(() -> "鱼类".equals(text(tabs, 0)));
        assertEquals("舟山带鱼 1kg", text(goods, 0));
    }

    /**
     * Registered only around one post in the failure test. EventBus in its default setup posts a
     * subscriber's exception as this event instead of throwing it to the poster.
     */
    @Subscribe
    public void onSubscriberException(SubscriberExceptionEvent event) {
        thrown = event.throwable;
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRefreshReloads() throws IOException {
        ShopServer closed = ShopServer.start(0);
        closed.stop();
        // The server is unreachable from the first load on.
        System.setProperty(ApiClient.SERVER_PROPERTY, closed.url());
        openCategories();
        View error = activity.findViewById(R.id.ll_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // a nav tap finds no category to select, and a failed refresh closes its dialog
        MainDataInfo.NavBean nav = new MainDataInfo.NavBean();
        nav.setNavname("海鲜水产");
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new EventCenter<>(5, nav));
        EventBus.getDefault().unregister(this);
        // A nav event that arrives with no categories loaded must not throw in any subscriber.
        assertNull(thrown);
        activity.findViewById(R.id.tv_flush).performClick();
        Dialog refreshing = ShadowDialog.getLatestDialog();
        // The refresh dialog must close even though the reload fails.
        waitFor(() -> !refreshing.isShowing());

        // Back to the working server: the next refresh must hide the error view and load the five
        // categories.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        activity.findViewById(R.id.tv_flush).performClick();
        waitFor(() -> error.getVisibility() == View.GONE);
        assertEquals(5, menu.getAdapter().getItemCount());
    }
}
