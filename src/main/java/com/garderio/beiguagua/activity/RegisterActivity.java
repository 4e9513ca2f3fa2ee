/*
 * Registration screen that reuses ForgetActivity's static helpers. tv_code sends a verification
 * code to the phone. btn_register checks phone, code and password, encrypts the password and posts
 * all three to registerUrl.
 */
package com.garderio.beiguagua.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garderio.beiguagua.R;
import com.garderio.beiguagua.base.BaseActivity;
import com.garderio.beiguagua.http.AppConfig;
import com.zds.base.entity.EventCenter;

/**
 * Register: phone, the code sent to it, and a password; on success back to login.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.btn_register)
    Button mBtnRegister;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields must be bound before any click reaches onViewClicked, which passes them on to
        // the helpers.
        ButterKnife.bind(this);
    }

    @Override
    protected void initLogic() {
        setTitle("注册");
    }

    @OnClick({R.id.tv_code, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                ForgetActivity.sendCode(this, mEtPhone);
                break;
            case R.id.btn_register:
                // On success, submit toasts the text given here and finishes this screen,
                // returning to the screen that opened it.
                ForgetActivity.submit(this, AppConfig.registerUrl, mEtPhone, mEtCode, mEtPassword, "注册成功");
                break;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
