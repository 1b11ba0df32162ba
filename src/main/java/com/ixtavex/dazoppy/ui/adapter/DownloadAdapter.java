/*
 * Shows download tasks as a three-column grid of poster cards and turns taps on those cards into
 * download commands. Each bind shortens the title and picks a local or remote poster. It then
 * draws either a completed card (status 8) or a progress card with percentage, speed and a status
 * text chosen by type and status. Card taps either open the finished item or change the task's
 * status, refresh that row and send an intent to DownloadService. The delete button opens a
 * DeleteDialog whose callbacks remove the row and clean up stored records and files. The adapter
 * and its caller share one list, set through setData, and every handler looks up items in it by
 * position.
 */
package com.ixtavex.dazoppy.ui.adapter;

import com.ixtavex.dazoppy.util.ImageLoader;
import com.ixtavex.dazoppy.util.FileUtil;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.data.bean.DownloadItem;
import com.ixtavex.dazoppy.data.bean.DownloadItem;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.dservice.mservice.DownloadService;
import com.ixtavex.dazoppy.dservice.mservice.MovieDownloadInfo;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.ui.activity.EpisodeListActivity;
import com.ixtavex.dazoppy.ui.dialogs.DeleteDialog;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.StorageDirs;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.AppUtils;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as an Activity because it is used for the inflater, the delete dialog, starting
     * DownloadService and launching screens.
     */
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Shared by reference with whoever calls setData or getData, so removals made here are visible
     * to them too.
     */
    private List<DownloadItem> pdmList = new ArrayList<>();
    /**
     * Read once in the constructor; each new holder derives its card size from it.
     */
    private final int screenWidth;

    public DownloadAdapter(Activity context) {
        this.context = context;
        screenWidth = UiUtils.getScreenWidth(context);
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup viewGroup, int type) {
        // Created on the first holder and reused for all later ones.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = inflater.inflate(R.layout.e25betrayed_front, viewGroup, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder, int position) {
        DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;
        final DownloadItem task = pdmList.get(position);

        String name = task.fileName;
        // Cuts the file name at the first occurrence of a decoded marker so only the part before
        // it is shown; a name without the marker is shown whole.
        if (name.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            name = name.substring(0, name.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {})));
        } else if (name.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            name = name.substring(0, name.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {})));
        }

        downloadViewHolder.titleView.setText(name);
        File file = new File(task.getAddress());
        // A poster stored beside the downloaded file is preferred; the remote poster URL is used
        // only when that local file is missing, with the same placeholder in both cases.
        String path = ImageLoader.getLocalPosterPath(file);
        File file1 = new File(path);
        if (file1.exists()) {
            ImageLoader.loadImage(UiUtils.getAppContext(),
                    downloadViewHolder.posterView, path,
                    R.drawable.j17updates_atlanta);
        } else {
            ImageLoader.loadImage(UiUtils.getAppContext(),
                    downloadViewHolder.posterView, task.downPosterUrl,
                    R.drawable.j17updates_atlanta);
        }

        // Status 8 is the only value routed to the completed layout; every other status, including
        // unknown ones, gets the progress layout.
        if (task.getDownStatus() == 8) {
            setDownFileType_finish(task, (DownloadViewHolder) holder);
        } else {
            setDownFileType_progress(task, (DownloadViewHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        return pdmList.size();
    }

    /**
     * Stores the given list itself, not a copy, and does not notify; callers must call a notify
     * method afterwards for the grid to redraw.
     */
    public void setData(List<DownloadItem> listTask) {
        this.pdmList = listTask;
    }

    public List<DownloadItem> getData() {
        return this.pdmList;
    }

    /**
     * The position is captured when the dialog opens and used later in onDelete, so the list must
     * not be reordered while the dialog is showing.
     */
    private void setDeleteItem(final DownloadItem task, final int position) {
        boolean finishedDownload =
                task.getDownStatus() == 8;
        String titleStr = task.title;
        // A task without a title falls back to its file name for the dialog text.
        if (titleStr == null) {
            titleStr = task.fileName;
        }
        DeleteDialog deleteDialog =
                new DeleteDialog(context, task.getMovie_id(), titleStr, 0, 0, finishedDownload);

        deleteDialog.setDeleteListener(new DeleteDialog.DeleteListener() {
            @Override
            public void onDelete() {
                // The row is removed before cleanup starts; notifyDataSetChanged redraws every
                // card so the other holders pick up their shifted positions.
                pdmList.remove(position);
                notifyDataSetChanged();
                sendDeleteFileInfo(task);
                EventReporter.report(4, 1);
            }

            @Override
            public void onPriorityDownload() {
                sendPriority_D(task, position);
            }
        });
        deleteDialog.show();
    }

    /**
     * Called from the dialog's priority callback. A task whose URL is null or empty is first
     * handed to MediaLibrary's queue, but the intent still carries the info built before that
     * call, so its url stays empty.
     */
    public void sendPriority_D(DownloadItem task, int position) {
        MovieDownloadInfo fileMovieInfo = getFileMovieInfo(task);
        if (TextUtils.isEmpty(fileMovieInfo.url)) {
            MediaLibrary.getInstance().queueDownload(task);
        }

        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_PRIORITY_START);
        intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), fileMovieInfo);

        // From API 26 a service started while the app may be in the background must use
        // startForegroundService, and the service is then expected to call startForeground
        // promptly; older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Record and file cleanup runs on BackgroundExecutor, while the ACTION_DELETE intent for the
     * task itself is sent straight away on the calling thread without waiting for that cleanup.
     */
    private void sendDeleteFileInfo(final DownloadItem task) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The task's own database row is removed by id before any files are touched.
                LiteOrmHelper.getInstance().delete(
                        new WhereBuilder(DownloadItem.class, "", "" + task.id));

                // An exception in any of the file steps stops the rest of the cleanup without
                // being reported; the database row deleted above stays deleted.
                try {
                    // A videofrom 0 task is cleaned as one item: the folders holding its file and
                    // its suffixed companion, plus two title-based files in the app download
                    // directory.
                    if (task.videofrom == 0) {
                        String filePath = task.getAddress() + StringDecoder.decode(new byte[] {}, new byte[] {});
                        File file = new File(filePath);
                        if (file.exists()) {
                            // Deletes the whole parent folder, not just the file, so anything else
                            // stored in that folder is removed too.
                            FileUtil.deleteDir(file.getParent());
                        }

                        File addressFile = new File(task.getAddress());
                        if (addressFile.exists()) {
                            FileUtil.deleteDir(addressFile.getParent());
                        }

                        // These two paths are built from the title, not the file name, and each
                        // file is deleted only if it exists.
                        String extraFilePath = StorageDirs.getAppDownloadDir(context) + "/" + task.getTitle() + StringDecoder.decode(new byte[] {}, new byte[] {});
                        File extraFile = new File(extraFilePath);
                        if (extraFile.exists()) {
                            FileUtil.deleteFile(extraFile.getPath());
                        }

                        String secondExtraFilePath = StorageDirs.getAppDownloadDir(context) + "/" + task.getTitle() + StringDecoder.decode(new byte[] {}, new byte[] {});
                        File secondExtraFile = new File(secondExtraFilePath);
                        if (secondExtraFile.exists()) {
                            FileUtil.deleteFile(secondExtraFile.getPath());
                        }
                        System.out.println();
                    } else {
                        // Any other videofrom value is treated as a group. Every task found for
                        // this movie id is removed from the database in one call, then each one's
                        // folders are deleted and a separate ACTION_DELETE is sent with its
                        // TV-style info.
                        List<DownloadItem> listTemp =
                                VideoTaskManager.getInstance().findTasksByIds(task.getMovie_id());
                        LiteOrmHelper.getInstance().delete(listTemp);
                        for (int i = 0; i < listTemp.size(); i++) {
                            DownloadItem downInTask = listTemp.get(i);
                            String filePath = downInTask.getAddress() + StringDecoder.decode(new byte[] {}, new byte[] {});
                            File file = new File(filePath);
                            if (file.exists()) {
                                FileUtil.deleteDir(file.getParent());
                            }

                            File addressFile = new File(downInTask.getAddress());
                            if (addressFile.exists()) {
                                FileUtil.deleteDir(addressFile.getParent());
                            }

                            MovieDownloadInfo fileTvInfo = getFileMovieTVInfo(downInTask);
                            Activity context = DownloadAdapter.this.context;
                            Intent intent = new Intent(context, DownloadService.class);
                            intent.setAction(DownloadService.ACTION_DELETE);
                            intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), fileTvInfo);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                DownloadAdapter.this.context.startForegroundService(intent);
                            } else {
                                DownloadAdapter.this.context.startService(intent);
                            }
                        }
                        System.out.println();
                    }
                } catch (Exception e) {
                }
            }
        });
        // Built from the task as it is now, so the service receives its current status, URL and
        // path.
        MovieDownloadInfo fileDownInInfo = getFileMovieInfo(task);

        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_DELETE);
        intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), fileDownInInfo);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * A non-static inner class, so its listeners can read pdmList and call the adapter's methods
     * directly.
     */
    private class DownloadViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView posterView;
        TextView titleView;
        AppCompatImageView deleteButton;
        LinearLayout progressLayout;
        TextView speedText;
        TextView progressText;
        TextView statusText;
        LinearLayout bottomLayout;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.dLWh);
            posterView = itemView.findViewById(R.id.dOwx);
            titleView = itemView.findViewById(R.id.dGbu);
            deleteButton = itemView.findViewById(R.id.dDMr);
            progressLayout = itemView.findViewById(R.id.dHVv);
            progressText = itemView.findViewById(R.id.dahm);
            speedText = itemView.findViewById(R.id.dLRx);
            statusText = itemView.findViewById(R.id.dEum);
            bottomLayout = itemView.findViewById(R.id.dghX);
            // three columns, posters at a 182:268 ratio
            int itemWidth = (screenWidth - 64) / 3;
            // Multiplying before dividing keeps precision: on a 1080-pixel screen the width is
            // (1080 - 64) / 3 = 338 and the height is 338 * 268 / 182 = 497, both truncated by
            // integer division.
            int itemHeight =
                    itemWidth * 268 / 182;

            ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            itemLayout.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams bottomParams = bottomLayout.getLayoutParams();
            bottomParams.width = itemWidth;
            // Only the width of the caption area is pinned to the card; its height follows its
            // content.
            bottomParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomLayout.setLayoutParams(bottomParams);

            // Listeners are set once per holder and read the position at click time, so a recycled
            // holder acts on the item it currently shows.
            bindListeners();
        }

        private void bindListeners() {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition matches what is on screen even while adapter updates are
                    // still pending.
                    int position = getLayoutPosition();
                    DownloadItem task = pdmList.get(position);
                    setDeleteItem(task, position);
                    EventReporter.report(3, 1);
                }
            });

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    DownloadItem task = pdmList.get(position);
                    // Uses the same status-8 split as binding: completed items open, and the
                    // others get a download action.
                    if (task.getDownStatus() == 8) {
                        setEndClick(task);
                    } else {
                        setProgressClick(task, position);
                    }
                }
            });
        }
    }

    /**
     * Hides the progress area for any videofrom value.
     */
    private void setDownFileType_finish(final DownloadItem item, DownloadViewHolder holder) {
        if (item.videofrom == 1) {
            holder.progressLayout.setVisibility(View.GONE);
        } else {
            holder.progressLayout.setVisibility(View.GONE);
        }
    }

    private void setDownFileType_progress(DownloadItem downInTask, DownloadViewHolder holder) {
        // Speed and percentage start hidden and are shown below only for a status-2 task of type
        // 1, 2 or 3, although their text is always filled in.
        holder.progressLayout.setVisibility(View.VISIBLE);
        holder.speedText.setVisibility(View.GONE);
        holder.progressText.setVisibility(View.GONE);

        long completedLength = downInTask.getLoadingLength();
        long totalLength = downInTask.getTotalSize();

        /// 获取百分比
        double percent = Math.abs(
                ((completedLength * (1.0)) / totalLength) * 100.0);
        // The percent is computed before these checks. With a zero total the division yields NaN
        // or infinity without throwing, and that value is never shown because the second branch
        // uses getProgress for zero and negative totals. Example: 512 of 2048 bytes gives 25.0,
        // which UiUtils formats; any value at or above 100 with a positive total is shown as
        // exactly 100%.
        if (totalLength > 0 && percent >= 100) {
            holder.progressText.setText("100%");
        } else if (totalLength == 0 || totalLength < 0) {
            holder.progressText.setText(
                    downInTask.getProgress() + "%");
        } else {
            holder.progressText.setText(
                    UiUtils.formatString("", Double.valueOf(percent))
                            + "%");
        }

        long speed = downInTask.getSpeed();
        long len = speed;
        // Formats the value from getSpeed with the same helper used for file sizes.
        String speedStr = UiUtils.formatFileSize(len);

        holder.speedText.setText("" + speedStr);

        int findType = downInTask.type;
        // The status text is one of StringDecoder's indexed texts, chosen by type first and status
        // second. Combinations not listed, such as type 3 with status 0 or type 6 with any status,
        // leave statusText unchanged.
        if (findType == 1 || findType == 2 || findType == 3) {
            if (downInTask.getDownStatus() == 2) {
                holder.statusText.setText(StringDecoder.getInstance().getText(18));
                holder.speedText.setVisibility(View.VISIBLE);
                holder.progressText.setVisibility(View.VISIBLE);
            } else {
                findType = downInTask.type;
                if (findType == 2 || findType == 1) {
                    // For types 1 and 2, statuses 0, 111 and 1 share one text, and every other
                    // status shares another.
                    if (downInTask.getDownStatus() == 0 || downInTask.getDownStatus() == 111 || downInTask.getDownStatus() == 1) {
                        holder.statusText.setText(StringDecoder.getInstance().getText(481));
                    } else {
                        holder.statusText.setText(StringDecoder.getInstance().getText(293));
                    }
                } else {
                    if (downInTask.getDownStatus() == 1 || downInTask.getDownStatus() == 111) {
                        holder.statusText.setText(StringDecoder.getInstance().getText(481));
                    } else {
                        if (downInTask.getDownStatus() == 300) {
                            holder.statusText.setText(StringDecoder.getInstance().getText(293));
                        } else if (downInTask.getDownStatus() == 500) {
                            holder.statusText.setText(StringDecoder.getInstance().getText(748));
                        } else if (downInTask.getDownStatus() == 16 || downInTask.getDownStatus() == 700) {
                            // For statuses 16 and 700 the error detail chooses between two texts:
                            // one when it contains a decoded marker, the other when it is empty or
                            // lacks the marker.
                            if (!TextUtils.isEmpty(downInTask.error_Analytical_Info) && downInTask.error_Analytical_Info.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                                holder.statusText.setText(StringDecoder.getInstance().getText(752));
                            } else {
                                holder.statusText.setText(StringDecoder.getInstance().getText(557));
                            }
                        }
                    }
                }
            }
        } else if (findType == 4 || findType == 5) {
            // Types 4 and 5 show the same text as the type-3 error fallback, whatever their
            // status.
            holder.statusText.setText(StringDecoder.getInstance().getText(557));
        } else if (findType == 7) {
            holder.statusText.setText(StringDecoder.getInstance().getText(293));
        }
    }

    /**
     * A videofrom 0 task opens through ContentLauncher and records an event; any other value opens
     * EpisodeListActivity for the movie id and title.
     */
    private void setEndClick(DownloadItem task) {
        if (task.videofrom == 0) {
            ContentLauncher.onDownloadStarted(context, task.getMovie_id(), task.title, 1, 2, "", "", false);
            EventReporter.report(2, 1);
        } else {
            EpisodeListActivity.startMyActivity(context, task.getMovie_id(), task.title, 0);
        }
    }

    /**
     * Checks run in order and the first match wins. For types other than 3 and 5, statuses 16, 1
     * and 500 are checked before the type checks, so a type-6 task with status 16 takes the error
     * path.
     */
    private void setProgressClick(DownloadItem task, int position) {
        // A type-3 task outside statuses 16, 1 and 500 whose file already exists is marked type 6,
        // status 8 and saved with Replace, which turns it into a completed card. If the file is
        // missing, the task gets the normal download toggle.
        if ((task.type == 3 && task.getDownStatus() != 16
                && task.getDownStatus() != 1
                && task.getDownStatus() != 500)) {
            File file = new File(task.getAddress());
            if (file.exists()) {
                task.type = 6;
                task.setDownStatus(8);
                LiteOrmHelper.getInstance().update(task,
                        ConflictAlgorithm.Replace);
                notifyItemChanged(position, 0);
            } else {
                sendDownloadService(task, position);
            }
        } else if (task.type == 5) {
            // Type 5 becomes type 1 before the row refresh and the queueing, so the redrawn card
            // already uses the type-1 status texts.
            task.type = 1;
            notifyItemChanged(position, 0);
            MediaLibrary.getInstance().queueDownload(task);
        } else {
            if (task.getDownStatus() == 16) {
                sendDownloadErrorService(task, position);
            } else if (task.getDownStatus() == 1) {
                sendDownloadWattingService(task, position);
            } else if (task.getDownStatus() == 500) {
                sendDownloadErrorService(task, position);
            } else if (task.type == 6) {
                // Only the in-memory task becomes status 8 here; unlike the type-3 branch, nothing
                // is written to the database.
                task.setDownStatus(8);
                notifyItemChanged(position, 0);
            } else if (task.type == 1 || task.type == 7
                    || task.type == 2) {
                sendDownloadService(task, position);
                // After the toggle, MediaLibrary is notified of the change and VideoTaskManager is
                // asked to schedule its next task.
                MediaLibrary.getInstance().notifyChanged();
                VideoTaskManager.getInstance().scheduleNext();
            }
        }
    }

    /**
     * Resets the task to status 1, refreshes its row and enqueues it in DownloadManager3; no
     * service intent is sent on this path.
     */
    private void sendDownloadErrorService(final DownloadItem task, int position) {
        EventReporter.report(7, 1);
        getFileMovieInfo(task);
        task.downStatus = 1;
        notifyItemChanged(position, 0);
        com.ixtavex.dazoppy.dservice.mservice.DownloadManager3.getInstance().enqueue(task);
    }

    /**
     * Toggles a task between status 300 and 1. The info is built before the change, so the intent
     * carries the old status: a task at 1 becomes 300 and is sent with 1, and a task at 300
     * becomes 1 and is sent with 300. A null URL returns before any change, refresh or intent, but
     * an empty non-null URL does not.
     */
    private void sendDownloadService(
            final DownloadItem downInTask, int position) {
        MovieDownloadInfo fileDownInInfo = getFileMovieInfo(downInTask);
        if (fileDownInInfo.url == null) {
            return;
        }

        if (fileDownInInfo.status != 300) {
            EventReporter.report(5, 1);
            downInTask.setDownStatus(300);
        } else {
            downInTask.downStatus = 1;
            EventReporter.report(6, 1);
        }

        notifyItemChanged(position, 0);

        sendCommandToDownload(DownloadService.ACTION_UPDATE, fileDownInInfo);
    }

    /**
     * Always moves the task to status 300, and, like the toggle, sends the status it had before.
     */
    private void sendDownloadWattingService(final DownloadItem task, int position) {
        MovieDownloadInfo fileDownInInfo = getFileMovieInfo(task);
        task.downStatus = 300;
        sendCommandToDownload(DownloadService.ACTION_UPDATE, fileDownInInfo);
        notifyItemChanged(position, 0);
    }

    /**
     * Builds the service payload for a single item: the name joins the movie id and the file name
     * with decoded separators, videoFrom is 0, and rights come from spare3.
     */
    private MovieDownloadInfo getFileMovieInfo(DownloadItem item) {
        MovieDownloadInfo fileDownInInfo = new MovieDownloadInfo();
        fileDownInInfo.status = item.downStatus;
        fileDownInInfo.name = item.getMovie_id() + StringDecoder.decode(new byte[] {}, new byte[] {})
                + item.fileName + StringDecoder.decode(new byte[] {}, new byte[] {});
        fileDownInInfo.url = item.downUrl;
        fileDownInInfo.movieId = item.getMovie_id();
        fileDownInInfo.path = item.path;
        fileDownInInfo.videoFrom = 0;
        fileDownInInfo.rights = item.getSpare3();
        return fileDownInInfo;
    }

    /**
     * Builds the payload for grouped items instead: the plain file name, the TV id as movieId and
     * videoFrom 2.
     */
    private MovieDownloadInfo getFileMovieTVInfo(DownloadItem item) {
        MovieDownloadInfo fileDownInInfo = new MovieDownloadInfo();
        fileDownInInfo.status = item.downStatus;
        fileDownInInfo.name = item.fileName;
        fileDownInInfo.url = item.downUrl;
        fileDownInInfo.path = item.path;
        fileDownInInfo.movieId = item.getTvId();
        fileDownInInfo.videoFrom = 2;
        fileDownInInfo.rights = item.getSpare3();
        return fileDownInInfo;
    }

    /**
     * Puts the payload under a decoded extra key, sets the action and starts the service with the
     * same API-level split as the other senders.
     */
    private void sendCommandToDownload(String command,
                                       MovieDownloadInfo fileDownInInfo) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), fileDownInInfo);
        intent.setAction(command);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
