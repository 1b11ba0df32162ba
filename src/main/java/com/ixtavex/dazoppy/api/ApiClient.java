/*
 * Wraps the xUtils HTTP client for the app's GET, POST and file-download calls. Each completed
 * request becomes a status code and message for a ResponseCallback, or a File or error text for a
 * FileCallback. requestPost first passes its params through addCommonParams, which appends device,
 * preference and timestamp fields, while requestGet sends its params unchanged. Both capture the
 * URL and a joined query string before sending, so logRequestTime can report elapsed seconds once
 * a success or error arrives. fetchUrlContent is a separate blocking path over HttpURLConnection
 * that returns only the response's content length wrapped as JSON.
 */
package com.ixtavex.dazoppy.api;

import com.ixtavex.dazoppy.util.ObjectPreferenceUtil;
import android.os.Build;
import android.text.TextUtils;

import com.ixtavex.dazoppy.BuildConfig;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.core.support.Logger;
import com.ixtavex.dazoppy.core.support.NetworkChecker;
import com.ixtavex.dazoppy.data.bean.ccgxo;
import com.ixtavex.dazoppy.data.bean.cibqw;
import com.ixtavex.dazoppy.data.bean.cieey;
import com.ixtavex.dazoppy.util.AppUtils;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.libsign.libsign.SU;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * API 客户端
 */
public class ApiClient {


    /**
     * 获取用户ID
     *
     * @return 用户ID
     */
    public static String getUserId() {
        return PreferenceUtil.getString2(App.getInstance(), PrefKeys.USER_ID, BuildConfig.BASE_URL);
    }

    /**
     * 获取地址
     */
    public static String getBaseUrl() {
        return BuildConfig.BASE_URL;
    }

    /**
     * 获取下载文件的大小
     *
     * @param downloadUrl 连接
     * @return 下载文件的大小，无法获取时为 -1
     */
    private static long getContentLength(HttpURLConnection downloadUrl) {
        // A null connection gives the same -1 as a missing header, so callers need only one
        // sentinel check.
        if(downloadUrl==null){
            return -1;
        }
        // Stays -1 unless the header parses: "2048" yields 2048, while "abc" hits the
        // NumberFormatException and still returns -1.
        long fileSize = -1;
        String strLength = downloadUrl.getHeaderField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (strLength != null && !TextUtils.isEmpty(strLength)) {
            try {
                fileSize = Long.parseLong(strLength);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return fileSize;
    }

    /**
     * 构造查询字符串
     *
     * @param params 参数
     */
    private static String buildQueryString(RequestParams params) {
        // Joins the string parameters in list order as key=value pairs, so keys a and b with
        // values 1 and 2 give "a=1&b=2". Values are appended as-is without URL encoding, and an
        // empty list gives "". Here the result feeds only logging and the timing report, not the
        // request itself.
        StringBuffer urlString = new StringBuffer();
        List<KeyValue> list = params.getStringParams();
        for (int i = 0; i < list.size(); i++) {
            KeyValue dd = list.get(i);
            // The first pair gets no leading separator, and each later pair is preceded by "&".
            if (i == 0) {
            } else {
                urlString.append("&");
            }
            urlString.append(dd.key + "=" + dd.getValueStr());
            Logger.debug("[" + dd.key + "] == [" + dd.getValueStr() + "]");
        }
        return urlString.toString();
    }

    /**
     * 获取保存的账号
     */
    public static String getSavedAccount() {
        return PreferenceUtil.getString2(App.getInstance(), PrefKeys.SAVED_ACCOUNT, BuildConfig.DEFAULT_ACCOUNT);
    }

    /**
     * 添加公共请求参数
     */
    private static RequestParams addCommonParams(RequestParams params) {
        // Appends the shared fields to the given params in place and returns the same object, so a
        // caller that keeps its own reference sees the additions too.
        String udid =SU.ig();

        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), udid);
        // Timestamps here are whole seconds, from milliseconds divided by 1000 and truncated, so
        // 12345 ms becomes 12.
        long timestamp = System.currentTimeMillis() / 1000;
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);

        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getVersionCode(App.getContext()) + "");
        //系统版本号
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getScreenResolution(App.getContext()));
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getDeviceParam(App.getContext()));
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UiUtils.getScreenDensityDpi(UiUtils.getAppContext()));
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getLanguage2());
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 402);
        // This second seconds value is read separately, so it can differ from the first by one if
        // a second boundary passes between the two reads.
        long time = System.currentTimeMillis() / 1000;
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
        // Missing preference values default to "" here and below, so the parameter is still sent
        // rather than skipped.
        String strUserName = PreferenceUtil.getString2(App.getContext(), PrefKeys.USER_NAME, "");
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), strUserName);
        String strUUid = (String) ObjectPreferenceUtil.get(App.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // When no stored value exists, the current time in milliseconds is sent instead. The field
        // is therefore never empty, but it changes on each request until a value is stored.
        if (!TextUtils.isEmpty(strUUid)) {
            params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), strUUid);

        } else {
            params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + System.currentTimeMillis());
        }
        String strTeachId = PreferenceUtil.getString2(App.getInstance(), PrefKeys.TEACH_ID, "");
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), strTeachId);
        //平板为1，手机为0
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UiUtils.isTablet() ? "1" : "0");
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UiUtils.getScreenSize(App.getContext()));
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UiUtils.getCellInfo());
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), UiUtils.getExtraInfo(App.getContext()));
        String tok = PreferenceUtil.getString2(UiUtils.getAppContext(), PrefKeys.TOKEN, "");
        params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), tok);
        //此参数为int类型
        if (AppConfig.getInstance().isEnabled()) {
            // The flag is added as an int (1 or 0), not a string.
            params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } else {
            params.addParameter(StringDecoder.decode(new byte[]{}, new byte[]{}),  0);
        }

        // Returned after all fields are added, so requestPost's logged URL and query string
        // include them.
        return params;
    }


    /**
     * 发送GET请求
     *
     * @param params   参数
     * @param callback 回调
     * @param TAG      log 标签，可为空
     */

    public static void requestGet(RequestParams params, final ResponseCallback callback, final String TAG) {
        // The URL and query string are captured before sending. Since no common params are added
        // on this path, the logged query reflects only the caller's params.
        final String url = getRequestUrl(params);
        final String requestParam = buildQueryString(params);
        final long startTime = System.currentTimeMillis();
        // Only the connect timeout is set, to 10 seconds; the read timeout is left to the library.
        params.setConnectTimeout(10 * 1000);
        // Offline requests fail synchronously with code -2 and the message
        // StringDecoder.getInstance().getString(334) gives, without any network call or timing
        // report.
        if (!NetworkChecker.isConnected()) {
            callback.onFailed(-2, StringDecoder.getInstance().getString(334));
            return;
        }
        x.http().request(HttpMethod.GET, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(TAG)) {
                    Logger.info("[netAccess success]: " + result);
                } else {
                    Logger.info("[" + TAG + "]-[netAccess success]: " + result);
                }
                long endTime = System.currentTimeMillis();
                // Timing is reported before the callback runs, so a slow or throwing callback does
                // not inflate the measured cost.
                logRequestTime(startTime, endTime, url, requestParam);
                try {

                    // An empty body is reported as code 0 with "no_result". Any non-empty body is
                    // passed on with code 200 without inspecting its contents.
                    if (TextUtils.isEmpty(result)) {
                        callback.onFailed(0, "no_result");
                    } else {
                        callback.onSuccess(200, result);
                    }
                } catch (Exception e) {

                    // The try covers only the emptiness check and callback calls, so this branch
                    // handles exceptions thrown by the caller's own callback. It reports code -1
                    // with the exception text, and an ExtendedCallback also receives the raw body.
                    if (callback instanceof ExtendedCallback) {
                        ExtendedCallback extendedCallback = (ExtendedCallback) callback;
                        extendedCallback.onResult(-1, "" + e.toString(), result);
                    } else {
                        callback.onFailed(-1, "" + e.toString());
                    }

                    // Builds a cibqw record of URL, query, body, exception text and both times in
                    // milliseconds as strings, then serializes it with JsonParser.toJson.
                    cibqw errorLabel = new cibqw();
                    errorLabel.url = url;
                    errorLabel.requestParam = requestParam;
                    errorLabel.result = result;
                    errorLabel.errorMsg = e.toString();
                    errorLabel.startTime = "" + startTime;
                    errorLabel.endTime = "" + System.currentTimeMillis();
                    JsonParser.toJson(errorLabel);

                }

            }


            @Override
            public void onError(Throwable ex, boolean b) {
                if (TextUtils.isEmpty(TAG)) {
                    Logger.error("[netAccess faile]: " + ex.toString());
                } else {
                    Logger.error("[" + TAG + "]-[netAccess faile]: " + ex.toString());
                }
                // Network errors use code -2 and a "net error:" prefix, and an ExtendedCallback
                // gets the fixed string "exp" in place of a body.
                if (callback instanceof ExtendedCallback) {
                    ExtendedCallback extendedCallback = (ExtendedCallback) callback;
                    extendedCallback.onResult(-2, "net error:" + ex.toString(), "exp");
                } else {
                    callback.onFailed(-2, "net error:" + ex.toString());
                }
                // Unlike the success path, timing is reported after the callback here.
                long endTime = System.currentTimeMillis();
                logRequestTime(startTime, endTime, url, requestParam);
            }

            // The cancellation and completion hooks do nothing, so a cancelled request produces no
            // callback at all.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }

        });

    }

    private static String getRequestUrl(RequestParams params) {
        Logger.debug("[url] == [" + params.getUri() + "]");
        return params.getUri();
    }


    /**
     * @param params   请求参数
     * @param callback 回调
     * @param TAG      log 标签，可为空
     */

    public static void requestPost(RequestParams params, final ResponseCallback callback, final String TAG) {
        // Common fields are added first, so the URL, the logged query string and the sent request
        // all include them.
        RequestParams params1 = addCommonParams(params);
        final String url = getRequestUrl(params1);
        final String requestParam = buildQueryString(params1);
        final long startTime = System.currentTimeMillis();
        params1.setConnectTimeout(10 * 1000);
        // Offline handling matches requestGet: code -2 and an immediate return, with only a log
        // line added.
        if (!NetworkChecker.isConnected()) {
            if (TextUtils.isEmpty(TAG)) {
                Logger.error("[netAccess faile]:" );
            } else {
                Logger.error("[" + TAG + "]-" + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            callback.onFailed(-2, StringDecoder.getInstance().getString(334));
            return;
        }
        //post请求
        x.http().request(HttpMethod.POST, params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                long endTime = System.currentTimeMillis();
                logRequestTime(startTime, endTime, url, requestParam);
                try {
                    // The body must parse into cieey, and its status field, not the HTTP status,
                    // decides the outcome. A body with status 200 goes to onSuccess, while status
                    // 401 goes to onResult or onFailed with that status and its msg.
                    cieey baseBean = JsonParser.fromJson(result, cieey.class);
                    if (baseBean.status == 200) {
                        callback.onSuccess(baseBean.status, result);

                    } else {
                        if (callback instanceof ExtendedCallback) {
                            ExtendedCallback extendedCallback = (ExtendedCallback) callback;
                            extendedCallback.onResult(baseBean.status, baseBean.msg, result);
                        } else {
                            callback.onFailed(baseBean.status, baseBean.msg);
                        }

                    }
                } catch (Exception e) {
                    // Any exception from parsing, from reading baseBean's fields or from the
                    // callback lands here with code -1. An unparseable body and a throwing
                    // callback therefore look the same to the caller.
                    if (callback instanceof ExtendedCallback) {
                        ExtendedCallback extendedCallback = (ExtendedCallback) callback;
                        extendedCallback.onResult(-1, "" + e.toString(), result);
                    } else {
                        callback.onFailed(-1, "" + e.toString());
                    }
                    cibqw errorLabel = new cibqw();
                    errorLabel.url = url;
                    errorLabel.requestParam = requestParam;
                    errorLabel.result = result;
                    errorLabel.errorMsg = e.toString();
                    errorLabel.startTime = "" + startTime;
                    errorLabel.endTime = "" + System.currentTimeMillis();
                    JsonParser.toJson(errorLabel);

                }

            }

            @Override
            public void onError(Throwable ex, boolean b) {
                // The error path mirrors requestGet but writes no log line with TAG.
                if (callback instanceof ExtendedCallback) {
                    ExtendedCallback extendedCallback = (ExtendedCallback) callback;
                    extendedCallback.onResult(-2, "net error:" + ex.toString(), "exp");
                } else {
                    callback.onFailed(-2, "net error:" + ex.toString());
                }
                long endTime = System.currentTimeMillis();
                logRequestTime(startTime, endTime, url, requestParam);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 下载文件
     *
     * @param params   参数
     * @param filePath 保存路径
     * @param callback 回调
     */
    public static void downloadFile(RequestParams params, String filePath,
                                    final FileCallback callback) {
        // The library saves the response body to filePath and hands the resulting File to
        // onSuccess.
        params.setSaveFilePath(filePath);
        x.http().get(params,
                new Callback.ProgressCallback<File>() {
                    @Override
                    public void onSuccess(File file) {
                        callback.onSuccess(file);
                    }

                    @Override
                    public void onError(Throwable ex, boolean b) {
                        // Only the exception text is forwarded. Cancellation, waiting, start and
                        // progress events are ignored, so the caller sees no progress and gets no
                        // callback on cancel.
                        callback.onFailed(ex.toString());
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onWaiting() {
                    }

                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                    }
                });
    }

    /**
     * Delegates with Logger.DEFAULT_TAG as the tag.
     */
    public static String fetchContent(String url) {
        //拉取内容
        return fetchUrlContent(Logger.DEFAULT_TAG, url);
    }

    /**
     * Runs synchronously on the calling thread. On the Android main thread the network call
     * throws, and the catch turns that into an empty result.
     */
    public static String fetchUrlContent(String tag, String url) {
        HttpURLConnection httpURLConnection = null;
        String result = "";
        try {
            URL downUrl = new URL(url);
            httpURLConnection = (HttpURLConnection) downUrl.openConnection();
            // A single request header is set before connecting.
            httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            httpURLConnection.setUseCaches(false);
            // Redirects are followed and caches disabled, and both connect and read time out after
            // 5 seconds.
            httpURLConnection.setInstanceFollowRedirects(true);
            httpURLConnection.setReadTimeout(5 * 1000);
            httpURLConnection.setConnectTimeout(5 * 1000);// 设置超时间为5秒
            // getResponseCode performs the request. Only headers are used afterwards; the body is
            // never read.
            int responseCode = httpURLConnection.getResponseCode();
            // 取得内容
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Only HTTP 200 produces output: a ccgxo whose contentLength comes from the
                // header, serialized to JSON. contentLength is -1 when the header is absent or not
                // numeric.
                ccgxo baseBean = new ccgxo();
                baseBean.contentLength = getContentLength(httpURLConnection);
                result = JsonParser.toJson(baseBean);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnect runs in finally, so the connection is released on the 200, non-200 and
            // exception paths alike.
            if (httpURLConnection != null) {
                try {
                    httpURLConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns "" for any non-200 response or exception.
        return result;
    }

    private static void logRequestTime(long startTime, long endTime, String url, String requestParam) {
        // Converts milliseconds to seconds as a double, so a start of 1000 and an end of 3500 give
        // 2.5.
        double cost = (endTime - startTime) / 1000.0d;
        EventReporter.reportNoopTriple(url, requestParam, UiUtils.formatString("", cost));
    }


    public static String channelCode = "7";


}
