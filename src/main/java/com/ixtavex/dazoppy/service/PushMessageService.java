/*
 * Turns Firebase data messages into local notifications built from the message data and the app's
 * stored watch state. onMessageReceived reads a type code from the message and passes it to one of
 * four static handlers. handleUpdateMessage and handleAlertMessage work on the calling thread.
 * handleResumePlayback and handleRecentList build their payloads on an RxJava io thread and show
 * them on the main thread. The handlers share state only through PreferenceUtil entries: they
 * write the last shown item or code there so that later pushes can compare against it. Every
 * notification goes out through NotificationHelper.
 */
package com.ixtavex.dazoppy.service;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.ixtavex.dazoppy.billing.BillingManager;
import com.ixtavex.dazoppy.billing.BillingManager2;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.DataSource;
import com.ixtavex.dazoppy.data.bean.SavedMovie;
import com.ixtavex.dazoppy.data.bean.PlayProgressRecord;
import com.ixtavex.dazoppy.data.bean.MessagePayload;
import com.ixtavex.dazoppy.data.bean.HistoryRecord;
import com.ixtavex.dazoppy.data.bean.EpisodeInfo;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.receiver.PushFlags;
import com.ixtavex.dazoppy.ui.notifications.NotificationHelper;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.ConvertUtil;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PushMessageService extends FirebaseMessagingService {
    /**
     * Defers to the base class; no local handling is done when the server reports dropped
     * messages.
     */
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * Handles each incoming push. Nothing happens unless DataSource.isDowbload() returns true.
     */
    @Override
    public void onMessageReceived(@NonNull final RemoteMessage remoteMessage) {
        // Any exception thrown synchronously while dispatching is caught and discarded, so the
        // service callback always returns normally; work that runs later on the Rx threads is not
        // covered by this catch.
        try {
            if (DataSource.isDowbload()) {
                Map<String, String> data = remoteMessage.getData();
                // The type code is read from the data map under a key produced by
                // StringDecoder.decode; a missing key gives null, which matches none of the
                // branches below.
                String type = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Types "1" and "2" trigger the resume reminder, "3" and "4" the update notice,
                // "8" the recent list and "7" the alert; any other value, or null, is ignored.
                if (TextUtils.equals(type, "1") ||
                        TextUtils.equals(type, "2")) {
                    handleResumePlayback(remoteMessage);
                } else if (TextUtils.equals(type, "3") ||
                        TextUtils.equals(type, "4")) {
                    handleUpdateMessage(type, remoteMessage);
                } else if (TextUtils.equals(type, "8")) {
                    handleRecentList(type, remoteMessage);
                }else if (TextUtils.equals(type, "7")) {
                    handleAlertMessage(type, remoteMessage);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Defers to the base class with no extra work.
     */
    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    /**
     * A refreshed token is only passed to the base class here; it is not stored or sent anywhere
     * in this code.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    /**
     * Shows a notification built from the push data, but only when AppConfig reports it is not
     * enabled, the message carries a non-empty code and BillingManager2 answers true on trial
     * eligibility.
     */
    public static void handleAlertMessage(final String type, final RemoteMessage remoteMessage) {
        if (!AppConfig.getInstance().isEnabled()) {
            final Map<String, String> data = remoteMessage.getData();
            String code = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(code)) {
                // The code is saved under PrefKeys.encodedString124 before the eligibility check
                // runs, so it is kept even when no notification follows.
                PreferenceUtil.setString(App.getContext(),
                        PrefKeys.encodedString124, code);
                // Whether or not BillingManager is ready, checkTrialEligibility is called with a
                // callback that builds the same payload; the notification appears only if the
                // callback receives true.
                if (BillingManager.getInstance().isReady()) {
                    BillingManager2.getInstance().checkTrialEligibility(new BillingManager2.BoolCallback() {
                        @Override
                        public void onResult(boolean result) {
                            if (result) {
                                // Title, code and url are read again from the captured data map
                                // inside the callback, each under its own decoded key.
                                String title = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String code = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String url = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                MessagePayload messagePayload = new MessagePayload();
                                // The id is taken from the new payload's own hashCode, so it is
                                // not tied to any content id in the message.
                                messagePayload.setFb_Id("" + messagePayload.hashCode());
                                messagePayload.setMname(title);
                                messagePayload.setUrl(url);
                                messagePayload.setCtype(type);
                                // The payload is flagged FLAG_CUSTOM, and the incoming type is
                                // passed through unchanged together with the code read from the
                                // message.
                                messagePayload.setFlag(PushFlags.FLAG_CUSTOM);
                                NotificationHelper.getInstance(App.getContext()).loadImageAndShowTyped(messagePayload, type, code);
                            }
                        }
                    });
                } else {
                    BillingManager2.getInstance().checkTrialEligibility(new BillingManager2.BoolCallback() {
                        @Override
                        public void onResult(boolean result) {
                            if (result) {
                                String title = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String code = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String url = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                MessagePayload messagePayload = new MessagePayload();
                                messagePayload.setFb_Id("" + messagePayload.hashCode());
                                messagePayload.setMname(title);
                                messagePayload.setUrl(url);
                                messagePayload.setCtype(type);
                                messagePayload.setFlag(PushFlags.FLAG_CUSTOM);
                                NotificationHelper.getInstance(App.getContext()).loadImageAndShowTyped(messagePayload, type, code);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows a "new item" notice. Type "3" builds a movie-style payload and any other type builds a
     * TT-style payload. Each kind keeps a pair of preferences: the value last shown and the
     * current value.
     */
    public static void handleUpdateMessage(String type, RemoteMessage remoteMessage) {
        if (TextUtils.equals(type, "3")) {
            String before = PreferenceUtil.getString2(App.getContext(), PrefKeys.encodedString177, "");
            String now = PreferenceUtil.getString2(App.getContext(), PrefKeys.encodedString178, "");
            // A notice from preferences is shown only when the current value is non-empty and
            // differs from the last shown value. For example, with before "" and now
            // "42@@Name@@poster", the value is saved as the last shown one, so an identical later
            // push takes the else branch.
            if (!TextUtils.isEmpty(now) && !TextUtils.equals(before, now)) {
                PreferenceUtil.setString(App.getContext(), PrefKeys.encodedString177, now);
                // stored value holds id@@name@@url
                String[] init = now.split("@@");
                // split("@@") on "42@@Name@@poster" yields three parts, and init[0] = "42" becomes
                // both the movie id and the id passed as Fb_Id.
                if (!TextUtils.isEmpty(init[0])) {
                    MessagePayload messagePayload = new MessagePayload();
                    messagePayload.setCtype("1");
                    messagePayload.setMid(init[0]);
                    messagePayload.setFb_Id(init[0]);
                    messagePayload.setMname(init[1]);
                    messagePayload.setUrl(init[2]);
                    messagePayload.setFlag(PushFlags.FLAG_MOVIE);
                    // The payload's ctype is "1", while the incoming type "3" is what gets passed
                    // to loadImageAndShowTyped along with the string from StringDecoder index
                    // 1378.
                    NotificationHelper.getInstance(App.getContext()).loadImageAndShowTyped(messagePayload, type, StringDecoder.getInstance().getString(1378));
                }
            } else {
                // When the stored values give nothing new, the payload is parsed from the push's
                // own extras instead, and its mid is reused as Fb_Id.
                Intent intent = remoteMessage.toIntent();
                MessagePayload messagePayload = NotificationHelper.getInstance(App.getContext())
                        .parseBundle(intent.getExtras());
                messagePayload.setFb_Id(messagePayload.getMid());
                NotificationHelper.getInstance(App.getContext()).loadImageAndShowTyped(messagePayload, type, StringDecoder.getInstance().getString(1378));
            }
        } else {
            // Used for type "4" from onMessageReceived. It mirrors the branch above but uses
            // preferences encodedString179 and encodedString180, and fills the TT fields.
            String before = PreferenceUtil.getString2(App.getContext(), PrefKeys.encodedString179, "");
            String now = PreferenceUtil.getString2(App.getContext(), PrefKeys.encodedString180, "");
            if (!TextUtils.isEmpty(now) && !TextUtils.equals(before, now)) {
                PreferenceUtil.setString(App.getContext(), PrefKeys.encodedString179, now);
                // stored value holds id@@name@@url
                String[] init = now.split("@@");
                if (!TextUtils.isEmpty(init[0])) {
                    MessagePayload messagePayload = new MessagePayload();
                    messagePayload.setCtype("2");
                    messagePayload.setTTid(init[0]);
                    messagePayload.setFb_Id(init[0]);
                    messagePayload.setTTname(init[1]);
                    messagePayload.setUrl(init[2]);
                    messagePayload.setFlag(PushFlags.FLAG_TT);
                    // TT notices use StringDecoder index 1373 as their text, where movie notices
                    // use 1378.
                    NotificationHelper.getInstance(App.getContext()).loadImageAndShowTyped(messagePayload, type, StringDecoder.getInstance().getString(1373));
                }
            } else {
                Intent intent = remoteMessage.toIntent();

                MessagePayload messagePayload = NotificationHelper.getInstance(App.getContext())
                        .parseBundle(intent.getExtras());
                // In the extras fallback, the TT id rather than the movie id becomes Fb_Id.
                messagePayload.setFb_Id(messagePayload.getTTid());
                NotificationHelper.getInstance(App.getContext()).loadImageAndShowTyped(messagePayload, type, StringDecoder.getInstance().getString(1373));
            }
        }

    }

    /**
     * Reminds the user about the item at the head of the merged play history. The push data itself
     * is not read, only the local history.
     */
    public static void handleResumePlayback(final RemoteMessage remoteMessage) {

        // Building runs on Schedulers.io() because it reads MediaLibrary and VideoTaskManager
        // history; the notification is shown on the Android main thread.
        Observable.create(new Observable.OnSubscribe<MessagePayload>() {
            @Override
            public void call(Subscriber<? super MessagePayload> subscriber) {
                MessagePayload messagePayload = null;
                try {
                    // Records from MediaLibrary and from VideoTaskManager, the latter converted by
                    // ConvertUtil.toPlayRecords, are merged into one list; a null or empty source
                    // is skipped.
                    ArrayList<PlayProgressRecord> records = new ArrayList<>();
                    ArrayList<PlayProgressRecord> localRecords = MediaLibrary.getInstance().getPlayHistory();
                    if (localRecords != null && localRecords.size() > 0) {
                        records.addAll(localRecords);
                    }
                    ArrayList<PlayProgressRecord> recentInfos = ConvertUtil.toPlayRecords(VideoTaskManager.getInstance().getPlayHistory());
                    if (null != recentInfos && recentInfos.size() > 0) {
                        records.addAll(recentInfos);
                    }
                    if (records.size() > 0) {
                        ConvertUtil.sortRecords(records);
                        // Only the first record after ConvertUtil.sortRecords is considered. For
                        // example, playProgress 450 of totalPlayProgress 1000 gives 0.45, which
                        // qualifies; records with videofrom 3 never do.
                        PlayProgressRecord _temp = records.get(0);
                        // only items watched to less than 90%
                        if (((float) _temp.playProgress / _temp.totalPlayProgress) < 0.9
                                && _temp.videofrom != 3) {
                            // The stored id under encodedString182 acts as a toggle. The first
                            // push for movie "m" stores "m" and shows it, the next push for the
                            // same head record clears the value and shows nothing, and the one
                            // after that shows it again.
                            if (TextUtils.equals(PreferenceUtil.getString2(App.getContext(), PrefKeys.encodedString182, ""), records.get(0).movieId)) {
                                PreferenceUtil.setString(App.getContext(), PrefKeys.encodedString182, "");
                            } else {
                                PreferenceUtil.setString(App.getContext(), PrefKeys.encodedString182, records.get(0).movieId);
                                messagePayload = new MessagePayload();
                                // If filling the payload throws, the partly filled payload is
                                // still emitted below, because the inner catch keeps the
                                // assignment.
                                try {
                                    messagePayload.setCtype("4");
                                    messagePayload.setFb_Id(_temp.movieId);
                                    // videofrom 0 fills the movie fields; videofrom 2 fills the TT
                                    // fields and joins season and episode names with a space. Any
                                    // other value leaves only ctype "4" and Fb_Id set.
                                    if (_temp.videofrom == 0) {
                                        messagePayload.setMname(_temp.getTitle());
                                        messagePayload.setUrl(_temp.getPostUrl());
                                        messagePayload.setMid(_temp.movieId);
                                        messagePayload.setFlag(PushFlags.FLAG_MOVIE);
                                    } else if (_temp.videofrom == 2) {
                                        messagePayload.setTTname(_temp.getTitle());
                                        messagePayload.setUrl(_temp.postUrl);
                                        messagePayload.setTTid(_temp.movieId);
                                        messagePayload.setFlag(PushFlags.FLAG_TT);
                                        messagePayload.setTTeps(_temp.sName + " " + _temp.eName);
                                    }
                                } catch (Exception ign) {

                                }
                            }
                        }
                    }
                } catch (Exception ignore) {

                }
                // messagePayload stays null when there is no history, the head record does not
                // qualify, the toggle cleared it, or an exception occurred before it was created.
                // The observer below skips null.
                subscriber.onNext(messagePayload);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessagePayload>() {
                    @Override
                    public void call(MessagePayload messagePayload) {
                        if (messagePayload != null) {
                            NotificationHelper.getInstance(App.getContext()).loadImageAndShow(messagePayload);
                        }
                    }
                });


    }

    /**
     * Builds notifications for the items in the push's JSON list that match something the user
     * viewed, saved or played. Each match gets its episode details filled in and is shown with
     * ctype "5" or "6".
     */
    public static void handleRecentList(final String type, final RemoteMessage remoteMessage) {
        Observable.create(new Observable.OnSubscribe<List<MessagePayload>>() {
            @Override
            public void call(Subscriber<? super List<MessagePayload>> subscriber) {
                List<EpisodeInfo> localPlayRecords = null;
                try {
                    // The list arrives as a JSON array of EpisodeInfo under a decoded key; a
                    // missing or malformed value leaves localPlayRecords null, so no notification
                    // results.
                    String recent = remoteMessage.getData().get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    localPlayRecords = JSON.parseArray(recent, EpisodeInfo.class);
                } catch (Exception ign) {

                }

                List<MessagePayload> results = new ArrayList<>();
                // Candidates are keyed by content id. A later source that puts the same id
                // replaces the earlier payload, so play history wins over favorites, and favorites
                // win over recent views.
                HashMap<String, MessagePayload> records = new HashMap<>();
                ArrayList<HistoryRecord> videoEntries = MediaLibrary.getInstance().getRecentViews();
                if (videoEntries != null) {
                    for (HistoryRecord _temp : videoEntries) {
                        // The size is checked before each put, so the map can reach 201 entries:
                        // at 200 the check passes and one more is added, and at 201 the loop
                        // stops. The same cap applies across all three sources.
                        if (records.size() > 200) {
                            break;
                        }
                        MessagePayload messagePayload = new MessagePayload();
                        if (_temp.videofrom == 0) {
                            messagePayload.setMname(_temp.getTitle());
                            messagePayload.setUrl(_temp.postUrl);
                            messagePayload.setMid(VideoTaskManager.getInstance().stripSuffix(_temp.movieId));
                            messagePayload.setFlag(PushFlags.FLAG_MOVIE);
                            // Recent views and favorites are keyed by the id after
                            // VideoTaskManager.stripSuffix; entries with videofrom other than 0 or
                            // 2 create a payload that is never stored.
                            records.put(VideoTaskManager.getInstance().stripSuffix(_temp.movieId), messagePayload);
                        } else if (_temp.videofrom == 2) {
                            messagePayload.setTTname(_temp.getTitle());
                            messagePayload.setUrl(_temp.postUrl);
                            messagePayload.setTTid(VideoTaskManager.getInstance().stripSuffix(_temp.movieId));
                            messagePayload.setFlag(PushFlags.FLAG_TT);
                            records.put(VideoTaskManager.getInstance().stripSuffix(_temp.movieId), messagePayload);
                        }
                    }
                }
                // Favorites go through the same mapping as recent views, into the same map.
                ArrayList<SavedMovie> savedMovies = MediaLibrary.getInstance().getFavorites();
                if (savedMovies != null) {
                    for (SavedMovie _temp : savedMovies) {
                        if (records.size() > 200) {
                            break;
                        }
                        MessagePayload messagePayload = new MessagePayload();
                        if (_temp.videofrom == 0) {
                            messagePayload.setMname(_temp.getTitle());
                            messagePayload.setUrl(_temp.postUrl);
                            messagePayload.setMid(VideoTaskManager.getInstance().stripSuffix(_temp.movieId));
                            messagePayload.setFlag(PushFlags.FLAG_MOVIE);
                            records.put(VideoTaskManager.getInstance().stripSuffix(_temp.movieId), messagePayload);
                        } else if (_temp.videofrom == 2) {
                            messagePayload.setTTname(_temp.getTitle());
                            messagePayload.setUrl(_temp.postUrl);
                            messagePayload.setTTid(VideoTaskManager.getInstance().stripSuffix(_temp.movieId));
                            messagePayload.setFlag(PushFlags.FLAG_TT);
                            records.put(VideoTaskManager.getInstance().stripSuffix(_temp.movieId), messagePayload);
                        }
                    }
                }


                // Play history is merged from both sources and sorted exactly as in
                // handleResumePlayback, so the sort order decides which entries fit under the cap.
                ArrayList<PlayProgressRecord> res = new ArrayList<>();
                ArrayList<PlayProgressRecord> localRecords = MediaLibrary.getInstance().getPlayHistory();
                ArrayList<PlayProgressRecord> recentInfos = ConvertUtil.toPlayRecords(VideoTaskManager.getInstance().getPlayHistory());
                if (localRecords != null && localRecords.size() > 0) {
                    res.addAll(localRecords);
                }
                if (null != recentInfos && recentInfos.size() > 0) {
                    res.addAll(recentInfos);
                }
                if (res.size() > 0) {
                    ConvertUtil.sortRecords(res);
                    for (PlayProgressRecord _temp : res) {
                        if (records.size() > 200) {
                            break;
                        }
                        MessagePayload messagePayload = new MessagePayload();
                        // Entries with videofrom 3 go in as movies without the age test below. The
                        // others must have been saved less than 21 days ago, and 1000*60*60*24*21
                        // = 1,814,400,000 ms still fits in an int.
                        if (_temp.videofrom == 3) {
                            messagePayload.setMname(_temp.getTitle());
                            messagePayload.setUrl(_temp.getPostUrl());
                            messagePayload.setMid(_temp.movieId);
                            messagePayload.setFlag(PushFlags.FLAG_MOVIE);
                            records.put(_temp.movieId, messagePayload);
                        } else {
                            // saved within the last 21 days
                            if ((System.currentTimeMillis() - _temp.savedate.getTime()) < (1000 * 60 * 60 * 24 * 21)) {
                                if (_temp.videofrom == 0) {
                                    messagePayload.setMname(_temp.getTitle());
                                    messagePayload.setUrl(_temp.getPostUrl());
                                    messagePayload.setMid(_temp.movieId);
                                    messagePayload.setFlag(PushFlags.FLAG_MOVIE);
                                    // Play history entries are keyed by the raw movieId, without
                                    // stripSuffix, so they only replace earlier entries whose
                                    // stripped id equals it exactly.
                                    records.put(_temp.movieId, messagePayload);
                                } else if (_temp.videofrom == 2) {
                                    messagePayload.setTTname(_temp.getTitle());
                                    messagePayload.setUrl(_temp.postUrl);
                                    messagePayload.setTTid(_temp.movieId);
                                    messagePayload.setFlag(PushFlags.FLAG_TT);
                                    records.put(_temp.movieId, messagePayload);
                                }
                            }
                        }
                    }
                }

                // Only pushed items whose getId matches a key in the map produce a result; the
                // episode text, episode id and season id come from the push.
                if (null != localPlayRecords && localPlayRecords.size() > 0) {
                    for (EpisodeInfo _this : localPlayRecords) {
                        MessagePayload messagePayload = records.get(_this.getId());
                        if (null != messagePayload) {
                            messagePayload.setTTeps(_this.getEps());
                            messagePayload.setEid(_this.getEid());
                            messagePayload.setSid(_this.getSid());
                            // A non-empty episode id makes the notice ctype "6", with that id as
                            // Fb_Id. Otherwise it is ctype "5" and takes the payload's movie id.
                            if (!TextUtils.isEmpty(_this.getEid())) {
                                messagePayload.setFb_Id(_this.getEid());
                                messagePayload.setCtype("6");
                            } else {
                                messagePayload.setCtype("5");
                                messagePayload.setFb_Id(messagePayload.getMid());
                            }
                            results.add(messagePayload);
                        }
                    }
                }
                // Emits a list even when it is empty, and the observer checks the size before
                // showing anything.
                subscriber.onNext(results);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MessagePayload>>() {
                    @Override
                    public void call(List<MessagePayload> messagePayloads) {
                        if (messagePayloads.size() > 0) {
                            for (MessagePayload messagePayload : messagePayloads) {
                                // Each payload is shown with its own ctype; ctype "5" uses
                                // StringDecoder index 1374 and everything else uses 1376.
                                NotificationHelper.getInstance(App.getContext()).loadImageAndShowTyped(messagePayload,
                                        messagePayload.getCtype()
                                        , TextUtils.equals(messagePayload.getCtype(), "5") ?
                                                StringDecoder.getInstance().getString(1374) :
                                                StringDecoder.getInstance().getString(1376));
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors raised while building the list reach this handler and are dropped, so
                    // a failure produces no notification and no crash.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });


    }
}
