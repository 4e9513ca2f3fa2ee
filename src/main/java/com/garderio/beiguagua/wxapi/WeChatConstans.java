/*
 * Holds the WeChat app ID that AppRegister registers on each broadcast.
 */
package com.garderio.beiguagua.wxapi;

/**
 * 微信平台配置
 */

public class WeChatConstans {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
