/*
 * Shows search results as movie cells, borrowing VerticalMovieAdapter's MovieHolder and the
 * a2_movie_item layout; only the title text is filled in. setDatas copies the results. A tap hands
 * the result's id, title and m_type_2 to VerticalMovieAdapter.openTitle, which opens the title.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.SearchMovieDetailResponse;
import com.ixtavex.dazoppy.util.ClickGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * The search results: one cell for each title found; a tap opens the title.
 */
public class SearchResultAdapter2 extends RecyclerView.Adapter<VerticalMovieAdapter.MovieHolder> {
    private final Activity context;
    private final List<SearchMovieDetailResponse.SearchMovieDetailBean2> datas = new ArrayList<>();
    private String word;

    public SearchResultAdapter2(Activity context) {
        this.context = context;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Copies the results, with null leaving the list empty, and does not request a redraw.
     */
    public void setDatas(List<SearchMovieDetailResponse.SearchMovieDetailBean2> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    @NonNull
    @Override
    public VerticalMovieAdapter.MovieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VerticalMovieAdapter.MovieHolder(LayoutInflater.from(context).inflate(R.layout.a2_movie_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VerticalMovieAdapter.MovieHolder holder, int position) {
        final SearchMovieDetailResponse.SearchMovieDetailBean2 bean = datas.get(position);
        holder.title.setText(bean.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickGuard.isFastClick returns true the tap is ignored and nothing opens.
                if (ClickGuard.isFastClick()) return;
                VerticalMovieAdapter.openTitle(context, bean.id, bean.title, bean.m_type_2, "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
