/*
 * Shows a grid of named links. setDatas copies the given items in, each cell shows an item's name,
 * and a tap opens the item's url through an app that can view it.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.CoverItem;

import java.util.ArrayList;
import java.util.List;

/** The grid of follow links (icon and name); a tap opens the link. */
public class CoverGridAdapter extends RecyclerView.Adapter<CoverGridAdapter.CoverHolder> {

    private final Context context;
    private final String source;
    private final List<CoverItem> datas = new ArrayList<>();

    public CoverGridAdapter(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not affect it. A null argument gives an empty grid, and the caller must notify the view.
     */
    public void setDatas(List<CoverItem> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    @NonNull
    @Override
    public CoverHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CoverHolder(LayoutInflater.from(context).inflate(R.layout.item_cover_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CoverHolder holder, int position) {
        final CoverItem item = datas.get(position);
        holder.name.setText(item.name);
        holder.itemView.setOnClickListener(v -> {
            // A null or empty url makes the tap do nothing.
            if (!TextUtils.isEmpty(item.url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
                // The new-task flag lets the view intent start even when context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class CoverHolder extends RecyclerView.ViewHolder {
        TextView name;

        CoverHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.dlOS);
        }
    }
}
