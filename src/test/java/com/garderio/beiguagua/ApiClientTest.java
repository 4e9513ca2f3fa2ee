/*
 * Tests ApiClient's GET path and its callbacks, that the stored session is sent, and the round
 * trips of AESCipher and Storage. get issues a request and collects, in order, what the
 * ResultListener hears until finish arrives. Each case can then compare the whole callback
 * sequence: one success or failure, then finish.
 */
package com.garderio.beiguagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.garderio.beiguagua.base.MyApplication;
import com.garderio.beiguagua.base.Storage;
import com.garderio.beiguagua.entity.UserInfo;
import com.garderio.beiguagua.http.ApiClient;
import com.garderio.beiguagua.http.AppConfig;
import com.garderio.beiguagua.http.ResultListener;
import com.garderio.beiguagua.util.AESCipher;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import shop.ShopServer;

public class ApiClientTest extends ShopTestCase {

    /** What the listener heard, in order. */
    private static List<String> get(String url) {
        final List<String> calls = new ArrayList<>();
        ApiClient.requestNetGet(MyApplication.getInstance(), url, new HashMap<>(), new ResultListener() {
            @Override
            public void onSuccess(String data, String msg) {
                calls.add("success " + data);
            }

            @Override
            public void onFailure(String errorMsg) {
                calls.add("failure " + errorMsg);
            }

            @Override
            public void onFinsh() {
                calls.add("finish");
            }
        });
        // onFinsh follows success or failure, so its arrival ends the wait.
        waitFor(() -> calls.contains("finish"));
        return calls;
    }

    @Test
    public void successFailureCodeAndUnreachableServer() throws IOException {
        List<String> ok = get(AppConfig.getQiniuToken);
        // Exactly one success, followed by finish.
        assertEquals(2, ok.size());
        assertEquals(true, ok.get(0).startsWith("success stand-in:"));

        // A request that needs login, made with no stored user, must report only a please-log-in
        // failure.
        assertEquals("[failure 请先登录, finish]", get(AppConfig.getUserInfo).toString());

        // A server started on port 0 (any free port) and stopped at once leaves a URL where
        // nothing listens, so the connection itself fails.
        ShopServer closed = ShopServer.start(0);
        closed.stop();
        System.setProperty(ApiClient.SERVER_PROPERTY, closed.url());
        assertEquals("[failure 网络连接失败，请稍后重试, finish]", get(AppConfig.getQiniuToken).toString());
    }

    @Test
    public void theSessionGoesWithEachRequest() {
        UserInfo user = loggedIn("13600000001");
        assertEquals("[success {\"mobile\":\"13600000001\",\"nickname\":\"用户0001\"}, finish]", get(AppConfig.getUserInfo).toString());
        // The stored session value must be unchanged after the request.
        assertEquals(user.getValue(), Storage.GetUserInfo().getValue());
    }

    @Test
    public void passwordsAreEncryptedTheSameWayEachTimeAndStoredUsersSurvive() {
        String encrypted = AESCipher.encrypt("密码123");
        // The fixed key and IV make encryption deterministic: the same input gives the same
        // ciphertext.
        assertEquals(encrypted, AESCipher.encrypt("密码123"));
        assertNotEquals("密码123", encrypted);
        assertEquals("密码123", AESCipher.decrypt(encrypted));

        UserInfo user = new UserInfo();
        user.setToken("t");
        user.setKey("sid");
        user.setValue("v");
        user.setNickname("小明");
        Storage.saveUsersInfo(user);
        assertEquals("小明", Storage.GetUserInfo().getNickname());
        assertEquals("v", Storage.GetUserInfo().getValue());
        Storage.ClearUserInfo();
        // After ClearUserInfo no user is stored at all.
        assertEquals(null, Storage.GetUserInfo());
    }
}
