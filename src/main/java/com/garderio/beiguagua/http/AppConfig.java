/*
 * Holds the server addresses the app calls and runs the app-version check. Every endpoint string
 * is the host prefix plus a path, built once when the class loads. Some web-page addresses end in
 * "=" so callers append a value. checkVersion(context, isDebug) takes one of two paths. In debug
 * it hands control to the update utility. Otherwise it sends a GET with the installed version
 * number, parses the "newversion" object from the reply, and shows an update dialog, a "latest
 * version" toast or an error toast.
 */
package com.garderio.beiguagua.http;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.garderio.beiguagua.entity.VersionInfo;
import com.garderio.beiguagua.updata.CretinAutoUpdateUtils;
import com.zds.base.Toast.ToastUtil;
import com.zds.base.json.FastJsonUtil;
import com.zds.base.upDated.interfaces.ForceExitCallBack;
import com.zds.base.upDated.model.UpdateEntity;
import com.zds.base.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {


    //主机地址

    public static final String  mainUrl = "https://app.store.example/";
    /**
     * Alias of mainUrl, so every endpoint below points at one host; changing mainUrl moves all of
     * them together.
     */
    public static final String  baseService = mainUrl;


    //协议  隐私政策
    public static final String PRIVACY_POLICY = mainUrl + "proStorage/public/bgg_agree/agree.html";
    public static final String USER_AGREEMENT = mainUrl + "proStorage/public/bgg_agree/agree_.html";


    //二维码
    public static final String QR = mainUrl;


    //接口

    //查询版本
    public static String checkVersion = mainUrl + "proStorage/public/fresh/index/user/appversion";


    //登录
    public static final String loginUrl = baseService + "proStorage/public/fresh/index/index/login";
    //注册
    public static final String registerUrl = baseService + "proStorage/public/fresh/index/index/register";
    //获取验证码
    public static final String getPhoneCodeUrl = baseService + "proStorage/public/fresh/index/index/verifycode";
    //忘记密码
    public static final String forgetPasswordUrl = baseService + "proStorage/public/fresh/index/index/resetpwd";

    //主页
    public static final String dataMainUrl = baseService + "proStorage/public/fresh/index/index/index";
    public static final String ImageMainUrl = "";

    //分类
    public static final String classifyUrl = baseService + "proStorage/public/fresh/index/category/index";

    //个人信息
    public static final String upUserInfo = baseService + "proStorage/public/fresh/index/user/profile";
    public static final String getUserInfo = baseService + "proStorage/public/fresh/index/user/memberinfo";
    /**
     * These shop pages share one query-string prefix and differ only in the trailing r= route.
     */
    public static final String allOrder = baseService + "app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=order";
    /**
     * Ends in "status=", so callers append the value, as in orderList + status.
     */
    public static final String orderList = baseService + "app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=order&status=";
    public static final String storeApplyr=baseService+"app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=merch.register";
    public static final String saleCoupon=baseService+"app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=sale.coupon.my";//优惠券
    public static final String share=baseService+"webapps/recommend.html?code=";//分享
    public static final String shopCarUrl = baseService + "app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=member.cart";
    public static final String commission = baseService + "app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=commission";
    public static final String tihuo = baseService + "app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=order.newindex";
    /**
     * seckill and goodsMore end in "ct=" and need a value appended by the caller.
     */
    public static final String seckill = baseService + "app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=seckill&ct=";
    public static final String collect = baseService + "app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=member.favorite";
    public static final String goodsMore = baseService + "app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=goods&ct=";
    public static final String aboutUrl = baseService + "proStorage/public/fresh/index/user/aboutus";
    public static final String feedback = baseService + "proStorage/public/fresh/index/user/feedback";
    public static final String setHomeLocation=baseService+"app/index.php?i=3&c=entry&m=ewei_shopv2&do=mobile&r=citysl";

    public static final String protocol=baseService+"proStorage/public/fresh/index/user/aboutregister";
    public static final String nomalquestioon=baseService+"proStorage/public/fresh/index/user/nomalquestioon";//常见问题
    //商品加入购物车
    public static final String addCar=baseService+"proStorage/public/fresh/index/user/add_cart";

    //城市列表
    public static final String getCityList = baseService + "proStorage/public/fresh/index/index/city";

    public static final String getQiniuToken  = baseService + "proStorage/public/fresh/index/index/getqiniutoken";


    public static final String qiniu  = "";


    //美洽客服
    public static final String meiqia  = "https://static.meiqia.com/dist/standalone.html?_=t&eid=YOUR_MEIQIA_EID&metadata=";

    //隐私政策
    public static final String privacyPolicy  = mainUrl + "PrivacyPolicy.html";

    //服务中心
    public static final String storeCenter  = mainUrl + "proStorage/public/dist/";



    /*
     * 版本检查
     */
    public static void checkVersion(final Context context, boolean isDebug) {
        // In debug the update utility does its own check; only its forced-exit callback does
        // anything here.
        if (isDebug) {
            CretinAutoUpdateUtils.getInstance(context).check(new ForceExitCallBack() {
                // Casts the context, so in debug the caller must pass an Activity or this throws
                // ClassCastException.
                @Override
                public void exit() {
                    ((Activity) context).finish();
                }

                @Override
                public void cancel() {

                }

                @Override
                public void isHaveVersion(boolean isHaveVersion) {

                }

            });
        } else {
            // Query parameters: the installed version number and a fixed platform value of 1.
            Map<String, Object> map = new HashMap<>();
            map.put("versions", SystemUtil.getAppVersionNumber());
            map.put("platform",1);


            // Here checkVersion is the URL field, not this method. The string is the loading text
            // shown while the request runs.
            ApiClient.requestNetGet(context, checkVersion, "正在检测...", map, new ResultListener() {
                @Override
                public void onSuccess(String data, String msg) {
                    // Reads the "newversion" member of the reply's data and maps it onto
                    // VersionInfo. A missing member or unparseable data leads to the null branch
                    // below.
                    final VersionInfo versionInfo = FastJsonUtil.getObject(FastJsonUtil.getString(data, "newversion"), VersionInfo.class);
                    // For example, server code 12 against installed 11 opens the dialog. Equal or
                    // lower codes, such as 11 against 11, show the "latest version" toast.
                    if (versionInfo != null) {
                        //版本号是否大于现在的版本号
                        if (versionInfo.getVersionCodes() > SystemUtil.getAppVersionNumber()) {

                            //提示更新数据
                            new AlertDialog.Builder(context)
                                    .setTitle("新版本" + versionInfo.getVersionNames())
                                    .setMessage(versionInfo.getUpdateLogs())
                                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            //设置需要更新的内容
                                            UpdateEntity updateEntity = new UpdateEntity();
                                            // Copies every server field into the update library's
                                            // entity, then starts the download or install flow
                                            // through the same utility used in debug.
                                            updateEntity.setVersionCode(versionInfo.getVersionCodes());
                                            updateEntity.setIsForceUpdate(versionInfo.getIsForceUpdates());
                                            updateEntity.setPreBaselineCode(versionInfo.getPreBaselineCodes());
                                            updateEntity.setVersionName(versionInfo.getVersionNames());
                                            updateEntity.setDownurl(versionInfo.getDownurls());
                                            updateEntity.setUpdateLog(versionInfo.getUpdateLogs());
                                            updateEntity.setSize(versionInfo.getApkSizes());
                                            updateEntity.setHasAffectCodes(versionInfo.getHasAffectCodess());
                                            CretinAutoUpdateUtils.getInstance(context).startUpdate(updateEntity);

                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();

                        } else {
                            ToastUtil.toast("当前已是最新版本");

                        }
                    } else {
                        // Reached when the reply has no usable version object, even though the
                        // request itself succeeded.
                        ToastUtil.toast("请求数据失败");
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // The error text from the client is shown to the user as it is.
                    ToastUtil.toast(errorMsg);
                }
            });

        }
    }


}
