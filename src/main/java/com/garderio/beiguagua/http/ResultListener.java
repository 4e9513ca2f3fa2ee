/*
 * Callback base for requests: success with data and message, or failure.
 */
package com.garderio.beiguagua.http;

public abstract class ResultListener {
    public void onFinsh(){

    }

    public abstract void onSuccess(String data, String msg);


    public abstract void onFailure(String errorMsg);
}
