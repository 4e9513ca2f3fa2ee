package com.garderio.jurisdiction.interfaces;

/**
 * @Discription 通用回调
 */
public interface OnCallBackListener<T> {


    /**
     * 回调监听
     *
     * @param o
     */
    void callBack(T o);

    /**
     * Besides the generic callBack, implementers must handle a URL jump request and a request to
     * leave the app.
     */
    void jump(String url);

    void outApp();
}
