/*
 * Lists DownloadItem records as rows with a poster and title, using a finished layout for status 8
 * and a progress layout for every other status. setDatas shares the list reference with the
 * caller. The isEdit flag set by setEditType decides, at bind and click time, whether rows show
 * selection icons and whether taps toggle selection. Taps on unfinished rows go, by type and
 * status, to DownloadService intents built by getFileMovieInfo, to VideoTaskManager or to
 * DownloadManager3. Deletes go through DeleteDialog and then remove the database row and the files
 * on BackgroundExecutor. setDatas must run before the RecyclerView first asks for the item count.
 */
package com.ixtavex.dazoppy.ui.adapter;

import com.ixtavex.dazoppy.util.ImageLoader;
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.data.bean.DownloadItem;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.dservice.mservice.DownloadService;
import com.ixtavex.dazoppy.dservice.mservice.MovieDownloadInfo;
import com.ixtavex.dazoppy.dservice.mservice.VideoTaskManager;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.dservice.mservice.DownloadManager3;
import com.ixtavex.dazoppy.ui.dialogs.DeleteDialog;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.StorageDirs;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.FileUtil;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.File;
import java.util.List;

public class DownloadMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Null until setDatas runs. The list is shared by reference with the caller, so a change made
     * on either side shows up here.
     */
    private List<DownloadItem> datas;
    /**
     * May be null at construction; onCreateViewHolder then falls back to the parent's context.
     */
    private Context context;
    /**
     * Read on every bind and every click; setEditType changes it without redrawing.
     */
    private boolean isEdit = false;
    /**
     * Told after each selection toggle in edit mode; may be null.
     */
    private OnSelectionChangedListener lister;

    public DownloadMovieAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one row type, so every holder comes from the same layout.
        return super.getItemViewType(position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            this.context = parent.getContext();
        }
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.u11brittle_custom, parent, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DownloadViewHolder) {
            setHolder_DownloadMovie((DownloadViewHolder) holder, position);
        }
    }

    private void setHolder_DownloadMovie(DownloadViewHolder holder, int position) {
        DownloadItem downloadItem = datas.get(position);
        // When splitToList yields exactly four parts, the fourth replaces the title on the item
        // itself, so later binds split the shorter title. Any other count leaves the title as it
        // is.
        List<String> list = VideoTaskManager.getInstance().splitToList(downloadItem.title);
        if (list.size() == 4) {
            downloadItem.title = list.get(3);
        }
        // Removes every occurrence of a decoded string from the displayed title only; the stored
        // title keeps it.
        String title = downloadItem.title.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        holder.titleView.setText(title);
        ImageLoader.loadImage(UiUtils.getAppContext(), holder.posterView, downloadItem.downPosterUrl, R.drawable.j17updates_atlanta);

        //初始化
        holder.checkView.setVisibility(View.GONE);
        // Holders are recycled, and each layout path below turns on only the views it needs, so
        // these views are hidden first.
        holder.sizeView.setVisibility(View.GONE);
        holder.speedView.setVisibility(View.GONE);
        holder.statusView.setVisibility(View.GONE);

        //完成,进度的界面不同
        if (downloadItem.getDownStatus() == 8) {
            // Status 8 takes the finished layout. Every other status, unknown values included,
            // takes the progress layout.
            setDownFileType_finish(downloadItem, holder);
        } else {
            setDownFileType_progress(downloadItem, holder);
        }
    }


    /**
     * 正在下载
     */
    private void setDownFileType_progress(DownloadItem downloadItem, DownloadViewHolder holder) {
        //界面展现
        holder.infoLayout.setVisibility(View.VISIBLE);
        // percentView is hidden here and shown again only for types 1 to 3 in status 2, so the
        // percentage set below is often computed but not seen.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.percentView.setVisibility(View.GONE);
        holder.speedView.setTextColor(UiUtils.getColor2(R.color.aAq));
        long mCurrentSize = downloadItem.getLoadingLength();
        long mTotalSize = downloadItem.getTotalSize();
        holder.sizeView.setTextColor(UiUtils.getColor2(R.color.aAq));
        // Example: 512 of 1024 gives 50.0, which is passed to formatString. A total of 0 gives NaN
        // or Infinity rather than an exception, and the else branch then falls back to the item's
        // getProgress. abs turns a negative ratio positive.
        double xiaoshu = mCurrentSize / (mTotalSize * 1.0) * 100;
        xiaoshu = Math.abs(xiaoshu);
        // Ratios of 100 or more, for example 1100 of 1000, are shown as "100%".
        if (mTotalSize > 0 && xiaoshu >= 100) {
            holder.percentView.setText("100%");
        } else {
            if (mTotalSize == 0 || mTotalSize < 0) {
                holder.percentView.setText(downloadItem.getProgress() + "%");
            } else {
                holder.percentView.setText(UiUtils.formatString("", xiaoshu) + "%");
            }
        }
        //进度
        holder.progressBar.setProgress(downloadItem.getProgress());
        // The bar uses getProgress, not the ratio above. Types not listed here, such as 6, leave
        // the size and speed views hidden after the reset.
        switch (downloadItem.type) {
            case 0:
                holder.speedView.setVisibility(View.VISIBLE);
                // This is the same 481 text that types 1 and 2 show for statuses 0, 111 and 1.
                holder.speedView.setText(StringDecoder.getInstance().getString(481));
                break;
            case 4:
            case 5:
                // Types 4 and 5 show text 557 in sizeView whatever their status.
                holder.sizeView.setVisibility(View.VISIBLE);
                holder.sizeView.setText(StringDecoder.getInstance().getString(557));
                break;
            case 1:
            case 2:
            case 3:
                if (downloadItem.getDownStatus() == 2) {//下载中
                    // Only status 2 shows the live speed and the percentage. The speed is getSpeed
                    // formatted by formatFileSize and drawn in colour afx.
                    holder.speedView.setVisibility(View.VISIBLE);
                    holder.percentView.setVisibility(View.VISIBLE);
                    long downloadSpeed = downloadItem.getSpeed();
                    String speed = UiUtils.formatFileSize(downloadSpeed) + "";
                    holder.speedView.setText(speed);
                    holder.speedView.setTextColor(UiUtils.getColor2(R.color.afx));
                } else if (downloadItem.type == 2 || downloadItem.type == 1) {
                    // Types 1 and 2 stop here: statuses 0, 111 and 1 show text 481 in speedView,
                    // and any other status shows text 293 in sizeView. Only type 3 reaches the
                    // checks below.
                    if (downloadItem.getDownStatus() == 0 || downloadItem.getDownStatus() == 111 || downloadItem.getDownStatus() == 1) {
                        holder.speedView.setVisibility(View.VISIBLE);
                        holder.speedView.setText(StringDecoder.getInstance().getString(481));
                    } else {
                        holder.sizeView.setVisibility(View.VISIBLE);
                        holder.sizeView.setText(StringDecoder.getInstance().getString(293));
                    }
                } else if (downloadItem.getDownStatus() == 1 || downloadItem.getDownStatus() == 111) {
                    // For type 3, statuses 1 and 111 give 481, 300 gives 293 and 500 gives 748.
                    // Statuses not checked here show no extra text.
                    holder.speedView.setVisibility(View.VISIBLE);
                    holder.speedView.setText(StringDecoder.getInstance().getString(481));
                } else if (downloadItem.getDownStatus() == 300) {
                    holder.sizeView.setVisibility(View.VISIBLE);
                    holder.sizeView.setText(StringDecoder.getInstance().getString(293));
                } else if (downloadItem.getDownStatus() == 500) {
                    holder.sizeView.setVisibility(View.VISIBLE);
                    holder.sizeView.setText(StringDecoder.getInstance().getString(748));
                } else if (downloadItem.getDownStatus() == 16 || downloadItem.getDownStatus() == 700) {
                    // Statuses 16 and 700 switch sizeView to colour aBP. The text is 752 when the
                    // error info contains a decoded string, and 557 when it does not or is empty.
                    holder.sizeView.setTextColor(UiUtils.getColor2(R.color.aBP));
                    if (!TextUtils.isEmpty(downloadItem.error_Analytical_Info)) {
                        if (downloadItem.error_Analytical_Info.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            holder.sizeView.setVisibility(View.VISIBLE);
                            holder.sizeView.setText(StringDecoder.getInstance().getString(752));
                        } else {
                            holder.sizeView.setVisibility(View.VISIBLE);
                            holder.sizeView.setText(StringDecoder.getInstance().getString(557));
                        }
                    } else {
                        holder.sizeView.setVisibility(View.VISIBLE);
                        holder.sizeView.setText(StringDecoder.getInstance().getString(557));
                    }
                }
                break;
            case 7:
                // Type 7 always shows text 293.
                holder.sizeView.setVisibility(View.VISIBLE);
                holder.sizeView.setText(StringDecoder.getInstance().getString(293));
                break;
        }
    }

    /**
     * 下载完界面
     */
    private void setDownFileType_finish(DownloadItem downloadItem, DownloadViewHolder holder) {
        //界面展现
        holder.infoLayout.setVisibility(View.GONE);
        // The finished layout hides the progress views and shows a size in statusView instead.
        holder.progressBar.setVisibility(View.GONE);
        holder.statusView.setVisibility(View.VISIBLE);

        //获取文件夹大小
        long size = FileUtil.getFolderSize(new File(downloadItem.getAddress()).getParentFile());
        // The size is that of the whole folder holding getAddress, not of the file alone, and it
        // is read from disk on every bind.
        String show = UiUtils.formatFileSize(size);
        holder.statusView.setText(show);

        // In edit mode the icon follows isSelect (272 or 352); otherwise it is a fixed drawable.
        // Switching modes therefore needs a rebind before the icons change.
        if (isEdit) {
            if (downloadItem.isSelect) {
                holder.selectIcon.setMyImageDrawable(272);
            } else {
                holder.selectIcon.setMyImageDrawable(352);
            }
        } else {
            holder.selectIcon.setImageDrawable(AppCompatResources.getDrawable(UiUtils.getAppContext(), R.drawable.o4creative_until));
        }
    }

    private void setEndClick(DownloadItem downloadItem) {
        // Counts the tap with reportDownloadClick(1), then opens playback using parts of the list
        // id and tv id split by VideoTaskManager's segment helpers.
        EventReporter.reportDownloadClick(1);
        ContentLauncher.openPlayback(context, downloadItem.listTitle, downloadItem.title, downloadItem.downPosterUrl
                , downloadItem.getStringSpare1(), VideoTaskManager.getInstance().firstSegment(downloadItem.getList_id())
                , VideoTaskManager.getInstance().leadingSegment(downloadItem.getTvId())
                , VideoTaskManager.getInstance().trailingSegment(downloadItem.getList_id()), 0, null, "");
    }

    private void setDeleteItem(final DownloadItem downloadItem, final int position) {
        // Only status 8 items pass true as the last argument of DeleteDialog.
        boolean isDirectRight = false;
        if (downloadItem.getDownStatus() == 8) {
            isDirectRight = true;
        } else {
            isDirectRight = false;
        }
        DeleteDialog dialog = new DeleteDialog(context, downloadItem.getTvId(), downloadItem.title, 0, 0, isDirectRight);
        dialog.setDeleteListener(new DeleteDialog.DeleteListener() {
            @Override
            public void onDelete() {
                // Removes by the position captured when the dialog opened and redraws everything
                // before the file deletion starts.
                datas.remove(position);
                notifyDataSetChanged();
                EventReporter.reportDownloadClick(2);
                sendDeleteFileInfo(downloadItem);
            }

            @Override
            public void onPriorityDownload() {
                // The dialog's other action queues this item for priority download.
                sendPriority_D(downloadItem, position);
            }
        });
        dialog.show();
    }

    /**
     * 未完成条目的点击处理
     */
    private void setProgressClick(DownloadItem downloadItem, int position) {
        // The order of checks matters. A type 3 item in status 16, 1 or 500 skips this branch and
        // is handled by the status checks below. Otherwise, a type 3 item whose file already
        // exists becomes type 6 with status 8 and is saved with Replace, so it turns into a
        // finished row without downloading.
        if (downloadItem.type == 3 && downloadItem.getDownStatus() != 16
                && downloadItem.getDownStatus() != 1 && downloadItem.getDownStatus() != 500) {
            if (new File(downloadItem.getAddress()).exists()) {
                downloadItem.type = 6;
                downloadItem.setDownStatus(8);
                LiteOrmHelper.getInstance().update(downloadItem, ConflictAlgorithm.Replace);
                notifyItemChanged(position, 0);
            } else {
                // With no file on disk yet, the item's status is toggled instead.
                sendDownloadService(downloadItem, position);
            }
        } else if (downloadItem.type == 5) {
            // Type 5 becomes type 1 before it is handed to VideoTaskManager.enqueue.
            downloadItem.type = 1;
            notifyItemChanged(position, 0);
            VideoTaskManager.getInstance().enqueue(context, downloadItem);
        } else if (downloadItem.getDownStatus() == 16) {
            // Statuses 16 and 500 both retry through sendDownloadErrorService, while status 1
            // takes the waiting path.
            sendDownloadErrorService(downloadItem, position);
        } else if (downloadItem.getDownStatus() == 1) {
            sendDownloadWattingService(downloadItem, position);
        } else if (downloadItem.getDownStatus() == 500) {
            sendDownloadErrorService(downloadItem, position);
        } else if (downloadItem.type == 6) {
            // Type 6 changes its status only in memory here; unlike the type 3 branch above,
            // nothing is written to the database.
            downloadItem.setDownStatus(8);
            notifyItemChanged(position, 0);
        } else if (downloadItem.type == 1
                || downloadItem.type == 7
                || downloadItem.type == 2) {
            // Types 1, 7 and 2 toggle their status and then ask MediaLibrary and VideoTaskManager
            // to refresh. Any combination not matched above does nothing.
            sendDownloadService(downloadItem, position);
            MediaLibrary.getInstance().refreshStatus();
            VideoTaskManager.getInstance().refreshState();
        }
    }

    /**
     * 优先下载队列
     */
    public void sendPriority_D(DownloadItem downloadItem, int position) {
        // An empty url sends the item back through VideoTaskManager.enqueue. The priority intent
        // below is sent in either case, carrying the info built before that call.
        MovieDownloadInfo movieInfo = getFileMovieInfo(downloadItem);
        if (TextUtils.isEmpty(movieInfo.url)) {
            //重新解析
            VideoTaskManager.getInstance().enqueue(this.context, downloadItem);
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_PRIORITY_START);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), movieInfo);
        // From Android O on, a service started from the background needs startForegroundService,
        // and the service must then call startForeground. Older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 信息处理
     */
    private MovieDownloadInfo getFileMovieInfo(DownloadItem downloadItem) {
        // Builds a fresh MovieDownloadInfo. The status is copied as a value, so later changes to
        // the item do not reach it.
        MovieDownloadInfo movie = new MovieDownloadInfo();
        movie.status = downloadItem.downStatus;
        // Example: list id L1, tv id T9, list title Show and file name ep1 give
        // "L1&&T9&&Show&&ep1", followed by a decoded suffix.
        movie.name = downloadItem.getList_id() + "&&" + downloadItem.getTvId() + "&&" + downloadItem.listTitle + "&&" + downloadItem.fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
        movie.url = downloadItem.downUrl;
        movie.movieId = downloadItem.getTvId();
        movie.path = downloadItem.path;
        // videoFrom is always 2, and rights come from getSpare3.
        movie.videoFrom = 2;
        movie.rights = downloadItem.getSpare3();
        return movie;
    }

    /**
     * Shared sender for ACTION_UPDATE, with the same version split as sendPriority_D.
     */
    private void sendCommandToDownload(String command, MovieDownloadInfo movie) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), movie);
        intent.setAction(command);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 切换下载状态
     */
    private void sendDownloadService(DownloadItem downloadItem, int position) {
        MovieDownloadInfo movieInfo = getFileMovieInfo(downloadItem);
        // The toggle works on the snapshot status: 300 becomes 1 and reports (6, 1), while any
        // other value, for example 2, becomes 300 and reports (5, 1). The intent still carries the
        // status from before the toggle.
        if (movieInfo.status != 300) {
            EventReporter.reportDownloadState(5, 1);
            downloadItem.downStatus = 300;
        } else {
            downloadItem.downStatus = 1;
            EventReporter.reportDownloadState(6, 1);
        }
        // The row redraws before the intent is sent, so the new status shows at once.
        notifyItemChanged(position, 0);
        sendCommandToDownload(DownloadService.ACTION_UPDATE, movieInfo);
    }

    //等待类
    private void sendDownloadWattingService(DownloadItem downloadItem, int position) {
        MovieDownloadInfo movieInfo = getFileMovieInfo(downloadItem);
        // The waiting item moves to 300, while the service gets the old status from the snapshot.
        downloadItem.downStatus = 300;
        sendCommandToDownload(DownloadService.ACTION_UPDATE, movieInfo);
        notifyItemChanged(position, 0);
    }

    //错误类
    private void sendDownloadErrorService(DownloadItem downloadItem, int position) {
        getFileMovieInfo(downloadItem);
        // Error items restart through DownloadManager3.enqueue rather than a service intent. The
        // status is set to 1 first so the row redraws with it.
        downloadItem.downStatus = 1;
        notifyItemChanged(position, 0);
        DownloadManager3.getInstance().enqueue(downloadItem);
    }

    public void sendDeleteFileInfo(final DownloadItem downloadItem) {
        // Database and file removal run off the main thread. The service delete intent below is
        // sent at once, without waiting for them.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LiteOrmHelper.getInstance().delete(new WhereBuilder(DownloadItem.class, "", new String[]{"" + downloadItem.id}));
                try {
                    // Checks the address with a decoded suffix and the address itself, and deletes
                    // the whole parent folder of each one that exists.
                    String data = downloadItem.getAddress() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    File data1 = new File(data);
                    if (data1.exists()) {
                        FileUtil.deleteDir(data1.getParent());
                    }
                    String localPath = downloadItem.getAddress();
                    File localFile = new File(localPath);
                    if (localFile.exists()) {
                        FileUtil.deleteDir(localFile.getParent());
                    }
                    // Two more files under the app download dir, each built from the list title,
                    // the title and a decoded suffix, are deleted if present.
                    String down_cfg = StorageDirs.getAppDownloadDir(context) + "/" + downloadItem.listTitle + "/" + downloadItem.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    File down_cfg_file = new File(down_cfg);
                    if (down_cfg_file.exists()) {
                        FileUtil.deleteFile(down_cfg_file.getPath());
                    }
                    String down_request_cfg = StorageDirs.getAppDownloadDir(context) + "/" + downloadItem.listTitle + "/" + downloadItem.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    File down_cfg_request_file = new File(down_request_cfg);
                    if (down_cfg_request_file.exists()) {
                        FileUtil.deleteFile(down_cfg_request_file.getPath());
                    }
                    // Any exception above skips this step, so the row stays in the list.
                    BackgroundExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Back on the UI thread, the item is removed by identity. If onDelete
                            // already removed it, remove finds nothing and the list is unchanged.
                            datas.remove(downloadItem);
                            notifyDataSetChanged();
                        }
                    });
                } catch (Exception er) {
                }
            }
        });
        // Built on the calling thread, so the delete intent goes out before the background work
        // finishes.
        MovieDownloadInfo movie = getFileMovieInfo(downloadItem);
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_DELETE);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), movie);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public void setDatas(List<DownloadItem> datas) {
        // Keeps the caller's list itself and sends no notify.
        this.datas = datas;
    }

    public void upItemData(DownloadItem download) {
        // Every item whose tv id equals the incoming one is updated and redrawn, not just the
        // first. Each stored item's getTvId must be non-null.
        for (int i = 0; i < datas.size(); i++) {
            DownloadItem downloadItem = datas.get(i);
            if (downloadItem.getTvId().equals(download.getTvId())) {
                downloadItem.setData(download);
                notifyItemChanged(i);
            }
        }
    }

    public void setItemClickLister(OnSelectionChangedListener lister) {
        this.lister = lister;
    }

    /**
     * One holder type serves both layouts, and its listeners are set once in the constructor.
     */
    private class DownloadViewHolder extends RecyclerView.ViewHolder {

        ImageView posterView;
        TextView titleView;
        ImageView checkView;
        TextView sizeView;
        TextView speedView;
        TextView percentView;
        ProgressBar progressBar;
        TextView statusView;
        RelativeLayout containerLayout;
        LinearLayout infoLayout;
        IconImageView selectIcon;
        IconImageView actionIcon;
        private final View rootView;
        DownloadAdapter menuHandler;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            posterView = itemView.findViewById(R.id.dKyT);
            titleView = itemView.findViewById(R.id.djXh);
            checkView = itemView.findViewById(R.id.djKa);
            sizeView = itemView.findViewById(R.id.dbKp);
            speedView = itemView.findViewById(R.id.dLRx);
            percentView = itemView.findViewById(R.id.dahm);
            progressBar = itemView.findViewById(R.id.dFmU);
            statusView = itemView.findViewById(R.id.dELt);
            containerLayout = itemView.findViewById(R.id.dMoP);
            infoLayout = itemView.findViewById(R.id.dokb);
            selectIcon = itemView.findViewById(R.id.djVO);
            actionIcon = itemView.findViewById(R.id.dFTg);
            actionIcon.setMyImageDrawable(194);
            rootView = itemView;
            // Listeners find their item through getLayoutPosition at click time, so a recycled
            // holder acts on the row it shows now.
            bindClickListeners();
        }

        private void bindClickListeners() {
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside edit mode, a tap on the container always opens the delete dialog,
                    // whatever the status.
                    if (!isEdit) {
                        final int position = getLayoutPosition();
                        final DownloadItem downloadItem = datas.get(position);
                        setDeleteItem(downloadItem, position);
                    } else {
                        final int position = getLayoutPosition();
                        final DownloadItem downloadItem = datas.get(position);
                        // In edit mode the tap toggles selection for any item, then redraws all
                        // rows and tells the listener.
                        downloadItem.isSelect = !downloadItem.isSelect;
                        DownloadMovieAdapter.this.notifyDataSetChanged();
                        if (null != lister) {
                            lister.onSelectionChanged();
                        }
                    }
                }
            });
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = getLayoutPosition();
                    final DownloadItem downloadItem = datas.get(position);
                    // For whole-row taps, finished items toggle selection in edit mode and play
                    // otherwise. Unfinished items go to setProgressClick even in edit mode.
                    if (downloadItem.getDownStatus() == 8) {
                        if (isEdit) {
                            downloadItem.isSelect = !downloadItem.isSelect;
                            DownloadMovieAdapter.this.notifyDataSetChanged();
                            if (null != lister) {
                                lister.onSelectionChanged();
                            }
                        } else {
                            setEndClick(downloadItem);
                        }
                    } else {
                        setProgressClick(downloadItem, position);
                    }
                }
            });
        }
    }

    /**
     * Does not redraw; callers must notify so the rows switch icons.
     */
    public void setEditType(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Fired after each selection toggle so the owner can read the isSelect flags again.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }
}
