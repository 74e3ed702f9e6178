package com.syverix.dreamaccount;

import android.os.Looper;

import com.syverix.dreamaccount.util.DreamRestClient;

import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

import backend.DreamServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on a free port, trusts its key and points the app's server setting at it, on a fresh app.
 */
public class BackendRule extends FreshAppRule {
    private DreamServer server;

    @Override
    protected void before() throws Throwable {
        // Reset first, so the server and the setting below go to a clean app.
        super.before();
        // Port 0 lets the system choose a free port.
        server = DreamServer.start(0);
        HttpsURLConnection.setDefaultSSLSocketFactory(DreamServer.clientContext().getSocketFactory());
        System.setProperty(DreamRestClient.SERVER_PROPERTY, "127.0.0.1:" + server.port());
    }

    @Override
    protected void after() {
        // Cleared so later tests start with no server setting.
        System.clearProperty(DreamRestClient.SERVER_PROPERTY);
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds: requests answer on other threads, callbacks on the main one.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 seconds. Polls every 20 ms, running main-thread callbacks before each
        // check.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
