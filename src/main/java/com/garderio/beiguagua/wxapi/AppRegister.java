/*
 * On every broadcast it receives, registers the WeChatConstans app ID with the WeChat Open SDK
 * through a newly created API object.
 */
package com.garderio.beiguagua.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信开放平台SdkAppID注册类
 */
public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WXAPIFactory.createWXAPI(context, null).registerApp(WeChatConstans.APP_ID);
    }
}
