/*
 * Static helpers that turn app actions into HTTP requests. Most methods join the string from
 * ApiClient.getUserId() with a numbered path such as "/202/", fill an xUtils RequestParams with
 * named values, and pass it to ApiClient.requestPost with the caller's ResponseCallback and a
 * third string argument. A few methods differ: device info and suggestions use
 * ApiClient.getBaseUrl(), data points use ApiClient.getSavedAccount(), some requests go out as GET
 * through ApiClient.requestGet, and one downloads to a file. Shared state is only read here, never
 * written: the user session, billing purchases, preferences, ApiClient.channelCode and PrefKeys
 * constants. Every method returns void, so results reach callers only through the callback they
 * pass in.
 */
package com.ixtavex.dazoppy.api;

import com.ixtavex.dazoppy.util.AppUtils;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.billing.BillingManager;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.data.bean.ChannelInfo;
import com.ixtavex.dazoppy.util.NetworkUtils;
import com.ixtavex.dazoppy.util.ObjectPreferenceUtil;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.ShareUtils;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;

import java.util.ArrayList;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * Has no fields and no instances, and every member is a static void method, so calls need no setup
 * of their own. They do depend on what they read: ApiClient's prefixes, UserSession, and in
 * several methods App.getContext(). Many numbered paths are shared by two or more methods that
 * send different sets of fields, so look for all callers of a path before changing the fields it
 * sends.
 */
public class ApiRequests {

    /**
     * Sends device and build details to getBaseUrl() plus "/87/", not to the getUserId() prefix
     * used by most methods. Each value is read fresh at call time: version code and name, a stored
     * share string, the Android ID, the OS release, a tablet flag, network interface names, the
     * channel code, the caller's deviceType and the package name. Nothing is cached between calls.
     */
    public static void submitDeviceInfo(String deviceType, ResponseCallback callback) {
        String url = ApiClient.getBaseUrl() + "/87/";
        // Each parameter name is produced by a StringDecoder.decode call made anew for every
        // request. Adding a field means adding another addParameter line of the same shape with
        // its own decoded name.
        RequestParams params = new RequestParams(url);
        // Concatenating with an empty string turns the int version code into decimal text, so a
        // version code of 123 is added as the string "123" rather than as an Integer.
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + AppUtils.getVersionCode(App.getContext()));
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), ShareUtils.getStoredString());
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAndroidId(App.getContext()));
        // android.os.Build.VERSION.RELEASE is the platform's user-visible OS version string, read
        // directly from the framework at the moment of the call.
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), android.os.Build.VERSION.RELEASE);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getVersionName(App.getContext()));
        // The tablet check is turned into the text "1" or "0" rather than a boolean, so the value
        // reaches the request as a one-character string.
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UiUtils.isTablet() ? "1" : "0");
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils.getInterfaceNames());
        // ApiClient.channelCode is a static field read at call time. Whatever it holds when this
        // runs is what gets sent; nothing here waits for it to be set.
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiClient.channelCode);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceType);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + App.getContext().getPackageName());
        // The callback gets the outcome only through ApiClient.requestPost; this method does no
        // checking of its own before or after the call.
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Issues a GET to the full URL exactly as the caller gives it. No prefix and no parameters are
     * added, so any query string must already be part of the URL.
     */
    public static void fetchRawUrl(String url, ResponseCallback callback) {
        ApiClient.requestGet(new RequestParams(url), callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /359/
    public static void submitDeviceEvent(String event, String data, ResponseCallback callback) {
        // The session's user id is read from UserSession when the request is built, so an event
        // sent before login carries whatever getUserId() returns at that moment. The caller's
        // event and data strings follow the id unchanged.
        String url = ApiClient.getUserId() + "/359/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /186/
    public static void submitUserTag(String tag, ResponseCallback callback) {
        // Sends the single tag string with no checks. A null or empty tag is passed to
        // RequestParams as is.
        String url = ApiClient.getUserId() + "/186/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /1/
    public static void submitCode(String code, ResponseCallback callback) {
        // Null or empty codes are dropped here. The method returns before any request is built, so
        // the callback is never invoked, and a caller waiting on it for a result will get no
        // answer. It is the only method in this class that checks its argument this way.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        String url = ApiClient.getUserId() + "/1/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /187/
    public static void submitRecord187(int type, int authorUid, String button, String fileUrl, String coverimgUrl, String callStatus, String tag, String startDate, ResponseCallback callback) {
        // The values go in a different order from the signature: button, file URL and cover URL
        // first, then the ints type and authorUid, then status, tag and start date. Int arguments
        // use the same addParameter call as strings and are passed in as boxed Integer objects.
        String url = ApiClient.getUserId() + "/187/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), button);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), fileUrl);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), coverimgUrl);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), authorUid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), callStatus);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), startDate);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /125/
    public static void requestByKey125(String key, ResponseCallback callback) {
        // Sends one caller-supplied key to /125/. A null key is passed on without any check.
        String url = ApiClient.getUserId() + "/125/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /267/
    public static void addPlayHistory(String movieId, String name2, String name3, String name4, String name5, int playProgress, int totalPlayProgress, ResponseCallback callback) {
        // Sends the movie id first, then the two int progress values, then name2 through name5, so
        // the order differs from the signature. The progress values are ints, so whatever unit the
        // caller uses must keep them within the int range of up to 2,147,483,647.
        String url = ApiClient.getUserId() + "/267/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), movieId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), playProgress);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), totalPlayProgress);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), name2);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), name3);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), name4);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), name5);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void searchSuggestions(String query, ResponseCallback callback) {
        // The query is appended to the URL as given; for example "abc" yields getBaseUrl() +
        // "/sg/?output=json&nresults=10&command=abc". Any escaping the text needs must be done by
        // the caller. The request goes out as a POST with no body parameters, and its fixed part
        // asks for JSON output and 10 results.
        String url = ApiClient.getBaseUrl() + "/sg/?output=json&nresults=10&command=" + query;
        ApiClient.requestPost(new RequestParams(url), callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /185/
    public static void requestCastTitles(String key, ResponseCallback callback) {
        // Sends a single key to /185/, with the same shape as the other one-key requests in this
        // class.
        String url = ApiClient.getUserId() + "/185/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /115/
    public static void fetchUserInfo(String key, ResponseCallback callback) {
        // Shares /115/ with requestByKeyPair115, which sends two keys instead of one. The server
        // tells the two apart only by which fields arrive.
        String url = ApiClient.getUserId() + "/115/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    // /190/
    public static void submitRecord190(int page, int pageSize, String listId, int filterNo, ResponseCallback callback) {
        // Same four paging fields (page, pageSize, listId, filterNo) in the same order as
        // requestMoreSectionMovies, requestMoreSectionTvShows, requestMoreSectionStars and
        // submitRecord216. Only the path differs, and there is no shared helper, so a change to
        // the paging fields has to be made in each of the five methods.
        String url = ApiClient.getUserId() + "/190/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageSize);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), listId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), filterNo);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void requestByKeyPair115(String key1, String key2, ResponseCallback callback) {
        // Posts two keys to /115/, the path fetchUserInfo uses with only one key. Both keys are
        // passed through without checks.
        String url = ApiClient.getUserId() + "/115/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key1);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key2);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /212/
    public static void submitRecord212(String name1, String name2, String name3, String name4, String name5, String name6, int version, int lId, ResponseCallback callback) {
        // Sends name1 first, then the ints version and lId, then name2 through name6, so the order
        // differs from the signature.
        String url = ApiClient.getUserId() + "/212/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), name1);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), version);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), lId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), name2);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), name3);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), name4);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), name5);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), name6);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    // /353/
    public static void submitRecord353(String name, String title, int count, String content, ResponseCallback callback) {
        // Sends name, title, the int count and the content string in the order of the signature.
        String url = ApiClient.getUserId() + "/353/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /364/
    public static void submitRecord364(String content, int length, int isNew, ResponseCallback callback) {
        // Sends content and two ints; isNew travels as an int, not a boolean.
        String url = ApiClient.getUserId() + "/364/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), length);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), isNew);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /312/
    public static void requestDeviceBinding(ResponseCallback callback) {
        // The only field is the session user id, read at call time. Calling before a session
        // exists sends whatever UserSession.getUserId() returns then.
        String url = ApiClient.getUserId() + "/312/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /188/
    public static void submitRecord188(String id, int bl, int status, ResponseCallback callback) {
        // Sends the id string and the two ints bl and status in the order of the signature.
        String url = ApiClient.getUserId() + "/188/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), bl);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /354/
    public static void submitRecord354(String coverimgUrl, String fileUrl, String length, int status, ResponseCallback callback) {
        // Here length is a String, not an int as in submitRecord364, so the caller decides its
        // text form. status remains an int.
        String url = ApiClient.getUserId() + "/354/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), coverimgUrl);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), fileUrl);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), length);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /191/
    public static void requestMoreSectionMovies(int page, int pageSize, String listId, int filterNo, ResponseCallback callback) {
        // Paging request with the same four fields as submitRecord190, posted to /191/.
        String url = ApiClient.getUserId() + "/191/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageSize);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), listId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), filterNo);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /360/
    public static void submitUserEvent360(String event, ResponseCallback callback) {
        // Like submitDeviceEvent it puts the session user id first, but it sends only the event
        // name, with no data field, and posts to /360/.
        String url = ApiClient.getUserId() + "/360/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /229/
    public static void submitRecord229(String productId, String sku, String price, String originPrice, String currency, String purchaseData, int freeTime, int freeTimeGift, ResponseCallback callback) {
        // productId goes first, then the two int free-time values, then sku, price, original
        // price, currency and purchase data. Prices and currency stay strings, so their formatting
        // is up to the caller.
        String url = ApiClient.getUserId() + "/229/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), productId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), freeTime);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), freeTimeGift);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), sku);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), price);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), originPrice);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), currency);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), purchaseData);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /7/
    public static void requestYoutubeBaseUrl(ResponseCallback callback) {
        // Posts to /7/ with no parameters at all; the reply reaches the caller through the
        // callback alone.
        String url = ApiClient.getUserId() + "/7/";
        ApiClient.requestPost(new RequestParams(url), callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /217/
    public static void requestMoreSectionTvShows(int page, int pageSize, String listId, int filterNo, ResponseCallback callback) {
        // Paging request with the same four fields as submitRecord190, posted to /217/.
        String url = ApiClient.getUserId() + "/217/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageSize);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), listId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), filterNo);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /323/
    public static void submitRecord323(String from, String to, String content, String opid, String email, ResponseCallback callback) {
        // Sends from, to, content, opid and email as strings, in the order of the signature.
        String url = ApiClient.getUserId() + "/323/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), from);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), to);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), opid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), email);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /189/
    public static void requestMoreSectionStars(int page, int pageSize, String listId, int filterNo, ResponseCallback callback) {
        // Paging request with the same four fields as submitRecord190, posted to /189/.
        String url = ApiClient.getUserId() + "/189/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageSize);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), listId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), filterNo);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /28/
    public static void requestByKey28(String value, ResponseCallback callback) {
        // Sends one value to /28/ without any checks.
        String url = ApiClient.getUserId() + "/28/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /216/
    public static void submitRecord216(int page, int pageSize, String listId, int filterNo, ResponseCallback callback) {
        // Fifth member of the family of four-field paging requests, posted to /216/.
        String url = ApiClient.getUserId() + "/216/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageSize);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), listId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), filterNo);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /250/
    public static void requestHomeTabData(String yMid, String yMids, String hashParams, long requestTime, String installDate, ResponseCallback callback) {
        // Mixes caller values with fixed ones. yMid and yMids go first, then the literals 30 and
        // 3, then requestTime as a long and installDate, then another literal 3, and hashParams
        // last.
        String url = ApiClient.getUserId() + "/250/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), yMid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), yMids);
        // The literals 30 and 3 here, and the second 3 two lines below, are fixed on every call.
        // Callers cannot change them, so any variation has to be made in this method.
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 30);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), requestTime);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), installDate);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), hashParams);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /218/
    public static void submitRecord218(String id, int authorUid, int type, ResponseCallback callback) {
        // Sends the id string and the ints authorUid and type.
        String url = ApiClient.getUserId() + "/218/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), authorUid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /221/
    public static void requestByKey221(String value, ResponseCallback callback) {
        // Sends one value to /221/.
        String url = ApiClient.getUserId() + "/221/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /338/
    public static void submitRecord338(String videoId, String accId, ResponseCallback callback) {
        // Sends videoId and accId, both as strings.
        String url = ApiClient.getUserId() + "/338/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), videoId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), accId);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /254/
    public static void requestByKey254(String value, ResponseCallback callback) {
        // Sends one value to /254/.
        String url = ApiClient.getUserId() + "/254/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /346/
    public static void requestByKey346(String value, ResponseCallback callback) {
        // Sends one value to /346/.
        String url = ApiClient.getUserId() + "/346/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /220/
    public static void requestByPath220(int channelId, int sortType, ResponseCallback callback) {
        // Sends two ints, channelId and sortType; no string fields.
        String url = ApiClient.getUserId() + "/220/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), channelId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), sortType);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /348/
    public static void submitRecord348(String videoId, int userId, ResponseCallback callback) {
        // Here userId is an int taken from the caller, not the session id from UserSession that
        // many other methods send.
        String url = ApiClient.getUserId() + "/348/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), videoId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /203/
    public static void requestSeasonEpisodes(String key, ResponseCallback callback) {
        // Sends one key to /203/ and nothing else.
        String url = ApiClient.getUserId() + "/203/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /345/
    public static void requestByKey345(String key, ResponseCallback callback) {
        // Sends one key to /345/.
        String url = ApiClient.getUserId() + "/345/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The caller chooses the path, and urlPath is also passed as requestPost's third argument
     * instead of a decoded string. The fields are sortType, the constant PrefKeys.encodedString4,
     * pageSize, one parameter per list entry, bimOfflineUrl and a literal 3. For example, a list
     * with two entries adds two parameters between pageSize and bimOfflineUrl.
     */
    public static void submitListRecord(String urlPath, ArrayList<ChannelInfo.Params> list, int sortType, int pageSize, String bimOfflineUrl, ResponseCallback callback) {
        String url = ApiClient.getUserId() + urlPath;
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), sortType);
        // Sends the PrefKeys.encodedString4 constant itself as the value; no preference lookup
        // happens here.
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefKeys.encodedString4);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageSize);
        // The conditional swaps a null or empty list for a fresh empty one, so the loop runs zero
        // times instead of throwing a NullPointerException when given null.
        for (ChannelInfo.Params param : (list != null && list.size() > 0) ? list : new ArrayList<ChannelInfo.Params>()) {
            // Entry names come from each entry's getKey1() rather than from StringDecoder, so the
            // caller's data decides both the names and the values of these parameters.
            params.addParameter(param.getKey1(), param.getVal1());
        }
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), bimOfflineUrl);
        // A fixed 3 is always the last parameter added by this method.
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        // urlPath doubles as the third requestPost argument, so the same string decides both the
        // path and that argument.
        ApiClient.requestPost(params, callback, urlPath);
    }

    // /347/
    public static void submitRecord347(String videoId, int authorUid, ResponseCallback callback) {
        // Sends videoId and the int authorUid to /347/.
        String url = ApiClient.getUserId() + "/347/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), videoId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), authorUid);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same steps as submitListRecord without encodedString4, bimOfflineUrl and the trailing 3:
     * sortType, pageSize, then the list entries. The empty-list handling is the same, and urlPath
     * is again passed as the third argument.
     */
    public static void submitListRecordNoTag(String urlPath, ArrayList<ChannelInfo.Params> list, int sortType, int pageSize, ResponseCallback callback) {
        String url = ApiClient.getUserId() + urlPath;
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), sortType);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageSize);
        for (ChannelInfo.Params param : (list != null && list.size() > 0) ? list : new ArrayList<ChannelInfo.Params>()) {
            params.addParameter(param.getKey1(), param.getVal1());
        }
        // As in submitListRecord, urlPath is both the path suffix and requestPost's third
        // argument.
        ApiClient.requestPost(params, callback, urlPath);
    }

    // /349/
    public static void requestByKey349(String callStatus, ResponseCallback callback) {
        // Sends the callStatus string alone.
        String url = ApiClient.getUserId() + "/349/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), callStatus);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /144/
    public static void requestDownloadMovieDetail(String button, String fileUrl, String startDate, ResponseCallback callback) {
        // Adds button, a fixed "2", fileUrl, fixed 6 and 2, and startDate, then one uid field
        // decided by the login state. requestPlayInfo also sends the literal 6.
        String url = ApiClient.getUserId() + "/144/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), button);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), "2");
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), fileUrl);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), startDate);
        // Logged-in users send their uid. If the session reports logged in but getUserInfo()
        // returns null, "0" is sent, the same value as for a guest, so the two cases look alike in
        // the request.
        if (UserSession.isLoggedIn()) {
            String uid = "0";
            // getUserInfo() is called twice here: once for the null check and once to read uid.
            if (UserSession.getUserInfo() != null) {
                uid = UserSession.getUserInfo().uid;
            }
            params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        } else {
            params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), "0");
        }
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /242/
    public static void submitRecord242(String code, int type, int freetimeValue, ResponseCallback callback) {
        // Sends the code and two ints. Here freetimeValue is an int, while submitRecord252 takes
        // it as a String.
        String url = ApiClient.getUserId() + "/242/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), freetimeValue);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /252/
    public static void submitRecord252(String productId, String freetimeValue, String accId, int type, int freetimeLimit, ResponseCallback callback) {
        // Sends productId, freetimeValue as a string, the int type, the encodedString4 constant,
        // freetimeLimit, two literal 3s, and accId last.
        String url = ApiClient.getUserId() + "/252/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), productId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), freetimeValue);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        // As in submitListRecord, the constant from PrefKeys is the value sent, not a preference
        // read.
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefKeys.encodedString4);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), freetimeLimit);
        // Two fixed 3s go under two different decoded names; callers cannot set them.
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), accId);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /299/
    public static void submitRecord299(String purchaseTime, String otherFId, ResponseCallback callback) {
        // otherFId is added before purchaseTime, which is the reverse of the signature, and the
        // session user id is added last.
        String url = ApiClient.getUserId() + "/299/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), otherFId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), purchaseTime);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /153/
    public static void submitRecord153(String domain, String appId, String cc, String phone, int cost, int currencyType, ResponseCallback callback) {
        // After the four caller strings and the two ints come the constant PrefKeys.encodedString5
        // and a fixed 2, both set the same way on each call.
        String url = ApiClient.getUserId() + "/153/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), domain);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), cc);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), phone);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), cost);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), currencyType);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefKeys.encodedString5);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /300/
    public static void requestUserInfo300(ResponseCallback callback) {
        // Posts only the session user id to /300/. submitRecord300 posts to the same path with an
        // extra identifier field.
        String url = ApiClient.getUserId() + "/300/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /317/
    public static void requestM3u8DownloadLink(String movieId, String timestamp, ResponseCallback callback) {
        // Sends movieId and a timestamp string; the timestamp's format is the caller's choice.
        String url = ApiClient.getUserId() + "/317/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), movieId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /300/
    public static void submitRecord300(String identifier, ResponseCallback callback) {
        // Same path and first field as requestUserInfo300, plus the caller's identifier.
        String url = ApiClient.getUserId() + "/300/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), identifier);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /158/
    public static void requestByPath158(ResponseCallback callback) {
        // Posts to /158/ with no parameters.
        String url = ApiClient.getUserId() + "/158/";
        ApiClient.requestPost(new RequestParams(url), callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    // /309/
    public static void submitRecord309(String uAcId, ResponseCallback callback) {
        // Sends the caller's uAcId first and the session user id second.
        String url = ApiClient.getUserId() + "/309/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uAcId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /313/
    public static void addFavorite(String movieId, String invitationCode, ResponseCallback callback) {
        // Sends the session user id, the movie id and invitationCode. removeFavorite uses /314/
        // with the session id and movie id in the same first two places and a channel value third.
        String url = ApiClient.getUserId() + "/313/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), movieId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), invitationCode);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /177/
    public static void submitRecord177(String bimOfflineUrl, int authorUid, int status, ResponseCallback callback) {
        // Sends bimOfflineUrl and two ints; the call below only spreads the usual requestPost
        // arguments over several lines.
        String url = ApiClient.getUserId() + "/177/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), bimOfflineUrl);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), authorUid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        ApiClient.requestPost(params, callback,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    // /303/
    public static void submitRecord303(String coverimgUrl, ResponseCallback callback) {
        // Sends coverimgUrl and then the session user id.
        String url = ApiClient.getUserId() + "/303/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), coverimgUrl);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /351/
    public static void submitRecord351(String phone, String cc, String domain, String fromUid, String toUid, ResponseCallback callback) {
        // Shares /351/ with submitEpisodeComment, which sends a different set of seven fields.
        // Here cc goes first, then fromUid, toUid, phone and domain, so the order differs from the
        // signature.
        String url = ApiClient.getUserId() + "/351/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), cc);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), fromUid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), toUid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), phone);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), domain);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /179/
    public static void submitRecord179(String videoId, int width, int height, ResponseCallback callback) {
        // Sends videoId with the ints width and height.
        String url = ApiClient.getUserId() + "/179/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), videoId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        ApiClient.requestPost(params, callback,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    // /308/
    public static void submitRecord308(String uidId, ResponseCallback callback) {
        // Sends the caller's uidId and then the session user id, with the same shape as
        // submitRecord309.
        String url = ApiClient.getUserId() + "/308/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uidId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /351/
    public static void submitEpisodeComment(String commentType, String userId, String episodeId, String content, String userName, String seasonId, String movieId, ResponseCallback callback) {
        // userId here comes from the caller, not from UserSession. The order is userId, content,
        // userName, commentType, episodeId, seasonId, movieId, which differs from the signature.
        String url = ApiClient.getUserId() + "/351/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), userName);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), commentType);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), episodeId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), seasonId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), movieId);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /145/
    public static void submitRecord145(String type, ResponseCallback callback) {
        // Sends one type string to /145/.
        String url = ApiClient.getUserId() + "/145/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        ApiClient.requestPost(params, callback,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    // /310/
    public static void submitRecord310(String uAcId, String taskId, String genre, String desc, String topic, ResponseCallback callback) {
        // Puts the session user id first, then five caller strings, and ends with a fixed "1".
        String url = ApiClient.getUserId() + "/310/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uAcId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), taskId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), genre);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), topic);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), "1");
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /311/
    public static void submitRecord311(String uidType, String uidCategory, String website, String uidId, String uidPartnerId, int version, long purchaseData, ResponseCallback callback) {
        // Puts the session user id first, then five caller strings, the int version, and
        // purchaseData last. purchaseData is a long here, while submitRecord229 and
        // submitRecord232 take it as a String.
        String url = ApiClient.getUserId() + "/311/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uidType);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uidCategory);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), website);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uidId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uidPartnerId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), version);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), purchaseData);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /219/
    public static void submitRecord219(int isTrue, ResponseCallback callback) {
        // Sends the int isTrue and a fixed "1".
        String url = ApiClient.getUserId() + "/219/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), isTrue);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), "1");
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /247/
    public static void requestByPath247(ResponseCallback callback) {
        // Posts to /247/ with no parameters.
        String url = ApiClient.getUserId() + "/247/";
        ApiClient.requestPost(new RequestParams(url), callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /352/
    public static void submitRecord352(String p1, String p2, String domain, String appId, String cc, String phone, String payerId, String status, String invoiceId, String sign, String expiry, ResponseCallback callback) {
        // The eleven strings are not sent in signature order: p2 first, then appId, cc, phone,
        // payerId, p1, domain, status, invoiceId, sign and expiry. Reorder with care when editing.
        String url = ApiClient.getUserId() + "/352/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), p2);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), cc);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), phone);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), payerId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), p1);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), domain);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), invoiceId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), expiry);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /231/
    public static void requestBoardData(String boardId1, String boardId2, ResponseCallback callback) {
        // Sends two board ids followed by the fixed ints 1 and 30, which callers cannot change.
        String url = ApiClient.getUserId() + "/231/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), boardId1);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), boardId2);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 30);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /78/
    public static void requestShareData(ResponseCallback callback) {
        // Posts to /78/ with no fields. requestShareDataByType sends two fields and
        // requestShareDataByMembership three to the same path.
        String url = ApiClient.getUserId() + "/78/";
        ApiClient.requestPost(new RequestParams(url), callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /322/
    public static void submitRecord322(String account, String status, ResponseCallback callback) {
        // Sends the account and status strings.
        String url = ApiClient.getUserId() + "/322/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), account);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /232/
    public static void submitRecord232(String productId, String purchaseData, int freetime, int freetimeGift, ResponseCallback callback) {
        // Carries productId, purchaseData and the two free-time ints; a narrower field set than
        // submitRecord229.
        String url = ApiClient.getUserId() + "/232/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), productId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), purchaseData);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), freetime);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), freetimeGift);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /78/ with key pair
    public static void requestShareDataByType(String key1, String key2, ResponseCallback callback) {
        // Same path as requestShareData, with two keys added.
        String url = ApiClient.getUserId() + "/78/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key1);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key2);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // fetches on a background thread and reports the result on the main thread
    public static void loadLocalAsync(final String key, final ResponseCallback callback) {
        // fetchContent runs on the background executor, and a second Runnable carries the result
        // to the UI thread. content is final so the inner Runnable can capture it.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String content = ApiClient.fetchContent(key);
                BackgroundExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Null and empty text both count as failure with code -1. Any non-empty
                        // text is reported as success with code 0, even if it is an error message.
                        if (TextUtils.isEmpty(content)) {
                            callback.onFailed(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            callback.onSuccess(0, content);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same fields and empty-list handling as submitListRecordNoTag. The one difference is that
     * requestPost's third argument is a decoded string rather than urlPath.
     */
    public static void submitListRecordByPath(String urlPath, ArrayList<ChannelInfo.Params> list, int sortType, int pageSize, ResponseCallback callback) {
        String url = ApiClient.getUserId() + urlPath;
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), sortType);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageSize);
        for (ChannelInfo.Params param : (list != null && list.size() > 0) ? list : new ArrayList<ChannelInfo.Params>()) {
            params.addParameter(param.getKey1(), param.getVal1());
        }
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Posts three keys to /78/, the path requestShareData uses with none.
     */
    public static void requestShareDataByMembership(String key1, String key2, String key3, ResponseCallback callback) {
        String url = ApiClient.getUserId() + "/78/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key1);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key2);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key3);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Unlike loadLocalAsync, the callback runs on the background thread that performed the fetch,
     * not on the UI thread. Callers that touch views must switch threads themselves.
     */
    public static void loadLocalSync(final String key, final ResponseCallback callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String content = ApiClient.fetchContent(key);
                // Same outcome rule as loadLocalAsync: null or empty gives onFailed(-1, …), and
                // any other text gives onSuccess(0, content).
                if (TextUtils.isEmpty(content)) {
                    callback.onFailed(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    callback.onSuccess(0, content);
                }
            }
        });
    }

    // /156/
    public static void requestFilteredMovies(String orderBy, String type, String genre, String pubDate, int page, int pageSize, String country, int appSubType, ResponseCallback callback) {
        // country is added before pageSize, which differs from the signature order. The
        // encodedString5 constant and appSubType follow.
        String url = ApiClient.getUserId() + "/156/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), orderBy);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), genre);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pubDate);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), country);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageSize);
        // The PrefKeys constant is sent as the value itself, as in submitRecord153 and
        // submitRecord148.
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefKeys.encodedString5);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), appSubType);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /324/
    public static void submitRecord324(String cc, String isEmail, String code, ResponseCallback callback) {
        // Shares /324/ with resetPassword, which sends account, verification code and password
        // instead.
        String url = ApiClient.getUserId() + "/324/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), cc);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), isEmail);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /356/
    public static void submitRecord356(String cc, String goal, String isEmail, String appId, String uid, String domain, ResponseCallback callback) {
        // isEmail goes first and cc fifth. The session user id is inserted sixth, between the
        // caller's uid and domain.
        String url = ApiClient.getUserId() + "/356/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), isEmail);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), goal);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), cc);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), domain);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /192/
    public static void requestByPath192(ResponseCallback callback) {
        // Posts to /192/ with no parameters.
        String url = ApiClient.getUserId() + "/192/";
        ApiClient.requestPost(new RequestParams(url), callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /324/
    public static void resetPassword(String account, String verifyCode, String password, ResponseCallback callback) {
        // Sends account, verifyCode and password as given, with no checks before the request.
        String url = ApiClient.getUserId() + "/324/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), account);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), verifyCode);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /357/
    public static void submitRecord357(String goal, String isEmail, String cc, String domain, String uid, String appId, ResponseCallback callback) {
        // Sends the six caller strings in a new order and adds the app's package name from
        // App.getContext() as the last field.
        String url = ApiClient.getUserId() + "/357/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), isEmail);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), goal);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), cc);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), domain);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), App.getContext().getPackageName());
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /169/
    public static void requestByKey169(String key, ResponseCallback callback) {
        // Sends one key to /169/.
        String url = ApiClient.getUserId() + "/169/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /285/
    public static void requestByKey285(String key1, String key2, ResponseCallback callback) {
        // Sends two keys to /285/. requestByKey285Alt posts to the same path with one key.
        String url = ApiClient.getUserId() + "/285/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key1);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key2);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /5/
    public static void submitFeedback(int feedbackType, String movieId, int subtitleSource, String subtitleLang, String content, String email, ResponseCallback callback) {
        // Sends feedbackType, movieId, the content text with a stored suffix, email, subtitle
        // source and language, an optional purchase token, a stored language code, the channel
        // code and a stored adcode.
        String url = ApiClient.getUserId() + "/5/";
        RequestParams params = new RequestParams(url);
        // This parameter's name goes through decodeKey on top of decode, unlike every other name
        // in this class.
        params.addParameter(StringDecoder.decodeKey(StringDecoder.decode(new byte[]{}, new byte[]{})), feedbackType);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), movieId);
        // Stored preference text is appended to content. When nothing is stored, the default ""
        // leaves content as it was, so "bad sound" stays "bad sound". A null content would become
        // the text "null" followed by the stored text.
        String subTypeStr = content + PreferenceUtil.getString2(App.getContext(), PrefKeys.encodedString184, "");
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), subTypeStr);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), email);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), subtitleSource);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), subtitleLang);
        // The purchase token is sent only when BillingManager holds at least one purchase, and
        // only the first one's token. The list is fetched twice and its first element cast to
        // Purchase, so the list must hold Purchase objects.
        if (BillingManager.getInstance().getPurchases().size() > 0) {
            params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), ((Purchase) BillingManager.getInstance().getPurchases().get(0)).getPurchaseToken());
        }
        // The language code is read through UiUtils.getAppContext() rather than App.getContext(),
        // with "" as its default.
        String langCode = PreferenceUtil.getString2(UiUtils.getAppContext(), PrefKeys.encodedString43, "");
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), langCode);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiClient.channelCode);
        // A stored adcode, defaulting to "", is sent on each call even when it is empty.
        String adcode = PreferenceUtil.getString2(App.getContext(), PrefKeys.encodedString72, "");
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), adcode);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /202/
    public static void requestMovieDetail(String movieId, ResponseCallback callback) {
        // A fixed "1" goes first, then the movie id, then the same uid choice as
        // requestDownloadMovieDetail: the user's uid, or "0" for guests and for sessions without
        // user info.
        String url = ApiClient.getUserId() + "/202/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), "1");
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), movieId);
        if (UserSession.isLoggedIn()) {
            String uid = "0";
            if (UserSession.getUserInfo() != null) {
                uid = UserSession.getUserInfo().uid;
            }
            params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        } else {
            params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), "0");
        }
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /286/
    public static void submitAccountLogin(int loginType, String account, String password, int channelCode, String verifyCode, ResponseCallback callback) {
        // channelCode here is an int from the caller, not the static ApiClient.channelCode used
        // elsewhere. Shares /286/ with submitOpenIdLogin and submitRecord286Short.
        String url = ApiClient.getUserId() + "/286/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), loginType);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), account);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), channelCode);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), verifyCode);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /5/
    public static void submitGeneralFeedback(int feedbackType, String movieId, String email, String content, ResponseCallback callback) {
        // Same steps as submitFeedback without the subtitle fields and the decodeKey name. Email
        // is added before the content, and the same purchase-token, language, channel and adcode
        // fields follow.
        String url = ApiClient.getUserId() + "/5/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), feedbackType);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), movieId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), email);
        String subTypeStr = content + PreferenceUtil.getString2(App.getContext(), PrefKeys.encodedString184, "");
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), subTypeStr);
        if (BillingManager.getInstance().getPurchases().size() > 0) {
            params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), ((Purchase) BillingManager.getInstance().getPurchases().get(0)).getPurchaseToken());
        }
        String langCode = PreferenceUtil.getString2(UiUtils.getAppContext(), PrefKeys.encodedString43, "");
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), langCode);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiClient.channelCode);
        String adcode = PreferenceUtil.getString2(App.getContext(), PrefKeys.encodedString72, "");
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), adcode);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /167/
    public static void submitRecord167(int byRegisterId, int registerType, ResponseCallback callback) {
        // Sends the two ints byRegisterId and registerType.
        String url = ApiClient.getUserId() + "/167/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), byRegisterId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), registerType);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /286/
    public static void submitOpenIdLogin(int loginType, String email, String cc, String feedback, int platform, String openId, String advOrder, String userName, ResponseCallback callback) {
        // Sends eight caller values in an order that differs from the signature (cc before email),
        // then two stored flags turned into 1 or 0.
        String url = ApiClient.getUserId() + "/286/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), loginType);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), cc);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), email);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), feedback);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), platform);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), openId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), advOrder);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), userName);
        // ObjectPreferenceUtil.get returns an Object that is cast to Boolean. The default
        // Boolean.FALSE yields 0 when nothing is stored, while a stored value that is not a
        // Boolean would throw ClassCastException.
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}),
                ((Boolean) ObjectPreferenceUtil.get(App.getContext(), PrefKeys.encodedString55, Boolean.FALSE)).booleanValue() ? 1 : 0);
        // The second flag is read with getBoolean2 and a default of false, so it also sends 0 when
        // unset.
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), PreferenceUtil.getBoolean2(App.getContext(), PrefKeys.encodedString32, false) ? 1 : 0);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /181/
    public static void requestByPath181(ResponseCallback callback) {
        // Creates a RequestParams and posts it without adding any fields.
        String url = ApiClient.getUserId() + "/181/";
        RequestParams params = new RequestParams(url);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /datapoint/; failures are ignored
    public static void postDataPoints(Map<String, String> dataMap, ResponseCallback callback) {
        // Uses getSavedAccount() as the prefix and sends the data as a GET, unlike the POST
        // requests around it.
        try {
            String url = ApiClient.getSavedAccount() + "/datapoint/";
            RequestParams params = new RequestParams(url);

            // Map keys become parameter names as they are, in the map's iteration order. A null
            // map throws here and the empty catch below swallows it, so neither request nor
            // callback happens.
            for (Map.Entry<String, String> entry : dataMap.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();
                params.addParameter(k, v);
            }
            // Any exception from building or starting the request is caught below. In that case
            // the callback may never hear of the failure.
            ApiClient.requestGet(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));

        } catch (Exception e) {
        }
    }

    // /286/
    public static void submitRecord286Short(int eventType, String imgAdCode, String remark, int channelCode, String adcode, ResponseCallback callback) {
        // Third sender to /286/, with a different field set from both login methods: eventType,
        // imgAdCode, remark, the caller's int channelCode and adcode.
        String url = ApiClient.getUserId() + "/286/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), imgAdCode);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), remark);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), channelCode);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), adcode);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /333/
    public static void requestByPath333(ResponseCallback callback) {
        // Posts to /333/ with no parameters.
        String url = ApiClient.getUserId() + "/333/";
        ApiClient.requestPost(new RequestParams(url), callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /335/
    public static void submitRecord335(String channel, ResponseCallback callback) {
        // Sends the channel string first and the session user id second.
        String url = ApiClient.getUserId() + "/335/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /285/
    public static void requestByKey285Alt(String key, ResponseCallback callback) {
        // One-key request to /285/, the path requestByKey285 uses with two keys.
        String url = ApiClient.getUserId() + "/285/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /314/
    public static void removeFavorite(String movieId, String channel, ResponseCallback callback) {
        // Session user id, movie id and channel, in the order of the signature. This is the
        // counterpart of addFavorite at /313/.
        String url = ApiClient.getUserId() + "/314/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), movieId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /295/
    public static void requestByPath295(ResponseCallback callback) {
        // Posts to /295/ with no parameters.
        String url = ApiClient.getUserId() + "/295/";
        ApiClient.requestPost(new RequestParams(url), callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /194/
    public static void requestByPath194(ResponseCallback callback) {
        // Posts to /194/ with no parameters.
        String url = ApiClient.getUserId() + "/194/";
        ApiClient.requestPost(new RequestParams(url), callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /355/
    public static void submitRecord355(String currency, String cc, String domain, String goal, String action, String appId, ResponseCallback callback) {
        // Sends the six strings in an order that differs from the signature: cc, domain, currency,
        // action, appId, goal.
        String url = ApiClient.getUserId() + "/355/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), cc);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), domain);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), currency);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), goal);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /318/
    public static void submitRecord318(String goal, ResponseCallback callback) {
        // Sends one goal string to /318/.
        String url = ApiClient.getUserId() + "/318/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), goal);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /226/
    public static void submitRecord226(int targetUid, int channelCode, ResponseCallback callback) {
        // Sends two ints, targetUid and the caller's channelCode.
        String url = ApiClient.getUserId() + "/226/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), targetUid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), channelCode);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /315/
    public static void removePlayHistory(String movieIds, String taskId, ResponseCallback callback) {
        // movieIds is a single string, so joining several ids is up to the caller. The session
        // user id goes first and taskId last.
        String url = ApiClient.getUserId() + "/315/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserId());
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), movieIds);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), taskId);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /368/
    public static void submitRecord368(String imgAd, ResponseCallback callback) {
        // Sends one string to /368/.
        String url = ApiClient.getUserId() + "/368/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), imgAd);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /160/
    public static void submitRecord160(String origin, ResponseCallback callback) {
        // Sends the origin string alone to /160/.
        String url = ApiClient.getUserId() + "/160/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), origin);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /230/
    public static void requestByPath230(ResponseCallback callback) {
        // Posts to /230/ with no parameters.
        String url = ApiClient.getUserId() + "/230/";
        ApiClient.requestPost(new RequestParams(url), callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /334/
    public static void sendVerifyCode(String account, int purpose, ResponseCallback callback) {
        // Sends the account and an int purpose. sendEmailCode posts to the same path with only an
        // email and no purpose.
        String url = ApiClient.getUserId() + "/334/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), account);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), purpose);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /245/
    public static void submitRecord245(int changeStatus, int platform, ResponseCallback callback) {
        // After the two caller ints come the encodedString4 constant and a fixed 2.
        String url = ApiClient.getUserId() + "/245/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), changeStatus);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), platform);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefKeys.encodedString4);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Bypasses the path prefixes: the caller's URL is used as is, and ApiClient.downloadFile
     * writes to targetPath, reporting through a FileCallback rather than a ResponseCallback.
     */
    public static void downloadFile(String url, String targetPath, FileCallback callback) {
        final RequestParams requestParams = new RequestParams(url);
        ApiClient.downloadFile(requestParams, targetPath, callback);
    }

    // /329/
    public static void submitRecord329(String token, ResponseCallback callback) {
        // Sends one token string to /329/.
        String url = ApiClient.getUserId() + "/329/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /150/
    public static void submitRecord150(String source, String targetId, String mediaType, ResponseCallback callback) {
        // Sends source, targetId, a fixed int 1, mediaType, a fixed "7" and the static
        // ApiClient.channelCode.
        String url = ApiClient.getUserId() + "/150/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), targetId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), mediaType);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), "7");
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), ApiClient.channelCode);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /282/
    public static void submitFriendRecord282(String friendUid, ResponseCallback callback) {
        // Reads UserSession.getUserInfo().fid without a null check, so this may only be called
        // while user info is present; otherwise it throws a NullPointerException before any
        // request is made.
        String url = ApiClient.getUserId() + "/282/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), friendUid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserInfo().fid);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /117/
    public static void submitRecord117(String videoUrl, ResponseCallback callback) {
        // The first field is the fixed int 402, which requestAdConfig also sends; only the video
        // URL comes from the caller.
        String url = ApiClient.getUserId() + "/117/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 402);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), videoUrl);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /151/
    public static void requestPlayInfo(String videoId, String timestamp, ResponseCallback callback) {
        // A fixed 6 sits between videoId and timestamp, the same literal
        // requestDownloadMovieDetail sends.
        String url = ApiClient.getUserId() + "/151/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), videoId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /283/
    public static void submitFriendRecord283(String uid, ResponseCallback callback) {
        // Same precondition as submitFriendRecord282: user info must be non-null, because fid is
        // read from it directly.
        String url = ApiClient.getUserId() + "/283/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserInfo().fid);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /257/
    public static void requestByPath257(ResponseCallback callback) {
        // Posts to /257/ with no parameters.
        String url = ApiClient.getUserId() + "/257/";
        ApiClient.requestPost(new RequestParams(url), callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /162/
    public static void submitRecord162(int channelCode, int action, ResponseCallback callback) {
        // Sends the caller's channelCode, the PrefKeys.encodedString3 constant and the int action.
        String url = ApiClient.getUserId() + "/162/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), channelCode);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefKeys.encodedString3);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /327/
    public static void requestUserFriendInfo327(ResponseCallback callback) {
        // Reads both uid and fid from getUserInfo() with no null check, so user info must exist
        // before this is called.
        String url = ApiClient.getUserId() + "/327/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserInfo().uid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserInfo().fid);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /148/
    public static void submitRecord148(String advCode, int channelCodeVal, int showType, ResponseCallback callback) {
        // Sends advCode, channelCodeVal, the encodedString5 constant, a fixed 2 and showType.
        // submitRecord148Alt sends the same fields minus showType.
        String url = ApiClient.getUserId() + "/148/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), advCode);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), channelCodeVal);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefKeys.encodedString5);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), showType);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /321/
    public static void submitRecord321(String cc, String advCode, String domain, String channelCodeVal, ResponseCallback callback) {
        // After four caller strings come three fixed strings, "1", "2" and "1". channelCodeVal is
        // a String here, while submitRecord148 takes it as an int.
        String url = ApiClient.getUserId() + "/321/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), cc);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), advCode);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), domain);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), channelCodeVal);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), "1");
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), "2");
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), "1");
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /284/
    public static void submitFriendRecord284(String uid, ResponseCallback callback) {
        // Same precondition as the other friend records: getUserInfo() must not be null when this
        // runs.
        String url = ApiClient.getUserId() + "/284/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserInfo().fid);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /148/
    public static void submitRecord148Alt(String p1, int p2, ResponseCallback callback) {
        // Like submitRecord148 without the trailing showType field, posted to the same path.
        String url = ApiClient.getUserId() + "/148/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), p1);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), p2);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefKeys.encodedString5);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /330/
    public static void submitRecord330(String url_path, String channelUrl, String accId, String uid, String domain, ResponseCallback callback) {
        // Sends five strings; url_path is a plain value here and does not change the request path.
        String url = ApiClient.getUserId() + "/330/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), url_path);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), channelUrl);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), accId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), domain);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /331/
    public static void requestByPath331(ResponseCallback callback) {
        // Posts to /331/ with no parameters.
        String url = ApiClient.getUserId() + "/331/";
        ApiClient.requestPost(new RequestParams(url), callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /255/
    public static void submitRecord255(String appId, ResponseCallback callback) {
        // Sends one appId string to /255/.
        String url = ApiClient.getUserId() + "/255/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /350/
    public static void checkMusicBindStatus(String uid, int authorUid, ResponseCallback callback) {
        // Sends the caller's uid string and the int authorUid.
        String url = ApiClient.getUserId() + "/350/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), authorUid);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /328/
    public static void requestByPath328(ResponseCallback callback) {
        // Posts to /328/ with no parameters.
        String url = ApiClient.getUserId() + "/328/";
        ApiClient.requestPost(new RequestParams(url), callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /36/
    public static void submitRecord36(int dataType, String deviceToken, ResponseCallback callback) {
        // Sends the int dataType and the deviceToken string.
        String url = ApiClient.getUserId() + "/36/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), dataType);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceToken);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /182/
    public static void requestShareTaskProgress(ResponseCallback callback) {
        // The only field is a fixed 1; callers cannot change it.
        String url = ApiClient.getUserId() + "/182/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /84/
    public static void requestAdConfig(ResponseCallback callback) {
        // The only field is the fixed int 402, the same literal submitRecord117 sends.
        String url = ApiClient.getUserId() + "/84/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 402);
        ApiClient.requestPost(params, callback,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /205/
    public static void submitRecord205(String appPkg, int gaVersion, ResponseCallback callback) {
        // Sends appPkg and gaVersion, then four fixed ints, 30, 2, 0 and 1, in that order.
        String url = ApiClient.getUserId() + "/205/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), appPkg);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), gaVersion);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 30);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /163/
    public static void submitRecord163(String timestamp, String advSrc, ResponseCallback callback) {
        // Sends timestamp and advSrc as strings.
        String url = ApiClient.getUserId() + "/163/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), advSrc);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /418/ (endpoint number not known: an unused one)
    public static void checkUserStatus(String uid, String oid, ResponseCallback callback) {
        // Sends uid and oid. fetchUserStatus posts to the same path with three more fields.
        String url = ApiClient.getUserId() + "/418/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), oid);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /418/ (endpoint number not known: an unused one)
    public static void fetchUserStatus(String uid, String oid, String orderId, String status, String type, ResponseCallback callback) {
        // Sends uid and oid, then orderId, status and type, all as strings.
        String url = ApiClient.getUserId() + "/418/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), oid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /417/ (endpoint number not known: an unused one)
    public static void uploadPurchases(String uid, String pendingId, String oid, String purchases, ResponseCallback callback) {
        // purchases is one string, so serialising the purchase list is up to the caller.
        String url = ApiClient.getUserId() + "/417/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), oid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), purchases);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /407/ (endpoint number not known: an unused one)
    public static void getCountryCodes(ResponseCallback callback) {
        // Posts to /407/ with no parameters.
        String url = ApiClient.getUserId() + "/407/";
        ApiClient.requestPost(new RequestParams(url), callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /411/ (endpoint number not known: an unused one)
    public static void getFeedbackDetail(String id, ResponseCallback callback) {
        // Sends one id to /411/.
        String url = ApiClient.getUserId() + "/411/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /425/ (endpoint number not known: an unused one)
    public static void getPlaylistMovies(String mlistId, int page, int pageSize, ResponseCallback callback) {
        // Sends mlistId with the ints page and pageSize.
        String url = ApiClient.getUserId() + "/425/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), mlistId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageSize);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /426/ (endpoint number not known: an unused one)
    public static void getShortVideoList(String sid, String type, ResponseCallback callback) {
        // Sends sid and type as strings.
        String url = ApiClient.getUserId() + "/426/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), sid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /427/ (endpoint number not known: an unused one)
    public static void getShortVideosByIds(String ids, ResponseCallback callback) {
        // ids is one string, so joining several ids is up to the caller.
        String url = ApiClient.getUserId() + "/427/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), ids);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /420/ (endpoint number not known: an unused one)
    public static void requestActivateCode(String code, ResponseCallback callback) {
        // The body matches requestVerifyCode line for line; the two differ only in name.
        String url = ApiClient.getUserId() + "/420/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /420/ (endpoint number not known: an unused one)
    public static void requestVerifyCode(String code, ResponseCallback callback) {
        // Same path and single code field as requestActivateCode.
        String url = ApiClient.getUserId() + "/420/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /422/ (endpoint number not known: an unused one)
    public static void requestBusinessMode(String mode, ResponseCallback callback) {
        // Sends the mode string alone.
        String url = ApiClient.getUserId() + "/422/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), mode);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /428/ (endpoint number not known: an unused one)
    public static void requestCdnToken(String tid, String expireTime, ResponseCallback callback) {
        // expireTime is a string, so its format is the caller's choice.
        String url = ApiClient.getUserId() + "/428/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), tid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), expireTime);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /429/ (endpoint number not known: an unused one)
    public static void requestChartMovies(String categoryId, String subCategoryId, int page, int pageSize, ResponseCallback callback) {
        // Sends two category ids and the ints page and pageSize.
        String url = ApiClient.getUserId() + "/429/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), categoryId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), subCategoryId);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageSize);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /419/ (endpoint number not known: an unused one)
    public static void requestExpireTime(String pid, ResponseCallback callback) {
        // Sends one pid string to /419/.
        String url = ApiClient.getUserId() + "/419/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pid);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /401/ (endpoint number not known: an unused one)
    public static void requestHomeData(String yMid, String yMids, String history, int page, int pageSize, ResponseCallback callback) {
        // Sends yMid, yMids and history with page and pageSize. Unlike requestHomeTabData, it adds
        // no fixed values.
        String url = ApiClient.getUserId() + "/401/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), yMid);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), yMids);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), history);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageSize);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /421/ (endpoint number not known: an unused one)
    public static void requestPayLink(String data, ResponseCallback callback) {
        // Sends one data string. requestTypedPayLink posts to the same path with a type first.
        String url = ApiClient.getUserId() + "/421/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /421/ (endpoint number not known: an unused one)
    public static void requestTypedPayLink(String type, String data, ResponseCallback callback) {
        // Same path as requestPayLink, with type added before data.
        String url = ApiClient.getUserId() + "/421/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /416/ (endpoint number not known: an unused one)
    public static void requestProducts(ResponseCallback callback) {
        // Posts to /416/ with no parameters.
        String url = ApiClient.getUserId() + "/416/";
        ApiClient.requestPost(new RequestParams(url), callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /406/ (endpoint number not known: an unused one)
    public static void requestSearchTags(ResponseCallback callback) {
        // Posts to /406/ with no parameters.
        String url = ApiClient.getUserId() + "/406/";
        ApiClient.requestPost(new RequestParams(url), callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /405/ (endpoint number not known: an unused one)
    public static void requestStarList(String idStart, int page, int pageSize, ResponseCallback callback) {
        // Sends idStart with the ints page and pageSize.
        String url = ApiClient.getUserId() + "/405/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), idStart);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), pageSize);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /430/ (endpoint number not known: an unused one)
    public static void requestSubtitleInfo(String name, String type, ResponseCallback callback) {
        // Sends name and type as strings.
        String url = ApiClient.getUserId() + "/430/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /402/ (endpoint number not known: an unused one)
    public static void searchMovies(String word, int page, ResponseCallback callback) {
        // The search word travels as a body parameter, unlike searchSuggestions, which puts its
        // query into the URL.
        String url = ApiClient.getUserId() + "/402/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), word);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /334/ (as sendVerifyCode: its variant for a mail address)
    public static void sendEmailCode(String email, ResponseCallback callback) {
        // Sends only the email, with no purpose field, to the path sendVerifyCode uses.
        String url = ApiClient.getUserId() + "/334/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), email);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // /431/ (endpoint number not known: an unused one)
    public static void fetchUpdateInfo(String ids, ResponseCallback callback) {
        // Sends one ids string to /431/; as in getShortVideosByIds, the caller formats several ids
        // into it.
        String url = ApiClient.getUserId() + "/431/";
        RequestParams params = new RequestParams(url);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), ids);
        ApiClient.requestPost(params, callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
