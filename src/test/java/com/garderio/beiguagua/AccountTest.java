/*
 * Robolectric tests of the account screens: register with an SMS code, log in, reset a forgotten
 * password, and change the password of a logged-in user. Each test drives the activities by typing
 * into EditTexts and clicking buttons, then waits for the activity to finish or for a toast. It
 * then checks the server's view by posting a login request through loginFails. Each test uses its
 * own phone number, so accounts do not clash across tests.
 */
package com.garderio.beiguagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garderio.beiguagua.activity.ForgetActivity;
import com.garderio.beiguagua.activity.LoginActivity;
import com.garderio.beiguagua.activity.MainActivity;
import com.garderio.beiguagua.activity.RegisterActivity;
import com.garderio.beiguagua.activity.UpPasswordActivity;
import com.garderio.beiguagua.base.MyApplication;
import com.garderio.beiguagua.base.Storage;
import com.garderio.beiguagua.http.AppConfig;
import com.garderio.beiguagua.util.AESCipher;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class AccountTest extends ShopTestCase {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Posts the mobile and the AES-encrypted password to the login URL. The reply is returned only
     * when it starts with "failed: ", so null means the login was accepted.
     */
    private static String loginFails(String mobile, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", AESCipher.encrypt(password));
        String reply = post(AppConfig.loginUrl, params);
        return reply.startsWith("failed: ") ? reply : null;
    }

    @Test
    public void registerWithTheSentCode() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_to_register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity activity = start(RegisterActivity.class);
        type(activity, R.id.et_phone, "13700000001");
        activity.findViewById(R.id.tv_code).performClick();
        // Polls codeFor until the server has a code for this phone, because the send request is
        // asynchronous.
        waitFor(() -> codeFor("13700000001") != null);
        type(activity, R.id.et_code, codeFor("13700000001"));
        type(activity, R.id.et_password, "pass01");
        // The same waitFor(() -> true) step that ClassifyFragmentTest uses before a repeated
        // click.
        waitFor(() -> true);
        activity.findViewById(R.id.btn_register).performClick();
        waitFor(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Shows that the account exists on the server with this password, not only that the screen
        // closed.
        assertNull(loginFails("13700000001", "pass01"));
    }

    @Test
    public void loginStoresTheUserAndTheNextLoginShowsThePhone() {
        register("13700000002", "pass02");
        LoginActivity activity = start(LoginActivity.class);
        type(activity, R.id.et_phone, "13700000002");
        type(activity, R.id.et_password, "wrong");
        activity.findViewById(R.id.btn_login).performClick();
        // A wrong password must be toasted and must leave no user stored.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyApplication.getInstance().checkUser());

        type(activity, R.id.et_password, "pass02");
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(activity::isFinishing);
        assertEquals("13700000002", MyApplication.getInstance().getUserInfo().getMobile());
        // A fresh login screen must prefill the phone of the last login.
        assertEquals("13700000002", ((EditText) start(LoginActivity.class).findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void anEmptyFieldIsToastedAndNothingIsSent() {
        LoginActivity activity = start(LoginActivity.class);
        type(activity, R.id.et_phone, "13700000003");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // The empty password must be rejected locally, before any dialog opens.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void resetAForgottenPassword() {
        register("13700000004", "pass04");
        ForgetActivity activity = start(ForgetActivity.class);
        type(activity, R.id.et_phone, "13700000004");
        activity.findViewById(R.id.tv_code).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.et_code, codeFor("13700000004"));
        type(activity, R.id.et_password, "newpass04");
        activity.findViewById(R.id.btn_forget).performClick();
        waitFor(activity::isFinishing);
        assertNull(loginFails("13700000004", "newpass04"));
    }

    @Test
    public void changeThePasswordOfTheLoggedInUser() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_password).performClick();
        // With no stored user, the password tab leads to login.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        loggedIn("13700000005");
        waitFor(() -> true);
        main.findViewById(R.id.tab_password).performClick();
        UpPasswordActivity activity = start(UpPasswordActivity.class, shadowOf(main).getNextStartedActivity());
        type(activity, R.id.et_old_password, "secret1");
        type(activity, R.id.et_new_password, "secret2");
        type(activity, R.id.et_password, "secret3");
        activity.findViewById(R.id.tv_tosubmit).performClick();
        // Mismatched new and repeated passwords must be caught locally with a toast.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_password, "secret2");
        waitFor(() -> true);
        activity.findViewById(R.id.tv_tosubmit).performClick();
        waitFor(activity::isFinishing);
        // Clears the local session before the password is checked on the server.
        Storage.ClearUserInfo();
        // The old password must now be refused and the new one accepted.
        assertEquals("failed: 手机号或密码错误", loginFails("13700000005", "secret1"));
        assertNull(loginFails("13700000005", "secret2"));
    }
}
