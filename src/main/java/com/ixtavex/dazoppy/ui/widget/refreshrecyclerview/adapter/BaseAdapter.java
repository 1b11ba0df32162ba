/*
 * A RecyclerView adapter that inflates the same layout for every row. onCreateViewHolder turns
 * layoutId into a ViewHolder, and onBindViewHolder hands that holder, the item at the position and
 * the position itself to the subclass's convert.
 */
package com.ixtavex.dazoppy.ui.widget.refreshrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over one item layout: subclasses fill each row in {@link #convert}.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context context;
    protected int layoutId;
    /**
     * The caller's list is kept as given, not copied, so later changes to it show up once the
     * adapter is notified.
     */
    protected List<T> datas;

    public BaseAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving it to RecyclerView to attach the view.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and datas.get is never reached.
        return datas == null ? 0 : datas.size();
    }
}
