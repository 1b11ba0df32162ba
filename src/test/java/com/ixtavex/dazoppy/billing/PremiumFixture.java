package com.ixtavex.dazoppy.billing;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.storage.StorageManager;

import com.android.billingclient.api.BillingClient;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.data.bean.AppInfoResponse;
import com.ixtavex.dazoppy.mvc.model.UserInfo;
import com.ixtavex.dazoppy.stub.server.ApiServer;
import com.ixtavex.dazoppy.util.EventReporter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** The premium tests' common set-up: the stand-in API server, a user signed up on it, waits for its answers. */
public class PremiumFixture {

    public ApiServer server;

    public void start() throws Exception {
        // the port of BuildConfig.BASE_URL (the app's saved-address key is hidden, so no other address can be
        // given); another test run may hold it for a while
        // butterknife's click debouncing is static: a click whose re-enabling a finished test never ran would block
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        server = new ApiServer();
        bind();
        // the reporter looks its storage service up under a name the code hides (blank here): hand it the service
        ReflectionHelpers.setStaticField(EventReporter.class, "storageManager",
                RuntimeEnvironment.getApplication().getSystemService(StorageManager.class));
    }

    /** The server back after a stop. */
    public void restart() throws Exception {
        bind();
    }

    private void bind() throws Exception {
        long end = System.currentTimeMillis() + 120000;
        while (true) {
            try {
                server.start();
                return;
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    public void stop() {
        BillingClient.clearTestPurchases();
        BillingManager.updatePurchases(null);
        AppConfig.getInstance().setVip(false);
        AppConfig.getInstance().setHasPurchase(false);
        UserSession.setLoggedOut(true);
        if (server != null) {
            server.stop();
        }
    }

    /**
     * A signed-up account on the server, saved as the app's signed-in user. (The app's request fields have
     * blank hidden names and never reach the server: the server takes its newest account as the caller.)
     */
    public String signUp(String name) {
        server.addAccount(name, "secret");
        AppInfoResponse login = new AppInfoResponse();
        login.data = new AppInfoResponse.DataBean();
        login.data.uid = "10001";
        UserInfo user = new UserInfo();
        user.email = name;
        UserSession.saveUserInfo(login, user);
        return login.data.uid;
    }

    /** A purchase given by the test to the billing stand-in, bought through the app's purchase listener; waits for the server's VIP answer. */
    public void buy(String productId, boolean autoRenewing) throws Exception {
        BillingManager2.getInstance();
        String json = "{\"productId\":\"" + productId + "\",\"purchaseToken\":\"token-" + productId + "\",\"purchaseState\":1,\"acknowledged\":false,\"autoRenewing\":" + autoRenewing + "}";
        // the upload's purchase field reaches the server under a blank name: name its content for the server
        server.answerBlankFieldWith("[" + json + "]");
        com.android.billingclient.api.BillingClient.addTestPurchase(new com.android.billingclient.api.Purchase(json, ""));
        BillingManager2.billingClient.launchBillingFlow(null, com.android.billingclient.api.BillingFlowParams.newBuilder().build());
        await("the uploaded purchase made the user VIP", () -> AppConfig.getInstance().isVip());
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server answers arrive there). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // timed steps (pull-to-refresh) run as the main looper's clock moves on
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        idle();
        assertTrue(what, condition.getAsBoolean());
    }

    public static Answer await(Answer answer) throws InterruptedException {
        await("no answer from the stand-in server", () -> answer.done);
        return answer;
    }

    /** What a server callback received. */
    public static class Answer implements ResponseCallback {
        public boolean done;
        public boolean success;
        public String body;

        @Override
        public void onSuccess(int code, String data) {
            done = true;
            success = true;
            body = data;
        }

        @Override
        public void onFailed(int code, String msg) {
            done = true;
            body = msg;
        }
    }

    /** What a PurchaseCallback received. */
    public static class Result extends PurchaseCallback {
        public boolean done;
        public boolean success;
        public Object data;

        @Override
        public void onSuccess(Object data) {
            done = true;
            success = true;
            this.data = data;
        }

        @Override
        public void onError(Object data) {
            done = true;
            this.data = data;
        }

        public Result await() throws InterruptedException {
            PremiumFixture.await("no answer", () -> done);
            return this;
        }
    }
}
