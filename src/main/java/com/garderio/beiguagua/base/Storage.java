/*
 * Keeps the app's small persistent values as strings in preferences through Preference, each under
 * its own fixed key, and reads them back with empty-string defaults. Setters skip null or empty
 * input, so a stored value is blanked only by ClearUserInfo, which writes empty strings for the
 * login key and the user record. The user record is serialized to a string, encrypted and then
 * stored, and reading reverses those steps. The city list is kept as JSON. saveToken and
 * saveLoginUser write the same key, so whichever ran last is what both getToken and getLoginUser
 * return.
 */
package com.garderio.beiguagua.base;

import com.garderio.beiguagua.entity.UserInfo;
import com.garderio.beiguagua.util.AESCipher;
import com.garderio.beiguagua.util.SerializableUtil;
import com.zds.base.citySelect.City;
import com.zds.base.json.FastJsonUtil;
import com.zds.base.util.Preference;
import com.zds.base.util.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 登录管理
 */

public class Storage {
    //存储标识主键
    private static final String STORE_LOGIN_NAME = "login_name";
    //缓存用户信息主键
    private static final String STORE_SAVE_USER = "save_user";
    //缓存城市信息主键
    private static final String STORE_SAVE_CITY = "city_name";
    //缓存城市信息主键
    private static final String STORE_SAVE_LOCATION = "select_city";
    //缓存七牛Token主键
    private static final String STORE_QINIU_TOKEN = "qiniu_token";
    //缓存城市集合主键
    private static final String STORE_CITY_LIST = "city_list";

    /**
     * 缓存Token
     */
    public static void saveToken(String token) {
        // Null or empty tokens are ignored rather than stored, so any earlier token survives;
        // ClearUserInfo is the way to blank it.
        if (token == null || token.equals(""))
            return;
        Preference.saveStringPreferences(Utils.getContext(), STORE_LOGIN_NAME, token);
    }

    /**
     * 获取缓存Token
     */
    public static String getToken() {
        // Returns "" when no token has been saved or after ClearUserInfo.
        return Preference.getStringPreferences(Utils.getContext(), STORE_LOGIN_NAME, "");
    }

    /**
     * 清空用户信息
     */
    public static void ClearUserInfo() {
        // Both keys are set to "" rather than removed; the getters treat "" as absent, and
        // GetUserInfo returns null for it.
        Preference.saveStringPreferences(Utils.getContext(), STORE_LOGIN_NAME, "");
        Preference.saveStringPreferences(Utils.getContext(), STORE_SAVE_USER, "");
    }

    /**
     * 缓存用户信息
     */
    public static void saveUsersInfo(UserInfo info) {
        try {
            // The object is serialized to a string first and then encrypted; GetUserInfo undoes
            // these steps in reverse order.
            String info_str=SerializableUtil.obj2Str(info);
            try {
                info_str= AESCipher.encrypt(info_str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Preference.saveStringPreferences(Utils.getContext(), STORE_SAVE_USER, info_str);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    public static UserInfo GetUserInfo() {
        try {
            String info_str=Preference.getStringPreferences(Utils.getContext(), STORE_SAVE_USER, "");
            // Nothing saved, or cleared by ClearUserInfo: return null before any decryption is
            // tried.
            if (info_str.equals(""))
                return null;
            try {
                info_str=AESCipher.decrypt(info_str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The cast assumes the stored string was written by saveUsersInfo from a UserInfo.
            return (UserInfo) SerializableUtil.str2Obj(info_str);
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions, so callers see null both for no user
        // and for an unreadable record.
        return null;
    }

    /**
     * 缓存标识
     */
    public static void saveLoginUser(String loginUser) {
        // Writes STORE_LOGIN_NAME, the same key as saveToken, so it replaces any saved token.
        if (loginUser == null || loginUser.equals(""))
            return;
        Preference.saveStringPreferences(Utils.getContext(), STORE_LOGIN_NAME, loginUser);
    }

    /**
     * 获取标识
     */
    public static String getLoginUser() {
        return Preference.getStringPreferences(Utils.getContext(), STORE_LOGIN_NAME, "");
    }

    /**
     * 缓存城市
     */
    public static void saveLocation(String location) {
        // Stored under "select_city", a key separate from saveCity's "city_name"; the two values
        // are independent.
        if (location == null || location.equals(""))
            return;
        Preference.saveStringPreferences(Utils.getContext(), STORE_SAVE_LOCATION, location);
    }

    /**
     * 缓存城市
     */
    public static void saveCity(String city) {
        if (city == null || city.equals(""))
            return;
        Preference.saveStringPreferences(Utils.getContext(), STORE_SAVE_CITY, city);
    }

    /**
     * 获取城市
     */
    public static String getCity() {
        // Both reads fall back to "", so the result is the stored city or "" when none was saved.
        if (Preference.getStringPreferences(Utils.getContext(), STORE_SAVE_CITY, "").equals("")){
            return "";
        }else{
            return Preference.getStringPreferences(Utils.getContext(), STORE_SAVE_CITY, "");
        }
    }

    /**
     * 获取城市
     */
    public static String getLocation() {
        // ClassifyFragment sends this value as its ct parameter, so "" here yields an empty ct.
        if (Preference.getStringPreferences(Utils.getContext(), STORE_SAVE_LOCATION, "").equals("")){
            return "";
        }else{
            return Preference.getStringPreferences(Utils.getContext(), STORE_SAVE_LOCATION, "");
        }
    }

    /**
     * 缓存城市集合
     */
    public static void saveLocationList(List<City> cities){
        // A null list is ignored; an empty list is still written.
        if (cities==null)
            return;
        Preference.saveStringPreferences(Utils.getContext(), STORE_CITY_LIST, FastJsonUtil.toJSONString(cities));
    }

    /**
     * 获取城市集合
     */
    public static List<City> getLocationList() {
        // Always returns a new mutable list, which is empty when nothing was saved or when getList
        // yields null for the stored text.
        List<City> locations=new ArrayList<>();
        List<City> cities=FastJsonUtil.getList(Preference.getStringPreferences(Utils.getContext(), STORE_CITY_LIST, ""),City.class);
        if (cities!=null)
            locations.addAll(cities);
        return locations;
    }

    /**
     * 缓存七牛Token
     */
    public static void saveQiniuToken(String token) {
        // Null or empty input leaves the previous value in place.
        if (token == null || token.equals(""))
            return;
        Preference.saveStringPreferences(Utils.getContext(), STORE_QINIU_TOKEN, token);
    }

    /**
     * 获取七牛Token
     */
    public static String getQiniiuToken() {
        return Preference.getStringPreferences(Utils.getContext(), STORE_QINIU_TOKEN, "");
    }
}
