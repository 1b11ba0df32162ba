/*
 * Turns push data into status-bar notifications. parseBundle maps a push Bundle field by field
 * into a MessagePayload. loadImageAndShow or loadImageAndShowTyped then fetches the payload's
 * image URL through ImageLoader and, on success or failure alike, builds a notification from two
 * custom RemoteViews layouts. Tapping it opens HomeActivity with notify code 1007 and the payload.
 * The single instance from getInstance shares its NotificationManager and a static context with
 * every call, notifications are keyed by the hash of the payload's Fb_Id, and the cancel methods
 * remove one or all of them.
 */
package com.ixtavex.dazoppy.ui.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.MessagePayload;
import com.ixtavex.dazoppy.receiver.PushFlags;
import com.ixtavex.dazoppy.ui.activity.HomeActivity;
import com.ixtavex.dazoppy.util.ImageLoader;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;

import java.util.Set;

public class NotificationHelper {

    /**
     * Created lazily by getInstance, and later calls reuse it and ignore the context they pass.
     */
    private static NotificationHelper instance;
    private static int NOTIFICATION_ID = 0x141;
    /**
     * Static and set only by the constructor, so it keeps the context from the first getInstance
     * call from then on.
     */
    private static Context appContext;
    NotificationManager notificationManager;
    Notification.Builder notificationBuilder;
    /**
     * 0x7B is 123, and cancelNotification removes the notification posted under this id.
     */
    private int defaultNotificationId = 0x7B;

    private NotificationHelper(Context context) {
        appContext = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new Notification.Builder(context);

    }


    /**
     * Builds and posts a notification whose second line depends on type. "4" gives "<TTname>", "6"
     * gives "<TTname>  TTeps", "7" gives the bare Mname, and any other value gives "<Mname>". For
     * example, type "6" with TTname "X" and TTeps "E3" reads "<X>  E3". text_pre fills the first
     * line, and the payload's text is overwritten with both lines joined so the opened activity
     * receives it.
     */
    private void showTypedNotification(Bitmap bitmap, final MessagePayload payload, NotificationCompat.Builder bi, String type, String text_pre) {
        RemoteViews contentView = new RemoteViews(appContext.getPackageName(), R.layout.l4indicator_events);
        RemoteViews bigContentView = new RemoteViews(appContext.getPackageName(), R.layout.c16token_right);
        // A null bitmap, as passed after a failed image load, leaves the layout's own image in
        // place.
        if (bitmap != null) {
            contentView.setImageViewBitmap(R.id.djhA, bitmap);
            bigContentView.setImageViewBitmap(R.id.djhA, bitmap);
        }
        String contentTxt = "<" + payload.getMname() + ">";
        if (TextUtils.equals(type, "4")) {
            contentTxt = "<" + payload.getTTname() + ">";
        } else if (TextUtils.equals(type, "6")) {
            contentTxt = "<" + payload.getTTname() + ">  " + payload.getTTeps();
        } else if (TextUtils.equals(type, "7")) {
            contentTxt = payload.getMname();
        }
        payload.setText(text_pre + contentTxt);
        // addNextIntentWithParentStack puts any parent activities declared for HomeActivity ahead
        // of it, so Back from the opened screen goes through them.
        Intent startIntent = new Intent(appContext, HomeActivity.class);
        startIntent.putExtra(PrefKeys.EXTRA_NOTIFY_CODE, NotificationConstants.NOTIFY_CODE_1007);
        startIntent.putExtra(PrefKeys.EXTRA_PAYLOAD, payload);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
        stackBuilder.addNextIntentWithParentStack(startIntent);
        PendingIntent pendingIntent;
        // From API 31 (S) every PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // used there. The request code here is the payload object's hashCode, while the
        // notification id below is the Fb_Id hash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            pendingIntent = stackBuilder.getPendingIntent(payload.hashCode(), PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = stackBuilder.getPendingIntent(payload.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        contentView.setOnClickPendingIntent(R.id.diFa, pendingIntent);
        bigContentView.setOnClickPendingIntent(R.id.diFa, pendingIntent);
        contentView.setTextViewText(R.id.dOrM, text_pre);
        bigContentView.setTextViewText(R.id.dOrM, text_pre);
        contentView.setTextViewText(R.id.dOqT, contentTxt);
        bigContentView.setTextViewText(R.id.dOqT, contentTxt);
        // DecoratedCustomViewStyle makes the system draw its standard header and icon around the
        // custom layouts. PRIORITY_MAX only counts before API 26, where channel importance takes
        // over.
        bi.setCustomContentView(contentView)
                .setCustomBigContentView(bigContentView)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(Notification.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(UiUtils.getString3(R.string.app_name))
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.f18contained_politics);

        // From API 26 (O) notifications are shown through a channel, whose id and name here are
        // both the app name, matching the builder's channel id. Calling createNotificationChannel
        // again with an existing id does not reset the importance the user may have changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(UiUtils.getString3(R.string.app_name) + "", UiUtils.getString3(R.string.app_name) + "", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(4);
            bi.setChannelId(UiUtils.getString3(R.string.app_name));
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = bi.build();
        // Using the Fb_Id hash as the id means a later payload with the same Fb_Id replaces this
        // notification instead of adding another, so getFb_Id must not be null here.
        notificationManager.notify(payload.getFb_Id().hashCode(), notification);
    }


    /**
     * Posts the same kind of notification as showTypedNotification, but the first line is a fixed
     * string from StringDecoder. The second line depends only on Mid: with Mid set it is
     * "<Mname>", otherwise "<TTname>  TTeps". For example, empty Mid, TTname "A" and TTeps "E2"
     * give "<A>  E2".
     */
    private void showSimpleNotification(Bitmap bitmap, final MessagePayload payload, NotificationCompat.Builder bi) {
        RemoteViews contentView = new RemoteViews(appContext.getPackageName(), R.layout.l4indicator_events);
        RemoteViews bigContentView = new RemoteViews(appContext.getPackageName(), R.layout.c16token_right);
        if (bitmap != null) {
            contentView.setImageViewBitmap(R.id.djhA, bitmap);
            bigContentView.setImageViewBitmap(R.id.djhA, bitmap);
        }
        String contentTxt = StringDecoder.getInstance().getString(1331);
        String textType = "<" + payload.getMname() + ">";
        if (TextUtils.isEmpty(payload.getMid())) {
            textType = "<" + payload.getTTname() + ">  " + payload.getTTeps();
        }
        payload.setText(contentTxt + textType);
        Intent startIntent = new Intent(appContext, HomeActivity.class);
        startIntent.putExtra(PrefKeys.EXTRA_NOTIFY_CODE, NotificationConstants.NOTIFY_CODE_1007);
        startIntent.putExtra(PrefKeys.EXTRA_PAYLOAD, payload);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
        stackBuilder.addNextIntentWithParentStack(startIntent);
        PendingIntent pendingIntent;
        // Here the request code is the Fb_Id hash, the same value as the notification id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = stackBuilder.getPendingIntent(payload.getFb_Id().hashCode(), PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = stackBuilder.getPendingIntent(payload.getFb_Id().hashCode(), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        contentView.setOnClickPendingIntent(R.id.diFa, pendingIntent);
        bigContentView.setOnClickPendingIntent(R.id.diFa, pendingIntent);
        contentView.setTextViewText(R.id.dOrM, contentTxt);
        bigContentView.setTextViewText(R.id.dOrM, contentTxt);
        contentView.setTextViewText(R.id.dOqT, textType);
        bigContentView.setTextViewText(R.id.dOqT, textType);
        bi.setCustomContentView(contentView)
                .setCustomBigContentView(bigContentView)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(Notification.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(UiUtils.getString3(R.string.app_name))
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.f18contained_politics);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(UiUtils.getString3(R.string.app_name) + "", UiUtils.getString3(R.string.app_name) + "", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(4);
            bi.setChannelId(UiUtils.getString3(R.string.app_name));
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = bi.build();
        notificationManager.notify(payload.getFb_Id().hashCode(), notification);
    }

    /**
     * The outer test skips locking once the instance exists, and the inner test stops two threads
     * that both passed the outer one from building two instances.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;

    }

    /**
     * Only the notification posted under defaultNotificationId is removed, and exceptions from the
     * manager are printed and swallowed.
     */
    public void cancelNotification() {
        try {
            if (notificationManager != null) {
                notificationManager.cancel(defaultNotificationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cancelAll removes every notification the app has posted, not only those built by this
     * helper.
     */
    public void cancelAllNotifications() {
        try {
            if (notificationManager != null) {
                notificationManager.cancelAll(); // 取消所有的通知
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pass the id used when posting, such as the Fb_Id hash used by the show methods.
     */
    public void cancelNotificationById(int notificationId) {
        try {
            if (notificationManager != null) {
                notificationManager.cancel(notificationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies known push keys into a fresh MessagePayload. Unlisted keys are ignored, and an absent
     * key leaves its field at the payload's default. Each key is handled inside its own try, so a
     * value that throws is skipped and the remaining keys are still read.
     */
    public MessagePayload parseBundle(Bundle bundle) {
        MessagePayload payload = new MessagePayload();

        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            if (key == null) {
                continue;
            }

            try {
                // Each match sets one field and moves on to the next key, so at most one branch
                // runs per key.
                if (key.equals(PushFlags.FLAG)) {
                    payload.setFlag(bundle.getString(PushFlags.FLAG));
                    continue;
                }
                if (key.equals(PushFlags.CTYPE)) {
                    payload.setCtype(bundle.getString(PushFlags.CTYPE));
                    continue;
                }
                if (key.equals(PushFlags.PID)) {
                    payload.setPid(bundle.getString(PushFlags.PID));
                    continue;
                }
                if (key.equals(PushFlags.SID)) {
                    payload.setSid(bundle.getString(PushFlags.SID));
                    continue;
                }
                if (key.equals(PushFlags.SONGNAME)) {
                    payload.setSongname(bundle.getString(PushFlags.SONGNAME));
                    continue;
                }
                if (key.equals(PushFlags.TYPE)) {
                    // TYPE is the one value read as an int, while all the others are read as
                    // strings.
                    payload.setType(bundle.getInt(PushFlags.TYPE));
                    continue;
                }
                if (key.equals(PushFlags.PUSH_TYPE)) {
                    payload.setPush_type(bundle.getString(PushFlags.PUSH_TYPE));
                    continue;
                }
                if (key.equals(PushFlags.WORD)) {
                    payload.setWord(bundle.getString(PushFlags.WORD));
                    continue;
                }
                if (key.equals(PushFlags.URL)) {
                    payload.setUrl(bundle.getString(PushFlags.URL));
                    continue;
                }
                if (key.equals(PushFlags.MID)) {
                    payload.setMid(bundle.getString(PushFlags.MID));
                    continue;
                }
                if (key.equals(PushFlags.MNAME)) {
                    payload.setMname(bundle.getString(PushFlags.MNAME));
                    continue;
                }
                if (key.equals(PushFlags.TT_ID)) {
                    payload.setTTid(bundle.getString(PushFlags.TT_ID));
                    continue;
                }
                if (key.equals(PushFlags.TT_EPS)) {
                    payload.setTTeps(bundle.getString(PushFlags.TT_EPS));
                    continue;
                }
                if (key.equals(PushFlags.TT_NAME)) {
                    payload.setTTname(bundle.getString(PushFlags.TT_NAME));
                    continue;
                }
                if (key.equals(PushFlags.JOB_ID)) {
                    payload.setJobid(bundle.getString(PushFlags.JOB_ID));
                    continue;
                }
                if (key.equals(PushFlags.TEXT)) {
                    payload.setText(bundle.getString(PushFlags.TEXT));
                    continue;
                }
                if (key.equals(PushFlags.FB_ID)) {
                    payload.setFb_Id(bundle.getString(PushFlags.FB_ID));
                    continue;
                }
                if (key.equals(PushFlags.FB_UPDATE_TIME)) {
                    payload.setFb_update_time(bundle.getString(PushFlags.FB_UPDATE_TIME));
                    continue;
                }
            } catch (Exception e) {
            }
        }
        return payload;
    }

    /**
     * Starts loading the payload's image and then posts the typed notification. Both callbacks
     * post it, with a null bitmap on failure, so an unreachable image only drops the picture.
     * Exceptions thrown while starting the load are swallowed.
     */
    public void loadImageAndShowTyped(final MessagePayload payload, final String type, final String text_pre) {
        try {
            if (appContext != null) {
                // The builder uses the app name as its channel id, the same id the show methods
                // register on API 26 and later.
                final NotificationCompat.Builder bi = new NotificationCompat.Builder(appContext, UiUtils.getString3(R.string.app_name));
                ImageLoader.loadBitmap(appContext, payload.getUrl(), new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onFailure() {
                        showTypedNotification(null, payload, bi, type, text_pre);
                    }

                    @Override
                    public void onLoaded(final Bitmap bitmap) {
                        showTypedNotification(bitmap, payload, bi, type, text_pre);
                    }
                });
            }
        } catch (Exception e) {
        }
    }


    /**
     * Same flow as loadImageAndShowTyped but posts through showSimpleNotification, and without the
     * surrounding try, so exceptions from starting the load reach the caller.
     */
    public void loadImageAndShow(final MessagePayload payload) {
        if (appContext != null) {
            final NotificationCompat.Builder bi = new NotificationCompat.Builder(appContext, UiUtils.getString3(R.string.app_name));
            ImageLoader.loadBitmap(appContext, payload.getUrl(), new ImageLoader.ImageLoadCallback() {
                @Override
                public void onFailure() {
                    showSimpleNotification(null, payload, bi);
                }

                @Override
                public void onLoaded(final Bitmap bitmap) {
                    showSimpleNotification(bitmap, payload, bi);
                }
            });
        }
    }
}
