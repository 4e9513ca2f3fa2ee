/*
 * Hosts two tab fragments in fl_content and switches between them by showing one and hiding the
 * other. The cart tab and the password tab each open another screen, but only after the login
 * check passes. initLogic reuses any fragments the fragment manager already holds under the TAGS
 * names, or adds new ones, and then picks the tab from the pageTag extra. It also shows the
 * consent dialog when consent is not recorded. onNewIntent and event code 5 reselect a tab, and
 * event code 4 updates the cart badge.
 */
package com.garderio.beiguagua.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garderio.beiguagua.R;
import com.garderio.beiguagua.base.BaseActivity;
import com.garderio.beiguagua.base.MyApplication;
import com.garderio.beiguagua.fragment.ClassifyFragment;
import com.garderio.beiguagua.fragment.HomeFragment;
import com.garderio.beiguagua.http.AppConfig;
import com.garderio.jurisdiction.dialog.JurisdictionDialog;
import com.garderio.jurisdiction.interfaces.OnCallBackListener;
import com.garderio.jurisdiction.utils.Constant;
import com.zds.base.entity.EventCenter;

/**
 * The start screen: the home and category tabs, the cart tab that opens the cart page and the
 * change-password tab (both ask to log in first). The pageTag extra (0 home, 1 category) selects a
 * tab; the consent dialog shows until it is agreed.
 */
public class MainActivity extends BaseActivity {
    /**
     * TAGS[i] is the tag of fragments[i]. selectTab relies on there being exactly two entries, so
     * that 1 - index names the other one.
     */
    private static final String[] TAGS = {"home", "classify"};

    @BindView(R.id.tab_home)
    TextView tabHome;
    @BindView(R.id.tab_classify)
    TextView tabClassify;
    @BindView(R.id.tab_car)
    View tabCar;
    @BindView(R.id.tv_car_count)
    TextView tvCarCount;

    /**
     * Filled by initLogic, after which both entries are non-null, as selectTab needs.
     */
    private final Fragment[] fragments = new Fragment[2];

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initLogic() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            // After a recreation the manager already holds the fragments under their tags; reusing
            // them avoids adding a second copy on top.
            fragments[i] = manager.findFragmentByTag(TAGS[i]);
            if (fragments[i] == null) {
                // Index 0 is the home fragment and index 1 the category fragment, in the same
                // order as TAGS.
                fragments[i] = i == 0 ? new HomeFragment() : new ClassifyFragment();
                transaction.add(R.id.fl_content, fragments[i], TAGS[i]);
            }
        }
        // commitNow runs the adds at once, so the show and hide in selectTab act on fragments that
        // are already added.
        transaction.commitNow();
        // pageTag must be 0 or 1, because any other value makes fragments[index] or fragments[1 -
        // index] throw. With no extra, the home tab is shown.
        selectTab(getIntent().getIntExtra("pageTag", 0));
        if (!Constant.Companion.getJurisdiction(this)) {
            new JurisdictionDialog.Builder().context(this).callBack(new OnCallBackListener<Object>() {
                @Override
                public void callBack(Object agreed) {
                    // the dialog has stored the agreement itself
                }

                @Override
                public void jump(String title) {
                    // A clicked title that contains the privacy-policy text opens PRIVACY_POLICY;
                    // any other title opens USER_AGREEMENT.
                    startActivity(new Intent(mContext, WebViewActivity.class)
                            .putExtra("url", title.contains("隐私政策") ? AppConfig.PRIVACY_POLICY : AppConfig.USER_AGREEMENT));
                }

                @Override
                public void outApp() {
                    // Declining closes this screen.
                    finish();
                }
            }).build().show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for later reads. The tab changes only when the new
        // intent carries pageTag; otherwise the current tab stays.
        setIntent(intent);
        if (intent.hasExtra("pageTag")) {
            selectTab(intent.getIntExtra("pageTag", 0));
        }
    }

    private void selectTab(int index) {
        // Example: index 1 shows fragments[1] and hides fragments[0], then marks tabClassify
        // selected and tabHome not selected.
        getSupportFragmentManager().beginTransaction()
                .show(fragments[index]).hide(fragments[1 - index]).commitNow();
        tabHome.setSelected(index == 0);
        tabClassify.setSelected(index == 1);
    }

    /** The cart tab, where the add-to-cart animation lands. */
    public View getCarView() {
        return tabCar;
    }

    @OnClick({R.id.tab_home, R.id.tab_classify, R.id.tab_car, R.id.tab_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                selectTab(0);
                break;
            case R.id.tab_classify:
                selectTab(1);
                break;
            case R.id.tab_car:
                // The page opens only when checkUserToLogin returns true; otherwise this tap does
                // nothing more here.
                if (MyApplication.getInstance().checkUserToLogin(this)) {
                    startActivity(new Intent(this, WebViewActivity.class).putExtra("url", AppConfig.shopCarUrl));
                }
                break;
            case R.id.tab_password:
                if (MyApplication.getInstance().checkUserToLogin(this)) {
                    startActivity(UpPasswordActivity.class);
                }
                break;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 4) {
            // Event 4 must carry an Integer, or this cast fails on null or any other type. A count
            // of 3 shows "3"; a count of 0 or less hides the badge.
            int count = (Integer) eventCenter.getData();
            tvCarCount.setText(String.valueOf(count));
            tvCarCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        } else if (eventCenter.getEventCode() == 5) {
            selectTab(1);
        }
    }
}
