/*
 * Lists watch-progress records as same-size poster cards with a title, a progress bar, an episode
 * label and a delete icon. Binding computes a progress percentage and builds the episode label
 * from the season and episode names. Tapping a card reports a click and opens the content by its
 * videofrom value, while the delete icon opens a confirmation popup. Confirming passes the record
 * to MediaLibrary, either as itself when videofrom is 0 or converted to a PlayHistory otherwise,
 * then removes it from the adapter list and refreshes.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.content.Context;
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
import com.ixtavex.dazoppy.data.bean.PlayHistory;
import com.ixtavex.dazoppy.data.bean.PlayProgressRecord;
import com.ixtavex.dazoppy.dservice.mservice.MediaLibrary;
import com.ixtavex.dazoppy.ui.popwindow.CountryPopupWindow;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.ConvertUtil;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.ImageLoader;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class WatchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PlayProgressRecord> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private final int screenWidth;

    private class WatchHistoryViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView poster;
        TextView episodeView;
        ProgressBar progressBar;
        TextView timeView;
        TextView titleView;
        LinearLayout infoContainer;
        IconImageView coverView;

        public WatchHistoryViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.dLWh);
            this.poster = itemView.findViewById(R.id.dOwx);
            this.episodeView = itemView.findViewById(R.id.dNvf);
            this.progressBar = itemView.findViewById(R.id.dMNu);
            this.timeView = itemView.findViewById(R.id.dcZd);
            this.titleView = itemView.findViewById(R.id.dGbu);
            this.infoContainer = itemView.findViewById(R.id.dghX);
            this.coverView = itemView.findViewById(R.id.dHlu);
            this.coverView.setMyImageDrawable(481);
            // Every card has the same size. With a screen width of 1080 the width is (1080 - 144)
            // / 3 = 312 and the height is 312 * 268 / 182 = 459 in integer math.
            int width = (WatchHistoryAdapter.this.screenWidth - 144) / 3;
            ViewGroup.LayoutParams lp1 = this.container.getLayoutParams();
            lp1.width = width;
            lp1.height = (width * 268) / 182;
            this.container.setLayoutParams(lp1);
            ViewGroup.LayoutParams lp2 = this.infoContainer.getLayoutParams();
            lp2.width = width;
            lp2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.infoContainer.setLayoutParams(lp2);
        }
    }

    public WatchHistoryAdapter(Context context) {
        this.context = context;
        this.screenWidth = UiUtils.getScreenWidth(context);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof WatchHistoryViewHolder) {
            setHolder_SearHolder((WatchHistoryViewHolder) viewHolder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        if (inflater == null) {
            this.inflater = LayoutInflater.from(context);
        }
        return new WatchHistoryViewHolder(inflater.inflate(R.layout.q15windings_inlaid, parent, false));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private void setHolder_SearHolder(WatchHistoryViewHolder holder, final int position) {
        final PlayProgressRecord data = datas.get(position);
        holder.titleView.setText(data.title);
        NumberFormat.getPercentInstance().setMaximumFractionDigits(2);
        try {
            // A zero total skips the division and shows the minimum of 3.
            if (data.totalPlayProgress != 0) {
                // The percentage is truncated. For example, 600 of 1200 gives 50 and 30 of 1200
                // gives 2.
                int progress = (int) ((((float) data.playProgress) / (((float) data.totalPlayProgress) * 1.0f)) * 100.0f);
                // The bar never shows less than 3, so the 2 from 30 of 1200 is shown as 3.
                holder.progressBar.setProgress(Math.max(progress, 3));
            } else {
                holder.progressBar.setProgress(3);
            }
        } catch (Exception e) {
            // Any failure while computing the progress falls back to the same minimum of 3.
            holder.progressBar.setProgress(3);
        }
        String episode = "";
        try {
            // Only videofrom 2 records with both a season name and an episode name get a label;
            // every other record shows "".
            if (data.videofrom == 2) {
                if (!TextUtils.isEmpty(data.sName) && !TextUtils.isEmpty(data.eName)) {
                    String sNum = data.sName.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    // Only the text before the first colon of the episode name is used, with the
                    // decoded string removed.
                    String eNum = data.eName.split(":")[0].replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    if (!TextUtils.isEmpty(sNum) && sNum.length() == 2) {
                        sNum = sNum.replace("", "");
                    }
                    if (!TextUtils.isEmpty(eNum) && eNum.length() == 2) {
                        eNum = eNum.replace("", "");
                    }
                    episode = sNum + " " + eNum;
                }
            }
        } catch (Exception e2) {
        }
        holder.episodeView.setText(episode);
        holder.coverView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The position is the one captured at bind time and is later passed to
                // notifyItemRemoved.
                WatchHistoryAdapter.this.showDeletePop(data, position);
            }
        });
        ImageLoader.loadImage(UiUtils.getAppContext(), holder.poster, data.postUrl, R.drawable.b9decreases_forward);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EventReporter.reportMovieClick(16, data.movieId, data.title);
                // videofrom 0, 2 and 3 each open content a different way; any other value only
                // reports the click.
                if (data.videofrom == 0) {
                    ContentLauncher.onDownloadStarted(WatchHistoryAdapter.this.context, data.movieId, data.title, 1, 24, "", "", false);
                } else if (data.videofrom == 2) {
                    ContentLauncher.openDetailAndDismiss(WatchHistoryAdapter.this.context, data.movieId, "", "", 24, data.videofrom,data.title,3,"","",false);
                }else if(data.videofrom == 3){
                    ContentLauncher.openSplashPage(context,data.movieId+"",data.getTitle());
                }
            }
        });
    }

    private void showDeletePop(final PlayProgressRecord data, final int position) {
        View popView = LayoutInflater.from(this.context).inflate(R.layout.g19footer_bounces, null);
        final CountryPopupWindow popupWindow = new CountryPopupWindow(popView, null);
        popupWindow.show();
        TextView tv_name = (TextView) popView.findViewById(R.id.dBnY);
        popView.findViewById(R.id.dIWY).setOnClickListener(v -> popupWindow.dismiss());
        tv_name.setText(data.getTitle());
        ((TextView) popView.findViewById(R.id.dbvg)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    List<PlayProgressRecord> list = new ArrayList<>();
                    ArrayList<PlayHistory> listH = new ArrayList<>();
                    // Exactly one of the two lists gets the record, chosen by videofrom, and the
                    // other stays empty.
                    if (data.videofrom == 0) {
                        list.add(data);
                    } else {
                        listH.add(ConvertUtil.toPlayHistory(data));
                    }
                    MediaLibrary.getInstance().deleteHistoryPair(list, listH);
                    if (WatchHistoryAdapter.this.datas != null) {
                        // The record is removed by object equality, not by position.
                        WatchHistoryAdapter.this.datas.remove(data);
                    }
                    // The removal is signalled at the bind-time position, then the full refresh
                    // rebinds every row.
                    WatchHistoryAdapter.this.notifyItemRemoved(position);
                    WatchHistoryAdapter.this.notifyDataSetChanged();
                    popupWindow.dismiss();
                } catch (Exception e) {
                    // On an exception the popup still closes, and any step after the failing one
                    // is skipped.
                    popupWindow.dismiss();
                }
            }
        });
    }

    public void setDatas(List<PlayProgressRecord> getHistoryMovies) {
        // A null list is ignored and the old data is kept. No notify call is made here.
        if (getHistoryMovies != null) {
            this.datas.clear();
            this.datas.addAll(getHistoryMovies);
        }
    }
}
