/*
 * Collects a phone number, a verification code and a new password, and posts them to reset the
 * password. Tapping tv_code calls sendCode, which posts only the phone to getPhoneCodeUrl. Tapping
 * btn_forget calls submit, which checks the three fields, encrypts the password with AESCipher,
 * posts to forgetPasswordUrl and closes the screen on success. Both helpers are static and
 * package-visible, so RegisterActivity reuses them with its own fields, url and success text.
 */
package com.garderio.beiguagua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garderio.beiguagua.R;
import com.garderio.beiguagua.base.BaseActivity;
import com.garderio.beiguagua.http.ApiClient;
import com.garderio.beiguagua.http.AppConfig;
import com.garderio.beiguagua.http.ResultListener;
import com.garderio.beiguagua.util.AESCipher;
import com.zds.base.Toast.ToastUtil;
import com.zds.base.entity.EventCenter;
import com.zds.base.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Forgotten password: phone, the code sent to it, and a new password.
 */
public class ForgetActivity extends BaseActivity {

    @BindView(R.id.bar)
    View mBar;
    @BindView(R.id.icon_back)
    ImageView mIconBack;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.toolbar_subtitle)
    TextView mToolbarSubtitle;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.rel_con)
    RelativeLayout mRelCon;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_forget)
    Button mBtnForget;
    @BindView(R.id.tv_code)
    TextView mTvCode;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks the fields up in the current content view, so the layout from
        // initContentView must be in place by now. Until this runs, the @BindView fields are null
        // and no click handler is attached.
        ButterKnife.bind(this);
    }

    @Override
    protected void initLogic() {
        setTitle("忘记密码");
    }

    @OnClick({R.id.btn_forget, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                sendCode(this, mEtPhone);
                break;
            case R.id.btn_forget:
                // The last argument is the text toasted on success. RegisterActivity calls the
                // same method with its own url and text.
                submit(this, AppConfig.forgetPasswordUrl, mEtPhone, mEtCode, mEtPassword, "密码已重置");
                break;
        }
    }

    /** Asks the server to send a verification code to the phone in the field. */
    static void sendCode(BaseActivity activity, EditText phone) {
        // An empty phone stops here with a toast, and no request is sent.
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.toast("手机号不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone.getText().toString());
        ApiClient.requestNetPost(activity, AppConfig.getPhoneCodeUrl, params, new ResultListener() {
            @Override
            public void onSuccess(String data, String msg) {
                // Only the server's message is shown; the returned data is ignored.
                ToastUtil.toast(msg);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.toast(errorMsg);
            }
        });
    }

    /**
     * Sends phone, code and the encrypted password to url once all three are filled; on success
     * toasts done and closes the screen.
     */
    static void submit(final BaseActivity activity, String url, EditText phone, EditText code, EditText password, final String done) {
        // The checks run phone, then code, then password, so each tap reports only the first empty
        // field.
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.toast("手机号不能为空");
            return;
        }
        if (StringUtil.isEmpty(code)) {
            ToastUtil.toast("验证码不能为空");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            ToastUtil.toast("密码不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone.getText().toString());
        params.put("code", code.getText().toString());
        // Only the password is encrypted; mobile and code are sent as typed.
        params.put("password", AESCipher.encrypt(password.getText().toString()));
        ApiClient.requestNetPost(activity, url, "提交中...", params, new ResultListener() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtil.toast(done);
                // finish is called on the activity passed in, so whichever screen called submit
                // closes and returns to the screen that opened it.
                activity.finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the screen stays open with the fields unchanged, so the user can
                // retry.
                ToastUtil.toast(errorMsg);
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
