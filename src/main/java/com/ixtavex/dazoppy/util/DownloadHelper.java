/*
 * A lazily created singleton that records a movie or TV-episode download in the LiteOrm database
 * and starts DownloadService to do the transfer. Each download method first loads an existing row
 * by id, and that row must already exist because element 0 is taken from the query result. It then
 * fills in the row's title, type, URL and target path and creates a per-title folder under app
 * storage. Next it builds a MovieDownloadInfo request and starts the service, writes the row back
 * with replace-on-conflict, and posts REFRESH_MYLOCAL on RxBus. Any exception in these steps is
 * caught and shown as a toast instead of being propagated to the caller.
 */
package com.ixtavex.dazoppy.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixtavex.dazoppy.data.bean.DownloadTask;
import com.ixtavex.dazoppy.data.bean.EventKeys;
import com.ixtavex.dazoppy.data.bean.DownloadItem;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.dservice.DownloadInfo;
import com.ixtavex.dazoppy.dservice.mservice.DownloadService;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.dservice.mservice.MovieDownloadInfo;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

public class DownloadHelper {
    private Context context;
    /**
     * volatile makes the double-checked locking in getInstance safe: other threads either see null
     * or a fully constructed helper.
     */
    private volatile static DownloadHelper instance = null;
    DownloadManager downloadManager;


    private DownloadHelper(Context context) {
        // Only the Context from the first getInstance call is stored; later calls return this
        // instance and ignore their own context argument.
        this.context = context;
        downloadManager = ((DownloadManager) this.context
                .getSystemService(android.content.Context.DOWNLOAD_SERVICE));
    }

    private void ensureDirectory(String path) {
        File dir = new File(path);
        // The mkdirs result is ignored; the callers check dir.exists() afterwards and stop when
        // creation failed.
        if (!dir.exists()) dir.mkdirs();
    }

    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    public static boolean isPrefEnabled(Context context) {
        boolean self = PreferenceUtil.getBoolean2(context, PrefKeys.encodedString32, false);
        // Returns true if either of the two stored booleans is true. The second one is read
        // through ObjectPreferenceUtil and cast to Boolean, with false as the default.
        return self || (Boolean) ObjectPreferenceUtil.get(context, PrefKeys.encodedString10, Boolean.FALSE);
    }


    private static void startDownloadService(Context context, MovieDownloadInfo req) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), req);
        intent.setAction(DownloadService.ACTION_START);
        // From API 26, starting the service with startForegroundService requires DownloadService
        // to call startForeground soon after it starts, or the system stops the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    private static void handleTaskEvent(Context context, DownloadInfo download) {

    }

    private void updateMovieRecord(DownloadTask record) {
        // Replace overwrites the existing row that has the same key instead of failing on the
        // conflict.
        LiteOrmHelper.getInstance().update(record, ConflictAlgorithm.Replace);
    }

    private void updateListRecord(DownloadItem record) {
        LiteOrmHelper.getInstance().update(record, ConflictAlgorithm.Replace);
    }

    public void downloadMovie(Context context, String title, String movie_id, String videoType, String url) {
        try {
            String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            String cleanTitle = MediaLibrary.getInstance().cleanString(title);
            String folderTitle = MediaLibrary.getInstance().cleanString(title);
            String videoTitle =
                    cleanTitle + "." + videoType;
            String suffixTitle = cleanTitle +
                    "." + videoType;
            if (videoType != null) {
                // The default suffix is replaced by the upper-cased video type, which becomes part
                // of the folder name.
                suffix = videoType.toUpperCase();
            }
            // Looks up the pre-existing task by the "mid" column.
            List<DownloadTask> downloads = LiteOrmHelper.getInstance().query(
                    QueryBuilder.create(DownloadTask.class)
                            .whereIn("mid", movie_id));
            // An empty result throws here; the catch below turns that into a toast, so no folder
            // is made and no service is started.
            final DownloadTask downloadRecord = downloads.get(0);
            downloadRecord.setFileName(title);
            if (movie_id != null) {
                downloadRecord.setMovie_id(movie_id);
            }
            if (videoType != null) {
                downloadRecord.setVideoType(videoType);
            }
            downloadRecord.setDownUrl(("" + url));
            downloadRecord.type = 3;
            downloadRecord.videoFormat = 1;
            // For a cleaned title Movie and the type mp4, the folder segment is "/Movie_MP4/".
            String moviename = "/" + folderTitle + "_" + suffix + "/";
            // Without mounted external storage, no folder is made and no service is started, but
            // the row is still saved and the refresh event is still posted.
            if (!StorageDirs.isExternalStorageMounted()) {
            } else {
                String dirPath = StorageDirs.getAppDownloadDir(context) + moviename;
                File dir = new File(dirPath);
                String appropriatePath = dir.getAbsolutePath();
                ensureDirectory(appropriatePath);
                // Returning here skips both the database update and the refresh event.
                if (!dir.exists()) {
                    return;
                }
                MovieDownloadInfo downloadRequest = new MovieDownloadInfo();
                downloadRequest.url = url;
                downloadRequest.path = dir.getAbsolutePath();
                // The file name is the movie id, then a decoded separator, then the cleaned title
                // with the type extension.
                downloadRequest.name = downloadRecord.getMovie_id() + StringDecoder.decode(new byte[]{}, new byte[]{}) + suffixTitle;
                downloadRequest.posterUrl = downloadRecord.downPosterUrl;
                downloadRequest.movieId = downloadRecord.getMovie_id();
                downloadRequest.isAudio = false;
                downloadRequest.videoType = downloadRecord.getVideoType();
                downloadRequest.type = 3;
                downloadRequest.videoFrom = 0;
                downloadRequest.rights = downloadRecord.getSpare3();


                // Address and path are stored on the row so that local playback and listing can
                // find the file later.
                downloadRecord.setAddress(downloadRequest.path + "/" + downloadRequest.name);
                downloadRecord.path = downloadRequest.path;
                // A row whose videofrom is not 0 is not sent to the service; it is only re-marked
                // with type 6 and status 8.
                if (downloadRecord.videofrom != 0) {
                    downloadRecord.type = 6;
                    downloadRecord.setDownStatus(8);
                } else {
                    startDownloadService(context, downloadRequest);
                }
            }

            // Runs after the service has been started, so the row saved here already holds the
            // file address.
            updateMovieRecord(downloadRecord);
            RxBus.getInstance().post(EventKeys.REFRESH_MYLOCAL);

        } catch (Exception e) {
            // The toast shows the exception message, which may be null for some exceptions.
            ToastUtil.showToast(UiUtils.getAppContext(), e.getMessage());
        }
    }

    public void downloadTvEpisode(Context context, String title, String movie_id, String videoType, String url) {
        try {
            DataBase db = LiteOrmHelper.getInstance();
            List<DownloadTask> downloads = db.query(QueryBuilder.create(DownloadTask.class)
                    .whereIn("", movie_id));
            // Loads the episode row for this id; element 0 is required, and if the query is empty
            // the method falls through to the catch and toast.
            List<DownloadItem> tvDownloads = db.query(
                    QueryBuilder.create(DownloadItem.class)
                            .whereIn("", movie_id));
            final DownloadItem episodeRecord = tvDownloads.get(0);
            String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            Pattern p = Pattern.compile("");
            String cleanTitle = p.matcher(title).replaceAll("");
            // The cleaned list title is written back to the row, so the stored listTitle changes
            // as well as the folder name.
            episodeRecord.listTitle = p.matcher(episodeRecord.listTitle).replaceAll("");
            String folderTitle = p.matcher(title).replaceAll("");
            String folderName = cleanTitle + "." + videoType;
            if (videoType != null) {
                suffix = videoType.toUpperCase();
            }
            episodeRecord.setFileName(title);
            if (movie_id != null) {
                episodeRecord.setTvId(movie_id);
            }
            if (videoType != null) {
                episodeRecord.setVideoType(videoType);
            }
            episodeRecord.setDownUrl(("" + url));
            episodeRecord.type = 3;
            episodeRecord.videoFormat = 1;
            String moviename = "/" + folderTitle + "_" + suffix + "/";
            if (!StorageDirs.isExternalStorageMounted()) {
            } else {
                // Episodes go under a folder named after the list title, for example <thumb
                // dir>/<list title>/<title>_<TYPE>/.
                String dirPath = StorageDirs.getAppThumbDir(context) + "/" + episodeRecord.listTitle + moviename;
                File dir = new File(dirPath);
                String appropriatePath = dir.getAbsolutePath();
                ensureDirectory(appropriatePath);
                if (!dir.exists()) {
                    return;
                }
                MovieDownloadInfo downloadRequest = new MovieDownloadInfo();
                downloadRequest.url = url;
                downloadRequest.path = dir.getAbsolutePath();
                // The parts are joined with "&&", e.g. list L1, TV id T9, list title Season and
                // file Ep.mp4 give "L1&&T9&&Season&&Ep.mp4".
                downloadRequest.name = episodeRecord.getList_id() + "&&" + episodeRecord.getTvId() + "&&" + episodeRecord.listTitle + "&&" + folderName;
                downloadRequest.movieId = episodeRecord.getTvId();
                downloadRequest.isAudio = false;
                downloadRequest.videoType = episodeRecord.getVideoType();
                downloadRequest.type = 3;
                // videoFrom is 1 here, where the movie path sends 0.
                downloadRequest.videoFrom = 1;
                downloadRequest.posterUrl = episodeRecord.downPosterUrl;
                downloadRequest.rights = episodeRecord.getSpare3();

                episodeRecord.setAddress(downloadRequest.path + "/" + downloadRequest.name);
                episodeRecord.path = downloadRequest.path;
                // Unlike downloadMovie, episodes always start the service once the folder exists.
                startDownloadService(context, downloadRequest);
            }

            // Saved with replace-on-conflict after the service has been started, as in the movie
            // path.
            updateListRecord(episodeRecord);
            RxBus.getInstance().post(EventKeys.REFRESH_MYLOCAL);

        } catch (Exception e) {
            ToastUtil.showToast(UiUtils.getAppContext(), e.getMessage());
        }
    }


}
