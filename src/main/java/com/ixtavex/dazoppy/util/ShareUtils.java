/*
 * Builds share messages from server-supplied texts and links and hands them to the system share
 * chooser, alongside a few small static helpers. The public share entry points delegate to private
 * workers that show a LoadingDialog, call ApiRequests, dismiss the dialog in the callback, parse
 * the JSON into ShareResponse and pick text and link fields by comparing type against decoded
 * keys. The chosen text and link are joined with a newline into an ACTION_SEND intent, sometimes
 * with a file Uri, and started through a chooser; fetchShareTexts instead hands them to a
 * ShareCallback. loadTaskProgress fills the shared static StorageDirs.dataBeanList and bannerText
 * from a task-progress response and then posts an RxBus event so subscribers can read the finished
 * list.
 */
package com.ixtavex.dazoppy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.data.DataSource;
import com.ixtavex.dazoppy.data.bean.ShareResponse;
import com.ixtavex.dazoppy.data.bean.TaskResponse;
import com.ixtavex.dazoppy.ui.dialogs.PromptDialog;
import com.ixtavex.dazoppy.ui.dialogs.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class ShareUtils {

    ResultListener listener;

    /**
     * Delegates straight to shareContent; the title argument lands in shareContent's path
     * parameter, where it is both substituted into the share text and appended, with spaces turned
     * into underscores, to the link.
     */
    public static void shareWithFile(Context context, String type, String proID, String title, Uri mFileUri, int fromType) {
        shareContent(context, type, proID, title, mFileUri, fromType);
    }

    /**
     * Static and shared across callers; loadTaskProgress overwrites it on a successful response
     * and copies it into the banner entry it appends to StorageDirs.dataBeanList.
     */
    public static String bannerText = "";

    /**
     * Reads through the application context, so it works without an Activity; the cast requires
     * that the value stored under this key is a String, and the default is returned when the key
     * is absent.
     */
    public static String getStoredString() {
        return  (String) ObjectPreferenceUtil.get(App.getInstance().getApplicationContext(), PrefKeys.storedStringKey, "");
    }

    /**
     * Subscription work runs on the RxJava io scheduler while every subscriber callback is
     * delivered on the Android main thread, so the subscriber may touch views directly.
     */
    public static <T> void subscribeOnIo(io.reactivex.Flowable<T> flowable, org.reactivestreams.Subscriber<T> subscriber) {
        flowable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Returns true only when the dialog was actually shown; a null or finishing Activity returns
     * false before the preference is read, so no dialog is attached to a dying window.
     */
    public static boolean showDialogIfNeeded(Activity activity) {
        if (null == activity) {return false;}

        if (activity.isFinishing()) {return false;}

        // The default of true means the prompt appears until something stores false under this
        // key.
        boolean shouldShow = PreferenceUtil.getBoolean2(activity, PrefKeys.encodedString93, true);
        if (shouldShow) {
            new PromptDialog(activity).show();
            return true;
        }
        return false;
    }

    /**
     * Rebuilds a form-encoded query string from a Retrofit call's request body; any body that is
     * not a FormBody, including a null body, yields an empty string.
     */
    public static String formBodyToString(retrofit2.Call<?> call) {
        StringBuffer sb = new StringBuffer();
        RequestBody body = call.request().body();
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                // The separator goes before every pair except the first, so there is no leading or
                // trailing "&"; fields a=1 and b=2 give "a=1&b=2".
                if (0 != i) {
                    sb.append("&");
                }
                 // encodedName and encodedValue return the URL-encoded forms, so the result can be
                 // read as it would be sent on the wire.
                 sb.append(formBody.encodedName(i) + "=" + formBody.encodedValue(i));
            }
        }
        return  sb.toString();
    }


    public static void loadTaskProgress(Context context) {
        // The list is cleared before the request starts, so if the request fails it stays empty,
        // since onFailed does nothing.
        StorageDirs.dataBeanList.clear();
        ApiRequests.requestShareTaskProgress(new ResponseCallback() {
            @Override
            public void onFailed(int code, String response) {

            }

            @Override
            public void onSuccess(int code, String response) {
                TaskResponse taskResponse = JsonParser.fromJson(response, TaskResponse.class);
                // An unlocked config wins over the server counts: the banner text is chosen and
                // both flags are set without looking at getData.
                if (AppConfig.getInstance().isUnlocked()){
                    bannerText = StringDecoder.getInstance().getString(716);
                    PreferenceUtil.setBoolean(context, PrefKeys.encodedString83, true);
                    PreferenceUtil.setBoolean(context, PrefKeys.encodedString84, false);
                }else {
                    // When not unlocked and getData is null, bannerText keeps whatever value it
                    // held before this response.
                    if (taskResponse.getData() != null){
                        int cnts = taskResponse.getData().getCnts();
                        int cur_cnts = taskResponse.getData().getCur_cnts();
                        // Progress is compared as current against target; with cnts 5, cur_cnts 5
                        // takes this branch, cur_cnts 0 takes the next, and cur_cnts 3 takes the
                        // last, which also clears the second flag.
                        if (cur_cnts >= cnts) {
                            bannerText = StringDecoder.getInstance().getString(715);
                            PreferenceUtil.setBoolean(context, PrefKeys.encodedString83, true);
                        } else if (cur_cnts == 0){
                            PreferenceUtil.setBoolean(context, PrefKeys.encodedString83, false);
                            bannerText = StringDecoder.getInstance().getString(714);
                        }else {
                            bannerText = StringDecoder.getInstance().getString(714);
                            PreferenceUtil.setBoolean(context, PrefKeys.encodedString83, false);
                            PreferenceUtil.setBoolean(context, PrefKeys.encodedString84, false);
                        }
                    }
                }

                // Server items are added first so the banner entry built below is always the last
                // element of the list.
                if (taskResponse.getData_2() != null){
                    StorageDirs.dataBeanList.addAll(taskResponse.getData_2());
                }
                // Banner entry appended after the server items
                TaskResponse.DataBean2 dataBean2 = new TaskResponse.DataBean2();
                dataBean2.setText(bannerText);
                dataBean2.setColor("");
                // The type "-100" and empty color mark this synthetic entry apart from the items
                // that came from the server.
                dataBean2.setType("-100");
                StorageDirs.dataBeanList.add(dataBean2);
                // Posted only after the list is complete, so subscribers reacting to this event
                // see the server items plus the banner entry.
                RxBus.getInstance().post(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    private static void shareContent(Context context, String type, String proID, String path, Uri mFileUri, int fromType) {
        // The dialog is shown before the request and is dismissed at the start of both callbacks,
        // before any intent is built.
        LoadingDialog popup = new LoadingDialog(context);
        popup.show();
        ApiRequests.requestShareData(new ResponseCallback() {
            @Override
            public void onFailed(int code, String json) {
                try {
                    // For an Activity context the dismissal is skipped once the Activity is
                    // finishing; any exception from dismiss is swallowed so the share still
                    // proceeds.
                    if (context instanceof Activity) {
                        if (popup != null&&
                                popup.isShowing()&&!((Activity)context).isFinishing()) {
                            popup.dismiss();
                        }
                    }else {
                        if (popup != null&&popup.isShowing()) {
                            popup.dismiss();
                        }
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onSuccess(int code, String json) {

                try {
                    if (context instanceof Activity) {
                        if (popup != null&&
                                popup.isShowing()&&!((Activity)context).isFinishing()) {
                            popup.dismiss();
                        }
                    }else {
                        if (popup != null&&popup.isShowing()) {
                            popup.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
                // Parsing happens after the dialog is dismissed, so the dialog is gone even if no
                // intent follows.
                ShareResponse response = JsonParser.fromJson(json, ShareResponse.class);

                if (response.getData() == null) {
                    return;
                }

                ShareResponse.DataBean dataBean = response.getData();
                if (dataBean == null) {return;}

                        // A single SEND intent is created here and filled by whichever type branch
                        // matches.
                        Intent intent = new Intent("android.intent.action.SEND");

                        // Type is compared against decoded keys in order and the first match wins;
                        // type must be non-null because equals is called on it.
                        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String text;
                        String link;

                        // The alternate channel reads the appm fields; otherwise the app fields
                        // are used.
                        if (AppConfig.getInstance().isAlternateChannel()){
                           link = dataBean.getAppm_link();
                           text = dataBean.getAppm_text();
                        }else {
                            link = dataBean.getApp_link();
                            text = dataBean.getApp_text();
                         }
                         EventReporter.reportIndexEvent(fromType, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

                        // Text and link are joined on separate lines; text "Try it" and link "L"
                        // give "Try it\nL".
                        String shareTitle = text + "\n" + link;
                        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.putExtra("android.intent.extra.TEXT", shareTitle);
                        // Every branch of this method attaches mFileUri as the STREAM extra,
                        // unlike shareTopicLink.
                        intent.putExtra("android.intent.extra.STREAM", mFileUri);
                        context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                    } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String text = "";
                        String link = "";
                        text = dataBean.getttlockText2();
                        // The link is the server base link followed by decoded separators, proID
                        // and the path with spaces replaced by underscores, so a path "My Song"
                        // becomes "My_Song" in the link.
                        link = dataBean.getTtlocklink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + proID + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + path.replace(" ", "_");
                        // The placeholder in the server text is replaced by the raw path, spaces
                        // kept, so the readable title stays intact in the message body.
                        text = text.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), path);

                        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.putExtra("android.intent.extra.TEXT", text + "\n" + link);
                        intent.putExtra("android.intent.extra.STREAM", mFileUri);
                        context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                    } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String text = "";
                        String link = "";

                        text = dataBean.getTttext();
                        link = dataBean.getTtlink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + proID + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + path.replace(" ", "_");
                        text = text.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
                        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.putExtra("android.intent.extra.TEXT", text + "\n" + link);
                        intent.putExtra("android.intent.extra.STREAM", mFileUri);

                        context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                    } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String text = "";
                        String link = "";

                        text = dataBean.getmlockText1();
                        link = dataBean.getMlocklink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + proID + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + path.replace(" ", "_");
                        text = text.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
                        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.putExtra("android.intent.extra.TEXT", text + "\n" + link);
                        intent.putExtra("android.intent.extra.STREAM", mFileUri);

                        // From an Activity the chooser starts with request code 1001 so that
                        // Activity's onActivityResult can react once the user returns; other
                        // contexts cannot receive a result and use startActivity.
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)), 1001);
                        } else {
                            context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        }

                    } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String text = "";
                        String link = "";

                        text = dataBean.getMtext();
                        link = dataBean.getMlink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + proID + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + path.replace(" ", "_");
                        text = text.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
                        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.putExtra("android.intent.extra.TEXT", text + "\n" + link);
                        intent.putExtra("android.intent.extra.STREAM", mFileUri);

                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)), 1001);
                        } else {
                            context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        }

                    } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String text = "";
                        String link = "";

                        text = dataBean.getTopic_text();
                        // Topic links carry only proID as the para2 query parameter; path is not
                        // added to the link here.
                        link = dataBean.getTopic_link() + "&para2=" + proID;
                        // path holds two values separated by "@"
                        String arrayList[] = path.split("@");
                        // The two halves fill two different placeholders in order; for path
                        // "Rock@Jazz" the first receives "Rock" and the second "Jazz", and a path
                        // without "@" yields one element so the index 1 lookup throws.
                        text = text.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), arrayList[0]);
                        text = text.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), arrayList[1]);

                        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.putExtra("android.intent.extra.TEXT", text + "\n" + link);
                        intent.putExtra("android.intent.extra.STREAM", mFileUri);

                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)), 1001);
                        } else {
                            context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        }

                    }  else {
                        // The fallback for an unmatched type shares proID alone as the text, with
                        // the file Uri attached.
                        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.putExtra("android.intent.extra.TEXT", "" + proID);
                        intent.putExtra("android.intent.extra.STREAM", mFileUri);

                        context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));

                        // The fallback reports through reportNoopIndex with code 3, while the
                        // app-link branch reports through reportIndexEvent with code 1.
                        EventReporter.reportNoopIndex(fromType, StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                    }
                        }
                    });
        }

    // Shares the app link using the app7 texts
    private static void shareAppSeven(Context context, String type,int openCode, int fromType, String proID,String path) {
        // Requests share data for this specific type together with a stored preference string,
        // then shares only when type matches the decoded app key; openCode selects between two
        // text sets.
        LoadingDialog popup = new LoadingDialog(context);
        popup.show();
        ApiRequests.requestShareDataByType(type, PreferenceUtil.getString2(context, PrefKeys.encodedString35, ""), new ResponseCallback() {
            @Override
            public void onSuccess(int code, String json) {
                ShareResponse response = JsonParser.fromJson(json, ShareResponse.class);

                try {
                    if (context instanceof Activity) {
                        if (popup != null&&
                                popup.isShowing()&&!((Activity)context).isFinishing()) {
                            popup.dismiss();
                        }
                    }else {
                        if (popup != null&&popup.isShowing()) {
                            popup.dismiss();
                        }
                    }
                } catch (Exception e) {
                }

                // Returns silently unless the body parsed, carries data and reports status "200";
                // the dialog has already been dismissed by this point.
                if (response == null || response.getData() == null
                        || !response.getStatus().equals("200") ) {
                    return;
                }

                ShareResponse.DataBean dataBean = response.getData();
                if (dataBean == null) {return;}

                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String text = "";
                    String link = "";
                    // openCode 2 reads the appm7 text and link; any other value reads the app7
                    // fields.
                    if (openCode == 2) {
                        text = dataBean.getAppm7_text();
                        link = dataBean.getAppm7_link();
                    } else {
                        text = dataBean.getApp7_text();
                        link = dataBean.getApp7_link();
                    }
                    EventReporter.reportIndexEvent(fromType, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

                    // This intent carries text only; no STREAM extra is attached.
                    Intent intent = new Intent("android.intent.action.SEND");

                    String shareText = text + "\n" + link;
                    intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);

                    context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                }

            }

            @Override
            public void onFailed(int code, String json) {
                try {
                    // On failure dismiss is called without checking whether an Activity context is
                    // finishing, and any exception it throws is swallowed.
                    popup.dismiss(); // failed
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Passes an empty proID through to shareAppSeven along with the other arguments unchanged.
     */
    public static void shareAppSevenDefault(Context context, String type,int openCode, int fromType, String path) {
        shareAppSeven(context, type, openCode, fromType, "", path);
    }

    public static void shareSong(Context context, String type, String proID, int fromType, String title) {
        // Passes an empty filePath, so the file-attachment step in shareSongLink finds no file and
        // the share stays text only; title arrives as the path parameter.
        shareSongLink(context, type, proID, fromType, "", title);
    }

    private static void shareSongLink(Context context, String type, String proID, int fromType, String filePath, String path) {
        LoadingDialog popup = new LoadingDialog(context);
        popup.show();
        ApiRequests.requestShareDataByType(type, PreferenceUtil.getString2(context, PrefKeys.encodedString35, ""), new ResponseCallback() {
            @Override
            public void onSuccess(int code, String json) {
                ShareResponse response = JsonParser.fromJson(json, ShareResponse.class);
                // All work in this callback, including dismissing the dialog, happens only when
                // the parsed response carries data.
                if (response.getData() != null) {
                    try {
                        if(context instanceof Activity) {
                            if (popup != null&& popup.isShowing()&&!((Activity)context).isFinishing()) {
                                popup.dismiss();
                            }
                        }else {
                            if (popup != null&&popup.isShowing()) {
                                popup.dismiss();
                            }
                        }
                    } catch (Exception e){}

                    if ( response == null || response.getData() == null
                            || !response.getStatus().equals("200") ) {
                        return;
                    }

                    ShareResponse.DataBean dataBean = response.getData();
                    if (dataBean == null) {return;}

                    if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String text = "";
                        String link = "";
                        // When DataSource.isDowbload() is false the link becomes a decoded prefix
                        // followed by this app's package name and the text is empty; otherwise the
                        // channel-specific server link and text are used.
                        if (!DataSource.isDowbload()) {
                            link = StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName();
                            text = "";
                        } else {
                            if (AppConfig.getInstance().isAlternateChannel()){
                                link = dataBean.getAppm_link();
                                text = dataBean.getAppm_text();
                            }else {
                                link = dataBean.getApp_link();
                                text = dataBean.getApp_text();
                            }
                        }
                        EventReporter.reportIndexEvent(fromType, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

                        Intent intent = new Intent("android.intent.action.SEND");

                        String shareText = text + "\n" + link;
                        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));

                    } else {
                        String text = "";
                        String link = "";

                        text = dataBean.getSong_text();
                        // Built like the other product links: song base link, decoded separators,
                        // proID and path with spaces turned into underscores.
                        link = dataBean.getSong_link() + StringDecoder.decode(new byte[]{}, new byte[]{}) + proID + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + path.replace(" ", "_");
                        text = text.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), path);

                        Intent intent = new Intent("android.intent.action.SEND");


                        String shareText = text + "\n" + link;
                        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A boolean extra under a decoded key is set to true on every song share,
                        // with or without a file.
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                        if (!TextUtils.isEmpty(filePath)) {
                            File file = new File(filePath);
                            if (file.exists()) {
                                if (file.isFile()) {
                                    String fileName = FileUtil.getFileName(filePath);
                                    shareText = fileName + "\n" + shareText;
                                    intent.setType("*/*");
                                    intent.putExtra("android.intent.extra.STREAM", FileIntentUtil.getFileUri(context, file));
                                }
                            }
                        }

                        // TEXT is set after the file step so it includes the file name prepended
                        // there.
                        intent.putExtra("android.intent.extra.TEXT", shareText);

                        context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));

                        EventReporter.reportNoopIndex(fromType, StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                    }
                }
            }

            @Override
            public void onFailed(int code, String json) {
                try {
                    popup.dismiss(); // failed
                } catch (Exception e) {
                }
            }
        });

    }


    public static void shareLinkDefault(Context context, String type, String proID, String path, int fromType) {
        // Delegates to shareTopicLink with the arguments unchanged.
        shareTopicLink(context, type, proID, path, fromType);
    }

    private static void shareTopicLink(Context context, String type, String proID, String path, int fromType) {
        // Follows the same type branches as shareContent, but none of them attaches a STREAM
        // extra, so only text is shared.
        LoadingDialog popup = new LoadingDialog(context);
        popup.show();
        ApiRequests.requestShareData(new ResponseCallback() {
            @Override
            public void onFailed(int code, String json) {

                try {
                    // For an Activity context dismissal is skipped while it is finishing;
                    // exceptions from dismiss are swallowed.
                    if (context instanceof Activity) {
                        if (popup != null&&
                                popup.isShowing()&&!((Activity)context).isFinishing()) {
                            popup.dismiss();
                        }
                    }else {
                    if (popup != null&&popup.isShowing()) {
                        popup.dismiss();
                    }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuccess(int code, String json) {
                try {
                    if(context instanceof Activity) {
                        if (popup != null&&
                                popup.isShowing()&&!((Activity)context).isFinishing()) {
                            popup.dismiss();
                        }
                    }else {
                        if (popup != null&& popup.isShowing()) {
                            popup.dismiss();
                        }
                    }
                } catch (Exception o) {

                }
                // Parsing happens after dismissal, so a response without data ends the flow
                // silently with the dialog already gone.
                ShareResponse response = JsonParser.fromJson(json, ShareResponse.class);

                if (response.getData() == null) {
                    return;
                }

                ShareResponse.DataBean dataBean = response.getData();
                if (dataBean == null) {return;}

                        Intent intent = new Intent("android.intent.action.SEND");

                        // Keys are tested in the same order as in shareContent, and the first
                        // match decides the text and link fields.
                        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String text;
                        String link;

                        if (AppConfig.getInstance().isAlternateChannel()){
                           link = dataBean.getAppm_link();
                           text = dataBean.getAppm_text();
                        }else {
                            link = dataBean.getApp_link();
                            text = dataBean.getApp_text();
                        }
                        EventReporter.reportIndexEvent(fromType, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

                        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.putExtra("android.intent.extra.TEXT", text + "\n" + link);
                        context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                    } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String text = "";
                        String link = "";
                        text = dataBean.getttlockText2();
                        // Link layout matches shareContent: base link, decoded separators, proID,
                        // then path with spaces replaced by underscores.
                        link = dataBean.getTtlocklink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + proID + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + path.replace(" ", "_");
                        text = text.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), path);

                        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.putExtra("android.intent.extra.TEXT", text + "\n" + link);
                        context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                    } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String text = "";
                        String link = "";

                        text = dataBean.getTttext();
                        link = dataBean.getTtlink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + proID + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + path.replace(" ", "_");
                        text = text.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
                        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.putExtra("android.intent.extra.TEXT", text + "\n" + link);
                        context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                    } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String text = "";
                        String link = "";

                        text = dataBean.getmlockText1();
                        link = dataBean.getMlocklink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + proID + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + path.replace(" ", "_");
                        text = text.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
                        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.putExtra("android.intent.extra.TEXT", text + "\n" + link);

                        // From an Activity the chooser is started with request code 1001 so the
                        // result returns to that Activity; other contexts fall back to
                        // startActivity.
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)), 1001);
                        } else {
                            context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        }

                    } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String text = "";
                        String link = "";

                        text = dataBean.getMtext();
                        link = dataBean.getMlink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + proID + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + path.replace(" ", "_");
                        text = text.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
                        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.putExtra("android.intent.extra.TEXT", text + "\n" + link);

                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)), 1001);
                        } else {
                            context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        }

                    } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String text = "";
                        String link = "";

                        text = dataBean.getTopic_text();
                        // Only proID is appended to the topic link, as the para2 parameter.
                        link = dataBean.getTopic_link() + "&para2=" + proID;
                        // path holds two values separated by "@"
                        String arrayList[] = path.split("@");
                        // The first placeholder takes the part before "@" and the second the part
                        // after; "A@B" fills them with "A" and "B", and a path lacking "@" throws
                        // on the second lookup.
                        text = text.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), arrayList[0]);
                        text = text.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), arrayList[1]);

                        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.putExtra("android.intent.extra.TEXT", text + "\n" + link);

                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)), 1001);
                        } else {
                            context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        }

                    } else {
                        // Unmatched types share proID alone as the text and report code 3 through
                        // reportNoopIndex.
                        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.putExtra("android.intent.extra.TEXT", "" + proID);

                        context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        EventReporter.reportNoopIndex(fromType, StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                    }
                        }
                    });
        }

    /**
     * Stores the listener on this instance; the static share methods take no instance and so do
     * not go through this field.
     */
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the finished text and link separately instead of an intent, leaving the caller to
     * build or show the share itself.
     */
    public interface ShareCallback {
        void onShareReady(String title, String link);
    }

    /**
     * Callback signature for reporting whether a share happened, set on an instance through
     * setListener.
     */
    public interface ResultListener {
        void onComplete(boolean isShare);
    }

    /**
     * Fetches share data and resolves text and link for only two type keys without starting any
     * intent; other types, missing data or a failed request leave the callback uncalled.
     */
    public static void fetchShareTexts(Activity activity, String type, String proID, String path, ShareCallback callback) {
        LoadingDialog popup = new LoadingDialog(activity);
        popup.show();
        ApiRequests.requestShareData(new ResponseCallback() {
            @Override
            public void onFailed(int code, String json) {
                try {
                    // The dialog is dismissed only while the Activity is not finishing; exceptions
                    // from dismiss are swallowed.
                    if (activity instanceof Activity && popup != null
                            && popup.isShowing() && !activity.isFinishing()) {
                        popup.dismiss();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuccess(int code, String json) {
                try {
                    // Dismissal comes first, so the dialog is gone before the callback runs or the
                    // flow ends without one.
                    if (popup != null&&
                            popup.isShowing()&&!activity.isFinishing()) {
                        popup.dismiss();
                    }
                } catch (Exception e) {
                }

                ShareResponse response = JsonParser.fromJson(json, ShareResponse.class);
                if (response.getData() != null) {
                    ShareResponse.DataBean dataBean = response.getData();
                    if (dataBean != null) {
                        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String text = dataBean.getttlockText2();
                            // Link layout matches the lock branch of the share workers, with path
                            // spaces turned into underscores for the link only.
                            String link = dataBean.getTtlocklink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + proID + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + path.replace(" ", "_");
                            text = text.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
                            // A null callback is accepted; the texts are then built and dropped.
                            if (callback != null) {
                                callback.onShareReady(text, link);
                            }
                        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String text = "";
                            String link = "";

                            text = dataBean.getmlockText1();
                            link = dataBean.getMlocklink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + proID + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + path.replace(" ", "_");
                            // The raw path, spaces kept, replaces the placeholder in the text
                            // before both values go to the callback.
                            text = text.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
                            if (callback != null) {
                                callback.onShareReady(text, link);
                            }
                        }
                    }
                }
            }
        });
    }
}
