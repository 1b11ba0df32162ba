/*
 * Holds the data layer's shared network state: one NetApi instance and a static map of common
 * request parameters, both set up once when the class loads. The static initializer reads device
 * and screen properties, the app version, stored preferences and the AppConfig flag, so the app
 * context must be ready before DataSource is first touched. pushUserInfo builds a multipart form
 * from its arguments and an optional image file, then sends it with the common map through NetApi.
 * Before the call is enqueued, a response-time listener is attached to the callback; it reports
 * the URL, the form body and the elapsed seconds through EventReporter.
 */
package com.ixtavex.dazoppy.data;

import com.ixtavex.dazoppy.util.ObjectPreferenceUtil;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import android.os.Build;
import android.text.TextUtils;

import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.PushUserInfoResponse;
import com.ixtavex.dazoppy.data.event.ICallback;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.ShareUtils;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class DataSource {


    public static boolean playBackground = true;

    /**
     * Returns the boolean stored under PrefKeys.encodedString32, or false when nothing is stored.
     */
    public static boolean isDowbload() {
        boolean player = PreferenceUtil.getBoolean2(App.getContext(), PrefKeys.encodedString32, false);
        return player;
    }

    // 每个请求附带的公共参数
    public static Map<String, String> common = new HashMap<>();


    /**
     * Built once in the static block and used by every request made from this class.
     */
    private static NetApi sNetApi;

    static {
        // Every value below is read once, at class load. Nothing in this class refreshes them
        // later, so later changes to preferences, the channel, the token or AppConfig do not reach
        // common from here.
        sNetApi = NetApi.Creator.getNetApi();
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getVersionName(App.getContext()) + "");
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getScreenResolution(App.getContext()));
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAndroidId(App.getContext()));
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UiUtils.getScreenSize(App.getContext()));
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(UiUtils.getScreenDensityDpi(UiUtils.getAppContext())));
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getLanguage2());

        // Uses the stored value when it is present and non-empty; otherwise it falls back to the
        // current time in milliseconds, written as a decimal string.
        String object = (String) ObjectPreferenceUtil.get(App.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (!TextUtils.isEmpty(object)) {
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } else {
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() + "");
        }
        // The channel and the device token are added even when nothing is stored, in which case
        // the empty default "" is sent.
        String channel = PreferenceUtil.getString2(App.getInstance(), PrefKeys.encodedString72, "");
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        String deviceToken = PreferenceUtil.getString2(App.getContext(), PrefKeys.encodedString35, "");
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceToken);

        // A notched screen is sent as "1" and any other screen as "0".
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UiUtils.isNotchScreen() ? "1" : "0");
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getScreenResolution(App.getContext()));
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(UiUtils.getScreenDensityDpi(App.getContext())));
        common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "402");
        // The AppConfig enabled state is sent as "1" or "0".
        if (AppConfig.getInstance().isEnabled()) {
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "1");
        } else {
            common.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "0");
        }

    }


    // 上传用户信息，可附带图片
    public static void pushUserInfo(String app_type, String authkey, String deviceno, String device_info, String imagepath, int rating, String comment, final ICallback<PushUserInfoResponse> callback) {
        // Taken before the form is built, so the reported duration covers building, sending and
        // waiting. For example, a startTime of 1000 and a reported time of 3500 give 2.5 seconds.
        final long startTime = System.currentTimeMillis();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, app_type));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, authkey));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, deviceno));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, device_info));
        // The comment part is sent only when it is non-empty. The rating is always sent as a
        // decimal string, so 4 becomes "4".
        if (!TextUtils.isEmpty(comment)) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, comment));
        }
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestBody.create(null, String.valueOf(rating)));

        MultipartBody.Part part = null;
        // imagepath must not be null, and an empty string means no image. In that case part stays
        // null, and Retrofit leaves a null @Part out of the request.
        if (!imagepath.isEmpty()) {
            File file = new File(imagepath);
            RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), file);
            // The form part uses the file's own name as its filename.
            part = MultipartBody.Part.createFormData(StringDecoder.decode(new byte[]{}, new byte[]{}), file.getName(), requestBody);
        }
        final Call<PushUserInfoResponse> call = sNetApi.pushUserInfo(map, part, common);
        // The listener is attached before enqueue, so it is already set whenever the callback is
        // invoked.
        callback.setListener(new ICallback.OnGetResponseTime() {
            @Override
            public void onResponseTime(long time) {
                EventReporter.reportNoopTriple(call.request().url().toString(), ShareUtils.formBodyToString(call), UiUtils.formatString(StringDecoder.decode(new byte[]{}, new byte[]{}), (double) (time - startTime) / 1000));
            }
        });
        call.enqueue(callback);
    }


}
