/*
 * Runs each tab through the fragment lifecycle. The context is kept on attach, arguments are read
 * on create, and once the view exists the tab joins EventBus and initLogic runs. When the view
 * goes, the tab leaves EventBus and closes any loading dialog. At most one loading dialog is open
 * at a time, held in loading.
 */
package com.garderio.beiguagua.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garderio.beiguagua.R;
import com.zds.base.Toast.ToastUtil;
import com.zds.base.entity.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's tabs. Subclasses inflate and bind their view in onCreateView; initLogic runs
 * once that is done. Every EventBus event reaches onEventComing while the view exists.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    private ProgressDialog loading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set at attach, before onCreate, so every later step can use it.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getBundleExtras(getArguments());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration follows the view, not the fragment: a tab whose view is destroyed receives
        // no events until its view is made again.
        EventBus.getDefault().register(this);
        initLogic();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Closing the dialog together with the view keeps it from outliving the tab.
        dismissLoading();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventCenter eventCenter) {
        onEventComing(eventCenter);
    }

    protected abstract void initLogic();

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract void onEventComing(EventCenter eventCenter);

    /** Sizes the view "bar" to the status bar, which the tab draws under. */
    protected void initBar() {
        // Works only while getView() returns the tab's view, between onViewCreated and
        // onDestroyView.
        BaseActivity.fitStatusBar(getView().findViewById(R.id.bar));
    }

    protected void toast(String msg) {
        ToastUtil.toast(msg);
    }

    protected void showLoading(String msg) {
        // Closing any previous dialog first means repeated calls never stack dialogs.
        dismissLoading();
        loading = ProgressDialog.show(mContext, null, msg);
    }

    protected void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next call starts fresh.
        loading = null;
    }
}
