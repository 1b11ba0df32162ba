/*
 * Shows a list of episode rows from an adapter-owned copy of the episode beans and highlights the
 * one whose isPlaying flag is set. When mType is 1, it also adds one trailing "more" row.
 * onCreateViewHolder inflates one row layout for every position, and onBindViewHolder hands each
 * EpisodeHolder to setHolder_EPSolder. Tapping an episode moves the isPlaying flag to it across
 * the whole list, redraws every row and passes the position and list to the registered click
 * listener. Tapping the more row only posts a PlayStateChangedEvent on RxBus. The caller must call
 * setDatas and then notify the adapter before any rows appear.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.EpisodeBean;
import com.ixtavex.dazoppy.data.event.PlayStateChangedEvent;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class EpisodeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the same bean objects the caller passed in, because addAll copies references. Setting
     * isPlaying here therefore also changes the caller's beans.
     */
    private List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas = new ArrayList<>();
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Added to the item count when the list is not empty. A value of 1 reserves one extra position
     * after the last episode for the more row, and 0 adds none.
     */
    private int mType;
    private MovieAdapter.ItemClickListener mlister;
    private final int screenWidth;
    private String source;

    public EpisodeListAdapter(Activity mactivity, String source) {
        this.context = mactivity;
        this.source = source;
        screenWidth = UiUtils.getScreenWidth(context);
    }

    /**
     * Looks up each row's views once. The badge icon and the more text are the same on every row,
     * so they are set here rather than on each bind.
     */
    private class EpisodeHolder extends RecyclerView.ViewHolder {
        IconImageView badge;
        LinearLayout itemLayout;
        TextView titleText;
        TextView subtitleText;
        View divider;
        LinearLayout moreLayout;
        TextView moreText;

        public EpisodeHolder(View v) {
            super(v);
            badge = (IconImageView) v.findViewById(R.id.ddpm);
            badge.setMyImageDrawable(508);
            itemLayout = (LinearLayout) v.findViewById(R.id.dLBf);
            titleText = (TextView) v.findViewById(R.id.dmtB);
            subtitleText = (TextView) v.findViewById(R.id.dlgq);
            divider = v.findViewById(R.id.divC);
            moreLayout = (LinearLayout) v.findViewById(R.id.dIkd);
            moreText = (TextView) v.findViewById(R.id.dBVX);
            moreText.setText(StringDecoder.getInstance().getString(1206));
        }
    }

    private void setHolder_EPSolder(EpisodeHolder holder, final int position) {
        // The more row sits at position datas.size(), which exists only because getItemCount added
        // mType. With 5 episodes and mType 1, position 5 takes this branch.
        if (datas.size() == position && mType == 1) {
            // Both visibilities are set in each branch because a recycled holder may last have
            // shown the other kind of row.
            holder.moreLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxBus.getInstance().post(new PlayStateChangedEvent());
                }
            });
        } else {
            holder.moreLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            if (0 == position) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.GONE);
            }
            final EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode = datas.get(position);
            // Limit 2 splits at the first colon only: "Episode 1: Pilot" gives title "Episode 1"
            // and subtitle "Pilot", while "A: B: C" keeps "B: C" whole as the subtitle. A title
            // without a colon yields one part and goes to the else branch.
            String[] titles = episode.title.split(":", 2);
            if (titles.length == 2) {
                holder.titleText.setText(titles[0]);
                holder.subtitleText.setText(titles[1].trim());
            } else {
                holder.titleText.setText(episode.title);
                holder.subtitleText.setText("");
            }
            //非选中状态背景和颜色
            holder.itemLayout.setBackground(UiUtils.getDrawable2(R.drawable.e10logging_maggot));
            holder.titleText.setTextColor(UiUtils.getColor2(R.color.agx));
            holder.subtitleText.setTextColor(UiUtils.getColor2(R.color.afx));
            if (episode.isPlaying) //选中
            {   //选中状态背景和颜色
                holder.itemLayout.setBackground(UiUtils.getDrawable2(R.drawable.b1surety_body));
                holder.titleText.setTextColor(UiUtils.getColor2(R.color.afM));
                holder.subtitleText.setTextColor(UiUtils.getColor2(R.color.afM));
            }

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //更改选中状态
                    for (EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 dataBean : datas) {
                        dataBean.isPlaying = false;
                    }
                    episode.isPlaying = true;
                    // A full refresh is needed because the previously playing row, wherever it is
                    // in the list, must also lose its highlight.
                    notifyDataSetChanged();
                    if (mlister != null) {
                        // position is the value captured when this row was bound.
                        mlister.onItemClick(position, datas);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list returns 0, so the more row never appears without episodes.
        if (datas.size() == 0) {
            return datas.size();
        }
        return datas.size() + mType;
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type exists, so every position, including the more row, uses the same
        // holder layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EpisodeHolder) {
            setHolder_EPSolder((EpisodeHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first holder and reused afterwards.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View viewEPS = inflater.inflate(R.layout.m16parallax_article, parent, false);
        return new EpisodeHolder(viewEPS);
    }

    public void setClickLister(MovieAdapter.ItemClickListener mlister) {
        this.mlister = mlister;
    }

    public void setDatas(List<EpisodeBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas, int mType) {
        // A null list keeps the current episodes but still replaces mType. The caller must notify
        // the adapter for the change to be drawn.
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
        this.mType = mType;
    }
}
