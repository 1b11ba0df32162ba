/*
 * Shows a list of cover images, one for each pushed item from ChannelInfo, and loads each cover
 * through ImageLoader. setDatas keeps the caller's list itself, not a copy, and redraws at once. A
 * null list shows nothing, because getItemCount counts it as empty. A tap reports the view and its
 * current adapter position to the single click listener.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.ChannelInfo;
import com.ixtavex.dazoppy.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The covers of the pushed titles in the gallery dialog. */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private List<ChannelInfo.PUshBean> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public GalleryAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(List<ChannelInfo.PUshBean> datas) {
        // The list is shared with the caller, so later changes to it are read on the next bind.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery_cover, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageLoader.loadImage(context, holder.iv_gallery_cover, datas.get(position).cover, 0);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read at tap time rather than at bind time, so the reported
                // position follows rows that have moved. It is NO_POSITION (-1) while the item is
                // being removed or the list is being recalculated.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_gallery_cover;

        ViewHolder(View itemView) {
            super(itemView);
            iv_gallery_cover = itemView.findViewById(R.id.iv_gallery_cover);
        }
    }
}
