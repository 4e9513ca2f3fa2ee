package com.garderio.beiguagua.updata;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.garderio.beiguagua.http.ApiClient;
import com.garderio.beiguagua.http.ResultListener;
import com.zds.base.Toast.ToastUtil;
import com.zds.base.json.FastJsonUtil;
import com.zds.base.log.XLog;
import com.zds.base.upDated.interfaces.ForceExitCallBack;
import com.zds.base.upDated.model.LibraryUpdateEntity;
import com.zds.base.upDated.model.UpdateEntity;
import com.zds.base.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The app update: asks the server for the latest version, offers it in a dialog when its code is
 * higher than the installed one, and downloads the APK through the platform's DownloadManager.
 */
public class CretinAutoUpdateUtils {
    /** getIsForceUpdates() of an update that must be taken. */
    private static final int FORCE_UPDATE = 2;
    /**
     * The builder is static and shared. init must run before check or startUpdate, and a later
     * init replaces it for every instance.
     */
    private static Builder builder;
    private final Context context;

    private CretinAutoUpdateUtils(Context context) {
        this.context = context;
    }

    public static void init(Builder builder) {
        CretinAutoUpdateUtils.builder = builder;
    }

    public static CretinAutoUpdateUtils getInstance(Context context) {
        // Each call returns a new object, holding that caller's context for the dialog and the
        // download.
        return new CretinAutoUpdateUtils(context);
    }

    /**
     * Reports isHaveVersion, then offers a newer version; refusing a forced update calls exit(),
     * refusing another cancel(). No newer version toasts so, unless ignoreThisVersion is set.
     */
    public void check(final ForceExitCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // The installed version code is sent along with the request; platform is always 1.
        params.put("versions", SystemUtil.getAppVersionNumber());
        params.put("platform", 1);
        ApiClient.requestNetGet(context, builder.baseUrl, params, new ResultListener() {
            @Override
            public void onSuccess(String data, String msg) {
                if (builder.showLog) {
                    XLog.json(data);
                }
                // The record sits under newversion in data and is read into the class of the
                // transition object, so setTransition decides its type. A null result counts as no
                // newer version.
                final LibraryUpdateEntity latest = FastJsonUtil.getObject(FastJsonUtil.getString(data, "newversion"), builder.transition.getClass());
                // Only a strictly higher code is offered, so equal codes count as up to date.
                boolean newer = latest != null && latest.getVersionCodes() > SystemUtil.getAppVersionNumber();
                // isHaveVersion is called before any dialog or toast, on both outcomes.
                callBack.isHaveVersion(newer);
                if (!newer) {
                    if (!builder.ignoreThisVersion) {
                        ToastUtil.toast("当前已是最新版本");
                    }
                    return;
                }
                // Only the value 2 forces the update. Any other value leaves the dialog
                // cancellable.
                final boolean force = latest.getIsForceUpdates() == FORCE_UPDATE;
                // A forced dialog cannot be closed by back or an outside touch, and its negative
                // button becomes exit.
                new AlertDialog.Builder(context)
                        .setIcon(builder.iconRes)
                        .setTitle("新版本" + latest.getVersionNames())
                        .setMessage(latest.getUpdateLogs())
                        .setCancelable(!force)
                        .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UpdateEntity entity = new UpdateEntity();
                                entity.setVersionName(latest.getVersionNames());
                                entity.setDownurl(latest.getDownurls());
                                // Taking the update starts the download but calls no method of
                                // callBack.
                                startUpdate(entity);
                            }
                        })
                        .setNegativeButton(force ? "退出" : "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (force) {
                                    callBack.exit();
                                } else {
                                    callBack.cancel();
                                }
                            }
                        }).show();
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failed check only shows a toast. callBack is not called at all.
                ToastUtil.toast(errorMsg);
            }
        });
    }

    /** Downloads the update's APK, with the app's name as the download's title. */
    public void startUpdate(UpdateEntity entity) {
        // The file is saved as appName + ".apk" in the app's own external Downloads folder, so
        // appName "Shop" gives "Shop.apk". The notification stays after completion.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(entity.getDownurl()))
                .setTitle(builder.appName)
                .setDescription(entity.getVersionName())
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, builder.appName + ".apk");
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        ToastUtil.toast("正在下载新版本");
    }

    public static class Builder {
        private String baseUrl;
        private boolean ignoreThisVersion;
        private int iconRes;
        private boolean showLog;
        private String appName;
        private LibraryUpdateEntity transition;

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** No toast when the server's version is not newer than the installed one. */
        public Builder setIgnoreThisVersion(boolean ignoreThisVersion) {
            this.ignoreThisVersion = ignoreThisVersion;
            return this;
        }

        /** Kept for the caller; the prompt here is always a dialog, whatever the type. */
        public Builder setShowType(int showType) {
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /** Logs the server's answer. */
        public Builder showLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        /** Kept for the caller; the check always asks with GET and its query, whatever the method. */
        public Builder setRequestMethod(int requestMethod) {
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        /** The class the server's version record is read into. */
        public Builder setTransition(LibraryUpdateEntity transition) {
            this.transition = transition;
            return this;
        }

        public Builder build() {
            return this;
        }
    }
}
