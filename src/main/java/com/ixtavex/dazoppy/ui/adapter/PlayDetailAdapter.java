/*
 * Shows sections of titles as a list where each row holds a heading and a nested RecyclerView of
 * covers. setDatas copies the sections. onBindViewHolder sets the heading, wires its tap to the
 * TitleClickListener, chooses a three-column grid when expanded or a horizontal row otherwise, and
 * gives the nested list a new MovieItemAdapter over the section's featureData. Taps on any cover
 * go to the single MovieItemClickListener, which is told only that a cover was tapped, not which
 * one.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.MovieHomeBean;
import com.ixtavex.dazoppy.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Sections of titles on the detail panels (related titles, an actor's films): a section title and
 * its titles, in one row, or all of them in a grid when expanded.
 */
public class PlayDetailAdapter extends RecyclerView.Adapter<PlayDetailAdapter.SectionHolder> {

    private final Activity activity;
    /**
     * Fixed at construction: true lays every section out as a three-column grid, false as one
     * horizontal row.
     */
    private final boolean expanded;
    private final List<CommentItem> datas = new ArrayList<>();
    private TitleClickListener titleClickListener;
    private MovieItemClickListener movieItemClickListener;

    public interface TitleClickListener {
        void onTitleClick(CommentItem item);
    }

    public interface MovieItemClickListener {
        void onClick();
    }

    /**
     * The one-argument form shows sections expanded.
     */
    public PlayDetailAdapter(Activity activity) {
        this(activity, true);
    }

    public PlayDetailAdapter(Activity activity, boolean expanded) {
        this.activity = activity;
        this.expanded = expanded;
    }

    /**
     * Copies the sections, and null clears them, so later changes to the caller's list do not
     * reach the adapter. No redraw is requested here.
     */
    public void setDatas(List<CommentItem> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    public void setOnTitleClickListener(TitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public void setOnMovieItemClick(MovieItemClickListener movieItemClickListener) {
        this.movieItemClickListener = movieItemClickListener;
    }

    @NonNull
    @Override
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SectionHolder(LayoutInflater.from(activity).inflate(R.layout.item_play_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        final CommentItem item = datas.get(position);
        // moreTitle is the heading when it is non-empty, otherwise secname is used.
        holder.title.setText(!TextUtils.isEmpty(item.moreTitle) ? item.moreTitle : item.secname);
        holder.title.setOnClickListener(v -> {
            if (titleClickListener != null) {
                titleClickListener.onTitleClick(item);
            }
        });
        // A fresh layout manager is set on each bind. With 3 columns, 7 titles fill rows of 3, 3
        // and 1.
        if (expanded) {
            holder.list.setLayoutManager(new GridLayoutManager(activity, 3));
        } else {
            holder.list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        }
        // Each bind builds a new inner adapter, so a recycled row shows only this section's
        // titles. A null featureData gives an empty row.
        holder.list.setAdapter(new MovieItemAdapter(item.featureData));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView list;

        SectionHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.dGbu);
            list = (RecyclerView) v.findViewById(R.id.djVp);
        }
    }

    /**
     * An inner, non-static class so it can use the outer activity and movieItemClickListener. The
     * listener is read at tap time, so setting it after binding still takes effect.
     */
    private class MovieItemAdapter extends RecyclerView.Adapter<MovieHolder> {
        private final List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();

        MovieItemAdapter(List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies) {
            if (movies != null) {
                this.movies.addAll(movies);
            }
        }

        @NonNull
        @Override
        public MovieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MovieHolder(LayoutInflater.from(activity).inflate(R.layout.item_play_detail_movie, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MovieHolder holder, int position) {
            MovieHomeBean.DataBeanX.DataBean.Movies20Bean movie = movies.get(position);
            holder.name.setText(movie.getTitle());
            ImageLoader.loadImage(activity, holder.cover, movie.getCover(), 0);
            holder.itemView.setOnClickListener(v -> {
                if (movieItemClickListener != null) {
                    movieItemClickListener.onClick();
                }
            });
        }

        @Override
        public int getItemCount() {
            return movies.size();
        }
    }

    static class MovieHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;

        MovieHolder(View v) {
            super(v);
            cover = (ImageView) v.findViewById(R.id.dEiV);
            name = (TextView) v.findViewById(R.id.dlOS);
        }
    }
}
