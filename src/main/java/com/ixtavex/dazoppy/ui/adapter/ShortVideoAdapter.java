/*
 * Serves two lists from one class; the savedList flag, fixed by whichever constructor ran, chooses
 * between them. In feed mode datas holds VideoItem entries, and getItemViewType sorts them into
 * video pages and ad cards. Binding then fills in the title and cover and clears the page's
 * player. In saved mode savedDatas sets only how many cells there are, and every cell shows the
 * same image and opens the same screen. setDatas, addDatas and setData change the lists without
 * redrawing.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.ShortBean;
import com.ixtavex.dazoppy.data.bean.VideoDataBean;
import com.ixtavex.dazoppy.ui.activity.ShortVideoActivity;
import com.ixtavex.dazoppy.util.ImageLoader;
import com.ixtavex.dazoppy.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Short videos. Made with a source (ShortVideoActivity, VideoFeedFragment) it is the full-screen
 * feed: one page per video, the page's holder is its itemView's tag and its player view takes the
 * player of the page shown; items of the ad type are ad cards (no ad is shown). Made with a context
 * only (ContentTabFragment's shorts tab, the name ShortAdapter) it is the grid of the user's saved
 * shorts: a cell opens them in ShortVideoActivity (type 1, the collection).
 */
public class ShortVideoAdapter extends RecyclerView.Adapter<ShortVideoAdapter.HistoryHolder> {
    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_AD = 1;
    private static final int TYPE_SAVED = 2;

    private final Context context;
    /**
     * Only the feed constructor sets it; saved mode passes 0 when opening ShortVideoActivity.
     */
    private final int source;
    private final boolean savedList;
    private List<VideoDataBean.VideoItem> datas = new ArrayList<>();
    private final List<ShortBean> savedDatas = new ArrayList<>();

    public ShortVideoAdapter(int source, Context context) {
        this.source = source;
        this.context = context;
        this.savedList = false;
    }

    public ShortVideoAdapter(Context context) {
        this.source = 0;
        this.context = context;
        this.savedList = true;
    }

    public List<VideoDataBean.VideoItem> getdata() {
        return datas;
    }

    public void setDatas(List<VideoDataBean.VideoItem> list) {
        // Keeps the caller's list itself, so getdata returns that same list and addDatas appends
        // into it.
        datas = list;
    }

    public void addDatas(List<VideoDataBean.VideoItem> list) {
        // Appends to whatever list setDatas last stored. The list starts empty, so adding before
        // any setDatas works.
        datas.addAll(list);
    }

    public void setData(List<ShortBean> list) {
        savedDatas.clear();
        if (list != null) {
            savedDatas.addAll(list);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (savedList) {
            return TYPE_SAVED;
        }
        String type = datas.get(position).type;
        // A null type is always a video page. Otherwise the type is compared with the string
        // StringDecoder.decode returns for these arguments, and only a match makes an ad card.
        return type != null && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? TYPE_AD : TYPE_VIDEO;
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_SAVED ? R.layout.item_short_saved : viewType == TYPE_AD ? R.layout.item_short_ad : R.layout.item_short_video;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        HistoryHolder holder = new HistoryHolder(view);
        // Storing the holder as the view's tag lets code that has only the page view reach its
        // player view and cover.
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        if (savedList) {
            holder.iv_cover.setImageResource(R.drawable.b9decreases_forward);
            // Every cell opens ShortVideoActivity with the same arguments: an empty string, source
            // (0 here) and 1, whichever cell was tapped.
            holder.itemView.setOnClickListener(v -> ShortVideoActivity.startMyActivity(context, "", source, 1));
            return;
        }
        VideoDataBean.VideoItem item = datas.get(position);
        // findViewById returns null for ids a layout lacks, so each view is checked before use.
        if (holder.my_rlview != null) {
            // Detaching the player means a recycled page does not keep showing the video of the
            // page it held before.
            holder.my_rlview.setPlayer(null);
        }
        if (holder.tv_title != null) {
            holder.tv_title.setText(item.title);
        }
        if (holder.iv_cover != null) {
            ImageLoader.loadImage(context, holder.iv_cover, item.cover, R.drawable.b9decreases_forward);
        }
    }

    @Override
    public int getItemCount() {
        return savedList ? savedDatas.size() : datas.size();
    }

    public static class HistoryHolder extends RecyclerView.ViewHolder {
        public StyledPlayerView my_rlview;
        public ImageView iv_cover;
        public TextView tv_title;

        public HistoryHolder(View itemView) {
            super(itemView);
            my_rlview = (StyledPlayerView) itemView.findViewById(R.id.short_video_player);
            iv_cover = (ImageView) itemView.findViewById(R.id.short_video_cover);
            tv_title = (TextView) itemView.findViewById(R.id.short_video_title);
        }
    }
}
