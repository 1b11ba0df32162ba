/*
 * Keeps the app's user data in a LiteOrm database and runs a download queue that starts one task
 * at a time. The user data covers saved movies, collections, records, likes, bookmarks, play
 * progress, recent views, search and text history, day records and guide cards. Toggle methods
 * such as saveFavorite look a row up by its "mid" column, then insert it or delete it, and tell
 * the server when the user is logged in and increase is true. Queued downloads reach the
 * main-looper handler through notifyChanged or queueDownload, then move through startNextTask,
 * requestDetail, handleDetailResult and requestPlayUrl. markFailed marks a task as failed and
 * calls notifyChanged, which releases the next waiting task. The isBusy flag and the syncCount
 * counter are shared by these steps and decide whether a new task may start.
 */
package com.ixtavex.dazoppy.dservice.mservice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.core.ads.manager.ActivityStack;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.data.bean.BookmarkItem;
import com.ixtavex.dazoppy.data.bean.CollectionItem;
import com.ixtavex.dazoppy.data.bean.DayRecord;
import com.ixtavex.dazoppy.data.bean.DownloadItem;
import com.ixtavex.dazoppy.data.bean.DownloadTask;
import com.ixtavex.dazoppy.data.bean.FavoriteItem;
import com.ixtavex.dazoppy.data.bean.GuideCard;
import com.ixtavex.dazoppy.data.bean.HistoryListResponse;
import com.ixtavex.dazoppy.data.bean.HistoryRecord;
import com.ixtavex.dazoppy.data.bean.LikedItem;
import com.ixtavex.dazoppy.data.bean.MovieDetailResponse;
import com.ixtavex.dazoppy.data.bean.PlayHistory;
import com.ixtavex.dazoppy.data.bean.PlayProgressRecord;
import com.ixtavex.dazoppy.data.bean.RecordItem;
import com.ixtavex.dazoppy.data.bean.SavedMovie;
import com.ixtavex.dazoppy.data.bean.SearchRecord;
import com.ixtavex.dazoppy.data.bean.TextHistoryItem;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.ui.activity.PurchaseActivity;
import com.ixtavex.dazoppy.ui.popwindow.CountryPopupWindow;
import com.ixtavex.dazoppy.util.ConvertUtil;
import com.ixtavex.dazoppy.util.DateUtil;
import com.ixtavex.dazoppy.util.DownloadHelper;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.ListUtil;
import com.ixtavex.dazoppy.util.NotificationUtils;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StorageDirs;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.util.WeakContextHandler;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaLibrary {
    /**
     * Gate counter for starting downloads. startNextTask goes ahead only while it is at most 1 and
     * then increments it, so a second start is refused until notifyChanged or refreshStatus sets
     * it back to 1.
     */
    public int syncCount = 1;
    /**
     * Lazily created shared instance, built by getInstance under a class-level lock.
     */
    private static MediaLibrary dBManager;
    private final int defaultValue = 1;
    /**
     * Row limit checked by savePlayHistory and saveRecentView, each of which deletes one row when
     * the table already holds this many before inserting.
     */
    private static final int MAX_HISTORY_SIZE = 1000;
    /**
     * LiteOrm instance cached by the constructor. Some methods use it, while others call
     * LiteOrmHelper.getInstance() directly.
     */
    private LiteOrm db;
    /**
     * Application context taken when the field is initialised; the handler's case 1 returns early
     * when it is null.
     */
    private Context context = UiUtils.getAppContext();
    /**
     * Last parsed detail response. It is written in requestDetail's onSuccess and read straight
     * afterwards by handleDetailResult, which takes no response parameter and depends on this
     * ordering.
     */
    private MovieDetailResponse detailResult;


    /**
     * Handler bound to the main looper, so every queue step it starts runs on the UI thread
     * whatever thread sent the message. what 0 looks for a waiting task, and what 2 starts the
     * task carried in msg.obj.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (context == null) {
                        return;
                    }
                    String supertest = (String) msg.obj;

                    break;
                case 0: {
                    // Each message starts at most one task: the first stored row with type 1,
                    // because the loop breaks after handing it over. startNextTask may still
                    // refuse it, in which case the row stays at type 1.
                    ArrayList<DownloadTask> allList = LiteOrmHelper.getInstance().query(DownloadTask.class);
                    for (int i = 0; i < allList.size(); i++) {
                        DownloadTask task = allList.get(i);
                        if (task.type == 1) {
                            startNextTask(task);
                            break;
                        }
                    }
                }

                break;
                case 2:
                    // Sent by queueDownload. markDownloading skips the isBusy and syncCount
                    // checks, so this task starts even while another one is running.
                    DownloadTask task = (DownloadTask) msg.obj;
                    markDownloading(task);
                    break;
            }
        }
    };

    /**
     * True while the pipeline may start a task. startNextTask clears it; requestPlayUrl's
     * onSuccess, markFailed and resetDownloading set it back to true.
     */
    private boolean isBusy = true;
    /**
     * Time in milliseconds of the last play-history upload, shared across calls. savePlayHistory
     * uses it to drop any upload made within 1000 ms of the previous one.
     */
    private static long lastReportTime;

    public MediaLibrary() {
        // Stores the database handle once, for the methods that use the db field.
        db = LiteOrmHelper.getInstance();
    }

    private void startNextTask(DownloadTask task) {
        // Refuses a null task, a task with no movie id, or any call made while a task is in
        // progress (isBusy false).
        if (task == null || task.getMovie_id() == null || !isBusy) {
            return;
        }

        // isBusy is cleared before the gate test and set back if the gate refuses, so a refused
        // call leaves isBusy true. Example: with syncCount at 1 the call raises it to 2 and goes
        // on; a second call before notifyChanged sees 2 > 1, returns, and leaves its task at type
        // 1.
        isBusy = false;
        if (syncCount > 1) {
            isBusy = true;
            return;
        } else {
            syncCount++;
        }

        // The type-2 row is saved and its movie id posted before the network request starts, so
        // EventBus listeners see the change at once.
        task.type = 2;

        LiteOrmHelper.getInstance().update(task, ConflictAlgorithm.Replace);
        postMovieChanged(task.getMovie_id());
        requestDetail(task);
    }


    public static MediaLibrary getInstance() {
        // Double-checked creation: the check outside the lock avoids locking after the first call,
        // and the check inside stops two threads from each building an instance.
        if (dBManager == null) {
            synchronized (MediaLibrary.class) {
                if (dBManager == null) {
                    dBManager = new MediaLibrary();
                }
            }
        }
        return dBManager;
    }


    private void markDownloading(DownloadTask task) {
        // Same steps as the end of startNextTask, without the isBusy and syncCount checks; reached
        // only through handler message 2.
        if (task == null || task.getMovie_id() == null) {
            return;
        }
        task.type = 2;
        LiteOrmHelper.getInstance().update(task, ConflictAlgorithm.Replace);
        postMovieChanged(task.getMovie_id());
        requestDetail(task);
    }

    private void requestDetail(DownloadTask task) {
        // Timestamp in whole seconds. For example, 12,345,678 ms becomes "12345".
        String timetamp = "" + System.currentTimeMillis() / 1000;
        // playingType is reset to 0 because handleDetailResult picks the cflink path only when it
        // is 0.
        task.playingType = 0;
        ApiRequests.requestDownloadMovieDetail(task.getMovie_id(), StringDecoder.decode(new byte[]{}, new byte[]{}), timetamp, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String body) {
                // The body is parsed into the shared field first. The logout flag is applied only
                // when data is present, and AppConfig is refreshed before the result is handled.
                detailResult = JsonParser.fromJson(body, MovieDetailResponse.class);
                if (detailResult!=null && detailResult.data !=null){
                    UserSession.setLoggedOut(detailResult.data.logout == 1);
                }
                AppConfig.getInstance().refresh();
                handleDetailResult(task);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed detail request ends this task through markFailed, which also moves the
                // queue on.
                markFailed(task, msg);
                System.out.println();
            }
        });
    }

    private void handleDetailResult(DownloadTask task) {
        // A missing response or missing data marks the task as failed instead of going on.
        if (detailResult == null || detailResult.data == null) {
            markFailed(task, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        MovieDetailResponse.MovieTVSeriesMyflixerDetailBean2 data = detailResult.data;
        String video_id = data.mflx_vid;
        // With playingType 0 and a non-empty cflink, playingType becomes 5 and the link is
        // requested. An empty cflink marks the task as failed.
        if (task.playingType == 0) {
            if (!TextUtils.isEmpty(data.cflink)) {
                task.playingType = 5;
                requestPlayUrl(detailResult.data.cflink, task, video_id);
            } else {

                markFailed(task, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {

            markFailed(task, StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    private void requestPlayUrl(String realUrl, DownloadTask task, String video_id) {
        ApiRequests.loadLocalAsync(realUrl,new ResponseCallback() {
            @Override
            public void onSuccess(int code, final String body) {

                // isBusy is set back to true as soon as the link loads, before the download is
                // handed to DownloadHelper, so the handler may start another task while this one
                // downloads.
                isBusy = true;
                // Both branches report the session and call downloadMovie with the same file name,
                // movie id and URL. They differ only in the fourth argument, which depends on a
                // substring test on realUrl. playingType is 5 here, so the report's ternary passes
                // 2.
                if (realUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportDetailedSession(task.getMovie_id(), task.title, StringDecoder.decode(new byte[]{}, new byte[]{}), "", StringDecoder.decode(new byte[]{}, new byte[]{}), task.playingType == 1 ? 1 : 2, 11, "", "", "", "");
                    DownloadHelper.getInstance(UiUtils.getAppContext()).downloadMovie(UiUtils.getAppContext(),
                            task.fileName, task.getMovie_id(), "", realUrl);
                } else {
                    EventReporter.reportDetailedSession(task.getMovie_id(), task.title, StringDecoder.decode(new byte[]{}, new byte[]{}), "", StringDecoder.decode(new byte[]{}, new byte[]{}), task.playingType == 1 ? 1 : 2, 11, "", "", "", "");
                    DownloadHelper.getInstance(UiUtils.getAppContext()).downloadMovie(UiUtils.getAppContext(),
                            task.fileName, task.getMovie_id(), StringDecoder.decode(new byte[]{}, new byte[]{}), realUrl);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // 失败时改用备用地址再试一次
                if (task.playingType == 5 && !TextUtils.isEmpty(video_id)) {
                    // In this branch the failure report carries playingType 1; in the other branch
                    // it carries the current value, such as 5. Both branches end in markFailed.
                    task.playingType = 1;
                    markFailed(task, msg);
                } else {
                    markFailed(task, msg);
                }
            }
        });

    }

    private void postMovieChanged(String movieId) {
        // Posts the bare movie-id String on the default EventBus, so only subscribers that take a
        // String receive it.
        org.greenrobot.eventbus.EventBus.getDefault().post(movieId);
    }

    private void markFailed(DownloadTask task, String error_Analytical_Info) {
        // isBusy is set back first so the next task may start. The report then carries the error
        // text and the current playingType.
        isBusy = true;
        EventReporter.reportDetailedSession(task.getMovie_id(), task.title, StringDecoder.decode(new byte[]{}, new byte[]{}), "", error_Analytical_Info, task.playingType, 11, "", "", "", "");
        DataBase db = LiteOrmHelper.getInstance();
        ArrayList<DownloadTask> all = db.query(DownloadTask.class);
        // Updates the stored row with the same movie id, not the task object passed in, and stops
        // at the first match. If no row matches, nothing is updated, but the queue still moves on.
        for (int i = 0; i < all.size(); i++) {
            DownloadTask item = all.get(i);
            if (item != null && item.getMovie_id() != null &&
                    item.getMovie_id().equals(task.getMovie_id())) {
                item.type = 5;
                item.error_Analytical_Info = error_Analytical_Info;
                db.update(item, ConflictAlgorithm.Replace);
                break;
            }
        }
        // notifyChanged resets syncCount and sends handler message 0, which lets the next type-1
        // task start.
        notifyChanged();
        postMovieChanged(task.getMovie_id());
    }


    private void showPremiumDialog(Context context) {
        // The count is read before any increment, so this call decides using the value from
        // earlier calls.
        int currentCount = AppConfig.getInstance().getPromptCount();

        if (AppConfig.getInstance().isVip()) {
            return;
        }
        // While prompts are disabled, each call still raises the count, using up the calls that
        // would otherwise show the dialog.
        if (!AppConfig.getInstance().isPromptEnabled()) {
            AppConfig.getInstance().increasePromptCount();
            return;
        }
        // Shown only for counts 0, 1 and 2. Each showing raises the count, so once it reaches 3
        // the dialog stays hidden unless something else lowers the count.
        if (currentCount <= 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.e1memory_choices, null);
            CountryPopupWindow window = new CountryPopupWindow(view, null);
            PopupWindow premiumDialog = window.show();

            TextView desc = view.findViewById(R.id.dGbu);
            TextView tip = view.findViewById(R.id.dNfW);
            LinearLayout btn = view.findViewById(R.id.dojz);
            TextView btnText = view.findViewById(R.id.dAEo);
            TextView dismiss = view.findViewById(R.id.dEXf);
            dismiss.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // Number shown in the text: a count of 0 gives 2, a count of 1 gives 1, and a count of
            // 2 gives 0. The suffix appended to it depends on whether it equals 1.
            int num = 2 - currentCount;
            desc.setText(String.format(StringDecoder.getInstance().getString(791), num == 1 ? "" + num + StringDecoder.decode(new byte[]{}, new byte[]{}) : "" + num + StringDecoder.decode(new byte[]{}, new byte[]{})));
            tip.setText(StringDecoder.getInstance().getString(792));
            btnText.setText(UiUtils.getString3(R.string.Get_Premium));

            // Purchase button: reports a click with codes 5 and 5, opens PurchaseActivity with 15,
            // and closes the dialog.
            btn.setOnClickListener(v -> {

                EventReporter.reportDialogClick(5, 5);
                PurchaseActivity.startActivity(context, 15);
                premiumDialog.dismiss();
            });
            // A tap on the inflated root view reports code 6 and closes the dialog.
            view.setOnClickListener(v -> {
                // 点击背景退出
                EventReporter.reportDialogClick(6, 5);
                premiumDialog.dismiss();
            });
            dismiss.setOnClickListener(v -> {
                premiumDialog.dismiss();
                EventReporter.reportDialogClick(2, 5);
            });
            // Raised only after the dialog is set up, so the next call sees the higher count.
            AppConfig.getInstance().increasePromptCount();
            EventReporter.reportDialogShown(5);
        }

    }

    public void deleteBookmarks(List<BookmarkItem> dataList) {
        // Deletes the given bookmark objects as one batch.
        LiteOrmHelper.getInstance().delete(dataList);
    }

    public void queueDownload(DownloadTask item) {
        // The type-1 row is saved before message 2 is sent, and markDownloading then moves it to
        // type 2 on the main thread.
        item.type = 1;
        LiteOrmHelper.getInstance().update(item, ConflictAlgorithm.Replace);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = item;
        handler.sendMessage(msg);
    }


    public String cleanString(String str) {
        // The pattern is compiled on every call, and every match in str is replaced with nothing.
        // A null str fails inside Pattern.matcher.
        String regEx = "";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    public void updateDownloadStatus(int status) {
        // Rows with downStatus 8 are skipped entirely. Rows of types 6, 2, 7, 1 and 5 only toggle
        // between 1 and 7: type 1 becomes 7 when status is 300, and type 7 becomes 1 for any other
        // status, each saved at once. Every other row gets type 3 and the new downStatus. The int
        // type compares equal to 7.0 exactly when it is 7.
        ArrayList<DownloadTask> downList = LiteOrmHelper.getInstance().query(DownloadTask.class);
        if (downList != null && downList.size() > 0) {
            for (int i = 0; i < downList.size(); i++) {
                DownloadTask downloadInfo = downList.get(i);
                if (downloadInfo.getDownStatus() == 8) {
                    continue;
                }
                if (downloadInfo.type == 6 || downloadInfo.type == 2 || downloadInfo.type == 7.0 || downloadInfo.type == 1 || downloadInfo.type == 5) {
                    if (downloadInfo.type == 1) {
                        if (300 == status) {
                            downloadInfo.type = 7;
                            LiteOrmHelper.getInstance().update(downloadInfo, ConflictAlgorithm.Replace);
                        }

                    } else if (downloadInfo.type == 7 && 300 != status) {

                        downloadInfo.type = 1;
                        LiteOrmHelper.getInstance().update(downloadInfo, ConflictAlgorithm.Replace);
                    }
                    continue;
                }
                downloadInfo.setType(3);
                // Status 300 is always written. Any other status is written only if downStatus is
                // not already 2. Example: a row at downStatus 2 given status 4 keeps 2, but given
                // 300 it becomes 300.
                if (300 == status) {
                    downloadInfo.setDownStatus(status);
                } else {
                    if (downloadInfo.getDownStatus() != 2) {
                        downloadInfo.setDownStatus(status);
                    }
                }
            }
            // The batch update writes every row in the list, including the rows skipped above and
            // rows already saved one by one.
            LiteOrmHelper.getInstance().update(downList);
        }

    }

    public List<GuideCard> getShownGuideCards() {
        // All guide cards in query order. addShownGuideCard trims by deleting the first element of
        // this list.
        return LiteOrmHelper.getInstance().query(GuideCard.class);
    }

    public void updateDownloadProgress(MovieDownloadInfo downStatusInfo) {
        DataBase liteOrm = LiteOrmHelper.getInstance();
        // videoFrom 0 updates the DownloadTask table, and any other value updates DownloadItem.
        // Only the first matching row is changed, and no row is created when none matches.
        if (downStatusInfo.videoFrom == 0) {
            QueryBuilder<DownloadTask> queryBuilder = QueryBuilder.create(DownloadTask.class).whereIn(StringDecoder.decode(new byte[]{}, new byte[]{}), downStatusInfo.movieId);
            ArrayList<DownloadTask> downExistList = liteOrm.query(queryBuilder);
            if (downExistList != null && downExistList.size() > 0) {
                DownloadTask downloadInfo = downExistList.get(0);
                downloadInfo.downStatus = downStatusInfo.status;
                // The URL is copied only when it is non-empty and contains a decoded marker;
                // otherwise the stored downUrl is kept.
                if (!TextUtils.isEmpty(downStatusInfo.url) && !downStatusInfo.url.isEmpty() && downStatusInfo.url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    downloadInfo.downUrl = downStatusInfo.url;
                liteOrm.update(downloadInfo, ConflictAlgorithm.Replace);
            }
        } else {
            QueryBuilder queryBuilder = QueryBuilder.create(DownloadItem.class).whereIn("", downStatusInfo.movieId);

            ArrayList<DownloadItem> downExistList = liteOrm.query(queryBuilder);
            if (downExistList != null && downExistList.size() > 0) {
                DownloadItem downloadInfo = downExistList.get(0);
                downloadInfo.downStatus = downStatusInfo.status;
                // Only the DownloadItem branch also copies the title from the status info.
                downloadInfo.setTitle(downStatusInfo.name);
                if (!TextUtils.isEmpty(downStatusInfo.url) && !downStatusInfo.url.isEmpty() && downStatusInfo.url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    downloadInfo.downUrl = downStatusInfo.url;
                liteOrm.update(downloadInfo, ConflictAlgorithm.Replace);
            }
        }
    }

    public List<DownloadTask> getDownloadList() {
        return LiteOrmHelper.getInstance().query(DownloadTask.class);
    }

    public void updateDownloadError(MovieDownloadInfo downStatusInfo, String error_Analytical_Info) {
        // Same lookup and branching as updateDownloadProgress, and it also stores the error text
        // on the row found.
        DataBase liteOrm = LiteOrmHelper.getInstance();
        if (downStatusInfo.videoFrom == 0) {
            QueryBuilder<DownloadTask> queryBuilder = QueryBuilder.create(DownloadTask.class).whereIn(StringDecoder.decode(new byte[]{}, new byte[]{}), downStatusInfo.movieId);
            ArrayList<DownloadTask> downExistList = liteOrm.query(queryBuilder);
            if (downExistList != null && downExistList.size() > 0) {
                DownloadTask downloadInfo = downExistList.get(0);
                downloadInfo.downStatus = downStatusInfo.status;
                downloadInfo.error_Analytical_Info = error_Analytical_Info;
                if (!TextUtils.isEmpty(downStatusInfo.url) && !downStatusInfo.url.isEmpty() && downStatusInfo.url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    downloadInfo.downUrl = downStatusInfo.url;
                liteOrm.update(downloadInfo, ConflictAlgorithm.Replace);
            }
        } else {
            QueryBuilder queryBuilder = QueryBuilder.create(DownloadItem.class).whereIn("", downStatusInfo.movieId);
            ArrayList<DownloadItem> downExistList = liteOrm.query(queryBuilder);
            if (downExistList != null && downExistList.size() > 0) {
                DownloadItem downloadInfo = downExistList.get(0);
                downloadInfo.downStatus = downStatusInfo.status;
                downloadInfo.error_Analytical_Info = error_Analytical_Info;
                downloadInfo.setTitle(downStatusInfo.name);
                if (!TextUtils.isEmpty(downStatusInfo.url) && !downStatusInfo.url.isEmpty() && downStatusInfo.url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    downloadInfo.downUrl = downStatusInfo.url;
                liteOrm.update(downloadInfo, ConflictAlgorithm.Replace);
            }
        }
    }

    public ArrayList<SavedMovie> getFavorites() {
        return LiteOrmHelper.getInstance().query(SavedMovie.class);
    }

    public ArrayList<PlayProgressRecord> getPlayHistory() {
        return LiteOrmHelper.getInstance().query(PlayProgressRecord.class);
    }

    public ArrayList<HistoryRecord> getRecentViews() {
        return LiteOrmHelper.getInstance().query(HistoryRecord.class);
    }

    /**
     * 用户数据（四张表）的总条数。
     *
     * @return
     */
    public int countAllRecords() {

        // Each of the four tables is loaded in full and only its size is used, so the cost grows
        // with the number of stored rows.
        DataBase liteOrm = LiteOrmHelper.getInstance();
        ArrayList<SavedMovie> savedMovies = liteOrm.query(SavedMovie.class);
        ArrayList<DownloadTask> downloadTasks = liteOrm.query(DownloadTask.class);
        ArrayList<SearchRecord> searchRecords = liteOrm.query(SearchRecord.class);
        ArrayList<LikedItem> likedItems = liteOrm.query(LikedItem.class);
        return savedMovies.size() + downloadTasks.size() + searchRecords.size() + likedItems.size();
    }

    public DownloadTask findDownloadByMid(String mid) {
        // Returns the first row whose mid equals the argument, or null when there is none.
        DataBase liteOrm = LiteOrmHelper.getInstance();
        QueryBuilder queryBuilder = QueryBuilder.create(DownloadTask.class).whereIn("mid", mid);
        ArrayList<DownloadTask> arrayList = liteOrm.query(queryBuilder);
        if (arrayList != null && arrayList.size() > 0) {
            return arrayList.get(0);
        }
        return null;
    }

    public PlayProgressRecord findPlayProgress(String mid) {
        // Returns the first progress row for mid, or null. savePlayHistory and saveRecentView use
        // it to keep a stored position.
        DataBase liteOrm = LiteOrmHelper.getInstance();
        QueryBuilder queryBuilder = QueryBuilder.create(PlayProgressRecord.class).whereIn("mid", mid);
        ArrayList<PlayProgressRecord> arrayList = liteOrm.query(queryBuilder);
        if (arrayList != null && arrayList.size() > 0) {
            return arrayList.get(0);
        }
        return null;
    }

    public ArrayList<SearchRecord> getSearchRecords() {
        return LiteOrmHelper.getInstance().query(SearchRecord.class);
    }

    public List<TextHistoryItem> getTextHistory() {
        return LiteOrmHelper.getInstance().query(TextHistoryItem.class);
    }

    public List<FavoriteItem> getSortedRecords() {
        // The list is sorted in place, newest insertTime first. Example: times 5, 9 and 7 come
        // back as 9, 7, 5. addTimedRecord relies on the last element having the smallest time.
        List<FavoriteItem> searchHistoryItems = LiteOrmHelper.getInstance().query(FavoriteItem.class);

        class FavoriteTimeComparator implements Comparator<FavoriteItem> {

            @Override
            public int compare(FavoriteItem c1, FavoriteItem c2) {
                if (c1.getInsertTime() > c2.getInsertTime()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }
        Collections.sort(searchHistoryItems, new FavoriteTimeComparator());

        return searchHistoryItems;
    }

    public ArrayList<CollectionItem> getCollection() {
        return LiteOrmHelper.getInstance().query(CollectionItem.class);
    }

    public ArrayList<DayRecord> pruneExpiredEntries() {
        DataBase db = LiteOrmHelper.getInstance();
        ArrayList<DayRecord> list = db.query(DayRecord.class);
        // One day is 86,400,000 ms. The int product fits, and 7 * duration is computed as a long.
        long duration = 1000 * 60 * 60 * 24;//1天
        long curTime = System.currentTimeMillis();
        ArrayList<DayRecord> ex = null;
        for (int i = 0; i < list.size(); i++) {
            DayRecord dayRecord = list.get(i);
            // A record is pruned only when it is strictly more than 604,800,000 ms (seven days)
            // old. One at eight days, 691,200,000 ms, is deleted from the database; one at exactly
            // seven days is kept.
            if ((curTime - dayRecord.maxDayTime) > 7 * duration) {
                if (ex == null) {
                    ex = new ArrayList<>();
                }
                ex.add(dayRecord);
                db.delete(dayRecord);
            }
        }
        // The returned list holds only the rows that survived, in their original query order.
        if (ex != null && !ex.isEmpty()) {
            list.removeAll(ex);
        }
        return list;
    }

    /**
     * 返回最后一个匹配结果的第1个分组。
     *
     * @param rules    正则规则。
     * @param original 原始字符串。
     * @return 匹配结果。
     */
    public String extractGroup(String rules, String original) {
        // Starts as the empty result, which is returned when the rules are empty or nothing
        // matches.
        String result = "";
        if (rules == null || rules.isEmpty())
            return result;
        Pattern p = Pattern.compile(rules);
        Matcher m = p.matcher(original);
        // Every match overwrites the result, so the last one wins. Example: "id=(\\d+)" on
        // "id=3&id=7" returns "7". A pattern with no first group makes group(1) throw.
        while (m.find()) {
            result = m.toMatchResult().group(1);
            System.out.println();
        }
        return result;
    }

    public ArrayList<LikedItem> getLikedList() {
        return LiteOrmHelper.getInstance().query(LikedItem.class);
    }

    public ArrayList<BookmarkItem> getBookmarks() {
        return LiteOrmHelper.getInstance().query(BookmarkItem.class);
    }

    /**
     * 初始化缓存。
     *
     * @param url 源链接。
     */
    public void initCache(String url, int cacheType) {
        // The cache key is set before the configuration is built. cacheType 1 stores files under
        // the thumbnail directory, and any other value uses the cache directory.
        com.jeffmony.videocache.VideoCacheManager.setCacheKey(url);
        String path = StorageDirs.getCacheDir(UiUtils.getAppContext());
        if (cacheType == 1) {
            path = StorageDirs.getAppThumbDir(UiUtils.getAppContext());
        }
        File outFile = new File(path);
        // The root directory is created, with its parents, before the cache manager is told to use
        // it.
        if (!outFile.exists()) {
            outFile.mkdirs();
        }
        // The cache uses three timeouts of 30,000, 30,000 and 60,000 ms, at most three preloads at
        // once, and allows redirects that change protocol.
        com.jeffmony.videocache.VideoCacheManager.Config proxy = new com.jeffmony.videocache.VideoCacheManager.Builder(UiUtils.getAppContext())
                .setCacheRoot(outFile)
                .setIgnoreCacheOnError(false)
                .setTimeOut(30 * 1000,
                        30 * 1000,
                        1 * 60 * 1000)
                .setMaxConcurrentPreloads(3)
                .setAllowCrossProtocolRedirects(true)
                .build();
        com.jeffmony.videocache.VideoCacheManager.getInstance().init(proxy);
    }

    public boolean hasActiveDownloads() {
        ArrayList<DownloadTask> downList = LiteOrmHelper.getInstance().query(DownloadTask.class);
        if (downList != null && downList.size() > 0) {
            for (int i = 0; i < downList.size(); i++) {
                DownloadTask downloadInfo = downList.get(i);
                // Returns true as soon as any task has type 3; the second test is always true when
                // the first holds.
                int type = downloadInfo.type;
                if (type == 3 && type != 6) {
                    return true;
                }
            }

        }
        return false;
    }

    public boolean hasUnfinishedTasks() {
        // An empty or null table gives false. Otherwise any task with a type other than 6 counts,
        // so rows added by insertDownloadIfAbsent are ignored.
        ArrayList<DownloadTask> downList = db.query(DownloadTask.class);
        if (downList == null || downList.size() <= 0) {
            return false;
        }

        for (int i = 0; i < downList.size(); i++) {
            DownloadTask downloadInfo = downList.get(i);
            int type = downloadInfo.type;
            if (type != 6) {
                return true;
            }
        }

        return false;
    }


    public boolean shouldRefresh(long curTime) {
        // Prunes first, so records more than seven days old never count. With none left, the
        // answer is true.
        ArrayList<DayRecord> list = pruneExpiredEntries();
        if (list.isEmpty()) {
            return true;
        }
        // Uses the last surviving record in query order. Example: a maxDayTime 10 hours before
        // curTime gives false; 30 hours gives true.
        DayRecord dayRecord = list.get(list.size() - 1);
        long duration = 1000 * 60 * 60 * 24;//1天
        //距最大时间不足1天
        if ((curTime - dayRecord.maxDayTime) < duration) {
            return false;
        }
        return true;
    }

    public boolean isGuideCardShown(String guideCardId) {
        // True when any guide card row has this id in its mid column.
        QueryBuilder queryBuilder = QueryBuilder.create(GuideCard.class).whereIn("mid", guideCardId);
        ArrayList<GuideCard> list = LiteOrmHelper.getInstance().query(queryBuilder);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    public boolean isFavorite(String movieId) {
        // Existence check on SavedMovie; saveFavorite uses it to choose between insert and delete.
        QueryBuilder queryBuilder = QueryBuilder.create(SavedMovie.class).whereIn("mid", movieId);
        ArrayList<SavedMovie> list = LiteOrmHelper.getInstance().query(queryBuilder);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    public boolean isCollected(String movieId) {
        // Existence check on CollectionItem, used by saveCollection.
        QueryBuilder queryBuilder = QueryBuilder.create(CollectionItem.class).whereIn("mid", movieId);
        ArrayList<CollectionItem> list = LiteOrmHelper.getInstance().query(queryBuilder);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    public boolean isRecorded(String movieId) {
        // Existence check on RecordItem, used by saveRecord.
        QueryBuilder queryBuilder = QueryBuilder.create(RecordItem.class).whereIn("mid", movieId);
        ArrayList<RecordItem> list = LiteOrmHelper.getInstance().query(queryBuilder);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    public void refreshStatus() {
        // Can only set syncCount back to 1, never raise it. A null or empty table resets it.
        ArrayList<DownloadTask> downList = db.query(DownloadTask.class);
        if (downList == null) {
            syncCount = 1;
            return;
        }
        boolean queueing = false;
        for (int i = 0; i < downList.size(); i++) {
            DownloadTask downloadInfo = downList.get(i);
            // A row of type 2 means a task is still between start and failure or hand-off.
            if (downloadInfo.type == 2) {
                queueing = true;
                break;
            }
        }

        boolean downloading = false;
        for (int i = 0; i < downList.size(); i++) {
            DownloadTask downloadInfo = downList.get(i);
            // downStatus 2 on any row not of type 6 also keeps the gate closed.
            if (downloadInfo.downStatus == 2 && downloadInfo.type != 6) {
                downloading = true;
                break;
            }
        }
        if (!queueing && !downloading) {
            if (syncCount != 1) {
                syncCount = 1;
            }
        }

    }

    public boolean isLiked(String movieId) {
        // Existence check on LikedItem, used by saveLiked and saveLikedQuietly.
        QueryBuilder queryBuilder = QueryBuilder.create(LikedItem.class).whereIn("mid", movieId);
        ArrayList<LikedItem> list = LiteOrmHelper.getInstance().query(queryBuilder);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    public void resetDownloading() {
        // Re-arms isBusy and puts every type-2 row back to type 1 in one batch. It sends no
        // handler message, so nothing restarts until notifyChanged or queueDownload runs.
        isBusy = true;
        DataBase liteOrmTask = LiteOrmHelper.getInstance();
        ArrayList<DownloadTask> downloadTaskList = liteOrmTask.query(DownloadTask.class);
        for (int i = 0; i < downloadTaskList.size(); i++) {
            DownloadTask downloadTask = downloadTaskList.get(i);
            if (downloadTask.type == 2) {
                downloadTask.type = 1;
            }
        }
        liteOrmTask.update(downloadTaskList, ConflictAlgorithm.Replace);
    }

    public boolean isInRecords(String movieId) {
        // Existence check on SearchRecord, used by saveSearchRecord.
        QueryBuilder queryBuilder = QueryBuilder.create(SearchRecord.class).whereIn("mid", movieId);
        ArrayList<SearchRecord> list = LiteOrmHelper.getInstance().query(queryBuilder);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    public boolean isExpired(long ms7) {
        // Prunes first; with no records left the answer is false.
        ArrayList<DayRecord> list = pruneExpiredEntries();
        if (list.isEmpty()) {
            return false;
        }
        DayRecord dayRecord = list.get(list.size() - 1);

        //当前时间<标准时间
        if (ms7 < dayRecord.maxDayTime) {
            return true;
        }

        return false;
    }

    public boolean isBookmarked(String movieId) {
        QueryBuilder queryBuilder = QueryBuilder.create(BookmarkItem.class).whereIn("mid", movieId);
        ArrayList<BookmarkItem> proList = LiteOrmHelper.getInstance().query(queryBuilder);
        if (proList != null && proList.size() > 0) {
            return true;
        }
        return false;
    }

    public void deleteDownload(MovieDownloadInfo downStatusInfo) {
        // Deletes every matching row, not only the first.
        DataBase liteOrm = LiteOrmHelper.getInstance();
        QueryBuilder<DownloadTask> queryBuilder = QueryBuilder.create(DownloadTask.class).whereIn(StringDecoder.decode(new byte[]{}, new byte[]{}), downStatusInfo.movieId);
        ArrayList<DownloadTask> downSavedList = liteOrm.query(queryBuilder);
        liteOrm.delete(downSavedList);
    }

    public void saveFavorite(SavedMovie savedMovie, boolean increase, boolean canReset) {
        DataBase liteOrm = LiteOrmHelper.getInstance();
        System.out.println();
        // Toggle: an id that is not stored is added, and an id that is already stored is removed.
        if (!isFavorite(savedMovie.movieId)) {
            // canReset keeps a savedate the caller set, as importFavorites does with the server
            // time; otherwise the current time is used.
            if (!canReset)
                savedMovie.savedate = new Date();
            // The whole table is read, the new row is put in front, and every row is written back
            // with Replace, so each toggle rewrites the full table.
            ArrayList<SavedMovie> list = liteOrm.query(SavedMovie.class);
            if (list.isEmpty()) {
                list = new ArrayList<>();
            }
            list.add(0, savedMovie);
            liteOrm.insert(list, ConflictAlgorithm.Replace);
            if (increase) {
                ToastUtil.show(StringDecoder.getInstance().getString(762));
            }
            boolean nowBuy = UserSession.isLoggedIn();
            if (nowBuy) {
                if (increase) {
                    // For videofrom 2, the id sent to the server has its suffix removed by
                    // VideoTaskManager; other sources send the stored id.
                    String movieIdNew = savedMovie.videofrom == 2 ?
                            VideoTaskManager.getInstance().stripSuffix(savedMovie.getMovieId()) : savedMovie.getMovieId();
                    ApiRequests.addFavorite(movieIdNew, "", new ResponseCallback() {
                        @Override
                        public void onSuccess(int code, String body) {

                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });

                }

            }


        } else {
            // isFavorite has just found a match, so get(0) has a row to delete; only that first
            // match is removed.
            liteOrm.delete(liteOrm.query(QueryBuilder.create(SavedMovie.class).whereIn("mid", savedMovie.movieId)).get(0));


            boolean nowBuy = UserSession.isLoggedIn();
            if (nowBuy) {
                if (increase) {
                    String movieIdNew = savedMovie.videofrom == 2 ?
                            VideoTaskManager.getInstance().stripSuffix(savedMovie.getMovieId()) : savedMovie.getMovieId();
                    ApiRequests.removeFavorite(movieIdNew, "", new ResponseCallback() {
                        @Override
                        public void onSuccess(int code, String body) {

                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });

                }

            }

        }
    }

    public void saveCollection(CollectionItem collectionItem, boolean increase) {
        DataBase liteOrm = LiteOrmHelper.getInstance();
        System.out.println();
        // Same toggle as saveFavorite, but savedate is always set to now and there is no canReset
        // argument.
        if (!isCollected(collectionItem.movieId)) {
            collectionItem.savedate = new Date();
            ArrayList<CollectionItem> list = liteOrm.query(CollectionItem.class);
            if (list.isEmpty()) {
                list = new ArrayList<>();
            }
            list.add(0, collectionItem);
            liteOrm.insert(list, ConflictAlgorithm.Replace);
            if (increase) {
                ToastUtil.show(StringDecoder.getInstance().getString(762));
            }
            boolean nowBuy = UserSession.isLoggedIn();
            if (nowBuy) {
                if (increase) {
                    String movieIdNew = collectionItem.videofrom == 2 ?
                            VideoTaskManager.getInstance().stripSuffix(collectionItem.getMovieId()) : collectionItem.getMovieId();
                    ApiRequests.addFavorite(movieIdNew, "", new ResponseCallback() {
                        @Override
                        public void onSuccess(int code, String body) {

                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });

                }

            }


        } else {
            liteOrm.delete(liteOrm.query(QueryBuilder.create(CollectionItem.class).whereIn("mid", collectionItem.movieId)).get(0));


            boolean nowBuy = UserSession.isLoggedIn();
            if (nowBuy) {
                if (increase) {
                    String movieIdNew = collectionItem.videofrom == 2 ?
                            VideoTaskManager.getInstance().stripSuffix(collectionItem.getMovieId()) : collectionItem.getMovieId();
                    ApiRequests.removeFavorite(movieIdNew, "", new ResponseCallback() {
                        @Override
                        public void onSuccess(int code, String body) {

                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });

                }

            }

        }
    }

    public void savePlayHistory(PlayProgressRecord playProgressRecord, boolean increase, boolean canReset) {
        DataBase liteOrm = LiteOrmHelper.getInstance();
        // Without canReset the record gets the current time; imports keep the server time.
        if (!canReset)
            playProgressRecord.savedate = new Date();
        //每次更新时，要获取数据库当前的进度
        PlayProgressRecord progressRecord = findPlayProgress(playProgressRecord.movieId);
        // An incoming progress of 0 keeps the stored position. Example: stored 1200 and new 0
        // saves 1200; new 300 saves 300.
        if (progressRecord != null && playProgressRecord.playProgress == 0) {
            playProgressRecord.playProgress = progressRecord.playProgress;
        }

        ArrayList<PlayProgressRecord> list = getPlayHistory();
        //超过1000条
        if (list.size() >= MAX_HISTORY_SIZE) {
            // Sorted with ConvertUtil's order, and the row that ends up last is the one deleted.
            ConvertUtil.sortRecords(list);
            liteOrm.delete(list.get(list.size() - 1));
        }

        liteOrm.insert(playProgressRecord, ConflictAlgorithm.Replace);

        if (increase && UserSession.isLoggedIn()) {
            String errorCode = "";
            String message = "";

            long moreTime = System.currentTimeMillis() - lastReportTime;

            // Uploads less than 1000 ms after the previous one are skipped, not delayed.
            if (moreTime > 1000) {
                lastReportTime = System.currentTimeMillis();
                ApiRequests.addPlayHistory(playProgressRecord.getMovieId(), "", errorCode, "", message, playProgressRecord.playProgress, playProgressRecord.totalPlayProgress, new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, String body) {

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });

            }
        }
    }

    public void saveRecord(RecordItem recordItem, boolean increase) {
        DataBase liteOrm = LiteOrmHelper.getInstance();
        System.out.println();
        // Toggle for RecordItem. Unlike saveFavorite it shows no toast, but it uses the same
        // favourite server calls.
        if (!isRecorded(recordItem.movieId)) {
            recordItem.savedate = new Date();
            ArrayList<RecordItem> list = liteOrm.query(RecordItem.class);
            if (list.isEmpty()) {
                list = new ArrayList<>();
            }
            list.add(0, recordItem);
            liteOrm.insert(list, ConflictAlgorithm.Replace);

            boolean nowBuy = UserSession.isLoggedIn();
            if (nowBuy) {
                if (increase) {
                    String movieIdNew = recordItem.videofrom == 2 ?
                            VideoTaskManager.getInstance().stripSuffix(recordItem.getMovieId()) : recordItem.getMovieId();
                    ApiRequests.addFavorite(movieIdNew, "", new ResponseCallback() {
                        @Override
                        public void onSuccess(int code, String body) {

                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });

                }

            }


        } else {
            liteOrm.delete(liteOrm.query(QueryBuilder.create(RecordItem.class).whereIn("mid", recordItem.movieId)).get(0));


            boolean nowBuy = UserSession.isLoggedIn();
            if (nowBuy) {
                if (increase) {
                    String movieIdNew = recordItem.videofrom == 2 ?
                            VideoTaskManager.getInstance().stripSuffix(recordItem.getMovieId()) : recordItem.getMovieId();
                    ApiRequests.removeFavorite(movieIdNew, "", new ResponseCallback() {
                        @Override
                        public void onSuccess(int code, String body) {

                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });

                }

            }

        }
    }

    /**
     * 快捷导入数据表到本地DB。
     *
     * @param watchbeans 数据表。
     */
    public void importFavorites(List<HistoryListResponse.DataBean.Tab1Bean> watchbeans) {
        // Each imported entry goes through saveFavorite with increase false, so there is no toast
        // and no server call. Because saveFavorite toggles, an id already stored is removed.
        if (watchbeans == null) {
            return;
        }
        for (HistoryListResponse.DataBean.Tab1Bean watchbean : watchbeans) {
            SavedMovie favs = new SavedMovie();
            // When getM_type equals the compared literal, the entry is marked videofrom 2 and its
            // id gets a decoded suffix; otherwise it is marked videofrom 0 and keeps the raw id.
            if (TextUtils.equals("", watchbean.getM_type())) {
                favs.videofrom = 2;
                favs.movieId = watchbean.getId() + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                favs.videofrom = 0;
                favs.movieId = watchbean.getId();
            }
            favs.postUrl = watchbean.getCover();
            favs.title = watchbean.getTitle();
            // Uptime is in seconds and is scaled to milliseconds. Example: 90 becomes 90,000 ms.
            favs.savedate = new Date(watchbean.getUptime() * 1000L);
            saveFavorite(favs, false, true);
        }
    }

    /**
     * insert a new search guide record.
     */
    public boolean addShownGuideCard(GuideCard record) {
        DataBase liteOrm = LiteOrmHelper.getInstance();
        // Capped at 30 rows: the first element in query order is deleted before the insert.
        List<GuideCard> list = getShownGuideCards();
        if (list.size() >= 30) {
            liteOrm.delete(list.get(0));
        }
        long count = liteOrm.insert(record, ConflictAlgorithm.Replace);
        // Returns true when the insert reports a positive row count.
        return count > 0;
    }

    public void importPlayHistory(List<HistoryListResponse.DataBean.Tab1Bean> watchbeans) {
        if (watchbeans == null) {
            return;
        }
        // The server's atime and ctime become total and current progress. increase false means no
        // upload, and canReset true keeps the server's uptime.
        for (HistoryListResponse.DataBean.Tab1Bean watchbean : watchbeans) {
            PlayProgressRecord playRecords = new PlayProgressRecord();
            playRecords.movieId = watchbean.getId();
            playRecords.postUrl = watchbean.getCover();
            playRecords.title = watchbean.getTitle();
            playRecords.rate = watchbean.getRate();

            playRecords.totalPlayProgress = watchbean.getAtime();
            playRecords.playProgress = watchbean.getCtime();
            playRecords.videofrom = 0;

            playRecords.savedate = new Date(watchbean.getUptime() * 1000L);
            savePlayHistory(playRecords, false, true);
        }
    }

    public void addDownloads(List<DownloadTask> downloadItems, Context context) {
        if (downloadItems == null || downloadItems.size() < 1) {
            return;
        }
        List<DownloadTask> insertList = new ArrayList<>();
        List<DownloadTask> updateList = new ArrayList<>();
        final LiteOrm liteOrm = LiteOrmHelper.getInstance();
        ArrayList<DownloadTask> downList = liteOrm.query(DownloadTask.class);
        int insertCount = 0;
        // Matches on movie id. A stored row of type 0 is re-queued as type 1, and any stored match
        // stops the incoming item from being inserted. The inner loop does not break, so several
        // stored rows with the same id are all updated.
        if (downList != null && downList.size() > 0) {
            for (int i = 0; i < downloadItems.size(); i++) {
                DownloadTask item = downloadItems.get(i);
                boolean isLocalNotExist = true;
                for (int j = 0; j < downList.size(); j++) {
                    DownloadTask localItem = downList.get(j);
                    if (item != null && item.getMovie_id() != null &&
                            localItem != null && localItem.getMovie_id() != null &&
                            localItem.getMovie_id().equals(item.getMovie_id())) {
                        if (localItem.type == 0) {
                            localItem.type = 1;
                            updateList.add(localItem);
                        }
                        isLocalNotExist = false;
                        //下载列表里已存在
                    }
                }

                if (isLocalNotExist) {
                    insertCount++;
                    item.type = 1;
                    insertList.add(item);
                }
            }

        } else {

            // With an empty table, every incoming item is inserted as type 1, without checking the
            // incoming items against each other.
            for (int i = 0; i < downloadItems.size(); i++) {
                DownloadTask downloadTask = downloadItems.get(i);
                downloadTask.type = 1;
                insertList.add(downloadTask);
            }
            insertCount = insertList.size();
        }

        if (insertList.size() > 0) {
            // The insert and update run on BackgroundExecutor. Each then posts DOWNLOAD_CHANGED
            // and calls notifyChanged so the queue picks up the new type-1 rows.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    //插入数据库
                    liteOrm.insert(insertList);

                    RxBus.getInstance().post(PrefKeys.DOWNLOAD_CHANGED);

                    notifyChanged();

                }
            });
        }

        if (updateList.size() > 0) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    //更新数据库
                    liteOrm.update(updateList);

                    RxBus.getInstance().post(PrefKeys.DOWNLOAD_CHANGED);

                    notifyChanged();
                }
            });
        }

        // The toast counts are worked out right away, before the background writes finish.
        // Example: 5 items with 2 new give 2 and 3.
        String message = UiUtils.formatString(StringDecoder.getInstance().getString(323), insertCount, downloadItems.size() - insertCount);
        BackgroundExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(UiUtils.getAppContext(), message);
            }
        });
    }

    /**
     * 快捷导入数据表到本地DB。
     *
     * @param watchbeans 数据表。
     */
    public void importLiked(List<HistoryListResponse.DataBean.Tab1Bean> watchbeans) {
        if (watchbeans == null) {
            return;
        }
        // Entries start as videofrom 0 with the raw id and are switched to videofrom 2 with a
        // suffix when m_type matches. saveLiked is called with increase false, so topic
        // subscriptions still happen but there is no toast or upload.
        for (HistoryListResponse.DataBean.Tab1Bean watchbean : watchbeans) {
            LikedItem favs = new LikedItem();
            favs.videofrom = 0;
            favs.movieId = watchbean.getId();

            if (TextUtils.equals("", watchbean.getM_type())) {
                favs.videofrom = 2;
                favs.movieId = watchbean.getId() + StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            favs.postUrl = watchbean.getCover();
            favs.title = watchbean.getTitle();
            favs.savedate = new Date(watchbean.getUptime() * 1000L);

            saveLiked(favs, false, true);
        }
    }

    public boolean addToDownloadQueue(DownloadTask downlist, Context context) {

        // The popup is posted before the argument checks, so even a call rejected below can
        // trigger it.
        if (AppConfig.getInstance().shouldShowPopup()) {
            WeakContextHandler.getInstance(context).post(new Runnable() {
                @Override
                public void run() {
                    if (context instanceof Activity) {
                        ActivityStack.getInstance().show((Activity) context);
                    }
                }
            });
        }

        // A null task, or one with a null or empty movie id, is rejected before anything is
        // changed.
        if (downlist == null || downlist.getMovie_id() == null || downlist.getMovie_id().length() < 1) {
            return false;
        }

        // One compiled pattern cleans both the title and the file name. spare1 records the time
        // the task was added.
        Pattern p = Pattern.compile("");
        String short_Title = p.matcher(downlist.getTitle()).replaceAll("");
        downlist.setTitle(short_Title);
        String short_FileName = p.matcher(downlist.getFileName()).replaceAll("");
        downlist.setFileName(short_FileName);
        downlist.setSpare1(System.currentTimeMillis());

        EventReporter.reportDetailedSession(downlist.getMovie_id(), downlist.title, StringDecoder.decode(new byte[]{}, new byte[]{}), "", StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 11, "", "", "", "");

        ArrayList<DownloadTask> downList = db.query(DownloadTask.class);

        if (downList != null && downList.size() > 0) {
            for (int i = 0; i < downList.size(); i++) {
                DownloadTask item = downList.get(i);
                // A match needs both the same movie id and the same videofrom. A matching type-0
                // row is re-queued as type 1 and returns true without calling notifyChanged. A
                // match of any other type returns false.
                if (item != null && item.getMovie_id() != null &&
                        item.getMovie_id().equals(downlist.getMovie_id()) && item.videofrom == downlist.videofrom) {
                    if (item.type == 0) {
                        item.type = 1;
                        db.update(item, ConflictAlgorithm.Replace);
                        ToastUtil.showToast(UiUtils.getAppContext(), StringDecoder.getInstance().getString(126));
                        RxBus.getInstance().post(PrefKeys.DOWNLOAD_CHANGED);
                        return true;
                    }
                    // 在下载队列
                    return false;
                }
            }
        }

        // New tasks are saved as type 1 before notifyChanged, so handler message 0 can find them.
        downlist.type = 1;
        db.insert(downlist, ConflictAlgorithm.Replace);

        notifyChanged();

        PreferenceUtil.setBoolean(context, PrefKeys.DOWNLOAD_ADDED, true);

        RxBus.getInstance().post(PrefKeys.DOWNLOAD_CHANGED);

        // Listeners are told about the change before the premium dialog may appear, and the method
        // returns true after that step.
        showPremiumDialog(context);

        return true;
    }

    public void importBookmarks(List<HistoryListResponse.DataBean.Tab1Bean> watchbeans) {
        if (watchbeans == null) {
            return;
        }
        // Each entry becomes a BookmarkItem with a decoded info_type_2 chosen from m_type, the
        // server total, the cover and uptime in milliseconds. It is then toggled through
        // saveBookmark without toast or upload.
        for (HistoryListResponse.DataBean.Tab1Bean watchbean : watchbeans) {
            BookmarkItem markList = new BookmarkItem();
            markList.movieId = watchbean.getId();
            markList.title = watchbean.getTitle();
            if (TextUtils.equals("", watchbean.getM_type())) {
                markList.info_type_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (TextUtils.equals("", watchbean.getM_type())) {
                markList.info_type_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            markList.data_type = "";
            markList.total = watchbean.getTotal();
            markList.postUrl = watchbean.getCover();
            markList.savedate = new Date(watchbean.getUptime() * 1000L);

            getInstance().saveBookmark(markList, false, true);
        }
    }

    public boolean insertDownloadIfAbsent(DownloadTask downStatusInfo, Context context) {
        // Rejects a null task or an empty movie id before changing anything.
        if (downStatusInfo == null || downStatusInfo.getMovie_id() == null || downStatusInfo.getMovie_id().length() < 1) {
            return false;
        }

        downStatusInfo.setSpare1(System.currentTimeMillis());

        Pattern p = Pattern.compile("");
        String short_Title = p.matcher(downStatusInfo.getTitle()).replaceAll("");
        downStatusInfo.setTitle(short_Title);
        String short_FileName = p.matcher(downStatusInfo.getFileName()).replaceAll("");
        downStatusInfo.setFileName(short_FileName);


        // Any stored row with the same mid, whatever its type, makes this return false.
        ArrayList<DownloadTask> dataList = db.query(QueryBuilder.create(DownloadTask.class).whereIn("mid", downStatusInfo.getMovie_id()));
        if (dataList != null && dataList.size() > 0) {
            // 在下载队列
            return false;
        }
        // Saved as type 6 with no handler message, so the queue never starts it.
        // hasUnfinishedTasks ignores it, and updateDownloadStatus leaves its type alone.
        downStatusInfo.type = 6;
        db.insert(downStatusInfo, ConflictAlgorithm.Replace);

        return true;
    }

    /**
     * 保存播放记录
     *
     * @param history
     */
    public void saveRecentView(HistoryRecord history, boolean increase) {
        DataBase liteOrm = LiteOrmHelper.getInstance();
        // savedate is always set to now here; there is no canReset argument.
        history.savedate = new Date();

        //每次更新时，要获取数据库当前的进度
        PlayProgressRecord progressRecord = findPlayProgress(history.movieId);
        // The stored position comes from the PlayProgressRecord table, not HistoryRecord, and
        // replaces the incoming value only when that value is 0.
        if (progressRecord != null && history.playProgress == 0) {
            history.playProgress = progressRecord.playProgress;
        }

        ArrayList<HistoryRecord> list = getRecentViews();
        //超过1000条
        if (list.size() >= MAX_HISTORY_SIZE) {
            liteOrm.delete(list.get(list.size() - 1));
        }
        liteOrm.insert(history, ConflictAlgorithm.Replace);

        // Uploads here have no one-second limit, unlike savePlayHistory.
        if (increase && UserSession.isLoggedIn()) {
            ApiRequests.addPlayHistory(history.getMovieId(), "", "", "", "", history.playProgress, history.totalPlayProgress, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String body) {

                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });

        }
    }

    public boolean addTextHistory(String content) {
        TextHistoryItem dataHistoryItem = new TextHistoryItem();
        dataHistoryItem.setText(content);
        // Returns true when the insert reports a positive count.
        long count = LiteOrmHelper.getInstance().insert(dataHistoryItem, ConflictAlgorithm.Replace);
        return count > 0;
    }

    /**
     * 保存每日记录，最多保留7条。
     */
    public void saveDayRecord(DayRecord dayRecord) {
        DataBase liteOrm = LiteOrmHelper.getInstance();
        // A maxDayTime of 0 is taken to mean unset and is replaced with DateUtil.todayMillis().
        if (dayRecord.maxDayTime == 0) {
            dayRecord.maxDayTime = DateUtil.todayMillis();
        }

        ArrayList<DayRecord> list = liteOrm.query(DayRecord.class);
        // With 7 rows stored, the first in query order is deleted and then the new row is
        // inserted, so the table holds 7 again.
        if (list.size() >= 7) {
            liteOrm.delete(list.get(0));
        }
        liteOrm.insert(dayRecord, ConflictAlgorithm.Replace);
    }

    public boolean addTimedRecord(FavoriteItem record) {
        // The list is newest first, so at 10 rows the one with the smallest insertTime is deleted
        // before the insert.
        List<FavoriteItem> list = getSortedRecords();
        DataBase liteOrm = LiteOrmHelper.getInstance();
        if (list.size() >= 10) {
            liteOrm.delete(list.get(list.size() - 1));
        }
        long count = liteOrm.insert(record, ConflictAlgorithm.Replace);
        return count > 0;
    }

    public void saveLiked(final LikedItem liked, final boolean increase, boolean canReset) {
        DataBase liteOrm = LiteOrmHelper.getInstance();
        System.out.println();
        // Toggle like saveFavorite, which also subscribes to or unsubscribes from a notification
        // topic.
        if (!isLiked(liked.movieId)) {

            if (!canReset)
                liked.savedate = new Date();
            ArrayList<LikedItem> list = liteOrm.query(LikedItem.class);
            if (list.isEmpty()) {
                list = new ArrayList<>();
            }
            list.add(0, liked);
            liteOrm.insert(list, ConflictAlgorithm.Replace);
            if (increase) {
                ToastUtil.show(StringDecoder.getInstance().getString(762));
            }
            int videofrom = liked.videofrom;
            // Topic name: videofrom 0 uses a decoded prefix plus the raw id, videofrom 3 uses the
            // prefix plus the id with its suffix removed, and any other source uses the shortened
            // id alone.
            if (videofrom == 0) {
                NotificationUtils.subscribeTopic(StringDecoder.decode(new byte[]{}, new byte[]{}) + liked.movieId);
            } else if (videofrom == 3) {
                NotificationUtils.subscribeTopic(StringDecoder.decode(new byte[]{}, new byte[]{}) + VideoTaskManager.getInstance().stripSuffix(liked.movieId));
            } else {
                NotificationUtils.subscribeTopic(VideoTaskManager.getInstance().stripSuffix(liked.movieId));
            }
            boolean nowBuy = UserSession.isLoggedIn();
            if (nowBuy) {
                if (increase) {

                    // The server gets the raw id for videofrom 0 and the shortened id otherwise,
                    // unlike saveFavorite, which shortens only for videofrom 2.
                    String movieIdNew = liked.videofrom == 0 ?
                            liked.getMovieId() : VideoTaskManager.getInstance().stripSuffix(liked.getMovieId());
                    ApiRequests.addFavorite(movieIdNew, "", new ResponseCallback() {
                        @Override
                        public void onSuccess(int code, String body) {

                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });

                }

            }

        } else {
            // The topic is dropped before the row is deleted, using the same name rules as the
            // subscription.
            int videofrom = liked.videofrom;
            if (videofrom == 0) {
                NotificationUtils.unsubscribeTopic(StringDecoder.decode(new byte[]{}, new byte[]{}) + liked.movieId);
            } else if (videofrom == 3) {
                NotificationUtils.unsubscribeTopic(StringDecoder.decode(new byte[]{}, new byte[]{}) + VideoTaskManager.getInstance().stripSuffix(liked.movieId));
            } else {
                NotificationUtils.unsubscribeTopic(VideoTaskManager.getInstance().stripSuffix(liked.movieId));
            }

            liteOrm.delete(liteOrm.query(QueryBuilder.create(LikedItem.class).whereIn("mid", liked.movieId)).get(0));

            boolean nowBuy = UserSession.isLoggedIn();
            if (nowBuy) {
                if (increase) {
                    String movieIdNew = liked.videofrom == 0 ?
                            liked.getMovieId() : VideoTaskManager.getInstance().stripSuffix(liked.getMovieId());
                    ApiRequests.removeFavorite(movieIdNew, "", new ResponseCallback() {
                        @Override
                        public void onSuccess(int code, String body) {

                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });

                }

            }

        }
    }

    public boolean clearSearchHistory() {
        // Returns false when the table was already empty, because deleteAll then reports 0.
        long count = LiteOrmHelper.getInstance().deleteAll(TextHistoryItem.class);
        return count > 0;
    }

    public void saveLikedQuietly(LikedItem liked, boolean increase, boolean canReset) {
        DataBase liteOrm = LiteOrmHelper.getInstance();
        System.out.println();
        // Insert-only form of saveLiked: when the id is already stored, nothing happens. It never
        // shows a toast.
        if (!isLiked(liked.movieId)) {
            if (!canReset)
                liked.savedate = new Date();
            ArrayList<LikedItem> list = liteOrm.query(LikedItem.class);
            if (list.isEmpty()) {
                list = new ArrayList<>();
            }
            list.add(0, liked);
            liteOrm.insert(list, ConflictAlgorithm.Replace);
            int videofrom = liked.videofrom;
            if (videofrom == 0) {
                NotificationUtils.subscribeTopic(StringDecoder.decode(new byte[]{}, new byte[]{}) + liked.movieId);
            } else if (videofrom == 3) {
                NotificationUtils.subscribeTopic(StringDecoder.decode(new byte[]{}, new byte[]{}) + VideoTaskManager.getInstance().stripSuffix(liked.movieId));
            } else {
                NotificationUtils.subscribeTopic(VideoTaskManager.getInstance().stripSuffix(liked.movieId));
            }
            boolean nowBuy = UserSession.isLoggedIn();
            if (nowBuy) {
                if (increase) {

                    String movieIdNew = liked.videofrom == 0 ?
                            liked.getMovieId() : VideoTaskManager.getInstance().stripSuffix(liked.getMovieId());
                    ApiRequests.addFavorite(movieIdNew, "", new ResponseCallback() {
                        @Override
                        public void onSuccess(int code, String body) {

                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });

                }

            }

        }
    }

    /**
     * 在后台清空本地的播放、收藏、喜欢和书签记录，完成后回调。
     *
     * @param callback
     */
    public void syncAll(SyncCallback callback) {
        // The try covers only passing the Runnable to BackgroundExecutor. Errors inside run happen
        // on another thread and never reach this catch.
        try {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {

                    // All five lists are read before anything is deleted. Both history deletions
                    // pass false, so the server is not told about them.
                    ArrayList<PlayProgressRecord> playRecords = MediaLibrary.getInstance().getPlayHistory();
                    ArrayList<PlayHistory> playHistories = VideoTaskManager.getInstance().getPlayHistory();
                    ArrayList<SavedMovie> favs = MediaLibrary.getInstance().getFavorites();
                    ArrayList<LikedItem> liked = MediaLibrary.getInstance().getLikedList();
                    ArrayList<BookmarkItem> bookmarks = MediaLibrary.getInstance().getBookmarks();

                    if (playRecords != null) {
                        MediaLibrary.getInstance().deletePlayHistory(playRecords, false);
                    }
                    if (playHistories != null) {
                        VideoTaskManager.getInstance().deleteHistory(playHistories, false);
                    }
                    if (favs != null) {
                        MediaLibrary.getInstance().deleteFavorites(favs);
                    }
                    if (liked != null) {
                        MediaLibrary.getInstance().deleteLiked(liked);
                    }
                    if (bookmarks != null) {
                        MediaLibrary.getInstance().deleteBookmarks(bookmarks);
                    }

                    // onDone is called on the UI thread after every deletion, and only if a
                    // callback was given.
                    BackgroundExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onDone();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onDone();
            }
        }
    }


    public void saveBookmark(BookmarkItem savedMovie, boolean increase, boolean canReset) {
        DataBase liteOrm = LiteOrmHelper.getInstance();
        System.out.println();
        // Toggle for bookmarks. The toast appears only when the user is logged in and increase is
        // true, and the server gets the stored movieId without any suffix removed.
        if (!isBookmarked(savedMovie.movieId)) {
            if (!canReset)
                savedMovie.savedate = new Date();
            ArrayList<BookmarkItem> list = liteOrm.query(BookmarkItem.class);
            if (list.isEmpty()) {
                list = new ArrayList<>();
            }
            list.add(0, savedMovie);
            liteOrm.insert(list, ConflictAlgorithm.Replace);


            boolean nowBuy = UserSession.isLoggedIn();

            if (nowBuy) {
                if (increase) {

                    ToastUtil.show(StringDecoder.getInstance().getString(762));

                    ApiRequests.addFavorite(savedMovie.movieId, "", new ResponseCallback() {
                        @Override
                        public void onSuccess(int code, String body) {

                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });

                }

            }


        } else {

            // isBookmarked has just found a match, so the first row returned is deleted.
            List<BookmarkItem> list = liteOrm.query(QueryBuilder.create(BookmarkItem.class).whereIn("mid", savedMovie.movieId));
            liteOrm.delete(list.get(0));


            boolean nowBuy = UserSession.isLoggedIn();
            if (nowBuy) {
                if (increase) {

                    ApiRequests.removeFavorite(savedMovie.movieId, "", new ResponseCallback() {
                        @Override
                        public void onSuccess(int code, String body) {

                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });

                }

            }

        }
    }

    public void deleteFavorites(List<SavedMovie> dataList) {
        // Deletes the given saved-movie objects as one batch, with no server call.
        LiteOrmHelper.getInstance().delete(dataList);
    }

    public void saveSearchRecord(SearchRecord searchrecord) {
        DataBase liteOrm = LiteOrmHelper.getInstance();
        System.out.println();
        // Toggle with no server call. A toast is shown for each insert, and the whole table is
        // rewritten in front-inserted order.
        if (!isInRecords(searchrecord.movieId)) {
            searchrecord.savedate = new Date();
            ArrayList<SearchRecord> list = liteOrm.query(SearchRecord.class);
            if (list.isEmpty()) {
                list = new ArrayList<>();
            }
            list.add(0, searchrecord);
            liteOrm.insert(list, ConflictAlgorithm.Replace);
            ToastUtil.show(StringDecoder.getInstance().getString(762));
        } else {
            liteOrm.delete(liteOrm.query(QueryBuilder.create(SearchRecord.class).whereIn("mid", searchrecord.movieId)).get(0));
        }
    }

    public void deletePlayHistory(List<PlayProgressRecord> dataList, boolean loginnedReport) {
        // The local delete always runs. The server is told only when loginnedReport is set and the
        // user is logged in.
        LiteOrmHelper.getInstance().delete(dataList);
        if (loginnedReport && UserSession.isLoggedIn()) {

            if (dataList != null) {
                List<String> mlist = new ArrayList<>();

                for (PlayProgressRecord playbackHistory : dataList) {
                    mlist.add(playbackHistory.getMovieId());
                }

                // The ids are sent as one string in the Arrays.toString format. Example: "11" and
                // "22" become "[11, 22]".
                ApiRequests.removePlayHistory(Arrays.toString(ListUtil.toArray(mlist)), "", new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, String body) {

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });

            }

        }
    }

    public void deleteHistoryPair(List<PlayProgressRecord> dataList, ArrayList<PlayHistory> dataListNew) {
        DataBase localDataBase = LiteOrmHelper.getInstance();
        // Both lists are deleted locally first, and then the ids from both are sent in one
        // request.
        localDataBase.delete(dataList);
        localDataBase.delete(dataListNew);



        if (UserSession.isLoggedIn() ) {
            List<String> mlist = new ArrayList<>();
            // The ids of dataListNew are added only when dataList is non-null. The request is sent
            // even when no ids were collected, as "[]".
            if (dataList != null) {

                for (PlayProgressRecord item : dataList) {
                    mlist.add(item.getMovieId());
                }
                for (PlayHistory item : dataListNew) {
                    mlist.add(item.getMovieId());
                }


            }

            ApiRequests.removePlayHistory(Arrays.toString(ListUtil.toArray(mlist)), "", new ResponseCallback() {
                @Override
                public void onSuccess(int code, String body) {

                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });


        }
    }


    public void deleteLiked(List<LikedItem> dataList) {
        // Deletes rows only. Unlike the removal branch of saveLiked, it leaves notification topics
        // unchanged.
        LiteOrmHelper.getInstance().delete(dataList);
    }

    public boolean deleteTextHistory(TextHistoryItem dataHistoryItem) {
        // Returns true when at least one row was deleted.
        int count = LiteOrmHelper.getInstance().delete(dataHistoryItem);
        return count > 0;
    }

    /*
     * 重置计数并通知主线程处理下一个等待中的下载任务
     */
    public void notifyChanged() {
        // The count is reset before the message is sent, so the task that message 0 picks passes
        // the gate in startNextTask. The message may be sent from background threads, as in
        // addDownloads, and is handled on the main looper.
        syncCount = 1;
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     * Completion hook for syncAll. It is called on the UI thread after the deletions, or directly
     * if scheduling the background work throws.
     */
    public interface SyncCallback {
        void onDone();
    }
}
