/*
 * Builds the home feed as a vertical list of rows, each a section header over a horizontal list of
 * titles. setDatas keeps the caller's list, and onBindViewHolder fills a row's title and more
 * button. moviesOf picks which titles the row's nested MovieGridAdapter shows, and the nested
 * adapter is also given moduleKey and the item's mlist_id. The more button reports to the single
 * OnMoreClickListener. goPlayer, removePlayer, startADRefresh and destroyAd have empty bodies, so
 * calling them in any order leaves the rows unchanged.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.MovieHomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feed: one row for each list item (CommentItem), its section title, a "more" button
 * when the section has more titles (moreflag "1"), and its titles side by side. Ad slots
 * (type 2) show nothing.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.RowHolder> {
    protected final Activity context;
    protected final String tabName;
    /**
     * Protected and not final so FeedAdapter can set the section name before calling setDatas. It
     * is read at bind time, so a change affects only rows bound afterwards.
     */
    protected String moduleKey;
    /**
     * 0 keeps the layout's own background; any other value is painted on every row.
     */
    private final int bgColor;
    private final int source;
    private List<CommentItem> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private OnMoreClickListener onMoreClickListener;
    private ExoPlayer exoPlayer;
    /** The ad view of the list; no ads are shown, so it stays null. */
    public View adView;

    public interface OnMoreClickListener {
        void onClick(CommentItem data, int position);
    }

    public HomeAdapter(Activity context, int type, String tabName, int bgColor, int source) {
        this.context = context;
        this.tabName = tabName;
        this.bgColor = bgColor;
        this.source = source;
    }

    /**
     * Same as the five-argument form with bgColor 0, so rows keep their layout's background.
     */
    public HomeAdapter(Activity context, int type, String tabName, int source) {
        this(context, type, tabName, 0, source);
    }

    public void setDatas(List<CommentItem> datas) {
        // Keeps the caller's list itself rather than a copy, and does not redraw. Null is swapped
        // for an empty list, so getItemCount and onBindViewHolder never see null.
        this.datas = datas == null ? new ArrayList<CommentItem>() : datas;
    }

    public void setOnMoreClick(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public void setExoPlayer(ExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    /** The rows show no video preview: nothing to start. */
    public void goPlayer() {
    }

    /** The rows show no video preview: nothing to take off. */
    public void removePlayer() {
    }

    public void startADRefresh() {
    }

    public void destroyAd() {
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView more;
        RecyclerView movies;

        RowHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.a2_row_title);
            more = (TextView) v.findViewById(R.id.a2_row_more);
            movies = (RecyclerView) v.findViewById(R.id.a2_row_list);
        }
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        RowHolder holder = new RowHolder(inflater.inflate(R.layout.a2_row, parent, false));
        // The horizontal layout manager is set once per holder, so a recycled row keeps it and
        // only its adapter is swapped on bind.
        holder.movies.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        final CommentItem item = datas.get(position);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Inside a StaggeredGridLayoutManager each row spans all columns; under any other layout
        // manager the params are left alone.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
        if (bgColor != 0) {
            holder.itemView.setBackgroundColor(bgColor);
        }
        // secdisplayname wins when it is non-empty, otherwise moreTitle is used. When both are
        // empty the title view is hidden.
        String title = !TextUtils.isEmpty(item.secdisplayname) ? item.secdisplayname : item.moreTitle;
        holder.title.setText(title);
        holder.title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        final int pos = position;
        // Only the exact string 1 shows the button; null, 0 or any other value hides it.
        holder.more.setVisibility(TextUtils.equals(item.moreflag, "1") ? View.VISIBLE : View.GONE);
        // The listener field is read when the button is tapped, so a listener set after binding
        // still receives the click. The position passed is the one from bind time.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoreClickListener != null) {
                    onMoreClickListener.onClick(item, pos);
                }
            }
        });
        // A new nested adapter is made on every bind, so a recycled row never keeps the previous
        // section's titles.
        MovieGridAdapter adapter = new MovieGridAdapter(context, tabName);
        adapter.setDatas(moviesOf(item), moduleKey, item.mlist_id);
        holder.movies.setAdapter(adapter);
    }

    /** The titles a row shows. */
    static List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> moviesOf(CommentItem item) {
        // The first non-null list among featureData, featureChartsData and smallTagsData is
        // returned as is, even when it is empty. Only when all three are null are the banner
        // groups' movies_20 lists joined into a new list, skipping groups that have none. For
        // example, banners with 3, none and 2 titles give 5. With no banners the result is an
        // empty list, never null.
        if (item.featureData != null) {
            return item.featureData;
        }
        if (item.featureChartsData != null) {
            return item.featureChartsData;
        }
        if (item.smallTagsData != null) {
            return item.smallTagsData;
        }
        List<MovieHomeBean.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
        if (item.bannerData != null) {
            for (MovieHomeBean.DataBeanX.DataBean bean : item.bannerData) {
                if (bean.getMovies_20() != null) {
                    movies.addAll(bean.getMovies_20());
                }
            }
        }
        return movies;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
