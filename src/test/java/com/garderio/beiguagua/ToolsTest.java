/*
 * Tests the app's utilities: the share dialog, capturing and picking pictures and reading back the
 * results, and image upload without an upload token. It also covers the push-notification
 * receiver, calling a phone, network and version info, and the RecyclerView helpers together with
 * the refresh layout. Most tests start LoginActivity only to have an activity that hosts dialogs
 * and records started intents.
 */
package com.garderio.beiguagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.garderio.beiguagua.activity.LoginActivity;
import com.garderio.beiguagua.activity.MainActivity;
import com.garderio.beiguagua.adapter.AdapterMainButton;
import com.garderio.beiguagua.base.MyApplication;
import com.garderio.beiguagua.base.Storage;
import com.garderio.beiguagua.entity.MainDataInfo;
import com.garderio.beiguagua.util.PicSelectUtil;
import com.garderio.beiguagua.util.RclViewHelp;
import com.garderio.beiguagua.wxapi.AppRegister;
import com.library.flowlayout.FlowLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ToolsTest extends ShopTestCase {
    /**
     * The Robolectric application, used for the cache dir, content resolver, permissions,
     * broadcasts and started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theShareDialogHandsClicksOnAndCloses() {
        LoginActivity activity = start(LoginActivity.class);
        final int[] clicks = {0};
        // clicks is an array so that the lambda can increment it.
        MyApplication.getInstance().shareDialog(activity, v -> clicks[0]++);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.wx_chat).performClick();
        assertEquals(1, clicks[0]);
        // Choosing WeChat calls the listener once and closes the dialog.
        assertFalse(dialog.isShowing());

        MyApplication.getInstance().shareDialog(activity, v -> clicks[0]++);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cell).performClick();
        // Cancelling closes the dialog without calling the listener, so the count stays 1.
        assertEquals(1, clicks[0]);
        assertFalse(dialog.isShowing());

        assertNotNull(MyApplication.getInstance().registerWx());
        // An empty intent is delivered; the test only requires that the receiver handles it
        // without throwing.
        new AppRegister().onReceive(app, new Intent());
    }

    @Test
    public void picturesAreCapturedOrPickedAndReadBack() throws IOException {
        LoginActivity activity = start(LoginActivity.class);
        PicSelectUtil.selectHead(activity);
        // The head picker shows a dialog, and its camera choice starts image capture for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xj).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(PicSelectUtil.PICSINGLE, capture.requestCode);

        // Picking several pictures goes through the system content picker, with multiple selection
        // allowed.
        PicSelectUtil.selectPicMultiple(activity, 9, 1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        File photo = new File(app.getCacheDir(), "photo.jpg");
        // An empty file is enough, since the single result is only its path.
        new FileOutputStream(photo).close();
        Intent single = new Intent().setData(Uri.fromFile(photo));
        assertEquals(photo.getPath(), PicSelectUtil.initOnActivityResultSingle(PicSelectUtil.PICSINGLE, Activity.RESULT_OK, single));
        // A cancelled result gives null even when data is present.
        assertNull(PicSelectUtil.initOnActivityResultSingle(PicSelectUtil.PICSINGLE, Activity.RESULT_CANCELED, single));

        Uri shared = Uri.parse("content://media/external/images/1");
        // The content Uri is backed by three bytes, so the copy made of it can be measured.
        shadowOf(app.getContentResolver()).registerInputStream(shared, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        ClipData clip = ClipData.newRawUri(null, Uri.fromFile(photo));
        // The clip holds a file Uri and a content Uri, and both come back as picked media.
        clip.addItem(new ClipData.Item(shared));
        Intent multiple = new Intent();
        multiple.setClipData(clip);
        List<LocalMedia> picked = PicSelectUtil.initOnActivityResultMultiple(PicSelectUtil.PICMULTIPLE, Activity.RESULT_OK, multiple);
        assertEquals(2, picked.size());
        // The content Uri comes back as a local file holding the same three bytes.
        assertEquals(3, new File(picked.get(1).getPath()).length());
    }

    @Test
    public void uploadWithoutATokenFailsAndFetchesOne() {
        final String[] result = new String[1];
        // With no upload token stored, the callback reports failure at once, before any looper
        // run, with the message checked here.
        MyApplication.getInstance().upPic("head", "/no/such.jpg", (ok, url, id, urls) -> result[0] = ok + " " + url);
        assertEquals("false 上传图片失败", result[0]);
        // The failed upload also requests a token, which the server answers and Storage then
        // holds.
        waitFor(() -> Storage.getQiniiuToken().startsWith("stand-in:"));
    }

    @Test
    public void anOpenedNotificationOpensTheCategoryTab() {
        // Sent by hand, addressed to the app's package and category, with the JSON extra a
        // notification-opened broadcast carries.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", "{\"id\":\"7\"}"));
        // The receiver runs when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The receiver asks MainActivity for page 1, and starting the activity with that intent
        // selects the category tab.
        assertEquals(1, opened.getIntExtra("pageTag", 0));
        assertTrue(start(MainActivity.class, opened).findViewById(R.id.tab_classify).isSelected());
    }

    @Test
    public void phoneNetworkAndVersion() {
        LoginActivity activity = start(LoginActivity.class);
        // Granted first, so the app starts the call intent directly.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        MyApplication.getInstance().appCallPhone("13800000000", activity);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000000", call.getDataString());

        assertTrue(MyApplication.getInstance().isNetworkConnected());
        // The version name and code as seen in these tests; ServicesTest.theSameVersionIsUpToDate
        // raises this code to 2.
        assertEquals("1.0", MyApplication.getInstance().getVersionName());
        assertEquals(1, MyApplication.getInstance().getVersionCode());
    }

    @Test
    public void eachListHelperLaysOutItsList() {
        LoginActivity activity = start(LoginActivity.class);
        // One RecyclerView is reused; each helper call replaces its layout manager, and each
        // assert reads the new one.
        RecyclerView list = new RecyclerView(activity);
        List<MainDataInfo.NavBean> items = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            items.add(new MainDataInfo.NavBean());
            items.get(i).setNavname("分类" + i);
        }
        AdapterMainButton adapter = new AdapterMainButton(items);
        RclViewHelp.initRcLmGrid(list, 3, adapter);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        RclViewHelp.initRcStaggeredGrid(list, 2, adapter);
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        RclViewHelp.initRcLmLevel(list, adapter);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        RclViewHelp.initRcLmVertical(list, adapter);
        assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());

        // The flow layout wraps items onto new lines, so with 12 items the last one sits below the
        // first.
        RclViewHelp.initRcLmGridWrap(list, adapter);
        assertTrue(list.getLayoutManager() instanceof FlowLayoutManager);
        // The list lays out its items only once it is attached and the looper has run.
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getChildAt(11).getTop() > list.getChildAt(0).getTop());

        SmartRefreshLayout refresh = new SmartRefreshLayout(activity);
        RecyclerView content = new RecyclerView(activity);
        refresh.addView(content);
        activity.setContentView(refresh);
        final List<Integer> types = new ArrayList<>();
        // The listener gets a type for each action; the record [0, 1] below means 0 for the
        // refresh, then 1 for load more.
        RclViewHelp.initRcLmVertical(content, refresh, adapter, types::add);
        refresh.autoRefresh();
        // Two seconds of looper time let the refresh run and call back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The refresh is finished before load more is started, so the two callbacks come one after
        // the other.
        refresh.finishRefresh(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("[0, 1]", types.toString());
    }
}
