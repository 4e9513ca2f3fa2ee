/*
 * Login screen that fills the phone field from storage and sends a login request. The request
 * carries the mobile number and an AES-encrypted password, and it is sent only after both fields
 * pass a non-empty check. On success it stores the phone as the login user, parses the reply into
 * UserInfo and saves it in the application object, posts event 6 and closes. Two links open the
 * password-reset and registration screens.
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
import com.garderio.beiguagua.base.MyApplication;
import com.garderio.beiguagua.base.Storage;
import com.garderio.beiguagua.entity.UserInfo;
import com.garderio.beiguagua.http.ApiClient;
import com.garderio.beiguagua.http.ResultListener;
import com.garderio.beiguagua.util.AESCipher;
import com.zds.base.Toast.ToastUtil;
import com.zds.base.entity.EventCenter;
import com.zds.base.json.FastJsonUtil;
import com.zds.base.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.bar)
    View bar;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.toolbar_subtitle)
    TextView toolbarSubtitle;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.rel_con)
    RelativeLayout relCon;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_to_register)
    TextView mTvToRegister;
    @BindView(R.id.tv_to_forget)
    TextView mTvToForget;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initLogic() {
        setTitle("登录");
        // The phone field is filled with the login user (the mobile) saved at sign-in.
        mEtPhone.setText(Storage.getLoginUser());
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * One handler serves all three clickable views, and it picks the action by the clicked view's
     * id.
     */
    @OnClick({R.id.tv_to_forget, R.id.tv_to_register, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_forget:
                startActivity(ForgetActivity.class);
                break;
            case R.id.tv_to_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.btn_login:
                login();

                break;
        }
    }

    private void login() {
        // The phone is checked before the password, and each failed check shows its own toast and
        // returns before any request is made.
        if (StringUtil.isEmpty(mEtPhone)) {
            toast("手机号不能为空");
            return;
        }
        if (StringUtil.isEmpty(mEtPassword)) {
            toast("密码不能为空");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mEtPhone.getText().toString());
        // Only the password is encrypted with AESCipher before it is sent; the mobile number goes
        // as typed.
        params.put("password", AESCipher.encrypt(mEtPassword.getText().toString()));

        ApiClient.requestNetPost(LoginActivity.this,
                "https://app.shop.example/proStorage/public/fresh/index/index/login", "登录中...", params,
                new ResultListener() {
            @Override
            public void onSuccess(String json, String msg) {
                // The phone text is read again when the reply arrives, so any edit made during the
                // request is what gets saved as the login user.
                Storage.saveLoginUser(mEtPhone.getText().toString());
                UserInfo info = FastJsonUtil.getObject(json,UserInfo.class);
                MyApplication.getInstance().saveUserInfo(info);

                // Posts event code 6 on the default EventBus before the screen finishes, for
                // subscribers elsewhere in the app.
                EventBus.getDefault().post(new EventCenter<>(6));

                LoginActivity.this.finish();
            }

            @Override
            public void onFailure(String error) {
                // On failure the screen stays open with the typed values, and only the error text
                // is shown.
                ToastUtil.toast(error);
            }
        });
    }

}
