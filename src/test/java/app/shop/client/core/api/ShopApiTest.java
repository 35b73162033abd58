package app.shop.client.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.shop.client.core.util.DeviceUtils;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShopApiTest {
    private static final String PHONE = "13800000000";
    private static int port;
    private ShadowTelephonyManager telephony;

    private interface Request {
        void send(Callback<String> callback);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        port = ShopServer.start(0);
    }

    @Before
    public void setUpDevice() {
        System.setProperty("shop.server", "http://127.0.0.1:" + port);
        Application app = RuntimeEnvironment.getApplication();
        telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        telephony.setDeviceId("imei-1");
        telephony.setSubscriberId("imsi-1");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "cid-1");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("utoken", "ut-1").putString("rid", "rid-1").commit();
    }

    // Makes the call, waits for the stand-in server's echo, and checks the path reached (unless null)
    // and the params given as name, value pairs.
    private static JSONObject sent(String path, Request request, String... pairs) throws Exception {
        final BlockingQueue<Object> outcome = new ArrayBlockingQueue<>(1);
        request.send(new StringCallback() {
            @Override
            public void onResponse(String response) {
                outcome.add(response);
            }

            @Override
            public void onError(Exception e) {
                outcome.add(e);
            }
        });
        Object answer = outcome.poll(10, TimeUnit.SECONDS);
        if (!(answer instanceof String)) {
            throw new AssertionError("no echo: " + answer);
        }
        JSONObject echo = new JSONObject((String) answer);
        if (path != null) {
            assertEquals(path, echo.getString("path"));
        }
        JSONObject params = echo.getJSONObject("params");
        for (int i = 0; i < pairs.length; i += 2) {
            assertEquals(pairs[i], pairs[i + 1], params.optString(pairs[i], null));
        }
        return echo;
    }

    // The MD5 of the values and today's date joined with "_".
    private static String token(String... values) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        return DeviceUtils.encrypt(String.join("_", values) + "_" + today);
    }

    @Test
    public void rankings() throws Exception {
        sent("/svc/api/v1/dtk/rank/list", c -> ShopApi.getRankList(3, 2, 4, 20, c),
                "cat", "3", "ctype", "2", "pageId", "4", "pageSize", "20", "vscode", "1", "utoken", "ut-1", "token", token("0", "ut-1", "2"));
        sent("/svc/api/v1/dtk/rank/list", c -> ShopApi.getDefaultRankList(5, c), "cat", "5", "ctype", "1", "pageId", "1", "pageSize", "30");
        sent("/svc/api/v1/hdk/rank/list", c -> ShopApi.getHdkRankList(2, 40, c), "stype", "2", "min_id", "40");
        sent("/svc/api/v1/dtk/ddq/list", c -> ShopApi.getDdqList(7, c), "ctype", "7");
    }

    @Test
    public void goodsFeeds() throws Exception {
        sent("/svc/api/v2/shops/xp/goods", c -> ShopApi.getShopGoods(2, 10, c), "pageNum", "2", "pageSize", "10");
        sent("/svc/api/v1/ztk/nine/list", c -> ShopApi.getNineList(3, 20, "9", c), "nineCid", "9", "pageNum", "3", "pageSize", "20");
        sent("/svc/api/v1/hdk/list", c -> ShopApi.getHdkList(4, 20, c), "min_id", "4", "back", "20");
        sent("/svc/api/v1/shops/list/6", c -> ShopApi.getShopList(6, c), "vscode", "1");
        sent("/svc/api/v2/helps/like2", c -> ShopApi.getLikeHelps(1, "p", 2, 10, c),
                "ptype", "1", "para", "p", "pageNum", "2", "pageSize", "10", "token", token("1", "p", "new", "0", "ut-1"));
        sent("/svc/api/v1/app/material/list2", c -> ShopApi.getMaterialList("m1", 2, 10, c), "material_id", "m1", "pageNum", "2", "pageSize", "10");
        sent("/svc/api/v1/app/material/list2", c -> ShopApi.getMaterialListByParams(Collections.singletonMap("material_id", "m2"), c), "material_id", "m2");
    }

    @Test
    public void searchAndCategories() throws Exception {
        String path = sent(null, c -> ShopApi.searchKeywordItems(40, "phone", 3, c)).getString("path");
        assertTrue(path, path.startsWith("/get_keyword_items/apikey/YOUR_API_KEY/"));
        for (String segment : new String[] {"/keyword/phone", "/cid/3", "/min_id/40", "/back/20", "/vscode/1"}) {
            assertTrue(path, path.contains(segment));
        }
        JSONObject classify = sent("/super_classify/apikey/YOUR_API_KEY", ShopApi::getSuperClassify, "vscode", "1");
        assertEquals("GET", classify.getString("method"));
    }

    @Test
    public void searchRewritesAliasesDropsNoCidAndEncodesSegments() throws Exception {
        String shoes = sent(null, c -> ShopApi.searchKeywordItems(0, "鞋品", -1, c)).getString("path");
        assertTrue(shoes, shoes.contains("/keyword/%E8%BF%90%E5%8A%A8%E9%9E%8B"));
        assertFalse(shoes, shoes.contains("/cid/"));
        String sports = sent(null, c -> ShopApi.searchKeywordItems(0, "文体", -1, c)).getString("path");
        assertTrue(sports, sports.contains("/keyword/%E5%81%A5%E8%BA%AB%E5%99%A8%E6%9D%90"));
        String spaced = sent(null, c -> ShopApi.searchKeywordItems(0, "red shoes", -1, c)).getString("path");
        assertTrue(spaced, spaced.contains("/keyword/red%20shoes"));
    }

    @Test
    public void account() throws Exception {
        sent("/svc/api/v2/helps/sms3", c -> ShopApi.sendSms(PHONE, "sig", c),
                "phone", PHONE, "sign", "sig", "cid", "cid-1", "imei", "imei-1", "imsi", "imsi-1", "token", token("1", "cid-1", "imei-1", "imsi-1", PHONE));
        sent("/svc/api/v2/app/user/register", c -> ShopApi.registerUser(PHONE, "pw", "1234", "city", c), "phone", PHONE, "pwd", "pw", "code", "1234", "city", "city");
        sent("/svc/api/v2/app/user/login", c -> ShopApi.loginUser(PHONE, 1, "1234", "city", c), "phone", PHONE, "dtype", "1", "code", "1234", "city", "city");
        sent("/svc/api/v2/app/user/info", c -> ShopApi.getUserInfo("pid-1", "ut-2", "city", c), "pid", "pid-1", "utoken", "ut-2", "city", "city");
        sent("/svc/api/v2/app/user/updpwd", c -> ShopApi.updatePwdOrWechat(PHONE, "1234", 0, "newpw", "pid-1", "ut-2", c),
                "phone", PHONE, "code", "1234", "pwd", "newpw", "wechat", null);
        sent("/svc/api/v2/app/user/logout", c -> ShopApi.logoutUser(PHONE, "pid-1", "ut-2", c), "phone", PHONE, "pid", "pid-1", "utoken", "ut-2");
    }

    @Test
    public void updatePwdOrWechatTypeOneSetsWechat() throws Exception {
        sent("/svc/api/v2/app/user/updwe", c -> ShopApi.updatePwdOrWechat(PHONE, "1234", 1, "we-1", "pid-1", "ut-2", c), "wechat", "we-1", "pwd", null);
    }

    @Test
    public void orders() throws Exception {
        sent("/svc/api/v2/app/user/order/list", c -> ShopApi.getOrderList(1, 10, 2, "pid-1", "ut-2", c),
                "dstatus", "2", "pid", "pid-1", "utoken", "ut-2", "pageNum", "1", "pageSize", "10", "token", token("1", "cid-1", "imei-1", "imsi-1", "pid-1", "0", "2", "ut-2"));
        sent("/svc/api/v2/app/user/order/rlist", c -> ShopApi.getRecentOrderList(2, 10, "pid-1", "ut-2", c), "pid", "pid-1", "pageNum", "2", "pageSize", "10");
        sent("/svc/api/v2/app/user/order/dlist", c -> ShopApi.getOrderDlist("pid-1", "ut-2", c), "pid", "pid-1", "utoken", "ut-2");
        sent("/svc/api/v2/app/user/order/add", c -> ShopApi.addOrder("oid-1", "pid-1", "ut-2", "1", c), "oid", "oid-1", "dtype", "1");
        sent("/svc/api/v2/app/user/order/remit", c -> ShopApi.remitOrder("pid-1", "ut-2", "rid-9", "we-1", c), "rid", "rid-9", "we", "we-1");
    }

    @Test
    public void activities() throws Exception {
        sent("/svc/api/v1/activitys/banners", ShopApi::getBanners, "rid", "rid-1");
        sent("/svc/api/v2/app/act/bag/list", c -> ShopApi.requestActBag(0, "pid-1", "ut-2", c),
                "pid", "pid-1", "token", token("1", "cid-1", "imei-1", "imsi-1", "pid-1", "ut-2"));
    }

    @Test
    public void actBagTurnsPageWithItsOwnTokenOrder() throws Exception {
        sent("/svc/api/v2/app/act/bag/turn", c -> ShopApi.requestActBag(1, "pid-1", "ut-2", c),
                "token", token("1", "imsi-1", "pid-1", "cid-1", "imei-1", "ut-2"));
    }

    @Test
    public void appSettings() throws Exception {
        sent("/svc/api/v2/app/hsg/config", ShopApi::getConfig, "appid", "0", "cid", "cid-1");
        sent("/svc/api/v2/app/hsg/screen", ShopApi::getScreen, "vscode", "1", "utoken", "ut-1");
        sent("/svc/api/v2/app/hsg/d/open", ShopApi::openHsg, "appid", "YOUR_APP_ID", "imei", "imei-1");
        sent("/svc/api/v2/app/hsg/info/open", ShopApi::getHsgInfoOpen,
                "vscode", "1", "token", token("1", "YOUR_APP_ID", "cid-1", "YOUR_APP_ID", "ut-1"));
        sent("/svc/api/v2/app/hsg/template/holiday/info", c -> ShopApi.getHolidayInfo(1, c), "onlyStatus", "1", "packageName", "app.shop.client", "rid", "rid-1");
        sent("/svc/api/v2/app/hsg/resources/info", ShopApi::getResourcesInfo, "packageName", "app.shop.client", "rid", "rid-1");
    }

    @Test
    public void plainGet() throws Exception {
        JSONObject echo = sent("/plain/path", c -> ShopApi.getWithVscode("https://api.shop.example/plain/path", (StringCallback) c), "vscode", "1");
        assertEquals("GET", echo.getString("method"));
    }

    @Test
    public void deviceWithNoSimStillSends() throws Exception {
        telephony.setDeviceId(null);
        telephony.setSubscriberId(null);
        sent("/svc/api/v2/app/user/info", c -> ShopApi.getUserInfo("pid-1", "ut-2", "city", c), "imei", "", "imsi", "");
    }
}
