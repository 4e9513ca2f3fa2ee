/*
 * Covers services reached through MyApplication and AppConfig against the shop server. These are
 * the session cookie on shop pages, the version check with its update dialog and download, the
 * user-info refresh, and logging out. Users are created through ShopTestCase.loggedIn, and replies
 * are awaited through waitFor.
 */
package com.garderio.beiguagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.garderio.beiguagua.activity.LoginActivity;
import com.garderio.beiguagua.activity.WebViewActivity;
import com.garderio.beiguagua.base.MyApplication;
import com.garderio.beiguagua.base.Storage;
import com.garderio.beiguagua.entity.UserInfo;
import com.garderio.beiguagua.http.AppConfig;
import com.zds.base.entity.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ServicesTest extends ShopTestCase {
    /**
     * Code of the last EventCenter seen while this test is registered; the refresh test waits for
     * it to become 3.
     */
    private int lastEvent;

    @Subscribe
    public void onEvent(EventCenter event) {
        lastEvent = event.getEventCode();
    }

    /**
     * Starts WebViewActivity with the address in its "url" extra.
     */
    private WebViewActivity page(String url) {
        return start(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url));
    }

    @Test
    public void shopPagesCarryTheSessionCookieOnlyWhileLoggedIn() {
        UserInfo user = loggedIn("13500000001");
        WebViewActivity activity = page(AppConfig.shopCarUrl);
        assertEquals(AppConfig.shopCarUrl, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The cookie carries the user's value as sid and is set for the page's own address.
        assertEquals("sid=" + user.getValue(), CookieManager.getInstance().getCookie(AppConfig.shopCarUrl));

        MyApplication.getInstance().cleanUserInfo();
        page(AppConfig.shopCarUrl);
        // After logging out, opening the page again leaves no cookie for that address.
        assertNull(CookieManager.getInstance().getCookie(AppConfig.shopCarUrl));
    }

    private static AlertDialog updateDialog() {
        // The version reply arrives asynchronously, so this waits up to 10 seconds for an
        // AlertDialog to be the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        LoginActivity activity = start(LoginActivity.class);
        // The installed version code is 1 here, as ToolsTest.phoneNetworkAndVersion shows, so the
        // server's version counts as newer and the update dialog appears.
        AppConfig.checkVersion(activity, false);
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download is enqueued after the positive button is clicked, asynchronously, hence the
        // wait for exactly one request.
        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        assertEquals("https://app.store.example/download/beiguagua-1.1.0.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void theSameVersionIsUpToDate() {
        Context app = RuntimeEnvironment.getApplication();
        // With the installed version code raised from 1 to 2, the same check reports no update: a
        // toast and no dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        AppConfig.checkVersion(start(LoginActivity.class), false);
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void theDebugCheckRunsThroughTheUpdateUtility() {
        LoginActivity activity = start(LoginActivity.class);
        // With the debug flag set the check still ends in an update dialog; its negative button
        // only closes it.
        AppConfig.checkVersion(activity, true);
        Dialog dialog = updateDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void userInfoRefreshKeepsTheSessionAndLogoutEndsIt() {
        UserInfo user = loggedIn("13500000002");
        UserInfo stale = Storage.GetUserInfo();
        // A stale nickname is saved so that the refresh can be seen to replace it.
        stale.setNickname("旧名字");
        Storage.saveUsersInfo(stale);
        EventBus.getDefault().register(this);
        MyApplication.getInstance().UpUserInfo();
        // Event code 3 marks that the refreshed user has been stored.
        waitFor(() -> lastEvent == 3);
        EventBus.getDefault().unregister(this);
        assertEquals("用户0002", MyApplication.getInstance().getUserInfo().getNickname());
        // The refresh replaces the profile data but keeps the value and token from the login.
        assertEquals(user.getValue(), MyApplication.getInstance().getUserInfo().getValue());
        assertEquals(user.getToken(), MyApplication.getInstance().getToken());
        assertTrue(MyApplication.getInstance().checkUserToLogin(RuntimeEnvironment.getApplication()));

        MyApplication.getInstance().cleanUserInfo();
        assertFalse(MyApplication.getInstance().checkUser());
        // Once logged out, checkUserToLogin returns false and starts LoginActivity through the
        // application context.
        assertFalse(MyApplication.getInstance().checkUserToLogin(RuntimeEnvironment.getApplication()));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
