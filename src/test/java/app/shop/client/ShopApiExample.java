package app.shop.client;

import app.shop.client.core.api.ShopApi;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ShopServer;

// The start: Robolectric creates the app from its manifest as Android would, and this plays the caller
// against the stand-in server. Run it with `mvn -q test -Dtest=ShopApiExample`.
@RunWith(RobolectricTestRunner.class)
public class ShopApiExample {
    @Test
    public void run() throws Exception {
        System.setProperty("shop.server", "http://127.0.0.1:" + ShopServer.start(0));
        final CountDownLatch answers = new CountDownLatch(3);
        StringCallback print = new StringCallback() {
            @Override
            public void onResponse(String response) {
                System.out.println(response);
                answers.countDown();
            }

            @Override
            public void onError(Exception e) {
                System.out.println("error: " + e);
                answers.countDown();
            }
        };
        ShopApi.loginUser("13800000000", 1, "1234", "Shanghai", print);
        ShopApi.getRankList(1, 0, 1, 20, print);
        ShopApi.searchKeywordItems(0, "phone", -1, print);
        answers.await(10, TimeUnit.SECONDS);
    }
}
