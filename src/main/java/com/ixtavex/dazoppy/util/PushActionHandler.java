/*
 * Turns a push payload into navigation by comparing its flag string against PushConstants in
 * if/else chains and opening the matching screen: a ContentLauncher page, WebViewActivity, a
 * browser VIEW intent, the feedback detail page in ContainerActivity, a HomeActivity tab or the
 * remove-ads dialog. handlePushAction serves topic broadcasts and reports after routing, while
 * handleMessageAction and handleClickAction take a MessagePayload and report before routing,
 * marking the event "0" or "1". A flag that matches no constant opens nothing. showConfirmDialog
 * is shared by all three and needs an Activity context.
 */
package com.ixtavex.dazoppy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixtavex.dazoppy.core.ads.manager.ActivityStack;
import com.ixtavex.dazoppy.core.ads.manager.AppState;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.PushTopicBean;
import com.ixtavex.dazoppy.data.bean.MessagePayload;
import com.ixtavex.dazoppy.receiver.PushConstants;
import com.ixtavex.dazoppy.ui.activity.ContainerActivity;
import com.ixtavex.dazoppy.ui.activity.HomeActivity;
import com.ixtavex.dazoppy.ui.activity.PageType;
import com.ixtavex.dazoppy.mvc.activity.WebViewActivity;
import com.ixtavex.dazoppy.ui.dialogs.RemoveAdsDialog;
import com.ixtavex.dazoppy.ui.fragment.FeedbackDetailFragment;

public class PushActionHandler {
    /**
     * 处理Push topic 广播的Action
     */
    public static void handlePushAction(Context context, PushTopicBean.DataBean data) {

        // A null flag skips both routing and the click report; any other flag, matched or not,
        // reaches one report with the job id.
        String flag = data.getFlag();
        if (null != flag) {
            // The home checks form a chain separate from the one below, so a home flag is still
            // compared there and reported with type 0.
            if (flag.equals(PushConstants.TOPIC_HOME)) {
                ContentLauncher.openHome(context);
            } else if (flag.equals(PushConstants.HOME_ACTION)) {
                ContentLauncher.openHomeWithAction(context);
            }

            // Report type sent with the job id: 0 by default, 1 after opening the player, 2 after
            // the full-play detail page.
            int reportType = 0;
            if (flag.equals(PushConstants.TOPIC_CONFIRM_DIALOG)) {//显示确认对话框
                // The dialog needs an Activity; from any other context nothing is shown, yet the
                // click is still reported.
                if (context instanceof Activity) {
                    // AppState.showPending is cleared before the dialog is shown, in each handler
                    // that shows it.
                    AppState.showPending = false;
                    showConfirmDialog((Activity) context);
                }
            } else if (flag.equals(PushConstants.TOPIC_WEBVIEW)) {//打开webview的WebView
                // The payload URL is passed as is to WebViewActivity under BUNDLE_URL.
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra(WebViewActivity.BUNDLE_URL, data.getUrl()));
            } else if (flag.equals(PushConstants.TOPIC_BROWSER)) {//跳转浏览器
                Uri uri = Uri.parse(data.getUrl());
                // An implicit VIEW intent lets the system pick a browser or other handler for the
                // URI.
                Intent wvintent = new Intent("android.intent.action.VIEW", uri);
                context.startActivity(wvintent);
            } else if (flag.equals(PushConstants.TOPIC_PLAYER)) {
                //根据mid打开player页面
                ContentLauncher.openPlayerPage(context, data.getMid(), data.getMname(), 1, 26, "", "", false, false);
                reportType = 1;
            } else if (flag.equals(PushConstants.TOPIC_DETAIL)) {
                //根据tid打开详情页面
                ContentLauncher.openDetailPageSimple(context, data.getTTid(), "1", 26, 1, data.getTTname(), 2, "", "", false);
            } else if (flag.equals(PushConstants.TOPIC_DETAIL_VIDEO)) {
                //根据tid与sid打开详情页面
                String tid = data.getTTid();
                String tname = data.getTTname();
                String sid = data.getSid();
                String vid = data.getV_id();


                ContentLauncher.openDetailAndDismiss(context, tid, sid, vid, 26, 1, tname, 2, "", "", false);

            } else if (flag.equals(PushConstants.TOPIC_PLAY_FULL)) {
                //直接播放完整版

                ContentLauncher.openDetailPageSimple(context, data.getTTid(), "1", 26, 2, data.getTTname(), 3, "", "", false);
                reportType = 2;
            } else if (flag.equals(PushConstants.TOPIC_MOVIE)) {
                //跳转 icon-M
                if (context instanceof HomeActivity) {
                    ((HomeActivity) context).openMovieOrTv(0);
                }
            } else if (flag.equals(PushConstants.TOPIC_TV)) {
                //跳转 icon-T
                if (context instanceof HomeActivity) {
                    ((HomeActivity) context).openMovieOrTv(1);
                }
            }

            //点击上报
            EventReporter.reportStringInt(data.getJobid(), reportType);
        }

    }


    /**
     * Reports before routing, only when both flag and job id are non-empty, then routes like
     * handlePushAction but against the MSG_* flags; MSG_IGNORED and MSG_IGNORED_ALT pass the home
     * checks and then open nothing.
     */
    public static void handleMessageAction(Context context, MessagePayload data) {

        String flag = data.getFlag();

        // Both tests use TextUtils.isEmpty, so null and empty count alike.
        if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(data.getJobid())) {
            try {
                // When mid is empty, the report carries the TT id and name in the mid and mname
                // slots.
                String mid = data.getMid(), mname = data.getMname();
                //tvshow 时
                if (TextUtils.isEmpty(mid)) {
                    mid = data.getTTid();
                    mname = data.getTTname();
                }
                // "0" in the fourth slot marks this report as coming from handleMessageAction;
                // handleClickAction sends "1" there.
                EventReporter.reportSevenStrings(flag, data.getJobid(), data.getText(), "0", data.getCtype(), mid, mname);
            } catch (Exception e) {
                // A reporting failure is swallowed so routing below still runs.
                System.out.println();
            }
        }

        // The report above guards itself with isEmpty, so this null check protects only the
        // routing chain.
        if (null == flag) {
            return;
        }
        if (flag.equals(PushConstants.MSG_HOME)) {
            ContentLauncher.openHome(context);
        } else if (flag.equals(PushConstants.HOME_ACTION)) {
            ContentLauncher.openHomeWithAction(context);
        } else if (!flag.equals(PushConstants.MSG_IGNORED) && !flag.equals(PushConstants.MSG_IGNORED_ALT)) {
            //显示确认对话框
            if (flag.equals(PushConstants.MSG_CONFIRM_DIALOG)) {
                if (context instanceof Activity) {
                    AppState.showPending = false;
                    showConfirmDialog((Activity) context);
                }
            } else if (flag.equals(PushConstants.MSG_WEBVIEW)) {
                //打开webview的WebView
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra(WebViewActivity.BUNDLE_URL, data.getUrl()));
            } else if (flag.equals(PushConstants.MSG_BROWSER)) {
                //浏览器打开页面
                Uri uri = Uri.parse(data.getUrl());
                Intent intent = new Intent(
                        "android.intent.action.VIEW", uri);
                context.startActivity(intent);
            } else if (flag.equals(PushConstants.MSG_PLAYER)) {
                //根据mid打开player页面
                ContentLauncher.openPlayerPage(context, data.getMid(), data.getMname(), 1, 8, "", "", false, false);
            } else if (flag.equals(PushConstants.MSG_DETAIL_VIDEO)) {
                //根据tid与sid打开详情页面
                String tid = data.getTTid();
                // Despite its name, sid holds the payload's eid and goes in as the fourth
                // argument, while getSid supplies the third.
                String sid = data.getEid();
                ContentLauncher.openDetailPage(context, tid, data.getSid(), sid, 8, data.getTTname(), 2, "", "", false);
            } else if (flag.equals(PushConstants.MSG_PLAY_FULL)) {
                //直接播放完整版
                ContentLauncher.openDetailPageSimple(context, data.getTTid(), data.getTTeps(), 8, 2, data.getTTname(), 3, "", "", false);
            } else if (flag.equals(PushConstants.MSG_MOVIE)) {
                //跳转 icon-M
                if (context instanceof HomeActivity) {
                    ((HomeActivity) context).openMovieOrTv(0);

                }
            } else if (flag.equals(PushConstants.MSG_TV)) {
                //跳转 icon-T
                if (context instanceof HomeActivity) {
                    ((HomeActivity) context).openMovieOrTv(1);
                }
            } else if (flag.equals(PushConstants.MSG_FEEDBACK) || TextUtils.equals(flag, PushConstants.MSG_FEEDBACK_REPLY)) {
                //the feedback reply page
                Intent intent = new Intent(context, ContainerActivity.class);
                // The page value selects the feedback detail fragment in ContainerActivity; the
                // extras give its id, an update flag of true and the update time.
                intent.putExtra(ContainerActivity.BUNDLE_KEY_PAGE, PageType.FEEDBACK_DETAILS.getValue());
                intent.putExtra(FeedbackDetailFragment.FB_DETAILS_ID, data.getFb_Id());
                intent.putExtra(FeedbackDetailFragment.FB_DETAILS_UPDATE, true);
                intent.putExtra(FeedbackDetailFragment.FB_DETAILS_UPDATE_TIME, data.getFb_update_time());
                context.startActivity(intent);

            } else if (flag.equals(PushConstants.MSG_DEEPLINK)) {
                //launch deeplink page
                ContentLauncher.openSubscriptionPage(context, "2");
            }
        }
    }


    /**
     * Routes like handleMessageAction with two differences: the report needs only a non-empty flag
     * and sends an empty job id with "1", and MSG_RESERVED is matched before HOME_ACTION so it
     * opens nothing.
     */
    public static void handleClickAction(Context context, MessagePayload data) {
        String flag = data.getFlag();

        if (!TextUtils.isEmpty(flag)) {
            try {
                String mid = data.getMid(), mname = data.getMname();
                //tvshow 时
                if (TextUtils.isEmpty(mid)) {
                    mid = data.getTTid();
                    mname = data.getTTname();
                }
                // An empty job id and "1" mark this as a click report.
                EventReporter.reportSevenStrings(flag, "", data.getText(), "1", data.getCtype(), mid, mname);
            } catch (Exception e) {
                // As in handleMessageAction, failures are swallowed so routing still runs.
                System.out.println();
            }

        }

        if (null == flag) {
            return;
        }
        if (flag.equals(PushConstants.MSG_HOME)) {
            ContentLauncher.openHome(context);
        } else if (flag.equals(PushConstants.MSG_RESERVED)) {
            //不处理
        } else if (flag.equals(PushConstants.HOME_ACTION)) {
            ContentLauncher.openHomeWithAction(context);
        } else if (!flag.equals(PushConstants.MSG_IGNORED) && !flag.equals(PushConstants.MSG_IGNORED_ALT)) {
            //显示确认对话框
            if (flag.equals(PushConstants.MSG_CONFIRM_DIALOG)) {
                // Without an Activity the confirm flag does nothing beyond the report.
                if (context instanceof Activity) {
                    AppState.showPending = false;
                    showConfirmDialog((Activity) context);
                }
            } else if (flag.equals(PushConstants.MSG_WEBVIEW)) {
                //打开webview的WebView
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra(WebViewActivity.BUNDLE_URL, data.getUrl()));
            } else if (flag.equals(PushConstants.MSG_BROWSER)) {
                //浏览器打开页面
                Uri uri = Uri.parse(data.getUrl());
                Intent intent = new Intent(
                        "android.intent.action.VIEW", uri);
                context.startActivity(intent);
            } else if (flag.equals(PushConstants.MSG_PLAYER)) {
                //根据mid打开player页面
                ContentLauncher.openPlayerPage(context, data.getMid(), data.getMname(), 1, 8, "", "", false, false);
            } else if (flag.equals(PushConstants.MSG_DETAIL_VIDEO)) {
                //根据tid与sid打开详情页面
                String tid = data.getTTid();
                // sid again carries the eid, passed fourth after getSid.
                String sid = data.getEid();
                ContentLauncher.openDetailPage(context, tid, data.getSid(), sid, 8, data.getTTname(), 2, "", "", false);
            } else if (flag.equals(PushConstants.MSG_PLAY_FULL)) {
                //直接播放完整版
                ContentLauncher.openDetailPageSimple(context, data.getTTid(), data.getTTeps(), 8, 2, data.getTTname(), 3, "", "", false);
            } else if (flag.equals(PushConstants.MSG_MOVIE)) {
                //跳转 icon-M
                if (context instanceof HomeActivity) {
                    ((HomeActivity) context).openMovieOrTv(0);

                }
            } else if (flag.equals(PushConstants.MSG_TV)) {
                //跳转 icon-T
                if (context instanceof HomeActivity) {
                    ((HomeActivity) context).openMovieOrTv(1);
                }
            } else if (flag.equals(PushConstants.MSG_FEEDBACK) || TextUtils.equals(flag, PushConstants.MSG_FEEDBACK_REPLY)) {
                //the feedback reply page
                Intent intent = new Intent(context, ContainerActivity.class);
                // Same extras as the feedback branch in handleMessageAction.
                intent.putExtra(ContainerActivity.BUNDLE_KEY_PAGE, PageType.FEEDBACK_DETAILS.getValue());
                intent.putExtra(FeedbackDetailFragment.FB_DETAILS_ID, data.getFb_Id());
                intent.putExtra(FeedbackDetailFragment.FB_DETAILS_UPDATE, true);
                intent.putExtra(FeedbackDetailFragment.FB_DETAILS_UPDATE_TIME, data.getFb_update_time());
                context.startActivity(intent);
            } else if (flag.equals(PushConstants.MSG_DEEPLINK)) {
                //launch deeplink page
                ContentLauncher.openSubscriptionPage(context, "2");
            }
        }
    }


    /**
     * Shows RemoveAdsDialog over the activity; on submit it reports event 2 only when
     * ActivityStack.show returns true, then removes the activity from ActivityStack either way,
     * and closing does nothing.
     */
    private static void showConfirmDialog(final Activity activity) {
        RemoveAdsDialog dialog = new RemoveAdsDialog(activity, new RemoveAdsDialog.RemoveAdsListener() {
            @Override
            public void onSubmit() {
                //处理成功则上报统计
                if (ActivityStack.getInstance().show(activity)) {
                    EventReporter.reportIntThree(2);
                }
                // Runs whether or not show succeeded, so the activity leaves the stack after any
                // submit.
                ActivityStack.getInstance().remove(activity);
            }

            @Override
            public void onClose() {
            }
        });
        // The entry preference is written right after show, before the user responds, so it
        // records that the dialog appeared, not that it was submitted.
        dialog.show();
        //对话框已展示，保存标记
        ObjectPreferenceUtil.put(App.getInstance(), PrefKeys.KEY_REMOVE_ADS_ENTRY, true);
    }
}
