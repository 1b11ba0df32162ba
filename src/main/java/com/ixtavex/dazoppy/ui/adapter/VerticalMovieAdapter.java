/*
 * Flattens mixed input into one list of rows and binds each row as a cover-and-title item.
 * setDatas expands CommentItem entries of type 7 into their SearchData titles, drops every other
 * CommentItem and any null, and keeps all other objects as rows. onBindViewHolder reads the id,
 * title and type from either a SearchMovieDetailBean2 or a Movies20Bean. A tap goes through
 * openTitle, which chooses the details page or playback by type and passes listId along.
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
import com.ixtavex.dazoppy.data.bean.CommentItem;
import com.ixtavex.dazoppy.data.bean.MovieHomeBean;
import com.ixtavex.dazoppy.data.bean.SearchMovieDetailResponse;
import com.ixtavex.dazoppy.util.ClickGuard;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of titles, one row each (cover and title). It takes either list items
 * (CommentItem: type 7 holds titles in SearchData, type 2 is an ad slot, which shows nothing)
 * or plain titles (Movies20Bean). A tap opens the title.
 */
public class VerticalMovieAdapter extends RecyclerView.Adapter<VerticalMovieAdapter.MovieHolder> {
    private final Activity context;
    private final String type;
    private final String tabName;
    private final String listId;
    private final List<Object> rows = new ArrayList<>();
    /**
     * Created lazily on the first onCreateViewHolder call and then reused for every later row.
     */
    private LayoutInflater inflater;
    /** The ad view of the list; no ads are shown, so it stays null. */
    public View adView;

    public VerticalMovieAdapter(Activity context, String type, String tabName, String listId) {
        this.context = context;
        this.type = type;
        this.tabName = tabName;
        this.listId = listId;
    }

    /**
     * Turns the int type into its decimal text, so 5 becomes "5", then delegates to the string
     * constructor.
     */
    public VerticalMovieAdapter(Activity context, int fromType, String chartName, String subCategoryId) {
        this(context, fromType + "", chartName, subCategoryId);
    }

    /**
     * Rebuilds rows from scratch on each call, and null leaves the list empty. For example, a
     * type-7 CommentItem holding 3 titles, then a type-2 CommentItem, then a Movies20Bean gives 4
     * rows: the 3 search titles followed by the movie. Nothing here notifies the RecyclerView.
     */
    public void setDatas(List<?> datas) {
        rows.clear();
        if (datas == null) {
            return;
        }
        for (Object o : datas) {
            if (o instanceof CommentItem) {
                CommentItem item = (CommentItem) o;
                // A type-7 item whose SearchData is null adds nothing.
                if (item.type == 7 && item.SearchData != null) {
                    rows.addAll(item.SearchData);
                }
            } else if (o != null) {
                // Any other non-null object is kept as it is, but onBindViewHolder casts it to
                // Movies20Bean. Only SearchMovieDetailBean2 or Movies20Bean objects can be bound
                // as rows.
                rows.add(o);
            }
        }
    }

    public void startADRefresh() {
    }

    public void destroyAd() {
    }

    static class MovieHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;

        MovieHolder(View v) {
            super(v);
            cover = (ImageView) v.findViewById(R.id.a2_cover);
            title = (TextView) v.findViewById(R.id.a2_title);
        }
    }

    @NonNull
    @Override
    public MovieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new MovieHolder(inflater.inflate(R.layout.a2_movie_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MovieHolder holder, int position) {
        Object row = rows.get(position);
        final String id;
        final String title;
        final String mType;
        // cover stays null for search rows, because only id, title and m_type_2 are read from
        // SearchMovieDetailBean2. ImageLoader then gets a null URL along with the drawable.
        String cover = null;
        if (row instanceof SearchMovieDetailResponse.SearchMovieDetailBean2) {
            SearchMovieDetailResponse.SearchMovieDetailBean2 bean = (SearchMovieDetailResponse.SearchMovieDetailBean2) row;
            id = bean.id;
            title = bean.title;
            mType = bean.m_type_2;
        } else {
            MovieHomeBean.DataBeanX.DataBean.Movies20Bean bean = (MovieHomeBean.DataBeanX.DataBean.Movies20Bean) row;
            id = bean.getId();
            title = bean.getTitle();
            mType = bean.getM_type();
            cover = bean.getCover();
        }
        holder.title.setText(title);
        ImageLoader.loadImage(context, holder.cover, cover, R.drawable.b9decreases_forward);
        // id, title and mType are final so the anonymous listener can capture this bind's values.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) return;
                openTitle(context, id, title, mType, listId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /** Opens a title from a list: a series ("2") at its details, any other at the player. */
    static void openTitle(Activity context, String id, String title, String mType, String listId) {
        // TextUtils.equals handles null, so a null mType counts as not "2" and goes to playback.
        if (TextUtils.equals(mType, "2")) {
            ContentLauncher.openDetailAndDismiss(context, id, "", "", 12, 2, title, 3, "", "", false);
        } else {
            // Only this branch passes listId on, and the series branch above does not use it.
            ContentLauncher.onDownloadStarted(context, id, title, 1, 12, "", listId, false);
        }
    }
}
