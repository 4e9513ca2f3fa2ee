/*
 * Application subclass that sets up process-wide libraries at start and gives the rest of the app
 * shared helpers through a static instance. onCreate stores the static context and instance, runs
 * init to set up image compression, default refresh header and footer, update checking, utilities,
 * the Qiniu UploadManager and crash reporting, and then starts push. User state lives in Storage:
 * getUserInfo never returns null, login checks look only at the token, and uPUserInfo merges a
 * fresh profile with the saved credentials. Picture upload compresses with Tiny and then puts the
 * file through the shared UploadManager, which needs a Qiniu token that getFileToken fetches and
 * saves first.
 */
package com.garderio.beiguagua.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import cn.jpush.android.api.JPushInterface;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.garderio.beiguagua.R;
import com.garderio.beiguagua.activity.LoginActivity;
import com.garderio.beiguagua.entity.UserInfo;
import com.garderio.beiguagua.entity.VersionInfo;
import com.garderio.beiguagua.http.ApiClient;
import com.garderio.beiguagua.http.AppConfig;
import com.garderio.beiguagua.http.ResultListener;
import com.garderio.beiguagua.updata.CretinAutoUpdateUtils;
import com.garderio.beiguagua.util.UpPicResultListener;
import com.garderio.beiguagua.view.dialog.CommonDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zds.base.Toast.ToastUtil;
import com.zds.base.base.SelfAppContext;
import com.zds.base.entity.EventCenter;
import com.zds.base.json.FastJsonUtil;
import com.zds.base.log.XLog;
import com.zds.base.util.Preference;
import com.zds.base.util.StringUtil;
import com.zds.base.util.Utils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * MyApplication.
 */

public class MyApplication extends SelfAppContext {
    /**
     * 全局上下文.
     */
    public static Context applicationContext;
    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static MyApplication instance;
    private IWXAPI mIWXAPI;
    private UploadManager uploadManager;
    private CommonDialog commonDialog;

    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();
        // Both statics are set before init runs, so anything reached from init that calls
        // getInstance or reads applicationContext already sees this object.
        applicationContext = this;
        instance = this;
        init();
        //极光初始化
        JPushInterface.init(this);
    }

    /**
     * Each call builds a new IWXAPI, replaces the stored handle and registers the app id again, so
     * callers should keep the returned handle rather than call this repeatedly.
     */
    public IWXAPI registerWx() {
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // 将应用的appId注册到微信
        mIWXAPI.registerApp("YOUR_WX_APP_ID");
        return mIWXAPI;
    }

    /**
     * 初始化
     */
    private void init() {
        // Tiny has to be set up here before upPic compresses anything, and uploadManager is only
        // created at the end of this method, so getUpM returns null before onCreate.
        Tiny.getInstance().init(this);
        setRefush();
        setUpDataApp();
        Utils.init(this);
        uploadManager = new UploadManager(new Configuration.Builder().build());
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    /**
     * 返回全局变量instance.
     *
     * @return MyApplication
     */
    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * attachBaseContext runs before onCreate, so installing MultiDex here lets classes from
     * secondary dex files load during the rest of startup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * 获取versionName.
     *
     * @return versionName
     */
    public String getVersionName() {
        return getPackageInfo().versionName;
    }

    /**
     * 获取versionCode.
     *
     * @return versionCode
     */
    public int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    /**
     * 获取PackageInfo.
     *
     * @return PackageInfo
     */
    public PackageInfo getPackageInfo() {
        // Looks up this package's own info with no extra flags.
        PackageInfo pi = null;

        try {
            PackageManager pm = getPackageManager();
            pi = pm.getPackageInfo(this.getPackageName(),
                    0);

            return pi;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }

        // Reached only when the lookup threw, so pi is still null and an empty PackageInfo comes
        // back; getVersionName then gives null and getVersionCode gives 0 instead of throwing.
        return pi == null ? new PackageInfo() : pi;
    }

    /**
     * 返回是否有网络.
     *
     * @return boolean
     */
    public boolean isNetworkConnected() {
        // getActiveNetworkInfo returns null when there is no default network, which yields false;
        // a network that is still connecting counts as connected.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = manager.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * 返回用户信息.
     *
     * @return UserInfo
     */
    public UserInfo getUserInfo() {
        // Falls back to a new, empty UserInfo so callers such as getToken and checkUser can chain
        // getters without a null check.
        UserInfo user = Storage.GetUserInfo();
        if (user != null) {
            return user;
        } else {
            return new UserInfo();
        }
    }

    /**
     * 返回用token.
     *
     * @return String
     */
    public String getToken() {
        return getUserInfo().getToken();
    }

    /**
     * 设置分享对话框.
     *
     * @param context         Context
     * @param onClickListener OnClickListen
     */
    public void shareDialog(Context context, View.OnClickListener onClickListener) {
        // Any dialog still showing is dismissed before the field is replaced, so only the newest
        // share dialog is left open.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        commonDialog = new CommonDialog.Builder(context).setView(R.layout.share_dialog).fromBottom().fullWidth()
                .loadAniamtion().setOnClickListener(R.id.wx_chat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The two share buttons forward the click to the caller's listener and
                        // then close the dialog; the cancel button below only closes it.
                        onClickListener.onClick(v);
                        if (commonDialog != null && commonDialog.isShowing()) {
                            commonDialog.dismiss();
                        }
                    }
                }).setOnClickListener(R.id.wx_qun, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onClick(v);
                        if (commonDialog != null && commonDialog.isShowing()) {
                            commonDialog.dismiss();
                        }
                    }
                }).setOnClickListener(R.id.tv_cell, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonDialog != null && commonDialog.isShowing()) {
                            commonDialog.dismiss();
                        }
                    }
                }).create();
        commonDialog.show();
    }

    public void saveUserInfo(UserInfo userInfo) {
        //保存用户基本信息
        if (userInfo != null) {
            Storage.saveUsersInfo(userInfo);
        }

    }

    /**
     * 获取个人信息
     */
    public void UpUserInfo() {
        // Sends the stored "val" credential; on success the parsed profile is merged through
        // uPUserInfo and an EventCenter with code 3 is posted on EventBus, and on failure the
        // server message is shown as a toast.
        Map<String, Object> map = new HashMap<>();
        map.put("val", MyApplication.getInstance().getUserInfo().getValue());
        ApiClient.requestNetGet(this, "https://app.example/proStorage/public/fresh/index/user/memberinfo", map, new ResultListener() {
            @Override
            public void onSuccess(String str, String msg) {
                XLog.json(str);
                if (str != null) {
                    UserInfo info = FastJsonUtil.getObject(str, UserInfo.class);
                    if (info != null) {
                        uPUserInfo(info);
                        EventBus.getDefault().post(new EventCenter<UserInfo>(3));
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toast(msg);
            }
        });
    }

    /**
     * 刷新用户信息
     */
    public void uPUserInfo(UserInfo newInfo) {
        // Keeps the stored key, token and value over whatever the new object holds, so refreshing
        // the profile does not drop the login session; a null argument saves nothing.
        if (newInfo != null) {
            UserInfo oldInfo = MyApplication.getInstance().getUserInfo();
            newInfo.setKey(oldInfo.getKey());
            newInfo.setToken(oldInfo.getToken());
            newInfo.setValue(oldInfo.getValue());
            Storage.saveUsersInfo(newInfo);
        }
    }

    /**
     * 检查是否已登录
     */
    public boolean checkUser() {
        // Logged in means only that the stored token is non-empty.
        return !StringUtil.isEmpty(MyApplication.getInstance().getUserInfo().getToken());
    }

    /**
     * 拨打电话
     */
    public void appCallPhone(String phone, final Activity context) {
        // ACTION_CALL dials at once, so the intent is started only after CALL_PHONE is granted; a
        // denial shows a toast and nothing is dialed.
        PermissionsUtil.requestPermission(context, new PermissionListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                context.startActivity(intent);
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                ToastUtil.toast("请打开手机拨号权限");

            }
        }, Manifest.permission.CALL_PHONE);

    }

    /**
     * webview 设置cook
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setCook(String url) {
        // With a logged-in user the cookie is "key=value;path=/" for the given url, e.g. key "sid"
        // and value "abc" give "sid=abc;path=/"; without one, every cookie is removed
        // asynchronously. Exceptions are caught and discarded.
        try {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(getApplicationContext());
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (checkUser()) {
                cookieManager.setCookie(url, getUserInfo().getKey() + "=" + getUserInfo().getValue() + ";path=/");
            } else {
                try {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                            @Override
                            public void onReceiveValue(final Boolean value) {

                            }
                        });
                    }

                } catch (final Exception ignored) {}
            }
            // flush writes the cookie changes to persistent storage so a WebView loaded next sees
            // them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            }

        } catch (Exception e) {}


    }

    /**
     * 检查用户 如果未登录 跳转登录页面
     *
     * @param mContext Context
     * @return boolean
     */
    public boolean checkUserToLogin(Context mContext) {
        // Starts the login screen from the application context rather than mContext, which is why
        // FLAG_ACTIVITY_NEW_TASK is set; the false result tells the caller to stop its action.
        if (StringUtil.isEmpty(MyApplication.getInstance().getUserInfo().getToken())) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return false;
        } else {
            return true;
        }
    }

    public void cleanUserInfo() {
        Storage.ClearUserInfo();
    }

    /**
     * 升级
     */
    private void setUpDataApp() {
        // Registers the update checker with the URL from AppConfig.checkVersion, the launcher icon
        // and app name for its notification, and a VersionInfo that turns the server response into
        // version data.
        CretinAutoUpdateUtils.init(new CretinAutoUpdateUtils.Builder()
                //设置请求更新的URL
                .setBaseUrl(AppConfig.checkVersion)
                //当版本号小于等于本地的时候是否忽略此版本号
                .setIgnoreThisVersion(true)
                //Dialog 和 通知栏提示定制化窗口的类型
                .setShowType(3)
                .setIconRes(R.mipmap.ic_launcher)
                .showLog(true)
                //设置  请求版本更新的 请求方式
                .setRequestMethod(3)
                //设置APP的名字 用于显示通知栏标题
                .setAppName(getResources().getString(R.string.app_name))
                //开发者定制化版本更新的接口返回的数据
                .setTransition(new VersionInfo())
                //建造者模式创建自动更新类
                .build());
    }

    /**
     * RefreshFooter
     */
    private void setRefush() {
        // Sets global default creators, so each SmartRefreshLayout built after this without its
        // own header or footer gets these, themed from the app colors.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public
            @NonNull
            RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                ClassicsHeader classicsHeader = new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Scale);//指定为经典Header
                classicsHeader.setPrimaryColors(ContextCompat.getColor(context, R.color.colorPrimaryDark), ContextCompat.getColor(context, R.color.white));
                return classicsHeader;
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public
            @NonNull
            RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Lets load-more trigger even when the list does not fill the screen.
                layout.setEnableLoadmoreWhenContentNotFull(true);
                //指定为经典Footer
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                classicsFooter.setBackgroundResource(android.R.color.white);
                classicsFooter.setSpinnerStyle(SpinnerStyle.Scale);
                return classicsFooter;
            }
        });
    }

    public UploadManager getUpM() {
        return uploadManager;
    }

    /**
     * upPic.
     */
    public void upPic(String filePath, final String key, final String fileToken, final UpCompletionHandler upCompletionHandler) {
        // Compresses the image to a file first and uploads the compressed output under the given
        // key. When compression fails or the put throws, the handler still receives complete with
        // null info, so callers see every failure through the same callback.
        Tiny.getInstance().source(filePath).asFile().compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                try {
                    if (isSuccess) {
                        getUpM().put(outfile, key, fileToken, upCompletionHandler, null);
                    } else {
                        upCompletionHandler.complete(key, null, null);
                    }
                } catch (Exception e) {
                    upCompletionHandler.complete(key, null, null);
                    return;
                }
            }
        });
    }

    /**
     * upPic.
     */
    public void upPic(final String key, String filePath, final UpPicResultListener upPicResultListener) {
        // Without a saved Qiniu token the call fails at once and starts an asynchronous token
        // fetch; this upload is not retried, but a later call can succeed once the token is saved.
        if (StringUtil.isEmpty(Storage.getQiniiuToken())) {
            upPicResultListener.onResult(false, "上传图片失败", null, null);
            getFileToken();
            return;
        }
        getInstance().upPic(filePath, key, Storage.getQiniiuToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // On success the key the server echoes in the response JSON goes to the listener;
                // a missing key reports a parse failure.
                if (info != null && info.isOK()) {
                    try {
                        String keys = res.getString("key");
                        upPicResultListener.onResult(true, "成功", keys, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        upPicResultListener.onResult(false, "解析数据失败", null, null);
                    }
                } else {
                    upPicResultListener.onResult(false, "图片上传失败请重试", null, null);
                }
            }
        });
    }

    public void getFileToken() {
        // Saves the response data as the Qiniu token, and a failed request changes nothing.
        ApiClient.requestNetGet(this, "https://app.example/proStorage/public/fresh/index/index/getqiniutoken", "", new HashMap<String, Object>(), new ResultListener() {
            @Override
            public void onSuccess(String data, String msg) {
                Storage.saveQiniuToken(data);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    ///////七牛上传相关///////////////////////////
    public static void saveQiniuToken(String token) {
        // Null or empty tokens are ignored, so an earlier saved token is kept.
        if (token == null || token.equals("")) {
            return;
        }
        Preference.saveStringPreferences(Utils.getContext(), Constant.QINIU_TOKEN, token);
    }

    public static String getQiniiuToken() {
        return Preference.getStringPreferences(Utils.getContext(), Constant.QINIU_TOKEN, "");
    }

    /**
     * Uploads the file as it is, without the Tiny compression step, using a token supplied by the
     * caller.
     */
    public void upVideo(String currentVideo, String fileName, String token, UpCompletionHandler handler) {
        getUpM().put(currentVideo, fileName, token, handler, null);
    }
}
