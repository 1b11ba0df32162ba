package com.ixtavex.dazoppy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.FavoriteBean;

import java.util.ArrayList;
import java.util.List;

// The user's favourites (ContentTabFragment's collection tab), a grid of cells
public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final List<FavoriteBean> datas = new ArrayList<>();

    public FavoriteAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(ArrayList<FavoriteBean> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_favorite, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
