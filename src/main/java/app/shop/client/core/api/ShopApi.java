/*
 * Builds and sends the app's HTTP requests, one static method per endpoint, and each method hands
 * the raw response to the caller's Callback. Most methods read device and session values from
 * DeviceUtils, join selected ones through buildToken into a token, and post everything as form
 * fields with OkHttpUtils. A few methods send no token at all. appendPathParams and
 * encodePathSegment serve the one request that carries its parameters as URL path segments
 * instead. No state is kept between calls, and each method fixes its own token parts and order, so
 * editing one method's token never changes another's.
 */
package app.shop.client.core.api;

import app.shop.client.core.base.BaseApplication;
import app.shop.client.core.util.DeviceUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ShopApi {
    // Appends every entry of the map to the url as percent-encoded "/key/value" path segments.
    public static String appendPathParams(String url, Map<String, String> getParams) {
        // Starts empty, so an empty map leaves the url unchanged; each entry adds exactly two
        // segments.
        String paramsString = "";
        // HashMap iteration order is not defined, so segment order can vary between runs; url u
        // with map {min_id=5} gives u/min_id/5. A null map throws NullPointerException here.
        Iterator<String> iterator = getParams.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // String.valueOf turns a null key or value into the text null, which is then encoded
            // and sent like any other segment.
            paramsString += "/" + encodePathSegment(String.valueOf(key)) + "/" + encodePathSegment(String.valueOf(getParams.get(key)));
        }
        url += paramsString;
        return url;
    }

    private static String encodePathSegment(String segment) {
        try {
            // URLEncoder does form encoding, which writes a space as +, and replacing + with %20
            // turns that into path encoding. A literal + in the input is already %2B at this
            // point, so the replace cannot alter it: a b+c becomes a%20b%2Bc.
            return URLEncoder.encode(segment, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this branch does not run in practice. It
            // wraps the checked exception in an unchecked one so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    // Joins the non-null values with "_" and passes the result through DeviceUtils.encrypt.
    private static String buildToken(Object... args) {
        // Each non-null argument is added with a leading underscore, so buildToken("0", null, 3,
        // "d") builds _0_3_d. Nulls are skipped without leaving an empty slot, and Integers and
        // other objects are rendered by toString.
        String tokenString = "";
        for (Object arg : args) {
            if (arg != null) {
                tokenString += "_" + arg.toString();
            }
        }
        // Drops the first underscore, so _0_3_d becomes 0_3_d. If there are no arguments or every
        // argument is null, the string is still empty and substring(1) throws
        // StringIndexOutOfBoundsException. An empty-string argument is not skipped and just yields
        // two adjacent underscores.
        tokenString = tokenString.substring(1);
        return DeviceUtils.encrypt(tokenString);
    }

    /**
     * The token covers the literal 0, the stored utoken, ctype and the date, while cat and the
     * paging values are sent but not signed. utype goes out as the same 0 that leads the token.
     */
    public static void getRankList(int cat, int ctype, int page_id, int page_size, Callback<String> callback) {
        String utoken = DeviceUtils.getUtoken();
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String utype = "0";
        String token = buildToken("0", utoken, ctype, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v1/dtk/rank/list").addParams("vscode", DeviceUtils.getVscode() + "").addParams("appid", "YOUR_APP_ID").addParams("cat", cat + "").addParams("ctype", ctype + "").addParams("pageId", page_id + "").addParams("pageSize", page_size + "").addParams("token", token).addParams("utoken", utoken).addParams("utype", utype).build().execute(callback);
    }

    /**
     * Token order is vscode, cid, imei, imsi, pid, the fixed dtype 0, dstatus, utoken, date, and
     * the paging values are sent unsigned. utoken here is the caller's argument, not the one
     * stored in DeviceUtils.
     */
    public static void getOrderList(int page_num, int page_size, final int dstatus, String pid, String utoken, Callback<String> callback) {
        String cid = DeviceUtils.getCid();
        // The device identifiers are read through BaseApplication.getContext() rather than a
        // context passed in by the caller.
        String imei = DeviceUtils.getImei(BaseApplication.getContext());
        String imsi = DeviceUtils.getImsi(BaseApplication.getContext());
        String vscode = DeviceUtils.getVscode() + "";
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken(vscode, cid, imei, imsi, pid, "0", dstatus, utoken, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v2/app/user/order/list").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("dstatus", dstatus + "").addParams("dtype", "0").addParams("pid", pid).addParams("token", token).addParams("utoken", utoken).addParams("vscode", vscode).addParams("pageNum", page_num + "").addParams("pageSize", page_size + "").build().execute(callback);
    }

    /**
     * Requests goods for the fixed fid. The token joins 0, fid, utoken, rtype and date, so
     * changing fid or rtype here also changes the token.
     */
    public static void getShopGoods(int page_num, int page_size, Callback<String> callback) {
        String fid = "2016802011";
        String utoken = DeviceUtils.getUtoken();
        String rtype = "0";
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken("0", fid, utoken, rtype, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v2/shops/xp/goods").addParams("vscode", DeviceUtils.getVscode() + "").addParams("appid", "YOUR_APP_ID").addParams("fid", fid).addParams("pageNum", page_num + "").addParams("pageSize", page_size + "").addParams("token", token).addParams("utoken", utoken).addParams("utype", "0").addParams("rtype", rtype).build().execute(callback);
    }

    /**
     * The cid argument is sent under the name nineCid. price goes out as an empty string and sort
     * as random, and only sort, not price, is part of the token.
     */
    public static void getNineList(int page_num, int page_size, final String cid, Callback<String> callback) {
        String price = "";
        String sort = "random";
        String utoken = DeviceUtils.getUtoken();
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken("0", cid, sort, utoken, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v1/ztk/nine/list").addParams("vscode", DeviceUtils.getVscode() + "").addParams("appid", "YOUR_APP_ID").addParams("nineCid", cid).addParams("pageNum", page_num + "").addParams("pageSize", page_size + "").addParams("price", price).addParams("sort", sort).addParams("token", token).addParams("utoken", utoken).addParams("utype", "0").build().execute(callback);
    }

    /**
     * Same signing as getOrderList without the dtype and dstatus parts: vscode, cid, imei, imsi,
     * pid, utoken, date.
     */
    public static void getRecentOrderList(int page_num, int page_size, String pid, String utoken, Callback<String> callback) {
        String cid = DeviceUtils.getCid();
        String imei = DeviceUtils.getImei(BaseApplication.getContext());
        String imsi = DeviceUtils.getImsi(BaseApplication.getContext());
        String vscode = DeviceUtils.getVscode() + "";
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken(vscode, cid, imei, imsi, pid, utoken, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v2/app/user/order/rlist").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("pid", pid).addParams("token", token).addParams("utoken", utoken).addParams("vscode", vscode).addParams("pageNum", page_num + "").addParams("pageSize", page_size + "").build().execute(callback);
    }

    /**
     * The page number travels as the last path segment of the URL rather than as a form field. No
     * token or utoken is sent, so only vscode and appid go with it.
     */
    public static void getShopList(final int page_num, Callback<String> callback) {
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v1/shops/list/" + page_num).addParams("vscode", DeviceUtils.getVscode() + "").addParams("appid", "YOUR_APP_ID").build().execute(callback);
    }

    /**
     * Unlike most methods, the token starts with ptype, which buildToken renders through toString.
     * If para is null, buildToken leaves it out of the token.
     */
    public static void getLikeHelps(final int ptype, String para, final int page_num, final int page_size, Callback<String> callback) {
        String sort = "new";
        String utoken = DeviceUtils.getUtoken();
        String utype = "0";
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken(ptype, para, sort, utype, utoken, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v2/helps/like2").addParams("vscode", DeviceUtils.getVscode() + "").addParams("appid", "YOUR_APP_ID").addParams("pageNum", page_num + "").addParams("pageSize", page_size + "").addParams("ptype", ptype + "").addParams("para", para).addParams("sort", sort).addParams("token", token).addParams("utoken", utoken).addParams("utype", utype).build().execute(callback);
    }

    /**
     * Builds path segments rather than form fields and posts to the second host, whose api key is
     * already part of the base path.
     */
    public static void searchKeywordItems(int min_id, String keyword, int cid, Callback<String> callback) {
        Map<String, String> map = new HashMap<>();
        // Two fixed keywords are swapped for other fixed search terms, and any other keyword is
        // sent as given. A null keyword throws NullPointerException at this equals call.
        if (keyword.equals("鞋品")) {
            keyword = "运动鞋";
        }
        if (keyword.equals("文体")) {
            keyword = "健身器材";
        }
        map.put("keyword", keyword);
        map.put("vscode", DeviceUtils.getVscode() + "");
        // back is fixed at 20 while min_id comes from the caller, so paging moves by min_id alone.
        map.put("back", "20");
        map.put("min_id", min_id + "");
        // -1 means no category: cid is then left out of the path entirely instead of being sent as
        // -1.
        if (cid != -1) {
            map.put("cid", cid + "");
        }
        // With keyword x, min_id 0 and cid -1, the URL gains four pairs such as /keyword/x and
        // /min_id/0, in HashMap order.
        String url = appendPathParams("http://v2.api.haodanku.com/get_keyword_items/apikey/YOUR_API_KEY", map);
        OkHttpUtils.post().url(url).build().execute(callback);
    }

    /**
     * page_num only selects the endpoint and the token layout and is not itself sent.
     */
    public static void requestActBag(int page_num, String pid, String utoken, Callback<String> callback) {
        String cid = DeviceUtils.getCid();
        String imei = DeviceUtils.getImei(BaseApplication.getContext());
        String imsi = DeviceUtils.getImsi(BaseApplication.getContext());
        String vscode = DeviceUtils.getVscode() + "";
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token;
        String url;
        // Page 0 uses the list endpoint with token order vscode, cid, imei, imsi, pid. Every later
        // page uses the turn endpoint with order vscode, imsi, pid, cid, imei. Both end with
        // utoken and date and send identical form fields, so only the token and the URL differ.
        if (page_num == 0) {
            token = buildToken(vscode, cid, imei, imsi, pid, utoken, dateString);
            url = "https://api.shop.example/svc/api/v2/app/act/bag/list";
        } else {
            token = buildToken(vscode, imsi, pid, cid, imei, utoken, dateString);
            url = "https://api.shop.example/svc/api/v2/app/act/bag/turn";
        }
        OkHttpUtils.post().url(url).addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("vscode", vscode).addParams("pid", pid).addParams("token", token).addParams("utoken", utoken).build().execute(callback);
    }

    /**
     * Sends no token, and the stored rid and the version code are its only values that come from
     * DeviceUtils.
     */
    public static void getBanners(Callback<String> callback) {
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v1/activitys/banners").addParams("vscode", DeviceUtils.getVscode() + "").addParams("rid", DeviceUtils.getRid()).addParams("appid", "YOUR_APP_ID").build().execute(callback);
    }

    /**
     * Packs paging and identity fields into a map and hands it to getMaterialListByParams, which
     * posts the map as it is, so no token is added.
     */
    public static void getMaterialList(final String materialId, final int pageNum, final int pageSize, Callback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("material_id", materialId);
        params.put("pageNum", pageNum + "");
        params.put("vscode", DeviceUtils.getVscode() + "");
        params.put("pageSize", pageSize + "");
        params.put("appid", "YOUR_APP_ID");
        getMaterialListByParams(params, callback);
    }

    /**
     * The token signs phone and code along with the device identifiers, while dtype and city are
     * sent but not signed. utoken is read from DeviceUtils, not passed in.
     */
    public static void loginUser(final String phone, final int dtype, final String code, final String city, Callback<String> callback) {
        String cid = DeviceUtils.getCid();
        String imei = DeviceUtils.getImei(BaseApplication.getContext());
        String imsi = DeviceUtils.getImsi(BaseApplication.getContext());
        String vscode = DeviceUtils.getVscode() + "";
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken(vscode, cid, imei, imsi, phone, code, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v2/app/user/login").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("phone", phone).addParams("dtype", dtype + "").addParams("city", city).addParams("code", code).addParams("token", token).addParams("utoken", DeviceUtils.getUtoken()).addParams("vscode", vscode).build().execute(callback);
    }

    /**
     * Issues a GET to any caller-supplied URL with only vscode added as a query parameter. It
     * takes a StringCallback rather than a generic Callback.
     */
    public static void getWithVscode(String url, StringCallback callback) {
        OkHttpUtils.get().url(url).addParams("vscode", DeviceUtils.getVscode() + "").build().execute(callback);
    }

    /**
     * pwdOrWechat is always part of the token, whichever field it is sent under.
     */
    public static void updatePwdOrWechat(final String phone, String code, final int type, String pwdOrWechat, String pid, String utoken, Callback<String> callback) {
        String cid = DeviceUtils.getCid();
        String imei = DeviceUtils.getImei(BaseApplication.getContext());
        String imsi = DeviceUtils.getImsi(BaseApplication.getContext());
        String vscode = DeviceUtils.getVscode() + "";
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken(vscode, cid, imei, imsi, pid, pwdOrWechat, phone, code, utoken, dateString);
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        params.put("imei", imei);
        params.put("imsi", imsi);
        params.put("phone", phone);
        params.put("code", code);
        params.put("pid", pid);
        params.put("token", token);
        params.put("utoken", utoken);
        params.put("vscode", vscode);
        params.put("appid", "YOUR_APP_ID");
        // type 0 sends the value as pwd and type 1 as wechat; any other type sends neither field.
        if (type == 0) {
            params.put("pwd", pwdOrWechat);
        } else if (type == 1) {
            params.put("wechat", pwdOrWechat);
        }
        String url;
        // Only type 0 selects the password endpoint, and every other type goes to the wechat
        // endpoint. For example, type 2 posts there without a wechat field.
        if (type == 0) {
            url = "https://api.shop.example/svc/api/v2/app/user/updpwd";
        } else {
            url = "https://api.shop.example/svc/api/v2/app/user/updwe";
        }

        // Posts the whole map as form fields in one call instead of chained addParams.
        OkHttpUtils.post().url(url).params(params).build().execute(callback);
    }

    /**
     * pid appears twice in the token, after imsi and again before utoken; removing either copy
     * changes the token string.
     */
    public static void getOrderDlist(String pid, String utoken, Callback<String> callback) {
        String cid = DeviceUtils.getCid();
        String imei = DeviceUtils.getImei(BaseApplication.getContext());
        String imsi = DeviceUtils.getImsi(BaseApplication.getContext());
        String vscode = DeviceUtils.getVscode() + "";
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken(vscode, cid, imei, imsi, pid, pid, utoken, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v2/app/user/order/dlist").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("pid", pid).addParams("token", token).addParams("utoken", utoken).addParams("vscode", vscode).build().execute(callback);
    }

    /**
     * city is sent but left out of the token.
     */
    public static void getUserInfo(String pid, String utoken, String city, Callback<String> callback) {
        String cid = DeviceUtils.getCid();
        String vscode = DeviceUtils.getVscode() + "";
        String imei = DeviceUtils.getImei(BaseApplication.getContext());
        String imsi = DeviceUtils.getImsi(BaseApplication.getContext());
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken(vscode, cid, imei, imsi, pid, utoken, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v2/app/user/info").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("city", city).addParams("pid", pid).addParams("token", token).addParams("utoken", utoken).addParams("vscode", vscode).build().execute(callback);
    }

    /**
     * oid sits between pid and utoken in the token, while dtype is passed through as a string and
     * is not signed.
     */
    public static void addOrder(String oid, String pid, String utoken, final String dtype, Callback<String> callback) {
        String cid = DeviceUtils.getCid();
        String imei = DeviceUtils.getImei(BaseApplication.getContext());
        String imsi = DeviceUtils.getImsi(BaseApplication.getContext());
        String vscode = DeviceUtils.getVscode() + "";
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken(vscode, cid, imei, imsi, pid, oid, utoken, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v2/app/user/order/add").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("oid", oid).addParams("pid", pid).addParams("token", token).addParams("utoken", utoken).addParams("vscode", vscode).addParams("dtype", dtype).build().execute(callback);
    }

    /**
     * Posts whatever map it is given, with no token and no vscode of its own, so callers such as
     * getMaterialList must put every field into the map.
     */
    public static void getMaterialListByParams(Map<String, String> params, Callback<String> callback) {
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v1/app/material/list2").params(params).build().execute(callback);
    }

    /**
     * page_num is sent as min_id and page_size as back, and ctype is fixed at 0. cid, nav and sort
     * are fixed values that also feed the token in the order utype, utoken, cid, nav, sort, date.
     */
    public static void getHdkList(int page_num, int page_size, Callback<String> callback) {
        String cid = "0";
        String nav = "4";
        String sort = "9";
        String utoken = DeviceUtils.getUtoken();
        String utype = "0";
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken(utype, utoken, cid, nav, sort, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v1/hdk/list").addParams("vscode", DeviceUtils.getVscode() + "").addParams("appid", "YOUR_APP_ID").addParams("back", page_size + "").addParams("ctype", "0").addParams("min_id", page_num + "").addParams("nav", nav).addParams("token", token).addParams("utoken", utoken).addParams("cid", cid).addParams("sort", sort).build().execute(callback);
    }

    /**
     * Signs rid, package name, utoken and date, the same layout as getResourcesInfo; onlyStatus is
     * sent unsigned.
     */
    public static void getHolidayInfo(int onlyStatus, Callback<String> callback) {
        String rid = DeviceUtils.getRid();
        String packageName = DeviceUtils.getPackageName();
        String utoken = DeviceUtils.getUtoken();
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken(rid, packageName, utoken, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v2/app/hsg/template/holiday/info").addParams("vscode", DeviceUtils.getVscode() + "").addParams("appid", "YOUR_APP_ID").addParams("rid", rid).addParams("packageName", packageName).addParams("onlyStatus", onlyStatus + "").addParams("utoken", utoken).addParams("token", token).build().execute(callback);
    }

    /**
     * The token uses the app id constant twice, after cid and again before utoken. imei and imsi
     * are sent but not signed.
     */
    public static void openHsg(Callback<String> callback) {
        String cid = DeviceUtils.getCid();
        String imei = DeviceUtils.getImei(BaseApplication.getContext());
        String imsi = DeviceUtils.getImsi(BaseApplication.getContext());
        String vscode = DeviceUtils.getVscode() + "";
        String utoken = DeviceUtils.getUtoken();
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken(vscode, cid, "YOUR_APP_ID", "YOUR_APP_ID", utoken, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v2/app/hsg/d/open").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("vscode", vscode).addParams("appid", "YOUR_APP_ID").addParams("token", token).addParams("utoken", utoken).build().execute(callback);
    }

    /**
     * The token covers the device identifiers, phone and date. The caller's sign value is sent but
     * not signed, and utoken is read from DeviceUtils.
     */
    public static void sendSms(final String phone, String sign, Callback<String> callback) {
        String cid = DeviceUtils.getCid();
        String imei = DeviceUtils.getImei(BaseApplication.getContext());
        String imsi = DeviceUtils.getImsi(BaseApplication.getContext());
        String vscode = DeviceUtils.getVscode() + "";
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken(vscode, cid, imei, imsi, phone, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v2/helps/sms3").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("phone", phone).addParams("sign", sign).addParams("token", token).addParams("utoken", DeviceUtils.getUtoken()).addParams("vscode", vscode).build().execute(callback);
    }

    /**
     * The token covers only vscode, cid, imei, pid and date; imsi, phone and utoken are sent but
     * not signed.
     */
    public static void logoutUser(String phone, String pid, String utoken, Callback<String> callback) {
        String cid = DeviceUtils.getCid();
        String imei = DeviceUtils.getImei(BaseApplication.getContext());
        String imsi = DeviceUtils.getImsi(BaseApplication.getContext());
        String vscode = DeviceUtils.getVscode() + "";
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken(vscode, cid, imei, pid, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v2/app/user/logout").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("phone", phone).addParams("token", token).addParams("vscode", vscode).addParams("pid", pid).addParams("utoken", utoken).build().execute(callback);
    }

    /**
     * pid and utoken each enter the token twice, in the order pid, rid, pid, utoken, utoken. The
     * we value is sent unsigned.
     */
    public static void remitOrder(String pid, String utoken, final String rid, String we, Callback<String> callback) {
        String cid = DeviceUtils.getCid();
        String imei = DeviceUtils.getImei(BaseApplication.getContext());
        String imsi = DeviceUtils.getImsi(BaseApplication.getContext());
        String vscode = DeviceUtils.getVscode() + "";
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken(vscode, cid, imei, imsi, pid, rid, pid, utoken, utoken, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v2/app/user/order/remit").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("vscode", vscode).addParams("pid", pid).addParams("rid", rid).addParams("token", token).addParams("utoken", utoken).addParams("we", we).build().execute(callback);
    }

    /**
     * stype leads the token, and back is fixed at 20, so only min_id moves through the list.
     */
    public static void getHdkRankList(int stype, int min_id, Callback<String> callback) {
        String utoken = DeviceUtils.getUtoken();
        String back = "20";
        String ctype = "0";
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken(stype, utoken, ctype, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v1/hdk/rank/list").addParams("vscode", DeviceUtils.getVscode() + "").addParams("appid", "YOUR_APP_ID").addParams("back", back).addParams("ctype", ctype).addParams("min_id", min_id + "").addParams("stype", stype + "").addParams("token", token).addParams("utoken", utoken).build().execute(callback);
    }

    /**
     * Shorthand for getRankList with ctype 1, the first page and a page size of 30.
     */
    public static void getDefaultRankList(int cat, Callback<String> callback) {
        getRankList(cat, 1, 1, 30, callback);
    }

    /**
     * vscode stays an int here, and buildToken renders it through toString, giving the same digits
     * as the string form other methods build with + "".
     */
    public static void getScreen(Callback<String> callback) {
        String cid = DeviceUtils.getCid();
        String imei = DeviceUtils.getImei(BaseApplication.getContext());
        String imsi = DeviceUtils.getImsi(BaseApplication.getContext());
        String utoken = DeviceUtils.getUtoken();
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        int vscode = DeviceUtils.getVscode();
        String token = buildToken(vscode, "YOUR_APP_ID", cid, "YOUR_APP_ID", utoken, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v2/app/hsg/screen").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("appid", "YOUR_APP_ID").addParams("vscode", vscode + "").addParams("token", token).addParams("utoken", utoken).build().execute(callback);
    }

    /**
     * Signs the same parts in the same order as loginUser; pwd and city are sent but are not part
     * of the token.
     */
    public static void registerUser(String phone, String pwd, String code, String city, Callback<String> callback) {
        String cid = DeviceUtils.getCid();
        String imei = DeviceUtils.getImei(BaseApplication.getContext());
        String imsi = DeviceUtils.getImsi(BaseApplication.getContext());
        String vscode = DeviceUtils.getVscode() + "";
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken(vscode, cid, imei, imsi, phone, code, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v2/app/user/register").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("phone", phone).addParams("pwd", pwd).addParams("city", city).addParams("code", code).addParams("token", token).addParams("utoken", DeviceUtils.getUtoken()).addParams("vscode", vscode).build().execute(callback);
    }

    /**
     * The token is 0, ctype, utoken, date, and utype is sent as that same 0.
     */
    public static void getDdqList(int ctype, Callback<String> callback) {
        String utoken = DeviceUtils.getUtoken();
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken("0", ctype, utoken, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v1/dtk/ddq/list").addParams("vscode", DeviceUtils.getVscode() + "").addParams("appid", "YOUR_APP_ID").addParams("ctype", ctype + "").addParams("token", token).addParams("utype", "0").addParams("utoken", utoken).build().execute(callback);
    }

    /**
     * The Integer 0 and the string 0 both render as 0, so the token text reads
     * vscode_0_cid_0_utoken_date before encryption.
     */
    public static void getConfig(Callback<String> callback) {
        String cid = DeviceUtils.getCid();
        String imei = DeviceUtils.getImei(BaseApplication.getContext());
        String imsi = DeviceUtils.getImsi(BaseApplication.getContext());
        String utoken = DeviceUtils.getUtoken();
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        int vscode = DeviceUtils.getVscode();
        String token = buildToken(vscode, 0, cid, "0", utoken, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v2/app/hsg/config").addParams("appid", "YOUR_APP_ID").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("appid", "0").addParams("vscode", vscode + "").addParams("token", token).addParams("utoken", utoken).build().execute(callback);
    }

    /**
     * Same fields and token layout as getScreen, posted to a different endpoint.
     */
    public static void getHsgInfoOpen(Callback<String> callback) {
        String cid = DeviceUtils.getCid();
        String imei = DeviceUtils.getImei(BaseApplication.getContext());
        String imsi = DeviceUtils.getImsi(BaseApplication.getContext());
        String utoken = DeviceUtils.getUtoken();
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        int vscode = DeviceUtils.getVscode();
        String token = buildToken(vscode, "YOUR_APP_ID", cid, "YOUR_APP_ID", utoken, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v2/app/hsg/info/open").addParams("cid", cid).addParams("imei", imei).addParams("imsi", imsi).addParams("appid", "YOUR_APP_ID").addParams("vscode", vscode + "").addParams("token", token).addParams("utoken", utoken).build().execute(callback);
    }

    /**
     * Same token layout as getHolidayInfo; vscode and appid are its only unsigned extra fields.
     */
    public static void getResourcesInfo(Callback<String> callback) {
        String rid = DeviceUtils.getRid();
        String packageName = DeviceUtils.getPackageName();
        String utoken = DeviceUtils.getUtoken();
        String dateString = DeviceUtils.formatDate("yyyy-MM-dd");
        String token = buildToken(rid, packageName, utoken, dateString);
        OkHttpUtils.post().url("https://api.shop.example/svc/api/v2/app/hsg/resources/info").addParams("vscode", DeviceUtils.getVscode() + "").addParams("appid", "YOUR_APP_ID").addParams("rid", rid).addParams("packageName", packageName).addParams("utoken", utoken).addParams("token", token).build().execute(callback);
    }

    /**
     * A GET to the second host with the api key in the path and vscode as a query parameter; no
     * token is sent.
     */
    public static void getSuperClassify(Callback<String> callback) {
        OkHttpUtils.get().url("http://v2.api.haodanku.com/super_classify/apikey/YOUR_API_KEY").addParams("vscode", DeviceUtils.getVscode() + "").build().execute(callback);
    }
}
