/*
 * Holds shared string constants for the app: response code values that mark success or error, the
 * name of the preference store, the preference keys used for the city cache, the chosen and
 * located city, login and user data and the Qiniu upload token, plus a service phone number.
 */
package com.garderio.beiguagua.base;

/**
 * 常量类.
 */

public class Constant {
    /**
     * 请求成功.
     */
    public static final String CODESUCCESS = "1";
    /**
     * A second success code value kept next to CODESUCCESS, while CODEERROR holds the value for a
     * failed request.
     */
    public static final String CODESUCCESS2 = "10000";
    public static final String CODEERROR = "0";

    public static final String SP_NAME = "beiguagua";
    /**
     * 城市缓存.
     */
    public static final String CITYLIST = "city_list";
    /**
     * 选择的城市.
     */
    public static final String SELECT_CITY = "select_city";
    /**
     * 定位的城市.
     */
    public static final String CITY_NAME = "city_name";
    /**
     * 保存token.
     */
    public static final String TOKEN = "login_name";
    /**
     * Holds the same key string as TOKEN, so both constants read and write the same stored entry.
     */
    public static final String LOGIN_NAME = "login_name";
    public static final String SAVE_USER = "save_user";
    /**
     * 七牛token.
     */
    public static final String QINIU_TOKEN = "qiniu_token";
    public static final String servicePhone = "13800000000";
}
