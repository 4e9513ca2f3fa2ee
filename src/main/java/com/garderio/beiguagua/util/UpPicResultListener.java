/*
 * Callback delivering a success flag, URL, resource id and URL list.
 */
package com.garderio.beiguagua.util;

import java.util.List;

public interface UpPicResultListener {
    void onResult(boolean isSuccess, String url,String resourceId,List<String> urlList);
}
