/*
 * Shows filter choices as a list of chips. setDatas copies the items, and onBindViewHolder paints
 * a chip red when its isselect flag is set and white otherwise. A tap moves the selection. The
 * isselect flags live on the FilterItem objects themselves, because addAll copies only references.
 * So the selection survives rebinding and is visible to any other holder of those items. setDatas
 * does not request a redraw on its own.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter's choices (country, release year, genre): one chip each; a tap selects it.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ChipHolder> {
    private final Context context;
    private final List<FilterItem> datas = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(FilterItem item);
    }

    public FilterAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<FilterItem> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    /**
     * Only one listener is kept. A later call replaces it, and null stops taps from being
     * reported.
     */
    public void setItemClickLister(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class ChipHolder extends RecyclerView.ViewHolder {
        TextView name;

        ChipHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.a2_chip);
        }
    }

    @NonNull
    @Override
    public ChipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChipHolder(LayoutInflater.from(context).inflate(R.layout.a2_chip_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChipHolder holder, int position) {
        final FilterItem item = datas.get(position);
        holder.name.setText(item.title);
        holder.name.setTextColor(item.isselect ? Color.RED : Color.WHITE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every other chip's flag and sets the tapped one, so one chip is selected
                // after a tap. For example, tapping the second of three chips leaves false, true,
                // false. The flags change and a redraw is requested before the listener is told.
                for (FilterItem f : datas) {
                    f.isselect = f == item;
                }
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
