/*
 * Exercises LocationActivity, which shows the cached district list at once and then fetches the
 * list from the server. It filters the list as a word is typed, and on a click stores the district
 * and city, posts event code 7 and finishes. The list has one row more than the districts: one
 * cached district gives 2 rows, and the server's 12 give 13. One test holds back the server's
 * reply on a socket of its own, to check that a search typed before the reply is kept.
 */
package com.garderio.beiguagua;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garderio.beiguagua.activity.LocationActivity;
import com.garderio.beiguagua.base.Storage;
import com.garderio.beiguagua.http.ApiClient;
import com.zds.base.citySelect.City;
import com.zds.base.entity.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Collections;

public class LocationActivityTest extends ShopTestCase {
    /**
     * Code of the last EventCenter seen while this test is registered on the bus; stays 0 if none
     * arrived.
     */
    private int lastEvent;

    @Subscribe
    public void onEvent(EventCenter event) {
        lastEvent = event.getEventCode();
    }

    /**
     * The holder is null, and this throws, if the row has not been laid out yet.
     */
    private static String row(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    @Test
    public void choosingACityTellsTheServerStoresItAndReloadsHome() {
        LocationActivity activity = start(LocationActivity.class);
        RecyclerView list = activity.findViewById(R.id.cp_city_recyclerview);
        // the reply is read off the main thread and the rows are laid out after: wait for them
        waitFor(() -> list.getAdapter().getItemCount() == 13 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("滨江区", row(list, 1));

        // Registered only around the choice, so events from the activity's start are not recorded.
        EventBus.getDefault().register(this);
        ((EditText) activity.findViewById(R.id.ed_word)).setText("西湖");
        // Filtering keeps the extra row, so two rows mean one matching district, clicked below.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click stores the choice and posts event 7 before the activity finishes, so both are
        // checked once it is finishing.
        waitFor(activity::isFinishing);
        EventBus.getDefault().unregister(this);
        assertEquals(7, lastEvent);
        assertEquals("西湖区", Storage.getLocation());
        assertEquals("杭州市", Storage.getCity());
    }

    @Test
    public void anUnmatchedWordShowsTheEmptyView() {
        LocationActivity activity = start(LocationActivity.class);
        RecyclerView list = activity.findViewById(R.id.cp_city_recyclerview);
        // the reply is read off the main thread and the rows are laid out after: wait for them
        waitFor(() -> list.getAdapter().getItemCount() == 13 && list.findViewHolderForAdapterPosition(1) != null);
        EditText word = activity.findViewById(R.id.ed_word);
        word.setText("不存在的地方");
        // No wait is needed here: setting the text filters the list and shows the empty view
        // within the same call.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cp_empty_view).getVisibility());
        word.setText("");
        assertEquals(View.GONE, activity.findViewById(R.id.cp_empty_view).getVisibility());
        // Clearing the word brings back the whole list of 13 rows.
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void theCachedListShowsBeforeTheServersReply() {
        City cached = new City();
        cached.setName("姑苏区");
        cached.setPinyin("gusuqu");
        // One cached district, so the list can be seen before any reply: 1 district plus the extra
        // row gives 2.
        Storage.saveLocationList(Collections.singletonList(cached));
        LocationActivity activity = start(LocationActivity.class);
        RecyclerView list = activity.findViewById(R.id.cp_city_recyclerview);
        // Checked right after start, before the looper has been run for the reply.
        assertEquals(2, list.getAdapter().getItemCount());
        // The reply replaces the cached list in Storage with the server's 12 districts.
        waitFor(() -> Storage.getLocationList().size() == 12);
        // The rows on screen stay as they were built from the cache, even after Storage holds the
        // new list.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void theReplyLeavesASearchTypedOverTheCachedListAsItIs() throws IOException {
        City cached = new City();
        cached.setName("姑苏区");
        cached.setPinyin("gusuqu");
        Storage.saveLocationList(Collections.singletonList(cached));
        // Port 0 lets the system pick a free port; nothing answers there until the test accepts
        // the call, so the reply comes after the search is typed.
        ServerSocket held = new ServerSocket(0);
        // Overrides the address set in useServer; the base class sets it back before the next
        // test.
        System.setProperty(ApiClient.SERVER_PROPERTY, "http://localhost:" + held.getLocalPort());
        LocationActivity activity = start(LocationActivity.class);
        RecyclerView list = activity.findViewById(R.id.cp_city_recyclerview);
        ((EditText) activity.findViewById(R.id.ed_word)).setText("不存在的地方");
        // the reply comes after the search: the shop's answer, handed on through the held port
        try (Socket call = held.accept()) {
            // The path is the second field of the HTTP request line, as in "GET /path HTTP/1.1".
            String path = new BufferedReader(new InputStreamReader(call.getInputStream())).readLine().split(" ")[1];
            byte[] body = new URL(server.url() + path).openStream().readAllBytes();
            // A bare HTTP/1.1 reply: Content-Length tells the client where the body ends, and
            // Connection: close tells it that the socket is not reused.
            call.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes());
            call.getOutputStream().write(body);
        }
        held.close();
        waitFor(() -> Storage.getLocationList().size() == 12);
        // A condition that is already true just idles the main looper once more, so work posted
        // while handling the reply runs before the asserts.
        waitFor(() -> true);
        // One row with the empty view shown: the unmatched search still applies after the reply
        // has arrived.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cp_empty_view).getVisibility());
    }
}
