/*
 * Shows the search history as a list of chips, one for each string, using the same chip layout and
 * id as the filter chips. The caller's list itself is kept, not copied, so changes to it appear
 * once the list is refreshed. It must not be null, since getItemCount reads its size.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;

import java.util.List;

/**
 * The words searched before: one line each.
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.WordHolder> {
    private final Context context;
    private final List<String> words;

    public SearchHistoryAdapter(Context context, List<String> words) {
        this.context = context;
        this.words = words;
    }

    static class WordHolder extends RecyclerView.ViewHolder {
        TextView word;

        WordHolder(View v) {
            super(v);
            word = (TextView) v.findViewById(R.id.a2_chip);
        }
    }

    @NonNull
    @Override
    public WordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WordHolder(LayoutInflater.from(context).inflate(R.layout.a2_chip_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WordHolder holder, int position) {
        holder.word.setText(words.get(position));
    }

    @Override
    public int getItemCount() {
        return words.size();
    }
}
