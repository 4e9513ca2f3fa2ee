/*
 * Shows the page whose address arrives in the url extra, in a WebView with JavaScript and DOM
 * storage turned on. getBundleExtras stores the address and initLogic uses it, so that call order
 * must hold. initLogic sets the session cookie for the address with MyApplication.setCook and then
 * loads the page.
 */
package com.garderio.beiguagua.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garderio.beiguagua.R;
import com.garderio.beiguagua.base.BaseActivity;
import com.garderio.beiguagua.base.MyApplication;
import com.zds.base.entity.EventCenter;

/**
 * A shop page, opened with the user's session cookie; the toolbar shows the page's title and back
 * goes back in the page history before it closes the screen.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;

    private String url;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initLogic() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A WebViewClient makes link navigation load inside this view instead of being handed to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each title received replaces the screen title, so the toolbar follows the
                // current page.
                setTitle(title);
            }
        });
        // The cookie is set before loadUrl so the first request already carries it.
        MyApplication.getInstance().setCook(url);
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the superclass tears down the activity.
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // initLogic later loads this value; a null extras bundle would fail on this call.
        url = extras.getString("url");
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
