/*
 * Lets the logged-in user change the password by entering the old one and the new one twice. The
 * only click handler checks that the old and new fields are filled and that the new password
 * equals the confirmation. It then encrypts the old and new passwords with AESCipher and posts
 * them. On success it toasts and closes; on failure it shows the server's message.
 */
package com.garderio.beiguagua.activity;

import android.os.Bundle;
import android.view.View;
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
import com.zds.base.entity.EventCenter;
import com.zds.base.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Change password for the logged-in user: the old password and the new one twice.
 */
public class UpPasswordActivity extends BaseActivity {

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
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.rel_con)
    RelativeLayout mRelCon;
    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.lie_tjr)
    View mLieTjr;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_tosubmit)
    TextView mTvTosubmit;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_up_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are null until this call, so the click handler depends on it having
        // run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initLogic() {
        setTitle("修改密码");
    }

    @OnClick(R.id.tv_tosubmit)
    public void onViewClicked(View view) {
        // The checks stop at the first problem and toast it, so each tap shows only one message.
        if (StringUtil.isEmpty(mEtOldPassword)) {
            toast("原密码不能为空");
            return;
        }
        if (StringUtil.isEmpty(mEtNewPassword)) {
            toast("新密码不能为空");
            return;
        }
        // The confirmation is compared as plain text, before encryption. It has no empty check of
        // its own, but an empty confirmation fails here whenever the new password is filled.
        if (!mEtNewPassword.getText().toString().equals(mEtPassword.getText().toString())) {
            toast("两次输入的密码不一致");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Old and new passwords are encrypted the same way; the confirmation is not sent.
        params.put("oldpassword", AESCipher.encrypt(mEtOldPassword.getText().toString()));
        params.put("password", AESCipher.encrypt(mEtNewPassword.getText().toString()));
        ApiClient.requestNetPost(this, AppConfig.forgetPasswordUrl, "提交中...", params, new ResultListener() {
            @Override
            public void onSuccess(String data, String msg) {
                toast("密码修改成功");
                // On success the screen closes and returns to the screen that opened it.
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the fields keep their contents, so the user can correct them and tap
                // again.
                toast(errorMsg);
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
