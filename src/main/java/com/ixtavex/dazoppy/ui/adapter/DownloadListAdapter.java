/*
 * Binds a list of DownloadTask records to download rows in a RecyclerView, drawing each row either
 * as a finished download (size on disk, delete button, episode count) or as an unfinished one
 * (progress bar, speed or status text, and a count of unfinished entries). setDatas fills the
 * adapter's own list. Each bind resets the recycled row, then picks the finished or the progress
 * layout from the task's download status, where status 8 is treated as finished. Taps open
 * playback, the episode list or the downloading screen. Confirming the delete dialog removes the
 * row, deletes database rows and files on a background thread, and sends delete requests to
 * DownloadService.
 */
package com.ixtavex.dazoppy.ui.adapter;

import com.ixtavex.dazoppy.util.ImageLoader;
import com.ixtavex.dazoppy.util.ObjectPreferenceUtil;
import com.ixtavex.dazoppy.util.FileUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.DownloadTask;
import com.ixtavex.dazoppy.data.bean.DownloadItem;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.dservice.mservice.DownloadService;
import com.ixtavex.dazoppy.dservice.mservice.MovieDownloadInfo;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.ui.activity.EpisodeListActivity;
import com.ixtavex.dazoppy.ui.activity.DownloadingActivity;
import com.ixtavex.dazoppy.ui.dialogs.DeleteDialog;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.StorageDirs;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Backing list owned by the adapter. setDatas copies into it, so later changes to the caller's
     * list are not seen here. Click listeners and the delete callback index into it by position.
     */
    private List<DownloadTask> datas = new ArrayList<>();

    private LayoutInflater inflater;

    private Context context;

    /**
     * When true, every unfinished row hides the one-time hint, even if the same bind has just made
     * it visible.
     */
    private boolean isonresume = false;

    /**
     * Replaces the contents without notifying the RecyclerView, so the caller has to trigger a
     * refresh afterwards. A null list makes addAll throw after the old contents have already been
     * cleared.
     */
    public void setDatas(List<DownloadTask> list) {
        datas.clear();
        datas.addAll(list);
    }

    public DownloadListAdapter(Context context) {
        this.context = context;
    }

    public void setisOnResume(boolean isonresume) {
        this.isonresume = isonresume;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The constructor may be given a null context, in which case the parent's context is used.
        // The inflater is created once and reused for every row.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.p9click_operations, parent, false);
        return new DownloadViewHolder(view);
    }

    /**
     * Delegates to the default, so every position reports the same type and every row is a
     * DownloadViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DownloadViewHolder) {
            setHolder_DownloadMovie((DownloadViewHolder) viewHolder, position);
        }
    }

    /**
     * Fills one row from the task at this position and dispatches to the finished or progress
     * drawing depending on whether the status is 8.
     */
    private void setHolder_DownloadMovie(DownloadViewHolder holder_Movie, final int position) {
        final DownloadTask task = datas.get(position);
        // Titles that split into exactly four parts are cut down to the fourth part. The task
        // object itself is changed, so the shortened title is what later binds, the delete dialog
        // and the click handlers see.
        List<String> datasTemp = VideoTaskManager.getInstance().splitToList(task.title);
        if (datasTemp.size() == 4) {
            task.title = datasTemp.get(3);
        }
        // Every occurrence of the string returned by StringDecoder.decode is removed. The result
        // fills both the title and the name view, although the progress branch later overwrites
        // the title view.
        String title_temp = task.title.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        holder_Movie.titleText.setText(title_temp);
        holder_Movie.nameText.setText(title_temp);
        // 显示图片
        ImageLoader.loadImage(UiUtils.getAppContext(), holder_Movie.posterImage, task.downPosterUrl, R.drawable.j17updates_atlanta);
        // Rows are recycled, so every optional view is hidden first and only the branch below
        // turns back on what applies to this task.
        holder_Movie.actionIcon.setVisibility(View.GONE);
        holder_Movie.statusText.setVisibility(View.GONE);
        holder_Movie.speedText.setVisibility(View.GONE);
        holder_Movie.sizeText.setVisibility(View.GONE);
        holder_Movie.countText.setVisibility(View.GONE);
        holder_Movie.episodeCountText.setVisibility(View.GONE);
        holder_Movie.deleteLayout.setVisibility(View.GONE);
        holder_Movie.finishedIcon.setVisibility(View.GONE);
        holder_Movie.endArea.setVisibility(View.GONE);
        // The delete button only acts while the finished marker is visible, which
        // setDownFileType_finish shows only for finished tasks with videofrom 0. The position
        // captured here is the one from this bind.
        holder_Movie.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder_Movie.finishedIcon.getVisibility() == View.VISIBLE) { // 下载完成（标志）
                    setDeleteItem(task, position);
                }
            }
        });
        if (task.getDownStatus() == 8) { // 有影片ID代表已经下载完成了
            holder_Movie.hintLayout.setVisibility(View.GONE);
            setDownFileType_finish(task, holder_Movie);
        } else {// 还在下载
            // The hint appears on the first unfinished row bound while the stored flag is false,
            // and the flag is then set to true so later binds do not show it again. A hint already
            // visible on a recycled row is not hidden in this branch unless isonresume is set.
            boolean isshow = (boolean) ObjectPreferenceUtil.get(this.context, PrefKeys.DOWNLOAD_HINT_SHOWN, false);
            if (!isshow) {
                holder_Movie.hintLayout.setVisibility(View.VISIBLE);
                ObjectPreferenceUtil.put(this.context, PrefKeys.DOWNLOAD_HINT_SHOWN, true);
            }

            if (isonresume) {
                holder_Movie.hintLayout.setVisibility(View.GONE);
            }

            setDownFileType_progress(task, holder_Movie);
        }

    }


    /**
     * Draws an unfinished task: starts the background count of unfinished entries, shows the
     * progress bar, and picks speed or status text from task.type and the download status.
     */
    private void setDownFileType_progress(final DownloadTask task, final DownloadViewHolder holder_movie) {
        getDowlingNum(new DownloadCountCallback() {
            @Override
            public void onCount(final int size) { // 正在下载的数量
                // The count callback runs on the executor's thread, so the text update is posted
                // to the UI thread.
                BackgroundExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (holder_movie.countText != null) {
                            holder_movie.countText.setText(size + "");
                        }
                    }
                });

            }
        });
        holder_movie.countText.setVisibility(View.VISIBLE);

        holder_movie.iconView.setVisibility(View.GONE);
        holder_movie.progressLayout.setVisibility(View.VISIBLE);
        holder_movie.progressBar.setVisibility(View.VISIBLE);
        holder_movie.percentText.setVisibility(View.GONE);
        holder_movie.nameText.setVisibility(View.VISIBLE);
        // The title view gets a fixed string from StringDecoder, and the task title remains
        // visible in nameText.
        holder_movie.titleText.setText(StringDecoder.getInstance().getString(18));

        long lengths = task.getLoadingLength();
        long total = task.getTotalSize();

        holder_movie.statusText.setTextColor(UiUtils.getColor2(R.color.aAq));

        // Worked example: 250 of 1000 bytes gives 25.0. With a total of 0 the double division
        // yields NaN or Infinity instead of throwing, and the branches below then use
        // task.getProgress() instead.
        double progress = Math.abs((double) lengths / total * 100);
        // 下载进度
        if (total > 0 && progress >= 100) {
            holder_movie.percentText.setText("100%");
        } else if (total != 0 && total >= 0) {
            String str = UiUtils.formatString("", progress);
            holder_movie.percentText.setText(str + "%");
        } else {
            holder_movie.percentText.setText(task.getProgress() + "%");
        }
        // The bar always follows the stored progress, not the byte ratio computed above.
        holder_movie.progressBar.setProgress(task.getProgress());
        // Types 1, 2 and 3 show the transfer speed while the status is 2. Otherwise, types 1 and 2
        // show string 481 for statuses 0, 1 and 111 and string 293 for any other status. Type 3
        // handles 1/111, 300, 500 and 16/700 separately and shows nothing extra for other
        // statuses.
        if (task.type == 2 || task.type == 1 || task.type == 3) {
            if (task.getDownStatus() == 2) {
                holder_movie.speedText.setVisibility(View.VISIBLE);
                long speed = task.getSpeed();
                // Speed goes through the same size formatter that finished rows use for their size
                // on disk.
                String loadSpeed = UiUtils.formatFileSize(speed) + "";
                holder_movie.speedText.setText(loadSpeed);
                holder_movie.speedText.setTextColor(UiUtils.getColor2(R.color.aDz));
            } else {
                if (task.type == 2 || task.type == 1) {
                    if (task.getDownStatus() == 0 || task.getDownStatus() == 111 || task.getDownStatus() == 1) {
                        holder_movie.speedText.setVisibility(View.VISIBLE);
                        holder_movie.speedText.setText(StringDecoder.getInstance().getString(481));
                    } else {
                        holder_movie.statusText.setVisibility(View.VISIBLE);
                        holder_movie.statusText.setText(StringDecoder.getInstance().getString(293));
                    }
                } else if (task.getDownStatus() == 1 || task.getDownStatus() == 111) {
                    holder_movie.speedText.setVisibility(View.VISIBLE);
                    holder_movie.speedText.setText(StringDecoder.getInstance().getString(481));
                } else if (task.getDownStatus() == 300) {
                    holder_movie.statusText.setVisibility(View.VISIBLE);
                    holder_movie.statusText.setText(StringDecoder.getInstance().getString(293));
                } else if (task.getDownStatus() == 500) {
                    holder_movie.statusText.setVisibility(View.VISIBLE);
                    holder_movie.statusText.setText(StringDecoder.getInstance().getString(748));
                } else if (task.getDownStatus() == 16 || task.getDownStatus() == 700) {
                    // Statuses 16 and 700 switch the status colour to aBP. String 752 is shown
                    // only when error_Analytical_Info is non-empty and contains the decoded
                    // marker; otherwise string 557 is shown.
                    holder_movie.statusText.setTextColor(UiUtils.getColor2(R.color.aBP));

                    if (!TextUtils.isEmpty(task.error_Analytical_Info)) {
                        if (task.error_Analytical_Info.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            holder_movie.statusText.setVisibility(View.VISIBLE);
                            holder_movie.statusText.setText(StringDecoder.getInstance().getString(752));
                        } else {
                            holder_movie.statusText.setVisibility(View.VISIBLE);
                            holder_movie.statusText.setText(StringDecoder.getInstance().getString(557));
                        }
                    } else {
                        holder_movie.statusText.setVisibility(View.VISIBLE);
                        holder_movie.statusText.setText(StringDecoder.getInstance().getString(557));
                    }


                }
            }
        } else if (task.type == 4 || task.type == 5) {
            holder_movie.statusText.setVisibility(View.VISIBLE);
            holder_movie.statusText.setText(StringDecoder.getInstance().getString(557));
        } else if (task.type == 0) {
            holder_movie.speedText.setVisibility(View.VISIBLE);
            holder_movie.speedText.setText(StringDecoder.getInstance().getString(481));
        } else if (task.type == 7) {
            holder_movie.statusText.setVisibility(View.VISIBLE);
            holder_movie.statusText.setText(StringDecoder.getInstance().getString(293));
        }
    }

    /**
     * Draws a finished task: hides the progress views and shows the size on disk and the delete
     * button. For videofrom 0 the finished marker is shown, and the size is taken from the folder
     * holding the file when the address contains the decoded marker, otherwise from getFolderSize
     * of the address itself. For other sources the count of type 6 items and the play area are
     * shown instead.
     */
    private void setDownFileType_finish(DownloadTask task, DownloadViewHolder holder_ffinish) {
        holder_ffinish.progressLayout.setVisibility(View.GONE);
        holder_ffinish.nameText.setVisibility(View.GONE);
        holder_ffinish.progressBar.setVisibility(View.GONE);
        holder_ffinish.sizeText.setVisibility(View.VISIBLE);
        holder_ffinish.deleteLayout.setVisibility(View.VISIBLE);
        holder_ffinish.iconView.setVisibility(View.GONE);

        File file = new File(task.getAddress());
        long size = file.length();
        long sumSize = 0;
        if (task.videofrom == 0) {
            if (task.getAddress().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                File parent = file.getParentFile();
                sumSize = FileUtil.getFolderSize(parent);
            } else {
                sumSize = FileUtil.getFolderSize(file);
            }
            holder_ffinish.finishedIcon.setVisibility(View.VISIBLE);
        } else {
            sumSize = FileUtil.getFolderSize(file);
            holder_ffinish.episodeCountText.setVisibility(View.VISIBLE);
            holder_ffinish.episodeCountText.setText(getEndTTNum(task.getMovie_id()) + "");
            holder_ffinish.endArea.setVisibility(View.VISIBLE);
        }

        String formatSize = UiUtils.formatFileSize(sumSize);
        holder_ffinish.sizeText.setText(formatSize);

    }


    /**
     * Counts the DownloadItem records found for this movie id whose type is 6. For example, items
     * of types 6, 6 and 2 give 2. An empty result gives 0.
     */
    private int getEndTTNum(String mainid) {
        int endNum = 0;
        List<DownloadItem> down_t_temp = VideoTaskManager.getInstance().findTasksByIds(mainid);
        for (int i = 0; i < down_t_temp.size(); i++) {
            DownloadItem t_down_info = down_t_temp.get(i);
            if (t_down_info.type == 6) {
                endNum = endNum + 1;
            }
        }
        return endNum;
    }

    /**
     * Task and position are not used. The tap is tracked as page 3 and opens the downloading
     * screen with argument 0.
     */
    private void setProgressClick(DownloadTask task, int position) {
        EventReporter.trackPageOpen(3);
        DownloadingActivity.startMyActivity(context, 0);
    }

    /**
     * Source 0 is tracked as play source 4 and opened directly through ContentLauncher. Any other
     * source is tracked as 5 and opens the episode list for the movie id.
     */
    private void setEndClick(DownloadTask task) {
        if (task.videofrom == 0) {
            EventReporter.trackPlay(4, task.getMovie_id(), task.title);
            ContentLauncher.onDownloadStarted(context, task.getMovie_id(), task.title, 1, 2, "", "", false);
        } else {
            EventReporter.trackPlay(5, task.getMovie_id(), task.title);
            EpisodeListActivity.startMyActivity(context, task.getMovie_id(), task.title, 0);
        }
    }

    /**
     * Status 8 sets the dialog's protected flag. The dialog title falls back to fileName when the
     * task title is null.
     */
    private void setDeleteItem(DownloadTask task, int position) {
        boolean isProtected = false;
        if (task.getDownStatus() == 8) {
            isProtected = true;
        }
        String title = task.title == null ? task.fileName : task.title;
        DeleteDialog deleteFileDialog = new DeleteDialog(context, task.getMovie_id(), title, 0, 0, isProtected);
        deleteFileDialog.setDeleteListener(new DeleteDialog.DeleteListener() {
            @Override
            public void onDelete() {
                // Confirming removes the row at the bind-time position and redraws the whole list
                // before the deletion work is started.
                datas.remove(position);
                notifyDataSetChanged();
                sendDeleteFileInfo(task);
                EventReporter.trackDelete(4, 1);
            }

            @Override
            public void onCancel() {

            }
        });
        deleteFileDialog.show();
    }

    /**
     * Builds the delete request for the task itself. The name joins the movie id, a decoded
     * string, the file name and a second decoded string. videoFrom is set to 0 whatever the task's
     * own source is.
     */
    private MovieDownloadInfo getFileMovieInfo(DownloadTask task) {
        MovieDownloadInfo movie_info = new MovieDownloadInfo();
        movie_info.status = task.downStatus;
        movie_info.name = task.getMovie_id() + StringDecoder.decode(new byte[]{}, new byte[]{}) + task.fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
        movie_info.url = task.downUrl;
        movie_info.movieId = task.getMovie_id();
        movie_info.path = task.path;
        movie_info.videoFrom = 0;
        return movie_info;
    }

    /**
     * Builds a delete request for one DownloadItem, keyed by its tv id. videoFrom is left at
     * MovieDownloadInfo's default.
     */
    private MovieDownloadInfo getFileMovieTVInfo(DownloadItem task) {
        MovieDownloadInfo movie_info = new MovieDownloadInfo();
        movie_info.status = task.downStatus;
        movie_info.name = task.fileName;
        movie_info.url = task.downUrl;
        movie_info.movieId = task.getTvId();
        movie_info.path = task.path;
        return movie_info;
    }

    /**
     * Database rows and files are removed on the background executor. The delete intent for the
     * task itself is sent at once from the calling thread, so the service may receive it before
     * the files are gone.
     */
    private void sendDeleteFileInfo(final DownloadTask task) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Removes the task's own row, matched by its id, before any file work, so the row
                // is deleted even if a later file step throws.
                LiteOrmHelper.getInstance().delete(new WhereBuilder(DownloadTask.class, "", task.id + ""));
                try {
                    // For source 0, the parent folder of the address plus the decoded suffix and
                    // the parent folder of the address itself are each deleted if present. Then
                    // two files named after the title are removed from the app download directory.
                    if (task.videofrom == 0) {
                        String mShareArchivePath = task.getAddress() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        File shareArchiveFile = new File(mShareArchivePath);
                        if (shareArchiveFile.exists()) {
                            String directory = shareArchiveFile.getParent();
                            FileUtil.deleteDir(directory);
                        }

                        String mShareArchivePath2 = task.getAddress();
                        File shareArchiveFile2 = new File(mShareArchivePath2);
                        if (shareArchiveFile2.exists()) {
                            String directory = shareArchiveFile2.getParent();
                            FileUtil.deleteDir(directory);

                        }

                        String PicPath = StorageDirs.getAppDownloadDir(context) + "/" + task.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        File picPath = new File(PicPath);
                        if (picPath.exists()) {
                            FileUtil.deleteFile(picPath.getPath());
                        }
                        String logoPath = StorageDirs.getAppDownloadDir(context) + "/" + task.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        File logopath = new File(logoPath);
                        if (logopath.exists()) {
                            FileUtil.deleteFile(logopath.getPath());
                        }
                        System.out.println();
                    } else {
                        // For other sources, every DownloadItem of the movie has its row deleted
                        // in one call. Each item then has its folders removed and its own delete
                        // intent sent to DownloadService.
                        List<DownloadItem> t_down_files = VideoTaskManager.getInstance().findTasksByIds(task.getMovie_id());
                        LiteOrmHelper.getInstance().delete(t_down_files);
                        for (int i = 0; i < t_down_files.size(); i++) {
                            DownloadItem t_down_info = t_down_files.get(i);
                            String mShareArchivePath = t_down_info.getAddress() + StringDecoder.decode(new byte[]{}, new byte[]{});
                            File shareArchiveFile = new File(mShareArchivePath);
                            if (shareArchiveFile.exists()) {
                                String directory = shareArchiveFile.getParent();
                                FileUtil.deleteDir(directory);
                            }
                            String mShareArchivePath2 = t_down_info.getAddress();
                            File shareArchiveFile2 = new File(mShareArchivePath2);
                            if (shareArchiveFile2.exists()) {
                                String directory = shareArchiveFile2.getParent();
                                FileUtil.deleteDir(directory);
                            }


                            MovieDownloadInfo movie_info = getFileMovieTVInfo(t_down_info);
                            Intent intent = new Intent(context, DownloadService.class);
                            intent.setAction(DownloadService.ACTION_DELETE);
                            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), movie_info);
                            // From Android O a service started this way must go through
                            // startForegroundService, and the service then has to promote itself
                            // to the foreground.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(intent);
                            } else {
                                context.startService(intent);
                            }
                        }


                        System.out.println();

                    }


                } catch (Exception e) {
                }
            }
        });

        MovieDownloadInfo movie_info = getFileMovieInfo(task);
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_DELETE);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), movie_info);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    /**
     * 这里获取列表正在下载数量。用来计算正在下载数量
     */
    private void getDowlingNum(final DownloadCountCallback callback) {
        // Counts rows in both the DownloadItem and DownloadTask tables whose type is not 6, so a
        // movie's task row and each of its item rows are counted separately. Example: items of
        // types 6, 2 and 2 plus a task of type 1 give 3. The callback is invoked on the executor
        // thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<DownloadItem> t_down_files = LiteOrmHelper.getInstance().query(DownloadItem.class);
                List<DownloadTask> t_down_tasks = LiteOrmHelper.getInstance().query(DownloadTask.class);
                int size = 0;
                for (int i = 0; i < t_down_files.size(); i++) {
                    DownloadItem t_down_file = t_down_files.get(i);
                    if (t_down_file.type != 6) {
                        size = size + 1;
                    }
                }
                for (int i = 0; i < t_down_tasks.size(); i++) {
                    DownloadTask t_down_task = t_down_tasks.get(i);
                    if (t_down_task.type != 6) {
                        size = size + 1;
                    }
                }
                if (callback != null) callback.onCount(size);
            }
        });
    }

    /**
     * Receives the count from getDowlingNum on a background thread. Implementations must switch to
     * the UI thread before touching views.
     */
    interface DownloadCountCallback {
        void onCount(int size);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Holds the row's views, looked up once when the holder is created. The same holder is rebound
     * to different tasks as rows scroll.
     */
    private class DownloadViewHolder extends RecyclerView.ViewHolder {
        private ImageView posterImage;
        private IconImageView iconView;
        private TextView titleText;

        private ImageView actionIcon;
        private TextView statusText;
        private TextView speedText;

        private TextView percentText;
        private ProgressBar progressBar;
        private TextView sizeText;
        private RelativeLayout deleteLayout;
        private LinearLayout progressLayout;
        private TextView nameText;
        private TextView countText;
        private TextView episodeCountText;

        View finishedIcon;
        DownloadAdapter extraView;
        View endArea;

        private final View itemView;

        private LinearLayout hintLayout;
        private TextView hintText;

        public DownloadViewHolder(View view) {
            super(view);
            posterImage = view.findViewById(R.id.dKyT);
            iconView = (IconImageView) view.findViewById(R.id.dFTg);
            titleText = view.findViewById(R.id.djXh);
            actionIcon = view.findViewById(R.id.djKa);
            statusText = view.findViewById(R.id.dbKp);
            speedText = view.findViewById(R.id.dLRx);
            percentText = view.findViewById(R.id.dahm);
            progressBar = view.findViewById(R.id.dFmU);
            sizeText = view.findViewById(R.id.dELt);
            deleteLayout = view.findViewById(R.id.dMoP);
            progressLayout = view.findViewById(R.id.dokb);
            nameText = view.findViewById(R.id.dhkD);
            countText = view.findViewById(R.id.dmMa);
            episodeCountText = view.findViewById(R.id.djGD);
            finishedIcon = view.findViewById(R.id.djVO);
            endArea = view.findViewById(R.id.dOXN);


            itemView = view;
            hintLayout = view.findViewById(R.id.dfTD);
            hintText = view.findViewById(R.id.deoo);


            // The icon and hint text do not depend on the task, so they are set once here instead
            // of on every bind.
            iconView.setMyImageDrawable(194);
            hintText.setText(StringDecoder.getInstance().getString(771));
            setClickListeners();


        }

        /**
         * Listeners are attached once and look up the task by getLayoutPosition at tap time. That
         * way they follow whichever task the holder is currently bound to.
         */
        private void setClickListeners() {
            endArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getLayoutPosition();
                    DownloadTask task = datas.get(position);
                    // The play area only reacts for finished tasks.
                    if (task.getDownStatus() == 8) {
                        setEndClick(task);
                    }

                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getLayoutPosition();
                    DownloadTask task = datas.get(position);
                    // Tapping a finished row opens playback or the episode list; tapping any other
                    // row opens the downloading screen.
                    if (task.getDownStatus() == 8) {
                        setEndClick(task);
                    } else {
                        setProgressClick(task, position);
                    }
                }
            });

        }
    }


}
