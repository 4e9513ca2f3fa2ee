/*
 * Gets one location fix, with an address, from the AMap client and sends a successful fix to the
 * caller's Handler as msg.obj. A single process-wide instance owns one client. Each startLocation
 * call sets a new listener and starts the client. On the first callback the listener forwards or
 * logs the result, then unregisters itself and stops the client.
 */
package com.garderio.beiguagua.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zds.base.log.XLog;

/**
 * One-shot location through the AMap client; a located fix goes to the handler as msg.obj.
 */
public class SelfMapUtils {
    private static SelfMapUtils instance;
    private final AMapLocationClient client;

    private SelfMapUtils(Context context) {
        // The application context keeps the singleton from holding on to an Activity.
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
    }

    /**
     * Synchronized so that two first calls cannot build two clients. Later calls ignore their
     * context argument.
     */
    public static synchronized SelfMapUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SelfMapUtils(context);
        }
        return instance;
    }

    public void startLocation(final Handler handler) {
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Error code 0 counts as success. A failure never reaches the handler; it is only
                // logged.
                if (location != null && location.getErrorCode() == 0) {
                    Message msg = handler.obtainMessage();
                    msg.obj = location;
                    handler.sendMessage(msg);
                } else {
                    XLog.e("SelfMapUtils", "location failed: " + (location == null ? "no fix" : location.getErrorCode() + " " + location.getErrorInfo()));
                }
                // This runs on success and on failure, so each listener handles one callback at
                // most.
                client.unRegisterLocationListener(this);
                client.stopLocation();
            }
        });
        XLog.d("SelfMapUtils", "starting AMap location");
        client.startLocation();
    }
}
