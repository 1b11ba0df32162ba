/*
 * Shows a RecyclerView list of topic rows, each with a cover image and a title, and opens a
 * topic's page when its row is tapped. setDatas copies the given list into the adapter's own list,
 * which getItemCount and onBindViewHolder read. The tap handler passes the topic's link and title,
 * with the from string given to the constructor, to ContentLauncher.openTopicPage.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.data.bean.TopicBean;
import com.ixtavex.dazoppy.util.ClickGuard;
import com.ixtavex.dazoppy.util.ContentLauncher;
import com.ixtavex.dazoppy.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// The topics the user saved (ContentTabFragment's topic tab), a list; from: the tab's name, handed to
// the topic page a row opens
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicHolder> {
    private final Activity activity;
    private final String from;
    private final List<TopicBean> datas = new ArrayList<>();

    public TopicAdapter(Activity activity, String from) {
        this.activity = activity;
        this.from = from;
    }

    /**
     * Replaces every row with a copy of list, and a null list leaves the adapter empty. Nothing
     * here notifies the RecyclerView, so the caller has to signal the change (for example with
     * notifyDataSetChanged) before the new rows appear.
     */
    public void setDatas(ArrayList<TopicBean> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    @NonNull
    @Override
    public TopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicHolder(LayoutInflater.from(activity).inflate(R.layout.item_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopicHolder holder, int position) {
        TopicBean item = datas.get(position);
        holder.tvTitle.setText(item.title);
        ImageLoader.loadImage(activity, holder.ivCover, item.cover, R.drawable.b9decreases_forward);
        // The listener captures this bind's item, and each rebind of a recycled holder replaces
        // it, so a tap always opens the topic currently shown in that row.
        holder.itemView.setOnClickListener(v -> {
            // A tap for which ClickGuard.isFastClick returns true is dropped without opening
            // anything.
            if (ClickGuard.isFastClick()) {
                return;
            }
            ContentLauncher.openTopicPage(activity, item.link, item.title, from);
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the cover and title views once per inflated row, so binding does not search the
     * view tree again.
     */
    static class TopicHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvTitle;

        TopicHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) itemView.findViewById(R.id.topic_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.topic_title);
        }
    }
}
