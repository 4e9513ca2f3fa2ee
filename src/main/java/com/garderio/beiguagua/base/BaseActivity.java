/*
 * Gives every screen a fixed start-up order: the intent's extras are read, the subclass sets its
 * layout, and the screen joins EventBus. After creation, the status-bar spacer is sized, the back
 * view is wired and initLogic runs. Registering in onCreate and unregistering in onDestroy pair
 * up, so events arrive on the main thread only between them. Helpers for titles, toasts, starting
 * screens and hiding the keyboard are shared by all screens.
 */
package com.garderio.beiguagua.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.garderio.beiguagua.R;
import com.zds.base.Toast.ToastUtil;
import com.zds.base.entity.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens. Subclasses set their layout in initContentView and bind their views
 * right after super.onCreate; initLogic runs once that is done, in onPostCreate. Every EventBus
 * event reaches onEventComing while the screen exists.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Extras are handed over before initContentView, so the layout step can already use what
        // getBundleExtras kept; with no extras it is not called at all.
        if (getIntent().getExtras() != null) {
            getBundleExtras(getIntent().getExtras());
        }
        initContentView(savedInstanceState);
        // EventBus rejects a class with no @Subscribe method, which onEventBus supplies here for
        // every subclass.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Both views are optional: a layout without bar or ll_back simply skips that step.
        View bar = findViewById(R.id.bar);
        if (bar != null) {
            fitStatusBar(bar);
        }
        View back = findViewById(R.id.ll_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        initLogic();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a screen that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventCenter eventCenter) {
        onEventComing(eventCenter);
    }

    protected abstract void initContentView(Bundle savedInstanceState);

    protected abstract void initLogic();

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract void onEventComing(EventCenter eventCenter);

    /** Sizes the view "bar" to the status bar, which the theme draws the screens under. */
    static void fitStatusBar(View bar) {
        // The platform's status_bar_height dimen is looked up by name; when it isn't found the id
        // is 0 and the bar collapses to height 0.
        int id = bar.getResources().getIdentifier("status_bar_height", "dimen", "android");
        bar.getLayoutParams().height = id > 0 ? bar.getResources().getDimensionPixelSize(id) : 0;
        bar.requestLayout();
    }

    /** Shows the title in the toolbar. */
    public void setTitle(String title) {
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    protected void startActivity(Class<?> cls) {
        // Starts the given screen with a plain intent carrying no extras.
        startActivity(new Intent(this, cls));
    }

    protected void toast(String msg) {
        ToastUtil.toast(msg);
    }

    protected void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
