/*
 * Turns app events into flat string maps and posts them to the backend through
 * ApiRequests.postDataPoints. Most public methods call buildCommonParams to get a fresh HashMap of
 * device, app, user and install fields. They then add an event-name entry and their own arguments
 * under keys returned by StringDecoder.decode, and hand the map to dispatchReport. dispatchReport
 * drops the event unless DataSource.isDowbload() is true, replaces null values with empty strings,
 * and posts with a callback that ignores the outcome. The only state kept between calls is the
 * lazily cached StorageManager used by hasRemovableStorage.
 */
package com.ixtavex.dazoppy.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.billing.BillingManager;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.data.DataSource;
import com.ixtavex.dazoppy.data.SearchPoint;
import com.ixtavex.dazoppy.data.bean.EventKeys;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件统计上报工具类
 * <p>
 * 每个事件都在 buildCommonParams 生成的公共参数上追加自己的字段。
 */
public class EventReporter {

    /**
     * Set on the first hasRemovableStorage call from the context that call receives, then reused
     * by every later call; it stays null until that first call.
     */
    private static StorageManager storageManager;

    /**
     * Collects the fields sent with each event into a new HashMap, so a caller can add its own
     * entries without touching any other event's map. Preferences, network type, VIP state, user
     * id and the clock are read again on each call, so two events built at different moments can
     * differ in these fields. Reads use the passed context in some places and
     * UiUtils.getAppContext() or App.getContext() in others.
     */
    private static Map<String, String> buildCommonParams(Context context) {
        Map<String, String> params = new HashMap<>();

        // 设备与应用信息
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Keys come from StringDecoder.decode calls and the map holds one value per key, so if two
        // calls yield the same key the later put replaces the earlier value; the same holds for
        // the puts in the report methods.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getVersionName(context));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getLanguage2());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(AppUtils.getVersionCode(context)));
        // Concatenating with an empty string turns the screen-size result into text; a null result
        // would become the four letters null, which fillNullValues does not replace.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UiUtils.getScreenSize(context) + "");
        // The Build fields are fixed platform values, so they need no context and stay the same
        // from one event to the next.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), android.os.Build.VERSION.RELEASE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), android.os.Build.MODEL);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(android.os.Build.VERSION.SDK_INT));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), android.os.Build.BRAND);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), android.os.Build.MANUFACTURER);

        // 唯一标识与用户状态
        String uuid = PreferenceUtil.getString2(UiUtils.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // A null id and an empty id both take the else branch, so this key is present in the map
        // whatever the preference holds; only the stored value differs.
        if (uuid != null && uuid.length() > 0) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uuid);
        } else {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }

        // String.valueOf turns whatever getNetworkType returns into text, so the entry holds a
        // string even when the type is numeric.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(NetworkUtils.getNetworkType(context)));
        // VIP state is read from the AppConfig singleton on every call, and the boolean chooses
        // which of two string literals is stored.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.getInstance().isVip() ? "" : "");
        // TextUtils.isEmpty treats null and empty ids the same way, so both cases take the literal
        // branch; getUserId is called twice, once for the test and once for the value.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(UserSession.getUserId()) ? "" : UserSession.getUserId());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The default time zone's ID is read on each call, so a zone change on the device appears
        // in the next event built.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), java.util.TimeZone.getDefault().getID());

        // The stored share string is added only when it is non-empty; otherwise this key is
        // missing from the map rather than set to an empty value.
        if (!TextUtils.isEmpty(ShareUtils.getStoredString())) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + ShareUtils.getStoredString());
        }
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Concatenation turns a null country code into the text null instead of leaving a null
        // value for fillNullValues.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UiUtils.getSimCountryIso(context) + "");

        // 时间戳与安装信息
        long currentTimeStamp = System.currentTimeMillis() / 1000;
        // Whole seconds since the epoch, with the fraction truncated: 12_345_678_999 ms becomes
        // 12345678.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTimeStamp + "");

        // The last update time is kept in milliseconds as a long until the division below.
        long installNewTime = UiUtils.getUpdateTimeMillis();
        // Integer division truncates the same way as the current time does, e.g. 5_000_999 ms is
        // sent as 5000.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (installNewTime / 1000) + "");

        try {
            // The first install time comes from PackageManager for the package name given by
            // UiUtils; it is in milliseconds and is sent in whole seconds.
            PackageInfo packageInfo = UiUtils.getAppContext().getPackageManager().getPackageInfo(UiUtils.getPackageName2(), 0);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (packageInfo.firstInstallTime / 1000) + "");
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the install-time entry is left out, the stack trace is
            // printed, and the rest of the map is still built and returned.
            e.printStackTrace();
        }

        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Preference read with an empty default, so a value that was never stored is sent as an
        // empty string.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PreferenceUtil.getString2(App.getContext(), PrefKeys.encodedString171, ""));

        // hasRemovableStorage may query StorageManager on every event built; its boolean chooses
        // which literal is stored under this key.
        if (hasRemovableStorage(context)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        } else {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }

        // The device name is read from preferences on each call, with an empty default when
        // nothing was saved.
        String deviceName = PreferenceUtil.getString2(UiUtils.getAppContext(), PrefKeys.encodedString43, "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceName);

        // ObjectPreferenceUtil.get returns an Object that is cast to String, so a non-String value
        // stored under this key throws ClassCastException here and stops the whole event.
        String packName = (String) ObjectPreferenceUtil.get(context, PrefKeys.encodedString23, "");
        // Only a non-empty package name is added; when it is null or empty the key is absent from
        // the map.
        if (!TextUtils.isEmpty(packName)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + packName);
        }

        // The value stored under PrefKeys.encodedString72 is added unconditionally; it is empty
        // when nothing was stored.
        String biAdidInternal = PreferenceUtil.getString2(App.getContext(), PrefKeys.encodedString72, "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), biAdidInternal);

        // The returned map belongs to the caller, and each report method appends its event fields
        // to it before dispatch.
        return params;
    }

    /**
     * 判断设备是否有可移动存储卡（如SD卡、OTG设备等）
     *
     * @param context 上下文
     * @return 如果有可移动存储卡，返回true；否则返回false
     */
    private static boolean hasRemovableStorage(Context context) {
        // The StorageManager is fetched once and kept in the static field; on later calls the
        // context passed in is not used for this lookup.
        if (storageManager == null) {
            // The service is looked up by a string name and cast to StorageManager; the cast
            // assumes that lookup returns that type.
            storageManager = (StorageManager) context.getSystemService("");
        }

        List<StorageVolume> storageVolumes = null;
        // StorageManager.getStorageVolumes exists only from API 24 (Build.VERSION_CODES.N), so on
        // older devices the list stays null and the method returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            storageVolumes = storageManager.getStorageVolumes();
        }

        if (storageVolumes != null) {
            for (StorageVolume storageVolume : storageVolumes) {
                // A volume counts only when it is removable and the external storage state equals
                // a fixed literal. The state check does not depend on the loop variable, so it
                // gives the same answer for each volume, and the first volume that passes returns
                // true at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && storageVolume.isRemovable()
                        && "".equals(Environment.getExternalStorageState())) {
                    return true; // 有可移动存储卡
                }
            }
        }

        // Reached when no volume passed both checks, when the volume list was null, or when the
        // device is below API 24.
        return false; // 没有可移动存储卡
    }

    // 只在数据源允许时上报，空值先替换为空串
    public static void dispatchReport(Map<String, String> params) {
        // When this check fails, the map the caller already built is discarded and nothing is
        // sent; the check is repeated for every event.
        if (!DataSource.isDowbload()) {
            return;
        }
        // Null values are cleared before posting. Entries built with + "" are already strings and
        // pass unchanged, including any that hold the text null.
        fillNullValues(params);
        // Both callback methods are empty, so the request's status code and message are discarded
        // and nothing here retries a failed post.
        ApiRequests.postDataPoints(params, new ResponseCallback() {
            @Override
            public void onFailed(int code, String message) {}

            @Override
            public void onSuccess(int code, String message) {}
        });
    }

    private static void fillNullValues(Map<String, String> params) {
        // A null or empty map is skipped, so calling this with null does not throw.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    // Entry.setValue changes the value in place during iteration, which HashMap
                    // allows because no keys are added or removed; a map {k1=null, k2=x} becomes
                    // {k1=, k2=x}.
                    entry.setValue("");
                }
            }
        }
    }

    public static void logParams(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {}
    }

    /**
     * v1 is stored under two separate keys, followed by v2 through v5 unchanged and v6 as text,
     * e.g. 3 becomes "3". Null strings reach the server as empty strings through fillNullValues.
     */
    public static void reportSearchStats(String v1, String v2, String v3, String v4, String v5, int v6) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SEARCH_STATS);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        dispatchReport(params);
    }

    /**
     * v1 and v2 go through + "", so a null becomes the text null, while v5 and v6 are put as given
     * and a null there becomes an empty string at dispatch.
     */
    public static void reportPlaybackSummary(String v1, String v2, int v3, int v4, String v5, String v6) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_PLAYBACK_SUMMARY);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6);
        dispatchReport(params);
    }

    /**
     * Both strings are put as given, so null arguments are sent as empty strings.
     */
    public static void reportLinkPair(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_LINK_PAIR);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * v3 is copied into x1 and passed through a replace only when non-empty, so null and empty
     * values skip the replace. x1 is then concatenated with "", so a null v3 is sent as the text
     * null.
     */
    public static void reportPlayCount(int v1, int v2, String v3, final int v4, final int v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);

        String x1 = v3;
        if (!TextUtils.isEmpty(x1)) {
            x1 = x1.replace("", " ");
        }
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_PLAY_COUNT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), x1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");

        dispatchReport(params);
    }

    /**
     * Uses the same event key constant as reportSearchStats and repeats its first eight fields,
     * including v1 under two keys, then adds v7 through v11 converted with + "".
     */
    public static void reportDetailedSession(String v1, String v2, String v3, String v4, String v5, int v6, int v7,
            String v8, String v9, String v10, String v11) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SEARCH_STATS);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v11 + "");
        dispatchReport(params);
    }

    /**
     * v3 is put before v1 and v2, and the rest follow in order; every value except v9 goes through
     * + "", so v9 is the only field cleared to empty when null.
     */
    public static void reportPlaybackSummary(String v1, String v2, int v3, int v4, String v5, String v6, int v7,
            int v8, String v9) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_PLAYBACK_SUMMARY);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9);
        dispatchReport(params);
    }

    /**
     * Single-field event; a null v1 is sent as an empty string.
     */
    public static void reportSource(String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SOURCE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Same layout as the nine-argument reportPlaybackSummary with v10 and v11 added at the end.
     * Here v9 is concatenated too, so a null v9 is sent as the text null rather than as empty.
     */
    public static void reportPlaybackSummary(String v1, String v2, int v3, int v4, String v5, String v6, int v7,
            int v8, String v9, int v10, int v11) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_PLAYBACK_SUMMARY);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v11 + "");
        dispatchReport(params);
    }

    /**
     * Single-field event carrying v1 as given.
     */
    public static void reportEntry(String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_ENTRY);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * v3 goes through the replace only when non-empty, and str is put without concatenation, so a
     * null v3 ends up as an empty string after fillNullValues. v2, by contrast, becomes the text
     * null when null.
     */
    public static void reportTimedAction(final int v1, final String v2, final String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        String str = v3;
        if (!TextUtils.isEmpty(str)) {
            str = str.replace("", " ");
        }
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TIMED_ACTION);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        dispatchReport(params);
    }

    /**
     * The int is turned into text, e.g. 7 becomes "7".
     */
    public static void reportLevel(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_LEVEL);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * v11 is put after v12 to v15, and the VIP state is read from AppConfig a second time after
     * buildCommonParams already read it. If this VIP key matches the common one, the later value
     * replaces the earlier.
     */
    public static void reportPlaybackSummary(String v1, String v2, int v3, int v4, String v5, String v6, int v7,
            int v8, String v9, String v10, int v11, String v12, String v13, String v14, String v15) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_PLAYBACK_SUMMARY);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v12);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v13);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v14);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v15);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v11 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.getInstance().isVip() ? "" : "");
        dispatchReport(params);
    }

    /**
     * Shares the EVENT_TRIPLE_EVENT key with the two-int reportTaggedRecord; this overload puts
     * v1, v2, v4 and v5.
     */
    public static void reportTaggedRecord(int v1, String v2, String v3, String v4, String v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TRIPLE_EVENT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        dispatchReport(params);
    }

    /**
     * v4 is copied into x1 and replaced only when non-empty; x1 is put last and without
     * concatenation, so a null v4 becomes an empty string at dispatch.
     */
    public static void reportPositionEvent(final int v1, final String v2, final String v3,
            final String v4, final int v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        String x1 = v4;
        if (!TextUtils.isEmpty(v4)) {
            x1 = v4.replace("", " ");
        }
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_POSITION);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), x1);
        dispatchReport(params);
    }

    /**
     * Single int field turned into text.
     */
    public static void reportStep(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_STEP);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * v9, v10 and v11 are put as given, while the other fields go through + "", so only those
     * three are cleared to empty when null.
     */
    public static void reportPlaybackSummary(String v1, String v2, int v3, int v4, String v5, String v6, int v7,
            int v8, String v9, String v10, String v11) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_PLAYBACK_SUMMARY);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v11);
        dispatchReport(params);
    }

    /**
     * Two strings put as given; nulls become empty strings at dispatch.
     */
    public static void reportSourcePair(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SOURCE_PAIR);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * v5 goes through the replace only when non-empty, then str + "" turns a null into the text
     * null. The final check may add one more field.
     */
    public static void reportTaggedEvent(String v1, int v2, String v3, int v4, String v5, String v6, int v7, int v8, int v9) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        String str = v5;
        if (!TextUtils.isEmpty(str)) {
            str = str.replace("", " ");
        }
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TAGGED);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9 + "");

        // When v1 equals a fixed literal, the currently selected tab title from StorageDirs is
        // also sent; TextUtils.equals accepts a null v1 and returns false for it.
        if (TextUtils.equals(v1, "")) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StorageDirs.selectedTabTitle);
        }
        dispatchReport(params);
    }

    /**
     * Two ints, each turned into decimal text.
     */
    public static void reportPageIndex(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_PAGE_INDEX);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Like the eleven-string playback form, but v10 is not put here; v9, v11 and v12 are put as
     * given.
     */
    public static void reportPlaybackSummary(String v1, String v2, int v3, int v4, String v5, String v6, int v7,
            int v8, String v9, String v10, String v11, String v12) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_PLAYBACK_SUMMARY);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v11);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v12);
        dispatchReport(params);
    }

    /**
     * Sixteen-argument playback form; v13 and v14 come before v11, and v12, v15 and v16 close the
     * map. The string fields put without concatenation become empty strings when null.
     */
    public static void reportPlaybackSummary(String v1, String v2, int v3, int v4, String v5, String v6, int v7,
            int v8, String v9, int v10, int v11, String v12, String v13, String v14, String v15, String v16) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_PLAYBACK_SUMMARY);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v13);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v14);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v11 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v12);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v15);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v16);
        dispatchReport(params);
    }

    /**
     * The int is turned into text and the string is put as given.
     */
    public static void reportCodeText(int v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_CODE_TEXT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * Two ints, each turned into decimal text.
     */
    public static void reportRange(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_RANGE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * All twenty-two arguments go through + "", so long values appear in decimal, e.g.
     * 9_000_000_000 becomes "9000000000", and null strings become the text null rather than empty.
     */
    public static void reportSongStats(final String v1, final String v2, final String v3,
            final String v4, final int v5, final long v6, final int v7, final long v8, final long v9,
            final long v10, final long v11, final long v12, final long v13, final String v14, final long v15,
            final long v16, final String v17, final long v18, final long v19, final long v20, final int v21,
            final long v22) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SONG_STATS);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v11 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v12 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v13 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v14 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v15 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v16 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v17 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v18 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v19 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v20 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v21 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v22 + "");
        dispatchReport(params);
    }

    /**
     * Two-string form of the EVENT_GUIDE event; other reportGuide overloads share the same event
     * key with different fields.
     */
    public static void reportGuide(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_GUIDE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * Every field goes through + "", so null strings are sent as the text null; v10 is the only
     * field put as given.
     */
    public static void reportDeviceEvent(final int v1, final String v2, final String v3,
            final String v4, final String v5, final int v6, final int v7, final int v8, final int v9,
            final String v10) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_DEVICE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10);
        dispatchReport(params);
    }

    /**
     * Single int turned into text under the EVENT_STATUS key.
     */
    public static void reportStatusCode(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_STATUS);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * v5 is put first, then v1 to v4; all are put as given, so nulls become empty strings.
     */
    public static void reportGuide(String v1, String v2, String v3, String v4, String v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_GUIDE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        dispatchReport(params);
    }

    /**
     * Shares EVENT_DEVICE with reportDeviceEvent. The first nine values go through + "", while v10
     * to v17 are put as given and become empty when null.
     */
    public static void reportFullDeviceEvent(final int v1, final String v2, final String v3,
            final String v4, final String v5, final int v6, final int v7, final int v8,
            final int v9, final String v10, final String v11, final String v12,
            final String v13, final String v14, final String v15, final String v16,
            final String v17) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_DEVICE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v11);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v12);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v13);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v14);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v15);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v16);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v17);
        dispatchReport(params);
    }

    /**
     * Single int turned into text.
     */
    public static void reportCountEvent(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_COUNT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * v4 is put first, then v1 to v3, v5 and v6, all as given.
     */
    public static void reportGuide(String v1, String v2, String v3, String v4, String v5, String v6) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_GUIDE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6);
        dispatchReport(params);
    }

    /**
     * Seventeen-argument form of EVENT_DEVICE; v1 to v6 are concatenated, and v7 to v17 are put as
     * given and cleared to empty when null.
     */
    public static void reportDeviceEvent(int v1, String v2, String v3, String v4, String v5, int v6, String v7,
            String v8, String v9, String v10, String v11, String v12, String v13, String v14, String v15,
            String v16, String v17) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_DEVICE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v11);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v12);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v13);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v14);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v15);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v16);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v17);
        dispatchReport(params);
    }

    /**
     * Three ints in order, each as decimal text.
     */
    public static void reportTripleIntEvent(int v1, int v2, int v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TRIPLE_INT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        dispatchReport(params);
    }

    /**
     * Ten strings put in parameter order without conversion.
     */
    public static void reportGuide(String v1, String v2, String v3, String v4, String v5, String v6, String v7,
            String v8, String v9, String v10) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_GUIDE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10);
        dispatchReport(params);
    }

    /**
     * One-int form of EVENT_REFRESH; the three- and four-argument overloads add more fields under
     * the same key.
     */
    public static void reportRefresh(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_REFRESH);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * Uses EVENT_TRIPLE_INT, the same key constant as reportTripleIntEvent, with one string, one
     * int and three more strings; v4 and v5 are put as given.
     */
    public static void reportVersionEvent(String v1, int v2, String v3, String v4, String v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TRIPLE_INT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        dispatchReport(params);
    }

    /**
     * v2 goes through + "", so a null v2 is sent as the text null.
     */
    public static void reportIndexEvent(int v1, String v2, int v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_INDEX);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        dispatchReport(params);
    }

    /**
     * Single string put as given.
     */
    public static void reportTextEvent(final String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TEXT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Three ints under EVENT_REFRESH, each as decimal text.
     */
    public static void reportRefresh(int v1, int v2, int v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_REFRESH);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        dispatchReport(params);
    }

    /**
     * v2 is put before v1; both are put as given.
     */
    public static void reportNamedPairAlt(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_NAMED_PAIR_ALT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * The int v2 is put first, followed by v4, v1, v3 and v5 as given.
     */
    public static void reportListItem(String v1, int v2, String v3, String v4, String v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_LIST_ITEM);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        dispatchReport(params);
    }

    /**
     * v1 is optional: when it is null or empty its key is left out entirely, while v2 is always
     * put.
     */
    public static void reportOptionalPair(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_OPTIONAL_PAIR);
        // TextUtils.isEmpty covers null, so a null v1 is omitted rather than sent as an empty
        // string.
        if (!TextUtils.isEmpty(v1)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        }
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * Four-field EVENT_REFRESH; v4 + "" turns a null into the text null.
     */
    public static void reportRefresh(int v1, int v2, int v3, String v4) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_REFRESH);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        dispatchReport(params);
    }

    /**
     * Three strings put in parameter order.
     */
    public static void reportTripleText(String v1, String v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TRIPLE_TEXT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        dispatchReport(params);
    }

    /**
     * Two strings put as given.
     */
    public static void reportKeyValue(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_KEY_VALUE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * The string is put as given and the int as decimal text.
     */
    public static void reportStringCount(String v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_STRING_COUNT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Two-field form of EVENT_MEDIA_INFO; the larger overloads reuse the same key.
     */
    public static void reportMediaInfo(int v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_MEDIA_INFO);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * Two ints as decimal text.
     */
    public static void reportIntPair(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_INT_PAIR);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Delegates to reportNotifyEvent with zeros and empty strings for the unused slots: v1 becomes
     * its v1, v2 its v6 and v3 its v8, so reportRelayEvent(5, 9, "x") sends 5, 9 and "x" in those
     * slots.
     */
    public static void reportRelayEvent(int v1, int v2, String v3) {
        reportNotifyEvent(v1, "", 0, "", 0, v2, 0, v3, "");
    }

    /**
     * Single string put as given.
     */
    public static void reportSingleText(String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SINGLE_TEXT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Three-field form of EVENT_MEDIA_INFO; the two strings are put as given.
     */
    public static void reportMediaInfo(int v1, String v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_MEDIA_INFO);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        dispatchReport(params);
    }

    /**
     * Two final ints turned into decimal text.
     */
    public static void reportPairNine(final int v1, final int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_PAIR_NINE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * v2 is put first and as given; the remaining fields go through + "", and a fixed literal is
     * added as the last entry.
     */
    public static void reportNotifyEvent(int v1, String v2, int v3, String v4, int v5, int v6, int v7, String v8,
            String v9) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_NOTIFY);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        dispatchReport(params);
    }

    /**
     * Single int turned into text.
     */
    public static void reportIntEvent(final int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_INT_EVENT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * v3 comes first, then v2 and v1; v4 is concatenated, while v5 to v7 are put as given.
     */
    public static void reportMediaInfo(String v1, String v2, int v3, String v4, String v5, String v6, String v7) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_MEDIA_INFO);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7);
        dispatchReport(params);
    }

    /**
     * Single int turned into text.
     */
    public static void reportIntValue(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_INT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * Three strings put in parameter order.
     */
    public static void reportTripleString(String v1, String v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TRIPLE_STRING);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        dispatchReport(params);
    }

    /**
     * Nine-field EVENT_MEDIA_INFO; v8 is put before v7.
     */
    public static void reportMediaInfo(String v1, String v2, int v3, String v4, String v5, String v6, String v7,
            String v8, String v9) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_MEDIA_INFO);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9);
        dispatchReport(params);
    }

    /**
     * The two longs are turned into decimal text, e.g. 1500L becomes "1500"; v2 + "" turns a null
     * into the text null.
     */
    public static void reportTimedRange(int v1, String v2, long v3, long v4, int v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TIMED_RANGE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        dispatchReport(params);
    }

    /**
     * v2 is put before v1, and both strings are put as given.
     */
    public static void reportTextRecord(int v1, String v2, String v3, int v4) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TEXT_RECORD);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        dispatchReport(params);
    }

    /**
     * Single string put as given.
     */
    public static void reportSingleValue(String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SINGLE_VALUE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Thirteen-field EVENT_MEDIA_INFO, starting like the seven-field form and then adding v8 to
     * v13 as given.
     */
    public static void reportMediaInfo(String v1, String v2, int v3, String v4, String v5, String v6, String v7,
            String v8, String v9, String v10, String v11, String v12, String v13) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_MEDIA_INFO);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v11);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v12);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v13);
        dispatchReport(params);
    }

    /**
     * Int, string, long and int; every value goes through + "".
     */
    public static void reportTimedIntEvent(int v1, String v2, long v3, int v4) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TIMED_INT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        dispatchReport(params);
    }

    /**
     * String as given and int as text.
     */
    public static void reportStringIntEvent(String v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_STRING_INT_EVENT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Single string put as given.
     */
    public static void reportSingleStr(String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SINGLE_STR);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Order is v3, v2, v4, v1; all are put as given.
     */
    public static void reportQuadStr(String v1, String v2, String v3, String v4) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_QUAD_STR);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Two strings put as given.
     */
    public static void reportTextPair(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TEXT_PAIR);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * Every value goes through + "", so null strings become the text null.
     */
    public static void reportMixedStr(String v1, int v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_MIXED_STR);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        dispatchReport(params);
    }

    /**
     * Int-and-string form of EVENT_ID_STR; the other reportIdStr overloads send two, eight or
     * thirteen strings under the same key.
     */
    public static void reportIdStr(final int v1, final String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_ID_STR);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * Two ints as decimal text.
     */
    public static void reportTwoIntCode(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TWO_INT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Sends the common fields plus the event key and nothing else.
     */
    public static void reportNoParams() {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_NO_PARAMS);
        dispatchReport(params);
    }

    /**
     * Five ints, each as decimal text, in parameter order.
     */
    public static void reportFiveInts(int v1, int v2, int v3, int v4, int v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_FIVE_INTS);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        dispatchReport(params);
    }

    /**
     * Two strings under EVENT_ID_STR, put as given.
     */
    public static void reportIdStr(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_ID_STR);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * Sends only the common fields and the event key.
     */
    public static void reportEmptyIntEvent(final int v1, final int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_EMPTY_INT);
        dispatchReport(params);
    }

    /**
     * Single string put as given.
     */
    public static void reportStringSingle(String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_STRING_SINGLE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Eight strings under EVENT_ID_STR in parameter order.
     */
    public static void reportIdStr(String v1, String v2, String v3, String v4,
            String v5, String v6, String v7, String v8) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_ID_STR);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8);
        dispatchReport(params);
    }

    /**
     * Two ints as decimal text.
     */
    public static void reportIntPairAlt(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_INT_PAIR_ALT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Three strings put in parameter order.
     */
    public static void reportTripleValue(String v1, String v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TRIPLE_VALUE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        dispatchReport(params);
    }

    /**
     * Thirteen strings under EVENT_ID_STR in parameter order; nulls become empty strings at
     * dispatch.
     */
    public static void reportIdStr(String v1, String v2, String v3, String v4, String v5, String v6, String v7,
            String v8, String v9, String v10, String v11, String v12, String v13) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_ID_STR);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v11);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v12);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v13);
        dispatchReport(params);
    }

    /**
     * Single final int turned into text.
     */
    public static void reportIntNine(final int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_INT_NINE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * Three strings put in parameter order.
     */
    public static void reportTripleLabel(String v1, String v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TRIPLE_LABEL);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        dispatchReport(params);
    }

    /**
     * Besides v1, reads the PrefKeys.encodedString103 preference with an empty default and the
     * result of NotificationUtils.checkNotificationOps; both are read at call time.
     */
    public static void reportDeviceIntEvent(final int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_DEVICE_INT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                PreferenceUtil.getString2(UiUtils.getAppContext(), PrefKeys.encodedString103, ""));
        // The notification check's boolean chooses which literal is stored.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                NotificationUtils.checkNotificationOps(UiUtils.getAppContext()) ? "" : "");
        dispatchReport(params);
    }

    /**
     * v2 is put before v1.
     */
    public static void reportSwappedPair(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SWAPPED_PAIR);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Nine-argument EVENT_DEVICE_INT; after its own fields it adds the same preference value and
     * notification flag as the one-int form.
     */
    public static void reportDeviceIntEvent(int v1, String v2, String v3, String v4, String v5, String v6, String v7,
            String v8, String v9) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_DEVICE_INT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                PreferenceUtil.getString2(UiUtils.getAppContext(), PrefKeys.encodedString103, ""));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                NotificationUtils.checkNotificationOps(UiUtils.getAppContext()) ? "" : "");
        dispatchReport(params);
    }

    /**
     * Single final string put as given.
     */
    public static void reportStringFive(final String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_STRING_FIVE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Four-string EVENT_DEVICE_INT, again followed by the preference value and the notification
     * flag.
     */
    public static void reportDeviceIntEvent(String v1, String v2, String v3, String v4) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_DEVICE_INT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                PreferenceUtil.getString2(UiUtils.getAppContext(), PrefKeys.encodedString103, ""));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                NotificationUtils.checkNotificationOps(UiUtils.getAppContext()) ? "" : "");
        dispatchReport(params);
    }

    /**
     * Seven strings put in parameter order.
     */
    public static void reportSevenStrings(String v1, String v2, String v3,
            String v4, String v5, String v6, String v7) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SEVEN_STRINGS);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7);
        dispatchReport(params);
    }

    /**
     * Single int turned into text.
     */
    public static void reportCodeEvent(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_CODE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * Five-string EVENT_DEVICE_INT with the same trailing preference value and notification flag.
     */
    public static void reportDeviceIntEvent(String v1, String v2, String v3, String v4, String v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_DEVICE_INT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                PreferenceUtil.getString2(UiUtils.getAppContext(), PrefKeys.encodedString103, ""));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                NotificationUtils.checkNotificationOps(UiUtils.getAppContext()) ? "" : "");
        dispatchReport(params);
    }

    /**
     * Order is v2, v1, v3, v4, v6, v5; all are put as given.
     */
    public static void reportSixStr(String v1, String v2, String v3, String v4, String v5, String v6) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SIX_STR);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        dispatchReport(params);
    }

    /**
     * Sends the common fields and the event key only.
     */
    public static void reportOpen() {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_OPEN);
        dispatchReport(params);
    }

    /**
     * Two-int form of EVENT_CONTENT; the larger reportContent overloads share the key.
     */
    public static void reportContent(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_CONTENT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Two strings put as given.
     */
    public static void reportNamedText(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_NAMED_TEXT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * The strings v2 to v5 and v7 to v10 come first; the ints v1 and v6 are put last as text.
     */
    public static void reportTenParams(int v1, String v2, String v3, String v4, String v5, int v6, String v7, String v8, String v9, String v10) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TEN_PARAMS);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        dispatchReport(params);
    }

    /**
     * Every value goes through + "", so null strings are sent as the text null.
     */
    public static void reportContent(int v1, String v2, String v3, String v4, String v5, int v6) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_CONTENT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        dispatchReport(params);
    }

    /**
     * Single int turned into text.
     */
    public static void reportIntCode(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_INT_CODE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * A fixed literal entry is put before the event key; the rest go through + "".
     */
    public static void reportMixedSix(String v1, String v2, String v3, int v4, String v5, int v6) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_MIXED_SIX);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        dispatchReport(params);
    }

    /**
     * Two strings put as given.
     */
    public static void reportPairValue(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_PAIR_VALUE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * v8 is put before v7; v7 to v10 are put as given, while the first six are concatenated.
     */
    public static void reportContent(int v1, String v2, String v3, String v4, String v5, int v6, String v7,
            String v8, String v9, String v10) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_CONTENT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10);
        dispatchReport(params);
    }

    /**
     * v4 is replaced only when non-empty and then put as given, so a null v4 becomes empty at
     * dispatch; v8 is put as given too.
     */
    public static void reportRecordEight(int v1, String v2, int v3, String v4, int v5, int v6, int v7, String v8) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        String str = v4;
        if (!TextUtils.isEmpty(str)) {
            str = str.replace("", " ");
        }
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_RECORD_EIGHT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8);
        dispatchReport(params);
    }

    /**
     * Twelve-field EVENT_MIXED_SIX; every value goes through + "", unlike the six-argument form's
     * leading literal entry.
     */
    public static void reportMixedSix(String v1, String v2, String v3, int v4, String v5, int v6, int v7,
            String v8, String v9, String v10, String v11, String v12) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_MIXED_SIX);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v11 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v12 + "");
        dispatchReport(params);
    }

    /**
     * Two-string form of EVENT_PAIR_FIVE.
     */
    public static void reportPairFive(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_PAIR_FIVE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * v7 to v10 are put as given; the rest are concatenated.
     */
    public static void reportContent(int v1, String v2, String v3, String v4, String v5, String v6, String v7,
            String v8, String v9, String v10) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_CONTENT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10);
        dispatchReport(params);
    }

    /**
     * v3 is replaced only when non-empty and then concatenated, so a null v3 is sent as the text
     * null.
     */
    public static void reportTimedRecord(int v1, String v2, String v3, int v4, int v5, String v6, int v7, int v8) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        String str = v3;
        if (!TextUtils.isEmpty(str)) {
            str = str.replace("", " ");
        }
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TIMED_RECORD);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8 + "");
        dispatchReport(params);
    }

    /**
     * Four-string form of EVENT_PAIR_FIVE, put in parameter order.
     */
    public static void reportPairFive(String v1, String v2, String v3, String v4) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_PAIR_FIVE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        dispatchReport(params);
    }

    /**
     * Adds the notification-ops flag after the three arguments; the flag is evaluated at call
     * time.
     */
    public static void reportIntMixed(int v1, String v2, int v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_INT_MIXED);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                NotificationUtils.checkNotificationOps(UiUtils.getAppContext()) ? "" : "");
        dispatchReport(params);
    }

    /**
     * Three strings put in parameter order.
     */
    public static void reportTripleName(String v1, String v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TRIPLE_NAME);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        dispatchReport(params);
    }

    /**
     * v2 is put before v1 and v3.
     */
    public static void reportTripleInts(int v1, int v2, int v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TRIPLE_INTS);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        dispatchReport(params);
    }

    /**
     * One-string form of EVENT_STRING_EIGHT; a three-string overload uses the same key.
     */
    public static void reportStringEight(String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_STRING_EIGHT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Single final string put as given.
     */
    public static void reportStringNine(final String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_STRING_NINE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * point must be non-null, since its getters are called directly. Each of the five counts is
     * sent twice: once as a flag chosen by count > 0 and once as the raw number.
     */
    public static void reportSearchPoint(SearchPoint point) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SEARCH_POINT);
        // For a count of 0 the false branch of the test is taken; for 3 the true branch is taken
        // and "3" is also sent further down.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                point.getDown_music_num() > 0 ? "" : "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                point.getNext_music_num() > 0 ? "" : "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                point.getPlaylist_music_num() > 0 ? "" : "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                point.getLike_music_num() > 0 ? "" : "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                point.getShare_music_num() > 0 ? "" : "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), point.getDown_music_num() + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), point.getNext_music_num() + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), point.getPlaylist_music_num() + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), point.getLike_music_num() + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), point.getShare_music_num() + "");
        // The play flag uses <= 0, so its branches are the reverse of the count flags: 0 or a
        // negative value takes the first literal.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                point.getPlay_music() <= 0 ? "" : "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), point.getPlay_music() + "");
        // getWord and getType go through + "", so a null word is sent as the text null.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), point.getWord() + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), point.getType() + "");
        dispatchReport(params);
    }

    /**
     * Three strings under EVENT_STRING_EIGHT, put as given.
     */
    public static void reportStringEight(String v1, String v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_STRING_EIGHT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        dispatchReport(params);
    }

    /**
     * Single string put as given.
     */
    public static void reportStringSeven(String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_STRING_SEVEN);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * v6 is replaced only when non-empty and then put as given; v8 + "" turns a null into the text
     * null.
     */
    public static void reportDeviceRecord(int v1, String v2, int v3, int v4, int v5, String v6, int v7, String v8) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        String str = v6;
        if (!TextUtils.isEmpty(str)) {
            str = str.replace("", " ");
        }
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_DEVICE_RECORD);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8 + "");
        dispatchReport(params);
    }

    /**
     * The boolean is turned into the text "true" or "false" by concatenation.
     */
    public static void reportToggle(int v1, String v2, String v3, boolean v4, String v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TOGGLE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        dispatchReport(params);
    }

    /**
     * All seven final values go through + "".
     */
    public static void reportSevenRecord(final int v1, final String v2, final String v3,
            final String v4, final String v5, final int v6, final int v7) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SEVEN_RECORD);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        dispatchReport(params);
    }

    /**
     * Two final ints as decimal text.
     */
    public static void reportPairCount(final int v1, final int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_PAIR_COUNT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Order is v2, v4, v1, v3, v5; the three strings are put as given.
     */
    public static void reportPullNoSpaceEvent(int v1, String v2, String v3, int v4, String v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_PULL_NO_SPACE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        dispatchReport(params);
    }

    /**
     * Unlike its neighbours, this takes its context from App.getContext() instead of
     * App.getInstance().getApplicationContext().
     */
    public static void reportStringEleven(final String v1) {
        Map<String, String> params = buildCommonParams(App.getContext());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_STRING_ELEVEN);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Five-field form of EVENT_QUAD_MIXED; an int-first overload further down shares the key.
     */
    public static void reportQuadMixed(String v1, String v2, String v3, String v4, int v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_QUAD_MIXED);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        dispatchReport(params);
    }

    /**
     * v1 is put last, after v2 to v4.
     */
    public static void reportQuadText(String v1, String v2, String v3, String v4) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_QUAD_TEXT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Order is v2, v1, v4, v3.
     */
    public static void reportFourFieldEvent(int v1, String v2, String v3, String v4) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_FOUR_FIELD);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        dispatchReport(params);
    }

    /**
     * Adds several values read at call time: a stored int, a tablet flag, a preference string, the
     * carrier and a background-restriction flag.
     */
    public static void reportStringIntTwelve(int v1, int v2, long v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_PLAYER);
        // The stored value is cast to Integer, with a default of 1, so nothing stored sends "1"; a
        // non-Integer stored under this key would throw ClassCastException.
        int intValue = (Integer) ObjectPreferenceUtil.get(App.getInstance(), PrefKeys.playerIntKey, 1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), intValue + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UiUtils.isTablet() ? "" : "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                PreferenceUtil.getString2(UiUtils.getAppContext(), PrefKeys.encodedString103, ""));
        // The carrier string is put as given, so a null result becomes empty at dispatch.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UiUtils.getCarrier(App.getContext()));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        // The background-restriction result picks one of two literals.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                NotificationUtils.isBackgroundRestricted(UiUtils.getAppContext()) ? "" : "");
        dispatchReport(params);
    }

    /**
     * v1 is put last, after v2 and v3.
     */
    public static void reportTripleOrdered(String v1, String v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TRIPLE_ORDERED);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Int as text and string as given.
     */
    public static void reportCategoryEvent(int v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_CATEGORY);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * String-and-int form of EVENT_PLAYER; it also sends the encodedString103 preference and the
     * background-restriction flag.
     */
    public static void reportStringIntTwelve(final String v1, final int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_PLAYER);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PreferenceUtil.getString2(UiUtils.getAppContext(),
                PrefKeys.encodedString103, ""));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                NotificationUtils.isBackgroundRestricted(UiUtils.getAppContext()) ? "" : "");
        dispatchReport(params);
    }

    /**
     * v7 is put before v6; all eleven are put as given.
     */
    public static void reportElevenFields(String v1, String v2, String v3, String v4,
            String v5, String v6, String v7, String v8, String v9, String v10, String v11) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_ELEVEN_FIELDS);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v11);
        dispatchReport(params);
    }

    /**
     * Single int turned into text.
     */
    public static void reportIntTotal(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_INT_TOTAL);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * Only the common fields and the event key.
     */
    public static void reportNoArgs() {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_NO_ARGS);
        dispatchReport(params);
    }

    /**
     * v3 + "" turns a null into the text null.
     */
    public static void reportIntPairText(int v1, int v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_INT_PAIR_TEXT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        dispatchReport(params);
    }

    /**
     * Two strings put as given.
     */
    public static void reportStringPair(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_STRING_PAIR);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * Two ints as decimal text.
     */
    public static void reportGrid(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_GRID);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Single int turned into text.
     */
    public static void reportIntSingle(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_INT_SINGLE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * Single string put as given.
     */
    public static void reportOneField(String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_ONE_FIELD);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Dereferences UserSession.getUserInfo(), so a null user info throws here before dispatch; the
     * logtype field is put as given.
     */
    public static void reportLogTypeEvent(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_LOG_TYPE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserInfo().logtype);
        dispatchReport(params);
    }

    /**
     * Single string put as given.
     */
    public static void reportSingleName(String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SINGLE_NAME);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Int as text, then two strings as given.
     */
    public static void reportCodePair(int v1, String v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_CODE_PAIR);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        dispatchReport(params);
    }

    /**
     * Four strings in parameter order.
     */
    public static void reportQuadValue(String v1, String v2, String v3, String v4) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_QUAD_VALUE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        dispatchReport(params);
    }

    /**
     * Adds a VIP flag read from AppConfig and the user info's logtype; like the one-int form, it
     * needs a non-null user info.
     */
    public static void reportLogTypeEvent(int v1, String v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_LOG_TYPE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.getInstance().isVip() ? "" : "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserInfo().logtype);
        dispatchReport(params);
    }

    /**
     * v2 is put before v1.
     */
    public static void reportReversedPair(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_REVERSED_PAIR);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Every value goes through + "", so null strings become the text null.
     */
    public static void reportSixFieldEvent(String v1, String v2, String v3, String v4, int v5, String v6) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SIX_FIELD);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        dispatchReport(params);
    }

    /**
     * Sends only the logtype from user info besides the event key; it needs getUserInfo() to
     * return non-null.
     */
    public static void reportLogType() {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_LOG_TYPE_ONLY);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UserSession.getUserInfo().logtype);
        dispatchReport(params);
    }

    /**
     * Single string put as given.
     */
    public static void reportStringTen(String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_STRING_TEN);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Three ints in order as decimal text.
     */
    public static void reportTripleCount(int v1, int v2, int v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TRIPLE_COUNT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        dispatchReport(params);
    }

    /**
     * Only the common fields and the event key.
     */
    public static void reportEmpty() {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_EMPTY);
        dispatchReport(params);
    }

    /**
     * Single int turned into text.
     */
    public static void reportIntResult(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_INT_RESULT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * Every value goes through + "".
     */
    public static void reportSixRecord(int v1, String v2, String v3, String v4, String v5, int v6) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SIX_RECORD);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        dispatchReport(params);
    }

    /**
     * The int v2 is put before the string v1.
     */
    public static void reportStringInt(String v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_STRING_INT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * The strings go through + "", so null becomes the text null.
     */
    public static void reportIntTextPair(int v1, String v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_INT_TEXT_PAIR);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        dispatchReport(params);
    }

    /**
     * The int v2 is put fourth, after v1, v3 and v4.
     */
    public static void reportSevenMixed(String v1, int v2, String v3, String v4, String v5, String v6, String v7) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SEVEN_MIXED);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7);
        dispatchReport(params);
    }

    /**
     * Int as text, string as given.
     */
    public static void reportIntLabel(int v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_INT_LABEL);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * Four final ints as decimal text.
     */
    public static void reportQuadInts(final int v1, final int v2, final int v3, final int v4) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_QUAD_INTS);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        dispatchReport(params);
    }

    /**
     * v3 is put before v2.
     */
    public static void reportSixText(String v1, String v2, String v3, String v4, String v5, String v6) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SIX_TEXT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6);
        dispatchReport(params);
    }

    /**
     * Single int turned into text.
     */
    public static void reportIntState(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_INT_STATE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * The long v6 is turned into decimal text; the strings are put as given.
     */
    public static void reportLongRecordTwo(final String v1, final String v2, final String v3,
            final String v4, final String v5, final long v6, final String v7,
            final String v8) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_LONG_RECORD_TWO);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8);
        dispatchReport(params);
    }

    /**
     * v3 is put before v2.
     */
    public static void reportFiveText(String v1, String v2, String v3, String v4, String v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_FIVE_TEXT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        dispatchReport(params);
    }

    /**
     * String as given, int as text.
     */
    public static void reportTextInt(String v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TEXT_INT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Both strings go through + "", so nulls are sent as the text null.
     */
    public static void reportNamedPair(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_NAMED_PAIR);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Three strings put in parameter order.
     */
    public static void reportTripleField(String v1, String v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TRIPLE_FIELD);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        dispatchReport(params);
    }

    /**
     * All work runs inside a try block, so any exception while trimming or building the map drops
     * this event silently.
     */
    public static void reportSafeTrimEvent(final int v1, final int v2, final String v3, final String v4,
            final String v5, final int v6) {
        try {
            String trimmedV3 = v3;
            // The cut applies only when v3 is non-empty and contains the marker.
            if (!TextUtils.isEmpty(v3) && v3.contains("")) {
                // The kept prefix ends four characters past where the marker starts: a marker at
                // index 10 keeps the first 14 characters. If that end passes the string's length,
                // substring throws and the catch below drops the event.
                int index = v3.indexOf("") + 4;
                trimmedV3 = v3.substring(0, index);
            }

            final Context context = App.getInstance().getApplicationContext();
            Map<String, String> params = buildCommonParams(context);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SAFE_TRIM);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), trimmedV3);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
            dispatchReport(params);
        } catch (Exception e) {
            // The exception is not logged; an empty line is printed and the method returns without
            // sending.
            System.out.println();
        }
    }

    /**
     * Single string put as given.
     */
    public static void reportStringValue(String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_STRING_VALUE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Nine-field form of EVENT_SEVEN_TWO; a twelve-field overload shares the key.
     */
    public static void reportTwelveRecord(String v1, String v2, String v3, String v4, String v5, String v6, int v7,
            String v8, String v9) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SEVEN_TWO);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9 + "");
        dispatchReport(params);
    }

    /**
     * Besides the event key, a fixed literal is sent.
     */
    public static void reportFixed() {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_FIXED);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        dispatchReport(params);
    }

    /**
     * Same trimming rule as reportSafeTrimEvent, applied to v2; any exception leaves the catch
     * empty and no event is sent.
     */
    public static void reportSafeIntRecord(int v1, String v2, String v3, String v4, int v5) {
        try {
            String trimmedV2 = v2;
            // A null or empty v2 is passed through untrimmed.
            if (!TextUtils.isEmpty(v2) && v2.contains("")) {
                int index = v2.indexOf("") + 4;
                trimmedV2 = v2.substring(0, index);
            }

            final Context context = App.getInstance().getApplicationContext();
            Map<String, String> params = buildCommonParams(context);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_JOIN_TRIM);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), trimmedV2);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
            dispatchReport(params);
        } catch (Exception e) {

        }
    }

    /**
     * v1 is put last, after v2 to v5.
     */
    public static void reportFiveShifted(String v1, String v2, String v3, String v4, String v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_FIVE_SHIFTED);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Twelve-field EVENT_SEVEN_TWO; the ints and v8, v9 and v12 are concatenated, so null strings
     * there become the text null.
     */
    public static void reportTwelveRecord(String v1, String v2, String v3,
            String v4, String v5, String v6, int v7, String v8,
            String v9, int v10, int v11, String v12) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SEVEN_TWO);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v11 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v12 + "");
        dispatchReport(params);
    }

    /**
     * Same trimming rule again, on v1; the longs v3 and v4 are sent as decimal text, and any
     * exception drops the event.
     */
    public static void reportSafeTimed(String v1, String v2, long v3, long v4, String v5) {
        try {
            String trimmedV1 = v1;
            // The prefix ends at the marker index plus four; an end past the string's length
            // throws into the empty catch.
            if (!TextUtils.isEmpty(v1) && v1.contains("")) {
                int index = v1.indexOf("") + 4;
                trimmedV1 = v1.substring(0, index);
            }

            final Context context = App.getInstance().getApplicationContext();
            Map<String, String> params = buildCommonParams(context);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_SAFE_TIMED);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), trimmedV1);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
            dispatchReport(params);
        } catch (Exception e) {

        }
    }

    /**
     * Five strings in parameter order.
     */
    public static void reportFiveStrings(String v1, String v2, String v3, String v4, String v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_FIVE_STRINGS);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        dispatchReport(params);
    }

    /**
     * Two strings put as given.
     */
    public static void reportPairText(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_PAIR_TEXT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * Single string put as given.
     */
    public static void reportTextValue(String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TEXT_VALUE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * v5 is put before v3, and the long v4 comes last as decimal text.
     */
    public static void reportLargeSessionEvent(String v1, int v2, int v3, long v4, int v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TIMED_MIXED);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        dispatchReport(params);
    }

    /**
     * Int as text, string as given.
     */
    public static void reportIntNote(int v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_INT_NOTE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * Single int turned into text.
     */
    public static void reportIntFlag(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_INT_FLAG);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * Twelve-field EVENT_TIMED_MIXED; it also adds the product id of the current billing purchase
     * when one exists.
     */
    public static void reportLargeSessionEvent(String v1, final int v2, final int v3,
            String v4, String v5, String v6, String v7,
            String v8, String v9, String v10, final int v11, String v12) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TIMED_MIXED);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v7);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v8);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v9);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v10);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v11 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v12);
        // BillingManager's current purchase may be null, in which case no product entry is added.
        Purchase sku = BillingManager.getInstance().getCurrentPurchase();
        if (sku != null) {
            // Only the first SKU is sent; getSkus() must hold at least one entry, or get(0) throws
            // before dispatch.
            String pid = sku.getSkus().get(0);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pid);
        }
        dispatchReport(params);
    }

    public static void reportNoopTriple(String v1, String v2, String v3) {}

    public static void reportNoopStart() {}

    public static void reportNoopFinish() {}

    public static void reportNoopText(String v1) {}

    public static void reportNoopTripleText(String v1, String v2, String v3) {}

    public static void reportNoopLabel(String v1) {}

    public static void reportNoopName(String v1) {}

    public static void reportNoopOpen() {}

    public static void reportNoopPair(int v1, int v2) {}

    public static void reportNoopCode(int v1) {}

    public static void reportNoopRange(int v1, int v2) {}

    public static void reportNoopClose() {}

    public static void reportNoopValue(String v1) {}

    public static void reportNoopRecord(long v1, String v2, String v3, int v4, String v5, long v6, String v7) {}

    public static void reportNoopIndex(int v1, String v2, int v3) {}

    public static void reportNoopStats(int v1, int v2, int v3, int v4, String v5) {}

    public static void reportNoopCount(int v1, int v2) {}

    public static void reportNoopShow() {}

    public static void reportNoopState(int v1) {}

    public static void reportNoopHide() {}

    public static void reportNoopStop() {}

    public static void reportNoopAction(int v1, String v2, String v3) {}

    public static void reportNoopTextPair(String v1, String v2) {}

    /**
     * From here on most event names are themselves decoded strings rather than EventKeys
     * constants, so these events cannot be found by searching EventKeys.
     */
    public static void logUnlockDialog(String v1, String v2, String v3, String v4) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        // The value of this first entry is the event name, produced by StringDecoder like the
        // keys.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        dispatchReport(params);
    }

    /**
     * Two-int report with a decoded event name; the three-int overload below uses its own decoded
     * name.
     */
    public static void report(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Three ints as decimal text under a decoded event name.
     */
    public static void report(int v1, int v2, int v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        dispatchReport(params);
    }

    /**
     * Single int under a decoded event name.
     */
    public static void reportAdEvent(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * Single string put as given.
     */
    public static void reportAppString(String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Three ints as decimal text.
     */
    public static void reportBuyClick(int v1, int v2, int v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        dispatchReport(params);
    }

    /**
     * Four strings put as given.
     */
    public static void reportCastPageState(String v1, String v2, String v3, String v4) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        dispatchReport(params);
    }

    /**
     * Two ints as decimal text.
     */
    public static void reportClick(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Two ints as decimal text.
     */
    public static void reportDialogClick(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Single int turned into text.
     */
    public static void reportDialogShown(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * Single int turned into text.
     */
    public static void reportDownloadClick(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * Two ints as decimal text.
     */
    public static void reportDownloadState(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * The int v2 is converted and the four strings are put as given.
     */
    public static void reportFiveFieldTagged(String v1, int v2, String v3, String v4, String v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        dispatchReport(params);
    }

    /**
     * Two ints as decimal text.
     */
    public static void reportHomeEntry(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Two strings put as given.
     */
    public static void reportInfoPair(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * Single int turned into text.
     */
    public static void reportIntOnly(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * Two ints as decimal text.
     */
    public static void reportIntPairFour(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Two ints as decimal text.
     */
    public static void reportIntPairThree(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Two ints as decimal text.
     */
    public static void reportIntPairTwo(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Single int turned into text.
     */
    public static void reportIntThree(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * Single int turned into text.
     */
    public static void reportIntValueAlt(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * Four strings put as given.
     */
    public static void reportListLoad(String v1, String v2, String v3, String v4) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        dispatchReport(params);
    }

    /**
     * Five fields; only v2 is converted.
     */
    public static void reportLogin(String v1, int v2, String v3, String v4, String v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        dispatchReport(params);
    }

    /**
     * Int as text followed by two strings as given.
     */
    public static void reportMovieClick(int v1, String v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        dispatchReport(params);
    }

    /**
     * Single string put as given.
     */
    public static void reportNewCommentState(String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Int overload; the string overload below uses its own decoded event name.
     */
    public static void reportPageShow(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Two strings put as given.
     */
    public static void reportPageShow(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * Two strings put as given.
     */
    public static void reportPair(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * Two strings put as given.
     */
    public static void reportPairRecord(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * Two strings put as given.
     */
    public static void reportPairStr(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * The ints v1 and v5 are converted; the strings are put as given.
     */
    public static void reportPlay(int v1, String v2, String v3, String v4, int v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5 + "");
        dispatchReport(params);
    }

    /**
     * Two ints as decimal text.
     */
    public static void reportPopupClick(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Single int turned into text.
     */
    public static void reportPopupShow(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * Four strings put as given.
     */
    public static void reportQuadFour(String v1, String v2, String v3, String v4) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        dispatchReport(params);
    }

    /**
     * Int-first overload of EVENT_QUAD_MIXED; v4 is put as given, unlike the string-first form,
     * which concatenates every field.
     */
    public static void reportQuadMixed(int v1, int v2, int v3, String v4) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_QUAD_MIXED);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        dispatchReport(params);
    }

    /**
     * Four strings put as given.
     */
    public static void reportQuadStrings(String v1, String v2, String v3, String v4) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        dispatchReport(params);
    }

    /**
     * Five-field form of EVENT_RECORD_EIGHT; unlike the eight-field overload, no replace step is
     * applied to any string.
     */
    public static void reportRecordEight(int v1, int v2, int v3, int v4, String v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_RECORD_EIGHT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        dispatchReport(params);
    }

    /**
     * Two ints as decimal text.
     */
    public static void reportRemindClick(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Three strings put as given.
     */
    public static void reportSearchAction(String v1, String v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        dispatchReport(params);
    }

    /**
     * The ints v1 and v6 are converted; v2 to v5 are put as given.
     */
    public static void reportSearchClick(int v1, String v2, String v3, String v4, String v5, int v6) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        dispatchReport(params);
    }

    /**
     * Two strings put as given.
     */
    public static void reportSearchTag(String v1, String v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        dispatchReport(params);
    }

    /**
     * Same field layout as reportSearchClick, under a different decoded event name.
     */
    public static void reportSubtitleSwitch(int v1, String v2, String v3, String v4, String v5, int v6) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6 + "");
        dispatchReport(params);
    }

    /**
     * Three ints as decimal text.
     */
    public static void reportSwitchState(int v1, int v2, int v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        dispatchReport(params);
    }

    /**
     * Three ints as text, then v4 as given.
     */
    public static void reportSwitchStateWithMessage(int v1, int v2, int v3, String v4) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        dispatchReport(params);
    }

    /**
     * Five strings put as given.
     */
    public static void reportTabShow(String v1, String v2, String v3, String v4, String v5) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        dispatchReport(params);
    }

    /**
     * Six strings put as given.
     */
    public static void reportTabSwitch(String v1, String v2, String v3, String v4, String v5, String v6) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v4);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v6);
        dispatchReport(params);
    }

    /**
     * Two-int form sharing EVENT_TRIPLE_EVENT with the five-argument reportTaggedRecord.
     */
    public static void reportTaggedRecord(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventKeys.EVENT_TRIPLE_EVENT);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Three strings put as given.
     */
    public static void reportThirdLogin(String v1, String v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        dispatchReport(params);
    }

    /**
     * Three strings put as given.
     */
    public static void reportTripleSix(String v1, String v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        dispatchReport(params);
    }

    /**
     * Three strings put as given.
     */
    public static void reportTripleTwo(String v1, String v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        dispatchReport(params);
    }

    /**
     * Two ints as decimal text.
     */
    public static void trackDelete(int v1, int v2) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2 + "");
        dispatchReport(params);
    }

    /**
     * Single int turned into text.
     */
    public static void trackPageOpen(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

    /**
     * Int as text followed by two strings as given.
     */
    public static void trackPlay(int v1, String v2, String v3) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v2);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v3);
        dispatchReport(params);
    }

    /**
     * Only sends a report with v1 as given; it changes no view or stored state.
     */
    public static void updateFloatShow(String v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1);
        dispatchReport(params);
    }

    /**
     * Only sends a report with v1 as text; it changes no view or stored state.
     */
    public static void setFloatVisibility(int v1) {
        final Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildCommonParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v1 + "");
        dispatchReport(params);
    }

}
