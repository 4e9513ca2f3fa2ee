/*
 * Drives MainActivity's home screen against the shop server. Each test saves a district, starts
 * the activity and waits until the hot-goods list has rows. The tests then check three things: the
 * list counts, the seckill panel and timer, and opening a goods page. They also check reloading
 * for another district through event code 7, and adding to the cart before and after logging in.
 */
package com.garderio.beiguagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garderio.beiguagua.activity.LoginActivity;
import com.garderio.beiguagua.activity.MainActivity;
import com.garderio.beiguagua.activity.WebViewActivity;
import com.garderio.beiguagua.base.Storage;
import com.zds.base.entity.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class HomeFragmentTest extends ShopTestCase {
    private MainActivity activity;
    private RecyclerView nav;
    private RecyclerView seckill;
    private RecyclerView hot;

    @Before
    public void openHome() {
        // Saved before the activity starts, so the first home request already asks for this
        // district; the counts asserted below are what the server returns for it.
        Storage.saveLocation("西湖区");
        activity = start(MainActivity.class);
        nav = activity.findViewById(R.id.recyclerView);
        seckill = activity.findViewById(R.id.recyclerView2);
        hot = activity.findViewById(R.id.recyclerView3);
        // The lists fill from an asynchronous reply; each test relies on this wait for the last
        // list, hot goods, to have rows.
        waitFor(() -> hot.getAdapter().getItemCount() > 0);
    }

    @Test
    public void homeDataForTheDistrictFillsTheLists() {
        assertEquals(5, nav.getAdapter().getItemCount());
        assertEquals(4, seckill.getAdapter().getItemCount());
        assertEquals(6, hot.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_xianshi).getVisibility());
        assertEquals("距结束", ((TextView) activity.findViewById(R.id.tv_timer_type)).getText().toString());
        // Only the shape HH:MM:SS is checked, since the remaining time differs from run to run.
        assertTrue(((TextView) activity.findViewById(R.id.tv_time_show)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("id=1"));
    }

    @Test
    public void aDistrictWithoutOffersHidesSeckillAndEmptiesHotGoods() {
        Storage.saveLocation("无此区");
        // Event code 7 is the one LocationActivity posts after a district is chosen; the home
        // screen reloads with the location just saved.
        EventBus.getDefault().post(new EventCenter<>(7));
        waitFor(() -> hot.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, activity.findViewById(R.id.rel_xianshi).getVisibility());
    }

    @Test
    public void addToCartAsksForLoginThenAddsAndCountsOnTheCartTab() {
        hot.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_add_car).performClick();
        // The login page is started through the application context, so it is read from the
        // application's shadow, not the activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        loggedIn("13900000001");
        hot.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_add_car).performClick();
        TextView count = activity.findViewById(R.id.tv_car_count);
        waitFor(() -> {
            // Advancing the main looper's clock by 100 ms on each poll lets work posted with a
            // delay run before the badge is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return count.getVisibility() == View.VISIBLE;
        });
        // Only the click made while logged in counts; the first click led to the login page
        // instead.
        assertEquals("1", count.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
