/*
 * Base class for the app tests. Each test class gets one ShopServer, whose address is given to
 * ApiClient through a system property before each test, and the activities each test starts are
 * tracked for teardown. Helpers call the server through ApiClient and wait for the reply. The
 * server prints verification codes to standard output, so that output is copied into a buffer,
 * from which codeFor reads them for register and loggedIn. Every wait goes through waitFor, which
 * runs the main looper between checks.
 */
package com.garderio.beiguagua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garderio.beiguagua.base.MyApplication;
import com.garderio.beiguagua.base.Storage;
import com.garderio.beiguagua.entity.UserInfo;
import com.garderio.beiguagua.http.ApiClient;
import com.garderio.beiguagua.http.AppConfig;
import com.garderio.beiguagua.http.ResultListener;
import com.garderio.beiguagua.util.AESCipher;
import com.zds.base.json.FastJsonUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shop.ShopServer;

/**
 * Runs the app under Robolectric against a fresh shop stand-in for each test class; activities a
 * test starts are destroyed after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {
    /**
     * Shared by all tests of a class; LocationActivityTest also reads url() to forward requests to
     * it.
     */
    protected static ShopServer server;
    /** What the server prints (its verification codes), besides the console. */
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Each test gets its own list, since JUnit makes a new instance for each test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        final PrintStream console = System.out;
        // System.out is wrapped only while the buffer is empty. The line printed below always
        // lands in the buffer, so later classes find it non-empty and keep the existing wrapper
        // instead of copying output twice.
        System.setOut(printed.size() > 0 ? console : new PrintStream(console) {
            @Override
            public void write(byte[] buf, int off, int len) {
                super.write(buf, off, len);
                // Server threads write here while codeFor reads on the test thread, so both lock
                // the buffer.
                synchronized (printed) {
                    printed.write(buf, off, len);
                }
            }
        });
        server = ShopServer.start(0);
        System.out.println("shop stand-in for the tests at " + server.url());
    }

    @Before
    public void useServer() {
        // Set before every test because a test may point ApiClient elsewhere, as
        // LocationActivityTest does.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ApiClient.SERVER_PROPERTY);
    }

    @After
    public void destroyActivities() {
        // runs what is posted, among it ButterKnife's re-enabling of clicks, which is static
        shadowOf(Looper.getMainLooper()).idle();
        // Activities are torn down in the order they were started, after the looper has been
        // idled.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible; a null
        // intent gives the default intent for the class.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The last verification code the server printed for the phone. */
    protected static String codeFor(String mobile) {
        // Stays null when no code was printed for the phone.
        String code = null;
        synchronized (printed) {
            // Scans everything printed so far and keeps the last match: after "code for
            // 13900000001: 1234" and a later "...: 5678", it returns "5678".
            Matcher m = Pattern.compile("code for " + mobile + ": (\\d+)").matcher(printed.toString());
            while (m.find()) {
                code = m.group(1);
            }
        }
        return code;
    }

    /** Posts through ApiClient and waits: the data on success, else the failure message. */
    protected static String post(String url, Map<String, Object> params) {
        // A one-element array, since the anonymous listener can only write through an effectively
        // final variable.
        final String[] result = new String[1];
        ApiClient.requestNetPost(MyApplication.getInstance(), url, params, new ResultListener() {
            @Override
            public void onSuccess(String data, String msg) {
                // A success without data gives its message instead.
                result[0] = data == null ? msg : data;
            }

            @Override
            public void onFailure(String errorMsg) {
                // The "failed: " prefix lets callers tell a failure from data.
                result[0] = "failed: " + errorMsg;
            }
        });
        // Throws AssertionError if no callback has set a result within 10 seconds.
        waitFor(() -> result[0] != null);
        return result[0];
    }

    /** Registers the phone with the password on the server. */
    protected static void register(String mobile, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // This request must have returned before codeFor looks for the code the server printed for
        // it.
        post(AppConfig.getPhoneCodeUrl, params);
        params.put("code", codeFor(mobile));
        params.put("password", AESCipher.encrypt(password));
        // The same map carries the mobile number, the code and the encrypted password to
        // registration.
        post(AppConfig.registerUrl, params);
    }

    /** Registers and logs the phone in, storing the user as LoginActivity does. */
    protected static UserInfo loggedIn(String mobile) {
        // Every logged-in user gets the password "secret1".
        register(mobile, "secret1");
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", AESCipher.encrypt("secret1"));
        // The data of the login reply is parsed as the user record.
        UserInfo user = FastJsonUtil.getObject(post(AppConfig.loginUrl, params), UserInfo.class);
        Storage.saveUsersInfo(user);
        return user;
    }

    /** Runs the main looper until the condition holds, as server replies arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time, not of looper time.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs whatever replies have posted to the main thread, so even the first
            // check sees fresh state.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition, so a true condition always passes,
            // and waitFor(() -> true) simply idles once.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // The 20 ms sleep gives background network threads time to post their replies.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
