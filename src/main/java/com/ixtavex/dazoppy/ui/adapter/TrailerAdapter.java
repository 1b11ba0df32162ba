/*
 * Binds a grid of TrailerBean cells. setData copies the list into the adapter's own list, and
 * onBindViewHolder fills each cell's cover, title and three server-supplied text fields and
 * decides whether the new badge shows. A tap is routed to FavoriteAdapter.openTitle with the
 * bean's movieId, title and videofrom.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.TrailerBean;
import com.ixtavex.dazoppy.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The titles the user asked to be reminded of (ContentTabFragment's REMINDME tab), a grid; each
 * cell shows the title and cover, the update info the server sent for it (quality, season/episode,
 * update text) and marks new ones, and opens its title as a favourite cell does (FavoriteAdapter).
 */
public class TrailerAdapter extends RecyclerView.Adapter<TrailerAdapter.TrailerHolder> {
    private final Activity activity;
    private final List<TrailerBean> datas = new ArrayList<>();

    public TrailerAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces every cell with a copy of list, and null leaves the grid empty. No RecyclerView
     * notification is sent here, so the caller must signal the change.
     */
    public void setData(List<TrailerBean> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    @NonNull
    @Override
    public TrailerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrailerHolder(LayoutInflater.from(activity).inflate(R.layout.item_trailer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TrailerHolder holder, int position) {
        TrailerBean item = datas.get(position);
        holder.tvTitle.setText(item.title);
        ImageLoader.loadImage(activity, holder.ivCover, item.postUrl, R.drawable.b9decreases_forward);
        // s_quality, s_ss_eps and s_update are shown as received, without checks or formatting.
        holder.tvQuality.setText(item.s_quality);
        holder.tvEps.setText(item.s_ss_eps);
        holder.tvUpdate.setText(item.s_update);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the badge and any
        // non-empty flag shows it. GONE, unlike INVISIBLE, also frees the badge's space in the
        // cell.
        holder.tvNew.setVisibility(TextUtils.isEmpty(item.s_new_flag) ? View.GONE : View.VISIBLE);
        // Taps go straight to openTitle with no ClickGuard check, unlike the topic list, so each
        // tap of a quick burst calls it.
        holder.itemView.setOnClickListener(v -> FavoriteAdapter.openTitle(activity, item.movieId, item.title, item.videofrom));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the six view lookups for one inflated cell, so onBindViewHolder only sets values.
     */
    static class TrailerHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvTitle;
        TextView tvQuality;
        TextView tvEps;
        TextView tvUpdate;
        TextView tvNew;

        TrailerHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) itemView.findViewById(R.id.trailer_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.trailer_title);
            tvQuality = (TextView) itemView.findViewById(R.id.trailer_quality);
            tvEps = (TextView) itemView.findViewById(R.id.trailer_eps);
            tvUpdate = (TextView) itemView.findViewById(R.id.trailer_update);
            tvNew = (TextView) itemView.findViewById(R.id.trailer_new);
        }
    }
}
