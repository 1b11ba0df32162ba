package com.ixtavex.dazoppy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

// The topics the user saved (ContentTabFragment's topic tab), a list; from: the tab's name for events
public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final String from;
    private final List<TopicBean> datas = new ArrayList<>();

    public TopicAdapter(Activity activity, String from) {
        this.activity = activity;
        this.from = from;
    }

    public void setDatas(ArrayList<TopicBean> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_topic, parent, false);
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
